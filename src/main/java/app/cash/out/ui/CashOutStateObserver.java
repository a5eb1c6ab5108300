/*
 * Observer of the cash-out fragment's Result stream that drives the loader, the balance label and
 * the info dialogs. Loading shows the loader. Success hides it and branches on the BalanceState
 * inside. A balance response updates the commission label. A payment transaction response shows
 * either a confirmation or the response's own message, then re-enables the withdrawal button.
 * Error hides the loader, shows an error dialog and may restore the button. After a successful
 * payment, the commission view model is asked for the wallet balance again.
 */
package app.cash.out.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.cash.fragment.CashOutFragment;

import app.otp.dialog.CancelDialogFunction;

import app.pool.view.CommissionHistoryViewModel;

import app.shipment.model.WalletBalance3;

import api.response.BalanceState;
import api.response.Result;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CashOutStateObserver implements Observer {
    public final CashOutFragment fragment;

    public CashOutStateObserver(CashOutFragment cashOutFragment) {
        this.fragment = cashOutFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CashOutFragment cashOutFragment = this.fragment;
        Result result = (Result) obj;
        int defaultIndex = CashOutFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(cashOutFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        // The emitted result must not be null, or this check throws before any branch runs.
        if (result instanceof Result.Loading) {
            cashOutFragment.showLoading();
        } else if (result instanceof Result.Success) {
            cashOutFragment.hideLoading();
            BalanceState balanceState = (BalanceState) ((Result.Success) result).value;
            // A Success holding any other BalanceState type only hides the loader.
            if (balanceState instanceof BalanceState.GetBalanceResponseState) {
                BalanceState.GetBalanceResponseState getBalanceResponseState = (BalanceState.GetBalanceResponseState) balanceState;
                // A balance response that AppUtils.isSuccessful rejects is dropped without any
                // message, and the loader is already hidden.
                if (AppUtils.isSuccessful(getBalanceResponseState.data)) {
                    List<WalletBalance3> balances = getBalanceResponseState.data.getResponse();
                    WalletBalance3 firstBalance;
                    String balance;
                    // Only the first wallet entry is shown. A null or empty list or a null first
                    // entry displays the text "null" as the amount.
                    if (balances != null && !balances.isEmpty() && (firstBalance = balances.get(0)) != null) {
                        balance = firstBalance.getWalletEngineBalance();
                    } else {
                        balance = null;
                    }
                    // String.valueOf turns a null balance into "null". For a balance of "150", the
                    // prefix is the commission label text, a space, "150" and a space. That prefix
                    // goes to AppUtils.appendAndSetText together with the fragment's currency and
                    // the label.
                    String currentCommission = String.valueOf(balance);
                    TextView textView = cashOutFragment.currentCash;
                    // currentCash is a late-set view. If it is unset, the call below throws naming
                    // currentCash, so the following throw is never reached.
                    if (textView != null) {
                        AppUtils.appendAndSetText(new StringBuilder().append(cashOutFragment.getResources().getText(R.string.your_current_commission)).append(' ').append(currentCommission).append(' '), cashOutFragment.currency, textView);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("currentCash");
                    throw null;
                }
            } else if (balanceState instanceof BalanceState.PaymentTransactionResponse) {
                BalanceState.PaymentTransactionResponse paymentTransactionResponse = (BalanceState.PaymentTransactionResponse) balanceState;
                if (AppUtils.isSuccessful(paymentTransactionResponse.data)) {
                    Context context = cashOutFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    // On success the info dialog shows the "submitted" text under the info title.
                    String string = cashOutFragment.getString(R.string.submitted);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.submitted)");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(string, "setMessage");
                    String string2 = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    // setUpDialog receives the window, the dialog, the dialog layout and the
                    // message id, and returns the message view, which is cast to TextView.
                    TextView textView2 = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(string2);
                    textView2.setText(string);
                    // The OK button is bound with CancelDialogFunction, and the dialog is shown.
                    AppUtils.bindOkButtonAndShow(dialog, cancelDialogFunction, (Button) dialog.findViewById(R.id.ok_button));
                    CommissionHistoryViewModel commissionHistoryViewModel = cashOutFragment.commissionViewModel;
                    if (commissionHistoryViewModel != null) {
                        // The wallet balance is requested again with the current user id as a
                        // string. The commission view model must be set, or the else branch throws
                        // naming commisionVM.
                        commissionHistoryViewModel.getWalletBalance(String.valueOf(cashOutFragment.getInstance().getUserId()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("commisionVM");
                        throw null;
                    }
                } else {
                    Context context2 = cashOutFragment.getContext();
                    Intrinsics.checkNotNull(context2);
                    Intrinsics.checkNotNullExpressionValue(context2, "context!!");
                    // On failure the dialog text comes from AppUtils.resolveMessage applied to the
                    // response data.
                    String message = AppUtils.resolveMessage(paymentTransactionResponse.data, context2, "context", "setMessage");
                    String string3 = context2.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction2 = CancelDialogFunction.INSTANCE;
                    Dialog dialog2 = new Dialog(context2);
                    TextView textView3 = (TextView) AppUtils.setUpDialog(dialog2.getWindow(), 0, dialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog2.findViewById(R.id.title)).setText(string3);
                    textView3.setText(message);
                    AppUtils.bindOkButtonAndShow(dialog2, cancelDialogFunction2, (Button) dialog2.findViewById(R.id.ok_button));
                }
                // Runs after every payment response, successful or not. It undoes the disabled
                // state that CashOutSubmitListener sets when it sends the cash-out.
                Button withdrawalBtn = cashOutFragment.getWithdrawalBtn();
                Context context3 = cashOutFragment.getContext();
                Intrinsics.checkNotNull(context3);
                withdrawalBtn.setBackground(ContextCompat.getDrawable(context3, R.drawable.rectangle_with_curves_blue_big));
                cashOutFragment.getWithdrawalBtn().setClickable(true);
            }
        } else if (result instanceof Result.Error) {
            // An error hides the loader, shows the error and, once a payout option was chosen,
            // restores the withdrawal button.
            cashOutFragment.hideLoading();
            cashOutFragment.showErrorDialog(((Result.Error) result).exception);
            // A null selectedIndex means no payout option was chosen, so the button is left as it
            // is.
            if (cashOutFragment.selectedIndex != null) {
                Context errorContext = cashOutFragment.getContext();
                Intrinsics.checkNotNull(errorContext);
                cashOutFragment.getWithdrawalBtn().setBackground(ContextCompat.getDrawable(errorContext, R.drawable.rectangle_with_curves_blue_big));
                cashOutFragment.getWithdrawalBtn().setClickable(true);
            }
        }
    }
}
