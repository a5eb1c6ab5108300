/*
 * On a tap, asks the fragment's cash-payments view model use case to send the agent POD SMS.
 */
package app.cashpayment.listener;

import android.view.View;

import com.solsato.zalsavio.plus.features.cashPayment.fragment.CashPaymentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final CashPaymentFragment fragment;

    public ActionClickListener(CashPaymentFragment cashPaymentFragment) {
        this.fragment = cashPaymentFragment;
    }

    @Override
    public final void onClick(View it) {
        CashPaymentFragment this_$receiver = fragment;
        int DEFAULT_FLAG = CashPaymentFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        // The fragment's view model is fetched at click time rather than when the listener is
        // built.
        this_$receiver.getCashPaymentsVM().useCase.sendAgentPodSms();
    }
}
