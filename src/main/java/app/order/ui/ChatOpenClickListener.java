/*
 * Opens the chat screen for the current order's sender. It sets the static isActive flag and picks
 * organization names. Aggregator orders (isAggregator == 1) use the sender's full name for both
 * names; other orders use the order's Arabic and English organization names. It then runs the
 * presenter's onRetry callback and navigates with the shipment id, sender name and mobile, current
 * language and both names.
 */
package app.order.ui;

import android.view.View;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.mypool.listeners.WhatsAppMassageNavAction;
import kotlin.jvm.internal.Intrinsics;

public final class ChatOpenClickListener implements View.OnClickListener {
    public final OrderDetailsPresenter fragment;

    public ChatOpenClickListener(OrderDetailsPresenter fragmentCur) {
        this.fragment = fragmentCur;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsPresenter this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // isActive is static, so it is shared by every presenter instance. It is set before any
        // check below that could throw, so it stays true even if navigation never happens.
        OrderDetailsPresenter.isActive = true;
        Integer orderType = ViewOrderDetailsFragment.currentOrder.getIsAggregator();
        // A null isAggregator counts as not an aggregator.
        if (orderType == null || orderType.intValue() != 1) {
            // String.valueOf turns a null name into the text "null", so the later not-null checks
            // on these names always pass.
            this$0.organizationNameAr = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationNameAr());
            this$0.organizationNameEn = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationNameEn());
        } else {
            this$0.organizationNameAr = String.valueOf(ViewOrderDetailsFragment.currentOrder.getSenderFullName());
            this$0.organizationNameEn = String.valueOf(ViewOrderDetailsFragment.currentOrder.getSenderFullName());
        }
        // onRetry runs after the names are set and before navigation. If it throws, no navigation
        // happens.
        this$0.onRetry.invoke();

        String str = this$0.shipmentId_;
        // shipmentId_ must already be set on the presenter, or this throws before navigation.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
            throw null;
        }
        String valueOf = String.valueOf(ViewOrderDetailsFragment.currentOrder.getSenderFullName());
        String valueOf2 = String.valueOf(ViewOrderDetailsFragment.currentOrder.getSenderMobile());
        String str2 = this$0.currentLanguage;
        String str3 = this$0.organizationNameAr;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organizationNameAr");
            throw null;
        }
        String str4 = this$0.organizationNameEn;
        if (str4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organizationNameEn");
            throw null;
        }
        Intrinsics.checkNotNullParameter(str, "shipmentId");
        Intrinsics.checkNotNullParameter(valueOf, "customerName");
        Intrinsics.checkNotNullParameter(valueOf2, "customerMobile");
        // currentLanguage is passed in the argument slot checked as chatId.
        Intrinsics.checkNotNullParameter(str2, "chatId");
        Intrinsics.checkNotNullParameter(str3, "organizationAr");
        Intrinsics.checkNotNullParameter(str4, "organizationEn");
        this$0.activity.getNavController().navigate(new WhatsAppMassageNavAction(str, valueOf, valueOf2, str2, str3, str4));
    }
}
