/*
 * Shows one shipment's details and drives the dialog that moves it to its next delivery status.
 * showOrderActionDialog works out two flags from the shipment passed in and from the static
 * currentOrder, then opens an OTP dialog. That dialog's handler reads the entered code and which
 * payment marker view is visible, sets cashMode, isActionInProgress and isApproved, and then
 * either calls a getPool() status update or shows an info dialog. The launch methods send actions
 * to an external payment app through a chooser, using request codes from AppConstants.
 * currentOrder is static, so every instance shares it through Companion, and amount must hold a
 * numeric string before the dialog opens.
 */
package com.solsato.zalsavio.plus.features.view.order.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import app.settings.ApiProvider;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.otp.dialog.DialogFactory;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.constants.AppConstants;
import api.response.BaseFragment;
import app.shipment.model.Shipment;
import app.order.ui.adapter.NotesAdapter;
import app.order.details.OpenLinkAction;
import app.pool.view.BusRouteRepository;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import app.main.handlers.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Acts as the map callback target as well as the screen fragment. Marker clicks are consumed and
 * map readiness does nothing beyond its null check.
 */
public class ViewOrderDetailsFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Holds the static accessors for currentOrder. Kotlin callers reach the shared shipment
     * through it.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Static, so a shipment set by one instance is seen by all. The OTP handler reads its OTP and
     * cash flags rather than those of the order passed to showOrderActionDialog, so callers should
     * set it to the same shipment first.
     */
    public static Shipment currentOrder = new Shipment();
    /**
     * Read through getWhatsAppModels, which throws while this is still null.
     */
    public ChatViewModel whatsAppModels;
    /**
     * Set by the OTP handler from the payment marker that was visible. It is true only on the
     * view16 branch.
     */
    public boolean cashMode;
    /**
     * Set true only on the view18 branch, and reset on the view16, view20 and no-marker branches.
     * The view15 branch leaves it unchanged.
     */
    public boolean isActionInProgress;
    /**
     * Set true only on the view20 branch, and reset on every other branch except view18.
     */
    public boolean isApproved;
    public ImageView logoImage;
    public TextView customerNameView;
    public TextView addressView;
    public TextView amountText;
    public View separator;
    public TextView customerValue;
    public Button nextStepBtn;
    public Button mapBtn;
    public NotesAdapter itemsAdapter;
    public CardView receiptCard;
    public TextView bulletsText;
    public CardView firstCard;
    public RecyclerView itemsRecycler;
    /**
     * Taken from ApiProvider once, when the fragment is constructed.
     */
    public final BusRouteRepository orderFactory = ApiProvider.provideSessionApi();
    public final ChatViewModelFactory orderInfo = ApiProvider.provideProfileApi();
    /**
     * Filled with the shipment id as text when the OTP handler runs.
     */
    public String orderId = "";
    /**
     * Parsed with Double.parseDouble in showOrderActionDialog, so the empty default throws
     * NumberFormatException unless setAmount stores a number first.
     */
    public String amount = "";

    /**
     * Asks the external payment app to register this device, passing the session terminal id and a
     * fixed platform value. The chooser lets the user pick the handling app. The result comes back
     * to this fragment under REGISTRATION_REQUEST_CODE.
     */
    public final void launchRegistrationIntent() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION");

        intent.setType("text/plain");
        intent.putExtra("TRSM_ID", getUserSession().getTerminalId());
        intent.putExtra("TMS_PLATFORM", "Ascert");
        Intent chooser = Intent.createChooser(intent, null);
        Number i = AppConstants.REGISTRATION_REQUEST_CODE;
        // Throws if the constant is null, before any activity is started.
        Intrinsics.checkNotNullExpressionValue(i, "REGISTRATION_REQUEST_CODE");
        startActivityForResult(chooser, i.intValue());
    }

    /**
     * Returning true marks the marker click as handled, so the map skips its default reaction such
     * as showing the info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) { return true;}

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
    }

    
    /**
     * Acts as a late-initialised getter. It throws UninitializedPropertyAccessException while the
     * field is null, so the final return null is never reached.
     */
    public final ChatViewModel getWhatsAppModels() {
        ChatViewModel chatViewModel = this.whatsAppModels;
        if (chatViewModel != null) {
            return chatViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("whatsAppModels");
        return null;
    }

    
    /**
     * Rejects null. The stored text is parsed later as a double, so it should be numeric, for
     * example "25.5".
     */
    public final void setAmount(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.amount = str;
    }

    /**
     * Builds the OTP action dialog for a shipment and wires its confirm handler. The dialog's mode
     * depends on two flags worked out here, isEligibleForCod and cash.
     */
    public final void showOrderActionDialog(Shipment order) {
        Intrinsics.checkNotNullParameter(order, "pool");

        // Eligible only when the status is "confirmed" or the collect amount is exactly 0.0, and
        // in addition requireDispatch is 1, or it is 0 with a zero amount. For example,
        // "dispatched" with amount 0.0 and requireDispatch 0 gives true, while "confirmed" with
        // amount 15.0 and requireDispatch 0 gives false. A null amount never equals 0.0F.
        boolean isEligibleForCod = Intrinsics.areEqual(order.getStatusNameEn(), "confirmed") || Intrinsics.areEqual(order.getCollectAmount(), 0.0F)
                ? (order.getRequireDispatch() != null && order.getRequireDispatch() == 1 || (order.getRequireDispatch() != null
                && order.getRequireDispatch() == 0 && Intrinsics.areEqual(order.getCollectAmount(), 0.0F)))
                : false;

        // The third argument is only a label text passed along to AppUtils.
        String title = AppUtils.getLocalizedString(this, R.string.validate, "context!!.getString(R.string.validate)");
        Context context = getContext();
        // Throws when the fragment has no context, for example once detached, before any dialog is
        // built.
        Intrinsics.checkNotNull(context);
        // Gives three lines, for example "<order id label> B123", "<customer label>: receiver
        // name", "<source label>: sender name". The bill reference and the two names come from the
        // order argument.
        String valueOf = "" + context.getString(R.string.order_id_msg) + " " + order.getBillReferenceNo() + "\n" + context.getString(
                R.string.customer_name) + ": " + order.getReceiverFullName() + "\n" + context.getString(
                R.string.source) + ": " + order.getSenderFullName();


        // Starts true unless amount is positive and the status is "delivered". For amount "0" it
        // is always true, and for "10" with status "delivered" it is false.
        boolean cash = !(Double.parseDouble(this.amount) > 0.0d) || !Intrinsics.areEqual(order.getStatusNameEn(), "delivered");
        // Forced to false for a dispatched order whose currentOrder needs no OTP upon delivery, or
        // for a confirmed order that requires dispatch when currentOrder needs no OTP before
        // dispatch. Otherwise the value from the previous line stands.
        cash = (Intrinsics.areEqual(order.getStatusNameEn(), "dispatched") && currentOrder.getRequireOtpUponDelivery() != null && currentOrder.getRequireOtpUponDelivery() == 0)
                || (Intrinsics.areEqual(order.getStatusNameEn(), "confirmed") && order.getRequireDispatch() != null && order.getRequireDispatch() == 1
                && currentOrder.getRequireOtpBeforeDispatch() != null && currentOrder.getRequireOtpBeforeDispatch() == 0)
                ? false
                : cash;

        // Confirm callback that receives the shown Dialog and always returns Unit. It reads the
        // dialog's views, so it only works on the layout that showOtpActionDialog inflates.
        class OtpActionHandler extends Lambda implements Function1 {
            OtpActionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                Dialog $this$showOtpActionDialog = (Dialog) p1;

                // The six OTP digits are collected into one builder
                StringBuilder otpBuilder = new StringBuilder();
                otpBuilder.append("");
                // The calls run inside out, starting from the otp1 field. Each appendOtpDigit call
                // gets the builder and the id of the next field and returns an EditText for the
                // outer call, ending at otp6 before buildOtpCode produces the code text.
                String otp = AppUtils.buildOtpCode((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) $this$showOtpActionDialog.findViewById(R.id.otp1), otpBuilder, $this$showOtpActionDialog, R.id.otp2), otpBuilder, $this$showOtpActionDialog, R.id.otp3), otpBuilder, $this$showOtpActionDialog, R.id.otp4), otpBuilder, $this$showOtpActionDialog, R.id.otp5), otpBuilder, $this$showOtpActionDialog, R.id.otp6), otpBuilder);
                ViewOrderDetailsFragment.this.orderId = String.valueOf(order.getShipmentId());
                // Writes shared state on MyPoolFragment. A "confirmed" order moves to
                // "dispatched", and any other status moves to "delivered". The next line reads the
                // value back.
                MyPoolFragment.Companion.setFilterQuery(Intrinsics.areEqual(order.getStatusNameEn(), "confirmed") ? "dispatched" : "delivered");
                // Direct path. It is taken when the order was confirmed or has nothing to collect,
                // and it skips all payment marker handling.
                if (Intrinsics.areEqual(MyPoolFragment.filterQuery, "dispatched") || Intrinsics.areEqual(order.getCollectAmount(), 0.0F)) {
                    Integer requireDispatch = order.getRequireDispatch();
                    if (requireDispatch != null && requireDispatch == 1
                            || requireDispatch != null && requireDispatch == 0 && Intrinsics.areEqual(order.getCollectAmount(), 0.0F)) {
                        // Here requireDispatch is known to be non-null and either 1 or 0. With 1
                        // the target status from filterQuery is used. With 0, which only gets here
                        // with a zero amount, the status is forced to "delivered".
                        if (requireDispatch != 0) {
                            ViewOrderDetailsFragment.this.getPool().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), String.valueOf(order.getShipmentId()), otp, MyPoolFragment.filterQuery);
                        } else {
                            ViewOrderDetailsFragment.this.getPool().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                        }
                        return Unit.INSTANCE;
                    }
                }

                // Visibility 0 is View.VISIBLE. The marker views are checked in the order view15,
                // view16, view18, view20, so the first visible one decides the branch.
                boolean isCheckboxSelected = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view15, "view15") == 0;

                if (isCheckboxSelected) {
                    ViewOrderDetailsFragment.this.cashMode = false;
                    ViewOrderDetailsFragment.this.isApproved = false;
                    CheckBox checkBox = (CheckBox) $this$showOtpActionDialog.findViewById(R.id.disclaimerCheckbox);
                    Boolean isChecked = checkBox == null ? null : checkBox.isChecked();
                    // Throws if the dialog has no disclaimerCheckbox. Without this check the null
                    // could not be unboxed safely on the next line.
                    Intrinsics.checkNotNull(isChecked);
                    if (isChecked) {
                        // The choice between an OTP status update and a direct deliverShipment
                        // call depends on currentOrder, not on the order argument.
                        Integer requireOtpUponDelivery = currentOrder.getRequireOtpUponDelivery();
                        if (requireOtpUponDelivery != null && requireOtpUponDelivery == 1) {
                            ViewOrderDetailsFragment.this.getPool().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), String.valueOf(order.getShipmentId()), otp, MyPoolFragment.filterQuery);
                        } else {
                            // Sends an empty third argument, because no code is needed on this
                            // path.
                            ViewOrderDetailsFragment.this.getScanItemsViewModel().deliverShipment(String.valueOf(currentOrder.getShipmentId()), String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), "");
                        }
                    } else {
                        // Unticked disclaimer: only an info message is shown and no status call is
                        // made. The message text itself is built inside AppUtils.getDialogMessage.
                        Context context = $this$showOtpActionDialog.getContext();
                        String message = AppUtils.getDialogMessage(context, "context", $this$showOtpActionDialog, R.string.check_disckaimer_msg, "context.getString(R.string.check_disckaimer_msg)", context, "context", "setMessage");
                        String title = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                        CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                        Dialog messageDialog = new Dialog(context);
                        TextView messageView = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        Button okButton = (Button) messageDialog.findViewById(R.id.ok_button);
                        okButton.setOnClickListener(new DismissOkClickListener(messageDialog, onOk));
                        messageDialog.show();
                    }
                } else {
                    // view16 visible: cash-mode branch. It always submits the OTP update with the
                    // target status taken from filterQuery.
                    boolean isDelivered = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view16, "view16") == 0;

                    if (isDelivered) {
                        ViewOrderDetailsFragment.this.cashMode = true;
                        ViewOrderDetailsFragment.this.isActionInProgress = false;
                        ViewOrderDetailsFragment.this.isApproved = false;
                        ViewOrderDetailsFragment.this.getPool().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), String.valueOf(order.getShipmentId()), otp, MyPoolFragment.filterQuery);
                    } else {
                        boolean isOnRoute = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view18, "view18") == 0;

                        if (isOnRoute) {
                            ViewOrderDetailsFragment.this.cashMode = false;
                            ViewOrderDetailsFragment.this.isActionInProgress = true;
                            // The action depends on the displayed label of textView19. "RESEND"
                            // asks for the SMS again, and "OK" sends a bulk update to "delivered".
                            // Any other label makes no call, although the flags have already been
                            // changed.
                            if (Intrinsics.areEqual(((TextView) $this$showOtpActionDialog.findViewById(R.id.textView19)).getText(), "RESEND")) {
                                ViewOrderDetailsFragment.this.getPool().resendPodSms(String.valueOf(order.getShipmentId()));
                            } else if (Intrinsics.areEqual(((TextView) $this$showOtpActionDialog.findViewById(R.id.textView19)).getText(), "OK")) {
                                ViewOrderDetailsFragment.this.getPool().updateStatusBulk(String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                            }
                        } else {
                            // view20 visible: card-terminal branch. It first needs a terminal id
                            // in the user session.
                            boolean isBulk = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view20, "view20") == 0;

                            if (isBulk) {
                                ViewOrderDetailsFragment.this.cashMode = false;
                                ViewOrderDetailsFragment.this.isActionInProgress = false;
                                ViewOrderDetailsFragment.this.isApproved = true;
                                String i2 = ViewOrderDetailsFragment.this.getUserSession().getTerminalId();
                                // A null, empty or whitespace-only terminal id stops here with an
                                // info dialog, so no status change happens.
                                if (i2 == null || StringsKt.isBlank(i2)) {
                                    Context context2 = $this$showOtpActionDialog.getContext();
                                    String message2 = AppUtils.getDialogMessage(context2, "context", $this$showOtpActionDialog, R.string.no_terminal_id, "context.getString(R.string.no_terminal_id)", context2, "context", "setMessage");
                                    String title2 = context2.getString(R.string.info);
                                    Intrinsics.checkNotNullExpressionValue(title2, "context.getString(R.string.info)");
                                    CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                                    Dialog messageDialog = new Dialog(context2);
                                    TextView messageView = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                            R.layout.dialog_message_layout, R.id.message_body);
                                    ((TextView) messageDialog.findViewById(R.id.title)).setText(title2);
                                    messageView.setText(message2);
                                    Button okButton = (Button) messageDialog.findViewById(R.id.ok_button);
                                    okButton.setOnClickListener(new DismissOkClickListener(messageDialog, onOk));
                                    messageDialog.show();
                                }else if (currentOrder.getIsCashCollected() != null && currentOrder.getIsCashCollected() == 0
                                        && Intrinsics.areEqual(((TextView) $this$showOtpActionDialog.findViewById(R.id.textView19)).getText(), "POS")){
                                    // With the delivery OTP already verified the payment app is
                                    // needed. Otherwise the OTP update to "delivered" is sent
                                    // instead.
                                    if (currentOrder.getDeliveryOtpVerified() != null && currentOrder.getDeliveryOtpVerified() == 1) {
                                                Context context = ViewOrderDetailsFragment.this.getActivity();
                                                Intrinsics.checkNotNull(context);
                                                Intrinsics.checkNotNullExpressionValue(context, "activity!!");
                                                PackageManager pm = context.getPackageManager();
                                                boolean app_installed;
                                                try {
                                                    // getPackageInfo throws NameNotFoundException when
                                                    // the package is absent, and that exception is the
                                                    // signal used to set app_installed.
                                                    pm.getPackageInfo("com.riyad.softpos", PackageManager.GET_ACTIVITIES);
                                                    app_installed = true;
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    e.printStackTrace();
                                                    app_installed = false;
                                                }
                                                if (app_installed) {
                                                    ViewOrderDetailsFragment.this.launchSoftPosApp();
                                                } else {
                                                    // Requests the constants stored under "softpos"
                                                    // before asking the user. The yes button then runs
                                                    // OpenLinkAction for this fragment, and no just
                                                    // dismisses the dialog.
                                                    ViewOrderDetailsFragment.this.getPool().getConstantsByCode("softpos");
                                                    Context context3 = $this$showOtpActionDialog.getContext();
                                                    Intrinsics.checkNotNull(context3);
                                                    Intrinsics.checkNotNullExpressionValue(context3, "context!!");
                                                    String message = ViewOrderDetailsFragment.this.getString(R.string.SoftPos_app__not_installed);
                                                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.SoftPos_app__not_installed)");
                                                    Context context4 = $this$showOtpActionDialog.getContext();
                                                    Intrinsics.checkNotNull(context4);
                                                    String confirmText = context4.getString(R.string.yes);
                                                    Intrinsics.checkNotNullExpressionValue(confirmText, "context!!.getString(R.string.yes)");
                                                    String dismissText = AppUtils.getDialogString($this$showOtpActionDialog, R.string.no, "context!!.getString(R.string.no)");
                                                    OpenLinkAction action = new OpenLinkAction(ViewOrderDetailsFragment.this);
                                                    Dialog actionDialog = new Dialog(context3);
                                                    TextView messageView = (TextView) AppUtils.setupDialog(actionDialog.getWindow(), 0, actionDialog, 1,
                                                            R.layout.dialog_actions, R.id.message_body);
                                                    ImageView actionIcon = (ImageView) actionDialog.findViewById(R.id.actionIcon);
                                                    Button okButton = (Button) actionDialog.findViewById(R.id.ok_button);
                                                    Button cancelButton = (Button) actionDialog.findViewById(R.id.cancel_button);
                                                    actionIcon.setImageResource(R.drawable.assign_order);
                                                    messageView.setText(message);
                                                    okButton.setText(confirmText);
                                                    cancelButton.setText(dismissText);
                                                    okButton.setOnClickListener(new DialogActionListener(actionDialog, action));
                                                    cancelButton.setOnClickListener(new DismissDialogClickListener(actionDialog));
                                                    actionDialog.show();
                                                }
                                    } else {
                                        ViewOrderDetailsFragment.this.getPool().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                                    }
                                } else {
                                    ViewOrderDetailsFragment.this.getPool().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getUserSession().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                                }
                            } else {
                                // No payment marker is visible: all three flags are cleared and
                                // the user is asked to choose a payment method, with no status
                                // call.
                                ViewOrderDetailsFragment.this.cashMode = false;
                                ViewOrderDetailsFragment.this.isActionInProgress = false;
                                ViewOrderDetailsFragment.this.isApproved = false;

                                Context context = $this$showOtpActionDialog.getContext();
                                String message = AppUtils.getDialogMessage(context, "context", $this$showOtpActionDialog, R.string.choose_payment_method, "context.getString(R.string.choose_payment_method)", context, "context", "setMessage");
                                String title = context.getString(R.string.info);
                                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                                CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                                Dialog messageDialog = new Dialog(context);
                                TextView messageView = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                        R.layout.dialog_message_layout, R.id.message_body);
                                ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                                messageView.setText(message);
                                Button okButton = (Button) messageDialog.findViewById(R.id.ok_button);
                                okButton.setOnClickListener(new DismissOkClickListener(messageDialog, onOk));
                                messageDialog.show();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // Passes the message body, title, back label, eligibility, collect amount as text, five
        // payment flags from the order, and cash. A null collect amount becomes the text "null".
        // OtpActionHandler runs when the user confirms.
        DialogFactory.Companion.showOtpActionDialog(AppUtils.getCheckedContext(this, "context!!"), R.drawable.otp_img, valueOf, title,
                AppUtils.getLocalizedString(this, R.string.back, "context!!.getString(R.string.back)"),
                isEligibleForCod, String.valueOf(order.getCollectAmount()), order.getPodPayment(),
                order.getPosPayment(), order.getCashPayment(), order.getStcpayPayment(),
                order.getSoftposPayment(), cash, new OtpActionHandler());

    }

    

    /**
     * Starts a purchase in the external payment app for currentOrder, not for the order argument
     * of showOrderActionDialog. The amount goes as text, for example 12.5 becomes "12.5" and null
     * becomes "null". The bill reference is sent as ORDER_ID.
     */
    public final void launchPurchaseIntent() {
        Float amountInput = currentOrder.getCollectAmount();
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.PURCHASE");
        intent.putExtra("android.intent.extra.TEXT", String.valueOf(amountInput));
        intent.putExtra("ORDER_ID", currentOrder.getBillReferenceNo());
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, null);
        Number i = AppConstants.PAYMENT_REQUEST_CODE;
        // Throws if the request code constant is null, so no chooser is started.
        Intrinsics.checkNotNullExpressionValue(i, "PAYMENT_REQUEST_CODE");
        startActivityForResult(chooser, i.intValue());
    }

    /**
     * Asks the payment app for the transaction details of the given order id. The result comes
     * back under TRANSACTION_DETAILS_BY_ORDER_ID_CODE.
     */
    public final void launchTransactionDetailsIntent(String orderId) {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.TRANSACTION_DETAILS_BY_ORDER_ID");
        intent.putExtra("ORDER_ID", orderId);
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, null);
        Number i = AppConstants.TRANSACTION_DETAILS_BY_ORDER_ID_CODE;
        Intrinsics.checkNotNullExpressionValue(i, "TRANSACTION_DETAILS_BY_ORDER_ID_CODE");
        startActivityForResult(chooser, i.intValue());
    }

    
    /**
     * The marker parameter in the constructor is ignored. Creating the companion with null, as the
     * static field does, is the only use shown.
     */
    public static final class  Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            /**
             * Returns the shared static shipment and never returns null, unless it was replaced by
             * something other than setPool.
             */
            public final Shipment getPool() {
                return ViewOrderDetailsFragment.currentOrder;
            }

            /**
             * Rejects null. Replacing the value changes what every fragment instance and OTP
             * handler reads from currentOrder.
             */
            public final void setPool(Shipment value) {
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                ViewOrderDetailsFragment.currentOrder = value;
            }
    }
}
