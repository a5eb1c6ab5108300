/*
 * Shows an informational dialog with the fragment's "soon" message when a view is clicked. On each
 * click it reads the fragment's context and loads the title and message strings. It then prepares
 * a dialog from the message layout through AppUtils and shows it with an OK button bound to a
 * shared cancel action.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.profile.fragment.ProfielFragment;

import app.util.AppUtils;

import app.otp.dialog.CancelDialogFunction;

import kotlin.jvm.internal.Intrinsics;

public final class ComingSoonDialogListener implements View.OnClickListener {


    public final ProfielFragment fragment;

    public ComingSoonDialogListener(ProfielFragment profielFragment) {
        fragment = profielFragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment this$0 = fragment;
        int defaultCode = ProfielFragment.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this$0.getContext();
        // The fragment must be attached when clicked; a null context throws here before any dialog
        // is built.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        // The context is read again for the message, and the check below rejects a null result, so
        // both reads must succeed for the dialog to appear.
        Context fragmentContext = this$0.getContext();
        String message;
        if (fragmentContext == null) {
            message = null;
        } else {
            message = fragmentContext.getString(R.string.soon);
        }
        Intrinsics.checkNotNull(message);
        Intrinsics.checkNotNullExpressionValue(message, "context?.getString(R.string.soon)!!");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "setMessage");
        String title = context.getString(R.string.info);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
        // The OK action is a single shared instance handed to AppUtils.showDialog together with
        // the OK button.
        CancelDialogFunction okAction = CancelDialogFunction.INSTANCE;
        // A new dialog is built on every click, tied to the fragment's context.
        Dialog dialog = new Dialog(context);
        // Prepares the dialog window and content, returning the message view
        TextView messageView = (TextView) AppUtils.prepareDialog(dialog.getWindow(), 0, dialog, 1,
                R.layout.dialog_message_layout, R.id.message_body);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        // The title view is found on the dialog, while the message view is the one returned by the
        // prepare call.
        messageView.setText(message);
        AppUtils.showDialog(dialog, okAction, (Button) dialog.findViewById(R.id.ok_button));
    }
}
