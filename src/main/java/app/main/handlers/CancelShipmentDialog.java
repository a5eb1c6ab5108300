/*
 * Serves as a one-argument Dialog callback for rejecting a shipment after dispatch, gated on a
 * cancel reason having been chosen. When PoolAdapter.Companion's first selected item is empty, a
 * separate info dialog asking for a reason is built and shown instead. Otherwise the shipment id
 * of ViewOrderDetailsFragment.currentOrder, the first selected item as the comment and the second
 * as the id are null-checked and passed to rejectAfterDispatch on the view model's myPoolCase
 * field. The passed dialog is left open on both paths and Unit is returned.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.otp.dialog.CancelDialogFunction;
import app.filter.list.PoolAdapter;
import app.pool.view.MyPoolViewModel;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelShipmentDialog extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public Object invoke(Object obj) {
        Dialog dialog = (Dialog) obj;
        Intrinsics.checkNotNullParameter(dialog, "$this$showCancelOptions");
        // An empty first selection means no reason was picked; this reads shared companion state
        // rather than anything inside the passed dialog.
        if (PoolAdapter.Companion.getSelectedFirstItem().length() == 0) {
            CancelDialogFunction fun = CancelDialogFunction.INSTANCE;
            Context context = dialog.getContext();
            String message = AppUtils.getDialogString(context, "context", dialog, com.solsato.zalsavio.plus.R.string.select_reason_mssg,
                    "context.getString(\n     \u2026                        )", context, "context", "setMessage");
            String title = context.getString(com.solsato.zalsavio.plus.R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");

            // The warning uses its own Dialog on the same context, so the reason picker stays
            // available after OK is pressed.
            final Dialog messageDialog = new Dialog(context);
            TextView messageBody = ((TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1, com.solsato.zalsavio.plus.R.layout.dialog_message_layout, com.solsato.zalsavio.plus.R.id.message_body));
            ((TextView) messageDialog.findViewById(com.solsato.zalsavio.plus.R.id.title)).setText(title);
            messageBody.setText(message);
            AppUtils.setOkAndShow(messageDialog, fun, (Button) messageDialog.findViewById(com.solsato.zalsavio.plus.R.id.ok_button));
        } else {
            MyPoolViewModel myPoolViewModel = activity.getMyPoolViewModel();
            ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.companion;
            // String.valueOf converts the id into text whatever its type, so a numeric id such as
            // 42 is sent as "42".
            String shipmentID = String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId());
            String comment = PoolAdapter.Companion.getSelectedFirstItem();
            String id = PoolAdapter.Companion.getSelectedSecondItem();
            // Each value is handed to checkNotNullParams together with its label, before any
            // request is made.
            AppUtils.checkNotNullParams(shipmentID, "shipmentID", comment, "comment", id, "id");
            // Calls the use case held by the view model directly rather than going through a view
            // model method as the hold flow does.
            myPoolViewModel.myPoolCase.rejectAfterDispatch(shipmentID, comment, id);
        }
        return Unit.INSTANCE;
    }

    public CancelShipmentDialog(MainActivity activity) {
        // super(1) sets the lambda arity to one, matching Function1's single Dialog argument.
        super(1);
        this.activity = activity;
    }
}
