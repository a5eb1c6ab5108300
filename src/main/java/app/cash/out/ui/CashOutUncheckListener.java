/*
 * Click handler that matches CashOutCheckListener but records payout index 0. When the STC Pay or
 * the bank radio button is checked, it stores 0 in selectedIndex and enables the withdrawal
 * button. Otherwise it disables the button and leaves selectedIndex unchanged. The index stored
 * here is the one CashOutSubmitListener sends with the cash-out.
 */
package app.cash.out.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.cash.fragment.CashOutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CashOutUncheckListener implements View.OnClickListener {
    public final CashOutFragment fragment;

    public CashOutUncheckListener(CashOutFragment cashOutFragment) {
        this.fragment = cashOutFragment;
    }

    @Override
    public final void onClick(View view) {
        CashOutFragment cashOutFragment = this.fragment;
        int defaultIndex = CashOutFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(cashOutFragment, "this$0");
        if (Boolean.valueOf(cashOutFragment.getStcpayRadio().isChecked()).equals(Boolean.TRUE) || Boolean.valueOf(cashOutFragment.getBankRadio().isChecked()).equals(Boolean.TRUE)) {
            // Both listeners test the same two radio buttons. The stored index, 0 here and 1
            // there, therefore depends on which listener handled the click, not on which radio is
            // checked.
            cashOutFragment.selectedIndex = 0;
            Button withdrawalBtn = cashOutFragment.getWithdrawalBtn();
            Context context = cashOutFragment.getContext();
            Intrinsics.checkNotNull(context);
            withdrawalBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_blue_big));
            cashOutFragment.getWithdrawalBtn().setClickable(true);
            // Returning here keeps the disable steps below from running once the button has been
            // enabled.
            return;
        }
        Button withdrawalBtn2 = cashOutFragment.getWithdrawalBtn();
        Context context2 = cashOutFragment.getContext();
        // The fragment must be attached, because a null context fails here before the disabled
        // background is applied.
        Intrinsics.checkNotNull(context2);
        withdrawalBtn2.setBackground(ContextCompat.getDrawable(context2, R.drawable.rectangle_disabled));
        cashOutFragment.getWithdrawalBtn().setClickable(false);
    }
}
