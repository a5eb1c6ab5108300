/*
 * Shows a list of shipments in a RecyclerView, one card per shipment, with a step progress bar, an
 * action button and a commission line. onCreateViewHolder inflates the row, captures the Context,
 * starts a last-location request and picks the currency label. onBindViewHolder then fills the row
 * and sets the progress step from the shipment's type and status. It also hands clicks to listener
 * objects that receive this adapter and the row position. The shared list is the only data source:
 * sortItems reorders it and notifies, while clear and removeItem change it without notifying.
 */
package app.mypool.holder

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.batch.order.viewmodel.BatchViewOrderViewModel
import app.pool.view.MyPoolViewModel
import app.settings.SharedPrefs
import app.shipment.model.Shipment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.kofigyan.stateprogressbar.StateProgressBar
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment

/**
 * The fragment is cast to MyPoolFragment on every bind, so a null fragment or one of another type
 * makes each bind fail inside its try block.
 */
class MyPoolAdapter(val fragment: Fragment?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in each onCreateViewHolder from the parent; bindStateProgress reads it, which works
     * because RecyclerView creates a holder before binding it.
     */
    lateinit var context: Context
    var itemClickListener: ((Shipment) -> Unit)? = null
    var addressViewModel: MyPoolViewModel? = null
    lateinit var sessionStore: BatchViewOrderViewModel
    /**
     * Replaced with a new client every time a row holder is created.
     */
    var locationClient: FusedLocationProviderClient? = null
    /**
     * Rows in display order; getItemCount and every bind index into it by position.
     */
    var list = ArrayList<Shipment>()
    /**
     * Used until onCreateViewHolder maps a known currency code; an unknown code keeps the last
     * label.
     */
    private var currencyLabel: String = "SAR"

    fun sortItems(orders: List<Shipment>) {
        // Sort by shipment id, then move the first given order that has an id to the end
        val firstWithId = orders.find {
            // Kotlin turns a null id into the text "null", so only an id whose text is empty is
            // skipped; with an empty orders list nothing is sorted or notified.
            it.shipmentId.toString().isNotEmpty()
        }
        firstWithId?.let {
            // Ids [3, 1, 2] sort to [1, 2, 3], and if the found order has id 2 the list ends as
            // [1, 3, 2]; when that order is not in list, remove does nothing and add still appends
            // it.
            list.sortWith(MyPoolItemComparator<Shipment>())
            list.remove(it)
            list.add(it)
            notifyDataSetChanged()
        }
        SharedPrefs.getInstance().getCurrencyCode()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * No notify call follows, so the caller must notify the adapter before the view redraws from
     * the empty list.
     */
    fun clear() {
        list.clear()
    }

    fun attachAddressViewModel(addressVM: MyPoolViewModel) {
        this.addressViewModel = addressVM
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
                (LayoutInflater.from(parent.context).inflate(R.layout.item_my_pool, parent, false))
        context = parent.context
        // A client is made and a last-location request sent for each holder created, not once per
        // adapter; on success LastLocationListener receives this adapter.
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        locationClient!!.lastLocation
                .addOnSuccessListener(LastLocationListener(this))
        // Codes are matched in lowercase: "sar" picks R.string.sar, while "SAR" or any other value
        // leaves currencyLabel as it was.
        when (SharedPrefs.getInstance().getCurrencyCode()) {
            "sar" -> currencyLabel = context.getString(R.string.sar)
            "bhd" -> currencyLabel = context.getString(R.string.bhd)
            "omr" -> currencyLabel = context.getString(R.string.omr)
            "kwd" -> currencyLabel = context.getString(R.string.KWD)
        }
        return MyPoolViewHolder(view)
    }

    /**
     * Shows one of the two progress bars, anchors the divider under it, sets the step from
     * statusCode and labels the action button with the next step; statuses that return early leave
     * the button's text as the recycled holder last had it.
     */
    private fun bindStateProgress(viewHolder: MyPoolViewHolder, position: Int) {
        var actionButtonText: String?
        val item = list[position]
        when {
            // A null shipmentType fails the == true test and takes the five-step layout.
            item.shipmentType?.contains("batch") == true -> {
                val layoutParams = viewHolder.viewDivider.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = R.id.my_pool_state_prograssbar_batch
                viewHolder.viewDivider.layoutParams = layoutParams
                viewHolder.stateProgressBar.visibility = View.GONE
                viewHolder.batchStateProgressBar.visibility = View.VISIBLE
                val descriptionData = arrayOf(
                        context.getString(R.string.state_new),
                        context.getString(R.string.state_pick),
                        context.getString(R.string.state_dispatch)
                )
                viewHolder.batchStateProgressBar.setStateDescriptionData(descriptionData)
                // Batch steps are new 1, assigned 2, dispatched 3; any other status returns before
                // the button text is set.
                when {
                    list[position].statusCode == "new" -> {
                        viewHolder.batchStateProgressBar.currentStateNumber = StateProgressBar.StateNumber.ONE
                        actionButtonText = context.getString(R.string.state_new)
                    }
                    list[position].statusCode == "assigned" -> {
                        viewHolder.batchStateProgressBar.currentStateNumber =
                                StateProgressBar.StateNumber.TWO
                        actionButtonText = context.getString(R.string.state_pick)
                    }
                    list[position].statusCode == "dispatched" -> {
                        viewHolder.batchStateProgressBar.currentStateNumber =
                                StateProgressBar.StateNumber.THREE
                        actionButtonText = context.getString(R.string.state_dispatch)
                    }
                    else -> return
                }
            }
            else -> {
                val layoutParams = viewHolder.viewDivider.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = R.id.my_pool_state_prograssbar
                viewHolder.viewDivider.layoutParams = layoutParams
                viewHolder.stateProgressBar.visibility = View.VISIBLE
                viewHolder.batchStateProgressBar.visibility = View.GONE
                val descriptionData = arrayOf(
                        context.getString(R.string.state_new),
                        context.getString(R.string.state_assign),
                        context.getString(R.string.state_confirm),
                        context.getString(R.string.state_dispatch),
                        context.getString(R.string.state_deliver)
                )
                viewHolder.stateProgressBar.setStateDescriptionData(descriptionData)
                // A status with no case here falls to else and the bar keeps its previous step.
                when {
                    list[position].statusCode == "new" -> {
                        viewHolder.stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.ONE
                        actionButtonText = context.getString(R.string.state_assign)
                    }
                    list[position].statusCode == "cancelled" -> {
                        viewHolder.stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.ONE
                        return
                    }
                    // The button names the step after the current one, e.g. status "assigned"
                    // shows step 2 with the confirm label.
                    list[position].statusCode == "assigned" -> {
                        viewHolder.stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.TWO
                        actionButtonText = context.getString(R.string.state_confirm)
                    }
                    // Confirmed splits on requireDispatch: 1 gives step 3 with the pick label, any
                    // other value jumps to step 4 with the deliver label.
                    list[position].statusCode == "confirmed" && list[position].requireDispatch == 1 -> {
                        viewHolder.stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.THREE
                        actionButtonText = context.getString(R.string.state_pick)
                    }
                    list[position].statusCode == "confirmed" && list[position].requireDispatch != 1 -> {
                        viewHolder.stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.FOUR
                        actionButtonText = context.getString(R.string.state_deliver)
                    }
                    list[position].statusCode == "dispatched" -> {
                        viewHolder.stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.FOUR
                        actionButtonText = context.getString(R.string.state_deliver)
                    }
                    // Like cancelled, complete sets a step but returns, so the action button keeps
                    // its earlier text.
                    list[position].statusCode == "complete" -> {
                        viewHolder.stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.FIVE
                        return
                    }
                    else -> return
                }
            }
        }
        // Reached only from cases that assign actionButtonText, so the var is always set here.
        viewHolder.actionButton.text = actionButtonText

    }


    /**
     * Everything after the holder cast sits in the try, so a failing fragment cast, index or bind
     * step logs the message and leaves the rest of the row with listeners and commission from its
     * previous use.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyPoolViewHolder
        try {
            val fragment = this.fragment as MyPoolFragment;
            val item = list[position]
            viewHolder.bind(item)
            bindStateProgress(viewHolder, position)
            // Each listener stores the position given to this bind together with the adapter.
            viewHolder.actionButton.setOnClickListener(
                    ShipmentActionClickListener(this, position, fragment, viewHolder)
            )
            viewHolder.optionsButton.setOnClickListener(
                OrderMenuClickListener(this, position, viewHolder)
            )
            viewHolder.viewButton.setOnClickListener(
                PoolItemClickListener(this, position)
            )

            // E.g. a billAmount printing as 12.5 with the default label gives "12.5 SAR".
            viewHolder.commission.text = item.billAmount.toString() + " " + currencyLabel
        } catch (ex: Exception) {
            Log.e("test00", "Error: " + ex.message)
        }

    }


    /**
     * Removes the first equal shipment, or nothing for null or an absent one, and does not notify.
     */
    fun removeItem(position: Shipment?) {
        list.remove(position)
    }

    /**
     * T is unused; elements are cast to Shipment, so any other element throws, and compareValues
     * places a null shipmentId before every non-null one.
     */
    class MyPoolItemComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int =
                compareValues((a as Shipment).shipmentId, (b as Shipment).shipmentId)
    }


}
