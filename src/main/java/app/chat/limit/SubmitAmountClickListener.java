/*
 * Validates the withdrawal amount typed into the fragment's amount field. When it is a whole
 * number of at least 1, it asks the commission view model's commissionHistoryCase to cash that
 * amount out for the current user, then greys out and disables the withdrawal button. Invalid
 * input instead opens a one-button message dialog, built the same way in all three cases with only
 * the message string changing. The checks run in order: empty, not an integer, below 1.
 */
package app.chat.limit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;

import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.pool.view.CommissionHistoryViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubmitAmountClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    @Override
    public final void onClick(View view) {
        WalletFragment fragment = this.fragment;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // toIntOrNull gives null for text that is not a base-10 Int. "12.5", "abc" and
        // "3000000000" (above Int.MAX_VALUE) all produce null.
        Integer intOrNull = StringsKt.toIntOrNull(fragment.getAmountInput().getText().toString());
            String inputAmount = fragment.getAmountInput().getText().toString();
            // Empty text is tested first, so it takes this branch even though intOrNull is also
            // null for it.
            if (inputAmount == null || inputAmount.length() == 0) {
                // getContext() is null while the fragment is detached; the not-null check then
                // throws instead of building the dialog.
                Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    String success = fragment.getString(R.string.enter_amount);
                    Intrinsics.checkNotNullExpressionValue(success, "getString(R.string.enter_amount)");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(success, "setMessage");
                    String info = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                    CancelDialogFunction dialogResult = CancelDialogFunction.INSTANCE;
                    // The dialog's title gets the info string and its body gets the message. Its
                    // ok_button gets a DialogActionListener holding this dialog and
                    // CancelDialogFunction.INSTANCE.
                    Dialog dialog = new Dialog(context);
                    TextView tvMessage = (TextView) AppUtils.inflateView(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(info);

                    tvMessage.setText(success);
                    DialogActionListener dialogActionListener = new DialogActionListener(dialog, dialogResult);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(dialogActionListener);
                    dialog.show();
                        return;

            } else if (intOrNull == null) {
                // A non-empty but non-integer entry such as "7.5" shows the same enter_amount
                // message as an empty field.
                Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    String success = fragment.getString(R.string.enter_amount);
                    Intrinsics.checkNotNullExpressionValue(success, "getString(R.string.enter_amount)");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(success, "setMessage");
                    String info = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                    CancelDialogFunction dialogResult = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView tvMessage = (TextView) AppUtils.inflateView(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(info);

                    tvMessage.setText(success);
                    DialogActionListener dialogActionListener = new DialogActionListener(dialog, dialogResult);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(dialogActionListener);
                    dialog.show();
                        return;

            } else if (intOrNull.intValue() < 1) {
                // This branch is reached only with a parsed integer. "0" or "-20" gets the
                // incorrect_amount message, while "1" passes on.
                Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    String success = fragment.getString(R.string.incorrect_amount);
                    Intrinsics.checkNotNullExpressionValue(success, "getString(R.string.incorrect_amount)");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(success, "setMessage");
                    String info = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                    CancelDialogFunction dialogResult = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView tvMessage = (TextView) AppUtils.inflateView(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(info);

                    tvMessage.setText(success);
                    DialogActionListener dialogActionListener = new DialogActionListener(dialog, dialogResult);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(dialogActionListener);
                    dialog.show();
                        return;

            } else {
                // selectedPosition is reset to 0 and then read back as the third argument, so
                // cashOut always receives 0 from here.
                fragment.selectedPosition = 0;
                CommissionHistoryViewModel commissionHistoryViewModel = fragment.commisionVM;
                // A null commisionVM throws UninitializedPropertyAccessException after
                // selectedPosition has already been set to 0.
                if (commissionHistoryViewModel != null) {
                    // The user id is sent to cashOut in its decimal string form.
                    String userID = String.valueOf(fragment.getInstance().getUserId());
                    // The same text already parsed as an int, so parseFloat cannot fail here;
                    // "250" becomes 250.0f.
                    float parseFloat = Float.parseFloat(fragment.getAmountInput().getText().toString());
                    Integer num = fragment.selectedPosition;
                    Intrinsics.checkNotNull(num);
                    int intValue = num.intValue();


                    Intrinsics.checkNotNullParameter(userID, "userID");

                    // The button is disabled only after cashOut returns, so if cashOut throws the
                    // button stays as it was.
                    commissionHistoryViewModel.commissionHistoryCase.cashOut(userID, parseFloat, intValue);
                    Button submitButton = fragment.getWithdrawalBtn();
                    Context context2 = fragment.getContext();
                    Intrinsics.checkNotNull(context2);
                    // The rectangle_disabled drawable changes only the look; setClickable(false)
                    // on the next line is what stops further clicks on this button.
                    submitButton.setBackground(ContextCompat.getDrawable(context2, R.drawable.rectangle_disabled));
                    fragment.getWithdrawalBtn().setClickable(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("commisionVM");
                    throw null;
                }
            }

    }

    public SubmitAmountClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
