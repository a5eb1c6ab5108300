/*
 * On a tap, starts soft-POS payment from the fragment. If the soft-POS app is installed, it
 * requests the registration status. Otherwise, when a terminal id is stored, it loads the
 * "softpos" constants through the pool view model.
 */
package app.cashpayment.listener;

import android.view.View;

import com.solsato.zalsavio.plus.features.cashPayment.fragment.CashPaymentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentClickListener implements View.OnClickListener {

    public final CashPaymentFragment fragment;

    public PaymentClickListener(CashPaymentFragment cashPaymentFragment) {
        this.fragment = cashPaymentFragment;
    }

    @Override
    public final void onClick(View it) {
        CashPaymentFragment this_$receiver = fragment;
        int DEFAULT_FLAG = CashPaymentFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        if (this_$receiver.getSoftPosApp().isInstalled()) {
            this_$receiver.requestRegistrationStatus();
        } else if (!Intrinsics.areEqual(this_$receiver.getInstance().getTerminalId(), "")) {
            this_$receiver.getMyPoolVM().getConstantsByCode("softpos");
        }

    }
}
