/*
 * Opens the chat screen for the current order's receiver. It differs from ChatOpenClickListener in
 * three ways. onRetry runs first, before the organization names are chosen. The static isActive
 * flag is not touched. The receiver's name and mobile are passed instead of the sender's. The
 * shipment id, current language and both organization names follow the same rules.
 */
package app.order.ui;

import android.view.View;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.mypool.listeners.WhatsAppMassageNavAction;
import kotlin.jvm.internal.Intrinsics;

public final class OrderChatClickListener implements View.OnClickListener {
    public final OrderDetailsPresenter fragment;

    public OrderChatClickListener(OrderDetailsPresenter fragmentCur) {
        this.fragment = fragmentCur;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsPresenter this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // onRetry runs before the names are recomputed, so anything it reads still sees the names
        // from the previous tap, or none yet.
        this$0.onRetry.invoke();
        Integer orderType = ViewOrderDetailsFragment.currentOrder.getIsAggregator();
        // A null isAggregator counts as not an aggregator. In that case the Arabic and English
        // organization names are taken from the order.
        if (orderType == null || orderType.intValue() != 1) {
            this$0.organizationNameAr = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationNameAr());
            this$0.organizationNameEn = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationNameEn());
        } else {
            this$0.organizationNameAr = String.valueOf(ViewOrderDetailsFragment.currentOrder.getSenderFullName());
            this$0.organizationNameEn = String.valueOf(ViewOrderDetailsFragment.currentOrder.getSenderFullName());
        }
        // shipmentId_ must already be set on the presenter, or this throws and no navigation
        // happens.
        String str = this$0.shipmentId_;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
            throw null;
        }
        // String.valueOf turns a null receiver name or mobile into the text "null" instead of
        // failing the not-null checks.
        String valueOf = String.valueOf(ViewOrderDetailsFragment.currentOrder.getReceiverFullName());
        String valueOf2 = String.valueOf(ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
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
        Intrinsics.checkNotNullParameter(str2, "chatId");
        Intrinsics.checkNotNullParameter(str3, "organizationAr");
        Intrinsics.checkNotNullParameter(str4, "organizationEn");
        this$0.activity.getNavController().navigate(new WhatsAppMassageNavAction(str, valueOf, valueOf2, str2, str3, str4));
    }
}
