/*
 * Click handler that gates a Bluetooth device picker. With no adapter it shows an info dialog
 * saying Bluetooth is unsupported. With an enabled adapter it opens the MPOSService device list.
 * With a disabled adapter it shows an info dialog saying Bluetooth is off. Both dialog cases build
 * the same message layout and wire its OK button to a DialogActionListener holding
 * CancelDialogFunction.INSTANCE.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothCheckClickListener implements View.OnClickListener {
    /**
     * Null when the device has no Bluetooth; onClick treats that as its first case.
     */
    public final BluetoothAdapter adapter;
    public final Context context;

    @Override
    public final void onClick(View view) {
        BluetoothAdapter adapter = this.adapter;
        Context context = this.context;
        // Throws at once if the captured context is null, before any branch runs.
        Intrinsics.checkNotNullParameter(context, "$context");
        Dialog dialog;
        Button button;
        DialogActionListener listener;
        if (adapter == null) {
            String message = AppUtils.getStringChecked(context, R.string.not_support_bluetooth,
                    "context.getString(R.string.not_support_bluetooth)", context, "context", "setMessage");
            String title = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction action = CancelDialogFunction.INSTANCE;
            dialog = new Dialog(context);
            TextView messageView = (TextView) AppUtils.inflateView(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            button = (Button) dialog.findViewById(R.id.ok_button);
            listener = new DialogActionListener(dialog, action);
        } else {
            // The enabled case is the only one with no dialog: it returns here, so the shared
            // button wiring below never runs.
            if (adapter.isEnabled()) {
                MPOSService.getInstance(context).showDeviceListDialog();
                return;
            }
            String message = AppUtils.getStringChecked(context, R.string.bluetooth_off,
                    "context.getString(R.string.bluetooth_off)", context, "context", "setMessage");
            String title = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction action = CancelDialogFunction.INSTANCE;
            dialog = new Dialog(context);
            TextView messageView = (TextView) AppUtils.inflateView(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            button = (Button) dialog.findViewById(R.id.ok_button);
            listener = new DialogActionListener(dialog, action);
        }
        // Reached from the no-adapter and Bluetooth-off branches, which differ only in the message
        // string resource.
        button.setOnClickListener(listener);
        dialog.show();
    }

    public BluetoothCheckClickListener(BluetoothAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }
}
