/*
 * Holds the views of one pool list row and fills them from a Shipment. The constructor looks each
 * view up by id once, and bind only writes to views it already holds. bind sets both step progress
 * bars to count down when the stored language is "ar" and writes the shipment id into the order id
 * text. It then shows and fills the customer name for every shipment type except "batch", which
 * hides the name and the text beside it. Because RecyclerView reuses holders, bind sets visibility
 * in both branches. The commission text, buttons and divider are public for callers; bind never
 * touches them.
 */
package app.mypool.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.solsato.zalsavio.plus.R;

import app.settings.SharedPrefs;
import app.shipment.model.Shipment;

import kotlin.jvm.internal.Intrinsics;

public final class MyPoolViewHolder extends RecyclerView.ViewHolder {
    public TextView orderId;
    public TextView commission;
    public StateProgressBar stateProgressBar;
    public StateProgressBar batchStateProgressBar;
    public Button viewButton;
    public Button optionsButton;
    public Button actionButton;
    public View viewDivider;
    public TextView customerNameView;
    public TextView middleTextView;
    /**
     * The same row view passed to the constructor, which is also stored as the holder's itemView
     * by super(view).
     */
    public View rootView;

    public MyPoolViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup runs once per holder, not per bind. An id the row layout lacks leaves its
        // field null, and bind then throws when it reaches that view.
        orderId = view.findViewById(R.id.my_pool_OrderID);
        commission = view.findViewById(R.id.my_pool_Commission);
        stateProgressBar = view.findViewById(R.id.my_pool_state_prograssbar);
        batchStateProgressBar = view.findViewById(R.id.my_pool_state_prograssbar_batch);
        viewButton = view.findViewById(R.id.my_pool_ViewBtn);
        optionsButton = view.findViewById(R.id.my_pool_OptionsBtn);
        actionButton = view.findViewById(R.id.my_pool_ActionBtn);
        viewDivider = view.findViewById(R.id.my_pool_view);
        customerNameView = view.findViewById(R.id.my_pool_CustomerName);
        middleTextView = view.findViewById(R.id.my_pool_middle_text_view);
        rootView = view;
    }

    public final void bind(Shipment item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Step numbers run in descending order when the app language is Arabic.
        StateProgressBar stateProgressBar = this.stateProgressBar;
        // SharedPrefs.instance must be set before any row is bound; otherwise binding throws a
        // RuntimeException.
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // areEqual is an exact match, so a null or any other language code keeps the ascending
        // order.
        stateProgressBar.setStateNumberIsDescending(Intrinsics.areEqual(prefs.getLanguage(), "ar"));
        StateProgressBar stateProgressBar2 = batchStateProgressBar;
        SharedPrefs prefs2 = SharedPrefs.instance;
        if (prefs2 == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        stateProgressBar2.setStateNumberIsDescending(Intrinsics.areEqual(prefs2.getLanguage(), "ar"));
        // String.valueOf turns the id into text whatever its type.
        orderId.setText(String.valueOf(item.getShipmentId()));
        // The match is case-sensitive because ignoreCase is false, so "Batch" or a null type takes
        // the customer-name branch.
        if (kotlin.text.StringsKt.equals(item.shipmentType, "batch", false)) {
            TextView middleTextView = this.middleTextView;
            Intrinsics.checkNotNullExpressionValue(middleTextView, "myPoolCustomerNameHeader");
            // They are GONE, so they take no space in the row.
            middleTextView.setVisibility(View.GONE);
            TextView customerNameView = this.customerNameView;
            Intrinsics.checkNotNullExpressionValue(customerNameView, "myPoolCustomerName");
            customerNameView.setVisibility(View.GONE);
        } else {
            TextView middleTextView = this.middleTextView;
            Intrinsics.checkNotNullExpressionValue(middleTextView, "myPoolCustomerNameHeader");
            // This undoes a GONE left over from an earlier batch item.
            middleTextView.setVisibility(View.VISIBLE);
            TextView customerNameView = this.customerNameView;
            Intrinsics.checkNotNullExpressionValue(customerNameView, "myPoolCustomerName");
            customerNameView.setVisibility(View.VISIBLE);
            // A null name goes through String.valueOf and shows as the text null.
            customerNameView.setText(String.valueOf(item.getReceiverFullName()));
        }
    }
}
