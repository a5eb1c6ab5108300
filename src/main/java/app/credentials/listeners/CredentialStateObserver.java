/*
 * Reacts to each Result of a UserAction sent to a LoginActivity by showing dialogs for
 * reset-password outcomes and errors. Loading is ignored. For a Success, only a SubmitRestPassword
 * action produces UI: either a confirmation dialog, or an error dialog whose button is paired with
 * a ForgetPasswordDialogAction. An Error is handed to CollectionUtils.showError, and
 * RequestRestPassword or any other action has no effect.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import api.response.Result;
import api.response.UserAction;
import app.batch.order.viewmodel.CollectionUtils;
import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.ConfirmClickListener2;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialStateObserver implements Observer<Result<? extends UserAction>> {

    public final LoginActivity activity;

    public CredentialStateObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Result<? extends UserAction> states) {
        LoginActivity loginActivity = this.activity;
        // A null emission throws here, before any branch runs.
        Intrinsics.checkNotNullExpressionValue(states, "states");
        Result<? extends UserAction> it = states;
        if (it instanceof Result.Loading) {
            // loading needs no handling here
        } else if (it instanceof Result.Success) {
            UserAction action = (UserAction) ((Result.Success<? extends UserAction>) it).value;


            // RequestRestPassword has an empty branch, so that action changes nothing on screen;
            // actions matching neither class are skipped as well.
            if (action instanceof UserAction.RequestRestPassword) {
            } else if (action instanceof UserAction.SubmitRestPassword) {
                UserAction.SubmitRestPassword action1 = (UserAction.SubmitRestPassword) action;
                // AppUtils.isValid picks between the two dialogs: a valid response gets the plain
                // confirmation, anything else gets the error dialog with a follow-up action.
                if (AppUtils.isValid(action1.data)) {
                    String msg = loginActivity.getString(R.string.resetPassword_ok);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.resetPassword_ok)");
                    String title = loginActivity.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    // The dialog is handed to setOkActionAndShow with CancelDialogFunction as its
                    // OK action; no separate show() call is made in this branch.
                    CancelDialogFunction okAction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(loginActivity);
                    TextView messageView = (TextView) AppUtils.setUpDialogView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(msg);
                    AppUtils.setOkActionAndShow(dialog, okAction, (Button) dialog.findViewById(R.id.ok_button));
                } else {
                    // String.valueOf turns a null error message into the text "null" instead of
                    // throwing.
                    String message = String.valueOf(action1.data.getErrorMsg());

                    // ConfirmClickListener2 receives both the error dialog and this action, which
                    // ties the OK button to the reset-password form that
                    // ForgetPasswordDialogAction builds.
                    ForgetPasswordDialogAction action2 = new ForgetPasswordDialogAction(loginActivity);
                    String title = loginActivity.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    Dialog dialog = new Dialog(loginActivity);
                    TextView messageView = (TextView) AppUtils.setUpDialogView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_one_action, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new ConfirmClickListener2(dialog, action2));
                    dialog.show();
                }

            }

        } else if (it instanceof Result.Error) {
            // Errors are shown through CollectionUtils with the activity as context; no field on
            // the activity is changed.
            CollectionUtils.showError(loginActivity, ((Result.Error) it).exception);
        }

    }


}
