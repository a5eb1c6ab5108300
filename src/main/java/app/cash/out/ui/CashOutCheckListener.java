/*
 * Click handler for a payout choice. When either the STC Pay or the bank radio button is checked,
 * it sets the fragment's selected index to 1 and enables the withdrawal button with the blue
 * background. When neither is checked, the button gets the disabled background and stops taking
 * clicks, and selectedIndex keeps its earlier value.
 */
package app.cash.out.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.cash.fragment.CashOutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CashOutCheckListener implements View.OnClickListener {
    public final CashOutFragment fragment;

    public CashOutCheckListener(CashOutFragment cashOutFragment) {
        this.fragment = cashOutFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean clickable;
        CashOutFragment cashOutFragment = this.fragment;
        int defaultIndex = CashOutFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(cashOutFragment, "this$0");
        // Wrapping isChecked() in Boolean.valueOf(...).equals(TRUE) gives the same result as
        // testing isChecked() directly.
        if (Boolean.valueOf(cashOutFragment.getStcpayRadio().isChecked()).equals(Boolean.TRUE) || Boolean.valueOf(cashOutFragment.getBankRadio().isChecked()).equals(Boolean.TRUE)) {
            cashOutFragment.selectedIndex = 1;
            Button withdrawalBtn = cashOutFragment.getWithdrawalBtn();
            Context context = cashOutFragment.getContext();
            // The fragment must be attached. A null context fails here before the background is
            // changed.
            Intrinsics.checkNotNull(context);
            withdrawalBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_blue_big));
            clickable = true;
        } else {
            Button withdrawalBtn2 = cashOutFragment.getWithdrawalBtn();
            Context context2 = cashOutFragment.getContext();
            Intrinsics.checkNotNull(context2);
            withdrawalBtn2.setBackground(ContextCompat.getDrawable(context2, R.drawable.rectangle_disabled));
            clickable = false;
        }
        // Clickability is set once after either branch, so the button's click state always matches
        // the background just applied.
        cashOutFragment.getWithdrawalBtn().setClickable(clickable);
    }
}
