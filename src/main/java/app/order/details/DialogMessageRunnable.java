/*
 * Cancels the MPOS transaction for the context of an OTP dialog, then shows an information dialog
 * with a given message. run builds a new Dialog from that same context and titles it with the info
 * string. AppUtils.setUpDialog prepares the message body, which receives the text, and the OK
 * button is bound to CancelDialogFunction before the dialog is shown.
 */
package app.order.details;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.R;

import app.otp.dialog.CancelDialogFunction;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public final class DialogMessageRunnable implements Runnable {
   public final Dialog otpDialog;
   public final String message;

   public DialogMessageRunnable(Dialog otpDialog, String message) {
      this.otpDialog = otpDialog;
      this.message = message;
   }

   @Override
   public final void run() {
      Dialog otpDialog = this.otpDialog;
      String message = this.message;
      Intrinsics.checkNotNullParameter(otpDialog, "$this_showOtpActionDialog");
      Intrinsics.checkNotNullParameter(message, "$message");
      // The cancel is requested first, so the transaction is cancelled even if building the
      // message dialog later fails.
      MPOSService.getInstance(otpDialog.getContext()).cancelTransaction();
      Context context = otpDialog.getContext();
      Intrinsics.checkNotNull(context);
      Intrinsics.checkNotNullExpressionValue(context, "context!!");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(message, "setMessage");
      String title = context.getString(R.string.info);
      Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
      CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
      Dialog dialog = new Dialog(context);
      TextView messageView = (TextView)AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
      ((TextView)dialog.findViewById(R.id.title)).setText(title);
      messageView.setText(message);
      AppUtils.bindOkAndShow(dialog, cancelFunction, (Button)dialog.findViewById(R.id.ok_button));
   }
}
