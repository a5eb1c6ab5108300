/*
 * Builds and shows the reset-password dialog for a LoginActivity when invoked as a dialog
 * callback. Its OK button gets a DialogCloseListener paired with a SubmitNewPasswordAction, which
 * reads the token and new password from this same dialog. Its cancel button gets an
 * ExitDialogClickListener. The dialog passed in is only null-checked, and a fresh Dialog is
 * created on each call.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;
import app.otp.dialog.DialogCloseListener;
import app.otp.dialog.ExitDialogClickListener;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForgetPasswordDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final LoginActivity activity;

    public ForgetPasswordDialogAction(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$this$showNormalMessageWithAction");
        LoginActivity loginActivity = this.activity;
        // Created before the dialog so it can be bound to the OK button; it reads the username
        // stored on the activity when it runs, not at this point.
        SubmitNewPasswordAction submitAction = new SubmitNewPasswordAction(loginActivity);

        // the title is looked up but this layout does not show it
        Intrinsics.checkNotNullExpressionValue(loginActivity.getString(R.string.forget_password),
                "context.getString(R.string.forget_password)");
        // The new dialog uses the LoginActivity as its context, and no reference to it is kept
        // after show().
        Dialog resetDialog = new Dialog(loginActivity);
        ((TextView) AppUtils.setUpDialogView(resetDialog.getWindow(), 0, resetDialog, 1,
                R.layout.dialog_submit_reset_password, R.id.message_body)).setText("");
        Button okButton = (Button) resetDialog.findViewById(R.id.ok_button);
        Button cancelButton = (Button) resetDialog.findViewById(R.id.cancel_button);
        // submitAction later reads optED and newPasswordED from the dialog it is given, so
        // dialog_submit_reset_password must contain those views.
        okButton.setOnClickListener(new DialogCloseListener(resetDialog, submitAction));
        cancelButton.setOnClickListener(new ExitDialogClickListener(resetDialog));
        resetDialog.show();

        return Unit.INSTANCE;
    }


}
