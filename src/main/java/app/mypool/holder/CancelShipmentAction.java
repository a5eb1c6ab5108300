/*
 * Dialog callback for rejecting the shipment at a stored adapter position, using the reason held
 * in PoolAdapter's static selection. An empty first selection produces an info dialog asking for a
 * reason. Otherwise the shipment id at that position goes, with both selected items, to
 * rejectAfterDispatch on the view model's myPoolCase.
 */
package app.mypool.holder;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.otp.dialog.CancelDialogFunction;
import app.filter.list.PoolAdapter;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelShipmentAction extends Lambda implements Function1 {
        public final MyPoolAdapter adapter;
        /**
         * The position is stored now but looked up in the adapter's list only in invoke, so it
         * must still be a valid index when the dialog fires.
         */
        public final int position;
    public CancelShipmentAction(MyPoolAdapter myPoolAdapter, int i) {
        super(1);
        this.adapter = myPoolAdapter;
        this.position = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Dialog dialog) {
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
            // Unlike the hold flow, the id comes from the adapter list at position rather than
            // from MyPoolFragment's current order.
            this.adapter.getAddressViewModel().myPoolCase.rejectAfterDispatch(String.valueOf(this.adapter.getList().get(position).getShipmentId()),
                    PoolAdapter.getSelectedFirstItem(), PoolAdapter.getSelectedSecondItem());
        }
    }
}
