/*
 * Dialog callback that acts on the reason held in PoolAdapter's static selection. With an empty
 * first selection it builds an info dialog asking for a reason. Otherwise it asks the adapter's
 * address view model to hold the shipment of MyPoolFragment's current order, passing both selected
 * items. The selection and the current order are read when the callback runs, not when it is
 * created.
 */
package app.mypool.holder;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.otp.dialog.CancelDialogFunction;
import app.filter.list.PoolAdapter;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOptionsPrompt extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;

    public CancelOptionsPrompt(MyPoolAdapter myPoolAdapter) {
        super(1);
        this.adapter = myPoolAdapter;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic Function1 entry point casts its argument to Dialog, so callers must pass a
        // Dialog or a ClassCastException follows; it always returns Unit.
        invoke((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Dialog dialog) {
        // length() is called directly on the first selection, so it must be non-null here; an
        // empty string takes the info-dialog path.
        if (PoolAdapter.getSelectedFirstItem().length() == 0){
            // no reason selected: show an info message
            Context context = dialog.getContext();
            String message = AppUtils.getStringChecked(context, "context", dialog, R.string.select_reason_mssg,
                    "context.getString(\n     \u2026                        )", context, "context", "setMessage");
            String title = context.getString(R.string.info);
            CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
            Dialog messageDialog = new Dialog(context);
            TextView body = (TextView) AppUtils.setUpDialogView(messageDialog.getWindow(), 0, messageDialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
            body.setText(message);
            AppUtils.setOkAction(messageDialog, onOk, (Button) messageDialog.findViewById(R.id.ok_button));

        } else {
            // The adapter field is used only in this branch, and the shipment id comes from the
            // fragment's current order rather than from a list position.
            this.adapter.getAddressViewModel().holdShipment(String.valueOf(MyPoolFragment.Companion.getCurrentOrder().getShipmentId()), PoolAdapter.getSelectedFirstItem(), PoolAdapter.getSelectedSecondItem());
        }
    }
}
