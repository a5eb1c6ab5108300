package app.order.ui

import android.view.View
import android.widget.Button
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R

internal class PickupToggleListener(val fragment: OrderDetailsPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        val btnName = (v as Button).text
        // The label picks the direction: map_to_pickup leads to the pickup point, any other label
        // means pickup is done, so navigation goes to the destination.
        val isPickedUp = btnName != fragment.context!!.getText(R.string.map_to_pickup)
        val newActivity = fragment.context as MainActivity
        if (isPickedUp) newActivity.openNavigationToDestination()
        else newActivity.openNavigationToPickup()
    }
}
