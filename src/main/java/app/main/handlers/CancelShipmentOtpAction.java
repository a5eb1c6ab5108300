/*
 * Runs when the cancel-shipment OTP dialog's action fires. If the dialog's resend_otp_text view
 * reads "yes", it joins the six OTP boxes into one code and asks the pool view model to cancel the
 * current order's shipment with it. Otherwise it asks the view model to resend the cancel OTP. The
 * shipment always comes from the static current order of the order-details screen, so that order
 * must be set before the action runs.
 */
package app.main.handlers;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.pool.view.MyPoolViewModel;
import app.util.AppUtils;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelShipmentOtpAction extends Lambda implements Function1 {

    public final MainActivity activity;

    public CancelShipmentOtpAction(MainActivity activity) {
        // super(1) gives the Kotlin lambda an arity of one, matching the single dialog argument of
        // invoke.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        Dialog $this$showNormalMessageWithTwoActions = (Dialog) o;
        // Throws if the caller passes a null dialog, before any view is looked up.
        Intrinsics.checkNotNullParameter($this$showNormalMessageWithTwoActions, "$this$showCancelShipmentOtpActionDialog");

        if (Intrinsics.areEqual(((TextView) $this$showNormalMessageWithTwoActions.findViewById(R.id.resend_otp_text)).getText(), "yes")) {
            //cancel with otp
            StringBuilder builder = AppUtils.newStringBuilder("");
            EditText otp1Input = $this$showNormalMessageWithTwoActions.findViewById(R.id.otp1);
            int id = R.id.otp2;
            // Each appendDigit call gets the previous box, the shared builder, the dialog and the
            // next box id. Its result is passed on as the box for the next step, ending with the
            // otp6 box that buildOtp receives.
            EditText otp2Input = (EditText) AppUtils.appendDigit(otp1Input, builder, $this$showNormalMessageWithTwoActions, id);
            EditText otp3Input = (EditText) AppUtils.appendDigit(otp2Input, builder, $this$showNormalMessageWithTwoActions, R.id.otp3);
            EditText otp4Input = (EditText) AppUtils.appendDigit(otp3Input, builder, $this$showNormalMessageWithTwoActions, R.id.otp4);
            EditText otp5Input = (EditText) AppUtils.appendDigit(otp4Input, builder, $this$showNormalMessageWithTwoActions, R.id.otp5);
            EditText otp6Input = (EditText) AppUtils.appendDigit(otp5Input, builder, $this$showNormalMessageWithTwoActions, R.id.otp6);
            String otp = AppUtils.buildOtp(otp6Input, builder);
            MyPoolViewModel viewModel = activity.getMyPoolViewModel();
            viewModel.cancelShipmentByAgent(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), otp);
        } else {
            MyPoolViewModel viewModel = activity.getMyPoolViewModel();
            viewModel.resendCancelShipmentOtp(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
        }

        return Unit.INSTANCE;
    }
}
