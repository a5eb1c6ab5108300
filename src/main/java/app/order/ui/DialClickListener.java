/*
 * Opens the phone dialer for the receiver of the order held in
 * ViewOrderDetailsFragment.currentOrder. The stored mobile number gets a leading plus when it
 * starts with 966, 973 or 968 and is used unchanged otherwise. The resulting number and the
 * order's shipment id are saved in SharedPrefs before the dial intent is started with the
 * presenter's context. A null number returns early, while an uninitialised SharedPrefs or a null
 * context throws.
 */
package app.order.ui;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.settings.SharedPrefs;

public final class DialClickListener implements View.OnClickListener {
    /**
     * Presenter that supplies the context used to start the dialer.
     */
    public final OrderDetailsPresenter fragment;

    @Override
    public final void onClick(View view) {
        String phoneNumber;
        OrderDetailsPresenter orderDetailsPresenter = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsPresenter, "this$0");
        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.companion;
        // The number is fetched again from currentOrder at each check below instead of reusing
        // phone.
        String phone = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
        Boolean bool;
        // A null phone returns before anything is stored or dialled.
        if (phone == null) {
            return;
        } else {
            // Prefix tests are literal: "966123" becomes "+966123", while "+966123" matches none
            // of the three prefixes and is dialled unchanged.
            bool = kotlin.text.StringsKt.startsWith(phone, "966", false);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(bool);
        if (!bool) {
            String phone2 = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
            Boolean bool2;
            if (phone2 == null) {
                bool2 = null;
            } else {
                bool2 = kotlin.text.StringsKt.startsWith(phone2, "973", false);
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(bool2);
            if (bool2) {
                phoneNumber = kotlin.jvm.internal.Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
            } else {
                String phone3 = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
                Boolean bool3;
                if (phone3 == null) {
                    bool3 = null;
                } else {
                    bool3 = kotlin.text.StringsKt.startsWith(phone3, "968", false);
                }
                kotlin.jvm.internal.Intrinsics.checkNotNull(bool3);
                if (bool3) {
                    phoneNumber = kotlin.jvm.internal.Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
                } else {
                    // A number with any other prefix, including one that already starts with a
                    // plus, is dialled exactly as stored.
                    phoneNumber = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(phoneNumber);
                }
            }
        } else {
            phoneNumber = kotlin.jvm.internal.Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
        }
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        // SharedPrefs.instance is a static singleton that must be created before this click;
        // otherwise this throws and nothing is saved or dialled.
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        sharedPrefs.setLastCalledNumber(phoneNumber);
        SharedPrefs sharedPrefs2 = SharedPrefs.instance;
        if (sharedPrefs2 == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Saves the shipment id as text next to the saved number.
        sharedPrefs2.setLastCalledNumberOrderId(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
        Intent intent = new Intent("android.intent.action.DIAL");
        // For example, the number "+966123" gives the URI tel:+966123.
        intent.setData(Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("tel:", phoneNumber)));
        Context context = orderDetailsPresenter.context;
        // A null context throws here, after both preference values have already been written.
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        ContextCompat.startActivity(context, intent, null);
    }

    public DialClickListener(OrderDetailsPresenter orderDetailsPresenter) {
        this.fragment = orderDetailsPresenter;
    }
}
