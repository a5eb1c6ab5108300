/*
 * Dialog callback that sends two values to the adapter view model's use case updateLocation: the
 * batch reference number of the adapter item at the stored position, and the signed-in user id
 * read from SharedPrefs. It ignores the dialog argument. It throws a RuntimeException if
 * SharedPrefs.instance is not set when it runs.
 */
package app.pool.adapter.general;

import android.app.Dialog;

import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.settings.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BatchCancelAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final GeneralPoolAdapter owner;
    public final int position;

    public BatchCancelAction(GeneralPoolAdapter owner, int position) {
        super(1);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public Unit invoke(Dialog p1) {
        GeneralPoolViewModel viewModel = owner.generalPoolViewModel;
        // String.valueOf turns a null reference number into the text "null" instead of failing.
        String batchReferenceNumber = String.valueOf(owner.items.get(position).getBatchReferenceNumber());
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        String agentId = String.valueOf(prefs.getUserId());

        viewModel.useCase.updateLocation(batchReferenceNumber, agentId);

        return Unit.INSTANCE;
    }

}
