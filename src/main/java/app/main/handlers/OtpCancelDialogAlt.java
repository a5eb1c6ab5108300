/*
 * Callback on the cancel-shipment OTP dialog that either submits the entered code or asks for a
 * new one, depending on the text in resend_otp_text. On submit, the six fields otp1 through otp6
 * are read through one shared StringBuilder into a single code, which is sent with the current
 * order's shipment id to the activity's view model via cancelShipmentByAgent. Any other state
 * calls resendCancelShipmentOtp with just the shipment id. The shipment always comes from the
 * static ViewOrderDetailsFragment.currentOrder, and Unit is returned.
 */
package app.main.handlers;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.pool.view.MyPoolViewModel;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtpCancelDialogAlt extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public Object invoke(Object obj) {
        Dialog dialog = (Dialog) obj;
        Intrinsics.checkNotNullParameter(dialog, "$this$showCancelShipmentOtpActionDialog");
        // The text view serves as a mode flag: exactly "yes" submits, everything else resends.
        if (Intrinsics.areEqual(((TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.resend_otp_text)).getText(), "yes")) {
            MainActivity mainActivity = activity;
            StringBuilder builder = AppUtils.newStringBuilder("");
            // otp1 is read first, innermost, and otp6 last, so the resulting string keeps the
            // fields in their on-screen id order.
            String otp = AppUtils.appendTextAndBuild((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp1), builder, dialog, com.solsato.zalsavio.plus.R.id.otp2), builder, dialog, com.solsato.zalsavio.plus.R.id.otp3), builder, dialog, com.solsato.zalsavio.plus.R.id.otp4), builder, dialog, com.solsato.zalsavio.plus.R.id.otp5), builder, dialog, com.solsato.zalsavio.plus.R.id.otp6), builder);
            MyPoolViewModel myPoolViewModel = mainActivity.getMyPoolViewModel();
            ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.companion;
            myPoolViewModel.cancelShipmentByAgent(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), otp);
        } else {
            MyPoolViewModel myPoolViewModel = activity.getMyPoolViewModel();
            ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.companion;
            // A resend needs only the shipment id; the typed fields are ignored on this path.
            myPoolViewModel.resendCancelShipmentOtp(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
        }
        return Unit.INSTANCE;
    }

    public OtpCancelDialogAlt(MainActivity activity) {
        // The arity of one passed to Lambda matches invoke's single Dialog parameter.
        super(1);
        this.activity = activity;
    }
}
