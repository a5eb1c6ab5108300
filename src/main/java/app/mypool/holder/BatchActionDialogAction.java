/*
 * Wraps a one-argument dialog callback that, when run, turns the batch's reference number into a
 * String with String.valueOf and passes it to isBatchDispatched on the adapter's session store;
 * the Dialog argument itself is never read.
 */
package app.mypool.holder;

import android.app.Dialog;

import app.shipment.model.Shipment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BatchActionDialogAction extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final Shipment batch;

    public BatchActionDialogAction(MyPoolAdapter myPoolAdapter, Shipment shipment) {
        super(1);
        this.adapter = myPoolAdapter;
        this.batch = shipment;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Dialog dialog) {
        this.adapter.getSessionStore().isBatchDispatched(String.valueOf(this.batch.getBatchReferenceNumber()));
    }
}
