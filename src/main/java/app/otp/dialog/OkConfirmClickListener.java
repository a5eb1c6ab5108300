/*
 * The confirm handler for a dialog with six OTP digit fields. On click it relabels the confirm
 * button. If an OTP is required and any digit field is empty, it opens a separate information
 * dialog asking for the OTP and leaves the OTP dialog open. Otherwise it dismisses the dialog and
 * then runs the stored action with it. All state is fixed at construction, so the same listener
 * handles repeated clicks.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OkConfirmClickListener implements View.OnClickListener {

    public final TextView confirmButton;
    /**
     * When false, the digit fields are never read and every click confirms.
     */
    public final boolean requireOtp;
    public final EditText otpDigit1;
    public final EditText otpDigit2;
    public final EditText otpDigit3;
    public final EditText otpDigit4;
    public final EditText otpDigit5;
    public final EditText otpDigit6;
    public final Dialog dialog;
    public final Function1 okAction;
    public final Context context;

    public OkConfirmClickListener(TextView textView, boolean requireOtp, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, Dialog dialog, Function1 function1, Context context1) {
        this.confirmButton = textView;
        this.requireOtp = requireOtp;
        this.otpDigit1 = editText;
        this.otpDigit2 = editText2;
        this.otpDigit3 = editText3;
        this.otpDigit4 = editText4;
        this.otpDigit5 = editText5;
        this.otpDigit6 = editText6;
        this.dialog = dialog;
        this.okAction = function1;
        this.context = context1;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.confirmButton;
        boolean requireOtp = this.requireOtp;
        EditText editText = this.otpDigit1;
        EditText editText2 = this.otpDigit2;
        EditText editText3 = this.otpDigit3;
        EditText editText4 = this.otpDigit4;
        EditText editText5 = this.otpDigit5;
        EditText editText6 = this.otpDigit6;
        Dialog dialog = this.dialog;
        Function1 function1 = this.okAction;
        Context context = this.context;
        // These checks throw if the dialog, the action or the context is null, before any view
        // changes. The digit fields themselves may be null.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(function1, "$okAction");
        Intrinsics.checkNotNullParameter(context, "$context");
        // The label is set on every click, including clicks that then fail the digit check.
        textView.setText("OK");
        // When the OTP is required, every digit field must be filled in
        if (requireOtp && (String.valueOf((editText == null ? null : editText.getText())).length() <= 0 || String.valueOf((editText2 == null ? null : editText2.getText())).length() <= 0 || String.valueOf((editText3 == null ? null : editText3.getText())).length() <= 0 || String.valueOf((editText4 == null ? null : editText4.getText())).length() <= 0 || String.valueOf((editText5 == null ? null : editText5.getText())).length() <= 0 || String.valueOf((editText6 == null ? null : editText6.getText())).length() <= 0)) {
            // Reached when a field's text is empty. A null field becomes the string "null" through
            // String.valueOf, which has length 4, so it counts as filled.
            String enterOtp = AppUtils.getStringChecked(context, R.string.enter_otp, "context.getString(R.string.enter_otp)", context, "context", "setMessage");
            String string = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
            // A fresh Dialog on the same context. Its OK button is bound to CancelDialogFunction,
            // so tapping OK only closes this message.
            Dialog dialog2 = new Dialog(context);
            Window window = dialog2.getWindow();
            // The helper's result is cast to TextView, so R.id.message_body must be a TextView in
            // dialog_message_layout.
            TextView textView2 = (TextView) AppUtils.inflateDialogView(window, 0, dialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
            TextView textView3 = (TextView) dialog2.findViewById(R.id.title);
            Button button = (Button) dialog2.findViewById(R.id.ok_button);
            textView3.setText(string);
            textView2.setText(enterOtp);
            AppUtils.bindOkButton(dialog2, cancelDialogFunction, button);
            // Returning here keeps the OTP dialog open so the missing digits can still be entered.
            return;
        }
        // The dialog is dismissed before the action runs, so the action always receives an already
        // dismissed dialog.
        dialog.dismiss();
        function1.invoke(dialog);
    }
}
