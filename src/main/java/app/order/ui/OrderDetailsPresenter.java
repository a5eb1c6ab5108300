/*
 * Fills and drives the order details bottom sheet for one shipment. The constructor looks up the
 * views once, takes seven view models scoped to MainActivity and observes their state.
 * showShipment and bindPool clear the sheet and ask MyPoolViewModel for the shipment and its
 * history. The answers come back through handleResult, which fills the views, draws markers and
 * routes, and sets the next-step button for each status. handlePoolAction either opens an OTP and
 * payment dialog or calls advanceOrderStatus, which continues into handlePoolStatus. State crosses
 * these paths through shipmentId_, amountText, lastLocation, the payment flags and statics on
 * ViewOrderDetailsFragment and MyPoolFragment.
 */
package app.order.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;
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
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.PoolState;
import api.response.ShipmentResponse;
import app.constants.AppConstants;
import app.filter.list.ChallengeAdapter;
import app.filter.list.PoolAdapter;
import app.filter.list.SourceListAdapter;
import app.mypool.listeners.MyPoolToScanItemsDirections;
import app.order.ui.adapter.ChallengesAdapter;
import app.order.ui.adapter.ClosingDaysAdapter;
import app.order.ui.adapter.ItemsInOrderAdapter;
import app.order.ui.adapter.NotesAdapter;
import app.order.ui.adapter.OrderHistoryAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.otp.dialog.DialogFactory;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.profile.viewmodel.ChallengeViewModel;
import app.profile.viewmodel.ChallengeViewModelFactory;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.scan.items.ScanItemsViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import app.settings.ApiProvider;
import app.settings.SharedPrefs;
import app.shipment.model.CancelListData;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ClosingDay;
import app.shipment.model.DirectionsRoute;
import app.shipment.model.LinkValue;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.RewardPoints;
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentChallenge;
import app.shipment.model.ShipmentHistoryEntry;
import app.shipment.model.ShipmentIdRequest;
import app.shipment.model.ShipmentItem;
import app.shipment.model.TimePeriod;
import app.util.AppUtils;
import api.response.Result;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import custody.model.CustodyItem;
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Binds the order details screen inside MainActivity's bottom sheet. It looks up the screen's
 * views once, attaches the view models and their observers, sets the click listeners, shows the
 * results of the shipment requests, and drives the next step and the payment. One instance works
 * against the single order held in ViewOrderDetailsFragment.currentOrder.
 */
public class OrderDetailsPresenter implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Static, so every instance shares it. It is set before the scan-items screen opens, and
     * cleared after a deposit, collection, cancellation or hold succeeds, and when the shipment
     * belongs to another agent.
     */
    public static boolean isActive;
    /**
     * Used for strings, dialogs, resources and the MPOS SDK. The constructor rejects a null value,
     * so the later null checks on it never fail once construction has finished.
     */
    public final Context context;
    /**
     * Host activity. It is the source of every view looked up in the constructor, the lifecycle
     * owner of all observers and the navigation controller. It is also the target of the
     * startActivityForResult calls, whose results arrive in MainActivity's onActivityResult.
     */
    public final MainActivity activity;
    /**
     * Final. The constructor assigns it once, and the reference cannot be swapped afterwards.
     */
    public final Function0<Unit> onRetry;
    /**
     * Not final and starts null, so it must be set before showProgress or hideProgress runs.
     */
    public Function1<? super Boolean, Unit> onResult;
    /**
     * These factories come from ApiProvider and are only passed to ViewModelProviders in the
     * constructor. The field names do not match what they build: mapHelper builds
     * GeneralPoolViewModel, reminderStore builds ChallengeViewModel, reminderScheduler builds
     * ProfileViewModel and seatPicker builds CustodyViewModel.
     */
    public final GeneralPoolViewModelFactory mapHelper;
    /**
     * Factory for MyPoolViewModel. Most methods here use that view model for shipment, history,
     * status, OTP and deposit requests.
     */
    public final BusRouteRepository actionRequester;
    /**
     * Factory for the ChatViewModel that ends up in whatsAppModels.
     */
    public final ChatViewModelFactory locationRepository;
    /**
     * Factory for ScanItemsViewModel. Its dispatchShipment and deliverShipment calls move a
     * shipment on without opening the scan screen.
     */
    public final ScanItemsViewModelFactory notificationSettings;
    public final ChallengeViewModelFactory reminderStore;
    public final ProfileViewModelFactory reminderScheduler;
    public final CustodyViewModelFactory seatPicker;
    /**
     * The SharedPrefs singleton, which supplies the agent's user id, language, currency code,
     * terminal id and stored pool count. The constructor throws if SharedPrefs.instance is still
     * null, so SharedPrefs must be initialised before any presenter is built.
     */
    public final SharedPrefs agentInfo;
    public String currentLanguage;
    /**
     * Label appended to amounts. It starts as the literal "SAR" and is replaced by a localised
     * string only when the stored currency code is exactly "sar", "bhd", "omr" or "kwd". Any other
     * code, including the same codes in upper case, keeps the literal.
     */
    public String currency;
    public ArrayList<ChecklistItem> orderItems;
    public ProgressDialog progressDialog;
    /**
     * The seven view model fields are all set in the constructor and are usually read through
     * getters that throw while a field is null. The fields are public, so a throw means something
     * outside has set one of them to null.
     */
    public ProfileViewModel profileVM;
    public ChallengeViewModel challengeVM;
    public GeneralPoolViewModel orderRepository;
    public MyPoolViewModel myPoolViewModel;
    public ChatViewModel whatsAppModels;
    public CustodyViewModel custodyVM;
    public ScanItemsViewModel scanItemsVM;
    /**
     * Client for the device's fused location. The periodic runnable and the shipment response each
     * call getLastLocation on it and attach a success listener that receives the presenter.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Set only in onMapReady, which the map fragment calls some time after getMapAsync. Marker and
     * polyline code that runs earlier finds it null and throws, and the try blocks around that
     * code catch the exception.
     */
    public GoogleMap mMapDetails;
    /**
     * Starts null and is written only through setLocation, which onLocationChanged also uses.
     * getLastLocation throws while it is null, so showShipment, bindPool, the dispatch and
     * confirm-delivery handlers and the periodic runnable all need a location to be stored first.
     */
    public Location lastLocation;
    /**
     * Set in the "assigned" branch of handleResult after the pool screen is opened. While it is
     * true, later "assigned" responses skip that navigation, refresh and tab update. Nothing in
     * this class sets it back to false.
     */
    public boolean tracking;
    public boolean dispatched;
    /**
     * The three payment flags are set by the payment dialog and read in the OTP-check branch,
     * which tests card first, then SoftPos, then the payment link.
     */
    public boolean cardPaymentSelected;
    public boolean cashSelected;
    public boolean softPosSelected;
    /**
     * Id of the shipment on screen, as text. showShipment, bindPool and the showPoolActions
     * callback write it. handleDispatchResult, the confirm-delivery branch and the chat request
     * read it, and the shipment-by-id branch throws if it is still null when a response arrives.
     */
    public String shipmentId_;
    /**
     * Overwritten with the shipment id by the inline OTP dialog of handlePoolAction. That dialog
     * and handlePaymentResponse send it with depositByPos, and it is also passed to
     * getAgentHistory.
     */
    public String bookingId;
    public String bookingStatus;
    public String orderId;
    public String destinationCode;
    public String organizationNameAr;
    public String organizationNameEn;
    /**
     * The shipment's collect amount formatted with two decimals in Locale.ENGLISH, set through
     * setOrderRef from each shipment response, e.g. 12.5 becomes "12.50". Several paths pass it to
     * Double.parseDouble or Float.parseFloat. Those calls throw on the initial "" and on "null",
     * so a shipment response with an amount must arrive before they run.
     */
    public String amountText;
    /**
     * Despite its name, holds the first link from a SoftPosUrlResponse. The not-installed dialog's
     * Yes action opens it with an ACTION_VIEW intent, so it needs to be filled before that button
     * is clicked.
     */
    public String mapUrl;
    /**
     * Raw text of the last MPOS completion result, stored just before handlePaymentResponse parses
     * the same object.
     */
    public String transactionResult;
    public JSONObject bookingJson;
    public List<ShipmentChallenge> alerts;
    public ChallengesAdapter adapter;
    /**
     * Each adapter field is rebuilt from scratch on every matching response and set on its
     * RecyclerView. The field only keeps the most recent adapter.
     */
    public NotesAdapter todayAdapter;
    public ClosingDaysAdapter closingdayRVAdapter;
    public OrderHistoryAdapter orderHistoryAdapter;
    public ItemsInOrderAdapter itemsAdapter;
    public List<CustodyItem> custodyItems;
    /**
     * shipmentScrollView and batchScrollView are switched by visibility. Every place in this class
     * that touches them shows the shipment layout and hides the batch layout.
     */
    public ConstraintLayout shipmentScrollView;
    public ConstraintLayout batchScrollView;
    /**
     * Hidden at the start of each successful history response and shown again only when that
     * history list is non-empty.
     */
    public ConstraintLayout orderHistoryConstraint;
    public RecyclerView orderHistoryRecyclerView;
    public TextView challengesLabel;
    public RecyclerView alertList;
    public RecyclerView itemsRecyclerView;
    /**
     * Despite the names, mTotalAmountTextView shows the shipment id and mCommisionTextView the
     * organisation or sender name, while mDistanceTextView shows the bill amount followed by the
     * currency label.
     */
    public TextView mTotalAmountTextView;
    public TextView mCommisionTextView;
    public TextView mDistanceTextView;
    public TextView mSourceTextView;
    public TextView mStatusTextView;
    /**
     * nationaIDTable and separator139 are always switched together. Both are hidden when the
     * shipment has a null or empty national id and both are shown otherwise.
     */
    public TableRow nationaIDTable;
    public View separator139;
    public TextView serviceTextVal;
    /**
     * whatsAppTextView is shown for ordinary shipments and senderwhatsAppTextView for returns
     * (isReturn 1), one at a time. The "complete" status also hides whatsAppTextView and
     * callTextView.
     */
    public ImageView whatsAppTextView;
    public ImageView senderwhatsAppTextView;
    public ImageView callTextView;
    public TextView mCustomerNameTextView;
    public TextView mCustomerNationalIDTextView;
    public TextView receiverPhoneTextView;
    public TextView senderPhoneTextView;
    public ImageView sendercallTextView;
    public TextView UpdateAtVal;
    public TextView PreferredAtVal;
    public TextView mAddressTextView;
    public TextView mRefrenceNumTextView;
    public TextView mcollectAmountTextView;
    /**
     * Cleared by showShipment and bindPool and refilled by the history branch of handleResult,
     * which adds one block of dots per history entry.
     */
    public TextView mBulletsTextView;
    public TextView mItemsCountTextView;
    /**
     * Hidden first in every shipment response and shown again only when the shipment has a
     * non-empty item list.
     */
    public CardView itemsCard;
    /**
     * Hidden before the status switch in handleResult and shown again by every listed status
     * except "new". A status that the switch does not list leaves it hidden.
     */
    public ConstraintLayout orderDetailsCustomerCardCL;
    /**
     * Its text, enabled state and background are set for each status. The blue background is put
     * back before each status switch, so the gray one from a disabled status does not carry over
     * to the next shipment.
     */
    public Button nextStepBtn;
    /**
     * Its label switches between map_to_pickup and map_to_destination depending on the status.
     * handleDispatchResult shows it on success and hides it on failure.
     */
    public Button mapBtn;
    public NestedScrollView mainScrollView;
    /**
     * Image laid over the map. ScrollLockTouchListener, set in the constructor, receives its
     * touches.
     */
    public ImageView transparentImageView;
    public ImageView logoImage;
    /**
     * progressBar and progressTV are shown together while an MPOS card sale runs. They are hidden
     * together when the sale completes or fails, or when no device is connected. hideProgress and
     * showProgress change progressBar alone.
     */
    public ProgressBar progressBar;
    public TextView progressTV;
    /**
     * todayRV lists the working periods through NotesAdapter when the shipment has periods.
     * Otherwise wHoursCard shows one start and one end time instead.
     */
    public RecyclerView todayRV;
    public RecyclerView closingdayRV;
    public TextView startWorkingHour;
    public TextView endWorkingHour;
    public CardView wHoursCard;
    public ConstraintLayout titleLayout;
    public CardView notesCard;
    /**
     * Bound to the main looper. Not final, so it may be replaced at any time.
     */
    public Handler refreshMypoolHandler;
    /**
     * Posted on refreshMypoolHandler. Each run reposts itself, so one post starts a 30-second
     * cycle that lasts until removeCallbacks drops the pending post or a run throws before it
     * reposts.
     */
    public final ShipmentDetailsRunnable locationUpdateRunnable;



    /**
     * Builds the presenter against views that are already inflated in activity. It must run on the
     * main thread, because it registers LiveData observers. SharedPrefs.instance and
     * ViewOrderDetailsFragment.currentOrder must be set before it runs. Every findViewById must
     * find its view or the null check throws. Each construction adds another set of observers on
     * the shared view models, so two presenters built for the same activity both receive every
     * state change.
     */
    public OrderDetailsPresenter(Context context, MainActivity activity, kotlin.jvm.functions.Function0<Unit> onShipmentComplete) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onShipmentComplete, "onShipmentComplete");
        this.context = context;
        this.activity = activity;
        this.onRetry = onShipmentComplete;
        // The factories are stored first because the ViewModelProviders lookups further down pass
        // them in.
        this.mapHelper = ApiProvider.provideDriverApi();
        this.actionRequester = ApiProvider.provideTripRepositoryApi();
        this.locationRepository = ApiProvider.provideProfileApi();
        this.notificationSettings = ApiProvider.provideSessionApi();
        this.currentLanguage = "";
        // Default label. It is kept unless the stored currency code matches one of the checks
        // further down.
        this.currency = "SAR";
        this.orderItems = new ArrayList<>();
        this.reminderStore = ApiProvider.provideAccountApi();
        this.reminderScheduler = ApiProvider.provideOrderApi();
        this.seatPicker = ApiProvider.provideTripApi();
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            // This exception ends construction before any view or view model is touched, so a
            // failed build leaves nothing registered.
            throw new RuntimeException("Please Initialize class first");
        }
        this.agentInfo = sharedPrefs;
        this.bookingId = "";
        this.bookingStatus = "";
        this.bookingJson = new JSONObject();
        this.amountText = "";
        this.mapUrl = "";
        this.alerts = new ArrayList<>();
        // The two top-level layouts are looked up first because getShipmentScrollView and
        // getBatchScrollView, called next, throw while their fields are null.
        View findViewById = activity.findViewById(R.id.parentConstraintsShipment);
        Intrinsics.checkNotNullExpressionValue(findViewById, "activity.findViewById(R.\u2026arentConstraintsShipment)");
        ConstraintLayout shipmentLayout = (ConstraintLayout) findViewById;
        Intrinsics.checkNotNullParameter(shipmentLayout, "<set-?>");
        this.shipmentScrollView = shipmentLayout;
        View findViewById2 = activity.findViewById(R.id.parentConstraintsBatch);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "activity.findViewById(R.id.parentConstraintsBatch)");
        ConstraintLayout batchLayout = (ConstraintLayout) findViewById2;
        Intrinsics.checkNotNullParameter(batchLayout, "<set-?>");
        this.batchScrollView = batchLayout;
        // The shipment layout starts visible and the batch
        // layout starts removed from layout, taking no space.
        getShipmentScrollView().setVisibility(View.VISIBLE);
        getBatchScrollView().setVisibility(View.GONE);
        ProgressDialog progressDialog = new ProgressDialog(context);
        this.progressDialog = progressDialog;
        progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        MPOSService.getInstance(context);
        // ViewModelProviders.of(activity, factory) scopes each view model to the activity. Any
        // other screen of MainActivity that asks for the same class gets the same instance, and
        // the view model's state outlives this presenter.
        ViewModel areaVmRaw = ViewModelProviders.of(activity, this.reminderScheduler).get(ProfileViewModel.class);
        Intrinsics.checkNotNullExpressionValue(areaVmRaw, "of(this, provider).get(VM::class.java)");
        ProfileViewModel profileViewModel = (ProfileViewModel) areaVmRaw;
        Intrinsics.checkNotNullParameter(profileViewModel, "<set-?>");
        this.profileVM = profileViewModel;
        ViewModel cityVmRaw = ViewModelProviders.of(activity, this.reminderStore).get(ChallengeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(cityVmRaw, "of(this, provider).get(VM::class.java)");
        ChallengeViewModel challengeViewModel = (ChallengeViewModel) cityVmRaw;
        Intrinsics.checkNotNullParameter(challengeViewModel, "<set-?>");
        this.challengeVM = challengeViewModel;
        ViewModel generalPoolVmRaw = ViewModelProviders.of(activity, this.mapHelper).get(GeneralPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(generalPoolVmRaw, "of(this, provider).get(VM::class.java)");
        GeneralPoolViewModel generalPoolViewModel = (GeneralPoolViewModel) generalPoolVmRaw;
        Intrinsics.checkNotNullParameter(generalPoolViewModel, "<set-?>");
        this.orderRepository = generalPoolViewModel;
        ViewModel myPoolVmRaw = ViewModelProviders.of(activity, this.actionRequester).get(MyPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(myPoolVmRaw, "of(this, provider).get(VM::class.java)");
        MyPoolViewModel myPoolViewModel = (MyPoolViewModel) myPoolVmRaw;
        Intrinsics.checkNotNullParameter(myPoolViewModel, "<set-?>");
        this.myPoolViewModel = myPoolViewModel;
        ViewModel chatVmRaw = ViewModelProviders.of(activity, this.locationRepository).get(ChatViewModel.class);
        Intrinsics.checkNotNullExpressionValue(chatVmRaw, "of(this, provider).get(VM::class.java)");
        ChatViewModel chatViewModel = (ChatViewModel) chatVmRaw;
        Intrinsics.checkNotNullParameter(chatViewModel, "<set-?>");
        this.whatsAppModels = chatViewModel;
        ViewModel custodyVmRaw = ViewModelProviders.of(activity, this.seatPicker).get(CustodyViewModel.class);
        Intrinsics.checkNotNullExpressionValue(custodyVmRaw, "of(this, provider).get(VM::class.java)");
        CustodyViewModel custodyViewModel = (CustodyViewModel) custodyVmRaw;
        Intrinsics.checkNotNullParameter(custodyViewModel, "<set-?>");
        this.custodyVM = custodyViewModel;
        ViewModel orderVmRaw = ViewModelProviders.of(activity, this.notificationSettings).get(ScanItemsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(orderVmRaw, "of(this, provider).get(VM::class.java)");
        ScanItemsViewModel scanItemsViewModel = (ScanItemsViewModel) orderVmRaw;
        Intrinsics.checkNotNullParameter(scanItemsViewModel, "<set-?>");
        this.scanItemsVM = scanItemsViewModel;
        // The activity is the lifecycle owner of every observer. An observer receives values only
        // while the activity is at least started and is removed when the activity is destroyed.
        getMyPoolVM().poolState.observe(activity, new ShipmentStateObserver(this));
        ChatViewModel chatVM = this.whatsAppModels;
        // whatsAppModels is read directly here, so its null check is written out instead of going
        // through getWhatsAppModels.
        if (chatVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppModels");
            throw null;
        }
        chatVM.state.observe(activity, new WhatsAppStateObserver(this));
        getProfileVM().state.observe(activity, new OrderStateFragmentObserver(this));
        getChallengeVM().state.observe(activity, new ChallengesObserver(this));
        // Codes are compared exactly, in lower case. For example, "omr" picks R.string.omr, while
        // "OMR" or "usd" keeps the default "SAR".
        if (Intrinsics.areEqual(this.agentInfo.getCurrencyCode(), "sar")) {
            String string = context.getString(R.string.sar);
            Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(R.string.sar)");
            this.currency = string;
        } else if (Intrinsics.areEqual(this.agentInfo.getCurrencyCode(), "bhd")) {
            String string2 = context.getString(R.string.bhd);
            Intrinsics.checkNotNullExpressionValue(string2, "mContext.getString(R.string.bhd)");
            this.currency = string2;
        } else if (Intrinsics.areEqual(this.agentInfo.getCurrencyCode(), "omr")) {
            String string3 = context.getString(R.string.omr);
            Intrinsics.checkNotNullExpressionValue(string3, "mContext.getString(R.string.omr)");
            this.currency = string3;
        } else if (Intrinsics.areEqual(this.agentInfo.getCurrencyCode(), "kwd")) {
            String string4 = context.getString(R.string.KWD);
            Intrinsics.checkNotNullExpressionValue(string4, "mContext.getString(R.string.KWD)");
            this.currency = string4;
        }
        ViewOrderDetailsFragment.Companion aVar = ViewOrderDetailsFragment.Companion;
        // areEqual compares the boxed isReturn with 1, so null counts as not a return. For a
        // return, both orderId and destinationCode hold the bill reference. Otherwise orderId
        // holds the shipment id and destinationCode the bill reference.
        if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsReturn(), 1)) {
            this.orderId = String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId());
            this.destinationCode = String.valueOf(ViewOrderDetailsFragment.currentOrder.getBillReferenceNo());
        } else {
            this.orderId = String.valueOf(ViewOrderDetailsFragment.currentOrder.getBillReferenceNo());
            this.destinationCode = String.valueOf(ViewOrderDetailsFragment.currentOrder.getBillReferenceNo());
        }
        // Getting the client requests nothing. The first location request comes from the runnable
        // or from a shipment response.
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        Intrinsics.checkNotNullExpressionValue(fusedLocationClient, "getFusedLocationProviderClient(mContext)");
        this.fusedLocationClient = fusedLocationClient;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        // The map fragment must already be attached under R.id.fragment_map, or the checkNotNull
        // throws. getMapAsync later calls onMapReady on the main thread, and that is the only
        // place mMapDetails is set.
        SupportMapFragment fragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.fragment_map);
        Intrinsics.checkNotNull(fragment);
        fragment.getMapAsync(this);
        getScanItemsVM().state.observe(activity, new StateObserver(this));
        CustodyViewModel custodyModel = this.custodyVM;
        if (custodyModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("custodyVM");
            throw null;
        }
        custodyModel.state.observe(activity, new ChallengeListObserver(this));
        // Orientation 1 is vertical (0, used for alertList below, is horizontal), and false keeps
        // items in normal order. Each list gets its own manager because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, 1, false);
        View findViewById3 = activity.findViewById(R.id.orderHistoryConstraint);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "activity.findViewById(R.id.orderHistoryConstraint)");
        this.orderHistoryConstraint = (ConstraintLayout) findViewById3;
        View findViewById4 = activity.findViewById(R.id.serviceTextseparator);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "activity.findViewById(R.id.serviceTextseparator)");
        View findViewById5 = activity.findViewById(R.id.rv_orderHistory_viewOrder);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "activity.findViewById(R.\u2026v_orderHistory_viewOrder)");
        RecyclerView recyclerView = (RecyclerView) findViewById5;
        this.orderHistoryRecyclerView = recyclerView;
        // The history list and the items list get separate vertical managers, created above, for
        // that same one-view-per-manager rule.
        recyclerView.setLayoutManager(layoutManager);
        View findViewById6 = activity.findViewById(R.id.tv_challenges);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "activity.findViewById(R.id.tv_challenges)");
        this.challengesLabel = (TextView) findViewById6;
        View findViewById7 = activity.findViewById(R.id.rv_challenges);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "activity.findViewById(R.id.rv_challenges)");
        this.alertList = (RecyclerView) findViewById7;
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context, 0, false);
        this.alertList.setLayoutManager(layoutManager3);
        View findViewById8 = activity.findViewById(R.id.rv_items_viewOrder);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "activity.findViewById(R.id.rv_items_viewOrder)");
        RecyclerView recyclerView2 = (RecyclerView) findViewById8;
        this.itemsRecyclerView = recyclerView2;
        recyclerView2.setLayoutManager(layoutManager2);
        View findViewById9 = activity.findViewById(R.id.totalAmountVal);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "activity.findViewById(R.id.totalAmountVal)");
        this.mTotalAmountTextView = (TextView) findViewById9;
        View findViewById10 = activity.findViewById(R.id.commissionVal);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "activity.findViewById(R.id.commissionVal)");
        this.mCommisionTextView = (TextView) findViewById10;
        View findViewById11 = activity.findViewById(R.id.distancesVal);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "activity.findViewById(R.id.distancesVal)");
        this.mDistanceTextView = (TextView) findViewById11;
        View findViewById12 = activity.findViewById(R.id.orderIDVal);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "activity.findViewById(R.id.orderIDVal)");
        TextView textView = (TextView) findViewById12;
        View findViewById13 = activity.findViewById(R.id.orderSourceVal);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "activity.findViewById(R.id.orderSourceVal)");
        this.mSourceTextView = (TextView) findViewById13;
        View findViewById14 = activity.findViewById(R.id.orderStatusVal);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "activity.findViewById(R.id.orderStatusVal)");
        this.mStatusTextView = (TextView) findViewById14;
        View findViewById15 = activity.findViewById(R.id.nationaIDTable);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "activity.findViewById(R.id.nationaIDTable)");
        this.nationaIDTable = (TableRow) findViewById15;
        View findViewById16 = activity.findViewById(R.id.separator139);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "activity.findViewById(R.id.separator139)");
        this.separator139 = findViewById16;
        View findViewById17 = activity.findViewById(R.id.serviceTextVal);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "activity.findViewById(R.id.serviceTextVal)");
        this.serviceTextVal = (TextView) findViewById17;
        View findViewById18 = activity.findViewById(R.id.whatsAppVal);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "activity.findViewById(R.id.whatsAppVal)");
        ImageView firstIconView = (ImageView) findViewById18;
        Intrinsics.checkNotNullParameter(firstIconView, "<set-?>");
        this.whatsAppTextView = firstIconView;
        View findViewById19 = activity.findViewById(R.id.senderwhatsAppVal);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "activity.findViewById(R.id.senderwhatsAppVal)");
        ImageView endIconView = (ImageView) findViewById19;
        Intrinsics.checkNotNullParameter(endIconView, "<set-?>");
        this.senderwhatsAppTextView = endIconView;
        View findViewById20 = activity.findViewById(R.id.imgViewCall);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "activity.findViewById(R.id.imgViewCall)");
        ImageView avatarImageView = (ImageView) findViewById20;
        Intrinsics.checkNotNullParameter(avatarImageView, "<set-?>");
        this.callTextView = avatarImageView;
        View findViewById21 = activity.findViewById(R.id.orderCustomerNameVal);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "activity.findViewById(R.id.orderCustomerNameVal)");
        this.mCustomerNameTextView = (TextView) findViewById21;
        View findViewById22 = activity.findViewById(R.id.customerNationalIDVal);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "activity.findViewById(R.id.customerNationalIDVal)");
        this.mCustomerNationalIDTextView = (TextView) findViewById22;
        View findViewById23 = activity.findViewById(R.id.orderMobileVal);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "activity.findViewById(R.id.orderMobileVal)");
        this.receiverPhoneTextView = (TextView) findViewById23;
        View findViewById24 = activity.findViewById(R.id.senderMobileVal);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "activity.findViewById(R.id.senderMobileVal)");
        this.senderPhoneTextView = (TextView) findViewById24;
        View findViewById25 = activity.findViewById(R.id.imgViewCallSender);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "activity.findViewById(R.id.imgViewCallSender)");
        ImageView actionIconView = (ImageView) findViewById25;
        Intrinsics.checkNotNullParameter(actionIconView, "<set-?>");
        this.sendercallTextView = actionIconView;
        View findViewById26 = activity.findViewById(R.id.UpdateAtVal);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "activity.findViewById(R.id.UpdateAtVal)");
        this.UpdateAtVal = (TextView) findViewById26;
        View findViewById27 = activity.findViewById(R.id.PreferredAtVal);
        Intrinsics.checkNotNullExpressionValue(findViewById27, "activity.findViewById(R.id.PreferredAtVal)");
        this.PreferredAtVal = (TextView) findViewById27;
        View findViewById28 = activity.findViewById(R.id.orderAddressVal);
        Intrinsics.checkNotNullExpressionValue(findViewById28, "activity.findViewById(R.id.orderAddressVal)");
        this.mAddressTextView = (TextView) findViewById28;
        View findViewById29 = activity.findViewById(R.id.orderReferenceVal3);
        Intrinsics.checkNotNullExpressionValue(findViewById29, "activity.findViewById(R.id.orderReferenceVal3)");
        this.mRefrenceNumTextView = (TextView) findViewById29;
        View findViewById30 = activity.findViewById(R.id.collectAmountTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById30, "activity.findViewById(R.id.collectAmountTextView)");
        this.mcollectAmountTextView = (TextView) findViewById30;
        View findViewById31 = activity.findViewById(R.id.bullets);
        Intrinsics.checkNotNullExpressionValue(findViewById31, "activity.findViewById(R.id.bullets)");
        this.mBulletsTextView = (TextView) findViewById31;
        View findViewById32 = activity.findViewById(R.id.totalItemsCount);
        Intrinsics.checkNotNullExpressionValue(findViewById32, "activity.findViewById(R.id.totalItemsCount)");
        this.mItemsCountTextView = (TextView) findViewById32;
        View findViewById33 = activity.findViewById(R.id.mapCard);
        Intrinsics.checkNotNullExpressionValue(findViewById33, "activity.findViewById(R.id.mapCard)");
        CardView mapCard = (CardView) findViewById33;
        View findViewById34 = activity.findViewById(R.id.itemsCard);
        Intrinsics.checkNotNullExpressionValue(findViewById34, "activity.findViewById(R.id.itemsCard)");
        this.itemsCard = (CardView) findViewById34;
        View findViewById35 = activity.findViewById(R.id.orderDetailsCustomerCardCL);
        Intrinsics.checkNotNullExpressionValue(findViewById35, "activity.findViewById(R.\u2026derDetailsCustomerCardCL)");
        this.orderDetailsCustomerCardCL = (ConstraintLayout) findViewById35;
        View findViewById36 = activity.findViewById(R.id.nextStepBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById36, "activity.findViewById(R.id.nextStepBtn)");
        this.nextStepBtn = (Button) findViewById36;
        View findViewById37 = activity.findViewById(R.id.mapBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById37, "activity.findViewById(R.id.mapBtn)");
        this.mapBtn = (Button) findViewById37;
        View findViewById38 = activity.findViewById(R.id.scrollViewOrderDetails);
        Intrinsics.checkNotNullExpressionValue(findViewById38, "activity.findViewById(R.id.scrollViewOrderDetails)");
        this.mainScrollView = (NestedScrollView) findViewById38;
        View findViewById39 = activity.findViewById(R.id.transparent_image_map);
        Intrinsics.checkNotNullExpressionValue(findViewById39, "activity.findViewById(R.id.transparent_image_map)");
        this.transparentImageView = (ImageView) findViewById39;
        View findViewById40 = activity.findViewById(R.id.imageView2);
        Intrinsics.checkNotNullExpressionValue(findViewById40, "activity.findViewById(R.id.imageView2)");
        ImageView imageView = (ImageView) findViewById40;
        this.logoImage = imageView;
        // This image starts GONE and takes no space until some later code shows it.
        imageView.setVisibility(View.GONE);
        View findViewById41 = activity.findViewById(R.id.progressBar2);
        Intrinsics.checkNotNullExpressionValue(findViewById41, "activity.findViewById(R.id.progressBar2)");
        this.progressBar = (ProgressBar) findViewById41;
        View findViewById42 = activity.findViewById(R.id.paymentTV);
        Intrinsics.checkNotNullExpressionValue(findViewById42, "activity.findViewById(R.id.paymentTV)");
        this.progressTV = (TextView) findViewById42;
        View findViewById43 = activity.findViewById(R.id.todayRV);
        Intrinsics.checkNotNullExpressionValue(findViewById43, "activity.findViewById(R.id.todayRV)");
        RecyclerView recyclerView3 = (RecyclerView) findViewById43;
        this.todayRV = recyclerView3;
        // todayRV and closingdayRV each get a fresh vertical manager for the same reason.
        recyclerView3.setLayoutManager(new LinearLayoutManager(context, 1, false));
        View findViewById44 = activity.findViewById(R.id.closingDayRV);
        Intrinsics.checkNotNullExpressionValue(findViewById44, "activity.findViewById(R.id.closingDayRV)");
        RecyclerView recyclerView4 = (RecyclerView) findViewById44;
        this.closingdayRV = recyclerView4;
        recyclerView4.setLayoutManager(new LinearLayoutManager(context, 1, false));
        View findViewById45 = activity.findViewById(R.id.start_w_hour);
        Intrinsics.checkNotNullExpressionValue(findViewById45, "activity.findViewById(R.id.start_w_hour)");
        this.startWorkingHour = (TextView) findViewById45;
        View findViewById46 = activity.findViewById(R.id.end_w_hour);
        Intrinsics.checkNotNullExpressionValue(findViewById46, "activity.findViewById(R.id.end_w_hour)");
        this.endWorkingHour = (TextView) findViewById46;
        View findViewById47 = activity.findViewById(R.id.wHoursCard);
        Intrinsics.checkNotNullExpressionValue(findViewById47, "activity.findViewById(R.id.wHoursCard)");
        this.wHoursCard = (CardView) findViewById47;
        View findViewById48 = activity.findViewById(R.id.wHoursTV);
        Intrinsics.checkNotNullExpressionValue(findViewById48, "activity.findViewById(R.id.wHoursTV)");
        TextView wHoursText = (TextView) findViewById48;
        View findViewById49 = activity.findViewById(R.id.title_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById49, "activity.findViewById(R.id.title_layout)");
        this.titleLayout = (ConstraintLayout) findViewById49;
        View findViewById50 = activity.findViewById(R.id.notesCard);
        Intrinsics.checkNotNullExpressionValue(findViewById50, "activity.findViewById(R.id.notesCard)");
        this.notesCard = (CardView) findViewById50;
        // The touch listener is attached to the overlay image, not to the map fragment's own view.
        ImageView transparentImage = this.transparentImageView;
        if (transparentImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transparentImageView");
            throw null;
        }
        transparentImage.setOnTouchListener(new ScrollLockTouchListener(this));
        GeneralPoolViewModel poolVM = this.orderRepository;
        if (poolVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generalPoolVM");
            throw null;
        }
        poolVM.state.observe(activity, new OrderStateDetailsObserver(this));
        Button mapBtnLocal = this.mapBtn;
        if (mapBtnLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
            throw null;
        }
        // The click listeners are set once here. Each one receives the presenter, so it acts on
        // whatever shipment the fields hold at the moment of the click.
        mapBtnLocal.setOnClickListener(new PickupToggleListener(this));
        Button nextBtnLocal = this.nextStepBtn;
        if (nextBtnLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
            throw null;
        }
        // The next-step button keeps this one listener for every status. Only its label, enabled
        // state and background change, in handleResult, handleDispatchResult and bindPool.
        nextBtnLocal.setOnClickListener(new OrderActionListener(this));
        getWhatsAppTextView().setOnClickListener(new OrderChatClickListener(this));
        getSenderWhatsAppView().setOnClickListener(new ChatOpenClickListener(this));
        getCallView().setOnClickListener(new DialClickListener(this));
        ImageView senderCallView = this.sendercallTextView;
        if (senderCallView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendercallTextView");
            throw null;
        }
        senderCallView.setOnClickListener(new CallClickListener(this));
        // The handler is bound to the main looper, so locationUpdateRunnable and everything it
        // calls run on the UI thread, where touching views and LiveData is allowed.
        Handler handler = new Handler(Looper.getMainLooper());
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.refreshMypoolHandler = handler;
        // The runnable is created here but not posted. The first post happens when a shipment
        // response is handled.
        ShipmentDetailsRunnable shipmentDetailsRunnable = new ShipmentDetailsRunnable();
        this.locationUpdateRunnable = shipmentDetailsRunnable;
    }

    /**
     * Requests the last known location and reschedules itself every 30 seconds.
     */
    public final class ShipmentDetailsRunnable implements Runnable {

        /**
         * A run that completes posts itself exactly once more, with a 30000 ms delay, whichever
         * branch it takes. A run that throws, for example when no location has been stored yet,
         * does not repost and so ends the cycle.
         */
        @Override
        public void run() {
            OrderDetailsPresenter presenter = OrderDetailsPresenter.this;
            // The returned location is not used; the call only throws while lastLocation is null,
            // before any new request is made.
            presenter.getLastLocation();
            FusedLocationProviderClient aVar = presenter.fusedLocationClient;
            if (aVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                throw null;
            }
            // The request is asynchronous. LocationSuccessListener2 runs later on the main thread
            // and only while the activity is active, so any location read further down in this run
            // is still the one stored before this run.
            aVar.getLastLocation().addOnSuccessListener(presenter.activity, new LocationSuccessListener2(presenter));
            ViewOrderDetailsFragment.Companion aVar2 = ViewOrderDetailsFragment.Companion;
            // Only the agent assigned to currentOrder goes on to the OTP checks. For any other
            // agent the run goes straight to the reschedule at the end.
            if (Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getAssignedToUserId(), presenter.agentInfo.getUserId())) {
                if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getRequireOtpBeforeDispatch(), 1)) {
                    if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getRequireOtpUponDelivery(), 1)) {
                        getRefreshHandler().postDelayed(this, 30000);
                        return;
                    }
                }
                // The checks below continue only when isOtpSentAutomatically is 0. Any other
                // value, or null, skips to the reschedule at the end.
                if (Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsOtpSentAutomatically(), 0)) {
                    if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsReturn(), 0)
                            || !Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getStatus(), "dispatched")) {
                        if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsReturn(), 1)
                                || !Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getStatus(), "confirmed")) {
                            if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getStatus(), "confirmed")) {
                                getRefreshHandler().postDelayed(this, 30000);
                                return;
                            }
                            if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getRequireDispatch(), 0)) {
                                getRefreshHandler().postDelayed(this, 30000);
                                return;
                            }
                        }
                    }
                    float[] results = {10.0f};
                    Location currentLocation = presenter.getLastLocation();
                    Intrinsics.checkNotNull(currentLocation);
                    double latitude = currentLocation.getLatitude();
                    Location currentLocation2 = presenter.getLastLocation();
                    Intrinsics.checkNotNull(currentLocation2);
                    double longitude = currentLocation2.getLongitude();
                    String destinationLatitude = ViewOrderDetailsFragment.currentOrder.getReceiverLat();
                    Intrinsics.checkNotNull(destinationLatitude);
                    double parseDouble = Double.parseDouble(destinationLatitude);
                    String destinationLongitude = ViewOrderDetailsFragment.currentOrder.getReceiverLong();
                    Intrinsics.checkNotNull(destinationLongitude);
                    Location.distanceBetween(latitude, longitude, parseDouble, Double.parseDouble(destinationLongitude), results);
                }
            }
            getRefreshHandler().postDelayed(this, 30000);
        }
    }

    /**
     * Resets the sheet for the given shipment id, then requests the shipment and the agent's
     * history for it. It must run on the main thread, because it calls setValue on LiveData, and
     * after a location is stored, because getLastLocation throws otherwise. The cleared views stay
     * empty until the responses arrive in handleResult.
     */
    public final void showShipment(String shipmentId) {
        ViewGroup bottomSheet = MainActivity.standardBottomSheet;
        // Nested scrolling on the bottom sheet is switched off, as bindPool also does.
        bottomSheet.setNestedScrollingEnabled(false);
        // The text is cleared but the enabled state is not touched, so the button keeps the
        // previous shipment's enabled state until the response sets the new status.
        nextStepBtn.setText("");

        mTotalAmountTextView.setText("");
        mCommisionTextView.setText("");
        mDistanceTextView.setText("");

        getBatchScrollView().setVisibility(View.GONE);
        getShipmentScrollView().setVisibility(View.VISIBLE);

        // Stored here because handleDispatchResult reuses this id for its location update and
        // getAgentHistory call.
        this.shipmentId_ = shipmentId;

        mBulletsTextView.setText("");
        mCustomerNameTextView.setText("");
        mCustomerNationalIDTextView.setText("");
        receiverPhoneTextView.setText("");
        mRefrenceNumTextView.setText("");
        mSourceTextView.setText("");

        mcollectAmountTextView.setText("");
        senderPhoneTextView.setText("");
        UpdateAtVal.setText("");

        getSenderWhatsAppView().setEnabled(false);

        // The profile state goes back to Idle before the new requests. setValue notifies active
        // observers synchronously, so they see Idle before any later result.
        getProfileVM().state.setValue(Result.Idle.INSTANCE);
        getMyPoolVM().getShipmentById(
                shipmentId_,
                String.valueOf(getLastLocation().getLatitude()),
                String.valueOf(getLastLocation().getLongitude()));
        // History is requested right after the shipment, with the agent's id as text. The two
        // answers arrive independently and in no fixed order.
        getMyPoolVM().getAgentHistory(shipmentId_, String.valueOf(agentInfo.getUserId()));
    }

    /**
     * Handles only the AssignOrderResponse variant of PoolState and ignores every other variant.
     * On success it marks the shipment dispatched locally, reloads it together with its history,
     * and switches the buttons to the confirm step. On failure it hides the map button and shows
     * the server's error message. The success path needs shipmentId_ and a stored location.
     */
    public final void handleDispatchResult(PoolState result) {
        if (result instanceof PoolState.AssignOrderResponse) {
            PoolState.AssignOrderResponse response = (PoolState.AssignOrderResponse) result;
            if (AppUtils.isSuccess(response.data)) {
                // On success, reloads the agent's dispatched shipments and calls getAgentHistory
                // again with the same id.
                getMyPoolVM().getCancellationReasons(
                        "dispatched",
                        String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationId()));
                // The local flag is set before the reload, and the button labels below are set
                // right away, before the reloaded shipment arrives and sets them again from its
                // status.
                dispatched = true;
                getMyPoolVM().getShipmentById(
                        shipmentId_,
                        String.valueOf(getLastLocation().getLatitude()),
                        String.valueOf(getLastLocation().getLongitude()));
                nextStepBtn.setText(context.getText(R.string.state_confirm));
                mapBtn.setVisibility(View.VISIBLE);
                mapBtn.setText(context == null ? null : context.getText(R.string.map_to_pickup));
                getMyPoolVM().getAgentHistory(shipmentId_, String.valueOf(agentInfo.getUserId()));
            } else {
                // On failure only mapBtn changes; nextStepBtn keeps its text and enabled state.
                mapBtn.setVisibility(View.GONE);
                Context ctx = Objects.requireNonNull(context);
                String message = AppUtils.getErrorMessage(response.data, ctx, "context", "setMessage");
                String title = ctx.getString(R.string.info);
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(ctx);
                TextView messageView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                // the OK button keeps its default label
                if ((0 ^ 1) == 0) {
                    okButton.setText("");
                }
                AppUtils.showDialog(dialog, dismissAction, okButton);
            }
        }
    }

    /**
     * Dispatches on the ShipmentResponse subtype. Most branches read getData().getIsSuccessful(),
     * which must not be null or the checkNotNull throws. Failures mostly show the server's
     * errorMsg in an info dialog, and String.valueOf turns a null message into "null". Successful
     * deposits, cancellations and holds clear isActive and invoke onRetry. It must run on the main
     * thread because it builds dialogs and changes views.
     */
    public final void handleResult(ShipmentResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof ShipmentResponse.ResentPodSmsResponse) {
            ShipmentResponse.ResentPodSmsResponse podResult = (ShipmentResponse.ResentPodSmsResponse) result;
            // The POD SMS result only shows a dialog. Nothing else changes, whether it succeeded
            // or not.
            Boolean success = podResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.sendPODSuccess,
                        "mContext.getString(R.string.sendPODSuccess)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(podResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.DepositByPodResponse) {
            ShipmentResponse.DepositByPodResponse depositResult = (ShipmentResponse.DepositByPodResponse) result;
            Boolean success = depositResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                // isActive is cleared and onRetry runs before the dialog is built, so the callback
                // has already fired even if building the dialog throws.
                isActive = false;
                onRetry.invoke();
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.collected_ok,
                        "mContext.getString(R.string.collected_ok)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                AppUtils.showWithOk(dialog, dismissAction, (Button) dialog.findViewById(R.id.ok_button));
                MyPoolFragment.flag = true;
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(depositResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.DirectionsResponse) {
            ShipmentResponse.DirectionsResponse directionsResponse = (ShipmentResponse.DirectionsResponse) result;
            // Only a status of exactly "OK" draws anything, since the comparison is case-sensitive
            // with ignoreCase false. Any other status, and a null routes list, return without a
            // change.
            if (!StringsKt.equals(directionsResponse.getData().getStatus(), "OK", false)) {
                return;
            }
            Iterable<DirectionsRoute> routes = directionsResponse.getData().getRoutes();
            if (routes == null) {
                return;
            }
            int index = 0;
            // Each route gets its own polyline and a fresh style from createStyle, so alternative
            // routes are drawn over one another in the same colour.
            for (DirectionsRoute route : routes) {
                int nextIndex = index + 1;
                // index only becomes negative after an int overflow, that is after more than
                // Integer.MAX_VALUE elements, so this check never fires for real lists. The same
                // holds for the other loops in this method.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Context styleContext = getContext();
                Intrinsics.checkNotNull(styleContext);
                PolylineOptions polylineOptions = createStyle(styleContext);
                RewardPoints polyline = route.getOverviewPolyline();
                // A route without an overview polyline or points value is skipped.
                String encodedPoints = polyline == null ? null : polyline.getPoints();
                if (encodedPoints == null) {
                    continue;
                }
                // PolyUtil.decode turns the encoded overview string into LatLng points in path
                // order, and each point is appended to the polyline in that order.
                for (LatLng point : PolyUtil.decode(encodedPoints)) {
                    polylineOptions.add(point);
                }
                try {
                    // Drawing the route needs the map, which onMapReady sets.
                    if (mMapDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMapDetails");
                        throw null;
                    }
                    mMapDetails.addPolyline(polylineOptions);
                    index = nextIndex;
                } catch (Exception e) {
                    // A failure to draw one route is printed and the loop carries on with the next
                    // route.
                    e.printStackTrace();
                    index = nextIndex;
                }
            }
        } else if (result instanceof ShipmentResponse.ShipmentByIdResponse) {
            ShipmentResponse.ShipmentByIdResponse shipmentResult = (ShipmentResponse.ShipmentByIdResponse) result;
            Boolean success = shipmentResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                // A null response list ends the branch without a change, and an empty list runs
                // the loop zero times, so no runnable is posted either.
                Iterable<Shipment> shipments = shipmentResult.getData().getResponse();
                if (shipments == null) {
                    return;
                }
                int index = 0;
                for (Shipment shipment : shipments) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // This is posted for every shipment in the response, and before the agent
                    // check. Any pending run is removed first, so only one run of the runnable
                    // stays queued, even for shipments held by another agent. removeCallbacks in
                    // the customer-cancel branch drops every pending run at once.
                    getRefreshHandler().removeCallbacks(this.locationUpdateRunnable);
                    getRefreshHandler().post(this.locationUpdateRunnable);
                    // A shipment belongs to someone else only when assignedToUserId is non-null,
                    // non-zero and different from the agent's id. For example, 0 or null counts as
                    // unassigned, and the details are shown.
                    if (shipment.getAssignedToUserId() != null
                            && (shipment.getAssignedToUserId() == null || shipment.getAssignedToUserId().intValue() != 0)
                            && !Intrinsics.areEqual(shipment.getAssignedToUserId(), getAgentInfo().getUserId())) {
                        Context assignedContext = getContext();
                        Intrinsics.checkNotNull(assignedContext);
                        String assignedMessage = getContext().getString(R.string.shipment_already_assigned);
                        Intrinsics.checkNotNullExpressionValue(assignedMessage, "mContext.getString(R.str\u2026hipment_already_assigned)");
                        Intrinsics.checkNotNullParameter(assignedContext, "context");
                        Intrinsics.checkNotNullParameter(assignedMessage, "setMessage");
                        String assignedTitle = assignedContext.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(assignedTitle, "context.getString(R.string.info)");
                        CancelDialogFunction assignedDismiss = CancelDialogFunction.INSTANCE;
                        Dialog assignedDialog = new Dialog(assignedContext);
                        TextView assignedMessageView = (TextView) AppUtils.inflateDialog(assignedDialog.getWindow(), 0,
                                assignedDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) assignedDialog.findViewById(R.id.title)).setText(assignedTitle);
                        assignedMessageView.setText(assignedMessage);
                        AppUtils.showWithOk(assignedDialog, assignedDismiss,
                                (Button) assignedDialog.findViewById(R.id.ok_button));
                        // For another agent's shipment nothing is filled. isActive is cleared and
                        // onComplete, which returns onRetry, runs right after the dialog is shown.
                        isActive = false;
                        getOnComplete().invoke();
                    } else {
                        Locale locale = Locale.ENGLISH;
                        Object[] formatArgs = new Object[1];
                        Float collectAmount = shipment.getCollectAmount();
                        formatArgs[0] = collectAmount == null ? null : Float.valueOf(collectAmount.floatValue());
                        // %.2f with Locale.ENGLISH always uses a dot, e.g. 7.5 becomes "7.50". A
                        // null collectAmount is formatted as "null", so amountText becomes "null"
                        // and any later parse of it throws.
                        String formattedAmount = String.format(locale, "%.2f", Arrays.copyOf(formatArgs, 1));
                        Intrinsics.checkNotNullExpressionValue(formattedAmount, "format(locale, this, *args)");
                        setOrderRef(formattedAmount);
                        // getWorkingHours() must not be null here. Without periods the single
                        // start and end hours go into wHoursCard; with periods the list goes into
                        // todayRV, and notesCard is shown instead.
                        if (shipment.getWorkingHours().getPeriods() == null) {
                            CardView cardView = this.notesCard;
                            if (cardView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("notesCard");
                                throw null;
                            }
                            cardView.setVisibility(View.GONE);
                            CardView cardView2 = this.wHoursCard;
                            if (cardView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("wHoursCard");
                                throw null;
                            }
                            cardView2.setVisibility(View.VISIBLE);
                            TextView startHourView = this.startWorkingHour;
                            if (startHourView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("startWorkingHour");
                                throw null;
                            }
                            startHourView.setText(shipment.getStartWorkingHours());
                            TextView endHour = this.endWorkingHour;
                            if (endHour == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("endWorkingHour");
                                throw null;
                            }
                            endHour.setText(shipment.getEndWorkingHours());
                        } else {
                            Context todayContext = getContext();
                            List<TimePeriod> todayPeriods = shipment.getWorkingHours().getPeriods();
                            Intrinsics.checkNotNull(todayPeriods);
                            // A new NotesAdapter is built from the periods on every response, and
                            // the field keeps only the latest one.
                            NotesAdapter notesAdapter = this.todayAdapter = new NotesAdapter(todayContext, todayPeriods);
                            RecyclerView recyclerView = this.todayRV;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("todayRV");
                                throw null;
                            }
                            recyclerView.setAdapter(notesAdapter);
                            NotesAdapter notesAdapter2 = this.todayAdapter;
                            if (notesAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("todayAdapter");
                                throw null;
                            }
                            notesAdapter2.notifyDataSetChanged();
                            CardView cardView3 = this.notesCard;
                            if (cardView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("notesCard");
                                throw null;
                            }
                            cardView3.setVisibility(View.VISIBLE);
                            CardView cardView4 = this.wHoursCard;
                            if (cardView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("wHoursCard");
                                throw null;
                            }
                            cardView4.setVisibility(View.GONE);
                        }
                        Context closingContext = getContext();
                        // getClosingdays() must be non-null or checkNotNull throws. This is
                        // outside every try block, so the throw ends the whole response handling,
                        // and later views stay as they were.
                        List<ClosingDay> closingDaysList = shipment.getWorkingHours().getClosingdays();
                        Intrinsics.checkNotNull(closingDaysList);
                        ClosingDaysAdapter closingAdapter = this.closingdayRVAdapter
                                = new ClosingDaysAdapter(closingContext, closingDaysList);
                        RecyclerView recyclerView2 = this.closingdayRV;
                        if (recyclerView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("closingdayRV");
                            throw null;
                        }
                        recyclerView2.setAdapter(closingAdapter);
                        ClosingDaysAdapter closingDaysAdapter2 = this.closingdayRVAdapter;
                        if (closingDaysAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("closingdayRVAdapter");
                            throw null;
                        }
                        closingDaysAdapter2.notifyDataSetChanged();
                        List<ClosingDay> closingDays = shipment.getWorkingHours().getClosingdays();
                        Intrinsics.checkNotNull(closingDays);
                        // titleLayout's visibility is set for every entry, so the last entry
                        // decides. ["no_off", "fri"] leaves it visible, ["fri", "no_off"] hides
                        // it, and an empty list leaves it as it was. The match is case-sensitive,
                        // so "NO_OFF" counts as a closing day.
                        for (ClosingDay closeDay : closingDays) {
                            if (StringsKt.equals(closeDay.getClosingDayCode(), "no_off", false)) {
                                ConstraintLayout titleView = this.titleLayout;
                                if (titleView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("titleLayout");
                                    throw null;
                                }
                                titleView.setVisibility(View.GONE);
                            } else {
                                ConstraintLayout titleView2 = this.titleLayout;
                                if (titleView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("titleLayout");
                                    throw null;
                                }
                                titleView2.setVisibility(View.VISIBLE);
                            }
                        }
                        // Only "en" selects the English name. Any other language value, including
                        // null, uses the Arabic one, and the status names below follow the same
                        // rule.
                        if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "en")) {
                            TextView textView3 = this.serviceTextVal;
                            if (textView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("serviceTextVal");
                                throw null;
                            }
                            textView3.setText(shipment.getJourneyNameEn());
                        } else {
                            TextView textView4 = this.serviceTextVal;
                            if (textView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("serviceTextVal");
                                throw null;
                            }
                            textView4.setText(shipment.getJourneyNameAr());
                        }
                        // The shipment is stored on the fragment's companion as its pool. The
                        // OTP-check and deposit branches later read and change it through
                        // getPool().
                        ViewOrderDetailsFragment.companion.setPool(shipment);
                        try {
                            FusedLocationProviderClient locationClient = this.fusedLocationClient;
                            if (locationClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                                throw null;
                            }
                            // Another asynchronous last-location request. LocationSuccessListener
                            // receives the presenter and runs later on the main thread, after this
                            // method has returned.
                            locationClient.getLastLocation().addOnSuccessListener(getActivity(), new LocationSuccessListener(this));
                            if (Intrinsics.areEqual(shipment.getAssignedToUserId(), getAgentInfo().getUserId())
                                    && ((shipment.getRequireOtpBeforeDispatch() != null && shipment.getRequireOtpBeforeDispatch().intValue() == 1)
                                    || (shipment.getRequireOtpUponDelivery() != null && shipment.getRequireOtpUponDelivery().intValue() == 1))
                                    && shipment.getIsOtpSentAutomatically() != null && shipment.getIsOtpSentAutomatically().intValue() == 0) {
                                if ((shipment.getIsReturn() != null && shipment.getIsReturn().intValue() == 0
                                        && Intrinsics.areEqual(shipment.getStatus(), "dispatched"))
                                        || (shipment.getIsReturn() != null && shipment.getIsReturn().intValue() == 1
                                        && Intrinsics.areEqual(shipment.getStatus(), "confirmed"))
                                        || (Intrinsics.areEqual(shipment.getStatus(), "confirmed")
                                        && shipment.getRequireDispatch() != null && shipment.getRequireDispatch().intValue() == 0)) {
                                    float[] distanceResults = {10.0F};
                                    Location location = getLastLocation();
                                    Intrinsics.checkNotNull(location);
                                    double latitude = location.getLatitude();
                                    Location location2 = getLastLocation();
                                    Intrinsics.checkNotNull(location2);
                                    double longitude = location2.getLongitude();
                                    String destinationLat = shipment.getReceiverLat();
                                    Intrinsics.checkNotNull(destinationLat);
                                    double parsedLat = Double.parseDouble(destinationLat);
                                    String destinationLng = shipment.getReceiverLong();
                                    Intrinsics.checkNotNull(destinationLng);
                                    Location.distanceBetween(latitude, longitude, parsedLat,
                                            Double.parseDouble(destinationLng), distanceResults);
                                }
                            }
                        } catch (Exception e12) {
                            // Any exception in this block is printed and the rest of the shipment
                            // is still filled. For example, getLastLocation throws while no
                            // location is stored, and parseDouble throws on coordinates that are
                            // not numbers.
                            e12.printStackTrace();
                        }
                        TextView textView5 = this.mTotalAmountTextView;
                        if (textView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTotalAmountTextView");
                            throw null;
                        }
                        textView5.setText(shipment.getShipmentId());
                        // isAggregator 1 shows the sender's name; anything else, including null,
                        // shows the organisation name in the agent's language. Either one is cut
                        // to its first 18 characters, so a 25-character name shows only characters
                        // 0 to 17. A null name leaves the view as it was.
                        if (shipment.getIsAggregator() == null || shipment.getIsAggregator().intValue() != 1) {
                            String commission = Intrinsics.areEqual(getAgentInfo().getLanguage(), "en")
                                    ? shipment.getOrganizationNameEn() : shipment.getOrganizationNameAr();
                            if (commission != null) {
                                TextView textView6 = this.mCommisionTextView;
                                if (textView6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mCommisionTextView");
                                    throw null;
                                }
                                if (commission.length() > 18) {
                                    commission = commission.substring(0, 18);
                                    Intrinsics.checkNotNullExpressionValue(commission, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                }
                                textView6.setText(commission);
                            }
                        } else {
                            String source = shipment.getSenderFullName();
                            if (source != null) {
                                TextView textView7 = this.mCommisionTextView;
                                if (textView7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mCommisionTextView");
                                    throw null;
                                }
                                if (source.length() > 18) {
                                    source = source.substring(0, 18);
                                    Intrinsics.checkNotNullExpressionValue(source, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                }
                                textView7.setText(source);
                            }
                        }
                        TextView textView8 = this.mDistanceTextView;
                        if (textView8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDistanceTextView");
                            throw null;
                        }
                        // String concatenation shows a null bill amount as "null" before the
                        // currency label.
                        textView8.setText(shipment.getBillAmount() + " " + getCurrency());
                        if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "en")) {
                            TextView textView9 = this.mStatusTextView;
                            if (textView9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStatusTextView");
                                throw null;
                            }
                            textView9.setText(shipment.getStatusNameEn());
                        } else {
                            TextView textView10 = this.mStatusTextView;
                            if (textView10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStatusTextView");
                                throw null;
                            }
                            textView10.setText(shipment.getStatusNameAr());
                        }
                        TextView textView11 = this.mCustomerNameTextView;
                        if (textView11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCustomerNameTextView");
                            throw null;
                        }
                        textView11.setText(shipment.getReceiverFullName());
                        TextView textView12 = this.UpdateAtVal;
                        if (textView12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("UpdateAtVal");
                            throw null;
                        }
                        textView12.setText(shipment.getUpdatedAt());
                        TextView textView13 = this.PreferredAtVal;
                        if (textView13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("PreferredAtVal");
                            throw null;
                        }
                        // A null preferred time clears the view rather than showing "null".
                        textView13.setText(shipment.getPreferredDeliveryTime() != null ? shipment.getPreferredDeliveryTime() : "");
                        String nationalId = shipment.getNationalID();
                        // An empty or null national id hides the row and its separator together.
                        // Otherwise both are shown and the id is filled in.
                        if (nationalId == null || nationalId.length() == 0) {
                            View view = this.separator139;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("separator139");
                                throw null;
                            }
                            view.setVisibility(View.GONE);
                            TableRow tableRow = this.nationaIDTable;
                            if (tableRow == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("nationaIDTable");
                                throw null;
                            }
                            tableRow.setVisibility(View.GONE);
                        } else {
                            View view2 = this.separator139;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("separator139");
                                throw null;
                            }
                            view2.setVisibility(View.VISIBLE);
                            TableRow tableRow2 = this.nationaIDTable;
                            if (tableRow2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("nationaIDTable");
                                throw null;
                            }
                            tableRow2.setVisibility(View.VISIBLE);
                            TextView textView14 = this.mCustomerNationalIDTextView;
                            if (textView14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCustomerNationalIDTextView");
                                throw null;
                            }
                            textView14.setText(shipment.getNationalID());
                        }
                        // Numbers with a 966, 973 or 968 prefix are shown as they are; others lose their '+'.
                        String receiverPhone = shipment.getReceiverMobile();
                        // The prefix test runs on the raw text, so a leading '+' means no match:
                        // "+9665…" loses its plus and shows "9665…", while "9665…" stays as it is.
                        // A null receiver number makes checkNotNull throw here, outside any try
                        // block.
                        Boolean receiver966 = receiverPhone == null ? null : StringsKt.startsWith(receiverPhone, "966", false);
                        Intrinsics.checkNotNull(receiver966);
                        boolean receiverHasCode = true;
                        if (!receiver966) {
                            String receiverPhone2 = shipment.getReceiverMobile();
                            Boolean receiver973 = receiverPhone2 == null ? null : StringsKt.startsWith(receiverPhone2, "973", false);
                            Intrinsics.checkNotNull(receiver973);
                            if (!receiver973) {
                                String receiverPhone3 = shipment.getReceiverMobile();
                                Boolean receiver968 = receiverPhone3 == null ? null
                                        : StringsKt.startsWith(receiverPhone3, "968", false);
                                Intrinsics.checkNotNull(receiver968);
                                if (!receiver968) {
                                    receiverHasCode = false;
                                }
                            }
                        }
                        if (!receiverHasCode) {
                            TextView textView15 = this.receiverPhoneTextView;
                            if (textView15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("receiverPhoneTextView");
                                throw null;
                            }
                            String receiverPhone4 = shipment.getReceiverMobile();
                            Intrinsics.checkNotNull(receiverPhone4);
                            textView15.setText(StringsKt.replace(receiverPhone4, "+", "", false));
                        } else {
                            TextView textView26 = this.receiverPhoneTextView;
                            if (textView26 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("receiverPhoneTextView");
                                throw null;
                            }
                            Intrinsics.areEqual(getAgentInfo().getLanguage(), "en");
                            textView26.setText(shipment.getReceiverMobile());
                        }
                        String senderPhone = shipment.getSenderMobile();
                        // The sender number follows the same prefix rule. A null or blank sender
                        // number clears the view and removes its compound drawables, which takes
                        // away any icon drawn beside the text.
                        if (senderPhone != null && !StringsKt.isBlank(senderPhone)) {
                            String senderPhone2 = shipment.getSenderMobile();
                            Boolean sender966 = senderPhone2 == null ? null : StringsKt.startsWith(senderPhone2, "966", false);
                            Intrinsics.checkNotNull(sender966);
                            boolean senderHasCode = true;
                            if (!sender966) {
                                String senderPhone3 = shipment.getSenderMobile();
                                Boolean sender973 = senderPhone3 == null ? null : StringsKt.startsWith(senderPhone3, "973", false);
                                Intrinsics.checkNotNull(sender973);
                                if (!sender973) {
                                    String senderPhone4 = shipment.getSenderMobile();
                                    Boolean sender968 = senderPhone4 == null ? null
                                            : StringsKt.startsWith(senderPhone4, "968", false);
                                    Intrinsics.checkNotNull(sender968);
                                    if (!sender968) {
                                        senderHasCode = false;
                                    }
                                }
                            }
                            if (!senderHasCode) {
                                TextView textView18 = this.senderPhoneTextView;
                                if (textView18 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("senderPhoneTextView");
                                    throw null;
                                }
                                String senderPhone5 = shipment.getSenderMobile();
                                Intrinsics.checkNotNull(senderPhone5);
                                textView18.setText(StringsKt.replace(senderPhone5, "+", "", false));
                            } else {
                                TextView textView19 = this.senderPhoneTextView;
                                if (textView19 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("senderPhoneTextView");
                                    throw null;
                                }
                                Intrinsics.areEqual(getAgentInfo().getLanguage(), "en");
                                textView19.setText(shipment.getSenderMobile());
                            }
                        } else {
                            TextView textView16 = this.senderPhoneTextView;
                            if (textView16 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("senderPhoneTextView");
                                throw null;
                            }
                            textView16.setText("");
                            TextView textView17 = this.senderPhoneTextView;
                            if (textView17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("senderPhoneTextView");
                                throw null;
                            }
                            textView17.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        TextView textView20 = this.mAddressTextView;
                        if (textView20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAddressTextView");
                            throw null;
                        }
                        // String.valueOf shows a null address or a null reference number as the
                        // text "null".
                        textView20.setText(String.valueOf(shipment.getReceiverAddress()));
                        TextView textView21 = this.mRefrenceNumTextView;
                        if (textView21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRefrenceNumTextView");
                            throw null;
                        }
                        textView21.setText(String.valueOf(shipment.getBillReferenceNo()));
                        TextView textView22 = this.mcollectAmountTextView;
                        if (textView22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mcollectAmountTextView");
                            throw null;
                        }
                        // NumberFormat for Locale.US groups thousands and keeps up to three
                        // fraction digits, e.g. 1234.5678 shows as "1,234.568". A null
                        // collectAmount is shown as the text "null", as with the address above.
                        textView22.setText((shipment.getCollectAmount() == null ? "null"
                                : NumberFormat.getNumberInstance(Locale.US).format(shipment.getCollectAmount()))
                                + " " + getCurrency());
                        TextView textView23 = this.mSourceTextView;
                        if (textView23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSourceTextView");
                            throw null;
                        }
                        Intrinsics.areEqual(getAgentInfo().getLanguage(), "en");
                        textView23.setText(shipment.getSenderFullName());
                        String.valueOf(shipment.getSenderLat());
                        String.valueOf(shipment.getSenderLong());
                        String.valueOf(shipment.getReceiverLat());
                        String.valueOf(shipment.getReceiverLong());
                        try {
                            String destinationLat = shipment.getReceiverLat();
                            Intrinsics.checkNotNull(destinationLat);
                            double parseDouble = Double.parseDouble(destinationLat);
                            String destinationLng = shipment.getReceiverLong();
                            Intrinsics.checkNotNull(destinationLng);
                            double parseDouble2 = Double.parseDouble(destinationLng);
                            // The receiver gets the marker labelled "B" and the sender the marker
                            // labelled "A". Anchor (0.5, 0.5) centres each icon on its coordinate
                            // instead of the default bottom-centre.
                            LatLng destination = new LatLng(parseDouble, parseDouble2);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(destination);
                            Context context7 = getContext();
                            Intrinsics.checkNotNull(context7);
                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(context7, "B")));
                            markerOptions.anchor(0.5F, 0.5F);
                            Intrinsics.checkNotNullExpressionValue(markerOptions, "MarkerOptions().position\u2026     ).anchor(0.5f, 0.5f)");
                            String sourceLat = shipment.getSenderLat();
                            Intrinsics.checkNotNull(sourceLat);
                            double parseDouble3 = Double.parseDouble(sourceLat);
                            String sourceLng = shipment.getSenderLong();
                            Intrinsics.checkNotNull(sourceLng);
                            double parseDouble4 = Double.parseDouble(sourceLng);
                            LatLng source = new LatLng(parseDouble3, parseDouble4);
                            MarkerOptions markerOptions2 = new MarkerOptions();
                            markerOptions2.position(source);
                            Context context8 = getContext();
                            Intrinsics.checkNotNull(context8);
                            markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(context8, "A")));
                            markerOptions2.anchor(0.5F, 0.5F);
                            Intrinsics.checkNotNullExpressionValue(markerOptions2, "MarkerOptions().position\u2026     ).anchor(0.5f, 0.5f)");
                            // Adding the markers needs the map, which onMapReady sets.
                            if (mMapDetails == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMapDetails");
                                throw null;
                            }
                            mMapDetails.addMarker(markerOptions);
                            mMapDetails.addMarker(markerOptions2);
                        } catch (Exception e13) {
                            // Without coordinates or a ready map the markers are left out; the
                            // rest of the shipment is still shown.
                            e13.printStackTrace();
                        }
                        // Runs for every shipment of this agent: the status handling, the
                        // buttons, the items and the chat request.
                        {
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            new SimpleDateFormat("dd-MMMM-yyyy hh:mm a");
                            MyPoolViewModel myPoolVM = getMyPoolVM();
                            String shipmentStatus = shipment.getStatus();
                            Intrinsics.checkNotNull(shipmentStatus);
                            // getStatus() must be non-null or checkNotNull throws. The
                            // cancellation reasons are requested for the current status and for
                            // this shipment's organisation.
                            myPoolVM.getCancellationReasons(shipmentStatus, String.valueOf(shipment.getOrganizationId()));
                            ConstraintLayout constraintLayout = this.orderDetailsCustomerCardCL;
                            if (constraintLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                throw null;
                            }
                            // The card and the map button start hidden, and most statuses below
                            // show them again. A status the switch does not list leaves both
                            // hidden and keeps nextStepBtn's previous text and enabled state.
                            constraintLayout.setVisibility(View.GONE);
                            Button button = this.mapBtn;
                            if (button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                throw null;
                            }
                            button.setVisibility(View.GONE);
                            ConstraintLayout constraintLayout2 = this.orderDetailsCustomerCardCL;
                            if (constraintLayout2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                throw null;
                            }
                            constraintLayout2.setVisibility(View.GONE);
                            ConstraintLayout constraintLayout3 = this.orderDetailsCustomerCardCL;
                            if (constraintLayout3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                throw null;
                            }
                            constraintLayout3.setVisibility(View.GONE);
                            // isReturn 1 shows only the sender chat icon. Any other value,
                            // including null, shows only the receiver chat icon.
                            if (shipment.getIsReturn() == null || shipment.getIsReturn().intValue() != 1) {
                                getWhatsAppTextView().setVisibility(View.VISIBLE);
                                getSenderWhatsAppView().setVisibility(View.GONE);
                            } else {
                                getSenderWhatsAppView().setVisibility(View.VISIBLE);
                                getWhatsAppTextView().setVisibility(View.GONE);
                            }
                            Button button2 = this.nextStepBtn;
                            if (button2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                throw null;
                            }
                            Context context9 = getContext();
                            Intrinsics.checkNotNull(context9);
                            // The blue background is restored first so that the gray one set by a
                            // disabled status does not stay when the status changes.
                            button2.setBackground(context9.getResources().getDrawable(R.drawable.rectangle_with_curves_blue));
                            String statusValue = shipment.getStatus();
                            if (statusValue != null) {
                                switch (statusValue) {
                                    // pending_customer_action disables the step. The Arabic and
                                    // English branches set the same string resource, and the
                                    // resources pick the language.
                                    case "pending_customer_action": {
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.VISIBLE);
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepBtn;
                                            if (arButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            arButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_penging_customer_action));
                                        } else {
                                            Button enButton = this.nextStepBtn;
                                            if (enButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            enButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_penging_customer_action));
                                        }
                                        Button mapBtn = this.mapBtn;
                                        if (mapBtn == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Button mapBtn2 = this.mapBtn;
                                        if (mapBtn2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        Button grayButton = this.nextStepBtn;
                                        if (grayButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        Intrinsics.checkNotNull(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    case "dispatched": {
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.VISIBLE);
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        Button stepButton2 = this.nextStepBtn;
                                        if (stepButton2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        Context textContext = getContext();
                                        stepButton2.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_deliver));
                                        Button mapBtn = this.mapBtn;
                                        if (mapBtn == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Button mapBtn2 = this.mapBtn;
                                        if (mapBtn2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        break;
                                    }
                                    case "onhold": {
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.VISIBLE);
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepBtn;
                                            if (arButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            arButton.setText(shipment.getStatusNameAr());
                                        } else {
                                            Button enButton = this.nextStepBtn;
                                            if (enButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            enButton.setText(shipment.getStatusNameEn());
                                        }
                                        Button mapBtn = this.mapBtn;
                                        if (mapBtn == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Button mapBtn2 = this.mapBtn;
                                        if (mapBtn2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        Button grayButton = this.nextStepBtn;
                                        if (grayButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        Intrinsics.checkNotNull(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    // A confirmed shipment opens the pool screen if it is not
                                    // already current, then refreshes the agent's pool, the tabs
                                    // and MyPoolFragment.flag on every response. "assigned" does
                                    // this only once. A failure is printed, and the button set-up
                                    // after the try still runs.
                                    case "confirmed": {
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.VISIBLE);
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        try {
                                            // The label check compares the destination's label
                                            // with "MyPoolFragment"; a null destination counts as
                                            // not being there.
                                            NavDestination destination = getActivity().getNavController().getCurrentDestination();
                                            if (!Intrinsics.areEqual(destination == null ? null : destination.getLabel(), "MyPoolFragment")) {
                                                getActivity().getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
                                            }
                                            refreshAgentData();
                                            getActivity().updatePoolTabs();
                                            MyPoolFragment.flag = true;
                                        } catch (Exception e14) {
                                            e14.printStackTrace();
                                        }
                                        // requireDispatch exactly 1 makes this a pickup step with
                                        // a map to the pickup. null or any other value goes
                                        // straight to the deliver step with a map to the
                                        // destination.
                                        if (shipment.getRequireDispatch() == null
                                                || shipment.getRequireDispatch().intValue() != 1) {
                                            Button deliverButton = this.nextStepBtn;
                                            if (deliverButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            deliverButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_deliver));
                                            Button mapBtn = this.mapBtn;
                                            if (mapBtn == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(View.VISIBLE);
                                            Button mapBtn2 = this.mapBtn;
                                            if (mapBtn2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_destination));
                                        } else {
                                            Button pickButton = this.nextStepBtn;
                                            if (pickButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            pickButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_pick));
                                            Button mapBtn = this.mapBtn;
                                            if (mapBtn == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(View.VISIBLE);
                                            Button mapBtn2 = this.mapBtn;
                                            if (mapBtn2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_pickup));
                                        }
                                        break;
                                    }
                                    case "complete": {
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.VISIBLE);
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepBtn;
                                            if (arButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            arButton.setText(shipment.getStatusNameAr());
                                        } else {
                                            Button enButton = this.nextStepBtn;
                                            if (enButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            enButton.setText(shipment.getStatusNameEn());
                                        }
                                        Button mapBtn = this.mapBtn;
                                        if (mapBtn == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Button mapBtn2 = this.mapBtn;
                                        if (mapBtn2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        getWhatsAppTextView().setVisibility(View.GONE);
                                        getCallView().setVisibility(View.GONE);
                                        Button grayButton = this.nextStepBtn;
                                        if (grayButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        Intrinsics.checkNotNull(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    // Navigation and refresh happen only when the pool screen is
                                    // not current and tracking is still false. tracking is then
                                    // set, so later "assigned" responses skip this even after the
                                    // agent has left the pool screen.
                                    case "assigned": {
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.VISIBLE);
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        Button stepButton2 = this.nextStepBtn;
                                        if (stepButton2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        Context textContext = getContext();
                                        stepButton2.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_confirm));
                                        Button mapBtn = this.mapBtn;
                                        if (mapBtn == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Button mapBtn2 = this.mapBtn;
                                        if (mapBtn2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_pickup));
                                        try {
                                            NavDestination destination = getActivity().getNavController().getCurrentDestination();
                                            if (!Intrinsics.areEqual(destination == null ? null : destination.getLabel(), "MyPoolFragment")
                                                    && !isTracking()) {
                                                getActivity().getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
                                                refreshAgentData();
                                                getActivity().updatePoolTabs();
                                                MyPoolFragment.flag = true;
                                                setTracking(true);
                                            }
                                        } catch (Exception e15) {
                                            // Errors are logged through AppUtils.logException
                                            // under the "test00" tag. Any throw before setTracking
                                            // leaves tracking false, so the next "assigned"
                                            // response tries again.
                                            AppUtils.logException(e15, "Error: ", "test00");
                                        }
                                        break;
                                    }
                                    case "delivered": {
                                        // The step stays open while amountText parses above zero,
                                        // e.g. "12.50". A value of "0.00" closes it and shows the
                                        // status name. amountText was set from this response's
                                        // collect amount a little earlier, and "null" makes
                                        // parseDouble throw outside any try block.
                                        if (Double.parseDouble(getAmountText()) > 0.0) {
                                            ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                            if (cardLayout == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                                throw null;
                                            }
                                            cardLayout.setVisibility(View.VISIBLE);
                                            Button stepButton = this.nextStepBtn;
                                            if (stepButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            stepButton.setEnabled(true);
                                            Button stepButton2 = this.nextStepBtn;
                                            if (stepButton2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            stepButton2.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_deliver));
                                            Button mapBtn = this.mapBtn;
                                            if (mapBtn == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(View.VISIBLE);
                                            Button mapBtn2 = this.mapBtn;
                                            if (mapBtn2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_destination));
                                        } else {
                                            ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                            if (cardLayout == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                                throw null;
                                            }
                                            cardLayout.setVisibility(View.VISIBLE);
                                            Button stepButton = this.nextStepBtn;
                                            if (stepButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            stepButton.setEnabled(false);
                                            if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "ar")) {
                                                Button arButton = this.nextStepBtn;
                                                if (arButton == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                    throw null;
                                                }
                                                arButton.setText(shipment.getStatusNameAr());
                                            } else {
                                                Button enButton = this.nextStepBtn;
                                                if (enButton == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                    throw null;
                                                }
                                                enButton.setText(shipment.getStatusNameEn());
                                            }
                                            Button mapBtn = this.mapBtn;
                                            if (mapBtn == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(View.VISIBLE);
                                            Button mapBtn2 = this.mapBtn;
                                            if (mapBtn2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_destination));
                                            Button grayButton = this.nextStepBtn;
                                            if (grayButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            Context grayContext = getContext();
                                            Intrinsics.checkNotNull(grayContext);
                                            grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        }
                                        break;
                                    }
                                    // new is the only listed status that keeps the customer card
                                    // hidden. The map button also stays hidden from the reset
                                    // above.
                                    case "new": {
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        Button stepButton2 = this.nextStepBtn;
                                        if (stepButton2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        Context textContext = getContext();
                                        stepButton2.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_assign));
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.GONE);
                                        break;
                                    }
                                    // Both rejection statuses share one branch: the step is
                                    // disabled, the localised status name is shown, and the button
                                    // turns gray.
                                    case "cancelled":
                                    case "rejected_by_customer_after_dispatch": {
                                        ConstraintLayout cardLayout = this.orderDetailsCustomerCardCL;
                                        if (cardLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(View.VISIBLE);
                                        Button stepButton = this.nextStepBtn;
                                        if (stepButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepBtn;
                                            if (arButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            arButton.setText(shipment.getStatusNameAr());
                                        } else {
                                            Button enButton = this.nextStepBtn;
                                            if (enButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                                throw null;
                                            }
                                            enButton.setText(shipment.getStatusNameEn());
                                        }
                                        Button mapBtn = this.mapBtn;
                                        if (mapBtn == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Button mapBtn2 = this.mapBtn;
                                        if (mapBtn2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        Button grayButton = this.nextStepBtn;
                                        if (grayButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        Intrinsics.checkNotNull(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                            // MyPoolFragment keeps this shipment as its current one.
                            MyPoolFragment.Companion.setCurrentOrder(shipment);
                            try {
                                CardView itemsCardView = this.itemsCard;
                                if (itemsCardView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemsCard");
                                    throw null;
                                }
                                // The card is hidden first and shown only for a non-empty item
                                // list. A null list makes checkNotNull throw; the catch below
                                // prints it and the card stays hidden.
                                itemsCardView.setVisibility(View.GONE);
                                Collection<ShipmentItem> itemCollection = shipment.getItems();
                                Boolean hasItems = itemCollection == null ? null : !itemCollection.isEmpty();
                                Intrinsics.checkNotNull(hasItems);
                                if (hasItems) {
                                    CardView itemsCardView2 = this.itemsCard;
                                    if (itemsCardView2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("itemsCard");
                                        throw null;
                                    }
                                    itemsCardView2.setVisibility(View.VISIBLE);
                                    List<ShipmentItem> shipmentItems = shipment.getItems();
                                    Intrinsics.checkNotNull(shipmentItems);
                                    // uniquePairs starts as a copy of all items, and each named
                                    // item is added once more. CollectionsKt.distinct keeps the
                                    // first of any entries that are equal and keeps their order,
                                    // so the same object added twice counts once. For example,
                                    // three named items give six entries and a count of 3.
                                    List uniquePairs = CollectionsKt.toMutableList(shipmentItems);
                                    List<ShipmentItem> loopItems = shipment.getItems();
                                    Intrinsics.checkNotNull(loopItems);
                                    int itemIndex = 0;
                                    int countNull = 0;
                                    for (ShipmentItem shipmentItem : loopItems) {
                                        int nextItemIndex = itemIndex + 1;
                                        if (itemIndex < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        String itemCode = shipmentItem.getItemName();
                                        // countNull equals the list size only on the last item,
                                        // and only when every item is unnamed. Only then is the
                                        // last item not added again and the count text left
                                        // unchanged.
                                        if (itemCode == null || itemCode.length() == 0) {
                                            countNull++;
                                        }
                                        if (!uniquePairs.isEmpty()) {
                                            List<ShipmentItem> shipmentItems2 = shipment.getItems();
                                            Intrinsics.checkNotNull(shipmentItems2);
                                            if (countNull != shipmentItems2.size()) {
                                                uniquePairs.add(shipmentItem);
                                                CardView itemsCardView3 = this.itemsCard;
                                                if (itemsCardView3 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("itemsCard");
                                                    throw null;
                                                }
                                                itemsCardView3.setVisibility(View.VISIBLE);
                                                TextView textView24 = this.mItemsCountTextView;
                                                if (textView24 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mItemsCountTextView");
                                                    throw null;
                                                }
                                                textView24.setText(getContext().getString(R.string.total_items)
                                                        + " (" + CollectionsKt.distinct(uniquePairs).size() + ")");
                                                TextView textView25 = this.mItemsCountTextView;
                                                if (textView25 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mItemsCountTextView");
                                                    throw null;
                                                }
                                                textView25.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        Context itemsContext = getContext();
                                        // uniquePairs already holds every item from the start, so
                                        // each pass builds an adapter over the full distinct list
                                        // and sets it. The field keeps the adapter from the last
                                        // pass.
                                        List distinctItems = CollectionsKt.distinct(uniquePairs);
                                        (this.itemsAdapter = new ItemsInOrderAdapter(itemsContext, distinctItems)).notifyDataSetChanged();
                                        RecyclerView recyclerView3 = this.itemsRecyclerView;
                                        if (recyclerView3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("itemsRecyclerView");
                                            throw null;
                                        }
                                        ItemsInOrderAdapter itemsInOrderAdapter = this.itemsAdapter;
                                        if (itemsInOrderAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
                                            throw null;
                                        }
                                        recyclerView3.setAdapter(itemsInOrderAdapter);
                                        itemIndex = nextItemIndex;
                                    }
                                }
                            } catch (Exception e17) {
                                e17.printStackTrace();
                            }
                            ChatViewModel chatVM = getWhatsAppModels();
                            // A missing receiver phone is passed as the text "null". shipmentId_
                            // must be set before a shipment response arrives.
                            String receiverValue = String.valueOf(shipment.getReceiverMobile());
                            String currentShipmentId = this.shipmentId_;
                            if (currentShipmentId == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                                throw null;
                            }
                            // The chat request runs for each of this agent's shipments, after the
                            // items block and whatever the status is.
                            chatVM.requestChat(receiverValue, currentShipmentId);
                        }
                    }
                    index = nextIndex;
                }
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(shipmentResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.OrderHistoriesResponse) {
            ShipmentResponse.OrderHistoriesResponse historiesResult = (ShipmentResponse.OrderHistoriesResponse) result;
            Boolean success = historiesResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                try {
                    ConstraintLayout historyLayout = this.orderHistoryConstraint;
                    if (historyLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderHistoryConstraint");
                        throw null;
                    }
                    // The history card is hidden first and shown only for a non-empty list. A null
                    // list throws at checkNotNull and is caught below, so the card stays hidden.
                    historyLayout.setVisibility(View.GONE);
                    Collection<ShipmentHistoryEntry> historyCollection = historiesResult.getData().getResponse();
                    Intrinsics.checkNotNull(historyCollection);
                    if (!historyCollection.isEmpty()) {
                        Iterable<ShipmentHistoryEntry> historyEntries = historiesResult.getData().getResponse();
                        Intrinsics.checkNotNull(historyEntries);
                        int historyIndex = 0;
                        // The entries are only counted here, to build the dots; their content goes
                        // to OrderHistoryAdapter below.
                        for (ShipmentHistoryEntry ignored : historyEntries) {
                            int nextHistoryIndex = historyIndex + 1;
                            if (historyIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            TextView bullets = this.mBulletsTextView;
                            if (bullets == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBulletsTextView");
                                throw null;
                            }
                            StringBuilder builder = new StringBuilder().append('\n');
                            TextView bullets2 = this.mBulletsTextView;
                            if (bullets2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBulletsTextView");
                                throw null;
                            }
                            // Each entry adds one leading newline and five ".\n" lines. The first
                            // entry of a response starts from empty text, so one entry gives
                            // "\n.\n.\n.\n.\n.\n".
                            bullets.setText(builder.append((Object) (historyIndex == 0 ? "" : bullets2.getText())).append(".\n.\n.\n.\n.\n").toString());
                            historyIndex = nextHistoryIndex;
                        }
                        ConstraintLayout historyLayout2 = this.orderHistoryConstraint;
                        if (historyLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderHistoryConstraint");
                            throw null;
                        }
                        historyLayout2.setVisibility(View.VISIBLE);
                        List<ShipmentHistoryEntry> entries = historiesResult.getData().getResponse();
                        (this.orderHistoryAdapter = new OrderHistoryAdapter(this.context, entries)).notifyDataSetChanged();
                        // History rows go into orderHistoryRecyclerView, while the shipment items use
                        // itemsRecyclerView.
                        RecyclerView historyRecycler = this.orderHistoryRecyclerView;
                        if (historyRecycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderHistoryRecyclerView");
                            throw null;
                        }
                        OrderHistoryAdapter historyAdapter = this.orderHistoryAdapter;
                        if (historyAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderHistoryAdapter");
                            throw null;
                        }
                        historyRecycler.setAdapter(historyAdapter);
                    }
                } catch (Exception e19) {
                    // Any failure while filling the history is logged under the "Pooldetail" tag
                    // without the exception, and the views keep whatever was set before the
                    // failure.
                    Log.d("Pooldetail", "error");
                }
            }
        } else if (result instanceof ShipmentResponse.ConfirmDeliveryResponse) {
            ShipmentResponse.ConfirmDeliveryResponse confirmResult = (ShipmentResponse.ConfirmDeliveryResponse) result;
            Boolean success = confirmResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                MyPoolViewModel myPoolVM = getMyPoolVM();
                // The cancellation reasons for "dispatched" are asked for the shown order's
                // organisation, then the shipment is loaded again. getLastLocation() is
                // dereferenced without a check and must be non-null here.
                myPoolVM.getCancellationReasons("dispatched", String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationId()));
                MyPoolFragment.flag = true;
                MyPoolViewModel myPoolVM2 = getMyPoolVM();
                String currentShipmentId = this.shipmentId_;
                if (currentShipmentId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                    throw null;
                }
                myPoolVM2.getShipmentById(currentShipmentId, String.valueOf(getLastLocation().getLatitude()),
                        String.valueOf(getLastLocation().getLongitude()));
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.order_confirmed,
                        "mContext.getString(R.string.order_confirmed)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(confirmResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.ValidateOtpResponse) {
            ShipmentResponse.ValidateOtpResponse paymentResult = (ShipmentResponse.ValidateOtpResponse) result;
            Boolean success = paymentResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                // Card: when the MPOS device is not connected, this stops with a message and
                // hidden progress views. When it is connected, a SALE for amountText starts and
                // the method returns; the outcome arrives in the callback below.
                if (cardPaymentSelected) {
                    if (!MPOSService.getInstance(this.context).isDeviceConnected()) {
                        Context dialogContext = this.context;
                        Intrinsics.checkNotNull(dialogContext);
                        String message = AppUtils.getMessageString(this.context, R.string.pos_not_conncted,
                                "mContext.getString(R.string.pos_not_conncted)", dialogContext, "context",
                                "setMessage");
                        String title = dialogContext.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                        CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                        Dialog dialog = new Dialog(dialogContext);
                        TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        AppUtils.showWithOk(dialog, dismissAction, (Button) dialog.findViewById(R.id.ok_button));
                        ProgressBar bar = this.progressBar;
                        if (bar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                        bar.setVisibility(View.GONE);
                        TextView barText = this.progressTV;
                        if (barText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressTV");
                            throw null;
                        }
                        barText.setVisibility(View.GONE);
                        return;
                    }
                    ProgressBar bar = this.progressBar;
                    if (bar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    bar.setVisibility(View.VISIBLE);
                    TextView barText = this.progressTV;
                    if (barText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressTV");
                        throw null;
                    }
                    barText.setVisibility(View.VISIBLE);
                    MPOSServiceCallback transactionCallback = new MPOSServiceCallback() {
                        // On completion the progress views are hidden, the raw result is kept in
                        // transactionResult and parsed by handlePaymentResponse, and then the SDK
                        // transaction is cancelled. result must be a String, or the cast throws
                        // after transactionResult has already been set.
                        @Override
                        public void onComplete(int code, String message, Object result) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            Intrinsics.checkNotNullParameter(result, "result");
                            ProgressBar bar = OrderDetailsPresenter.this.progressBar;
                            if (bar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                                throw null;
                            }
                            bar.setVisibility(View.GONE);
                            TextView barText = OrderDetailsPresenter.this.progressTV;
                            if (barText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("progressTV");
                                throw null;
                            }
                            barText.setVisibility(View.GONE);
                            OrderDetailsPresenter presenter = OrderDetailsPresenter.this;
                            String resultText = result.toString();
                            Intrinsics.checkNotNullParameter(resultText, "<set-?>");
                            presenter.transactionResult = resultText;
                            OrderDetailsPresenter.this.handlePaymentResponse((String) result);
                            MPOSService.getInstance(OrderDetailsPresenter.this.context).cancelTransaction();
                            new Handler(Looper.getMainLooper()).post(IdleRunnable.INSTANCE);
                        }

                        // On failure the SDK message is shown, the progress views are hidden, and
                        // CancelTransactionAlertRunnable is posted to the main looper with the
                        // same message.
                        @Override
                        public void onFailed(int code, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            Context dialogContext = OrderDetailsPresenter.this.context;
                            Intrinsics.checkNotNull(dialogContext);
                            Intrinsics.checkNotNullParameter(dialogContext, "context");
                            Intrinsics.checkNotNullParameter(message, "setMessage");
                            String title = dialogContext.getString(R.string.info);
                            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                            Dialog dialog = new Dialog(dialogContext);
                            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                                    R.layout.dialog_message_layout, R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            messageView.setText(message);
                            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                            if ((0 ^ 1) == 0) {
                                okButton.setText("");
                            }
                            AppUtils.showWithOk(dialog, dismissAction, okButton);
                            ProgressBar bar = OrderDetailsPresenter.this.progressBar;
                            if (bar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                                throw null;
                            }
                            bar.setVisibility(View.GONE);
                            TextView barText = OrderDetailsPresenter.this.progressTV;
                            if (barText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("progressTV");
                                throw null;
                            }
                            barText.setVisibility(View.GONE);
                            Handler handler = new Handler(Looper.getMainLooper());
                            OrderDetailsPresenter presenter = OrderDetailsPresenter.this;
                            handler.post(new CancelTransactionAlertRunnable(presenter, message));
                        }
                    };
                    // amountText is parsed as a float and formatted with two decimals, e.g. "12.5"
                    // becomes "12.50". A value that is not a number throws here, before any
                    // request is built.
                    Locale locale = Locale.ENGLISH;
                    String amount = String.format(locale, "%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(amountText))}, 1));
                    Intrinsics.checkNotNullExpressionValue(amount, "format(locale, this, *args)");
                    TransactionRequest request = new TransactionRequest();
                    TransactionType type = TransactionType.SALE;
                    request.setTransactionType(type);
                    request.setTransactionAmount(amount);
                    request.setRrn(null);
                    // The MPOS SDK takes the request as an XML string.
                    Intrinsics.checkNotNullParameter("<Command></Command>", "pattern");
                    // The empty Command and Amount tags of the template are filled by regex
                    // replacement: Command becomes <Command>SALE</Command> and Amount becomes, for
                    // example, <Amount>12.50</Amount>. The replacement text holds only letters,
                    // digits, a dot and tags, so replaceAll inserts it literally.
                    Pattern commandPattern = Pattern.compile("<Command></Command>");
                    Intrinsics.checkNotNullExpressionValue(commandPattern, "compile(pattern)");
                    Intrinsics.checkNotNullParameter(commandPattern, "nativePattern");
                    String command = AppUtils.builderOf("<Command>").append(type.name()).append("</Command>")
                            .toString();
                    Intrinsics.checkNotNullParameter("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>",
                            "input");
                    Intrinsics.checkNotNullParameter(command, "replacement");
                    String withCommand = commandPattern.matcher("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>")
                            .replaceAll(command);
                    Intrinsics.checkNotNullExpressionValue(withCommand, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    String amount2 = String.format(locale, "%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(amountText))}, 1));
                    Intrinsics.checkNotNullExpressionValue(amount2, "format(locale, this, *args)");
                    String amountTag = "<Amount>" + amount2 + "</Amount>";
                    Intrinsics.checkNotNullParameter("<Amount></Amount>", "pattern");
                    Pattern amountPattern = Pattern.compile("<Amount></Amount>");
                    Intrinsics.checkNotNullExpressionValue(amountPattern, "compile(pattern)");
                    Intrinsics.checkNotNullParameter(amountPattern, "nativePattern");
                    Intrinsics.checkNotNullParameter(withCommand, "input");
                    Intrinsics.checkNotNullParameter(amountTag, "replacement");
                    String requestXml = amountPattern.matcher(withCommand).replaceAll(amountTag);
                    Intrinsics.checkNotNullExpressionValue(requestXml, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    MPOSService.getInstance(this.context).startTransaction(requestXml, transactionCallback);
                    return;
                }
                ViewOrderDetailsFragment.Companion detailsCompanion;
                // SoftPOS: when the pool's isCashCollected is 0, an installed SoftPOS app is asked
                // for its registration status. If the app is missing, a link is requested and a
                // yes/no dialog is shown. A non-zero or null value falls through to
                // deliverShipment below.
                if (softPosSelected) {
                    detailsCompanion = ViewOrderDetailsFragment.companion;
                    Integer paid = detailsCompanion.getPool().getIsCashCollected();
                    if (paid != null && paid.intValue() == 0) {
                        Context checkContext = this.context;
                        Intrinsics.checkNotNull(checkContext);
                        // The reply to launchRegistrationStatus reaches
                        // MainActivity.onActivityResult with the FETCH_REGISTRATION_DETAILS
                        // request code.
                        if (isPackageInstalled(checkContext, "com.riyad.softpos")) {
                            launchRegistrationStatus();
                            return;
                        }
                        // The Yes action reads mapUrl only when it is clicked, so it opens
                        // whatever the SoftPosUrlResponse branch has stored by then.
                        getMyPoolVM().getConstantsByCode("softpos");
                        Context storeContext = this.context;
                        Intrinsics.checkNotNull(storeContext);
                        String notInstalled = this.context.getString(R.string.SoftPos_app__not_installed);
                        Intrinsics.checkNotNullExpressionValue(notInstalled, "mContext.getString(R.str\u2026ftPos_app__not_installed)");
                        String yesText = AppUtils.getNonNullString(this.context, R.string.yes,
                                "mContext!!.getString(R.string.yes)");
                        String noText = AppUtils.getNonNullString(this.context, R.string.no,
                                "mContext!!.getString(R.string.no)");
                        // Lambda(1) marks a one-argument function. invoke ignores its dialog
                        // argument apart from the null check and opens mapUrl from the presenter's
                        // context.
                        final class OpenSoftPosStoreAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                            @Override
                            public Object invoke(Object dialog) {
                                Intrinsics.checkNotNullParameter((Dialog) dialog, "$this$showActionsDialog");
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(OrderDetailsPresenter.this.mapUrl));
                                OrderDetailsPresenter.this.context.startActivity(intent);
                                return Unit.INSTANCE;
                            }

                            public OpenSoftPosStoreAction() {
                                super(1);
                            }
                        }
                        OpenSoftPosStoreAction openStoreAction = new OpenSoftPosStoreAction();
                        Intrinsics.checkNotNullParameter(storeContext, "context");
                        Intrinsics.checkNotNullParameter(notInstalled, "setMessage");
                        Intrinsics.checkNotNullParameter(yesText, "okTEXT");
                        Intrinsics.checkNotNullParameter(noText, "cancelText");
                        Intrinsics.checkNotNullParameter(openStoreAction, "action");
                        Dialog actionsDialog = new Dialog(storeContext);
                        TextView actionsMessage = (TextView) AppUtils.inflateDialog(actionsDialog.getWindow(), 0,
                                actionsDialog, 1, R.layout.dialog_actions, R.id.message_body);
                        ImageView actionIcon = (ImageView) actionsDialog.findViewById(R.id.actionIcon);
                        Button okButton = (Button) actionsDialog.findViewById(R.id.ok_button);
                        Button cancelButton = (Button) actionsDialog.findViewById(R.id.cancel_button);
                        actionIcon.setImageResource(R.drawable.assign_order);
                        actionsMessage.setText(notInstalled);
                        okButton.setText(yesText);
                        cancelButton.setText(noText);
                        okButton.setOnClickListener(new DismissOkClickListener(actionsDialog, openStoreAction));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(actionsDialog));
                        actionsDialog.show();
                        return;
                    }
                } else {
                    // Cash returns without a request. Otherwise a non-return shipment (isReturn 0)
                    // is delivered, and a return (isReturn 1) is dispatched only when it requires
                    // an OTP on delivery. A null or other isReturn value, and a return without
                    // that flag, does nothing.
                    if (cashSelected) {
                        return;
                    }
                    detailsCompanion = ViewOrderDetailsFragment.companion;
                    Integer returnFlag = detailsCompanion.getPool().getIsReturn();
                    if (returnFlag == null || returnFlag.intValue() != 0) {
                        Integer returnFlag2 = detailsCompanion.getPool().getIsReturn();
                        if (returnFlag2 == null || returnFlag2.intValue() != 1) {
                            return;
                        }
                        Integer deliveryGeofence = detailsCompanion.getPool().getRequireOtpUponDelivery();
                        if (deliveryGeofence == null || deliveryGeofence.intValue() != 1) {
                            return;
                        }
                        getScanItemsVM().dispatchShipment(String.valueOf(detailsCompanion.getPool().getShipmentId()),
                                String.valueOf(agentInfo.getUserId()), "");
                        return;
                    }
                }
                // Reached by a non-return shipment when no payment flag is set, and by SoftPOS
                // when the cash is already marked as collected.
                getScanItemsVM().deliverShipment(String.valueOf(detailsCompanion.getPool().getShipmentId()),
                        String.valueOf(agentInfo.getUserId()), "");
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(paymentResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.DepositByPosResponse) {
            ShipmentResponse.DepositByPosResponse collectResult = (ShipmentResponse.DepositByPosResponse) result;
            Boolean success = collectResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (!success) {
                // On failure isCashCollected goes back to 0 on the stored pool, so the SoftPOS
                // path of the OTP check treats the cash as not yet collected.
                ViewOrderDetailsFragment.companion.getPool().setIsCashCollected(0);
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(collectResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            Context dialogContext = this.context;
            Intrinsics.checkNotNull(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.collected_ok,
                    "mContext.getString(R.string.collected_ok)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            // isActive is cleared and onRetry invoked only after the success dialog is shown; a
            // failure changes neither.
            isActive = false;
            onRetry.invoke();
        } else if (result instanceof ShipmentResponse.DepositBySoftPosResponse) {
            ShipmentResponse.DepositBySoftPosResponse collectResult = (ShipmentResponse.DepositBySoftPosResponse) result;
            Boolean success = collectResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (!success) {
                ViewOrderDetailsFragment.companion.getPool().setIsCashCollected(0);
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(collectResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            Context dialogContext = this.context;
            Intrinsics.checkNotNull(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.collected_ok,
                    "mContext.getString(R.string.collected_ok)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            isActive = false;
            onRetry.invoke();
        } else if (result instanceof ShipmentResponse.CancelListResponse) {
            ShipmentResponse.CancelListResponse cancelListResult = (ShipmentResponse.CancelListResponse) result;
            Boolean success = cancelListResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                // Both pending lists are cleared first and then filled in step: the localised name
                // goes into getPendingIds() and the id as text into getPendingIds2(), so equal
                // positions belong to the same reason. A null name or id throws at checkNotNull
                // partway, leaving both lists partly filled.
                MyPoolFragment.Companion poolCompanion = MyPoolFragment.Companion;
                poolCompanion.getPendingIds().clear();
                poolCompanion.getPendingIds2().clear();
                Iterable<CancelListData> reasons = cancelListResult.getData().getResponse();
                if (reasons == null) {
                    return;
                }
                int reasonIndex = 0;
                for (CancelListData data : reasons) {
                    int nextReasonIndex = reasonIndex + 1;
                    if (reasonIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MyPoolFragment.Companion companion;
                    ArrayList<String> names;
                    String name;
                    // Only "en" picks the English name; the target list is the same in both
                    // branches.
                    if (Intrinsics.areEqual(getAgentInfo().getLanguage(), "en")) {
                        companion = MyPoolFragment.Companion;
                        names = companion.getPendingIds();
                        name = data.getNameEn();
                    } else {
                        companion = MyPoolFragment.Companion;
                        names = companion.getPendingIds();
                        name = data.getNameAr();
                    }
                    Intrinsics.checkNotNull(name);
                    names.add(name);
                    ArrayList<String> ids = companion.getPendingIds2();
                    Integer reasonId = data.getId();
                    Intrinsics.checkNotNull(reasonId);
                    ids.add(String.valueOf(reasonId.intValue()));
                    reasonIndex = nextReasonIndex;
                }
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(cancelListResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.CancelAfterDispatchResponse) {
            ShipmentResponse.CancelAfterDispatchResponse cancelResult = (ShipmentResponse.CancelAfterDispatchResponse) result;
            Boolean success = cancelResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (!success) {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(cancelResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            // On success the pool adapter's first-item selection is reset to "" and the flag is
            // set. After the dialog, isActive is cleared, onRetry invoked and the agent's data
            // reloaded.
            PoolAdapter.setSelectedFirstItem("");
            MyPoolFragment.flag = true;
            Context dialogContext = this.context;
            Intrinsics.checkNotNull(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.order_cancelled,
                    "mContext.getString(R.string.order_cancelled)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            isActive = false;
            onRetry.invoke();
            refreshAgentData();
        } else if (result instanceof ShipmentResponse.UnassignOrderResponse) {
            throw null;
        } else if (result instanceof ShipmentResponse.HoldOrderResponse) {
            ShipmentResponse.HoldOrderResponse holdResult = (ShipmentResponse.HoldOrderResponse) result;
            Boolean success = holdResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (!success) {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(holdResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            // The success steps match the cancel-after-dispatch branch, with the order_holded
            // message instead.
            PoolAdapter.setSelectedFirstItem("");
            MyPoolFragment.flag = true;
            Context dialogContext = this.context;
            Intrinsics.checkNotNull(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.order_holded,
                    "mContext.getString(R.string.order_holded)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            isActive = false;
            onRetry.invoke();
            refreshAgentData();
        } else if (result instanceof ShipmentResponse.RequestOtpResponse) {
            ShipmentResponse.RequestOtpResponse otpResult = (ShipmentResponse.RequestOtpResponse) result;
            Boolean success = otpResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            // The OTP request result only shows a dialog: the resent message on success, the
            // server error otherwise.
            if (success) {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.resent_otp_msg,
                        "mContext.getString(R.string.resent_otp_msg)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(otpResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.SoftPosUrlResponse) {
            ShipmentResponse.SoftPosUrlResponse urlResult = (ShipmentResponse.SoftPosUrlResponse) result;
            Boolean success = urlResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                // Only the first link is kept. The list must be non-null and non-empty, or
                // checkNotNull or get(0) throws, and the url must be non-null.
                List<LinkValue> links = urlResult.getData().getResponse();
                Intrinsics.checkNotNull(links);
                String url = links.get(0).getUrl();
                Intrinsics.checkNotNull(url);
                this.mapUrl = url;
            }
        } else if (result instanceof ShipmentResponse.CancelShipmentByCustomer) {
            ShipmentResponse.CancelShipmentByCustomer customerCancelResult = (ShipmentResponse.CancelShipmentByCustomer) result;
            Boolean success = customerCancelResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.order_cancelled,
                        "mContext.getString(R.string.order_cancelled)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog cancelDialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(cancelDialog.getWindow(), 0, cancelDialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) cancelDialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                ((Button) cancelDialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(cancelDialog, dismissAction));
                cancelDialog.show();
                // After a successful customer cancel the agent's data is reloaded and the bottom
                // sheet is hidden (5 is STATE_HIDDEN). The periodic location runnable is stopped
                // by removing its pending posts.
                refreshAgentData();
                BottomSheetBehavior<ConstraintLayout> behavior = MainActivity.bottomSheetBehavior;
                Intrinsics.checkNotNull(behavior);
                behavior.setState(5);
                getRefreshHandler().removeCallbacks(this.locationUpdateRunnable);
                MyPoolFragment.flag = true;
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(customerCancelResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.UpdatePrivatePoolCountState) {
            ShipmentResponse.UpdatePrivatePoolCountState countResult = (ShipmentResponse.UpdatePrivatePoolCountState) result;
            Boolean success = countResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                SharedPrefs sharedPrefs = this.agentInfo;
                List<PrivatePoolCount> counts = countResult.getData().getResponse();
                PrivatePoolCount firstCount;
                Integer poolCount;
                // The first entry's count is stored, or null when the list is null or empty. The
                // pool button then shows the stored count read back, e.g. 4 gives the my_pool text
                // followed by " (4)".
                if (counts != null && (firstCount = (PrivatePoolCount) CollectionsKt.firstOrNull(counts)) != null) {
                    poolCount = firstCount.getPrivatePoolCount();
                } else {
                    poolCount = null;
                }
                sharedPrefs.setPoolCount(poolCount);
                MainActivity hostActivity = this.activity;
                Button poolButton;
                if (hostActivity == null) {
                    poolButton = null;
                } else {
                    poolButton = (Button) hostActivity.findViewById(R.id.myPoolBtn);
                }
                // When the activity has no myPoolBtn the count is stored but the button text is
                // not updated.
                if (poolButton == null) {
                    return;
                }
                poolButton.setText(AppUtils.builderOf("")
                        .append((Object) this.context.getResources().getText(R.string.my_pool))
                        .append(" (").append(this.agentInfo.getPoolCount()).append(')').toString());
            }
        } else if (result instanceof ShipmentResponse.RequestLocationSmsResponse) {
            ShipmentResponse.RequestLocationSmsResponse smsResult = (ShipmentResponse.RequestLocationSmsResponse) result;
            Boolean success = smsResult.getData().getIsSuccessful();
            Intrinsics.checkNotNull(success);
            if (success) {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.reset_location_sms,
                        "mContext.getString(R.string.reset_location_sms)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                Intrinsics.checkNotNull(dialogContext);
                String message = String.valueOf(smsResult.getData().getErrorMsg());
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        }
    }

    /**
     * onResult must be set before this runs. It is told false so it matches the hidden
     * bar.
     */
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
        onResult.invoke(Boolean.FALSE);
    }

    /**
     * Opens the OTP and payment dialog for pool and turns its confirm action into one request.
     * showValidate and isDelivered configure the dialog, and the callback reads the six OTP boxes
     * and whichever payment view is visible. amountText must parse as a number before this runs.
     */
    public final void showPoolActions(final Shipment pool) {
        boolean showValidate;
        // showValidate is true for a confirmed shipment or a zero collect amount when
        // requireDispatch is 1, or when requireDispatch is 0 and the amount is 0. For example,
        // confirmed with requireDispatch 0 and amount 30 gives false. Delivered with amount 0 and
        // requireDispatch 0 gives true. A null amount never counts as zero.
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed") || Intrinsics.areEqual(pool.getCollectAmount(), 0.0F)) {
            Integer otpRequired = pool.getRequireDispatch();
            if (otpRequired == null || otpRequired.intValue() != 1) {
                Integer otpRequiredAgain = pool.getRequireDispatch();
                showValidate = otpRequiredAgain != null && otpRequiredAgain.intValue() == 0
                        && Intrinsics.areEqual(pool.getCollectAmount(), 0.0F);
            } else {
                showValidate = true;
            }
        } else {
            showValidate = false;
        }

        String title = context.getString(R.string.validate);
        // The message shows the bill reference, the receiver's name and the sender's name, each on
        // its own line.
        String confirmMessage = "" + context.getString(R.string.order_id_msg) + ' ' + pool.getBillReferenceNo() + '\n'
                + context.getString(R.string.customer_name) + ": " + pool.getReceiverFullName() + '\n'
                + context.getString(R.string.source) + ": " + pool.getSenderFullName();

        // True unless amountText is above zero and the status is "delivered". For example,
        // "25.0" with "delivered" gives false, and "0" gives true. amountText must hold a
        // number: null or non-numeric text makes parseDouble throw before any dialog is shown.
        boolean isDelivered = !(Double.parseDouble(amountText) > 0.0) || !Intrinsics.areEqual(pool.getStatus(), "delivered");
        // A dispatched pool whose order needs no delivery OTP, or a confirmed pool with
        // requireDispatch 1 whose order needs no dispatch OTP, forces isDelivered to false. These
        // OTP flags come from ViewOrderDetailsFragment.currentOrder, not from pool.
        if (Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
            Integer requireOtpUponDelivery = ViewOrderDetailsFragment.currentOrder.getRequireOtpUponDelivery();
            if (requireOtpUponDelivery != null && requireOtpUponDelivery.intValue() == 0) {
                isDelivered = false;
            }
        } else if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            Integer otpRequired = pool.getRequireDispatch();
            if (otpRequired != null && otpRequired.intValue() == 1) {
                Integer requireOtpBeforeDispatch = ViewOrderDetailsFragment.currentOrder.getRequireOtpBeforeDispatch();
                if (requireOtpBeforeDispatch != null && requireOtpBeforeDispatch.intValue() == 0) {
                    isDelivered = false;
                }
            }
        }

        DialogFactory.instance.showPaymentOptionsDialog(context, R.drawable.otp_img, confirmMessage, title,
                context.getString(R.string.back), showValidate,
                String.valueOf(pool.getCollectAmount()), pool.getPodPayment(), pool.getPosPayment(),
                pool.getCashPayment(), pool.getStcpayPayment(), pool.getSoftposPayment(), isDelivered,
                new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog dialog) {
                        // The OTP is the six boxes joined in order. Empty boxes add nothing, so a
                        // short or empty OTP is possible and is sent as it is.
                        String otp = "" + ((EditText) dialog.findViewById(R.id.otp1)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp2)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp3)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp4)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp5)).getText()
                                + ((EditText) dialog.findViewById(R.id.otp6)).getText();
                        // shipmentId_ is switched to this pool before any request, so later
                        // shipment reloads and chat requests use it.
                        shipmentId_ = String.valueOf(pool.getShipmentId());
                        // filterQuery becomes "dispatched" for a confirmed pool and "delivered"
                        // for any other pool. It is also the target status that
                        // updateStatusWithOtp sends below.
                        MyPoolFragment.filterQuery = (
                                Intrinsics.areEqual(pool.getStatus(), "confirmed") ? "dispatched" : "delivered");

                        // Orders that only need the OTP are updated right away
                        if (Intrinsics.areEqual(MyPoolFragment.filterQuery, "dispatched") || Intrinsics.areEqual(pool.getCollectAmount(), 0.0F)) {
                            Integer otpRequired = pool.getRequireDispatch();
                            boolean otpOnly = otpRequired != null && otpRequired.intValue() == 1;
                            if (!otpOnly) {
                                Integer otpRequiredAgain = pool.getRequireDispatch();
                                otpOnly = otpRequiredAgain != null && otpRequiredAgain.intValue() == 0
                                        && Intrinsics.areEqual(pool.getCollectAmount(), 0.0F);
                            }
                            // otpOnly needs requireDispatch 1, or requireDispatch 0 with a zero
                            // amount. With 1 the update goes to filterQuery, e.g. "dispatched" for
                            // a confirmed pool. With 0 it always goes to "delivered".
                            if (otpOnly) {
                                Integer otpFlag = pool.getRequireDispatch();
                                if (otpFlag == null || otpFlag.intValue() != 0) {
                                    getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                            String.valueOf(pool.getShipmentId()), otp, MyPoolFragment.filterQuery);
                                    return Unit.INSTANCE;
                                }
                                getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                        String.valueOf(pool.getShipmentId()), otp, "delivered");
                                return Unit.INSTANCE;
                            }
                        }

                        // Otherwise the visible payment option decides the next step
                        if (dialog.findViewById(R.id.view15).getVisibility() == View.VISIBLE) {
                            cardPaymentSelected = false;
                            softPosSelected = false;
                            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.disclaimerCheckbox);
                            // With the disclaimer ticked, the order's requireOtpUponDelivery
                            // decides: 1 sends the OTP update, and any other value delivers
                            // directly without the OTP.
                            if (checkBox.isChecked()) {
                                Integer requireOtpUponDelivery = ViewOrderDetailsFragment.currentOrder.getRequireOtpUponDelivery();
                                if (requireOtpUponDelivery == null || requireOtpUponDelivery.intValue() != 1) {
                                    getScanItemsVM().deliverShipment(
                                            String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()),
                                            String.valueOf(agentInfo.getUserId()), "");
                                } else {
                                    getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                            String.valueOf(pool.getShipmentId()), otp, MyPoolFragment.filterQuery);
                                }
                            } else {
                                Context context = OrderDetailsPresenter.this.context;
                                String message = context.getString(R.string.check_disckaimer_msg);
                                String infoTitle = context.getString(R.string.info);
                                Dialog infoDialog = new Dialog(context);
                                Window window = infoDialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                // requestWindowFeature must be called before setContentView, or
                                // the window throws. The transparent background goes on first so
                                // that only the layout's own shape shows.
                                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                infoDialog.setContentView(R.layout.dialog_message_layout);
                                TextView messageBody = (TextView) infoDialog.findViewById(R.id.message_body);
                                ((TextView) infoDialog.findViewById(R.id.title)).setText(infoTitle);
                                messageBody.setText(message);
                                Button okButton = (Button) infoDialog.findViewById(R.id.ok_button);
                                okButton.setOnClickListener(new DismissOkClickListener(infoDialog, CancelDialogFunction.INSTANCE));
                                infoDialog.show();
                            }
                        } else if (dialog.findViewById(R.id.view16).getVisibility() == View.VISIBLE) {
                            // The card option only sets the flag and sends the OTP. The MPOS sale
                            // starts later, in the OTP-check branch of handleResult, if the flag
                            // is still set.
                            cardPaymentSelected = true;
                            cashSelected = false;
                            softPosSelected = false;
                            getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                    String.valueOf(pool.getShipmentId()), otp, MyPoolFragment.filterQuery);
                        } else if (dialog.findViewById(R.id.view18).getVisibility() == View.VISIBLE) {
                            cardPaymentSelected = false;
                            cashSelected = true;
                            // The label text decides the request. "RESEND" asks for a new OTP and
                            // "OK" sends a bulk "delivered" update. Any other label sends nothing,
                            // but cashSelected is still set.
                            if (Intrinsics.areEqual(((TextView) dialog.findViewById(R.id.textView19)).getText(), "RESEND")) {
                                getMyPoolVM().resendPodSms(String.valueOf(pool.getShipmentId()));
                            } else if (Intrinsics.areEqual(((TextView) dialog.findViewById(R.id.textView19)).getText(), "OK")) {
                                getMyPoolVM().updateStatusBulk(String.valueOf(agentInfo.getUserId()),
                                        String.valueOf(pool.getShipmentId()), otp, "delivered");
                            }
                        } else if (dialog.findViewById(R.id.view20).getVisibility() == View.VISIBLE) {
                            // SoftPOS needs a non-blank terminal id. If cash is not yet collected
                            // and the label is "POS", a verified delivery OTP ("1") goes to the
                            // SoftPOS app, or to the install dialog when the app is missing, and
                            // an unverified one sends the OTP update. Any other combination sends
                            // the OTP update with "delivered".
                            cardPaymentSelected = false;
                            cashSelected = false;
                            softPosSelected = true;
                            String terminalId = agentInfo.getTerminalId();
                            if (terminalId != null && !StringsKt.isBlank(terminalId)) {
                                Integer isCashCollected = ViewOrderDetailsFragment.currentOrder.getIsCashCollected();
                                if (isCashCollected == null || isCashCollected.intValue() != 0
                                        || !Intrinsics.areEqual(((TextView) dialog.findViewById(R.id.textView19)).getText(), "POS")) {
                                    getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                            String.valueOf(pool.getShipmentId()), otp, "delivered");
                                } else {
                                    String deliveryOtpVerified = ViewOrderDetailsFragment.currentOrder.getDeliveryOtpVerified();
                                    if (!Intrinsics.areEqual(deliveryOtpVerified, "1")) {
                                        getMyPoolVM().updateStatusWithOtp(String.valueOf(agentInfo.getUserId()),
                                                String.valueOf(pool.getShipmentId()), otp, "delivered");
                                    } else {
                                        PackageManager packageManager = context.getPackageManager();
                                        boolean result;
                                        try {
                                            // Flag 1 is PackageManager.GET_ACTIVITIES. Only
                                            // whether the lookup throws NameNotFoundException
                                            // matters here.
                                            packageManager.getPackageInfo("com.riyad.softpos", 1);
                                            result = true;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                            result = false;
                                        }
                                        if (result) {
                                            launchRegistrationStatus();
                                        } else {
                                            getMyPoolVM().getConstantsByCode("softpos");
                                            Context context = OrderDetailsPresenter.this.context;
                                            String message = context.getString(R.string.SoftPos_app__not_installed);
                                            String okText = context.getString(R.string.yes);
                                            String cancelText = context.getString(R.string.no);
                                            OpenUrlAction action = new OpenUrlAction(OrderDetailsPresenter.this);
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
                                Context context = OrderDetailsPresenter.this.context;
                                // A null or blank terminal id stops the SoftPOS path with the
                                // no_terminal_id message. softPosSelected stays true from above.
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
                                okButton.setOnClickListener(new DismissOkClickListener(infoDialog, CancelDialogFunction.INSTANCE));
                                infoDialog.show();
                            }
                        } else {
                            // No payment view is visible: all three flags are cleared and the
                            // agent is asked to choose a method. Nothing is sent.
                            cardPaymentSelected = false;
                            cashSelected = false;
                            softPosSelected = false;
                            Context context = OrderDetailsPresenter.this.context;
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
                            okButton.setOnClickListener(new DismissOkClickListener(infoDialog, CancelDialogFunction.INSTANCE));
                            infoDialog.show();
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Mirrors hideProgress: onResult must be set first, and it is told true.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        onResult.invoke(Boolean.TRUE);
    }

    /**
     * Shows a pool taken from a list before the server answers. It clears the sheet, fills the id
     * and amount, and sets the buttons from the pool's status. It then requests the challenges,
     * the user's profile, the full shipment and the agent's history. It needs a stored location, a
     * numeric shipment id and the main thread.
     */
    public final void bindPool(Shipment pool) {

        Intrinsics.checkNotNullParameter(pool, "pool");
        ViewGroup standardBottomSheet = MainActivity.standardBottomSheet;
        Intrinsics.checkNotNull(standardBottomSheet);
        standardBottomSheet.setNestedScrollingEnabled(false);

        if (mTotalAmountTextView != null) {
            // The id and bill amount come from the pool right away; the other views stay cleared
            // until the shipment response fills them.
            mTotalAmountTextView.setText(pool.getShipmentId());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTotalAmountTextView");
            throw null;
        }

        if (mCommisionTextView != null) {
            mCommisionTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCommisionTextView");
            throw null;
        }

        if (mDistanceTextView != null) {
            mDistanceTextView.setText(pool.getBillAmount() + " " + currency);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDistanceTextView");
            throw null;
        }

        getBatchScrollView().setVisibility(View.GONE);
        getShipmentScrollView().setVisibility(View.VISIBLE);
        this.shipmentId_ = String.valueOf(pool.getShipmentId());

        if (mBulletsTextView != null) {
            mBulletsTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBulletsTextView");
            throw null;
        }

        if (mCustomerNameTextView != null) {
            mCustomerNameTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCustomerNameTextView");
            throw null;
        }

        if (mCustomerNationalIDTextView != null) {
            mCustomerNationalIDTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCustomerNationalIDTextView");
            throw null;
        }

        if (receiverPhoneTextView != null) {
            receiverPhoneTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("receiverPhoneTextView");
            throw null;
        }

        if (mRefrenceNumTextView != null) {
            mRefrenceNumTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRefrenceNumTextView");
            throw null;
        }

        if (mSourceTextView != null) {
            mSourceTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSourceTextView");
            throw null;
        }

        if (mcollectAmountTextView != null) {
            mcollectAmountTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mcollectAmountTextView");
            throw null;
        }

        if (senderPhoneTextView != null) {
            senderPhoneTextView.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("senderPhoneTextView");
            throw null;
        }

        if (UpdateAtVal != null) {
            UpdateAtVal.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("UpdateAtVal");
            throw null;
        }

        getSenderWhatsAppView().setEnabled(false);

        if (nextStepBtn != null) {
            Button nextStepButtonRef = nextStepBtn;
            Context contextRef6 = context;
            Intrinsics.checkNotNull(contextRef6);
            // The blue background is restored for the same reason as in handleResult: disabled
            // statuses below turn it gray.
            nextStepButtonRef.setBackground(contextRef6.getResources().getDrawable(R.drawable.rectangle_with_curves_blue));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
            throw null;
        }

        // Unlike handleResult, nothing hides the card or the map button before this switch, so an
        // unlisted status keeps whatever the previous shipment left on screen.
        String status = pool.getStatus();
        if (status != null) {
            switch (status) {
                case "dispatched": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setText(context == null ? null : context.getText(R.string.state_deliver));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }
                    break;
                }
                case "complete": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepBtn != null) {
                        nextStepBtn.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    getWhatsAppTextView().setVisibility(View.GONE);
                    getCallView().setVisibility(View.GONE);
                    if (nextStepBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepBtn;
                    Context contextRef5 = context;
                    Intrinsics.checkNotNull(contextRef5);
                    nextStepButtonRef.setBackground(contextRef5.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                // Here "confirmed" navigates and refreshes on every bind. The labels depend on
                // requireDispatch being exactly 1 (pickup) or anything else (deliver).
                case "confirmed": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    try {
                        NavDestination currentDestination = activity.getNavController().getCurrentDestination();
                        CharSequence currentLabel = currentDestination != null ? currentDestination.getLabel() : null;
                        if (!Intrinsics.areEqual(currentLabel, "MyPoolFragment")) {
                            activity.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
                        }

                        refreshAgentData();
                        activity.updatePoolTabs();
                        MyPoolFragment.flag = true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // requireDispatch exactly 1 gives a pickup step with a map to the pickup. null
                    // or any other value gives the deliver step with a map to the destination, as
                    // in handleResult.
                    Integer type = pool.getRequireDispatch();
                    if (type != null && type == 1) {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(context == null ? null : context.getText(R.string.state_pick));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (mapBtn != null) {
                            mapBtn.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }

                        if (mapBtn != null) {
                            mapBtn.setText(context == null ? null : context.getText(R.string.map_to_pickup));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                    } else {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(context == null ? null : context.getText(R.string.state_deliver));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (mapBtn != null) {
                            mapBtn.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }

                        if (mapBtn != null) {
                            mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                    }
                    break;
                }
                // In bindPool "assigned" always refreshes, and it navigates whenever the pool
                // screen is not current, without the tracking check handleResult uses.
                case "assigned": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setText(context == null ? null : context.getText(R.string.state_confirm));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_pickup));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    try {
                        NavDestination currentDestination = activity.getNavController().getCurrentDestination();
                        CharSequence currentLabel = currentDestination != null ? currentDestination.getLabel() : null;
                        if (!Intrinsics.areEqual(currentLabel, "MyPoolFragment")) {
                            activity.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
                        }

                        refreshAgentData();
                        activity.updatePoolTabs();
                        MyPoolFragment.flag = true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                }
                case "onhold": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(pool.getStatusNameAr());

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepBtn != null) {
                        nextStepBtn.setText(pool.getStatusNameEn());

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepBtn;
                    Context contextRef3 = context;
                    Intrinsics.checkNotNull(contextRef3);
                    nextStepButtonRef.setBackground(contextRef3.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                // The new status never touches mapBtn, so the map button keeps the visibility
                // and text from the previous bind. The customer card is hidden only in this
                // status.
                case "new": {
                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setText(context == null ? null : context.getText(R.string.state_assign));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }
                    break;
                }
                case "pending_customer_action": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(context == null ? null : context.getText(R.string.state_penging_customer_action));

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepBtn != null) {
                        nextStepBtn.setText(context == null ? null : context.getText(R.string.state_penging_customer_action));

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepBtn;
                    Context contextRef2 = context;
                    Intrinsics.checkNotNull(contextRef2);
                    nextStepButtonRef.setBackground(contextRef2.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                case "cancelled": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepBtn != null) {
                        nextStepBtn.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepBtn;
                    Context contextRef1 = context;
                    Intrinsics.checkNotNull(contextRef1);
                    nextStepButtonRef.setBackground(contextRef1.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                case "rejected_by_customer_after_dispatch": {
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepBtn != null) {
                        nextStepBtn.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepBtn;
                    Context contextRef = context;
                    Intrinsics.checkNotNull(contextRef);
                    nextStepButtonRef.setBackground(contextRef.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                case "delivered": {
                    // A remaining amount to collect keeps the deliver step open
                    if (Double.parseDouble(amountText) > 0.0) {
                        if (orderDetailsCustomerCardCL != null) {
                            orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                            throw null;
                        }

                        if (nextStepBtn != null) {
                            nextStepBtn.setEnabled(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (nextStepBtn != null) {
                            nextStepBtn.setText(context == null ? null : context.getText(R.string.state_deliver));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (mapBtn != null) {
                            mapBtn.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }

                        if (mapBtn != null) {
                            mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                        break;
                    }

                    // A zero or negative amount closes the step, shows the localised status name
                    // and turns the button gray.
                    if (orderDetailsCustomerCardCL != null) {
                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepBtn != null) {
                        nextStepBtn.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepBtn != null) {
                            nextStepBtn.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepBtn != null) {
                        nextStepBtn.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapBtn != null) {
                        mapBtn.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepBtn;
                    Context contextRef = context;
                    Intrinsics.checkNotNull(contextRef);
                    nextStepButtonRef.setBackground(contextRef.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                default:
                    break;
            }
        }

        // ShipmentIdRequest carries the id as an int for the challenge lookup.
        ShipmentIdRequest shipmentIdRequest = new ShipmentIdRequest();
        String currentShipmentId = this.shipmentId_;
        if (currentShipmentId != null) {
            // shipmentId_ comes from the pool id via String.valueOf, so it must be a decimal int.
            // For example, "1042" parses, but "null" or a value above 2147483647 throws
            // NumberFormatException before any request is sent.
            shipmentIdRequest.setShipmentId(Integer.parseInt(currentShipmentId));
            // The challenge and profile requests go out first. If no location is stored,
            // getLastLocation then throws before the shipment and history requests are sent.
            getChallengeVM().challengeCase.getExpectedChallenges(shipmentIdRequest);
            getProfileVM().profileCase.getUserInfo();
            MyPoolViewModel myPoolVM = getMyPoolVM();
            String shipmentIdValue = this.shipmentId_;
            if (shipmentIdValue != null) {
                myPoolVM.getShipmentById(shipmentIdValue, String.valueOf(getLastLocation().getLatitude()), String.valueOf(getLastLocation().getLongitude()));
                myPoolVM = getMyPoolVM();
                shipmentIdValue = this.shipmentId_;
                if (shipmentIdValue != null) {
                    myPoolVM.getAgentHistory(shipmentIdValue, String.valueOf(agentInfo.getUserId()));
                } else {
                    // shipmentId_ was set earlier in this method from String.valueOf, which never
                    // returns null. These branches only throw if the field is cleared between that
                    // assignment and here.
                    Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
            throw null;
        }
    }

    /** Requests the agent's pool with the selected sources and challenges, then reloads the agent's shipments. */
    public final void refreshAgentData() {
        ChallengeFilter challengeFilter = new ChallengeFilter();
        challengeFilter.setAgentId(String.valueOf(this.agentInfo.getUserId()));

        // selectedSources and selectedIds are static fields of the filter adapters, so whatever
        // the filter screen last selected is sent here.
        challengeFilter.setOrganizationId(SourceListAdapter.selectedSources);

        challengeFilter.setChallenges(ChallengeAdapter.selectedIds);

        challengeFilter.setShowActiveOnly(1);

        this.getMyPoolVM().getPrivatePool(challengeFilter);
        // The batch list and loadShipment use the same agent id, as text.
        this.getMyPoolVM().getPrivateBatch(String.valueOf(this.agentInfo.getUserId()));
        MyPoolViewModel poolViewModel = this.getMyPoolVM();
        String agentId = String.valueOf(this.agentInfo.getUserId());
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        // loadShipment is called through myPoolCase directly rather than through a view model
        // method. The null check only guards the id text, which String.valueOf never makes null.
        poolViewModel.myPoolCase.loadShipment(agentId);
    }

    /**
     * Returns the layout or throws UninitializedPropertyAccessException naming the field. The
     * return after the throwing call is never reached, and the same pattern holds for the other
     * getters.
     */
    public final ConstraintLayout getShipmentScrollView() {
        ConstraintLayout layout = this.shipmentScrollView;
        if (layout != null) {
            return layout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentScrollView");
            return null;
        }
    }

    public final ChatViewModel getWhatsAppModels() {
        ChatViewModel models = this.whatsAppModels;
        if (models != null) {
            return models;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppModels");
            return null;
        }
    }

    public final ImageView getWhatsAppTextView() {
        ImageView view = this.whatsAppTextView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppTextView");
            return null;
        }
    }

    public final boolean isTracking() {
        return tracking;
    }

    /** Asks the SoftPOS app to register this terminal. */
    public final void startRegistration() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION");
        intent.setType("text/plain");

        // TRSM_ID carries the agent's terminal id and TMS_PLATFORM a fixed value. The result
        // reaches MainActivity.onActivityResult with REGISTRATION_REQUEST_CODE.
        intent.putExtra("TRSM_ID", this.agentInfo.getTerminalId());
        intent.putExtra("TMS_PLATFORM", "Ascert");

        // createChooser with a null title lets the agent pick among the apps that accept this
        // action with a text/plain type.
        Intent shareIntent = Intent.createChooser(intent, null);
        MainActivity host = this.activity;

        Number requestCode = AppConstants.REGISTRATION_REQUEST_CODE;
        Intrinsics.checkNotNullExpressionValue(requestCode, "REGISTRATION_REQUEST_CODE");
        host.startActivityForResult(shareIntent, requestCode.intValue());
    }

    public final void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    /**
     * Despite its name, it stores amountText, e.g. "12.50" from a shipment response. A null
     * argument throws.
     */
    public final void setOrderRef(String amountText) {
        Intrinsics.checkNotNullParameter(amountText, "<set-?>");
        this.amountText = amountText;
    }

    /**
     * The only writer of lastLocation. A null argument throws, so the field never goes back to
     * null once it has been set.
     */
    public final void setLocation(Location lastLocation) {
        Intrinsics.checkNotNullParameter(lastLocation, "<set-?>");
        this.lastLocation = lastLocation;
    }

    /**
     * Only stores the location. Nothing is redrawn or requested until the next run or response
     * reads it.
     */
    public final void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.setLocation(location);
    }

    /** Asks the SoftPOS app to show the transaction details of the given order. */
    public final void openTransactionDetailsByOrderId(String orderRef) {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.TRANSACTION_DETAILS_BY_ORDER_ID");
        // ORDER_ID is the text passed in, e.g. the bill reference from handleBillReference. The
        // result returns with TRANSACTION_DETAILS_BY_ORDER_ID_CODE.
        intent.putExtra("ORDER_ID", orderRef);
        intent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(intent, null);
        MainActivity host = this.activity;
        Number requestCode = AppConstants.TRANSACTION_DETAILS_BY_ORDER_ID_CODE;
        Intrinsics.checkNotNullExpressionValue(requestCode, "TRANSACTION_DETAILS_BY_ORDER_ID_CODE");

        host.startActivityForResult(shareIntent, requestCode.intValue());
    }

    /** Returns whether the given package is installed on the device. */
    public final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 1 (GET_ACTIVITIES) only adds to the returned info. A missing package throws
            // NameNotFoundException, which is printed and reported as false.
            pm.getPackageInfo(packageName, 1);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves a confirmed shipment to dispatched or a dispatched one to delivered, going through the
     * checklist step first where the shipment requires it.
     */
    public final void handlePoolStatus(Shipment pool) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        String status = pool.getStatus();
        if (Intrinsics.areEqual(status, "confirmed")) {
            Integer requiredCheckListBeforeDispatch = pool.getRequireChecklistBeforeDispatch();
            // With no checklist before dispatch (0) and requireDispatch 1, the dispatch goes
            // straight to the view model without the scan screen.
            if (requiredCheckListBeforeDispatch != null && requiredCheckListBeforeDispatch.intValue() == 0) {
                Integer requiredDispatch = pool.getRequireDispatch();
                if (requiredDispatch != null && requiredDispatch.intValue() == 1) {
                    this.getScanItemsVM().dispatchShipment(String.valueOf(pool.getShipmentId()), String.valueOf(this.agentInfo.getUserId()), "");
                    return;
                }
            }

            // Otherwise a requireDispatch other than 0, including null, opens the scan screen for
            // "dispatched" with pickup true. requireDispatch 0 falls through to the call at the
            // end, so a confirmed shipment that needs no dispatch is sent on to "delivered".
            Integer requiredDispatch = pool.getRequireDispatch();
            if (requiredDispatch == null || requiredDispatch.intValue() != 0) {
                this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "dispatched", true);
                return;
            }
        } else {
            if (!Intrinsics.areEqual(status, "dispatched")) {
                return;
            }

            Integer requiredCheckListUponDelivery = pool.getRequireChecklistUponDelivery();
            // A dispatched shipment with no checklist on delivery (0) is delivered directly. Any
            // other value, including null, opens the scan screen for "delivered".
            if (requiredCheckListUponDelivery != null && requiredCheckListUponDelivery.intValue() == 0) {
                this.getScanItemsVM().deliverShipment(String.valueOf(pool.getShipmentId()), String.valueOf(this.agentInfo.getUserId()), "");
                return;
            }
        }

        // Reached by a confirmed shipment with requireDispatch 0, e.g. checklist 1 and
        // requireDispatch 0 gives the scan screen with "delivered" and pickup true, and by a
        // dispatched shipment that needs its checklist.
        this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "delivered", true);
    }

    /**
     * Returning true consumes the click, so the map does not run its default of centring on the
     * marker and opening its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    /**
     * Called by the map fragment after getMapAsync in the constructor. From then on markers and
     * routes can be drawn.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        this.mMapDetails = googleMap;
    }

    /**
     * Decides what the next step does for a shipment. A confirmed or dispatched shipment opens
     * showPoolActions while an OTP is still needed, and otherwise calls advanceOrderStatus. A
     * delivered or otp_verified shipment with an amount left opens the payment dialog built below.
     * Any other status does nothing.
     */
    public final void handlePoolAction(Shipment shipment) {
        Intrinsics.checkNotNullParameter(shipment, "pool");
        if (Intrinsics.areEqual(shipment.getStatus(), "confirmed")) {
            // Dispatch OTP: 0 means none is needed. 1 always asks for it. null or any other value
            // asks only until dispatchOtpVerified is "1", e.g. a value of 2 with "1" verified
            // advances directly.
            Integer requireOtpBeforeDispatch = shipment.getRequireOtpBeforeDispatch();
            if (requireOtpBeforeDispatch == null || requireOtpBeforeDispatch.intValue() != 0) {
                Integer requireOtpBeforeDispatch2 = shipment.getRequireOtpBeforeDispatch();
                if (requireOtpBeforeDispatch2 != null && requireOtpBeforeDispatch2.intValue() == 1) {
                    showPoolActions(shipment);
                    return;
                } else {
                    String dispatchOtpVerified = shipment.getDispatchOtpVerified();
                    if (!Intrinsics.areEqual(dispatchOtpVerified, "1")) {
                        showPoolActions(shipment);
                        return;
                    }
                }
            }
        } else if (Intrinsics.areEqual(shipment.getStatus(), "dispatched")) {
            Integer requireOtpUponDelivery = shipment.getRequireOtpUponDelivery();
            // Delivery OTP: 0 skips it. Any other value, including null, asks until
            // deliveryOtpVerified is "1".
            if (requireOtpUponDelivery == null || requireOtpUponDelivery.intValue() != 0) {
                if (!Intrinsics.areEqual(shipment.getDeliveryOtpVerified(), "1")) {
                    showPoolActions(shipment);
                    return;
                }
            }
        } else {
            // amountText is parsed only for delivered and otp_verified, and there "" or "null"
            // throws NumberFormatException. For example, delivered with "12.50" goes on, and
            // "0.00" returns.
            if (!(Intrinsics.areEqual(shipment.getStatus(), "delivered") || Intrinsics.areEqual(shipment.getStatus(), "otp_verified"))
                    || !(Double.parseDouble(amountText) > 0.0d)) {
                return;
            }
            // The status here is delivered or otp_verified, so isCollect comes down to the collect
            // amount being zero.
            boolean isCollect = Intrinsics.areEqual(shipment.getStatus(), "confirmed") || Intrinsics.areEqual(shipment.getCollectAmount(), 0.0f);
            String string = AppUtils.getString(context, R.string.validate, "mContext!!.getString(R.string.validate)");
            StringBuilder sb = AppUtils.newBuilder("");
            Context orderContext = context;
            Intrinsics.checkNotNull(orderContext);
            StringBuilder detailBuilder = sb.append(orderContext.getString(R.string.order_id_msg))
                    .append(' ').append(shipment.getBillReferenceNo()).append('\n');
            Context nameContext = context;
            Intrinsics.checkNotNull(nameContext);
            String detailText = detailBuilder.append(nameContext.getString(R.string.customer_name)).append(": ")
                    .append(shipment.getReceiverFullName()).toString();
            // amountText is above zero by now, so removeListForPayment is false for delivered and
            // true for otp_verified.
            boolean removeListForPayment = !(Double.parseDouble(amountText) > 0.0d)
                                           || !Intrinsics.areEqual(shipment.getStatus(), "delivered");
            // SoftPOS payment is switched off on the shipment object itself before the dialog is
            // built, so the dialog receives 0 and the change stays on that object.
            shipment.setSoftposPayment(0);
            DialogFactory dialogFactory = DialogFactory.instance;
            Context requireContext2 = context;
            Intrinsics.checkNotNull(requireContext2);
            final class OtpActionFunction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    Dialog dialog = (Dialog) obj;
                    Intrinsics.checkNotNullParameter(dialog, "$this$showOtpActionDialog");
                    StringBuilder otpBuilder = new StringBuilder();
                    otpBuilder.append("");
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
                    // The status is delivered or otp_verified here, so filterQuery is always
                    // "delivered".
                    MyPoolFragment.filterQuery = (Intrinsics.areEqual(shipment.getStatus(), "confirmed") ? "dispatched" :
                            "delivered");
                    Locale locale = Locale.ENGLISH;
                    // "12.5" becomes "12.50". Locale.ENGLISH keeps a dot as the decimal mark in
                    // the receipt.
                    String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
                    // The receipt XML embeds the currency label twice and then the formatted
                    // amount. The label is inserted as it is, so it must not contain XML special
                    // characters such as '<' or '&'.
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
                    // This path submits the receipt only when
                    // the disclaimer box is ticked. A dialog without disclaimerCheckbox throws at
                    // the null check.
                    if (AppUtils.visibilityOf(dialog, R.id.view15, "view15") == 0) {
                        OrderDetailsPresenter.this.cardPaymentSelected = false;
                        OrderDetailsPresenter orderDetailsPresenter2 = OrderDetailsPresenter.this;
                        orderDetailsPresenter2.cashSelected = false;
                        orderDetailsPresenter2.softPosSelected = false;
                        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.disclaimerCheckbox);
                        Boolean isChecked = checkBox != null ? Boolean.valueOf(checkBox.isChecked()) : null;
                        Intrinsics.checkNotNull(isChecked);
                        if (!isChecked.booleanValue()) {
                            Context context = OrderDetailsPresenter.this.context;
                            String message = AppUtils.getStringFor(context, R.string.check_disckaimer_msg,
                                    "mContext.getString(R.string.check_disckaimer_msg)", context, "context", "setMessage");
                            String title = context.getString(R.string.info);
                            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                            CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                            Dialog messageDialog = new Dialog(context);
                            TextView messageView = (TextView) AppUtils.setUpDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                    R.layout.dialog_message_layout, R.id.message_body);
                            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                            messageView.setText(message);
                            AppUtils.bindButtonAndShow(messageDialog, onOk, (Button) messageDialog.findViewById(R.id.ok_button));
                            return Unit.INSTANCE;
                        } else {
                            // depositByPos sends the agent id, the shipment id just stored in
                            // bookingId and the receipt XML. The order is then advanced below
                            // without waiting for the deposit's answer.
                            OrderDetailsPresenter.this.getMyPoolVM().depositByPos(String.valueOf(OrderDetailsPresenter.this.agentInfo.getUserId()), OrderDetailsPresenter.this.bookingId, xmlData);
                        }
                    } else if (AppUtils.visibilityOf(dialog, R.id.view16, "view16") == 0) {
                        // Card (view16) only sets cardPaymentSelected here; the sale is started
                        // further down in this same call.
                        OrderDetailsPresenter orderDetailsPresenter3 = OrderDetailsPresenter.this;
                        orderDetailsPresenter3.cashSelected = false;
                        orderDetailsPresenter3.cardPaymentSelected = true;
                        orderDetailsPresenter3.softPosSelected = false;
                    } else if (AppUtils.visibilityOf(dialog, R.id.view20, "view20") == 0) {
                        // SoftPOS (view20) clears all three flags, so this path ends in
                        // advanceOrderStatus below.
                        OrderDetailsPresenter orderDetailsPresenter4 = OrderDetailsPresenter.this;
                        orderDetailsPresenter4.cashSelected = false;
                        orderDetailsPresenter4.cardPaymentSelected = false;
                        orderDetailsPresenter4.softPosSelected = false;
                    } else {
                        // No payment view is visible: only the card flag is cleared before the
                        // prompt is shown and the callback returns.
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
                    // Every branch above either sets cashSelected to false or returns early when
                    // nothing was selected.
                    if (OrderDetailsPresenter.this.cashSelected) {
                        MyPoolViewModel myPoolViewModel = OrderDetailsPresenter.this.getMyPoolVM();
                        String agentId = String.valueOf(OrderDetailsPresenter.this.agentInfo.getUserId());
                        String currentShipmentId = OrderDetailsPresenter.this.bookingId;
                        Intrinsics.checkNotNullParameter(agentId, "agentID");
                        Intrinsics.checkNotNullParameter(currentShipmentId, "shipmentID");
                        myPoolViewModel.myPoolCase.getAgentHistory(agentId, currentShipmentId);
                    }
                    OrderDetailsPresenter self = OrderDetailsPresenter.this;
                    if (self.cardPaymentSelected) {
                        // The connection is checked with the dialog's context. When no device is
                        // connected, the message is shown, the progress views are hidden and
                        // nothing is started.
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
                            ProgressBar progressBar = OrderDetailsPresenter.this.progressBar;
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                                TextView textView2 = OrderDetailsPresenter.this.progressTV;
                                if (textView2 != null) {
                                    textView2.setVisibility(View.GONE);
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
                        ProgressBar progressBar2 = OrderDetailsPresenter.this.progressBar;
                        if (progressBar2 != null) {
                            // The progress views are shown
                            // before the sale starts.
                            progressBar2.setVisibility(View.VISIBLE);
                            TextView textView3 = OrderDetailsPresenter.this.progressTV;
                            if (textView3 != null) {
                                textView3.setVisibility(View.VISIBLE);
                                // PaymentServiceCallback receives the outcome. The request XML is
                                // built as in the OTP-check branch, with SALE and the two-decimal
                                // amount.
                                PaymentServiceCallback callback = new PaymentServiceCallback(OrderDetailsPresenter.this);
                                TransactionRequest transactionRequest = new TransactionRequest();
                                transactionRequest.setTransactionType(TransactionType.SALE);
                                String format2 = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1));
                                Intrinsics.checkNotNullExpressionValue(format2, "format(locale, this, *args)");
                                transactionRequest.setTransactionAmount(format2);
                                transactionRequest.setRrn(null);
                                Log.d("test0087", String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1)));
                                Log.d("test00871", OrderDetailsPresenter.this.amountText.toString());
                                String xmlRequest = "<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>";
                                Intrinsics.checkNotNullParameter("<Command></Command>", "pattern");
                                Pattern compile = Pattern.compile("<Command></Command>");
                                Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                                Intrinsics.checkNotNullParameter(compile, "nativePattern");
                                Intrinsics.checkNotNullParameter(xmlRequest, "input");
                                String transactionType = AppUtils.newBuilder("<Command>").append(TransactionType.SALE.name())
                                                                 .append("</Command>").toString();
                                Intrinsics.checkNotNullParameter(transactionType, "replacement");
                                String replacedXml = compile.matcher(xmlRequest).replaceAll(transactionType);
                                Intrinsics.checkNotNullExpressionValue(replacedXml, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                                StringBuilder amountBuilder = AppUtils.newBuilder("<Amount>");
                                String amountValue = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{ Float.valueOf(Float.parseFloat(OrderDetailsPresenter.this.amountText)) }, 1));
                                Intrinsics.checkNotNullExpressionValue(amountValue, "format(locale, this, *args)");
                                String amountXml = amountBuilder.append(amountValue).append("</Amount>").toString();
                                Intrinsics.checkNotNullParameter("<Amount></Amount>", "pattern");
                                Pattern amountPattern = Pattern.compile("<Amount></Amount>");
                                Intrinsics.checkNotNullExpressionValue(amountPattern, "compile(pattern)");
                                Intrinsics.checkNotNullParameter(amountPattern, "nativePattern");
                                Intrinsics.checkNotNullParameter(replacedXml, "input");
                                Intrinsics.checkNotNullParameter(amountXml, "replacement");
                                String finalXml = amountPattern.matcher(replacedXml).replaceAll(amountXml);
                                Intrinsics.checkNotNullExpressionValue(finalXml, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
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
                        // After a POS deposit (view15) or SoftPOS (view20), the order is advanced
                        // using ViewOrderDetailsFragment.currentOrder, not the shipment this
                        // dialog was opened for.
                        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.Companion;
                        self.advanceOrderStatus(ViewOrderDetailsFragment.currentOrder);
                    }
                    return Unit.INSTANCE;
                }

                public OtpActionFunction() {
                    super(1);
                }
            }
            // isCollect is passed where showPoolActions passes showValidate, and
            // removeListForPayment where it passes isDelivered.
            dialogFactory.showPaymentOptionsDialog(requireContext2, R.drawable.otp_img, detailText, string, AppUtils.getString(context,
                    R.string.back, "mContext!!.getString(R.string.back)"), isCollect, String.valueOf(shipment.getCollectAmount()), shipment.getPodPayment(),
                    shipment.getPosPayment(), shipment.getCashPayment(), shipment.getStcpayPayment(), shipment.getSoftposPayment(),
                    removeListForPayment, new OtpActionFunction());
            return;
        }
        // Reached by confirmed shipments that pass the dispatch OTP check, and by dispatched
        // shipments that pass the delivery OTP check.
        advanceOrderStatus(shipment);
    }

    /**
     * Draws the map_marker drawable at its intrinsic size into a new bitmap and writes the label
     * over it in white. The drawable must have a positive intrinsic width and height, or
     * Bitmap.createBitmap throws.
     */
    public final Bitmap createMarkerBitmap(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "text");
        Drawable drawable = context.getResources().getDrawable(R.drawable.map_marker, context.getTheme());
        // ARGB_8888 keeps transparency. RGB_565 is used only when the drawable reports itself as
        // opaque (-1 is PixelFormat.OPAQUE).
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        Paint paint = new Paint();
        // 20 × density / 2 is 10 dp in pixels, e.g. 30 px at density 3.
        paint.setTextSize((20 * context.getResources().getDisplayMetrics().density) / 2);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        // The text starts at 7/17 of the width, using integer division, e.g. x = 35 for an 85 px
        // wide marker, and its baseline sits at half the height.
        new Canvas(bitmapCreateBitmap).drawText(str, (bitmapCreateBitmap.getWidth() * 7) / 17, bitmapCreateBitmap.getHeight() / 2, paint);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "bitmap");
        return bitmapCreateBitmap;
    }

    /**
     * Asks the SoftPOS app, through a chooser, for its registration status. The reply reaches
     * MainActivity.onActivityResult with FETCH_REGISTRATION_DETAILS, and only apps accepting this
     * action with a text/plain type are offered.
     */
    public final void launchRegistrationStatus() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION_STATUS");
        intent.setType("text/plain");
        Intent intentCreateChooser = Intent.createChooser(intent, null);
        MainActivity activity = this.activity;
        Number numberValueOf = AppConstants.FETCH_REGISTRATION_DETAILS;
        Intrinsics.checkNotNullExpressionValue(numberValueOf, "FETCH_REGISTRATION_DETAILS");
        activity.startActivityForResult(intentCreateChooser, numberValueOf.intValue());
    }

    public final MainActivity getActivity() {
        return this.activity;
    }

    public final String getAmountText() {
        return this.amountText;
    }

    /**
     * Like the other throwing getters below, it returns the field or throws
     * UninitializedPropertyAccessException naming a property. The constructor sets each of these
     * fields, so a throw means a public field was set to null afterwards.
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
     * Throws instead of returning null, so setLocation must have run first. The requests in
     * showShipment, bindPool and the confirm-delivery branch depend on this.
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

    public final MyPoolViewModel getMyPoolVM() {
        MyPoolViewModel myPoolViewModel = this.myPoolViewModel;
        if (myPoolViewModel != null) {
            return myPoolViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myPoolVM");
        throw null;
    }

    /**
     * Returns onRetry under another name. The shipment-by-id branch calls it for another agent's
     * shipment.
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
     * The handler shared by the periodic runnable and the removeCallbacks calls, so removing works
     * only on posts made through this same handler.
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
    /**
     * Parses the MPOS result text into a map and shows the outcome. Only a TerminalStatusCode of
     * exactly "00" counts as paid: it sends depositByPos with bookingId and then shows payment_ok.
     * Any other code, or no code at all, shows payment_failed.
     */
    public final void handlePaymentResponse(String paymentCompleteResponses) {
        HashMap<String, String> response = MPOSService.getInstance(context).parseTransactionResponse(paymentCompleteResponses);
        Bundle bundle = new Bundle();
        String terminalStatusCode = response.get("TerminalStatusCode");

        if (null != terminalStatusCode) {

            TerminalStatus terminalStatus = TerminalStatus.getStatus(terminalStatusCode);
            bundle.putString("TERMINAL_STATUS_CODE", terminalStatusCode);
            String result = response.get("ResultEnglish");
            String type = response.get("TransactionTypeEnglish");
            String amount = response.get("Amount");
            String date = response.get("PerformanceStartDateTime");
            String authId = response.get("ApprovalCode");
            String invoiceNo = response.get("RRN");
            String responseCode = response.get("ResponseCode");
            String merchantVal = response.get("MerchantID");

            Log.d("test0000000", String.valueOf(amount));
            Log.d("test0000000", String.valueOf(terminalStatus));
            Log.d("test0000000", String.valueOf(merchantVal));

            if (result != null) {
                bundle.putString("TRANSACTION_RESULT", response.get("ResultEnglish"));
            } else {
                bundle.putString("TRANSACTION_RESULT", "");
            }
            if (type != null) {
                bundle.putString("TRANSACTION_TYPE", response.get("TransactionTypeEnglish"));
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

            if (invoiceNo != null) {
                bundle.putString("TRANSACTION_INVOICE_NO", invoiceNo);
            } else {
                bundle.putString("TRANSACTION_INVOICE_NO", "");
            }


            if (responseCode != null) {
                bundle.putString("TRANSACTION_RESPONSE_CODE", responseCode);
            } else {
                bundle.putString("TRANSACTION_RESPONSE_CODE", "");
            }
            bundle.putString("TRANSACTION_RESPONSE_CODE", responseCode != null ? responseCode : "");
            if (date != null && date.length() >= 8) {
                String dateTime = response.get("PerformanceStartDateTime");
                String day = dateTime.substring(0, 2);
                String month = dateTime.substring(2, 4);
                String year = dateTime.substring(4, 8);
                bundle.putString("TRANSACTION_DATE", day + "/" + month + "/" + year);
            } else {
                bundle.putString("TRANSACTION_DATE", "");
            }
            bundle.putString(
                "TRANSACTION_COMPLETE_RESPONSE",
                paymentCompleteResponses
            );

        }


        Dialog dialog;
        Button btnCancel;
        DialogActionListener errorActionListener;
        // The deposit request is sent before the dialog, so a null context ends the method after
        // the request has gone out, without showing anything.
        if (null != terminalStatusCode && terminalStatusCode.equals("00")) {
            //u need call the update status api when response code is 00

            getMyPoolVM().depositByPos(
                String.valueOf(agentInfo.getUserId()),
                bookingId, bookingStatus
            );
            Context ctx = context;
            if (ctx == null) {
                return;
            }
            String message = ctx.getString(R.string.payment_ok);
            String titleP = ctx.getString(R.string.info);
            dialog = new Dialog(ctx);
            // The background is made transparent and the title bar removed before setContentView,
            // because requestWindowFeature throws once content has been added.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView textM = dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(titleP);
            textM.setText(message);
            btnCancel = dialog.findViewById(R.id.ok_button);
            errorActionListener = new DialogActionListener(dialog, CancelDialogFunction.INSTANCE);
        } else {
            Context ctx = context;
            if (ctx == null) {
                return;
            }
            String message = ctx.getString(R.string.payment_failed);
            String titleP = ctx.getString(R.string.info);
            dialog = new Dialog(ctx);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView textM = dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(titleP);
            textM.setText(message);
            btnCancel = dialog.findViewById(R.id.ok_button);
            errorActionListener = new DialogActionListener(dialog, CancelDialogFunction.INSTANCE);
        }
        btnCancel.setOnClickListener(errorActionListener);
        dialog.show();
    }

    /**
     * Starts a SoftPOS purchase for currentOrder through a chooser. EXTRA_TEXT carries the collect
     * amount as text, e.g. "12.5", or "null" when it is missing, and ORDER_ID carries the bill
     * reference. The result reaches MainActivity.onActivityResult with PAYMENT_REQUEST_CODE.
     */
    public final void startPurchase() {
        Shipment order = ViewOrderDetailsFragment.currentOrder;
        Float amount = order.getCollectAmount();
        Intent sendIntent = new Intent();
        sendIntent.setAction("geidea.net.softpos.PURCHASE");
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(amount));
        sendIntent.putExtra("ORDER_ID", order.getBillReferenceNo());
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        // Start the Geidea SoftPOS app to initiate payment

        activity.startActivityForResult(shareIntent, AppConstants.PAYMENT_REQUEST_CODE);
    }


    /**
     * Hands the shipment to the scan-items screen with the target status and the pickup flag.
     * isActive is set and onRetry invoked before navigating, so both have happened even if
     * navigate throws. That happens, for example, with IllegalArgumentException when the current
     * destination has no such action.
     */
    public final void updateShipmentStatus(String shipmentId, String status, boolean pickup) {
        OrderDetailsPresenter.isActive = true;
        onRetry.invoke();
        activity.getNavController().navigate(
            new MyPoolToScanItemsDirections(
                shipmentId,
                status,
                pickup
            )
        );
    }

    /**
     * Checks the scan first. A confirmed pool whose requireScanBeforeDispatch is not 0 (null
     * included) goes to the scan screen for "dispatched". A dispatched pool whose
     * requireScanUponDelivery is not 0 goes there for "delivered". Both use pickup false, and any
     * other status does nothing.
     */
    public final void advanceOrderStatus(Shipment pool) {
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            Integer requireScanBeforeDispatch = pool.getRequireScanBeforeDispatch();
            if (requireScanBeforeDispatch == null || requireScanBeforeDispatch.intValue() != 0) {
                updateShipmentStatus(
                    String.valueOf(pool.getShipmentId()),
                    "dispatched",
                    false
                );
                return;
            }
        } else if (Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
            Integer requireScanUponDelivery = pool.getRequireScanUponDelivery();
            if (requireScanUponDelivery == null || requireScanUponDelivery.intValue() != 0) {
                updateShipmentStatus(
                    String.valueOf(pool.getShipmentId()),
                    "delivered",
                    false
                );
                return;
            }
        } else {
            return;
        }

        // When no scan is needed, handlePoolStatus decides from
        // ViewOrderDetailsFragment.currentOrder, not from pool. For example, a confirmed pool with
        // requireScanBeforeDispatch 0 goes on with currentOrder's checklist and dispatch flags.
        handlePoolStatus(ViewOrderDetailsFragment.currentOrder);
    }


    /**
     * Route style: 8 screen pixels wide, and geodesic, so long segments follow the earth's curve,
     * drawn in R.color.pubel_color.
     */
    public final PolylineOptions createStyle(Context mContext) {
        PolylineOptions lineStyle = new PolylineOptions();
        lineStyle.width(8.0f);
        lineStyle.geodesic(true);
        // From Build.VERSION_CODES.M on, the colour is resolved with the context's theme; earlier
        // releases use the getColor overload without a theme.
        lineStyle.color(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? mContext.getResources().getColor(R.color.pubel_color, mContext.getTheme())
            : mContext.getResources().getColor(R.color.pubel_color));
        return lineStyle;
    }

    /**
     * The SoftPOS app approved the registration or found this terminal registered: it is asked for
     * the transactions of the shown order's bill reference.
     */
    public final void handleBillReference(String billReferenceNo) {
        Intrinsics.checkNotNullParameter(billReferenceNo, "billReferenceNo");
        openTransactionDetailsByOrderId(billReferenceNo);
    }


}
