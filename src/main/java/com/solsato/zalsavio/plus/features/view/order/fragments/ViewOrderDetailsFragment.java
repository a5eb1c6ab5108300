/*
 * Shows one shipment to a delivery agent and moves it to its next status, taking payment where the
 * status calls for it. onCreateView builds the view models, reads the required shipmentId
 * argument, binds the views and listeners, and requests the shipment and its agent history.
 * handleOrderResult then branches on each ShipmentResponse subtype: it fills the screen, shows a
 * dialog, or starts the next request or navigation. The next step runs through
 * showOrderActionDialog or processPoolAction, whose OTP and payment dialogs set the payment flags
 * and call the view models. onActivityResult chains the SoftPOS app's registration, format,
 * purchase and transaction-lookup results into deposits. The static currentOrder is replaced by
 * each shipment shown and is read by the payment paths, and amount must come from that shipment
 * before any of them parses it.
 */
package com.solsato.zalsavio.plus.features.view.order.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.TerminalStatus;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionType;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import api.response.BaseFragment;
import api.response.ShipmentResponse;
import app.constants.AppConstants;
import app.filter.list.PoolAdapter;
import app.lib.android.client.ui.base.models.PoolOrder;
import app.mypool.holder.MyPoolAdapter;
import app.mypool.listeners.MyPoolToScanItemsDirections;
import app.order.details.CancelTransactionRunnable;
import app.order.details.ChatClickListener;
import app.order.details.DialClickListener;
import app.order.details.DialPhoneClickListener;
import app.order.details.MainScrollTouchListener;
import app.order.details.NoOpRunnable;
import app.order.details.OpenLinkAction;
import app.order.details.OrderActionClickListener;
import app.order.details.OrderAssignedObserver;
import app.order.details.OrderDeliveryObserver;
import app.order.details.OrderDetailsArgs;
import app.order.details.OrderMapButtonListener;
import app.order.details.OrderStateObserver;
import app.order.details.OrderStatesObserver;
import app.order.details.PaymentCallback;
import app.order.details.StateObserver;
import app.order.details.WhatsAppStateObserver;
import app.order.ui.adapter.ClosingDaysAdapter;
import app.order.ui.adapter.ItemsInOrderAdapter;
import app.order.ui.adapter.NotesAdapter;
import app.order.ui.adapter.OrderHistoryAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.otp.dialog.DialogFactory;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissDialogFunction;
import app.otp.dialog.DismissOkClickListener;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.scan.items.ScanItemsViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import app.settings.ApiProvider;
import app.shipment.model.CancelListData;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ClosingDay;
import app.shipment.model.DirectionsRoute;
import app.shipment.model.LinkValue;
import app.shipment.model.RewardPoints;
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentHistoryEntry;
import app.shipment.model.ShipmentItem;
import app.shipment.model.TimePeriod;
import app.util.AppUtils;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import custody.model.CustodyItem;
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This fragment shows one order's details. It builds its view models, binds the layout's views,
 * registers state observers, and wires the map, call, WhatsApp and next-step actions. It then
 * shows the shipment, drives its next step and takes the delivery payment (cash, card terminal,
 * payment link or the SoftPOS app).
 */
public class ViewOrderDetailsFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Accessors for the static currentOrder and currentPool. The values are shared by every
     * instance of this fragment and are kept when a fragment is destroyed and recreated.
     */
    public static final class Companion {
        /**
         * The marker argument is ignored. The only instance is the one created for the static
         * Companion field below.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Reads the same static field as getCurrentOrder, so a change made through either setter
         * is seen by both getters.
         */
        public final Shipment getPool() {
            return ViewOrderDetailsFragment.currentOrder;
        }

        /**
         * The given order replaces whatever order was stored before. A null order is rejected, so
         * currentOrder is never null.
         */
        public final void setPool(Shipment order) {
            Intrinsics.checkNotNullParameter(order, "<set-?>");
            ViewOrderDetailsFragment.currentOrder = order;
        }

        public final Shipment getCurrentOrder() {
            return ViewOrderDetailsFragment.currentOrder;
        }

        /**
         * Unlike setPool, this setter stores whatever it is given, null included, and every later
         * reader of currentOrder sees that value.
         */
        public final void setCurrentOrder(Shipment currentOrder) {
            ViewOrderDetailsFragment.currentOrder = currentOrder;
        }

        public final PoolOrder getCurrentPool() {
            return ViewOrderDetailsFragment.currentPool;
        }

        /**
         * Replaces the one static pool shared by every instance. onDestroy clears this pool's
         * status listener, and updatePoolStatus reloads this pool's shipment rather than the pool
         * it was passed, so whichever pool was set last is the one both of them act on.
         */
        public final void setCurrentPool(PoolOrder pool) {
            ViewOrderDetailsFragment.currentPool = pool;
        }
    }

    /**
     * Companion and companion name the same instance, so either spelling reaches the same pair of
     * static fields.
     */
    public static final Companion Companion = new Companion(null);
    public static final Companion companion = Companion;
    /**
     * Starts as an empty Shipment so reads before the first load do not meet null. Each shipment
     * that handleOrderResult shows past the assigned-user check replaces it, and onActivityResult
     * and the payment paths read it from then on.
     */
    public static Shipment currentOrder = new Shipment();
    /**
     * Starts as an empty PoolOrder. updatePoolStatus reloads its shipment when a status step is
     * disabled, and onDestroy clears its status listener.
     */
    public static PoolOrder currentPool = new PoolOrder();
    /**
     * Each view model is built in onCreateView by ViewModelProviders from the matching factory
     * field below. Until then each one is null, and the checked getters for the order and
     * scan-items models throw.
     */
    public GeneralPoolViewModel generalPoolViewModel;
    public MyPoolViewModel orderViewModel;
    public ProfileViewModel profileViewModel;
    public ScanItemsViewModel scanItemsViewModel;
    public ChatViewModel whatsAppModels;
    public CustodyViewModel custodyViewModel;
    /**
     * Assigned only through setOrderItemList, which rejects null. The field is null until that
     * setter runs.
     */
    public List<CustodyItem> orderItemList;
    /**
     * Set in onCreateView and stopped in onDestroy. The payment paths call MPOSService.getInstance
     * again rather than reading this field.
     */
    public MPOSService mposService;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Filled asynchronously by the last-known-location request in onCreateView. It stays null
     * until that request succeeds, and also when the provider has no last location to give.
     */
    public Location deviceLocation;
    /**
     * Set only in onMapReady. handleOrderResult checks it before adding routes or markers, because
     * the map can become ready after the shipment arrives.
     */
    public GoogleMap mMapDetails;
    /**
     * The view fields from here down are bound in onCreateView from fragment_order_details.
     * handleOrderResult writes to them, so they must be set before any result is handled.
     */
    public TextView mTotalAmountTextView;
    public TextView mRefrenceNumTextView;
    public TextView collectAmountTextView;
    public TextView mAddressTextView;
    public TextView mCommisionTextView;
    public TextView mDistanceTextView;
    public TextView mOrderIDTextView;
    public TextView mSourceTextView;
    public TextView mStatusTextView;
    public TextView serviceTextVal;
    public TextView mCustomerNameTextView;
    public TextView mCustomerNationalIDTextView;
    public TextView receiverPhoneTextView;
    public TextView senderPhoneTextView;
    public ImageView whatsAppTextView;
    public ImageView callImage;
    public ImageView callImageView;
    public ImageView mapImageView;
    public TextView UpdateAtVal;
    public TextView PreferredAtVal;
    public TextView mBulletsTextView;
    public TableRow nationaIDTable;
    public View separator139;
    public TextView mItemsCountTextView;
    /**
     * Its text, enabled state and background are set per shipment status in handleOrderResult.
     * Clicks on it go to OrderActionClickListener.
     */
    public Button nextStepBtn;
    public Button mapBtn;
    public ConstraintLayout orderDetailsCustomerCardCL;
    /**
     * The navigation argument read in onCreateView. It is used to load the shipment and agent
     * history, and to reload the shipment after a confirmation.
     */
    public String shipmentId_;
    /**
     * Holds the localized screen title that getTitle returns. It is null when no context was
     * attached during onCreateView.
     */
    public String merchantId;
    public RecyclerView todayRV;
    /**
     * The list adapters are replaced each time a shipment or history is shown, so they hold only
     * the latest data.
     */
    public NotesAdapter todayAdapter;
    public RecyclerView closingdayRV;
    public ClosingDaysAdapter closingdayRVAdapter;
    public CardView notesCard;
    public TextView startWorkingHour;
    public TextView endWorkingHour;
    public CardView wHoursCard;
    public ConstraintLayout titleLayout;
    public NestedScrollView scrollView;
    public RecyclerView orderHistoryRecyclerView;
    public OrderHistoryAdapter orderHistoryAdapter;
    public RecyclerView itemsRecyclerView;
    public ItemsInOrderAdapter itemsAdapter;
    /**
     * The progress views are shown while a card-terminal sale runs. They are hidden when the sale
     * completes or fails, or when no device is connected.
     */
    public ProgressBar progressBar;
    public TextView progressTV;
    /**
     * The three payment flags are set by the OTP dialog and read in the OTP-check branch, which
     * tests the card terminal first, then SoftPos, then the payment link.
     */
    public boolean isMposPayment;
    public boolean isCashPayment;
    public boolean isSoftPosPayment;
    /**
     * Backs findCachedViewById and is keyed by view id. onDestroyView and clearViewCache empty it
     * so views from a destroyed hierarchy are not returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The six factories from ApiProvider are paired with view models in onCreateView.
     * cardReaderService builds GeneralPoolViewModel, orderFactory builds MyPoolViewModel,
     * orderInfo builds ChatViewModel, financeFactory builds ScanItemsViewModel, printerService
     * builds ProfileViewModel and custodyFactory builds CustodyViewModel.
     */
    public final GeneralPoolViewModelFactory cardReaderService = ApiProvider.provideDriverApi();
    public final BusRouteRepository orderFactory = ApiProvider.provideTripRepositoryApi();
    /**
     * Built with this fragment, and given the order view model in onCreateView. Successful cash
     * deposits, holds, cancellations after dispatch and confirmations clear it.
     */
    public final MyPoolAdapter presenter = new MyPoolAdapter(this);
    public final ChatViewModelFactory orderInfo = ApiProvider.provideProfileApi();
    public final ScanItemsViewModelFactory financeFactory = ApiProvider.provideSessionApi();
    public final ProfileViewModelFactory printerService = ApiProvider.provideOrderApi();
    public final CustodyViewModelFactory custodyFactory = ApiProvider.provideTripApi();
    /**
     * The currency label is shown after amounts and written into the cash record. It stays "SAR"
     * unless onCreateView matches one of its known currency codes.
     */
    public String currency = "SAR";
    public ArrayList<ChecklistItem> orderItems = new ArrayList<>();
    /**
     * Set to the shipment id by the OTP handler in showOrderActionDialog. It is sent with the
     * card-terminal and SoftPOS deposits, and stays empty until that handler has run.
     */
    public String orderId = "";
    /**
     * Set by onOtpDialogAction from the pool. It is used for that dialog's cash deposit, its OTP
     * status update and its assign call.
     */
    public String shipmentId = "";
    /**
     * Both values start empty; nothing assigns them.
     */
    public String batchOrderId = "";
    public String pendingRef = "";
    /**
     * One JSON object is reused for every SoftPOS deposit. Each approved result overwrites the
     * same nine keys before the object is sent as a string.
     */
    public JSONObject softPosResponse = new JSONObject();
    /**
     * Holds the raw transaction data from the last card-terminal completion, kept before
     * showPaymentResult parses it.
     */
    public String transactionResult = "";
    /**
     * Two-decimal English-locale text of the shown shipment's collect amount. It must be set
     * through setAmount to a numeric string before the payment paths, which parse it.
     */
    public String amount = "";
    /**
     * The download link for the SoftPOS app, filled by a SoftPosUrlResponse whose value is neither
     * "true" nor "false". The install prompt opens it only when it is not empty.
     */
    public String softPosUrl = "";
    public String lastReason = "";


    /**
     * Chains the SoftPOS app's results, one branch per request code from AppConstants: a lookup by
     * bill reference, format, registration status, purchase and transaction lookup. A null code in
     * AppConstants skips its branch. Every JSON exception and other throwable is passed to
     * rethrowUnchecked, which throws it again unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);

            // This branch handles a result with a status and a JSON result. On success it looks up
            // the current order's transactions by bill reference; otherwise it shows the result's
            // message.
            Integer primaryCode = AppConstants.TYPE_PRIMARY;
            if (primaryCode != null && requestCode == primaryCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                // Without a result extra nothing is shown, even when the status reports a failure.
                if (result == null) {
                    return;
                }
                JSONObject resultJson = new JSONObject(result);
                resultJson.optInt("code");
                String message = resultJson.optString("message");
                // The status is lowered first, so "SUCCESS" and "Success" both match the lowercase
                // "success" compared below.
                String lowerStatus = status == null ? null : status.toLowerCase();
                if (kotlin.text.StringsKt.equals(lowerStatus, "success", false)) {
                    String billReferenceNo = currentOrder.getBillReferenceNo();
                    // checkNotNull throws if the order has no bill reference. That reference is
                    // the key the app looks transactions up by.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(billReferenceNo);
                    launchTransactionDetailsIntent(billReferenceNo);
                    return;
                }
                Context context = getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                String title = context.getString(R.string.info);
                CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                // ColorDrawable(0) is fully transparent and window feature 1 is FEATURE_NO_TITLE,
                // so only the message layout shows. The same setup recurs in every message dialog
                // in this class.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                textView.setText(message);
                Button button = (Button) dialog.findViewById(R.id.ok_button);
                if ((1 ^ 0) == 0) {
                    button.setText("");
                }
                button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                dialog.show();
                return;
            }

            // Result of the format request sent by the registration branch below. A successful
            // format goes straight to a purchase; anything else shows the returned message.
            Integer formatRequestCode = AppConstants.FORMAT_REQUEST_CODE;
            if (formatRequestCode != null && requestCode == formatRequestCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                if (result == null) {
                    return;
                }
                JSONObject resultJson = new JSONObject(result);
                resultJson.optInt("code");
                String message = resultJson.optString("message");
                String lowerStatus = status == null ? null : status.toLowerCase();
                if (kotlin.text.StringsKt.equals(lowerStatus, "success", false)) {
                    launchPurchaseIntent();
                    return;
                }
                Context context = getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                String title = context.getString(R.string.info);
                CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                textView.setText(message);
                Button button = (Button) dialog.findViewById(R.id.ok_button);
                if ((1 ^ 0) == 0) {
                    button.setText("");
                }
                button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                dialog.show();
                return;
            }

            // Registration status result. Its status must be exactly "Success", with case counted,
            // unlike the lowercased checks above. registration_status must also be true; otherwise
            // a new registration is requested.
            Integer registrationCode = AppConstants.TYPE_TERTIARY;
            if (registrationCode != null && requestCode == registrationCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String data = intent == null ? null : intent.getStringExtra("data");
                if (intent != null) {
                    intent.getStringExtra("code");
                }
                if (!kotlin.text.StringsKt.equals(status, "Success", false)) {
                    launchRegistrationIntent();
                    return;
                }
                JSONObject dataJson = new JSONObject(data);
                boolean optBoolean = dataJson.optBoolean("registration_status");
                String registeredTerminalId = dataJson.optString("terminal_id");
                if (!optBoolean) {
                    launchRegistrationIntent();
                    return;
                }
                // The device counts as registered here only if the returned terminal_id contains
                // the saved id. For example, a saved "123" matches a returned "00123". A missing
                // saved id makes checkNotNull throw.
                String savedTerminalId = getInstance().getTerminalId();
                kotlin.jvm.internal.Intrinsics.checkNotNull(savedTerminalId);
                if (!kotlin.text.StringsKt.contains(registeredTerminalId, savedTerminalId, false)) {
                    // Registered on another terminal: ask the SoftPOS app to format first
                    Intent formatIntent = new Intent();
                    formatIntent.setAction("geidea.net.softpos.FORMAT");
                    formatIntent.setType("text/plain");
                    Intent chooser = Intent.createChooser(formatIntent, null);
                    startActivityForResult(chooser, formatRequestCode.intValue());
                    return;
                }
                // Registered on this terminal: the transaction lookup result then decides between
                // depositing an approved transaction and starting a new purchase.
                String billReferenceNo = currentOrder.getBillReferenceNo();
                kotlin.jvm.internal.Intrinsics.checkNotNull(billReferenceNo);
                launchTransactionDetailsIntent(billReferenceNo);
                return;
            }

            // Purchase result. Only RESULT_OK (-1) reads the status; any other result code shows
            // the generic error dialog.
            Integer paymentCode = AppConstants.TYPE_SECONDARY;
            if (paymentCode != null && requestCode == paymentCode.intValue()) {
                if (resultCode == -1) {
                    String status = intent == null ? null : intent.getStringExtra("status");
                    if (intent != null) {
                        intent.getStringExtra("code");
                    }
                    if (intent != null) {
                        intent.getStringExtra("message");
                    }
                    // On "Approved" the order is marked collected before the deposit is sent. If
                    // the result extra is missing, the order stays marked collected and nothing is
                    // sent. Any exception while copying the fields is caught and dropped.
                    if (kotlin.text.StringsKt.equals(status, "Approved", false)) {
                        String result = intent == null ? null : intent.getStringExtra("result");
                        try {
                            currentOrder.setIsCashCollected(1);
                            if (result != null) {
                                JSONObject resultJson = new JSONObject(result);
                                // The app's field names are mapped to the deposit keys, for
                                // example formatted_amount to amount, acq_id to merchant_bank and
                                // ORDER_ID to order_id. optString gives "" for a field that is
                                // absent.
                                softPosResponse.put("order_id", resultJson.optString("ORDER_ID"));
                                softPosResponse.put("amount", resultJson.optString("formatted_amount"));
                                softPosResponse.put("rrn", resultJson.optString("rrn"));
                                softPosResponse.put("merchant_bank", resultJson.optString("acq_id"));
                                softPosResponse.put("terminal_id", resultJson.optString("terminal_id"));
                                softPosResponse.put("pan", resultJson.optString("pan"));
                                softPosResponse.put("card_expiry_date", resultJson.optString("card_expiry_date"));
                                softPosResponse.put("card_name", resultJson.optString("card_name"));
                                softPosResponse.put("auth_code", resultJson.optString("auth_code"));

                                getOrderViewModel().depositBySoftPos(String.valueOf(getInstance().getUserId()), this.orderId, softPosResponse.toString());
                            }
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    // An aborted purchase starts over from the registration status check instead
                    // of showing an error.
                    if (kotlin.text.StringsKt.equals(status, "Aborted", false)) {
                        if (intent != null) {
                            intent.getStringExtra("reason");
                        }
                        fetchRegistrationDetails();
                        return;
                    }
                    // Any other status marks the order as not collected and shows nothing to the
                    // user.
                    currentOrder.setIsCashCollected(0);
                    String result = intent == null ? null : intent.getStringExtra("result");
                    if (result != null) {
                        new JSONObject(result);
                    }
                    if (intent == null) {
                        return;
                    }
                    intent.getStringExtra("reason");
                    return;
                }
                Context context = getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                String errorText = getString(R.string.error);
                String title = context.getString(R.string.info);
                CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                textView.setText(errorText);
                Button button = (Button) dialog.findViewById(R.id.ok_button);
                if ((1 ^ 0) == 0) {
                    button.setText("");
                }
                button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                dialog.show();
                return;
            }

            // Transaction lookup result. Any request code not matched by a branch above ends here.
            Integer transactionDetailsCode = AppConstants.TYPE_QUATERNARY;
            if (transactionDetailsCode == null || requestCode != transactionDetailsCode.intValue()) {
                return;
            }
            if (resultCode == -1) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                // A lookup whose status is not exactly "Success" falls back to a new purchase.
                if (!kotlin.text.StringsKt.equals(status, "Success", false)) {
                    launchPurchaseIntent();
                    if (intent != null) {
                        intent.getStringExtra("code");
                    }
                    if (intent == null) {
                        return;
                    }
                    intent.getStringExtra("message");
                    return;
                }
                if (result != null) {
                    // The message field holds a JSON array as a string, so it is parsed twice.
                    // getString throws when a field is missing, unlike the optString calls in the
                    // purchase branch.
                    JSONArray transactions = new JSONArray(new JSONObject(result).getString("message"));
                    int length = transactions.length();
                    boolean approved = false;
                    // Every Approved entry sends its own deposit and overwrites softPosResponse.
                    // For example, two approved entries send two deposits, and the second carries
                    // the later entry's fields.
                    for (int index = 0; index < length; index++) {
                        JSONObject transaction = new JSONObject(transactions.get(index).toString());
                        if (transaction.getString("transaction_status").equals("Approved")) {
                            softPosResponse.put("order_id", transaction.getString("order_id"));
                            softPosResponse.put("amount", transaction.getString("formatted_amount"));
                            softPosResponse.put("rrn", transaction.getString("rrn"));
                            softPosResponse.put("merchant_bank", transaction.getString("bank_id"));
                            softPosResponse.put("terminal_id", transaction.getString("terminal_id"));
                            softPosResponse.put("pan", transaction.getString("pan"));
                            softPosResponse.put("card_expiry_date", transaction.getString("card_expiry_date"));
                            softPosResponse.put("card_name", transaction.getString("card_label_name"));
                            softPosResponse.put("auth_code", transaction.getString("auth_response_code"));

                            getOrderViewModel().depositBySoftPos(String.valueOf(getInstance().getUserId()), this.orderId, softPosResponse.toString());
                            approved = true;
                        }
                    }
                    // With no approved entry, or no result extra at all, a new purchase is
                    // started.
                    if (approved) {
                        return;
                    }
                }
                launchPurchaseIntent();
                return;
            }
            // A lookup that did not return RESULT_OK shows the generic error text.
            Context context = getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            String errorText = getString(R.string.error);
            String title = context.getString(R.string.info);
            CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView textView = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            textView.setText(errorText);
            Button button = (Button) dialog.findViewById(R.id.ok_button);
            if ((1 ^ 0) == 0) {
                button.setText("");
            }
            button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
            dialog.show();
        } catch (Throwable undeclared) {
            // rethrowUnchecked never returns; it throws the caught throwable itself, checked or
            // not, without wrapping. The throw keyword only satisfies its declared return type.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Looks the id up in viewCache first, then in the current root view. A view found in the root
     * is cached. A miss, or a call while there is no view, returns null and caches nothing, so a
     * later call tries again.
     */
    public View findCachedViewById(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * The cached views belong to the hierarchy being torn down. Clearing the cache keeps a
     * recreated view from being handed the old instances.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Sets the screen up in a fixed order: view models, the required shipmentId, the currency
     * label, the shipment and history requests, location and map, observers, view binding, then
     * listeners and the chat model. orderViewModel must exist before the presenter and its
     * observer use it, and shipmentId_ must be read before the two requests that send it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View v=inflater.inflate(R.layout.fragment_order_details, container, false);
        View mapCardView= v.findViewById(R.id.mapCard);
        Intrinsics.checkNotNullExpressionValue(mapCardView, "v.findViewById(R.id.mapCard)");
        CardView mapCard=(CardView) mapCardView;
        // Kept so onDestroy can stop the same service instance.
        this.mposService=MPOSService.getInstance(getContext());
        // ViewModelProviders.of scopes each view model to this fragment, so the same instance is
        // returned again when the view is recreated while the fragment lives.
        ViewModel Vm=ViewModelProviders.of(this, this.cardReaderService).get(GeneralPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(Vm, "of(this, provider).get(VM::class.java)");
        GeneralPoolViewModel vM=(GeneralPoolViewModel) Vm;
        Intrinsics.checkNotNullParameter(vM, "<set-?>");
        this.generalPoolViewModel=vM;
        ViewModel Vm2=ViewModelProviders.of(this, this.orderFactory).get(MyPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(Vm2, "of(this, provider).get(VM::class.java)");
        MyPoolViewModel vM2=(MyPoolViewModel) Vm2;
        Intrinsics.checkNotNullParameter(vM2, "<set-?>");
        this.orderViewModel=vM2;
        presenter.attachAddressViewModel(getOrderViewModel());
        getOrderViewModel().poolState.observe(getViewLifecycleOwner(), new StateObserver(this));
        ViewModel Vm3=ViewModelProviders.of(this, this.custodyFactory).get(CustodyViewModel.class);
        Intrinsics.checkNotNullExpressionValue(Vm3, "of(this, provider).get(VM::class.java)");
        CustodyViewModel vM3=(CustodyViewModel) Vm3;
        Intrinsics.checkNotNullParameter(vM3, "<set-?>");
        this.custodyViewModel=vM3;
        Bundle arguments=getArguments();
        Intrinsics.checkNotNull(arguments);
        Intrinsics.checkNotNullExpressionValue(arguments, "arguments!!");
        Intrinsics.checkNotNullParameter(arguments, "bundle");
        // The class loader is set so any Parcelable in the bundle is read with the loader that
        // holds OrderDetailsArgs.
        arguments.setClassLoader(OrderDetailsArgs.class.getClassLoader());
        // shipmentId is required: a missing key or a null value throws IllegalArgumentException
        // and view creation stops. The later calls to getShipmentById and getAgentHistory rely
        // on shipmentId_ being set here.
        if (arguments.containsKey("shipmentId")) {
            String sId= arguments.getString("shipmentId");
            if(sId==null) throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
            this.shipmentId_=new OrderDetailsArgs(sId).shipmentId;
        } else {
            throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
        }
        ViewModel Vm5=ViewModelProviders.of(this, this.financeFactory).get(ScanItemsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(Vm5, "of(this, provider).get(VM::class.java)");
        ScanItemsViewModel vM5=(ScanItemsViewModel) Vm5;
        Intrinsics.checkNotNullParameter(vM5, "<set-?>");
        this.scanItemsViewModel=vM5;
        ViewModel Vm6=ViewModelProviders.of(this, this.printerService).get(ProfileViewModel.class);
        Intrinsics.checkNotNullExpressionValue(Vm6, "of(this, provider).get(VM::class.java)");
        ProfileViewModel vM6=(ProfileViewModel) Vm6;
        Intrinsics.checkNotNullParameter(vM6, "<set-?>");
        this.profileViewModel=vM6;
        vM6.profileCase.getUserInfo();
        profileViewModel.state.observe(getViewLifecycleOwner(), new OrderDeliveryObserver(this));
        // Maps the stored lowercase code to a localized label. "sar", "bhd", "omr" and "kwd" must
        // match exactly, so "SAR" in capitals or any other code keeps the default "SAR" text.
        if (Intrinsics.areEqual(getInstance().getCurrencyCode(), "sar")) {
            String s1 = getString(R.string.sar);
            Intrinsics.checkNotNullExpressionValue(s1, "getString(R.string.sar)");
            this.currency = s1;
        } else if (Intrinsics.areEqual(getInstance().getCurrencyCode(), "bhd")) {
            String s1 = getString(R.string.bhd);
            Intrinsics.checkNotNullExpressionValue(s1, "getString(R.string.bhd)");
            this.currency = s1;
        } else if (Intrinsics.areEqual(getInstance().getCurrencyCode(), "omr")) {
            String s1 = getString(R.string.omr);
            Intrinsics.checkNotNullExpressionValue(s1, "getString(R.string.omr)");
            this.currency = s1;
        } else if (Intrinsics.areEqual(getInstance().getCurrencyCode(), "kwd")) {
            String s1 = getString(R.string.KWD);
            Intrinsics.checkNotNullExpressionValue(s1, "getString(R.string.KWD)");
            this.currency = s1;
        }
        // Both requests send the id read above; empty strings fill the last two parameters of
        // getShipmentById. handleOrderResult, which shows shipment and history results, writes to
        // the views bound further down.
        getOrderViewModel().getShipmentById(shipmentId_,"","");
        getOrderViewModel().getAgentHistory(shipmentId_,String.valueOf(getInstance().getUserId()));
        android.content.Context context2= getContext();
        Intrinsics.checkNotNull(context2);
        // checkNotNull makes onCreateView throw if the fragment has no context at this point.
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context2);
        Intrinsics.checkNotNullExpressionValue(fusedLocationProviderClient, "getFusedLocationProviderClient(this.context!!)");
        this.fusedLocationClient = fusedLocationProviderClient;
        // The agent's position is sent when the order is added to the pool.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(location -> this.deviceLocation = location);
        // The map must be a child fragment declared under fragment_map. getMapAsync reports the
        // map later through onMapReady, and mMapDetails stays null until then.
        FragmentManager baseFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNull(baseFragmentManager);
        SupportMapFragment findFragmentById = (SupportMapFragment) baseFragmentManager.findFragmentById(R.id.fragment_map);
        Intrinsics.checkNotNull(findFragmentById);
        findFragmentById.getMapAsync(this);
        getScanItemsViewModel().state.observe(getViewLifecycleOwner(), new OrderStateObserver(this));
        custodyViewModel.state.observe(getViewLifecycleOwner(), new OrderStatesObserver(this));
        // Orientation 1 is vertical, and false keeps items in their given order, for both list
        // managers created here.
        LinearLayoutManager linearLayoutManager2 =new LinearLayoutManager(getContext(),1,false);
        LinearLayoutManager linearLayoutManager3=new LinearLayoutManager(getContext(),1,false);
        View p2=v.findViewById(R.id.rv_orderHistory_viewOrder);
        Intrinsics.checkNotNullExpressionValue(p2, "v.findViewById(R.id.rv_orderHistory_viewOrder)");
        this.orderHistoryRecyclerView=(RecyclerView)p2;
        orderHistoryRecyclerView.setLayoutManager(linearLayoutManager3);




        View p3=v.findViewById(R.id.rv_items_viewOrder);
        Intrinsics.checkNotNullExpressionValue(p3, "v.findViewById(R.id.rv_items_viewOrder)");
        this.itemsRecyclerView=(RecyclerView)p3;
        itemsRecyclerView.setLayoutManager(linearLayoutManager2);

        View p4=v.findViewById(R.id.totalAmountVal);
        Intrinsics.checkNotNullExpressionValue(p4, "v.findViewById(R.id.totalAmountVal)");
        this.mTotalAmountTextView=(TextView)p4;

        View p5=v.findViewById(R.id.commissionVal);
        Intrinsics.checkNotNullExpressionValue(p5, "v.findViewById(R.id.commissionVal)");
        this.mCommisionTextView=(TextView)p5;

        View p6=v.findViewById(R.id.distancesVal);
        Intrinsics.checkNotNullExpressionValue(p6, "v.findViewById(R.id.distancesVal)");
        this.mDistanceTextView=(TextView)p6;



        View p7=v.findViewById(R.id.orderIDVal);
        Intrinsics.checkNotNullExpressionValue(p7, "v.findViewById(R.id.orderIDVal)");
        this.mOrderIDTextView=(TextView)p7;

        View p8=v.findViewById(R.id.orderSourceVal);
        Intrinsics.checkNotNullExpressionValue(p8, "v.findViewById(R.id.orderSourceVal)");
        this.mSourceTextView=(TextView)p8;

        View p9=v.findViewById(R.id.orderStatusVal);
        Intrinsics.checkNotNullExpressionValue(p9, "v.findViewById(R.id.orderStatusVal)");
        this.mStatusTextView=(TextView)p9;

        View p10=v.findViewById(R.id.nationaIDTable);
        Intrinsics.checkNotNullExpressionValue(p10, "v.findViewById(R.id.nationaIDTable)");
        this.nationaIDTable=(TableRow)p10;

        View p11=v.findViewById(R.id.separator139);
        Intrinsics.checkNotNullExpressionValue(p11, "v.findViewById(R.id.separator139)");
        this.separator139=p11;

        View p12=v.findViewById(R.id.serviceTextVal);
        Intrinsics.checkNotNullExpressionValue(p12, "v.findViewById(R.id.serviceTextVal)");
        this.serviceTextVal=(TextView)p12;

        View p13=v.findViewById(R.id.orderCustomerNameVal);
        Intrinsics.checkNotNullExpressionValue(p13, "v.findViewById(R.id.orderCustomerNameVal)");
        this.mCustomerNameTextView=(TextView)p13;

        View p14=v.findViewById(R.id.customerNationalIDVal);
        Intrinsics.checkNotNullExpressionValue(p14, "v.findViewById(R.id.customerNationalIDVal)");
        this.mCustomerNationalIDTextView=(TextView)p14;

        View p15=v.findViewById(R.id.orderMobileVal);
        Intrinsics.checkNotNullExpressionValue(p15, "v.findViewById(R.id.orderMobileVal)");
        this.receiverPhoneTextView=(TextView)p15;

        View p16=v.findViewById(R.id.senderMobileVal);
        Intrinsics.checkNotNullExpressionValue(p16, "v.findViewById(R.id.senderMobileVal)");
        this.senderPhoneTextView=(TextView)p16;

        View p17=v.findViewById(R.id.whatsAppVal);
        Intrinsics.checkNotNullExpressionValue(p17, "v.findViewById(R.id.whatsAppVal)");
        this.whatsAppTextView=(ImageView)p17;

        View p18=v.findViewById(R.id.imgViewCall);
        Intrinsics.checkNotNullExpressionValue(p18, "v.findViewById(R.id.imgViewCall)");
        this.callImage=(ImageView)p18;

        View p19=v.findViewById(R.id.imgViewCallSender);
        Intrinsics.checkNotNullExpressionValue(p19, "v.findViewById(R.id.imgViewCallSender)");
        this.callImageView=(ImageView)p19;

        View p20=v.findViewById(R.id.UpdateAtVal);
        Intrinsics.checkNotNullExpressionValue(p20, "v.findViewById(R.id.UpdateAtVal)");
        this.UpdateAtVal=(TextView)p20;

        View p21=v.findViewById(R.id.PreferredAtVal);
        Intrinsics.checkNotNullExpressionValue(p21, "v.findViewById(R.id.PreferredAtVal)");
        this.PreferredAtVal=(TextView)p21;

        View p22=v.findViewById(R.id.orderAddressVal);
        Intrinsics.checkNotNullExpressionValue(p22, "v.findViewById(R.id.orderAddressVal)");
        this.mAddressTextView=(TextView)p22;

        View p23=v.findViewById(R.id.orderReferenceVal3);
        Intrinsics.checkNotNullExpressionValue(p23, "v.findViewById(R.id.orderReferenceVal3)");
        this.mRefrenceNumTextView=(TextView)p23;

        View p24=v.findViewById(R.id.collectAmountTextView);
        Intrinsics.checkNotNullExpressionValue(p24, "v.findViewById(R.id.collectAmountTextView)");
        this.collectAmountTextView=(TextView)p24;

        View p25=v.findViewById(R.id.bullets);
        Intrinsics.checkNotNullExpressionValue(p25, "v.findViewById(R.id.bullets)");
        this.mBulletsTextView=(TextView)p25;

        View p26=v.findViewById(R.id.totalItemsCount);
        Intrinsics.checkNotNullExpressionValue(p26, "v.findViewById(R.id.totalItemsCount)");
        this.mItemsCountTextView=(TextView)p26;

        View p27=v.findViewById(R.id.orderDetailsCustomerCardCL);
        Intrinsics.checkNotNullExpressionValue(p27, "v.findViewById(R.id.orderDetailsCustomerCardCL)");
        this.orderDetailsCustomerCardCL=(ConstraintLayout)p27;

        View p30=v.findViewById(R.id.nextStepBtn);
        Intrinsics.checkNotNullExpressionValue(p30, "v.findViewById(R.id.nextStepBtn)");
        this.nextStepBtn=(Button)p30;

        View p31=v.findViewById(R.id.mapBtn);
        Intrinsics.checkNotNullExpressionValue(p31, "v.findViewById(R.id.mapBtn)");
        this.mapBtn=(Button)p31;

        View p32=v.findViewById(R.id.scrollViewOrderDetails);
        Intrinsics.checkNotNullExpressionValue(p32, "v.findViewById(R.id.scrollViewOrderDetails)");
        this.scrollView=(NestedScrollView)p32;

        View p33=v.findViewById(R.id.transparent_image_map);
        Intrinsics.checkNotNullExpressionValue(p33, "v.findViewById(R.id.transparent_image_map)");
        this.mapImageView=(ImageView)p33;

        View p34=v.findViewById(R.id.progressBar2);
        Intrinsics.checkNotNullExpressionValue(p34, "v.findViewById(R.id.progressBar2)");
        this.progressBar=(ProgressBar)p34;

        View p35=v.findViewById(R.id.paymentTV);
        Intrinsics.checkNotNullExpressionValue(p35, "v.findViewById(R.id.paymentTV)");
        this.progressTV=(TextView)p35;

        View p36=v.findViewById(R.id.todayRV);
        Intrinsics.checkNotNullExpressionValue(p36, "v.findViewById(R.id.todayRV)");
        this.todayRV=(RecyclerView)p36;

        RecyclerView todayRV= this.todayRV;

        android.content.Context o3= getContext();
        todayRV.setLayoutManager(new LinearLayoutManager(o3,1,false));

        View p37=v.findViewById(R.id.closingDayRV);
        Intrinsics.checkNotNullExpressionValue(p37, "v.findViewById(R.id.closingDayRV)");
        this.closingdayRV=(RecyclerView)p37;

        RecyclerView closingDayRV= closingdayRV;

        android.content.Context o4= getContext();
        closingDayRV.setLayoutManager(new LinearLayoutManager(o4,1,false));

        View p38=v.findViewById(R.id.start_w_hour);
        Intrinsics.checkNotNullExpressionValue(p38, "v.findViewById(R.id.start_w_hour)");
        this.startWorkingHour =(TextView)p38;


        View p39=v.findViewById(R.id.end_w_hour);
        Intrinsics.checkNotNullExpressionValue(p39, "v.findViewById(R.id.end_w_hour)");
        this.endWorkingHour =(TextView)p39;


        View p40=v.findViewById(R.id.wHoursCard);
        Intrinsics.checkNotNullExpressionValue(p40, "v.findViewById(R.id.wHoursCard)");
        this.wHoursCard=(CardView)p40;

        View p41=v.findViewById(R.id.wHoursTV);
        Intrinsics.checkNotNullExpressionValue(p41, "v.findViewById(R.id.wHoursTV)");
        TextView workingHoursTitle=(TextView)p41;

        View p42=v.findViewById(R.id.title_layout);
        Intrinsics.checkNotNullExpressionValue(p42, "v.findViewById(R.id.title_layout)");
        this.titleLayout=(ConstraintLayout)p42;

        View p43=v.findViewById(R.id.notesCard);
        Intrinsics.checkNotNullExpressionValue(p43, "v.findViewById(R.id.notesCard)");
        this.notesCard=(CardView)p43;


        ImageView img= mapImageView;

        img.setOnTouchListener(new MainScrollTouchListener(this));

        // A fragment with no context gets a null title instead of failing.
        android.content.Context context = getContext();
        String str;
        if (context == null) {
            str = null;
        } else {
            str=context.getString(R.string.order_detials);
        }
        merchantId=(str);

        GeneralPoolViewModel poolViewModel= generalPoolViewModel;
        poolViewModel.state.observe(getViewLifecycleOwner(), new OrderAssignedObserver(this));

        mapBtn.setOnClickListener(new OrderMapButtonListener(this));
        nextStepBtn.setOnClickListener(new OrderActionClickListener(this,v));

        callImage.setOnClickListener(new DialPhoneClickListener(this));

        callImageView.setOnClickListener(new DialClickListener(this));
        // The chat view model is built after all views are bound. handleOrderResult calls
        // getWhatsAppModels for each shipment, and that getter throws if this assignment has not
        // happened yet.
        ViewModel Vm4=ViewModelProviders.of(this, this.orderInfo).get(ChatViewModel.class);
        Intrinsics.checkNotNullExpressionValue(Vm4, "of(this, provider).get(VM::class.java)");
        ChatViewModel vM4=(ChatViewModel) Vm4;
        Intrinsics.checkNotNullParameter(vM4, "<set-?>");
        this.whatsAppModels=vM4;
        whatsAppModels.state.observe(getViewLifecycleOwner(), new WhatsAppStateObserver(this));
        whatsAppTextView.setOnClickListener(new ChatClickListener(this));
        return v;
    }


    /**
     * Each route gets its own options: 8 pixels wide, geodesic, in pubel_color. The theme-aware
     * getColor exists only from API 23, so older devices use the one-argument form.
     */
    public final PolylineOptions createPolylineOptions(android.content.Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(8.0f);
        polylineOptions.geodesic(true);
        polylineOptions.color(Build.VERSION.SDK_INT >= 23 ? context2.getResources().getColor(R.color.pubel_color, context2.getTheme())
                : context2.getResources().getColor(R.color.pubel_color));
        return polylineOptions;
    }

    /**
     * Branches on the ShipmentResponse subtype. Each branch either shows the server's error
     * message or applies the success effect. A subtype with no branch is ignored. Dialogs built
     * from getView's context throw through Objects.requireNonNull when the view is gone.
     */
    public final void handleOrderResult(ShipmentResponse result) {
        if (result instanceof ShipmentResponse.ResentPodSmsResponse) {
            ShipmentResponse.ResentPodSmsResponse podResult = (ShipmentResponse.ResentPodSmsResponse) result;
            if (podResult.getData().getIsSuccessful()) {
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = getString(R.string.sendPODSuccess);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            } else {
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                // String.valueOf turns a null error message into the text "null"; the same holds
                // for every error dialog below.
                String message = String.valueOf(podResult.getData().getErrorMsg());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.DepositByPodResponse) {
            // A successful cash-on-delivery deposit navigates up first and then shows the dialog,
            // on the context read just after navigating.
            ShipmentResponse.DepositByPodResponse depositResult = (ShipmentResponse.DepositByPodResponse) result;
            if (depositResult.getData().getIsSuccessful()) {
                NavHostFragment.findNavController(this).navigateUp();
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.collected_ok);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                // Clearing the presenter and setting MyPoolFragment.flag are repeated by the other
                // successful status changes below.
                presenter.clear();
                MyPoolFragment.flag = true;
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(depositResult.getData().getErrorMsg());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.DirectionsResponse) {
            ShipmentResponse.DirectionsResponse directions = (ShipmentResponse.DirectionsResponse) result;
            // The status must be exactly "OK", with case counted. Any other status, or a null
            // route list, draws nothing.
            if (!StringsKt.equals(directions.getData().getStatus(), "OK", false)) {
                return;
            }
            List<DirectionsRoute> routes = directions.getData().getRoutes();
            if (routes == null) {
                return;
            }
            // Each route becomes its own polyline. PolyUtil.decode expands the route's encoded
            // overview string into points, in order.
            for (DirectionsRoute route : routes) {
                PolylineOptions polylineOptions = createPolylineOptions(Objects.requireNonNull(getContext()));
                RewardPoints overviewPolyline = route.getOverviewPolyline();
                // A route with a missing overview polyline or points value is skipped.
                String points = overviewPolyline == null ? null : overviewPolyline.getPoints();
                if (points == null) {
                    continue;
                }
                for (LatLng point : PolyUtil.decode(points)) {
                    polylineOptions.add(point);
                }
                try {
                    // Drawing the route needs the map, which onMapReady sets.
                    if (mMapDetails == null) {
                        throw new UninitializedPropertyAccessException(
                                "lateinit property mMapDetails has not been initialized");
                    }
                    mMapDetails.addPolyline(polylineOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (result instanceof ShipmentResponse.ShipmentByIdResponse) {
            // An error response shows the server message and stops. On success every shipment in
            // the response is shown in turn, so if there are several, the last one's values stay
            // on screen.
            ShipmentResponse.ShipmentByIdResponse shipmentResult = (ShipmentResponse.ShipmentByIdResponse) result;
            if (!shipmentResult.getData().getIsSuccessful()) {
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = String.valueOf(shipmentResult.getData().getErrorMsg());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                return;
            }
            List<Shipment> shipments = shipmentResult.getData().getResponse();
            if (shipments == null) {
                return;
            }
            // showShipment is a labelled block. The break for a shipment owned by another user
            // leaves only this block, so the requestChat call after it still runs for that
            // shipment.
            for (Shipment shipment : shipments) {
                showShipment:
                {
                    // A null or zero assignee counts as unassigned. Only a different non-zero user
                    // id sends the agent back with a message.
                    Integer assignedUserId = shipment.getAssignedToUserId();
                    if (assignedUserId != null && assignedUserId.intValue() != 0
                            && !Objects.equals(shipment.getAssignedToUserId(), getInstance().getUserId())) {
                        View view = getView();
                        Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                        String message = getString(R.string.shipment_already_assigned);
                        String title = context.getString(R.string.info);
                        Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_message_layout);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageBody.setText(message);
                        ((Button) dialog.findViewById(R.id.ok_button))
                                .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                        dialog.show();
                        NavHostFragment.findNavController(this).navigateUp();
                        break showShipment;
                    }
                    // Locale.ENGLISH keeps a dot as the decimal sign, so the later parseDouble and
                    // parseFloat calls succeed. For example, a collect amount of 12.5 becomes
                    // "12.50".
                    String formattedAmount = String.format(Locale.ENGLISH, "%.2f", shipment.getCollectAmount());
                    setAmount(formattedAmount);
                    // Working hours must be present, or this call throws. A null period list means
                    // fixed hours, so the start and end card is shown. Otherwise the period list
                    // is shown and that card is hidden.
                    if (shipment.getWorkingHours().getPeriods() == null) {
                        notesCard.setVisibility(View.GONE);
                        wHoursCard.setVisibility(View.VISIBLE);
                        startWorkingHour.setText(shipment.getStartWorkingHours());
                        endWorkingHour.setText(shipment.getEndWorkingHours());
                    } else {
                        Context periodsContext = Objects.requireNonNull(getContext());
                        List<TimePeriod> periods = Objects.requireNonNull(shipment.getWorkingHours().getPeriods());
                        NotesAdapter periodsAdapter = todayAdapter = new NotesAdapter(periodsContext, periods);
                        todayRV.setAdapter(periodsAdapter);
                        todayAdapter.notifyDataSetChanged();
                        notesCard.setVisibility(View.VISIBLE);
                        wHoursCard.setVisibility(View.GONE);
                    }
                    // The closing-days list is required. A null list throws here, outside any
                    // catch.
                    Context closingContext = Objects.requireNonNull(getContext());
                    List<ClosingDay> closingDays = Objects.requireNonNull(shipment.getWorkingHours().getClosingdays());
                    ClosingDaysAdapter closingAdapter = closingdayRVAdapter = new ClosingDaysAdapter(closingContext, closingDays);
                    closingdayRV.setAdapter(closingAdapter);
                    closingdayRVAdapter.notifyDataSetChanged();
                    // Visibility follows only the last closing day, because each pass overwrites
                    // it. For example, [x, "no_off"] hides the title and ["no_off", x] shows it.
                    // The match counts case.
                    for (ClosingDay closingDay : Objects.requireNonNull(shipment.getWorkingHours().getClosingdays())) {
                        if (StringsKt.equals(closingDay.getClosingDayCode(), "no_off", false)) {
                            titleLayout.setVisibility(View.GONE);
                            continue;
                        }
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                    // Any language other than "en" shows the Arabic journey name.
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        serviceTextVal.setText(shipment.getJourneyNameEn());
                    } else {
                        serviceTextVal.setText(shipment.getJourneyNameAr());
                    }
                    // From here on, currentOrder is this shipment for the payment paths and
                    // onActivityResult.
                    currentOrder = shipment;
                    // softposPayment must be present; a null value throws here, before any of the
                    // fields below are filled.
                    Integer softposPayment = Objects.requireNonNull(shipment.getSoftposPayment());
                    if (softposPayment.intValue() == 1) {
                        Float collectAmount = Objects.requireNonNull(currentOrder.getCollectAmount());
                        if (collectAmount > 0.0F) {
                            Integer cashCollected = currentOrder.getIsCashCollected();
                            if (cashCollected != null) {
                                cashCollected.intValue();
                            }
                        }
                    }
                    // These three views show, in order, the shipment id, the sender name, and the
                    // bill amount followed by a space and the currency label.
                    mTotalAmountTextView.setText(String.valueOf(shipment.getShipmentId()));
                    mCommisionTextView.setText(String.valueOf(shipment.getSenderFullName()));
                    mDistanceTextView.setText(shipment.getBillAmount() + " " + getCurrency());
                    // The id line is the localized id_txt, then "# ", then the shipment id.
                    mOrderIDTextView.setText(getString(R.string.id_txt) + "# " + shipment.getShipmentId());
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        mStatusTextView.setText(shipment.getStatusNameEn());
                    } else {
                        mStatusTextView.setText(shipment.getStatusNameAr());
                    }
                    mCustomerNameTextView.setText(shipment.getReceiverFullName());
                    UpdateAtVal.setText(shipment.getUpdatedAt());
                    // A null preferred time shows as empty text instead of the word null.
                    PreferredAtVal.setText(shipment.getPreferredDeliveryTime() != null
                            ? shipment.getPreferredDeliveryTime() : "");
                    String nationalId = shipment.getNationalID();
                    // The national id row and its separator are shown only for a non-empty id.
                    if (nationalId != null && nationalId.length() != 0) {
                        separator139.setVisibility(View.VISIBLE);
                        nationaIDTable.setVisibility(View.VISIBLE);
                        mCustomerNationalIDTextView.setText(shipment.getNationalID());
                    } else {
                        separator139.setVisibility(View.GONE);
                        nationaIDTable.setVisibility(View.GONE);
                    }
                    // Numbers starting with 966, 973 or 968 are shown unchanged; others lose their '+'.
                    String receiverPhone;
                    // The prefix test looks at the raw string, so "+966..." does not start with
                    // "966": it goes to the else branch and becomes "966...". A null receiver
                    // mobile throws here.
                    if (shipment.getReceiverMobile().startsWith("966")
                            || shipment.getReceiverMobile().startsWith("973")
                            || shipment.getReceiverMobile().startsWith("968")) {
                        receiverPhone = Objects.equals(getInstance().getLanguage(), "en")
                                ? shipment.getReceiverMobile() : shipment.getReceiverMobile();
                    } else {
                        receiverPhone = shipment.getReceiverMobile().replace("+", "");
                    }
                    receiverPhoneTextView.setText(receiverPhone);
                    String senderMobile = shipment.getSenderMobile();
                    // A null or blank sender mobile clears the text and also removes the compound
                    // drawables beside it.
                    if (senderMobile != null && !StringsKt.isBlank(senderMobile)) {
                        String senderPhone;
                        if (shipment.getSenderMobile().startsWith("966")
                                || shipment.getSenderMobile().startsWith("973")
                                || shipment.getSenderMobile().startsWith("968")) {
                            senderPhone = Objects.equals(getInstance().getLanguage(), "en")
                                    ? shipment.getSenderMobile() : shipment.getSenderMobile();
                        } else {
                            senderPhone = shipment.getSenderMobile().replace("+", "");
                        }
                        senderPhoneTextView.setText(senderPhone);
                    } else {
                        senderPhoneTextView.setText("");
                        senderPhoneTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    mAddressTextView.setText(String.valueOf(shipment.getReceiverAddress()));
                    mRefrenceNumTextView.setText(String.valueOf(shipment.getBillReferenceNo()));
                    // NumberFormat for Locale.US groups thousands and keeps up to three fraction
                    // digits. For example, 1234.5 shows as "1,234.5" before the currency label.
                    collectAmountTextView.setText(NumberFormat.getNumberInstance(Locale.US)
                            .format(shipment.getCollectAmount()) + " " + getCurrency());
                    String organizationName;
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        organizationName = shipment.getOrganizationNameEn();
                    } else {
                        organizationName = shipment.getOrganizationNameAr();
                    }
                    // The source line joins the localized organization name and the sender name
                    // with " - ". A null part appears as "null".
                    mSourceTextView.setText(new StringBuilder().append((Object) organizationName).append(" - ")
                            .append((Object) shipment.getSenderFullName()).toString());
                    String.valueOf(shipment.getSenderLat());
                    String.valueOf(shipment.getSenderLong());
                    String.valueOf(shipment.getReceiverLat());
                    String.valueOf(shipment.getReceiverLong());
                    try {
                        // A missing or unparsable coordinate throws here and is handled by the
                        // catch below.
                        double receiverLat = Double.parseDouble(Objects.requireNonNull(shipment.getReceiverLat()));
                        double receiverLong = Double.parseDouble(Objects.requireNonNull(shipment.getReceiverLong()));
                        LatLng receiverPosition = new LatLng(receiverLat, receiverLong);
                        // The receiver marker is labelled "B" and the sender marker "A". An anchor
                        // of 0.5, 0.5 centres each bitmap on its point.
                        MarkerOptions receiverMarker = new MarkerOptions();
                        receiverMarker.position(receiverPosition);
                        receiverMarker.icon(BitmapDescriptorFactory.fromBitmap(
                                createMarkerBitmap(Objects.requireNonNull(getContext()), "B")));
                        receiverMarker.anchor(0.5F, 0.5F);
                        double senderLat = Double.parseDouble(Objects.requireNonNull(shipment.getSenderLat()));
                        double senderLong = Double.parseDouble(Objects.requireNonNull(shipment.getSenderLong()));
                        LatLng senderPosition = new LatLng(senderLat, senderLong);
                        MarkerOptions senderMarker = new MarkerOptions();
                        senderMarker.position(senderPosition);
                        senderMarker.icon(BitmapDescriptorFactory.fromBitmap(
                                createMarkerBitmap(Objects.requireNonNull(getContext()), "A")));
                        senderMarker.anchor(0.5F, 0.5F);
                        // Adding the markers needs the map, which onMapReady sets.
                        if (mMapDetails == null) {
                            throw new UninitializedPropertyAccessException(
                                    "lateinit property mMapDetails has not been initialized");
                        }
                        mMapDetails.addMarker(receiverMarker);
                        mMapDetails.addMarker(senderMarker);
                    } catch (Exception e) {
                        // Without coordinates or a ready map the markers are left out; the rest
                        // of the shipment is still shown.
                        e.printStackTrace();
                    }
                    // Runs for every shipment that gets past the assigned-user check: all status
                    // handling, the button setup and the item list.
                    {
                        // The chat icon starts hidden for every shipment. Only a
                        // ConfirmDeliveryResponse, or a SoftPosUrlResponse with the value "true",
                        // shows it again.
                        whatsAppTextView.setVisibility(View.GONE);
                        // Requests the cancellation reasons for this status and organization. A
                        // CancelListResponse replaces the name and id lists kept in
                        // MyPoolFragment.
                        getOrderViewModel().getCancellationReasons(String.valueOf(shipment.getStatus()),
                                String.valueOf(shipment.getOrganizationId()));
                        String status = shipment.getStatus();
                        // Switching on a null String throws NullPointerException, so a null status
                        // skips the switch. A status not listed leaves the buttons as they were.
                        if (status != null) {
                            switch (status) {
                                // Customer action pending: the button is disabled and grayed, and
                                // shows the pending text whatever the language.
                                case "pending_customer_action": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    CharSequence pendingText;
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        Context textContext = getContext();
                                        pendingText = textContext != null
                                                ? textContext.getText(R.string.state_penging_customer_action) : null;
                                    } else {
                                        Context textContext = getContext();
                                        pendingText = textContext != null
                                                ? textContext.getText(R.string.state_penging_customer_action) : null;
                                    }
                                    nextStepBtn.setText(pendingText);
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    break;
                                }
                                // Eligible to unassign: only the next-step button changes, to a
                                // disabled gray button showing the status name. The customer card
                                // and the map button keep their earlier state.
                                case "eligible_to_unassign": {
                                    nextStepBtn.setEnabled(false);
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    }
                                    break;
                                }
                                // Dispatched: delivery is the next step, the map goes to the
                                // destination, and the allowed_whatsApp constant is requested.
                                case "dispatched": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(true);
                                    Context textContext = getContext();
                                    nextStepBtn.setText(textContext == null ? null
                                            : textContext.getText(R.string.state_deliver));
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    getOrderViewModel().getConstantsByCode("allowed_whatsApp");
                                    break;
                                }
                                // On hold: the button is disabled and gray and shows the status
                                // name. Any language other than "ar" shows the English name.
                                case "onhold": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    }
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    break;
                                }
                                // Confirmed: requireDispatch 1 means pickup is next, with the pick
                                // text and the map to the pickup point. A null or any other value
                                // goes straight to delivery.
                                case "confirmed": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(true);
                                    Integer requireDispatch = shipment.getRequireDispatch();
                                    if (requireDispatch == null || requireDispatch.intValue() != 1) {
                                        Context textContext = getContext();
                                        nextStepBtn.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_deliver));
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Context mapContext = getContext();
                                        mapBtn.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                    } else {
                                        Context textContext = getContext();
                                        nextStepBtn.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_pick));
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Context mapContext = getContext();
                                        mapBtn.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_pickup));
                                    }
                                    getOrderViewModel().getConstantsByCode("allowed_whatsApp");
                                    break;
                                }
                                // The three final states share one branch: a disabled gray button
                                // showing the status name.
                                case "complete":
                                case "cancelled":
                                case "rejected_by_customer_after_dispatch": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    }
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    break;
                                }
                                // Assigned: confirmation is the next step, and the map goes to the
                                // pickup point.
                                case "assigned": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(true);
                                    Context textContext = getContext();
                                    nextStepBtn.setText(textContext == null ? null
                                            : textContext.getText(R.string.state_confirm));
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_pickup));
                                    getOrderViewModel().getConstantsByCode("allowed_whatsApp");
                                    break;
                                }
                                // Delivered with an amount still to collect keeps the button
                                // enabled with the deliver text; for example, "12.50" parses to
                                // 12.5, which is above zero. An amount of "0.00" falls through to
                                // the disabled status display below.
                                case "delivered": {
                                    if (Double.parseDouble(getAmount()) > 0.0) {
                                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                        nextStepBtn.setEnabled(true);
                                        Context textContext = getContext();
                                        nextStepBtn.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_deliver));
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Context mapContext = getContext();
                                        mapBtn.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        break;
                                    }
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    }
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    break;
                                }
                                // New: the button offers assignment and the customer card is
                                // hidden.
                                case "new": {
                                    nextStepBtn.setEnabled(true);
                                    Context textContext = getContext();
                                    nextStepBtn.setText(textContext == null ? null
                                            : textContext.getText(R.string.state_assign));
                                    orderDetailsCustomerCardCL.setVisibility(View.GONE);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        // currentOrder was set to this same shipment earlier in the loop, so a
                        // "delivered" shipment with nothing left to collect ends with a disabled
                        // gray button. One with an amount to collect keeps the button enabled.
                        if (Objects.equals(currentOrder.getStatus(), "delivered") && !(Double.parseDouble(getAmount()) > 0.0)) {
                            nextStepBtn.setEnabled(false);
                            nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                    .getDrawable(R.drawable.rectangel_gray));
                        }
                        // MyPoolFragment keeps its own current order, which is set to this
                        // shipment here as well as the static currentOrder above.
                        MyPoolFragment.Companion.setCurrentOrder(shipment);
                        try {
                            // An empty item list leaves the item card and the count as they were.
                            // A null list throws and is caught below.
                            if (!shipment.getItems().isEmpty()) {
                                ((CardView) findCachedViewById(R.id.itemsCard)).setVisibility(View.VISIBLE);
                                List<ShipmentItem> itemList = new ArrayList<>(Objects.requireNonNull(shipment.getItems()));
                                int unnamedCount = 0;
                                for (ShipmentItem item : Objects.requireNonNull(shipment.getItems())) {
                                    String itemName = item.getItemName();
                                    if (itemName == null || itemName.length() == 0) {
                                        unnamedCount++;
                                    }
                                    // itemList starts as a copy of every item, and each pass
                                    // appends the item again, so distinct() drops the repeat and
                                    // the count is the number of items that differ by equals.
                                    // unnamedCount is a running count compared with the total.
                                    // With two unnamed items, the first pass (1 != 2) still sets
                                    // the count; a single unnamed item (1 == 1) never does.
                                    if (!itemList.isEmpty()
                                            && unnamedCount != Objects.requireNonNull(shipment.getItems()).size()) {
                                        itemList.add(item);
                                        ((CardView) findCachedViewById(R.id.itemsCard)).setVisibility(View.VISIBLE);
                                        mItemsCountTextView.setText(getString(R.string.total_items) + " ("
                                                + kotlin.collections.CollectionsKt.distinct(itemList).size() + ")");
                                        mItemsCountTextView.setVisibility(View.VISIBLE);
                                    }
                                    // A new adapter is built and attached on every pass. The
                                    // adapter from the last pass, holding all the distinct items,
                                    // is the one left on the list.
                                    Context itemsContext = requireContext();
                                    (itemsAdapter = new ItemsInOrderAdapter(itemsContext, kotlin.collections.CollectionsKt.distinct(itemList)))
                                            .notifyDataSetChanged();
                                    itemsRecyclerView.setAdapter(itemsAdapter);
                                }
                            }
                        } catch (Exception itemsError) {
                            itemsError.printStackTrace();
                        }
                    }
                }
                // Runs for every shipment, including one assigned to someone else. A null receiver
                // mobile is sent as "null", while a null shipment id throws.
                ChatViewModel chatViewModel = getWhatsAppModels();
                String receiverMobile = String.valueOf(shipment.getReceiverMobile());
                String shipmentId = Objects.requireNonNull(shipment.getShipmentId());
                chatViewModel.requestChat(receiverMobile, shipmentId);
            }
        } else if (result instanceof ShipmentResponse.OrderHistoriesResponse) {
            ShipmentResponse.OrderHistoriesResponse history = (ShipmentResponse.OrderHistoriesResponse) result;
            // A failed history response is dropped without a dialog.
            if (history.getData().getIsSuccessful()) {
                try {
                    if (!Objects.requireNonNull(history.getData().getResponse()).isEmpty()) {
                        // Each entry adds a newline before the bullets text and five dot lines
                        // after it, and the text is never reset. One entry on empty text gives
                        // "\n.\n.\n.\n.\n.\n"; a second history response adds to that.
                        for (ShipmentHistoryEntry entry : Objects.requireNonNull(history.getData().getResponse())) {
                            mBulletsTextView.setText(new StringBuilder().append('\n')
                                    .append((Object) mBulletsTextView.getText()).append(".\n.\n.\n.\n.\n").toString());
                        }
                        ((ConstraintLayout) findCachedViewById(R.id.orderHistoryConstraint)).setVisibility(View.VISIBLE);
                        Context historyContext = requireContext();
                        List<ShipmentHistoryEntry> entries = history.getData().getResponse();
                        (orderHistoryAdapter = new OrderHistoryAdapter(historyContext, entries)).notifyDataSetChanged();
                        orderHistoryRecyclerView.setAdapter(orderHistoryAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (result instanceof ShipmentResponse.ConfirmDeliveryResponse) {
            ShipmentResponse.ConfirmDeliveryResponse confirmResult = (ShipmentResponse.ConfirmDeliveryResponse) result;
            if (!confirmResult.getData().getIsSuccessful()) {
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = String.valueOf(confirmResult.getData().getErrorMsg());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                return;
            }
            // After a confirmation, reasons are fetched for "confirmed" with the organization of
            // MyPoolFragment's current order. The chat icon is then shown, and the shipment is
            // loaded again so the buttons show the next step.
            MyPoolViewModel orderViewModel = getOrderViewModel();
            MyPoolFragment.Companion myPool = MyPoolFragment.Companion;
            orderViewModel.getCancellationReasons("confirmed", String.valueOf(myPool.getCurrentOrder().getOrganizationId()));
            whatsAppTextView.setVisibility(View.VISIBLE);
            presenter.clear();
            MyPoolFragment.flag = true;
            getOrderViewModel().getShipmentById(shipmentId_, "", "");
            Context context = Objects.requireNonNull(getContext());
            String message = getString(R.string.order_confirmed);
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.ValidateOtpResponse) {
            // On success, the flags left by the last payment dialog choose what happens next; on
            // failure, the server message is shown. The card terminal is tried before SoftPOS, and
            // both before the cash and return checks.
            ShipmentResponse.ValidateOtpResponse paymentCheck = (ShipmentResponse.ValidateOtpResponse) result;
            if (paymentCheck.getData().getIsSuccessful()) {
                if (isMposPayment) {
                    // The paired card terminal must be connected. Otherwise the sale is not
                    // started and the progress views are hidden again.
                    if (!MPOSService.getInstance(getContext()).isDeviceConnected()) {
                        Context context = Objects.requireNonNull(getContext());
                        String message = getString(R.string.pos_not_conncted);
                        String title = context.getString(R.string.info);
                        Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_message_layout);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageBody.setText(message);
                        ((Button) dialog.findViewById(R.id.ok_button))
                                .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                        dialog.show();
                        progressBar.setVisibility(View.GONE);
                        progressTV.setVisibility(View.GONE);
                        return;
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    progressTV.setVisibility(View.VISIBLE);
                    // onComplete hides the progress, keeps the raw data, shows the parsed result
                    // and ends the transaction. onFailed shows the terminal's message and posts a
                    // CancelTransactionRunnable on the main looper.
                    MPOSServiceCallback callback = new MPOSServiceCallback() {
                        @Override
                        public void onComplete(int code, String message, Object transactionData) {
                            ViewOrderDetailsFragment.this.progressBar.setVisibility(View.GONE);
                            ViewOrderDetailsFragment.this.progressTV.setVisibility(View.GONE);
                            ViewOrderDetailsFragment fragment = ViewOrderDetailsFragment.this;
                            fragment.transactionResult = transactionData.toString();
                            // showPaymentResult takes the data as a String, so a terminal object
                            // of any other type would fail this cast.
                            ViewOrderDetailsFragment.this.showPaymentResult((String) transactionData);
                            MPOSService.getInstance(ViewOrderDetailsFragment.this.getContext()).cancelTransaction();
                            new Handler(Looper.getMainLooper()).post(NoOpRunnable.INSTANCE);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            Context context = Objects.requireNonNull(ViewOrderDetailsFragment.this.getContext());
                            String title = context.getString(R.string.info);
                            Dialog dialog = new Dialog(context);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_message_layout);
                            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            messageBody.setText(message);
                            ((Button) dialog.findViewById(R.id.ok_button))
                                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                            dialog.show();
                            ViewOrderDetailsFragment.this.progressBar.setVisibility(View.GONE);
                            ViewOrderDetailsFragment.this.progressTV.setVisibility(View.GONE);
                            Handler handler = new Handler(Looper.getMainLooper());
                            ViewOrderDetailsFragment fragment = ViewOrderDetailsFragment.this;
                            handler.post(new CancelTransactionRunnable(fragment, message));
                        }
                    };
                    Locale locale = Locale.ENGLISH;
                    // amount is parsed as a float and formatted with two decimals, so both "12.50"
                    // and "12.5" give "12.50".
                    String transactionAmount = String.format(locale, "%.2f", Float.valueOf(Float.parseFloat(amount)));
                    TransactionRequest request = new TransactionRequest();
                    TransactionType type = TransactionType.SALE;
                    request.setTransactionType(type);
                    request.setTransactionAmount(transactionAmount);
                    request.setRrn(null);
                    Pattern commandPattern = Pattern.compile("<Command></Command>");
                    String command = new StringBuilder("<Command>").append(type.name()).append("</Command>").toString();
                    // The request XML template has its empty Command and Amount elements filled by
                    // regex replacement. For a sale of 12.50 they become <Command>SALE</Command>
                    // and <Amount>12.50</Amount>, and every other element stays empty.
                    String withCommand = commandPattern.matcher("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>")
                            .replaceAll(command);
                    String formattedAmount = String.format(locale, "%.2f", Float.valueOf(Float.parseFloat(amount)));
                    String amountTag = "<Amount>" + formattedAmount + "</Amount>";
                    Pattern amountPattern = Pattern.compile("<Amount></Amount>");
                    String requestXml = amountPattern.matcher(withCommand).replaceAll(amountTag);
                    // startTransaction receives the filled template string, not the
                    // TransactionRequest object built above.
                    MPOSService.getInstance(getContext()).startTransaction(requestXml, callback);
                    return;
                }
                if (isSoftPosPayment) {
                    // SoftPOS runs only while the order is marked not collected (0). A null or a 1
                    // falls through to the deliverShipment call below.
                    Integer cashCollected = currentOrder.getIsCashCollected();
                    if (cashCollected != null && cashCollected.intValue() == 0) {
                        FragmentActivity activity = Objects.requireNonNull(getActivity());
                        // With the SoftPOS app installed, the flow starts with a registration
                        // status request.
                        if (isPackageInstalled(activity, "com.riyad.softpos")) {
                            fetchRegistrationDetails();
                            return;
                        }
                        // Without the app, the softpos constant is requested and a Yes/No prompt
                        // offers the download link held in softPosUrl.
                        getOrderViewModel().getConstantsByCode("softpos");
                        Context context = Objects.requireNonNull(getContext());
                        String message = getString(R.string.SoftPos_app__not_installed);
                        String okText = Objects.requireNonNull(getContext()).getString(R.string.yes);
                        String cancelText = Objects.requireNonNull(getContext()).getString(R.string.no);
                        // Opens the link to get the SoftPos app.
                        Function1<Dialog, Unit> openSoftPosLink = shownDialog -> {
                            if (softPosUrl.isEmpty()) {
                                return Unit.INSTANCE;
                            }
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(softPosUrl));
                            startActivity(intent);
                            return Unit.INSTANCE;
                        };
                        Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_actions);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ImageView actionIcon = (ImageView) dialog.findViewById(R.id.actionIcon);
                        Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                        actionIcon.setImageResource(R.drawable.assign_order);
                        messageBody.setText(message);
                        okButton.setText(okText);
                        cancelButton.setText(cancelText);
                        okButton.setOnClickListener(new DismissOkClickListener(dialog, openSoftPosLink));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
                        dialog.show();
                        return;
                    }
                } else {
                    // A cash choice ends here and sends nothing further.
                    if (isCashPayment) {
                        return;
                    }
                    // An isReturn of 0 goes on to deliverShipment. An isReturn of 1 with
                    // requireDispatch 1 dispatches instead. Any other combination, including a
                    // null value, stops here.
                    Integer assignmentMode = currentOrder.getIsReturn();
                    if (assignmentMode == null || assignmentMode.intValue() != 0) {
                        Integer mode = currentOrder.getIsReturn();
                        if (mode == null || mode.intValue() != 1) {
                            return;
                        }
                        Integer allowAccept = currentOrder.getRequireDispatch();
                        if (allowAccept == null || allowAccept.intValue() != 1) {
                            return;
                        }
                        getScanItemsViewModel().dispatchShipment(String.valueOf(currentOrder.getShipmentId()),
                                String.valueOf(getInstance().getUserId()), "");
                        return;
                    }
                }
                // Reached for an isReturn of 0, and for a SoftPOS choice whose order is not marked
                // 0.
                getScanItemsViewModel().deliverShipment(String.valueOf(currentOrder.getShipmentId()),
                        String.valueOf(getInstance().getUserId()), "");
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(paymentCheck.getData().getErrorMsg());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.DepositByPosResponse) {
            ShipmentResponse.DepositByPosResponse collectResult = (ShipmentResponse.DepositByPosResponse) result;
            // A failed deposit sets isCashCollected back to 0, the value the SoftPOS paths require
            // before they start.
            if (!collectResult.getData().getIsSuccessful()) {
                currentOrder.setIsCashCollected(0);
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = String.valueOf(collectResult.getData().getErrorMsg());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                return;
            }
            Context context = Objects.requireNonNull(getContext());
            String message = getString(R.string.collected_ok);
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.DepositBySoftPosResponse) {
            ShipmentResponse.DepositBySoftPosResponse depositResult = (ShipmentResponse.DepositBySoftPosResponse) result;
            // A successful SoftPOS deposit shows the dialog and leaves the screen. A failure sets
            // isCashCollected to 0, undoing the 1 set when the purchase was approved.
            if (depositResult.getData().getIsSuccessful()) {
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.collected_ok);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                NavHostFragment.findNavController(this).navigateUp();
                return;
            }
            currentOrder.setIsCashCollected(0);
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(depositResult.getData().getErrorMsg());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.CancelListResponse) {
            ShipmentResponse.CancelListResponse reasonsResult = (ShipmentResponse.CancelListResponse) result;
            if (reasonsResult.getData().getIsSuccessful()) {
                MyPoolFragment.Companion myPool = MyPoolFragment.Companion;
                // Both lists are cleared first and then filled together, so the name at an index
                // in getPendingIds belongs to the id at the same index in getPendingIds2. A null
                // name or id throws partway through.
                myPool.getPendingIds().clear();
                myPool.getPendingIds2().clear();
                List<CancelListData> reasons = reasonsResult.getData().getResponse();
                if (reasons == null) {
                    return;
                }
                for (CancelListData reason : reasons) {
                    ArrayList<String> names;
                    String name;
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        names = MyPoolFragment.Companion.getPendingIds();
                        name = reason.getNameEn();
                    } else {
                        names = MyPoolFragment.Companion.getPendingIds();
                        name = reason.getNameAr();
                    }
                    names.add(Objects.requireNonNull(name));
                    ArrayList<String> ids = MyPoolFragment.Companion.getPendingIds2();
                    Integer reasonId = Objects.requireNonNull(reason.getId());
                    ids.add(String.valueOf(reasonId.intValue()));
                }
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(reasonsResult.getData().getErrorMsg());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.HoldOrderResponse) {
            ShipmentResponse.HoldOrderResponse holdResult = (ShipmentResponse.HoldOrderResponse) result;
            // A hold clears both PoolAdapter selections and the presenter, shows the message, then
            // leaves the screen.
            if (holdResult.getData().getIsSuccessful()) {
                PoolAdapter.setSelectedFirstItem("");
                PoolAdapter.setSelectedSecondItem("");
                presenter.clear();
                MyPoolFragment.flag = true;
                presenter.notifyDataSetChanged();
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.order_holded);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                NavHostFragment.findNavController(this).navigateUp();
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(holdResult.getData().getErrorMsg());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.UnassignOrderResponse) {
            throw new NullPointerException();
        } else if (result instanceof ShipmentResponse.CancelAfterDispatchResponse) {
            ShipmentResponse.CancelAfterDispatchResponse rejectResult = (ShipmentResponse.CancelAfterDispatchResponse) result;
            // Cancelling after dispatch does the same as a hold, down to the order_holded message.
            if (rejectResult.getData().getIsSuccessful()) {
                PoolAdapter.setSelectedFirstItem("");
                PoolAdapter.setSelectedSecondItem("");
                presenter.clear();
                MyPoolFragment.flag = true;
                presenter.notifyDataSetChanged();
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.order_holded);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                NavHostFragment.findNavController(this).navigateUp();
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(rejectResult.getData().getErrorMsg());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.RequestOtpResponse) {
            ShipmentResponse.RequestOtpResponse otpResult = (ShipmentResponse.RequestOtpResponse) result;
            View view = getView();
            String message;
            // Both outcomes show a dialog: the resent-OTP message on success, the server error
            // otherwise.
            if (otpResult.getData().getIsSuccessful()) {
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                message = getString(R.string.resent_otp_msg);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            } else {
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                message = String.valueOf(otpResult.getData().getErrorMsg());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.SoftPosUrlResponse) {
            ShipmentResponse.SoftPosUrlResponse settingResult = (ShipmentResponse.SoftPosUrlResponse) result;
            // Only the first value is read, and an empty list throws. "true" shows the chat icon,
            // "false" changes nothing, and any other value is kept as the SoftPOS download link.
            if (settingResult.getData().getIsSuccessful()) {
                List<LinkValue> values = Objects.requireNonNull(settingResult.getData().getResponse());
                String value = Objects.requireNonNull(values.get(0).getUrl());
                // Any value other than "true" or "false" is the link to the SoftPos app.
                if (!Objects.equals(value, "false") && !Objects.equals(value, "true")) {
                    softPosUrl = value;
                    return;
                }
                if (Objects.equals(value, "true")) {
                    whatsAppTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Parses the terminal's raw transaction data into display fields in a bundle. The terminal
     * status then decides between a deposit with a payment_ok dialog and a payment_failed dialog.
     */
    public final void showPaymentResult(String transactionData){
        MPOSService mposService = MPOSService.getInstance(getContext());
        HashMap<String, String> hashMap = mposService.parseTransactionResponse(transactionData);

        Bundle bundle = new Bundle();
        // With no TerminalStatusCode nothing is added to the bundle and the failure dialog
        // follows. Missing fields otherwise become "".
        String status = hashMap.get("TerminalStatusCode");
        TerminalStatus terminalStatus = null;
        if (status != null) {
            terminalStatus = TerminalStatus.getStatus(status);
            bundle.putString("TERMINAL_STATUS_CODE", status);
            String result = hashMap.get("ResultEnglish");
            String type = hashMap.get("TransactionTypeEnglish");
            String amount = hashMap.get("Amount");
            String dateTime = hashMap.get("PerformanceStartDateTime");
            String authId = hashMap.get("ApprovalCode");
            String invoiceNumber = hashMap.get("RRN");
            String code = hashMap.get("ResponseCode");
            String midNumber = hashMap.get("MerchantID");

            Log.d("test0000000", String.valueOf(amount));
            Log.d("test0000000", String.valueOf(terminalStatus.toString()));
            Log.d("test0000000", String.valueOf(midNumber));

            if (result != null) {
                bundle.putString("TRANSACTION_RESULT", hashMap.get("ResultEnglish"));
            } else {
                bundle.putString("TRANSACTION_RESULT", "");
            }
            if (type != null) {
                bundle.putString("TRANSACTION_TYPE", hashMap.get("TransactionTypeEnglish"));
            } else {
                bundle.putString("TRANSACTION_TYPE", "");
            }
            if (amount != null) {
                bundle.putString("TRANSACTION_AMOUNT", amount);
            } else {
                bundle.putString("TRANSACTION_AMOUNT", "");
            }
            if (authId != null) {
                bundle.putString("TRANSACTION_AUTH_ID", authId);
            } else {
                bundle.putString("TRANSACTION_AUTH_ID", "");
            }
            if (invoiceNumber != null) {
                bundle.putString("TRANSACTION_INVOICE_NO", invoiceNumber);
            } else {
                bundle.putString("TRANSACTION_INVOICE_NO", "");
            }
            if (code != null) {
                bundle.putString("TRANSACTION_RESPONSE_CODE", code);
            } else {
                bundle.putString("TRANSACTION_RESPONSE_CODE", "");
            }
            bundle.putString("TRANSACTION_RESPONSE_CODE", code != null ? code : "");
            // The first eight characters are read as ddMMyyyy and rewritten with slashes, so a
            // value starting ddMMyyyy becomes dd/MM/yyyy. A shorter or missing value gives "".
            if (dateTime != null && dateTime.length() >= 8) {
            String dateString =
            hashMap.get("PerformanceStartDateTime");
                String day = dateString.substring(0, 2);
                String month = dateString.substring(2, 4);
                String year = dateString.substring(4, 8);
                bundle.putString("TRANSACTION_DATE", day + "/" + month + "/" + year);
            } else {
                bundle.putString("TRANSACTION_DATE", "");
            }
            bundle.putString("TRANSACTION_COMPLETE_RESPONSE", transactionData);
        }

        // Only "00" counts as success. The raw transaction data, not the bundle, is sent with the
        // deposit for orderId. The deposit is sent even when the fragment is detached; only the
        // dialog needs a context.
        if(status != null && status.equals("00")){
            getOrderViewModel().depositByPos(String.valueOf(getInstance().getUserId()),
                    orderId, transactionData);
            Context context = getContext();
            if(context == null){
                return;
            }
            String message = getString(R.string.payment_ok);
            String title = context.getString(R.string.info);
            CancelDialogFunction function = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            // Transparent background and no title bar
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageTv = dialog.findViewById(R.id.message_body);
            ((TextView)dialog.findViewById(R.id.title)).setText(title);
            messageTv.setText(message);
            Button ok = dialog.findViewById(R.id.ok_button);
            ok.setOnClickListener(new DialogActionListener(dialog, function));
            dialog.show();
        }else{
            Context context = getContext();
            if(context == null){
                return;
            }
            String message = getString(R.string.payment_failed);
            String title = context.getString(R.string.info);
            CancelDialogFunction function = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            // Transparent background and no title bar
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageTv = dialog.findViewById(R.id.message_body);

            ((TextView)dialog.findViewById(R.id.title)).setText(title);
            messageTv.setText(message);
            Button ok = dialog.findViewById(R.id.ok_button);
            ok.setOnClickListener(new DialogActionListener(dialog, function));
            dialog.show();
        }

    }

    /**
     * Navigates along MyPoolToScanItemsDirections with the shipment id, the target status and
     * whether the checklist applies. The callers here pass "dispatched" or "delivered".
     */
    public final void updateShipmentStatus(String shipmentId, String status, boolean isCheckList){
        MyPoolToScanItemsDirections directions =
                new MyPoolToScanItemsDirections(shipmentId, status, isCheckList);
        NavHostFragment.findNavController(this).navigate(directions);
    }

    /**
     * Empties the same cache that onDestroyView clears.
     */
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public boolean isBackButtonShown() {
        return false;
    }

    @Override
    public boolean isCashOutScreen() {
        return false;
    }

    @Override
    public boolean isBatchOrderScreen() {
        return  true;
    }

    /**
     * Returns the title string stored in merchantId during onCreateView. It is null before then,
     * or when there was no context.
     */
    @Override
    public String getTitle() {
       return merchantId;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package this app cannot see, and that is
     * reported as not installed.
     */
    public final boolean isPackageInstalled(Context context, String pkg){
        PackageManager packageManager = context.getPackageManager();
        boolean found = true;
        try{
            packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
            found = false;
        }
        return found;
    }

    /**
     * Confirmed: with no checklist before dispatch (0) and requireDispatch 1, the shipment is
     * dispatched directly. Otherwise a null or non-zero requireDispatch goes to the scan screen as
     * "dispatched" with the checklist, and requireDispatch 0 goes there as "delivered".
     * Dispatched: no checklist on delivery (0) delivers directly, and anything else goes to the
     * scan screen as "delivered". Any other status does nothing.
     */
    public final void updateOrderStatus(Shipment pool) {
        Integer checklistVal;
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            checklistVal = pool.getRequireChecklistBeforeDispatch();
            if (checklistVal != null && checklistVal.intValue() == 0) {
                checklistVal = pool.getRequireDispatch();
                if (checklistVal != null && checklistVal.intValue() == 1) {
                    ScanItemsViewModel scanItemsViewModel = getScanItemsViewModel();
                    String shipmentId = String.valueOf(pool.getShipmentId());
                    String userId = String.valueOf(getInstance().getUserId());
                    scanItemsViewModel.dispatchShipment(shipmentId, userId, "");
                    return;
                }
            }

            checklistVal = pool.getRequireDispatch();
            if (checklistVal == null || checklistVal.intValue() != 0) {
                this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "dispatched", true);
                return;
            }
        } else {
            if (!Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
                return;
            }
            checklistVal = pool.getRequireChecklistUponDelivery();
            if (checklistVal != null && checklistVal.intValue() == 0) {
                ScanItemsViewModel scanItemsViewModel = getScanItemsViewModel();
                String shipmentId = String.valueOf(pool.getShipmentId());
                String userId = String.valueOf(getInstance().getUserId());
                scanItemsViewModel.deliverShipment(shipmentId, userId, "");
                return;
            }
        }

        this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "delivered", true);
    }

    /**
     * Confirmed: dispatchMode 0 moves the status on through updatePoolStatus, and dispatchMode 1
     * goes to confirmDispatch. Any other mode goes to confirmDispatch unless dispatchVerified is
     * 1. Dispatched pools always go to updatePoolStatus. Delivered or otp_verified pools with an
     * amount above zero open the OTP and payment dialog. Every other case stops.
     */
    public final void processPoolAction(final PoolOrder pool) {
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            Integer dispatchMode = pool.getDispatchMode();
            if (!(dispatchMode != null && dispatchMode.intValue() == 0)) {
                Integer dispatchModeAgain = pool.getDispatchMode();
                if (dispatchModeAgain != null && dispatchModeAgain.intValue() == 1) {
                    confirmDispatch(pool);
                    return;
                }
                Integer dispatchVerified = pool.getDispatchVerified();
                if (dispatchVerified == null || dispatchVerified.intValue() != 1) {
                    confirmDispatch(pool);
                    return;
                }
            }
        } else if (!Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
            if ((Intrinsics.areEqual(pool.getStatus(), "delivered") || Intrinsics.areEqual(pool.getStatus(), "otp_verified")) && Double.parseDouble(this.amount) > 0.0) {
                // In this branch the status is delivered or otp_verified, so the OTP-only flag is
                // true only when codAmount equals 0.
                boolean otpOnly = Intrinsics.areEqual(pool.getStatus(), "confirmed") || Intrinsics.areEqual(pool.getCodAmount(), 0.0f);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                Context context = getContext();
                sb.append(context.getString(R.string.order_id_msg));
                sb.append(' ');
                sb.append((Object) pool.getOrderId());
                sb.append('\n');
                Context context2 = getContext();
                sb.append(context2.getString(R.string.customer_name));
                sb.append(": ");
                sb.append((Object) pool.getCustomerName());
                String message = sb.toString();
                // The amount is already above zero here, so hidePayment is true just for
                // otp_verified pools.
                boolean hidePayment = !(Double.parseDouble(this.amount) > 0.0) || !Intrinsics.areEqual(pool.getStatus(), "delivered");
                String validate = getContext().getString(R.string.validate);
                // The OTP attempt count is reset each time the dialog opens.
                pool.setOtpAttempts(0);
                DialogFactory.instance.showPaymentOptionsDialog(getContext(), R.drawable.otp_img, message, validate, getContext().getString(R.string.back), otpOnly, String.valueOf(pool.getCodAmount()), pool.getCashEnabled(), pool.getPosEnabled(), pool.getLinkEnabled(), pool.getSoftPosEnabled(), pool.getOnlineEnabled(), hidePayment, dialog -> onOtpDialogAction(this, pool, dialog));
                return;
            }
            return;
        } else {
            Integer deliveryMode = pool.getDeliveryMode();
            if (!(deliveryMode != null && deliveryMode.intValue() == 0)) {
                Integer deliveryVerified = pool.getDeliveryVerified();
                if (deliveryVerified != null) {
                    deliveryVerified.intValue();
                }
            }
        }
        updatePoolStatus(pool);
    }

    /**
     * Handles the processPoolAction dialog's confirm. It reads the OTP, chooses a payment action
     * from whichever marker view is visible, then either starts a terminal sale or sends the OTP
     * status update and moves the pool on.
     */
    private static Unit onOtpDialogAction(ViewOrderDetailsFragment fragment, PoolOrder pool, Dialog dialog) {
        StringBuilder otpBuilder = new StringBuilder();
        otpBuilder.append("");
        // The six OTP fields are joined in order. An empty field adds nothing, so the code can be
        // shorter than six characters.
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp1)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp2)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp3)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp4)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp5)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp6)).getText());
        String otp = otpBuilder.toString();
        fragment.shipmentId = String.valueOf(pool.getShipmentId());
        // filterQuery is the target status sent with the OTP: confirmed pools go to "dispatched",
        // and all others to "delivered".
        MyPoolFragment.filterQuery = (Intrinsics.areEqual(pool.getStatus(), "confirmed") ? "dispatched" : "delivered");
        // The amount goes into a fixed cash-on-delivery record, with the currency label used for
        // both languages. For an amount of "12.5" the Amount element holds 12.50.
        String format = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
        // Transaction record sent along with a cash-on-delivery confirmation
        String str2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<madaArchives>\n   <madaTransactionResult>\n      <TransactionType Arabic=\"PURCHASE\" English=\"PURCHASE\" />\n      <Amounts ArabicCurrency=\"" + fragment.currency + "\" EnglishCurrency=\"" + fragment.currency + "\">\n         <Amount ArabicName=\"PURCHASE AMOUNT_m\" EnglishName=\"PURCHASE AMOUNT\">" + format + "</Amount>\n      </Amounts>\n      <AdditionalData>cod</AdditionalData>\n   </madaTransactionResult>\n</madaArchives>";
        // Whichever marker view is visible tells which payment
        // method the dialog has selected. Each branch resets the selection flags so a choice from
        // an earlier dialog cannot carry over.
        if (dialog.findViewById(R.id.view15).getVisibility() == View.VISIBLE) {
            fragment.isMposPayment = false;
            fragment.isCashPayment = false;
            fragment.isSoftPosPayment = false;
            CheckBox disclaimer = (CheckBox) dialog.findViewById(R.id.disclaimerCheckbox);
            Boolean accepted = disclaimer == null ? null : disclaimer.isChecked();
            if (accepted) {
                // An accepted disclaimer deposits the record for shipmentId. The method then goes
                // on to the OTP status update below, since isMposPayment is false.
                fragment.getOrderViewModel().depositByPos(String.valueOf(fragment.getInstance().getUserId()), fragment.shipmentId, str2);
            } else {
                Context context = dialog.getContext();
                String message = context.getString(R.string.check_disckaimer_msg);
                String title = context.getString(R.string.info);
                DismissDialogFunction listener = DismissDialogFunction.INSTANCE;
                Dialog messageDialog = new Dialog(context);
                TextView body = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                body.setText(message);
                AppUtils.bindOkAndShow(messageDialog, listener, (Button) messageDialog.findViewById(R.id.ok_button));
                return Unit.INSTANCE;
            }
        } else if (dialog.findViewById(R.id.view16).getVisibility() == View.VISIBLE) {
            fragment.isCashPayment = false;
            fragment.isMposPayment = true;
            fragment.isSoftPosPayment = false;
        } else if (dialog.findViewById(R.id.view20).getVisibility() == View.VISIBLE) {
            fragment.isCashPayment = false;
            fragment.isMposPayment = false;
            fragment.isSoftPosPayment = false;
        } else {
            fragment.isMposPayment = false;
            Context context = dialog.getContext();
            String message = context.getString(R.string.choose_payment_method);
            String title = context.getString(R.string.info);
            DismissDialogFunction listener = DismissDialogFunction.INSTANCE;
            Dialog messageDialog = new Dialog(context);
            TextView body = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
            body.setText(message);
            AppUtils.bindOkAndShow(messageDialog, listener, (Button) messageDialog.findViewById(R.id.ok_button));
            return Unit.INSTANCE;
        }
        if (fragment.isCashPayment) {
            MyPoolViewModel viewModel = fragment.getOrderViewModel();
            String agentId = String.valueOf(fragment.getInstance().getUserId());
            String str3 = fragment.shipmentId;
            viewModel.myPoolCase.assignAgent(agentId, str3);
        }
        if (fragment.isMposPayment) {
            if (!MPOSService.getInstance(dialog.getContext()).isDeviceConnected()) {
                Context context = dialog.getContext();
                String message = fragment.getString(R.string.pos_not_conncted);
                String title = context.getString(R.string.info);
                DismissDialogFunction listener = DismissDialogFunction.INSTANCE;
                Dialog messageDialog = new Dialog(context);
                TextView body = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                body.setText(message);
                AppUtils.bindOkAndShow(messageDialog, listener, (Button) messageDialog.findViewById(R.id.ok_button));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.progressTV.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressTV.setVisibility(View.VISIBLE);
            // PaymentCallback receives this fragment and the dialog, and handles the terminal's
            // outcome for this sale.
            PaymentCallback callback = new PaymentCallback(fragment, dialog);
            TransactionRequest transactionRequest = new TransactionRequest();
            TransactionType transactionType = TransactionType.SALE;
            transactionRequest.setTransactionType(transactionType);
            // The amount is parsed and formatted the same way several times, so each copy gives
            // the same two-decimal text, such as "12.50".
            String format2 = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
            transactionRequest.setTransactionAmount(format2);
            transactionRequest.setRrn(null);
            String format3 = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
            Log.d("test0087", format3);
            Log.d("test00871", fragment.amount.toString());
            // Fill the command and the amount into the terminal's request template
            Pattern compile = Pattern.compile("<Command></Command>");
            String command = new StringBuilder().append("<Command>").append(transactionType.name()).append("</Command>").toString();
            String replaceAll = compile.matcher("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>").replaceAll(command);
            StringBuilder amountBuilder = new StringBuilder();
            amountBuilder.append("<Amount>");
            String format4 = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
            amountBuilder.append(format4);
            amountBuilder.append("</Amount>");
            String amountTag = amountBuilder.toString();
            Pattern compile2 = Pattern.compile("<Amount></Amount>");
            String replaceAll2 = compile2.matcher(replaceAll).replaceAll(amountTag);
            MPOSService.getInstance(dialog.getContext()).startTransaction(replaceAll2, callback);
        } else {
            // Reached for every outcome except a terminal sale, a cash choice whose disclaimer is
            // unchecked and a dialog with no method chosen. The entered code goes with the status
            // update, and then it acts on the pool the dialog was opened for.
            fragment.getOrderViewModel().updateStatusWithOtp(String.valueOf(fragment.getInstance().getUserId()), fragment.shipmentId, otp, MyPoolFragment.filterQuery);
            // The pool passed in, not the static currentPool, decides the next step here.
            fragment.updatePoolStatus(pool);
        }
        return Unit.INSTANCE;
    }

    /**
     * A confirmed pool goes to the scan screen as "dispatched", and a dispatched one as
     * "delivered", both without the checklist, unless dispatchEnabled or deliveryEnabled is
     * exactly 0; null counts as enabled. A 0 reloads the static currentPool's shipment instead of
     * the argument's. Any other status does nothing.
     */
    public final void updatePoolStatus(PoolOrder pool) {
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            Integer dispatchEnabled = pool.getDispatchEnabled();
            if (!(dispatchEnabled != null && dispatchEnabled.intValue() == 0)) {
                updateShipmentStatus(String.valueOf(pool.getShipmentId()), "dispatched", false);
                return;
            }
        } else if (Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
            Integer deliveryEnabled = pool.getDeliveryEnabled();
            if (!(deliveryEnabled != null && deliveryEnabled.intValue() == 0)) {
                updateShipmentStatus(String.valueOf(pool.getShipmentId()), "delivered", false);
                return;
            }
        } else {
            return;
        }
        refreshPool(currentPool);
    }

    /**
     * Draws the map_marker drawable into a new bitmap at its own size, then writes the short label
     * on it in white.
     */
    public final Bitmap createMarkerBitmap(Context context, String text) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.map_marker, context.getTheme());
        // An opaque drawable (opacity -1) fits in RGB_565; any other drawable needs ARGB_8888 to
        // keep its transparency.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        Paint paint = new Paint();
        // Text size is 10 dp in pixels, 20 × density / 2. For example, density 3 gives 30 pixels.
        paint.setTextSize((20.0f * context.getResources().getDisplayMetrics().density) / 2);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        // x is 7/17 of the width, using integer division, and y, the text baseline, is half the
        // height. A 68 × 80 bitmap puts the label at (28, 40).
        new Canvas(bitmap).drawText(text, (float) ((bitmap.getWidth() * 7) / 17), (float) (bitmap.getHeight() / 2), paint);
        return bitmap;
    }

    /**
     * Clears the status listener of the static pool, which outlives this fragment, and stops the
     * terminal service obtained in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        currentPool.setStatusListener(null);
        MPOSService service = this.mposService;
        service.stop();
    }

    /**
     * Asks the SoftPOS app for its registration state through a chooser. A null chooser title gets
     * the platform's default title.
     */
    public final void fetchRegistrationDetails() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION_STATUS");
        intent.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, null);
        Number number = AppConstants.FETCH_REGISTRATION_DETAILS;
        startActivityForResult(createChooser, number.intValue());
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * Sends the saved terminal id as TRSM_ID, with a fixed TMS_PLATFORM value. A null saved id is
     * sent as a null extra.
     */
    public final void launchRegistrationIntent() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION");

        intent.setType("text/plain");
        intent.putExtra("TRSM_ID", getInstance().getTerminalId());
        intent.putExtra("TMS_PLATFORM", "Ascert");
        Intent chooser = Intent.createChooser(intent, null);
        Number i = AppConstants.REGISTRATION_REQUEST_CODE;
        Intrinsics.checkNotNullExpressionValue(i, "REGISTRATION_REQUEST_CODE");
        startActivityForResult(chooser, i.intValue());
    }

    /**
     * Returning true marks the click as handled, so the map skips its default centring and info
     * window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) { return true;}

    /**
     * Markers and routes handled before this point were skipped by the null checks in
     * handleOrderResult. Nothing here draws them afterwards.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        this.mMapDetails = googleMap;
    }

    
    /**
     * Throws UninitializedPropertyAccessException until onCreateView has built the chat view
     * model.
     */
    public final ChatViewModel getWhatsAppModels() {
        ChatViewModel chatViewModel = this.whatsAppModels;
        if (chatViewModel != null) {
            return chatViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("whatsAppModels");
        return null;
    }

    
    public final void setAmount(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.amount = str;
    }

    /**
     * Builds the OTP and payment dialog for a shipment's next step. The OtpActionHandler defined
     * here reads the OTP and the chosen option and sends the matching status update, deposit or
     * SoftPOS request.
     */
    public final void showOrderActionDialog(Shipment order) {
        Intrinsics.checkNotNullParameter(order, "pool");

        // True only when the status is confirmed or the collect amount equals 0, and also
        // requireDispatch is 1, or requireDispatch is 0 with a collect amount of 0. For example,
        // confirmed with requireDispatch 1 gives true, while delivered with 12.5 to collect gives
        // false.
        boolean isEligibleForCod = Intrinsics.areEqual(order.getStatus(), "confirmed") || Intrinsics.areEqual(order.getCollectAmount(), 0.0F)
                ? (order.getRequireDispatch() != null && order.getRequireDispatch() == 1 || (order.getRequireDispatch() != null
                && order.getRequireDispatch() == 0 && Intrinsics.areEqual(order.getCollectAmount(), 0.0F)))
                : false;

        String title = AppUtils.getLocalizedString(this, R.string.validate, "context!!.getString(R.string.validate)");
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        String valueOf = "" + context.getString(R.string.order_id_msg) + " " + order.getBillReferenceNo() + "\n" + context.getString(
                R.string.customer_name) + ": " + order.getReceiverFullName() + "\n" + context.getString(
                R.string.source) + ": " + order.getSenderFullName();


        // The last flag passed to the dialog starts true unless the amount is above zero on a
        // delivered order. It is then forced to false for a dispatched order whose current order
        // needs no delivery OTP, and for a confirmed order that requires dispatch with no OTP
        // before dispatch.
        boolean cash = !(Double.parseDouble(this.amount) > 0.0d) || !Intrinsics.areEqual(order.getStatus(), "delivered");
        cash = (Intrinsics.areEqual(order.getStatus(), "dispatched") && currentOrder.getRequireOtpUponDelivery() != null && currentOrder.getRequireOtpUponDelivery() == 0)
                || (Intrinsics.areEqual(order.getStatus(), "confirmed") && order.getRequireDispatch() != null && order.getRequireDispatch() == 1
                && currentOrder.getRequireOtpBeforeDispatch() != null && currentOrder.getRequireOtpBeforeDispatch() == 0)
                ? false
                : cash;

        // Runs when the dialog is confirmed. It first handles the OTP-only cases, then tries the
        // marker views view15, view16, view18 and view20, in that order.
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
                String otp = AppUtils.buildOtpCode((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit((EditText) $this$showOtpActionDialog.findViewById(R.id.otp1), otpBuilder, $this$showOtpActionDialog, R.id.otp2), otpBuilder, $this$showOtpActionDialog, R.id.otp3), otpBuilder, $this$showOtpActionDialog, R.id.otp4), otpBuilder, $this$showOtpActionDialog, R.id.otp5), otpBuilder, $this$showOtpActionDialog, R.id.otp6), otpBuilder);
                // orderId is set here and is later sent by the card-terminal and SoftPOS deposits.
                ViewOrderDetailsFragment.this.orderId = String.valueOf(order.getShipmentId());
                MyPoolFragment.filterQuery = (Intrinsics.areEqual(order.getStatus(), "confirmed") ? "dispatched" : "delivered");
                // The OTP-only path: dispatching, or a zero collect amount, with requireDispatch
                // 1, or requireDispatch 0 and nothing to collect. requireDispatch 1 sends
                // filterQuery, and 0 sends "delivered". For example, a confirmed order with
                // requireDispatch 1 is sent as "dispatched".
                if (Intrinsics.areEqual(MyPoolFragment.filterQuery, "dispatched") || Intrinsics.areEqual(order.getCollectAmount(), 0.0F)) {
                    Integer requireDispatch = order.getRequireDispatch();
                    if (requireDispatch != null && requireDispatch == 1
                            || requireDispatch != null && requireDispatch == 0 && Intrinsics.areEqual(order.getCollectAmount(), 0.0F)) {
                        if (requireDispatch != 0) {
                            ViewOrderDetailsFragment.this.getOrderViewModel().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), String.valueOf(order.getShipmentId()), otp, MyPoolFragment.filterQuery);
                        } else {
                            ViewOrderDetailsFragment.this.getOrderViewModel().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                        }
                        return Unit.INSTANCE;
                    }
                }

                // The chosen payment option is read from which marker view is VISIBLE
                // (VISIBLE). Checks run in the order view15, view16, view18, view20, so
                // the first visible one wins.
                boolean isCheckboxSelected = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view15, "view15") == 0;

                // The view15 option needs the disclaimer ticked. A missing checkbox makes
                // checkNotNull throw. When ticked, requireOtpUponDelivery 1 sends the OTP update;
                // otherwise currentOrder is delivered directly without the OTP.
                if (isCheckboxSelected) {
                    ViewOrderDetailsFragment.this.isMposPayment = false;
                    ViewOrderDetailsFragment.this.isSoftPosPayment = false;
                    CheckBox checkBox = (CheckBox) $this$showOtpActionDialog.findViewById(R.id.disclaimerCheckbox);
                    Boolean isChecked = checkBox == null ? null : checkBox.isChecked();
                    Intrinsics.checkNotNull(isChecked);
                    if (isChecked) {
                        Integer requireOtpUponDelivery = currentOrder.getRequireOtpUponDelivery();
                        if (requireOtpUponDelivery != null && requireOtpUponDelivery == 1) {
                            ViewOrderDetailsFragment.this.getOrderViewModel().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), String.valueOf(order.getShipmentId()), otp, MyPoolFragment.filterQuery);
                        } else {
                            ViewOrderDetailsFragment.this.getScanItemsViewModel().deliverShipment(String.valueOf(currentOrder.getShipmentId()), String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), "");
                        }
                    } else {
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
                    // Option behind view16 is the only branch that sets isMposPayment to true.
                    boolean isDelivered = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view16, "view16") == 0;

                    // The view16 option sends the OTP update with the terminal flag set, ready for
                    // a later OTP check result to start the sale.
                    if (isDelivered) {
                        ViewOrderDetailsFragment.this.isMposPayment = true;
                        ViewOrderDetailsFragment.this.isCashPayment = false;
                        ViewOrderDetailsFragment.this.isSoftPosPayment = false;
                        ViewOrderDetailsFragment.this.getOrderViewModel().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), String.valueOf(order.getShipmentId()), otp, MyPoolFragment.filterQuery);
                    } else {
                        boolean isOnRoute = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view18, "view18") == 0;

                        // The view18 option depends on the label of textView19: "RESEND" resends
                        // the POD SMS, "OK" sends a bulk "delivered" update with the OTP, and any
                        // other label sends nothing.
                        if (isOnRoute) {
                            ViewOrderDetailsFragment.this.isMposPayment = false;
                            ViewOrderDetailsFragment.this.isCashPayment = true;
                            if (Intrinsics.areEqual(((TextView) $this$showOtpActionDialog.findViewById(R.id.textView19)).getText(), "RESEND")) {
                                ViewOrderDetailsFragment.this.getOrderViewModel().resendPodSms(String.valueOf(order.getShipmentId()));
                            } else if (Intrinsics.areEqual(((TextView) $this$showOtpActionDialog.findViewById(R.id.textView19)).getText(), "OK")) {
                                ViewOrderDetailsFragment.this.getOrderViewModel().updateStatusBulk(String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                            }
                        } else {
                            boolean isBulk = AppUtils.getViewVisibility($this$showOtpActionDialog, R.id.view20, "view20") == 0;

                            // The view20 option needs a saved terminal id; a null or blank id
                            // shows a message and stops.
                            if (isBulk) {
                                ViewOrderDetailsFragment.this.isMposPayment = false;
                                ViewOrderDetailsFragment.this.isCashPayment = false;
                                ViewOrderDetailsFragment.this.isSoftPosPayment = true;
                                String i2 = ViewOrderDetailsFragment.this.getInstance().getTerminalId();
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
                                    // deliveryOtpVerified must equal the string "1" for the
                                    // SoftPOS app to be used. Otherwise the order is marked
                                    // delivered with the OTP instead.
                                    if (Intrinsics.areEqual(currentOrder.getDeliveryOtpVerified(), "1")) {
                                                Context context = ViewOrderDetailsFragment.this.getActivity();
                                                Intrinsics.checkNotNull(context);
                                                Intrinsics.checkNotNullExpressionValue(context, "activity!!");
                                                PackageManager pm = context.getPackageManager();
                                                boolean app_installed;
                                                try {
                                                    pm.getPackageInfo("com.riyad.softpos", PackageManager.GET_ACTIVITIES);
                                                    app_installed = true;
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    e.printStackTrace();
                                                    app_installed = false;
                                                }
                                                // With the app installed, the flow starts at the
                                                // registration status request. Without it, the
                                                // softpos constant is requested and OpenLinkAction
                                                // runs when Yes is tapped.
                                                if (app_installed) {
                                                    ViewOrderDetailsFragment.this.fetchRegistrationDetails();
                                                } else {
                                                    ViewOrderDetailsFragment.this.getOrderViewModel().getConstantsByCode("softpos");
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
                                        ViewOrderDetailsFragment.this.getOrderViewModel().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                                    }
                                } else {
                                    // A collected order, or a textView19 label other than "POS",
                                    // is marked delivered with the OTP and skips the SoftPOS app.
                                    ViewOrderDetailsFragment.this.getOrderViewModel().updateStatusWithOtp(String.valueOf(ViewOrderDetailsFragment.this.getInstance().getUserId()), String.valueOf(order.getShipmentId()), otp, "delivered");
                                }
                            } else {
                                // With no marker view visible, all three flags are cleared and the
                                // user is asked to choose a method.
                                ViewOrderDetailsFragment.this.isMposPayment = false;
                                ViewOrderDetailsFragment.this.isCashPayment = false;
                                ViewOrderDetailsFragment.this.isSoftPosPayment = false;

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

        // The dialog receives the order text, the OTP-only flag, the collect amount as text, five
        // payment-option values from the order and the last flag computed above.
        DialogFactory.instance.showPaymentOptionsDialog(AppUtils.getCheckedContext(this, "context!!"), R.drawable.otp_img, valueOf, title,
                AppUtils.getLocalizedString(this, R.string.back, "context!!.getString(R.string.back)"),
                isEligibleForCod, String.valueOf(order.getCollectAmount()), order.getPodPayment(),
                order.getPosPayment(), order.getCashPayment(), order.getStcpayPayment(),
                order.getSoftposPayment(), cash, new OtpActionHandler());

    }

    

    /**
     * Sends the collect amount through String.valueOf, so 12.5 is sent as "12.5", not the "12.50"
     * held in amount, and a null amount is sent as "null". The bill reference goes as ORDER_ID.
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
        Intrinsics.checkNotNullExpressionValue(i, "PAYMENT_REQUEST_CODE");
        startActivityForResult(chooser, i.intValue());
    }

    /**
     * Asks the SoftPOS app for the transactions recorded under the given order id; the callers
     * pass the current order's bill reference.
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
    @Override
    public void loadData() {
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has built the
     * view model.
     */
    public final MyPoolViewModel getOrderViewModel() {
        MyPoolViewModel viewModel = this.orderViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderViewModel");
        throw null;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has built the
     * view model.
     */
    public final ScanItemsViewModel getScanItemsViewModel() {
        ScanItemsViewModel viewModel = this.scanItemsViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scanItemsViewModel");
        throw null;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView has bound the view; the
     * getters below follow the same rule.
     */
    public final ImageView getWhatsAppTextView() {
        ImageView view = this.whatsAppTextView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("whatsAppTextView");
        throw null;
    }

    public final Button getNextStepBtn() {
        Button button = this.nextStepBtn;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
        throw null;
    }

    public final Button getMapBtn() {
        Button button = this.mapBtn;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
        throw null;
    }

    public final NestedScrollView getMainScrollView() {
        NestedScrollView view = this.scrollView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        throw null;
    }

    /**
     * Throws until onCreateView has read the shipmentId argument.
     */
    public final String getShipmentId_() {
        String id = this.shipmentId_;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
        throw null;
    }

    public final String getLastReason() {
        return this.lastReason;
    }

    /**
     * Holds the chat id of the active chat; "" when the lookup returned no usable id.
     */
    public final void setLastReason(String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "<set-?>");
        this.lastReason = chatId;
    }

    /**
     * The list is stored as given, so changes the caller makes later show through this field.
     */
    public final void setOrderItemList(List<CustodyItem> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.orderItemList = items;
    }

    /**
     * Moves a return shipment (one the agent hands over) on: its status decides the scan, checklist
     * or direct status change, as updateOrderStatus does.
     */
    public final void handleHandover(Shipment order) {
        Intrinsics.checkNotNullParameter(order, "order");
        updateOrderStatus(order);
    }

    /**
     * A confirmed pool that still needs its dispatch goes to the scan-items screen as
     * "dispatched".
     */
    public final void confirmDispatch(PoolOrder pool) {
        updateShipmentStatus(String.valueOf(pool.getShipmentId()), "dispatched", true);
    }

    /**
     * Loads the pool's shipment again, so the screen shows its current state.
     */
    public final void refreshPool(PoolOrder pool) {
        getOrderViewModel().getShipmentById(String.valueOf(pool.getShipmentId()), "", "");
    }

    /**
     * onActivityResult parses JSON, whose exceptions are checked. They are passed on unchanged as
     * unchecked throwables.
     */
    private static RuntimeException rethrowUnchecked(Throwable throwable) {
        ViewOrderDetailsFragment.<RuntimeException>throwAs(throwable);
        return null;
    }

    /**
     * The caller fixes T as RuntimeException, and the cast to a type variable is not checked at
     * run time. The original throwable, checked or not, is therefore thrown unchanged, with no
     * throws clause needed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAs(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
