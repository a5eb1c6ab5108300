/*
 * Dialog callback that reports an agent status update for one order. It reads the order id from
 * the holder's text view, the user id from SharedPrefs, and the latitude and longitude held in the
 * two Ref boxes, then passes them to the adapter view model's updateAgentStatus. The boxes are
 * read at invoke time, so whatever values they hold then are the ones sent.
 */
package app.pool.adapter.general;

import android.app.Dialog;

import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.settings.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class BatchConfirmAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final GeneralPoolAdapter owner;
    public final GeneralPoolViewHolder holder;
    /**
     * Mutable boxes filled by the caller; element is "" when no location reading was taken.
     */
    public final Ref.ObjectRef<String> latitudeRef;
    public final Ref.ObjectRef<String> longitudeRef;

    public BatchConfirmAction(
            GeneralPoolAdapter owner,
            GeneralPoolViewHolder holder,
            Ref.ObjectRef<String> latitudeRef,
            Ref.ObjectRef<String> longitudeRef
    ) {
        super(1);
        this.owner = owner;
        this.holder = holder;
        this.latitudeRef = latitudeRef;
        this.longitudeRef = longitudeRef;
    }

    @Override
    public Unit invoke(Dialog p1) {
        GeneralPoolViewModel viewModel = owner.generalPoolViewModel;
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        String userId = String.valueOf(prefs.getUserId());
        // Integer.parseInt throws NumberFormatException if the displayed order id is empty or not
        // numeric, e.g. "" or "12a", and the call below is then skipped.
        int orderId = Integer.parseInt(holder.orderIdText.getText().toString());
        SharedPrefs prefsAgain = SharedPrefs.instance;
        if (prefsAgain == null) {
            throw new RuntimeException("Please Initialize class first");
        }

        // The user id goes in twice, once read above and once from the second SharedPrefs read,
        // and the fourth argument is always the empty string.
        viewModel.updateAgentStatus(
                userId,
                orderId,
                String.valueOf(prefsAgain.getUserId()),
                "",
                latitudeRef.element,
                longitudeRef.element
        );

        return Unit.INSTANCE;
    }

}
