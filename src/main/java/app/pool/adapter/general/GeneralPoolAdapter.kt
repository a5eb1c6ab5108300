/*
 * Shows shipments from the general pool as RecyclerView rows with an id, sender name, step
 * progress bar, commission and buttons. onCreateViewHolder stores the Context and currency label
 * that onBindViewHolder later reads, which works because RecyclerView creates before it binds.
 * Binding picks the batch or five-step bar by shipment type but always shows the first step. It
 * wires each button to a listener given this adapter and the row position. items changes through
 * addItem, clearItems and sortItems, each of which notifies the whole list.
 */
package app.pool.adapter.general

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.LocationService
import app.pool.general.viewmodel.GeneralPoolViewModel
import app.settings.SharedPrefs
import app.shipment.model.Shipment
import com.kofigyan.stateprogressbar.StateProgressBar
import com.solsato.zalsavio.plus.R

class GeneralPoolAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items = ArrayList<Shipment>()
    lateinit var context: Context
    @JvmField
    var generalPoolViewModel: GeneralPoolViewModel? = null
    @JvmField
    var resourceStore: LocationService? = null
    @JvmField
    var onViewClick: ((Shipment) -> Unit)? = null
    /**
     * Default label until onCreateViewHolder maps a known lowercase currency code.
     */
    private var currencyLabel: String = "SAR"

    fun sortItems(orders: List<Shipment>) {
        // Sort by shipment id, then move the first given order that has an id to the end
        val firstWithId = orders.find {
            // A null id becomes the text "null", so it still counts as having an id.
            it.shipmentId.toString().isNotEmpty()
        }
        firstWithId?.let {
            // E.g. ids [3, 1, 2] become [1, 2, 3], and a found order with id 1 ends them as [2, 3,
            // 1].
            items.sortWith(GeneralPoolItemComparator<Shipment>())
            // remove matches by equality. If the order isn't in items, nothing is removed and
            // nothing is appended.
            if (items.remove(it)) {
                items.add(it)
            }
            // Runs whenever an order was found, even if items was left unchanged.
            notifyDataSetChanged()
        }
        SharedPrefs.getInstance().getCurrencyCode()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GeneralPoolViewHolder
        val item = items[position]
        viewHolder.orderIdText.text = item.shipmentId.toString()
        viewHolder.customerNameText.text = item.senderFullName.toString()
        // Arabic reverses the step numbering on both bars; any other language keeps it ascending.
        viewHolder.stateProgressBar.isStateNumberIsDescending =
            SharedPrefs.getInstance().getLanguage().equals("ar")

        viewHolder.batchStateProgressBar.isStateNumberIsDescending =
            SharedPrefs.getInstance().getLanguage().equals("ar")


        viewHolder.optionsButton.setOnClickListener(
            PopupMenuClickListener(
                this, viewHolder, position
            )
        )

        // The when yields whichever bar it made visible, so the step set below applies to that
        // bar.
        val currentProgressbar = when {
            item.shipmentType?.contains("batch") == true -> {
                val layoutParams = viewHolder.separatorView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = R.id.state_prograssbar_batch
                viewHolder.separatorView.layoutParams = layoutParams
                viewHolder.stateProgressBar.visibility = View.GONE
                viewHolder.batchStateProgressBar.visibility = View.VISIBLE
                val descriptionData = arrayOf(
                    context.getString(R.string.state_new),
                    context.getString(R.string.state_assign),
                    context.getString(R.string.state_dispatch)
                )
                viewHolder.batchStateProgressBar.setStateDescriptionData(descriptionData)
                viewHolder.batchStateProgressBar

            }
            else -> {
                val layoutParams = viewHolder.separatorView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = R.id.state_prograssbar
                viewHolder.separatorView.layoutParams = layoutParams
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
                viewHolder.stateProgressBar

            }
        }
        // Every row starts at step one whatever its statusCode.
        currentProgressbar.currentStateNumber = StateProgressBar.StateNumber.ONE
        viewHolder.actionButton.setOnClickListener(
            ShowPoolActionsClickListener(this, position, viewHolder)
        )

        viewHolder.viewButton.setOnClickListener(
            ItemClickListener(
                this, position
            )
        )

        // A billAmount printing as 40 with the default label gives "40 SAR".
        viewHolder.commissionText.text = "${item.billAmount} $currencyLabel"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_general_pool, parent, false)
        context = parent.context
        // Only the four lowercase codes change the label; any other code keeps what it had, "SAR"
        // at first.
        when (SharedPrefs.getInstance().getCurrencyCode()) {
            "sar" -> currencyLabel = context.getString(R.string.sar)
            "bhd" -> currencyLabel = context.getString(R.string.bhd)
            "omr" -> currencyLabel = context.getString(R.string.omr)
            "kwd" -> currencyLabel = context.getString(R.string.KWD)
        }
        return GeneralPoolViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends after the current rows without sorting; sortItems reorders them.
     */
    fun addItem(shipments: List<Shipment>) {
        items.addAll(shipments)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * T is unused; elements are cast to Shipment, so any other element throws, and compareValues
     * puts a null shipmentId before every non-null one.
     */
    class GeneralPoolItemComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int =
            compareValues((a as Shipment).shipmentId, (b as Shipment).shipmentId)
    }

}
