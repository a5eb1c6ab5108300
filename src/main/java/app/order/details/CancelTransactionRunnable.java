/*
 * Cancels the current card-reader transaction through the MPOSService instance for the fragment's
 * context, then builds an info dialog that shows the stored message. The fragment and message are
 * fixed at construction, and one call to run does the whole job.
 */
package app.order.details;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.otp.dialog.CancelDialogFunction;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CancelTransactionRunnable implements Runnable {
    public final ViewOrderDetailsFragment fragment;

    public final String message;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        String message = this.message;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        // The cancel call comes first, so the transaction is cancelled even if a later dialog step
        // throws.
        MPOSService.getInstance(fragment.getContext()).cancelTransaction();
        Context context = fragment.getContext();
        // Throws when the fragment has no context, for example once it is detached, so the dialog
        // is never built without one.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "setMessage");
        String string = context.getString(R.string.info);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
        CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
        Dialog dialog = new Dialog(context);
        // Inflates the shared message layout into the dialog and returns its message_body view,
        // which takes the message; the title view gets the info string.
        TextView messageView = (TextView) AppUtils.inflateDialogMessage(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout,
                R.id.message_body);
        ((TextView) dialog.findViewById(R.id.title)).setText(string);
        messageView.setText(message);
        // The OK button is bound to CancelDialogFunction through AppUtils.setDialogAction, the
        // same action OrderStateObserver uses for its info dialogs.
        AppUtils.setDialogAction(dialog, cancelFunction, (Button) dialog.findViewById(R.id.ok_button));
    }

    public CancelTransactionRunnable(ViewOrderDetailsFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }
}
