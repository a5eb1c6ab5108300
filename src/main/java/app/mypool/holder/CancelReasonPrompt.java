/*
 * Dialog callback that either prompts for a missing reason or holds the current order's shipment.
 * When PoolAdapter's static first selection is empty, it builds an info dialog from
 * dialog_message_layout, with the info title and the select-reason message. Otherwise it sends the
 * id of MyPoolFragment's current order, plus both selected items, to holdShipment on the adapter's
 * address view model.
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

public final class CancelReasonPrompt extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;

    public CancelReasonPrompt(MyPoolAdapter myPoolAdapter) {
        super(1);
        this.adapter = myPoolAdapter;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast to Dialog fails with ClassCastException for any other argument type; the result
        // is always Unit.
        invoke((Dialog) obj);
        return Unit.INSTANCE;
    }
    public final void invoke(Dialog dialog) {
        // The first selection is dereferenced without a null check, so it must hold a String; only
        // a zero length counts as no reason picked.
        if (PoolAdapter.getSelectedFirstItem().length() == 0){
            // no reason selected: show an info message
            Context context = dialog.getContext();
            String message = AppUtils.getStringChecked(context, "context", dialog, R.string.select_reason_mssg,
                    "context.getString(\n     \u2026                        )", context, "context", "setMessage");
            String title = context.getString(R.string.info);
            CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
            // The info dialog gets its own Dialog built on the calling dialog's context, and its
            // OK button is wired to CancelDialogFunction.INSTANCE.
            Dialog messageDialog = new Dialog(context);
            TextView body = (TextView) AppUtils.setUpDialogView(messageDialog.getWindow(), 0, messageDialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
            body.setText(message);
            AppUtils.setOkAction(messageDialog, onOk, (Button) messageDialog.findViewById(R.id.ok_button));

        } else {
            // Nothing in this branch reads the Dialog argument; all inputs come from static state
            // and the adapter's view model.
            this.adapter.getAddressViewModel().holdShipment(String.valueOf(MyPoolFragment.Companion.getCurrentOrder().getShipmentId()), PoolAdapter.getSelectedFirstItem(), PoolAdapter.getSelectedSecondItem());
        }
    }
}
