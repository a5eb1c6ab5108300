/*
 * Dialog callback that, when run, takes the shipment at the stored position in the adapter's list
 * and hands it to the fragment's handleOrderAction; the Dialog argument is ignored.
 */
package app.mypool.holder;

import android.app.Dialog;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.shipment.model.Shipment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PoolItemMenuAction extends Lambda implements Function1 {
    public final MyPoolFragment fragment;
    public final MyPoolAdapter adapter;
    public final int position;

    public PoolItemMenuAction(MyPoolFragment myPoolFragment, MyPoolAdapter myPoolAdapter, int i) {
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
        // The list entry is fetched at invoke time, so if the list has changed since construction,
        // whichever item now sits at that index is used.
        Object obj = this.adapter.getList().get(this.position);
        myPoolFragment.handleOrderAction((Shipment) obj);
    }
}
