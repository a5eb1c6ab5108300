/*
 * Opens the phone dialer for the receiver of the order held in the static
 * ViewOrderDetailsFragment.currentOrder when a view is clicked. The number gets a leading "+" when
 * it starts with 966, 973 or 968. It is then saved, along with the order's shipment id, in
 * SharedPrefs, and only after that does the dial intent start. SharedPrefs must be set up before
 * any click, or the handler throws.
 */
package app.order.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.settings.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialPhoneClickListener implements View.OnClickListener {
    public final ViewOrderDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Numbers starting with one of these country codes get a leading "+"
        String phone = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
        // A null phone number returns early, so the dialer never opens without a number.
        Boolean startsWith966;
        if (phone == null) {
            return;
        } else {
            startsWith966 = StringsKt.startsWith(phone, "966", false);
        }
        Intrinsics.checkNotNull(startsWith966);
        String dialNumber;
        // The three prefix checks run in order, and the first match adds "+". For example,
        // "973123" is dialled as "+973123", while "12345" matches none and is dialled unchanged.
        // Only the start of the string is compared, so a number with one of these digit runs
        // further in is left alone.
        if (!startsWith966) {
            String phone973 = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
            Boolean startsWith973;
            if (phone973 == null) {
                startsWith973 = null;
            } else {
                startsWith973 = StringsKt.startsWith(phone973, "973", false);
            }
            Intrinsics.checkNotNull(startsWith973);
            if (!startsWith973) {
                String phone968 = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
                Boolean startsWith968;
                if (phone968 == null) {
                    startsWith968 = null;
                } else {
                    startsWith968 = StringsKt.startsWith(phone968, "968", false);
                }
                Intrinsics.checkNotNull(startsWith968);
                if (!startsWith968) {
                    dialNumber = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
                    Intrinsics.checkNotNull(dialNumber);
                } else {
                    dialNumber = Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
                }
            } else {
                dialNumber = Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
            }
        } else {
            dialNumber = Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
        }
        // SharedPrefs.instance is a static singleton. When it is null the click fails with a
        // RuntimeException before anything is saved or dialled.
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Saves the number in the form that is dialled, including any added "+".
        prefs.setLastCalledNumber(dialNumber);
        SharedPrefs orderPrefs = SharedPrefs.instance;
        if (orderPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // The shipment id is stored as its string form, next to the number saved above.
        orderPrefs.setLastCalledNumberOrderId(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
        // ACTION_DIAL only fills the dialer with the tel: URI, for example "tel:+973123", and does
        // not place the call itself.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", dialNumber)));
        Context context = fragment.getContext();
        // A fragment without a context makes this check throw instead of starting the dialer.
        Intrinsics.checkNotNull(context);
        ContextCompat.startActivity(context, intent, null);
    }

    public DialPhoneClickListener(ViewOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
