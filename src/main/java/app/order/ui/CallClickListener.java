/*
 * Handles a tap on the call control by dialling the sender of the static current order. It reads
 * the sender mobile and adds a leading "+" when the number starts with one of three listed digit
 * prefixes. It stores that number and the shipment id in the SharedPrefs singleton, then opens the
 * phone dialler on a tel: URI. SharedPrefs.instance and the presenter's context must both be set
 * before the tap.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.settings.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CallClickListener implements View.OnClickListener {
    public final OrderDetailsPresenter fragment;

    public CallClickListener(OrderDetailsPresenter fragmentCur) {
        this.fragment = fragmentCur;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsPresenter this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null phone returns before anything is stored or dialled.
        if (ViewOrderDetailsFragment.currentOrder.getSenderMobile() == null) {
            return;
        }
        // Numbers with a known country code get a leading "+"
        String dialNumber = StringsKt.startsWith(ViewOrderDetailsFragment.currentOrder.getSenderMobile(), "966", false) ? Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getSenderMobile()) : StringsKt.startsWith(ViewOrderDetailsFragment.currentOrder.getSenderMobile(), "973", false) ? Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getSenderMobile()) : StringsKt.startsWith(ViewOrderDetailsFragment.currentOrder.getSenderMobile(), "968", false) ? Intrinsics.stringPlus("+", ViewOrderDetailsFragment.currentOrder.getSenderMobile()) : ViewOrderDetailsFragment.currentOrder.getSenderMobile();
        // SharedPrefs.instance is read twice, once for each value stored. Either read throws if
        // the singleton was never set, and then the dialler does not open.
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // The number is stored in its final form, with any "+" already added. For example,
        // 9685550000 is stored and dialled as +9685550000, while 0555 stays 0555.
        sharedPrefs.setLastCalledNumber(dialNumber);
        SharedPrefs sharedPrefs2 = SharedPrefs.instance;
        if (sharedPrefs2 == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // The shipment id goes through String.valueOf, so a null id is stored as the text "null".
        sharedPrefs2.setLastCalledNumberOrderId(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
        // ACTION_DIAL opens the dialler with the number filled in and leaves the user to place the
        // call.
        Intent makeCall = new Intent("android.intent.action.DIAL");
        makeCall.setData(Uri.parse(Intrinsics.stringPlus("tel:", dialNumber)));
        Context context = this$0.context;
        // A null context throws here, after both prefs values have already been written.
        Intrinsics.checkNotNull(context);
        ContextCompat.startActivity(context, makeCall, null);
    }
}
