/*
 * Click handler for the withdrawal button that checks the typed amount and, when it is valid,
 * starts a cash-out through the commission view model. The checks run in a fixed order. Empty text
 * shows an "enter amount" info dialog, and so does text that is not a whole number. A whole number
 * below 1 shows an "incorrect amount" dialog. A number of 1 or more sends the user id, the amount
 * as a float and the selected payout index, then disables the button until CashOutStateObserver
 * re-enables it.
 */
package app.cash.out.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.cash.fragment.CashOutFragment;

import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;

import app.pool.view.CommissionHistoryViewModel;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CashOutSubmitListener implements View.OnClickListener {
    public final CashOutFragment fragment;

    public CashOutSubmitListener(CashOutFragment cashOutFragment) {
        this.fragment = cashOutFragment;
    }

    @Override
    public final void onClick(View view) {
        CashOutFragment cashOutFragment = this.fragment;
        int defaultIndex = CashOutFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(cashOutFragment, "this$0");
        // toIntOrNull returns null for anything that is not a whole int. For example, "12.5",
        // "abc" and "3000000000" (beyond int range) all give null.
        Integer amount = StringsKt.toIntOrNull(cashOutFragment.getAmountEditText().getText().toString());
        int emptyFlag = 0;
        String text = cashOutFragment.getAmountEditText().getText().toString();
        if (text == null || text.length() == 0) {
            emptyFlag = 1;
        }
        // Emptiness is tested before the parse result, so an empty field shows the enter_amount
        // message even though its parse result is also null.
        if (emptyFlag != 0) {
            Context context = cashOutFragment.getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            String string = cashOutFragment.getString(R.string.enter_amount);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.enter_amount)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(string, "setMessage");
            String string2 = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            TextView textView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(string2);
            textView.setText(string);
            ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
            dialog.show();
        } else if (amount == null) {
            Context context2 = cashOutFragment.getContext();
            Intrinsics.checkNotNull(context2);
            Intrinsics.checkNotNullExpressionValue(context2, "context!!");
            String string3 = cashOutFragment.getString(R.string.enter_amount);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.enter_amount)");
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(string3, "setMessage");
            String string4 = context2.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction2 = CancelDialogFunction.INSTANCE;
            Dialog dialog2 = new Dialog(context2);
            TextView textView2 = (TextView) AppUtils.setUpDialog(dialog2.getWindow(), 0, dialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog2.findViewById(R.id.title)).setText(string4);
            textView2.setText(string3);
            ((Button) dialog2.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog2, cancelDialogFunction2));
            dialog2.show();
        } else if (amount.intValue() >= 1) {
            CommissionHistoryViewModel commissionHistoryViewModel = cashOutFragment.commissionViewModel;
            if (commissionHistoryViewModel != null) {
                String userId = String.valueOf(cashOutFragment.getInstance().getUserId());
                // The same text is parsed again as a float for the request. For example, "250"
                // becomes 250.0f.
                float parseFloat = Float.parseFloat(cashOutFragment.getAmountEditText().getText().toString());
                Integer num = cashOutFragment.selectedIndex;
                // selectedIndex must already be set by one of the radio click listeners. A null
                // value throws here before any request is sent.
                Intrinsics.checkNotNull(num);
                int intValue = num.intValue();
                Intrinsics.checkNotNullParameter(userId, "userID");
                commissionHistoryViewModel.commissionHistoryCase.cashOut(userId, parseFloat, intValue);
                Button withdrawalBtn = cashOutFragment.getWithdrawalBtn();
                Context context3 = cashOutFragment.getContext();
                Intrinsics.checkNotNull(context3);
                // Disabling the button right after the request blocks repeat submissions until the
                // observer restores it.
                withdrawalBtn.setBackground(ContextCompat.getDrawable(context3, R.drawable.rectangle_disabled));
                cashOutFragment.getWithdrawalBtn().setClickable(false);
                return;
            }
            // The commission view model is a late-set field, and this throws naming commisionVM
            // when it is unset.
            Intrinsics.throwUninitializedPropertyAccessException("commisionVM");
            throw null;
        } else {
            Context context4 = cashOutFragment.getContext();
            Intrinsics.checkNotNull(context4);
            Intrinsics.checkNotNullExpressionValue(context4, "context!!");
            String string5 = cashOutFragment.getString(R.string.incorrect_amount);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.incorrect_amount)");
            Intrinsics.checkNotNullParameter(context4, "context");
            Intrinsics.checkNotNullParameter(string5, "setMessage");
            String string6 = context4.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction3 = CancelDialogFunction.INSTANCE;
            Dialog dialog3 = new Dialog(context4);
            TextView textView3 = (TextView) AppUtils.setUpDialog(dialog3.getWindow(), 0, dialog3, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog3.findViewById(R.id.title)).setText(string6);
            textView3.setText(string5);
            ((Button) dialog3.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog3, cancelDialogFunction3));
            // Dialogs in every branch use the same message layout and info title and differ only
            // in their message text.
            dialog3.show();
        }
    }
}
