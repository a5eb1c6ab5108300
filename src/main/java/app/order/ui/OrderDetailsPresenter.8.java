/*
 * Routes a shipment's next step on the order-details screen and runs the payment confirmation for
 * finished orders. handlePoolAction checks the shipment status and its OTP flags, then calls
 * showPoolActions, hands the shipment to advanceOrderStatus, or opens a payment-options dialog for
 * delivered or OTP-verified orders with a positive amount. The dialog's confirm callback works out
 * which payment option view is visible and sets the cardPaymentSelected, isLoaded and cashSelected
 * flags. It stores the shipment id in bookingId, then posts a POS deposit, starts a card sale on
 * the MPOS terminal, or passes the current order to advanceOrderStatus. amountText and currency
 * are shared state that is read when the dialog is confirmed, so both must hold usable values
 * first. The remaining methods draw a labelled map marker, launch a registration-status chooser
 * for a result, and expose late-set views and view models through getters that throw while the
 * field is null.
 */
package app.order.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionType;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import app.util.AppUtils;
import app.constants.AppConstants;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogFactory;
import app.settings.SharedPrefs;
import app.shipment.model.Shipment;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.profile.viewmodel.ChallengeViewModel;
import app.profile.viewmodel.ProfileViewModel;
import app.scan.items.ScanItemsViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import kotlin.Unit;

/**
 * Presenter for managing order details.
 */
public class OrderDetailsPresenter implements d.d.a.b.j.d_2, d.d.a.b.j.b_2.d_2 {
    /**
     * Static, so a single value is shared by every instance of the presenter.
     */
    public static boolean isActive;
    /**
     * Set by the payment dialog's confirm action. cardPaymentSelected starts a terminal sale, and
     * isLoaded decides whether getAgentHistory runs.
     */
    public boolean cardPaymentSelected;
    public boolean isLoaded;
    /**
     * Cleared by the cash, card and third payment branches of the confirm callback; the callback
     * never sets it to true.
     */
    public boolean cashSelected;
    /**
     * Not to be confused with bookingId, which is the field the confirm callback fills from
     * shipment.getShipmentId().
     */
    public String shipmentId;
    public Location lastLocation;
    public final Context context;
    public final MainActivity activity;
    public final Function0<Unit> onRetry;
    public final BusRouteRepository actionRequester;
    public final ChatViewModelFactory locationRepository;
    public final ScanItemsViewModelFactory notificationSettings;
    public String currentLanguage;
    /**
     * Inserted twice into the deposit XML, as both currency attributes of the Amounts element, so
     * it should be set before a payment is confirmed.
     */
    public String currency;
    public final SharedPrefs agentInfo;
    /**
     * Holds the id of the shipment last confirmed in the payment dialog; depositByPos and
     * getAgentHistory take it as the shipment argument.
     */
    public String bookingId;
    /**
     * Parsed with Double.parseDouble and Float.parseFloat on the payment path, so it must hold a
     * numeric string such as "12.5" by the time a delivered or otp_verified shipment is handled.
     */
    public String amountText;
    public ConstraintLayout batchScrollView;
    public ProgressDialog progressDialog;
    public ProfileViewModel profileVM;
    /**
     * ViewModel for managing challenges.
     */
    public ChallengeViewModel challengeVM;
    public GeneralPoolViewModel orderRepository;
    public MyPoolViewModel myPoolVM;
    public ChatViewModel liveBusPoller;
    public ScanItemsViewModel scanItemsVM;
    public d.d.a.b.i.a locationProvider;
    public TextView customerNameText;
    public ImageView senderwhatsAppTextView;
    public ImageView callTextView;
    public TextView dateText;
    public TextView addressText;
    public ImageView actionIcon;
    public TextView bulletsText;
    public TextView commissionText;
    public TextView titleText;
    public Button actionButton;
    public NestedScrollView scrollView;
    public ImageView logoImageView;
    /**
     * The card-payment path shows or hides this and progressTV, and throws
     * UninitializedPropertyAccessException if either is still null at that point.
     */
    public ProgressBar progressBar;
    public TextView progressTV;
    public Handler refreshMypoolHandler;
    public final ShipmentDetailsRunnable locationUpdateRunnable;

    /**
     * Dispatches on shipment.getStatus(): confirmed and dispatched shipments go through an OTP
     * check, delivered and otp_verified shipments with a positive amount get the payment dialog,
     * and any other status returns without doing anything.
     */
    public final void handlePoolAction(Shipment shipment) {
        // A null shipment fails here with an exception before any status is read.
        Intrinsics.checkNotNullParameter(shipment, "pool");
        if (Intrinsics.areEqual(shipment.getStatus(), "confirmed")) {
            Integer requireOtpBeforeDispatch = shipment.getRequireOtpBeforeDispatch();
            // For a confirmed shipment, requireOtpBeforeDispatch of 0 skips the OTP and falls
            // through to advanceOrderStatus. A value of 1 always calls showPoolActions. Null or
            // any other value calls showPoolActions unless dispatchOtpVerified is exactly 1, in
            // which case it falls through as well.
            if (requireOtpBeforeDispatch == null || requireOtpBeforeDispatch.intValue() != 0) {
                Integer requireOtpBeforeDispatch2 = shipment.getRequireOtpBeforeDispatch();
                if (requireOtpBeforeDispatch2 != null && requireOtpBeforeDispatch2.intValue() == 1) {
                    showPoolActions(shipment);
                    return;
                } else {
                    Integer dispatchOtpVerified = shipment.getDispatchOtpVerified();
                    if (dispatchOtpVerified == null || dispatchOtpVerified.intValue() != 1) {
                        showPoolActions(shipment);
                        return;
                    }
                }
            }
        } else if (Intrinsics.areEqual(shipment.getStatus(), "dispatched")) {
            Integer requireOtpUponDelivery = shipment.getRequireOtpUponDelivery();
            // For a dispatched shipment, requireOtpUponDelivery of 0 falls through to
            // advanceOrderStatus. Null or any other value calls showPoolActions unless
            // deliveryOtpVerified is exactly 1.
            if (requireOtpUponDelivery == null || requireOtpUponDelivery.intValue() != 0) {
                Integer deliveryOtpVerified = shipment.getDeliveryOtpVerified();
                if (deliveryOtpVerified == null || deliveryOtpVerified.intValue() != 1) {
                    showPoolActions(shipment);
                    return;
                }
            }
        } else {
            // The status test short-circuits, so amountText is parsed only for delivered or
            // otp_verified shipments. An amount of "0" or "-5" returns here with no dialog, and a
            // non-numeric amountText throws NumberFormatException.
            if (!(Intrinsics.areEqual(shipment.getStatus(), "delivered") || Intrinsics.areEqual(shipment.getStatus(), "otp_verified"))
                    || !(Double.parseDouble(amountText) > 0.0d)) {
                return;
            }
            // This branch only handles delivered or otp_verified, so the confirmed test is false
            // here and isCollect comes down to whether getHold() equals 0.0f.
            boolean isCollect = Intrinsics.areEqual(shipment.getStatus(), "confirmed") || Intrinsics.areEqual(shipment.getHold(), 0.0f);
            String string = AppUtils.getString(context, R.string.validate, "mContext!!.getString(R.string.validate)");
            StringBuilder sb = AppUtils.newBuilder("");
            Context orderContext = context;
            Intrinsics.checkNotNull(orderContext);
            // Builds the dialog's detail text, for example "<order id label> ABC123", a newline,
            // then "<customer name label>: <receiver full name>".
            StringBuilder detailBuilder = sb.append(orderContext.getString(R.string.order_id_msg))
                    .append(' ').append(shipment.getCode()).append('\n');
            Context nameContext = context;
            Intrinsics.checkNotNull(nameContext);
            String detailText = detailBuilder.append(nameContext.getString(R.string.customer_name)).append(": ")
                    .append(shipment.getReceiverFullName()).toString();
            // The amount is known to be positive at this point, so this is false for delivered
            // shipments and true for otp_verified ones.
            boolean removeListForPayment = !(Double.parseDouble(amountText) > 0.0d)
                                           || !Intrinsics.areEqual(shipment.getStatus(), "delivered");
            // Runs before the dialog is built, so the value later passed from getSoftposPayment()
            // is 0 for every shipment reaching this point.
            shipment.setSoftposPayment(0);
            DialogFactory dialogFactory = DialogFactory.instance;
            Context requireContext2 = context;
            Intrinsics.checkNotNull(requireContext2);
            // Confirm callback for the payment-options dialog, invoked with that Dialog as its
            // only argument (arity 1, set by super(1)). It returns Unit.INSTANCE on every path,
            // including the early returns that only show a message.
            final class OtpActionFunction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    Dialog dialog = (Dialog) obj;
                    Intrinsics.checkNotNullParameter(dialog, "$this$showOtpActionDialog");
                    StringBuilder otpBuilder = new StringBuilder();
                    otpBuilder.append("");
                    // Visits the six OTP fields otp1 to otp6 in order, threading one shared
                    // otpBuilder through the AppUtils helpers.
                    String otp = AppUtils.appendTextToString((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) dialog.findViewById(R.id.otp1),
                            otpBuilder, dialog, R.id.otp2), otpBuilder, dialog,
                            R.id.otp3), otpBuilder, dialog, R.id.otp4),
                            otpBuilder, dialog, R.id.otp5), otpBuilder, dialog,
                            R.id.otp6), otpBuilder);
                    Objects.requireNonNull(OrderDetailsPresenter.this);
                    Intrinsics.checkNotNullParameter(otp, "<set-?>");
                    OrderDetailsPresenter orderDetailsPresenter = OrderDetailsPresenter.this;
                    String valueOf = String.valueOf(shipment.getShipmentId());
                    Objects.requireNonNull(orderDetailsPresenter);
                    Intrinsics.checkNotNullParameter(valueOf, "<set-?>");
                    // This is overwritten on every confirmation. depositByPos and
                    // getAgentHistory below read it.
                    orderDetailsPresenter.bookingId = valueOf;
                    // The mapping is confirmed to dispatched and anything else to delivered; with
                    // the statuses that open this dialog, the value set is delivered.
                    MyPoolFragment.Companion.setPoolStatus(Intrinsics.areEqual(shipment.getStatus(), "confirmed") ? "dispatched" :
                            "delivered");
                    Locale locale = Locale.ENGLISH;
                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // locale. For example, amountText "12.5" becomes "12.50".
                    String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
                    // Deposit payload for the cash/POS branch: a PURCHASE transaction with the
                    // formatted amount and AdditionalData "cod". Only the currency and amount vary
                    // from call to call.
                    String xmlData = AppUtils.newBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                                                         "<madaArchives>\n" +
                                                         "   <madaTransactionResult>\n" +
                                                         "      <TransactionType Arabic=\"PURCHASE\" English=\"PURCHASE\" />\n" +
                                                         "      <Amounts ArabicCurrency=\"").append(OrderDetailsPresenter.this.currency)
                                               .append("\" EnglishCurrency=\"").append(OrderDetailsPresenter.this.currency)
                                               .append("\">\n" +
                                                       "         <Amount ArabicName=\"PURCHASE AMOUNT_m\" EnglishName=\"PURCHASE AMOUNT\">")
                                               .append(format)
                                               .append("</Amount>\n" +
                                                       "      </Amounts>\n" +
                                                       "      <AdditionalData>cod</AdditionalData>\n" +
                                                       "   </madaTransactionResult>\n" +
                                                       "</madaArchives>").toString();
                    // The options are tested in a fixed order (view15, then view16, then view20),
                    // and 0 matches View.VISIBLE. Only the first visible option counts, and if
                    // none is visible the last branch asks the user to pick one.
                    if (AppUtils.visibilityOf(dialog, R.id.view15, "view15") == 0) {
                        OrderDetailsPresenter.this.cardPaymentSelected = false;
                        OrderDetailsPresenter orderDetailsPresenter2 = OrderDetailsPresenter.this;
                        orderDetailsPresenter2.isLoaded = false;
                        orderDetailsPresenter2.cashSelected = false;
                        // checkNotNull below throws if the layout has no disclaimerCheckbox,
                        // because the null from the missing view is passed straight through.
                        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.disclaimerCheckbox);
                        Boolean isChecked = checkBox != null ? Boolean.valueOf(checkBox.isChecked()) : null;
                        Intrinsics.checkNotNull(isChecked);
                        // An unchecked disclaimer only shows an info dialog and returns, so no
                        // deposit is posted and no order is passed to advanceOrderStatus.
                        if (!isChecked.booleanValue()) {
                            Context context = OrderDetailsPresenter.this.context;
                            String message = AppUtils.getStringFor(context, R.string.check_disckaimer_msg,
                                    "mContext.getString(R.string.check_disckaimer_msg)", context, "context", "setMessage");
                            String title = context.getString(R.string.info);
                            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                            CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                            // Plain message dialog: a title and a body from dialog_message_layout,
                            // and an OK button bound to CancelDialogFunction.INSTANCE. The same
                            // pattern is repeated for the no-selection and terminal-not-connected
                            // messages.
                            Dialog messageDialog = new Dialog(context);
                            TextView messageView = (TextView) AppUtils.setUpDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                    R.layout.dialog_message_layout, R.id.message_body);
                            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                            messageView.setText(message);
                            AppUtils.bindButtonAndShow(messageDialog, onOk, (Button) messageDialog.findViewById(R.id.ok_button));
                            return Unit.INSTANCE;
                        } else {
                            // Posts the deposit with the agent's user id, the bookingId set above
                            // and the PURCHASE XML. Because cardPaymentSelected is false,
                            // execution then reaches advanceOrderStatus at the end.
                            OrderDetailsPresenter.this.getMyPoolVM().depositByPos(String.valueOf(OrderDetailsPresenter.this.agentInfo.getUserId()), OrderDetailsPresenter.this.bookingId, xmlData);
                        }
                    } else if (AppUtils.visibilityOf(dialog, R.id.view16, "view16") == 0) {
                        OrderDetailsPresenter orderDetailsPresenter3 = OrderDetailsPresenter.this;
                        orderDetailsPresenter3.isLoaded = false;
                        // The only branch that sets cardPaymentSelected to true, which sends
                        // execution into the terminal sale below.
                        orderDetailsPresenter3.cardPaymentSelected = true;
                        orderDetailsPresenter3.cashSelected = false;
                    } else if (AppUtils.visibilityOf(dialog, R.id.view20, "view20") == 0) {
                        OrderDetailsPresenter orderDetailsPresenter4 = OrderDetailsPresenter.this;
                        orderDetailsPresenter4.isLoaded = false;
                        // Leaves every flag false, so this option goes straight to
                        // advanceOrderStatus with no deposit and no terminal sale.
                        orderDetailsPresenter4.cardPaymentSelected = false;
                        orderDetailsPresenter4.cashSelected = false;
                    } else {
                        // Unlike the other branches, this one does not touch isLoaded or
                        // cashSelected before returning.
                        OrderDetailsPresenter.this.cardPaymentSelected = false;
                        Context context2 = dialog.getContext();
                        String message = AppUtils.getDialogString(context2, "context", dialog, R.string.choose_payment_method,
                                "context.getString(R.string.choose_payment_method)", context2, "context", "setMessage");
                        String title = context2.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                        CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                        Dialog messageDialog = new Dialog(context2);
                        TextView messageView = (TextView) AppUtils.setUpDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        AppUtils.bindButtonAndShow(messageDialog, onOk, (Button) messageDialog.findViewById(R.id.ok_button));
                        return Unit.INSTANCE;
                    }
                    // Every branch above either sets isLoaded to false or returns early when
                    // nothing was selected.
                    if (OrderDetailsPresenter.this.isLoaded) {
                        MyPoolViewModel myPoolViewModel = OrderDetailsPresenter.this.getMyPoolVM();
                        String agentId = String.valueOf(OrderDetailsPresenter.this.agentInfo.getUserId());
                        String currentShipmentId = OrderDetailsPresenter.this.bookingId;
                        Intrinsics.checkNotNullParameter(agentId, "agentID");
                        Intrinsics.checkNotNullParameter(currentShipmentId, "shipmentID");
                        myPoolViewModel.myPoolCase.getAgentHistory(agentId, currentShipmentId);
                    }
                    OrderDetailsPresenter self = OrderDetailsPresenter.this;
                    if (self.cardPaymentSelected) {
                        // The MPOS service is looked up with the dialog's context here, but with
                        // the presenter's context when the transaction is started.
                        if (!MPOSService.getInstance(dialog.getContext()).isDeviceConnected()) {
                            Context ctx = OrderDetailsPresenter.this.context;
                            Intrinsics.checkNotNull(ctx);
                            String message = AppUtils.getStringFor(OrderDetailsPresenter.this.context, R.string.pos_not_conncted,
                                    "mContext.getString(R.string.pos_not_conncted)", ctx, "context", "setMessage");
                            String title = ctx.getString(R.string.info);
                            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                            CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                            Dialog messageDialog = new Dialog(ctx);
                            TextView messageView = (TextView) AppUtils.setUpDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                    R.layout.dialog_message_layout, R.id.message_body);
                            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                            messageView.setText(message);
                            AppUtils.bindButtonAndShow(messageDialog, onOk, (Button) messageDialog.findViewById(R.id.ok_button));
                            // Hides the progress views with 8 (View.GONE). A still-null
                            // progressBar or progressTV throws
                            // UninitializedPropertyAccessException instead of returning.
                            ProgressBar progressBar = OrderDetailsPresenter.this.progressBar;
                            if (progressBar != null) {
                                progressBar.setVisibility(8);
                                TextView textView2 = OrderDetailsPresenter.this.progressTV;
                                if (textView2 != null) {
                                    textView2.setVisibility(8);
                                    // No POS terminal to pay on, so no transaction is started
                                    return Unit.INSTANCE;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("progressTV");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                                throw null;
                            }
                        }
                        // Shows the progress views with 0 (View.VISIBLE) before starting the sale;
                        // both must already be assigned, or the same exception is thrown.
                        ProgressBar progressBar2 = OrderDetailsPresenter.this.progressBar;
                        if (progressBar2 != null) {
                            progressBar2.setVisibility(0);
                            TextView textView3 = OrderDetailsPresenter.this.progressTV;
                            if (textView3 != null) {
                                textView3.setVisibility(0);
                                // The callback is built from this presenter and passed to
                                // startTransaction below.
                                PaymentServiceCallback callback = new PaymentServiceCallback(OrderDetailsPresenter.this);
                                TransactionRequest transactionRequest = new TransactionRequest();
                                transactionRequest.setTransactionType(TransactionType.SALE);
                                String format2 = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1));
                                Intrinsics.checkNotNullExpressionValue(format2, "format(locale, this, *args)");
                                transactionRequest.setTransactionAmount(format2);
                                transactionRequest.setRrn(null);
                                // Debug logging of the formatted amount and the raw amountText
                                // under two fixed tags.
                                Log.d("test0087", String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1)));
                                Log.d("test00871", OrderDetailsPresenter.this.amountText.toString());
                                // Request template with empty elements; only Command and Amount
                                // are filled in below, and PrintFlag stays 01.
                                String xmlRequest = "<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>";
                                Intrinsics.checkNotNullParameter("<Command></Command>", "pattern");
                                Pattern compile = Pattern.compile("<Command></Command>");
                                Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                                Intrinsics.checkNotNullParameter(compile, "nativePattern");
                                Intrinsics.checkNotNullParameter(xmlRequest, "input");
                                String transactionType = AppUtils.newBuilder("<Command>").append(TransactionType.SALE.name())
                                                                 .append("</Command>").toString();
                                Intrinsics.checkNotNullParameter(transactionType, "replacement");
                                // The pattern has no regex metacharacters and appears once in the
                                // template, so this swaps in "<Command>SALE</Command>" exactly
                                // once.
                                String replacedXml = compile.matcher(xmlRequest).replaceAll(transactionType);
                                Intrinsics.checkNotNullExpressionValue(replacedXml, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                                StringBuilder amountBuilder = AppUtils.newBuilder("<Amount>");
                                String amountValue = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1));
                                Intrinsics.checkNotNullExpressionValue(amountValue, "format(locale, this, *args)");
                                // For amountText "12.5" this yields "<Amount>12.50</Amount>". The
                                // replacement has no $ or backslash, so replaceAll inserts it
                                // literally.
                                String amountXml = amountBuilder.append(amountValue).append("</Amount>").toString();
                                Intrinsics.checkNotNullParameter("<Amount></Amount>", "pattern");
                                Pattern amountPattern = Pattern.compile("<Amount></Amount>");
                                Intrinsics.checkNotNullExpressionValue(amountPattern, "compile(pattern)");
                                Intrinsics.checkNotNullParameter(amountPattern, "nativePattern");
                                Intrinsics.checkNotNullParameter(replacedXml, "input");
                                Intrinsics.checkNotNullParameter(amountXml, "replacement");
                                String finalXml = amountPattern.matcher(replacedXml).replaceAll(amountXml);
                                Intrinsics.checkNotNullExpressionValue(finalXml, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                                // Starts the sale with the filled-in XML string; the result is
                                // delivered to the PaymentServiceCallback created above.
                                MPOSService.getInstance(OrderDetailsPresenter.this.context).startTransaction(finalXml, callback);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("progressTV");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                    } else {
                        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.Companion;
                        // Reads the static ViewOrderDetailsFragment.currentOrder rather than the
                        // shipment this dialog was opened for.
                        self.advanceOrderStatus(ViewOrderDetailsFragment.currentOrder);
                    }
                    return Unit.INSTANCE;
                }

                public OtpActionFunction() {
                    super(1);
                }
            }
            // Passes the hold as a string, along with the collect amount and each payment-method
            // amount, the isCollect and removeListForPayment flags, and a new OtpActionFunction as
            // the confirm action.
            dialogFactory.showPaymentOptionsDialog(requireContext2, R.drawable.otp_img, detailText, string, AppUtils.getString(context,
                    R.string.back, "mContext!!.getString(R.string.back)"), isCollect, String.valueOf(shipment.getHold()), shipment.getCollectAmount(),
                    shipment.getPosPayment(), shipment.getCashPayment(), shipment.getStcpayPayment(), shipment.getSoftposPayment(),
                    removeListForPayment, new OtpActionFunction());
            return;
        }
        // Reached by confirmed shipments that pass the dispatch OTP check, and by dispatched
        // shipments that pass the delivery OTP check.
        advanceOrderStatus(shipment);
    }

    /**
     * Renders the map_marker drawable at its intrinsic size into a new bitmap, then draws the text
     * in white on top. Bitmap.createBitmap rejects non-positive sizes, so a drawable without an
     * intrinsic size would throw.
     */
    public final Bitmap createMarkerBitmap(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "text");
        Drawable drawable = context.getResources().getDrawable(R.drawable.map_marker, context.getTheme());
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        Paint paint = new Paint();
        // Works out to 10 dp in pixels; for example, a display density of 3.0 gives a text size of
        // 30 px.
        paint.setTextSize((20 * context.getResources().getDisplayMetrics().density) / 2);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        // Integer arithmetic places the text's start at seven-seventeenths of the width, with its
        // baseline at half the height. For example, a 68 x 80 bitmap puts the text at x 28, y 40.
        // The second Canvas draws onto the same bitmap as the first.
        new Canvas(bitmapCreateBitmap).drawText(str, (bitmapCreateBitmap.getWidth() * 7) / 17, bitmapCreateBitmap.getHeight() / 2, paint);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "bitmap");
        return bitmapCreateBitmap;
    }

    /**
     * Sends an implicit intent with the registration-status action and a text/plain type through a
     * chooser with no title, so the user picks the handling app.
     */
    public final void launchRegistrationStatus() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION_STATUS");
        intent.setType("text/plain");
        Intent intentCreateChooser = Intent.createChooser(intent, null);
        MainActivity activity = this.activity;
        Number numberValueOf = AppConstants.FETCH_REGISTRATION_DETAILS;
        Intrinsics.checkNotNullExpressionValue(numberValueOf, "FETCH_REGISTRATION_DETAILS");
        // The request code comes from AppConstants.FETCH_REGISTRATION_DETAILS, so the reply
        // reaches MainActivity's activity-result handling tagged with that code.
        activity.startActivityForResult(intentCreateChooser, numberValueOf.intValue());
    }

    public final MainActivity getActivity() {
        return this.activity;
    }

    public final String getAmountText() {
        return this.amountText;
    }

    /**
     * Like the other getters for late-set fields below, this returns the field if assigned and
     * otherwise throws UninitializedPropertyAccessException naming the field.
     */
    public final ConstraintLayout getBatchScrollView() {
        ConstraintLayout constraintLayout = this.batchScrollView;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("batchScrollView");
        throw null;
    }

    public final ImageView getCallView() {
        ImageView imageView = this.callTextView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callTextView");
        throw null;
    }

    public final ChallengeViewModel getChallengeVM() {
        ChallengeViewModel challengeViewModel = this.challengeVM;
        if (challengeViewModel != null) {
            return challengeViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("challengeVM");
        throw null;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * Throws until a location has been stored, so callers need a location fix before reading it.
     */
    public final Location getLastLocation() {
        Location location = this.lastLocation;
        if (location != null) {
            return location;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastLocation");
        throw null;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The payment confirm callback goes through this getter, so myPoolVM must be assigned before a
     * payment option is confirmed.
     */
    public final MyPoolViewModel getMyPoolVM() {
        MyPoolViewModel myPoolViewModel = this.myPoolVM;
        if (myPoolViewModel != null) {
            return myPoolViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myPoolVM");
        throw null;
    }

    /**
     * Returns the onRetry function passed in at construction.
     */
    public final Function0<Unit> getOnComplete() {
        return this.onRetry;
    }

    public final ProfileViewModel getProfileVM() {
        ProfileViewModel profileViewModel = this.profileVM;
        if (profileViewModel != null) {
            return profileViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("profileVM");
        throw null;
    }

    /**
     * Throws while refreshMypoolHandler is still null, so it must be assigned before any caller
     * reads it.
     */
    public final Handler getRefreshHandler() {
        Handler handler = this.refreshMypoolHandler;
        if (handler != null) {
            return handler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refreshMypoolHandler");
        throw null;
    }

    public final ScanItemsViewModel getScanItemsVM() {
        ScanItemsViewModel scanItemsViewModel = this.scanItemsVM;
        if (scanItemsViewModel != null) {
            return scanItemsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scanItemsVM");
        throw null;
    }

    public final ImageView getSenderWhatsAppView() {
        ImageView imageView = this.senderwhatsAppTextView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("senderwhatsAppTextView");
        throw null;
    }

    public final SharedPrefs getAgentInfo() {
        return this.agentInfo;
    }

}
