/*
 * Records a row click in PoolAdapter: unchecks the previously selected button, remembers the new
 * one and stores the row's pair of items in the companion fields.
 */
package app.filter.list

import android.widget.CompoundButton

internal class PoolCheckedChangeListener(private val adapter: PoolAdapter, private val position: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {

        val newCheckedPosition = view?.tag as Int

        if (adapter.selectedButton != null) {
            val oldCheckedPosition = adapter.selectedButton?.getTag() as Int
            if (newCheckedPosition != oldCheckedPosition) {
                // Unchecking fires the old button's own listener, which writes the old row's items
                // first; this call then overwrites them, so the new row wins.
                adapter.selectedButton?.setChecked(false)
                adapter.selectedButton = view
            }
        } else
            adapter.selectedButton = view

        PoolAdapter.selectedFirstItem = adapter.firstItems[position]
        PoolAdapter.selectedSecondItem = adapter.secondItems[position]

        adapter.hasSelection = true
    }
}
