/*
 * Handles a click on one pool row. It reads the shipment at the stored position from the adapter's
 * list, records it as the fragment companion's current order, and then passes that current order
 * to the adapter's item-click callback. The position is fixed when the listener is built, so it
 * must still index the list when the click arrives.
 */
package app.mypool.holder;

import android.view.View;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.shipment.model.Shipment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/*
 * Selects the clicked shipment of the pool list and passes it to the adapter's click callback
 */
public final class PoolItemClickListener implements View.OnClickListener {
    public final MyPoolAdapter adapter;
    public final int position;

    public PoolItemClickListener(MyPoolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        MyPoolAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Shipment shipment = adapter.getList().get(position);
        Intrinsics.checkNotNullExpressionValue(shipment, "list[position]");
        companion.setCurrentOrder(shipment);
        Function1 onViewClick = adapter.getItemClickListener();
        // If the callback is unset, this throws an UninitializedPropertyAccessException. The
        // current order has already been replaced by then.
        if (onViewClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onViewClick");
            throw null;
        } else {
            onViewClick.invoke(companion.getCurrentOrder());
        }
    }
}
