/*
 * Click listener that ignores the clicked view and calls openNavigationToDestination on the
 * fragment's activity, cast to MainActivity.
 */
package app.batch.order.ui

import android.view.View
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment

internal class BatchViewOrderClickListener(val fragment: BatchViewOrderFragment) : View.OnClickListener {

    override fun onClick(v: View?) {

        (fragment.activity as MainActivity).openNavigationToDestination()
    }

}
