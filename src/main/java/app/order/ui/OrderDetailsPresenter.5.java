/*
 * Drives the order-details screen's agent actions: showPoolActions builds an OTP and payment
 * dialog for a shipment, and its confirm callback sends the six-digit code to view-model calls
 * chosen by order status, OTP flags and which payment panel is visible. The dialog's options come
 * from the Shipment passed in, while the callback also reads ViewOrderDetailsFragment.currentOrder
 * and sets MyPoolFragment's filter query, so both statics must describe the same order when the
 * agent confirms. The callback records the chosen payment kind in the instance flags and stores
 * shipmentId. showProgress and hideProgress show or hide the bar and report the change to
 * progressListener.
 */
package app.order.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import app.otp.dialog.DialogActionListener;
import app.otp.dialog.DialogFactory;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.otp.dialog.NoOpAction;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.settings.SharedPrefs;
import app.shipment.model.Shipment;
import app.whatsapp.chat.ChatViewModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class OrderDetailsPresenter implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static boolean isActive;
    /**
     * Set by the confirm callback: true only when the card panel (view16) was the visible option,
     * cleared by every other panel branch.
     */
    public boolean cardPaymentSelected;
    /**
     * Set by the confirm callback: true for the view18 panel, false for the card, cash and
     * no-panel branches, and left unchanged by the view15 branch.
     */
    public boolean isLoaded;
    public boolean cashSelected;
    /**
     * Told true when the progress bar is shown and false when it is hidden; must be non-null
     * before either progress method runs.
     */
    public Function1<? super Boolean, Unit> progressListener;
    public Location lastLocation;
    public final Context mContext;
    public final MainActivity activity;
    public final Function0<Unit> onError;
    public final BusRouteRepository busRouteRepository;
    public String bookingId;
    public final SharedPrefs agentInfo;
    /**
     * Holds the id of the last shipment whose dialog was confirmed, written from inside the
     * callback.
     */
    public String shipmentId;
    /**
     * Parsed with Double.parseDouble in showPoolActions, so it must hold a numeric string by then;
     * null or non-numeric text throws before the dialog opens.
     */
    public String amountMessage;
    public ProgressDialog progressDialog;
    public GeneralPoolViewModel generalPoolViewModel;
    public MyPoolViewModel myPoolViewModel;
    public ChatViewModel chatViewModel;
    public d.d.a.b.i.a locationProvider;
    public TextView addressText;
    public TextView amountText;
    public View divider;
    public TextView dateText;
    public ImageView avatarImage;
    public TextView orderStatusText;
    public TextView commissionText;
    public ImageView logoImageView;
    public TextView customerNameText;
    public TextView detailsText;
    public Button nextStepButton;
    public Button mapButton;
    public NestedScrollView scrollView;
    public ImageView actionIcon;
    public ProgressBar progressBar;
    public final LocationUpdateCallback locationCallback;

    /**
     * Mirrors showProgress; both dereference progressBar and progressListener, so those must be
     * assigned first.
     */
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
        progressListener.invoke(Boolean.FALSE);
    }

    /**
     * Works out whether the validate option and delivered state apply, opens the OTP dialog, and
     * passes it a callback that runs when the agent confirms; every server request is made inside
     * that callback, not here.
     */
    public final void showPoolActions(final Shipment pool) {
        boolean showValidate;
        // Validation applies to confirmed orders and to free orders of any status. Example: status
        // "confirmed", otpRequired 1 gives true; status "dispatched", charges 0, otpRequired 0
        // gives true; status "confirmed", charges 5, otpRequired null gives false.
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed") || Intrinsics.areEqual(pool.getCharges(), 0.0F)) {
            Integer otpRequired = pool.getOtpRequired();
            if (otpRequired == null || otpRequired.intValue() != 1) {
                Integer otpRequiredAgain = pool.getOtpRequired();
                // With the OTP flag not 1, validation is still shown only for an explicit 0 on a
                // zero-charge order; a null flag gives false.
                showValidate = otpRequiredAgain != null && otpRequiredAgain.intValue() == 0
                        && Intrinsics.areEqual(pool.getCharges(), 0.0F);
            } else {
                showValidate = true;
            }
        } else {
            showValidate = false;
        }

        String title = mContext.getString(R.string.validate);
        // The empty-string start forces string concatenation, so the chars ' ' and '\n' are
        // appended as text rather than added as numbers.
        String confirmMessage = "" + mContext.getString(R.string.order_id_msg) + ' ' + pool.getOrderId() + '\n'
                + mContext.getString(R.string.customer_name) + ": " + pool.getCustomerName() + '\n'
                + mContext.getString(R.string.source) + ": " + pool.getSource();

        // Starts true unless the amount is above zero and the status is "delivered". Example:
        // amountMessage "12.5" with status "delivered" gives false; amountMessage "0" gives true
        // for any status.
        boolean isDelivered = !(Double.parseDouble(amountMessage) > 0.0) || !Intrinsics.areEqual(pool.getStatus(), "delivered");
        // Dispatched orders whose current order does not require an OTP on delivery are forced to
        // false.
        if (Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
            Integer requireOtpUponDelivery = ViewOrderDetailsFragment.currentOrder.getRequireOtpUponDelivery();
            if (requireOtpUponDelivery != null && requireOtpUponDelivery.intValue() == 0) {
                isDelivered = false;
            }
        } else if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            Integer otpRequired = pool.getOtpRequired();
            if (otpRequired != null && otpRequired.intValue() == 1) {
                Integer requireOtpBeforeDispatch = ViewOrderDetailsFragment.currentOrder.getRequireOtpBeforeDispatch();
                if (requireOtpBeforeDispatch != null && requireOtpBeforeDispatch.intValue() == 0) {
                    isDelivered = false;
                }
            }
        }

        // The charge is passed as text; the cash, POS, terminal, date and credit values are passed
        // through unchanged for the dialog to show.
        DialogFactory.INSTANCE.showOtpActionDialog(mContext, R.drawable.otp_img, confirmMessage, title,
                mContext.getString(R.string.back), showValidate,
                String.valueOf(pool.getCharges()), pool.getCashCollected(), pool.getPosCollected(),
                pool.getTerminalAmount(), pool.getScheduledDate(), pool.getIsCredit(), isDelivered,
                new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog dialog) {
                        // Joins the six input boxes in order otp1 to otp6; empty boxes add
                        // nothing, so the code can be shorter than six characters.
                        String otp = "" + ((EditText) dialog.findViewById(R.id.otp1)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp2)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp3)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp4)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp5)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp6)).getText();
                        // Stored before any branch, so it is updated even when the callback ends
                        // by showing an info dialog.
                        shipmentId = String.valueOf(pool.getShipmentId());
                        // Confirmed orders move to "dispatched" and every other status to
                        // "delivered"; the same value is then read back as the target status in
                        // several calls below.
                        MyPoolFragment.Companion.setFilterQuery(
                                Intrinsics.areEqual(pool.getStatus(), "confirmed") ? "dispatched" : "delivered");

                        // Orders that only need the OTP are updated right away
                        if (Intrinsics.areEqual(MyPoolFragment.filterQuery, "dispatched") || Intrinsics.areEqual(pool.getCharges(), 0.0F)) {
                            Integer otpRequired = pool.getOtpRequired();
                            // Same test as showValidate's inner check: an OTP flag of 1, or a flag
                            // of 0 on a zero-charge order.
                            boolean otpOnly = otpRequired != null && otpRequired.intValue() == 1;
                            if (!otpOnly) {
                                Integer otpRequiredAgain = pool.getOtpRequired();
                                otpOnly = otpRequiredAgain != null && otpRequiredAgain.intValue() == 0
                                        && Intrinsics.areEqual(pool.getCharges(), 0.0F);
                            }
                            if (otpOnly) {
                                Integer otpFlag = pool.getOtpRequired();
                                // Reaching here with a null flag is impossible because otpOnly
                                // needs a non-null flag, so this branch means a flag of 1 and the
                                // order moves to the filter status.
                                if (otpFlag == null || otpFlag.intValue() != 0) {
                                    getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                            String.valueOf(pool.getShipmentId()), otp, MyPoolFragment.filterQuery);
                                    return Unit.INSTANCE;
                                }
                                // Flag 0 on a free order skips dispatch and goes straight to
                                // "delivered".
                                getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                        String.valueOf(pool.getShipmentId()), otp, "delivered");
                                return Unit.INSTANCE;
                            }
                        }

                        // Otherwise the visible payment option decides the next step
                        if (dialog.findViewById(R.id.view15).getVisibility() == View.VISIBLE) {
                            // Panels are tested in the order view15, view16, view18, view20 and
                            // only the first visible one acts. view15 clears the card and cash
                            // flags but leaves isLoaded as it was.
                            cardPaymentSelected = false;
                            cashSelected = false;
                            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.disclaimerCheckbox);
                            // The disclaimer must be ticked before anything is sent; otherwise
                            // only an info dialog appears.
                            if (checkBox.isChecked()) {
                                Integer requireOtpUponDelivery = ViewOrderDetailsFragment.currentOrder.getRequireOtpUponDelivery();
                                // When the current order does not demand a delivery OTP (null or
                                // anything but 1) the shipment is delivered with an empty third
                                // argument instead of the typed code.
                                if (requireOtpUponDelivery == null || requireOtpUponDelivery.intValue() != 1) {
                                    // Uses currentOrder's shipment id rather than the pool's, so
                                    // the two must match.
                                    getScanItemsVM().deliverShipment(
                                            String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()),
                                            String.valueOf(agentInfo.getUserId()), "");
                                } else {
                                    getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                            String.valueOf(pool.getShipmentId()), otp, MyPoolFragment.filterQuery);
                                }
                            } else {
                                Context context = mContext;
                                String message = context.getString(R.string.check_disckaimer_msg);
                                String infoTitle = context.getString(R.string.info);
                                Dialog infoDialog = new Dialog(context);
                                Window window = infoDialog.getWindow();
                                if (window != null) {
                                    // A ColorDrawable of 0 is fully transparent, so only the
                                    // inflated layout's own background shows.
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                // Android requires window features to be requested before
                                // setContentView; in the other order the call throws.
                                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                infoDialog.setContentView(R.layout.dialog_message_layout);
                                TextView messageBody = (TextView) infoDialog.findViewById(R.id.message_body);
                                ((TextView) infoDialog.findViewById(R.id.title)).setText(infoTitle);
                                messageBody.setText(message);
                                Button okButton = (Button) infoDialog.findViewById(R.id.ok_button);
                                // The OK button closes the dialog with a no-op action, so this
                                // dialog only informs.
                                okButton.setOnClickListener(new DismissOkClickListener(infoDialog, NoOpAction.INSTANCE));
                                infoDialog.show();
                            }
                        } else if (dialog.findViewById(R.id.view16).getVisibility() == View.VISIBLE) {
                            // Card panel: flags record a card choice and the code is sent with the
                            // filter status.
                            cardPaymentSelected = true;
                            isLoaded = false;
                            cashSelected = false;
                            getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                    String.valueOf(pool.getShipmentId()), otp, MyPoolFragment.filterQuery);
                        } else if (dialog.findViewById(R.id.view18).getVisibility() == View.VISIBLE) {
                            // The view18 branch depends on textView19's exact text: "RESEND" asks
                            // for a new code, "OK" sends a bulk update to "delivered", and any
                            // other text sends nothing.
                            cardPaymentSelected = false;
                            isLoaded = true;
                            if (Intrinsics.areEqual(((TextView) dialog.findViewById(R.id.textView19)).getText(), "RESEND")) {
                                getMyPoolVM().resendOtp(String.valueOf(pool.getShipmentId()));
                            } else if (Intrinsics.areEqual(((TextView) dialog.findViewById(R.id.textView19)).getText(), "OK")) {
                                getMyPoolVM().updateStatusBulk(String.valueOf(agentInfo.getUserId()),
                                        String.valueOf(pool.getShipmentId()), otp, "delivered");
                            }
                        } else if (dialog.findViewById(R.id.view20).getVisibility() == View.VISIBLE) {
                            // Cash panel: flags record a cash choice; nothing is sent unless the
                            // agent profile has a non-blank terminal id.
                            cardPaymentSelected = false;
                            isLoaded = false;
                            cashSelected = true;
                            String terminalId = agentInfo.getTerminalId();
                            if (terminalId != null && !StringsKt.isBlank(terminalId)) {
                                Integer isCashCollected = ViewOrderDetailsFragment.currentOrder.getIsCashCollected();
                                // Goes straight to "delivered" unless cash is flagged as not yet
                                // collected (0) and textView19 reads "POS".
                                if (isCashCollected == null || isCashCollected.intValue() != 0
                                        || !Intrinsics.areEqual(((TextView) dialog.findViewById(R.id.textView19)).getText(), "POS")) {
                                    getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                            String.valueOf(pool.getShipmentId()), otp, "delivered");
                                } else {
                                    Integer deliveryOtpVerified = ViewOrderDetailsFragment.currentOrder.getDeliveryOtpVerified();
                                    // Only an order whose delivery OTP is already verified (1)
                                    // goes on to the payment-app check; any other value, including
                                    // null, marks it delivered with the code.
                                    if (deliveryOtpVerified == null || deliveryOtpVerified.intValue() != 1) {
                                        getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                                String.valueOf(pool.getShipmentId()), otp, "delivered");
                                    } else {
                                        // getPackageInfo throws NameNotFoundException when the
                                        // package is absent, so the catch turns the check into
                                        // result false; the flag value 1 only chooses which
                                        // details are returned.
                                        PackageManager packageManager = mContext.getPackageManager();
                                        boolean result;
                                        try {
                                            packageManager.getPackageInfo("com.riyad.softpos", 1);
                                            result = true;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                            result = false;
                                        }
                                        // When the payment app is present the flow continues in
                                        // launchRegistrationStatus and no status is sent from
                                        // here.
                                        if (result) {
                                            launchRegistrationStatus();
                                        } else {
                                            // Requests the "softpos" constants before showing the
                                            // prompt, so they can be loading while the agent
                                            // decides.
                                            getMyPoolVM().getConstantsByCode("softpos");
                                            Context context = mContext;
                                            String message = mContext.getString(R.string.SoftPos_app__not_installed);
                                            String okText = mContext.getString(R.string.yes);
                                            String cancelText = mContext.getString(R.string.no);
                                            // The action holds this presenter and runs only when
                                            // the agent taps Yes; No just closes the dialog.
                                            SoftPosInstallAction action = new SoftPosInstallAction(OrderDetailsPresenter.this);
                                            Dialog actionDialog = new Dialog(context);
                                            Window window = actionDialog.getWindow();
                                            if (window != null) {
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            actionDialog.setContentView(R.layout.dialog_actions);
                                            TextView messageBody = (TextView) actionDialog.findViewById(R.id.message_body);
                                            ImageView icon = (ImageView) actionDialog.findViewById(R.id.actionIcon);
                                            Button okButton = (Button) actionDialog.findViewById(R.id.ok_button);
                                            Button cancelButton = (Button) actionDialog.findViewById(R.id.cancel_button);
                                            icon.setImageResource(R.drawable.assign_order);
                                            messageBody.setText(message);
                                            okButton.setText(okText);
                                            cancelButton.setText(cancelText);
                                            okButton.setOnClickListener(new DialogActionListener(actionDialog, action));
                                            cancelButton.setOnClickListener(new DismissDialogClickListener(actionDialog));
                                            actionDialog.show();
                                        }
                                    }
                                }
                            } else {
                                // With no terminal id the agent is told so and no request is made.
                                Context context = mContext;
                                String message = context.getString(R.string.no_terminal_id);
                                String infoTitle = context.getString(R.string.info);
                                Dialog infoDialog = new Dialog(context);
                                Window window = infoDialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                infoDialog.setContentView(R.layout.dialog_message_layout);
                                TextView messageBody = (TextView) infoDialog.findViewById(R.id.message_body);
                                ((TextView) infoDialog.findViewById(R.id.title)).setText(infoTitle);
                                messageBody.setText(message);
                                Button okButton = (Button) infoDialog.findViewById(R.id.ok_button);
                                okButton.setOnClickListener(new DismissOkClickListener(infoDialog, NoOpAction.INSTANCE));
                                infoDialog.show();
                            }
                        } else {
                            // No panel is visible: all three payment flags are cleared and the
                            // agent is asked to choose a payment method.
                            cardPaymentSelected = false;
                            isLoaded = false;
                            cashSelected = false;
                            Context context = mContext;
                            String message = context.getString(R.string.choose_payment_method);
                            String infoTitle = context.getString(R.string.info);
                            Dialog infoDialog = new Dialog(context);
                            Window window = infoDialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            infoDialog.setContentView(R.layout.dialog_message_layout);
                            TextView messageBody = (TextView) infoDialog.findViewById(R.id.message_body);
                            ((TextView) infoDialog.findViewById(R.id.title)).setText(infoTitle);
                            messageBody.setText(message);
                            Button okButton = (Button) infoDialog.findViewById(R.id.ok_button);
                            okButton.setOnClickListener(new DismissOkClickListener(infoDialog, NoOpAction.INSTANCE));
                            infoDialog.show();
                        }
                        // Reached after any panel branch, whether or not a request was sent.
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Callers should pair this with hideProgress, because the listener is only told false when
     * hideProgress runs.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressListener.invoke(Boolean.TRUE);
    }
}
