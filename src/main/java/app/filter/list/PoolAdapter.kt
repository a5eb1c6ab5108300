/*
 * Single-choice list adapter over pending pool ids, one radio button per row. The chosen row is
 * kept in companion fields shared by every instance, with secondItems giving the value paired by
 * index with firstItems; PoolCheckedChangeListener writes selectedButton, the companion fields and
 * hasSelection.
 */
package app.filter.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment

class PoolAdapter(context: Context) : BaseAdapter() {

    var selectedButton: CompoundButton? = null
    var hasSelection: Boolean = false

    companion object {
        @JvmStatic
        var selectedFirstItem: String = ""
        @JvmStatic
        var selectedSecondItem: String = ""
    }

    var firstItems: List<String>
    var secondItems: List<String>

    private val inflater = LayoutInflater.from(context)

    /**
     * toList copies both lists, so later changes to the fragment's lists are not seen by this
     * adapter.
     */
    init {

        firstItems = MyPoolFragment.pendingIds.toList()

        secondItems = MyPoolFragment.pendingIds2.toList()
    }

    override fun getItemId(position: Int): Long { return position.toLong() }

    override fun getItem(position: Int): Any { return firstItems[position] }

    override fun getCount(): Int { return firstItems.size }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View? {
        var view = view
        val holder: ReasonViewHolder

        if (view == null) {
            view = inflater.inflate(R.layout.item_cancel_list, parent, false)
            holder = ReasonViewHolder(view)
            view?.tag = holder
        } else {
            holder = view.getTag() as ReasonViewHolder
        }

        val listener = PoolCheckedChangeListener(this, i)
        // Detaching the listener first keeps the isChecked assignment on a recycled row from
        // running the previous row's listener.
        holder.radioButton.setOnCheckedChangeListener(null)
        // Rows are matched by text, so duplicate ids in firstItems would all show checked.
        holder.radioButton.isChecked = hasSelection && firstItems[i] == selectedFirstItem
        if (holder.radioButton.isChecked) selectedButton = holder.radioButton
        holder.radioButton.setOnCheckedChangeListener(listener)
        holder.radioButton.tag = i
        holder.radioButton.text = firstItems[i]

        // Until the first click, every getView call clears the shared selection back to empty
        // strings.
        if(!hasSelection) {
            selectedFirstItem = ""
            selectedSecondItem = ""
        }
        return view
    }
}
