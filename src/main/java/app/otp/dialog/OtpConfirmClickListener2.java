/*
 * Click handler for the OK button of the four-digit OTP dialog. When otpRequired is true and any
 * of the four fields is empty, it opens a separate message dialog asking for the OTP and leaves
 * the OTP dialog open with its digits intact. Otherwise it dismisses the dialog and then calls
 * okAction with it.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OtpConfirmClickListener2 implements View.OnClickListener {
    /**
     * When false, the four fields are never read and every click confirms.
     */
    public final boolean otpRequired;
    public final EditText otpInput1;
    public final EditText otpInput2;
    public final EditText otpInput3;
    public final EditText otpInput4;
    public final Dialog dialog;
    public final Function1 okAction;
    public final Context context;

    public OtpConfirmClickListener2(boolean otpRequired, EditText otpInput1, EditText otpInput2, EditText otpInput3, EditText otpInput4, Dialog dialog, Function1 okAction, Context context) {
        this.otpRequired = otpRequired;
        this.otpInput1 = otpInput1;
        this.otpInput2 = otpInput2;
        this.otpInput3 = otpInput3;
        this.otpInput4 = otpInput4;
        this.dialog = dialog;
        this.okAction = okAction;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        boolean otpRequired = this.otpRequired;
        EditText otpInput1 = this.otpInput1;
        EditText otpInput2 = this.otpInput2;
        EditText otpInput3 = this.otpInput3;
        EditText otpInput4 = this.otpInput4;
        Dialog dialog = this.dialog;
        Function1 okAction = this.okAction;
        Context context = this.context;
        // Kotlin null checks on the captured values; the "$"-prefixed names only label the
        // exception message.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(okAction, "$okAction");
        Intrinsics.checkNotNullParameter(context, "$context");
        // A field counts as filled when String.valueOf of its text has length above 0. A null
        // field becomes the text "null" (length 4), so it passes as filled. For example, the
        // digits "1", "2", "" and "4" with otpRequired true fail on the third field.
        if (otpRequired && ((String.valueOf(otpInput1 == null ? null : otpInput1.getText()).length() > 0 ? 1 : 0) == 0
                || (String.valueOf(otpInput2 == null ? null : otpInput2.getText()).length() > 0 ? 1 : 0) == 0
                || (String.valueOf(otpInput3 == null ? null : otpInput3.getText()).length() > 0 ? 1 : 0) == 0
                || (String.valueOf(otpInput4 != null ? otpInput4.getText() : null).length() > 0 ? 1 : 0) == 0)) {
            // Missing digits: show an info message instead of confirming
            String message = AppUtils.getCheckedString(context, R.string.enter_otp, "context.getString(R.string.enter_otp)", context, "context", "setMessage");
            String title = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction okHandler = CancelDialogFunction.INSTANCE;
            // The message dialog is a new Dialog on the same Context. Its OK button is wired to
            // CancelDialogFunction.INSTANCE through AppUtils.setOkListenerAndShow, which receives
            // the dialog, the handler and the button.
            Dialog messageDialog = new Dialog(context);
            TextView messageBody = (TextView) AppUtils.inflateDialogView(messageDialog.getWindow(), 0, messageDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            AppUtils.setOkListenerAndShow(messageDialog, okHandler, (Button) messageDialog.findViewById(R.id.ok_button));
            return;
        }
        // The dialog is dismissed before okAction runs, so the action receives a dialog that is
        // already dismissed.
        dialog.dismiss();
        okAction.invoke(dialog);
    }
}
