/*
 * Opens map navigation from order details. A button showing the map_to_pickup text goes to the
 * pickup, and any other label goes to the destination.
 */
package app.order.details

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment

internal class OrderMapButtonListener(private val outerClass: ViewOrderDetailsFragment) :
    View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View) {
        val currentButton = view as Button
        val name = currentButton.text
        // With no context the label is compared to null, so navigation goes to the destination.
        // The host must be MainActivity or the cast throws.
        val navigateToDelivery = name != outerClass.context?.getText(R.string.map_to_pickup)
        if (navigateToDelivery) {
            (outerClass.activity as MainActivity).openNavigationToDestination()
        } else {
            (outerClass.activity as MainActivity).openNavigationToPickup()
        }
    }
}
