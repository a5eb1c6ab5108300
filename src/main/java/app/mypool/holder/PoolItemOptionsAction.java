/*
 * Dialog callback that, when run, fetches the adapter's list entry at the stored position and
 * passes it, cast to Shipment, to the fragment's handleOrderAction; the Dialog itself is not read.
 */
package app.mypool.holder;

import android.app.Dialog;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.shipment.model.Shipment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PoolItemOptionsAction extends Lambda implements Function1 {
    public final MyPoolFragment fragment;
    public final MyPoolAdapter adapter;
    public final int position;

    public PoolItemOptionsAction(MyPoolFragment myPoolFragment, MyPoolAdapter myPoolAdapter, int i) {
        super(1);
        this.fragment = myPoolFragment ;
        this.adapter = myPoolAdapter;
        this.position = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Dialog dialog) {
        MyPoolFragment myPoolFragment = this.fragment;
        // The position is resolved against the adapter's list only here, so it must still be in
        // range when the dialog fires.
        Object obj = this.adapter.getList().get(this.position);
        myPoolFragment.handleOrderAction((Shipment) obj);
    }
}
