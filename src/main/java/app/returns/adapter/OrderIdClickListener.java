/*
 * When a return row's details button is clicked, passes the order id shown in that row to the
 * adapter's click callback.
 */
package app.returns.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OrderIdClickListener implements View.OnClickListener {

    public final ReturnsAdapter adapter;
    public final ReturnsAdapter.ReturnViewHolder holder;

    public OrderIdClickListener(ReturnsAdapter Returnsadapter, ReturnsAdapter.ReturnViewHolder holde) {
        adapter = Returnsadapter;
        holder = holde;
    }

    @Override
    public final void onClick(View v) {
        ReturnsAdapter this$0 = adapter;
        ReturnsAdapter.ReturnViewHolder this$1 = holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "$holder");
        // The id is read from the view at click time, so it is whatever the holder currently
        // shows, not the text present when the listener was created.
        this$0.onViewClick.invoke(this$1.orderIdView.getText().toString());
    }
}
