package app.order.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import app.shipment.model.ChecklistItem;
import app.shipment.model.ShipmentChallenge;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;

import c.h.b.e_2;
import c.n.a.j_2;

import com.google.android.gms.maps.SupportMapFragment;
import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;


import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Binds the order details screen inside MainActivity. It looks up the screen's views once,
 * attaches seven view models and their observers, and sets the click listeners. One instance works
 * against the single order held in ViewOrderDetailsFragment.currentOrder.
 */
public class OrderDetailsPresenter implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    public static boolean isActive;
    public final MainActivity activity;
    public final kotlin.jvm.functions.Function0<Unit> onRetry;
    public final GeneralPoolViewModelFactory mapHelper;
    public final BusRouteRepository actionRequester;
    public final ChatViewModelFactory locationRepository;
    public final ScanItemsViewModelFactory notificationSettings;
    public ConstraintLayout headerLayout;
    public ConstraintLayout batchScrollView;
    public String currentLanguage;
    public String currency;
    public ArrayList<ChecklistItem> orderItems;
    public ProgressDialog progressDialog;
    public ProfileViewModel profileVM;
    public ChallengeViewModel cacheStore;
    public GeneralPoolViewModel orderRepository;
    public MyPoolViewModel agentRepository;
    public ChatViewModel liveBusPoller;
    public CustodyViewModel ticketSeller;
    public ScanItemsViewModel detailsLayout;
    public final ChallengeViewModelFactory reminderStore;
    public final ProfileViewModelFactory reminderScheduler;
    public final CustodyViewModelFactory seatPicker;
    public final SharedPrefs agentInfo;
    public String bookingId;
    public String bookingStatus;
    public String orderId;
    public String destinationCode;
    public FusedLocationProviderClient mapController2;
    public ConstraintLayout orderHistoryLayout;
    public RecyclerView itemsRecycler;
    public TextView challengesLabel;
    public RecyclerView alertList;
    public RecyclerView itemsList;
    public TextView totalAmountText;
    public TextView commissionText;
    public TextView departureText;
    public TextView arrivalText;
    public TextView orderStatusText;
    public TableRow nationalIdRow;
    public View divider;
    public TextView amountView;
    public ImageView firstIcon;
    public ImageView endIcon;
    public ImageView avatarImage;
    public TextView customerNameText;
    public TextView customerNationalIdText;
    public TextView orderMobileText;
    public TextView amountView2;
    public ImageView actionIcon;
    public TextView codeText;
    public TextView dateText;
    public TextView addressText;
    public TextView fromText;
    public TextView collectAmountText;
    public TextView bulletsText;
    public TextView badgeText;
    public CardView itemsCard;
    public ConstraintLayout customerCardLayout;
    public Button nextStepButton;
    public Button mapButton;
    public NestedScrollView scrollView;
    public ImageView logoImageView;
    public ImageView logoImage;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView historyList;
    public RecyclerView closingDayList;
    public TextView errorText;
    public TextView endHourView;
    public ConstraintLayout titleLayout;
    public CardView notesCard;
    public Handler uiHandler;
    public String mapUrl;
    public List<ShipmentChallenge> alerts;
    public String amountText;
    public JSONObject bookingJson;
    public CardView infoCard;
    public final Context context;
    public final ShipmentDetailsRunnable locationUpdateRunnable;
    public Location lastLocation;


    /**
     * Preconditions: SharedPrefs.instance is initialized, ViewOrderDetailsFragment.currentOrder is
     * set, and the activity's current layout holds every view id used below plus a fragment under
     * R.id.fragment_map. The onShipmentComplete callback is kept in the field onRetry.
     */
    public OrderDetailsPresenter(Context context, MainActivity activity, kotlin.jvm.functions.Function0<Unit> onShipmentComplete) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onShipmentComplete, "onShipmentComplete");
        this.context = context;
        this.activity = activity;
        this.onRetry = onShipmentComplete;
        this.mapHelper = ApiProvider.provideOrderApi();
        this.actionRequester = ApiProvider.provideSessionApi();
        this.locationRepository = ApiProvider.provideProfileApi();
        this.notificationSettings = ApiProvider.provideDriverApi();
        this.currentLanguage = "";
        this.currency = "SAR";
        this.orderItems = new ArrayList<>();
        this.reminderStore = ApiProvider.provideAccountApi();
        this.reminderScheduler = ApiProvider.provideTripRepositoryApi();
        this.seatPicker = ApiProvider.provideTripApi();
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        // This fails with a RuntimeException instead of building the presenter on top of an
        // uninitialized preference store. SharedPrefs has to be initialized earlier in the app's
        // start-up.
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        this.agentInfo = sharedPrefs;
        this.bookingId = "";
        this.bookingStatus = "";
        this.bookingJson = new JSONObject();
        this.amountText = "";
        this.mapUrl = "";
        this.alerts = new ArrayList<>();
        // Views are looked up in the activity once, here. A view re-inflated later under the same
        // id is not picked up by the fields set in this constructor.
        View findViewById = activity.findViewById(R.id.parentConstraintsShipment);
        Intrinsics.checkNotNullExpressionValue(findViewById, "activity.findViewById(R.\u2026arentConstraintsShipment)");
        ConstraintLayout shipmentLayout = (ConstraintLayout) findViewById;
        Intrinsics.checkNotNullParameter(shipmentLayout, "<set-?>");
        this.headerLayout = shipmentLayout;
        View findViewById2 = activity.findViewById(R.id.parentConstraintsBatch);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "activity.findViewById(R.id.parentConstraintsBatch)");
        ConstraintLayout batchLayout = (ConstraintLayout) findViewById2;
        Intrinsics.checkNotNullParameter(batchLayout, "<set-?>");
        this.batchScrollView = batchLayout;
        // 0 is View.VISIBLE and 8 is View.GONE. The shipment layout starts visible and the batch
        // layout starts removed from layout, taking no space.
        getShipmentScrollView().setVisibility(0);
        getBatchScrollView().setVisibility(8);
        // This dialog is built here but not shown. Showing and dismissing it is left to the
        // observers and listeners.
        ProgressDialog progressDialog = new ProgressDialog(context);
        this.progressDialog = progressDialog;
        progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Please wait...");
        // The dialog is not cancelable, so the back key and outside taps do not close it. Every
        // path that shows it must dismiss it in code, or the screen stays blocked.
        this.progressDialog.setCancelable(false);
        MPOSService.getInstance(context);
        // All seven view models are assigned before any observer below is attached. Because of
        // that, none of these fields is still null when an observer is constructed with this
        // presenter.
        ViewModel areaVmRaw = e_2.c0(activity, this.reminderScheduler).a(ProfileViewModel.class);
        Intrinsics.checkNotNullExpressionValue(areaVmRaw, "of(this, provider).get(VM::class.java)");
        ProfileViewModel profileViewModel = (ProfileViewModel) areaVmRaw;
        Intrinsics.checkNotNullParameter(profileViewModel, "<set-?>");
        this.profileVM = profileViewModel;
        ViewModel cityVmRaw = e_2.c0(activity, this.reminderStore).a(ChallengeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(cityVmRaw, "of(this, provider).get(VM::class.java)");
        ChallengeViewModel challengeViewModel = (ChallengeViewModel) cityVmRaw;
        Intrinsics.checkNotNullParameter(challengeViewModel, "<set-?>");
        this.cacheStore = challengeViewModel;
        ViewModel generalPoolVmRaw = e_2.c0(activity, this.mapHelper).a(GeneralPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(generalPoolVmRaw, "of(this, provider).get(VM::class.java)");
        GeneralPoolViewModel generalPoolViewModel = (GeneralPoolViewModel) generalPoolVmRaw;
        Intrinsics.checkNotNullParameter(generalPoolViewModel, "<set-?>");
        this.orderRepository = generalPoolViewModel;
        ViewModel myPoolVmRaw = e_2.c0(activity, this.actionRequester).a(MyPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(myPoolVmRaw, "of(this, provider).get(VM::class.java)");
        MyPoolViewModel myPoolViewModel = (MyPoolViewModel) myPoolVmRaw;
        Intrinsics.checkNotNullParameter(myPoolViewModel, "<set-?>");
        this.agentRepository = myPoolViewModel;
        ViewModel chatVmRaw = e_2.c0(activity, this.locationRepository).a(ChatViewModel.class);
        Intrinsics.checkNotNullExpressionValue(chatVmRaw, "of(this, provider).get(VM::class.java)");
        ChatViewModel chatViewModel = (ChatViewModel) chatVmRaw;
        Intrinsics.checkNotNullParameter(chatViewModel, "<set-?>");
        this.liveBusPoller = chatViewModel;
        ViewModel custodyVmRaw = e_2.c0(activity, this.seatPicker).a(CustodyViewModel.class);
        Intrinsics.checkNotNullExpressionValue(custodyVmRaw, "of(this, provider).get(VM::class.java)");
        CustodyViewModel custodyViewModel = (CustodyViewModel) custodyVmRaw;
        Intrinsics.checkNotNullParameter(custodyViewModel, "<set-?>");
        this.ticketSeller = custodyViewModel;
        ViewModel orderVmRaw = e_2.c0(activity, this.notificationSettings).a(ScanItemsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(orderVmRaw, "of(this, provider).get(VM::class.java)");
        ScanItemsViewModel scanItemsViewModel = (ScanItemsViewModel) orderVmRaw;
        Intrinsics.checkNotNullParameter(scanItemsViewModel, "<set-?>");
        this.detailsLayout = scanItemsViewModel;
        // Each observer is registered with the activity as its owner. Callbacks can therefore
        // arrive for as long as that activity lives, not only while this screen is shown.
        getMyPoolVM().poolState.d(activity, new ShipmentStateObserver(this));
        ChatViewModel chatVM = this.liveBusPoller;
        if (chatVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppModels");
            throw null;
        }
        chatVM.state.d(activity, new WhatsAppObserver(this));
        getProfileVM().state.d(activity, new OrderStateFragmentObserver(this));
        getChallengeVM().state.d(activity, new ChallengesObserver(this));
        // Only the codes "sar", "bhd", "omr" and "kwd" swap in a localized currency label. With
        // any other code, currency keeps the literal "SAR" set earlier rather than a string
        // resource.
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
        // For order type 1, orderId and destinationCode both come from the linked order reference.
        // For any other type they come from the order's own id and reference.
        // ViewOrderDetailsFragment.currentOrder is dereferenced here, so it must be non-null.
        if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getOrderType(), 1)) {
            // If a getter returns a null object, String.valueOf yields the four-character text
            // "null", not an empty string. Later code comparing these ids would see that text.
            this.orderId = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrderId());
            this.destinationCode = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrderReference());
        } else {
            this.orderId = String.valueOf(ViewOrderDetailsFragment.currentOrder.getLinkedOrderReference());
            this.destinationCode = String.valueOf(ViewOrderDetailsFragment.currentOrder.getLinkedOrderReference());
        }
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        Intrinsics.checkNotNullExpressionValue(fusedLocationClient, "getFusedLocationProviderClient(mContext)");
        this.mapController2 = fusedLocationClient;
        j_2 fragmentManager = activity.D();
        Intrinsics.checkNotNull(fragmentManager);
        // The map fragment is looked up by id in the activity's fragment manager. It has to be
        // added before this constructor runs, because the lookup is not retried later.
        SupportMapFragment fragment = (SupportMapFragment) fragmentManager.b(R.id.fragment_map);
        Intrinsics.checkNotNull(fragment);
        fragment.getMapAsync(this);
        getScanItemsVM().state.d(activity, new StateObserver(this));
        CustodyViewModel custodyModel = this.ticketSeller;
        if (custodyModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("custodyVM");
            throw null;
        }
        custodyModel.state.d(activity, new ChallengeListObserver(this));
        // Orientation 1 is vertical and 0 is horizontal. Each RecyclerView gets its own
        // LayoutManager because one instance cannot be attached to two RecyclerViews at the same
        // time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, 1, false);
        View findViewById3 = activity.findViewById(R.id.orderHistoryConstraint);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "activity.findViewById(R.id.orderHistoryConstraint)");
        this.orderHistoryLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = activity.findViewById(R.id.serviceTextseparator);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "activity.findViewById(R.id.serviceTextseparator)");
        View findViewById5 = activity.findViewById(R.id.rv_orderHistory_viewOrder);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "activity.findViewById(R.\u2026v_orderHistory_viewOrder)");
        RecyclerView recyclerView = (RecyclerView) findViewById5;
        this.itemsRecycler = recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        View findViewById6 = activity.findViewById(R.id.tv_challenges);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "activity.findViewById(R.id.tv_challenges)");
        this.challengesLabel = (TextView) findViewById6;
        View findViewById7 = activity.findViewById(R.id.rv_challenges);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "activity.findViewById(R.id.rv_challenges)");
        this.alertList = (RecyclerView) findViewById7;
        // The challenges list is the only horizontal list on this screen. Every other list here
        // scrolls vertically.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context, 0, false);
        this.alertList.setLayoutManager(layoutManager3);
        View findViewById8 = activity.findViewById(R.id.rv_items_viewOrder);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "activity.findViewById(R.id.rv_items_viewOrder)");
        RecyclerView recyclerView2 = (RecyclerView) findViewById8;
        this.itemsList = recyclerView2;
        recyclerView2.setLayoutManager(layoutManager2);
        View findViewById9 = activity.findViewById(R.id.totalAmountVal);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "activity.findViewById(R.id.totalAmountVal)");
        this.totalAmountText = (TextView) findViewById9;
        View findViewById10 = activity.findViewById(R.id.commissionVal);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "activity.findViewById(R.id.commissionVal)");
        this.commissionText = (TextView) findViewById10;
        View findViewById11 = activity.findViewById(R.id.distancesVal);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "activity.findViewById(R.id.distancesVal)");
        this.departureText = (TextView) findViewById11;
        View findViewById12 = activity.findViewById(R.id.orderIDVal);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "activity.findViewById(R.id.orderIDVal)");
        TextView textView = (TextView) findViewById12;
        View findViewById13 = activity.findViewById(R.id.orderSourceVal);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "activity.findViewById(R.id.orderSourceVal)");
        this.arrivalText = (TextView) findViewById13;
        View findViewById14 = activity.findViewById(R.id.orderStatusVal);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "activity.findViewById(R.id.orderStatusVal)");
        this.orderStatusText = (TextView) findViewById14;
        View findViewById15 = activity.findViewById(R.id.nationaIDTable);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "activity.findViewById(R.id.nationaIDTable)");
        this.nationalIdRow = (TableRow) findViewById15;
        View findViewById16 = activity.findViewById(R.id.separator139);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "activity.findViewById(R.id.separator139)");
        this.divider = findViewById16;
        View findViewById17 = activity.findViewById(R.id.serviceTextVal);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "activity.findViewById(R.id.serviceTextVal)");
        this.amountView = (TextView) findViewById17;
        View findViewById18 = activity.findViewById(R.id.whatsAppVal);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "activity.findViewById(R.id.whatsAppVal)");
        ImageView firstIconView = (ImageView) findViewById18;
        Intrinsics.checkNotNullParameter(firstIconView, "<set-?>");
        this.firstIcon = firstIconView;
        View findViewById19 = activity.findViewById(R.id.senderwhatsAppVal);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "activity.findViewById(R.id.senderwhatsAppVal)");
        ImageView endIconView = (ImageView) findViewById19;
        Intrinsics.checkNotNullParameter(endIconView, "<set-?>");
        this.endIcon = endIconView;
        View findViewById20 = activity.findViewById(R.id.imgViewCall);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "activity.findViewById(R.id.imgViewCall)");
        ImageView avatarImageView = (ImageView) findViewById20;
        Intrinsics.checkNotNullParameter(avatarImageView, "<set-?>");
        this.avatarImage = avatarImageView;
        View findViewById21 = activity.findViewById(R.id.orderCustomerNameVal);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "activity.findViewById(R.id.orderCustomerNameVal)");
        this.customerNameText = (TextView) findViewById21;
        View findViewById22 = activity.findViewById(R.id.customerNationalIDVal);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "activity.findViewById(R.id.customerNationalIDVal)");
        this.customerNationalIdText = (TextView) findViewById22;
        View findViewById23 = activity.findViewById(R.id.orderMobileVal);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "activity.findViewById(R.id.orderMobileVal)");
        this.orderMobileText = (TextView) findViewById23;
        View findViewById24 = activity.findViewById(R.id.senderMobileVal);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "activity.findViewById(R.id.senderMobileVal)");
        this.amountView2 = (TextView) findViewById24;
        View findViewById25 = activity.findViewById(R.id.imgViewCallSender);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "activity.findViewById(R.id.imgViewCallSender)");
        ImageView actionIconView = (ImageView) findViewById25;
        Intrinsics.checkNotNullParameter(actionIconView, "<set-?>");
        this.actionIcon = actionIconView;
        View findViewById26 = activity.findViewById(R.id.UpdateAtVal);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "activity.findViewById(R.id.UpdateAtVal)");
        this.codeText = (TextView) findViewById26;
        View findViewById27 = activity.findViewById(R.id.PreferredAtVal);
        Intrinsics.checkNotNullExpressionValue(findViewById27, "activity.findViewById(R.id.PreferredAtVal)");
        this.dateText = (TextView) findViewById27;
        View findViewById28 = activity.findViewById(R.id.orderAddressVal);
        Intrinsics.checkNotNullExpressionValue(findViewById28, "activity.findViewById(R.id.orderAddressVal)");
        this.addressText = (TextView) findViewById28;
        View findViewById29 = activity.findViewById(R.id.orderReferenceVal3);
        Intrinsics.checkNotNullExpressionValue(findViewById29, "activity.findViewById(R.id.orderReferenceVal3)");
        this.fromText = (TextView) findViewById29;
        View findViewById30 = activity.findViewById(R.id.collectAmountTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById30, "activity.findViewById(R.id.collectAmountTextView)");
        this.collectAmountText = (TextView) findViewById30;
        View findViewById31 = activity.findViewById(R.id.bullets);
        Intrinsics.checkNotNullExpressionValue(findViewById31, "activity.findViewById(R.id.bullets)");
        this.bulletsText = (TextView) findViewById31;
        View findViewById32 = activity.findViewById(R.id.totalItemsCount);
        Intrinsics.checkNotNullExpressionValue(findViewById32, "activity.findViewById(R.id.totalItemsCount)");
        this.badgeText = (TextView) findViewById32;
        View findViewById33 = activity.findViewById(R.id.mapCard);
        Intrinsics.checkNotNullExpressionValue(findViewById33, "activity.findViewById(R.id.mapCard)");
        CardView mapCard = (CardView) findViewById33;
        View findViewById34 = activity.findViewById(R.id.itemsCard);
        Intrinsics.checkNotNullExpressionValue(findViewById34, "activity.findViewById(R.id.itemsCard)");
        this.itemsCard = (CardView) findViewById34;
        View findViewById35 = activity.findViewById(R.id.orderDetailsCustomerCardCL);
        Intrinsics.checkNotNullExpressionValue(findViewById35, "activity.findViewById(R.\u2026derDetailsCustomerCardCL)");
        this.customerCardLayout = (ConstraintLayout) findViewById35;
        View findViewById36 = activity.findViewById(R.id.nextStepBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById36, "activity.findViewById(R.id.nextStepBtn)");
        this.nextStepButton = (Button) findViewById36;
        View findViewById37 = activity.findViewById(R.id.mapBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById37, "activity.findViewById(R.id.mapBtn)");
        this.mapButton = (Button) findViewById37;
        View findViewById38 = activity.findViewById(R.id.scrollViewOrderDetails);
        Intrinsics.checkNotNullExpressionValue(findViewById38, "activity.findViewById(R.id.scrollViewOrderDetails)");
        this.scrollView = (NestedScrollView) findViewById38;
        View findViewById39 = activity.findViewById(R.id.transparent_image_map);
        Intrinsics.checkNotNullExpressionValue(findViewById39, "activity.findViewById(R.id.transparent_image_map)");
        this.logoImageView = (ImageView) findViewById39;
        View findViewById40 = activity.findViewById(R.id.imageView2);
        Intrinsics.checkNotNullExpressionValue(findViewById40, "activity.findViewById(R.id.imageView2)");
        ImageView imageView = (ImageView) findViewById40;
        this.logoImage = imageView;
        // This image starts GONE (8) and takes no space until some later code shows it.
        imageView.setVisibility(8);
        View findViewById41 = activity.findViewById(R.id.progressBar2);
        Intrinsics.checkNotNullExpressionValue(findViewById41, "activity.findViewById(R.id.progressBar2)");
        this.progressBar = (ProgressBar) findViewById41;
        View findViewById42 = activity.findViewById(R.id.paymentTV);
        Intrinsics.checkNotNullExpressionValue(findViewById42, "activity.findViewById(R.id.paymentTV)");
        this.emptyText = (TextView) findViewById42;
        View findViewById43 = activity.findViewById(R.id.todayRV);
        Intrinsics.checkNotNullExpressionValue(findViewById43, "activity.findViewById(R.id.todayRV)");
        RecyclerView recyclerView3 = (RecyclerView) findViewById43;
        this.historyList = recyclerView3;
        recyclerView3.setLayoutManager(new LinearLayoutManager(context, 1, false));
        View findViewById44 = activity.findViewById(R.id.closingDayRV);
        Intrinsics.checkNotNullExpressionValue(findViewById44, "activity.findViewById(R.id.closingDayRV)");
        RecyclerView recyclerView4 = (RecyclerView) findViewById44;
        this.closingDayList = recyclerView4;
        recyclerView4.setLayoutManager(new LinearLayoutManager(context, 1, false));
        View findViewById45 = activity.findViewById(R.id.start_w_hour);
        Intrinsics.checkNotNullExpressionValue(findViewById45, "activity.findViewById(R.id.start_w_hour)");
        this.errorText = (TextView) findViewById45;
        View findViewById46 = activity.findViewById(R.id.end_w_hour);
        Intrinsics.checkNotNullExpressionValue(findViewById46, "activity.findViewById(R.id.end_w_hour)");
        this.endHourView = (TextView) findViewById46;
        View findViewById47 = activity.findViewById(R.id.wHoursCard);
        Intrinsics.checkNotNullExpressionValue(findViewById47, "activity.findViewById(R.id.wHoursCard)");
        this.infoCard = (CardView) findViewById47;
        View findViewById48 = activity.findViewById(R.id.wHoursTV);
        Intrinsics.checkNotNullExpressionValue(findViewById48, "activity.findViewById(R.id.wHoursTV)");
        TextView wHoursText = (TextView) findViewById48;
        View findViewById49 = activity.findViewById(R.id.title_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById49, "activity.findViewById(R.id.title_layout)");
        this.titleLayout = (ConstraintLayout) findViewById49;
        View findViewById50 = activity.findViewById(R.id.notesCard);
        Intrinsics.checkNotNullExpressionValue(findViewById50, "activity.findViewById(R.id.notesCard)");
        this.notesCard = (CardView) findViewById50;
        ImageView transparentImage = this.logoImageView;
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
        poolVM.state.d(activity, new OrderStateDetailsObserver(this));
        Button mapBtnLocal = this.mapButton;
        if (mapBtnLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
            throw null;
        }
        mapBtnLocal.setOnClickListener(new PickupToggleListener(this));
        Button nextBtnLocal = this.nextStepButton;
        if (nextBtnLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
            throw null;
        }
        nextBtnLocal.setOnClickListener(new OrderActionListener(this));
        getWhatsAppTextView().setOnClickListener(new OrderChatClickListener(this));
        getSenderWhatsAppView().setOnClickListener(new ChatOpenClickListener(this));
        getCallView().setOnClickListener(new DialClickListener(this));
        ImageView senderCallView = this.actionIcon;
        if (senderCallView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendercallTextView");
            throw null;
        }
        senderCallView.setOnClickListener(new CallClickListener(this));
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread and may touch the views held here.
        Handler handler = new Handler(Looper.getMainLooper());
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.uiHandler = handler;
        // The runnable is only created here. Nothing in this constructor posts it, so the
        // 30-second polling starts only once some other code posts it.
        ShipmentDetailsRunnable shipmentDetailsRunnable = new ShipmentDetailsRunnable();
        this.locationUpdateRunnable = shipmentDetailsRunnable;
    }

    /**
     * Requests the last known location and reschedules itself every 30 seconds.
     */
    public final class ShipmentDetailsRunnable implements Runnable {

        @Override
        public void run() {
            OrderDetailsPresenter presenter = OrderDetailsPresenter.this;
            presenter.getLastLocation();
            FusedLocationProviderClient aVar = presenter.mapController2;
            if (aVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                throw null;
            }
            aVar.getLastLocation().addOnSuccessListener(presenter.activity, new LocationSuccessListener2(presenter));
            ViewOrderDetailsFragment.Companion aVar2 = ViewOrderDetailsFragment.Companion;
            // The status checks run only when the order's driver id equals the signed-in user's
            // id. For any other driver the run goes straight to the reschedule at the bottom.
            if (Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getDriverId(), presenter.agentInfo.getUserId())) {
                // An order that is neither accepted nor assigned (both flags not 1) is skipped
                // this round but is still polled again.
                if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsAccepted(), 1)) {
                    if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsAssigned(), 1)) {
                        getRefreshHandler().postDelayed(this, 30000);
                        return;
                    }
                }
                // A delivered order, meaning isDelivered is not 0, skips the distance step and
                // falls through to the final reschedule.
                if (Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsDelivered(), 0)) {
                    // The distance block is reached only for an undelivered order in one of three
                    // cases: not a return with status "dispatched", a return with status
                    // "confirmed", or status "confirmed" with isPaid 0. Every other undelivered
                    // order reschedules and returns inside these branches.
                    if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsReturn(), 0)
                            || !Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getStatus(), "dispatched")) {
                        if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsReturn(), 1)
                                || !Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getStatus(), "confirmed")) {
                            if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getStatus(), "confirmed")) {
                                getRefreshHandler().postDelayed(this, 30000);
                                return;
                            }
                            if (!Intrinsics.areEqual(ViewOrderDetailsFragment.currentOrder.getIsPaid(), 0)) {
                                getRefreshHandler().postDelayed(this, 30000);
                                return;
                            }
                        }
                    }
                    // Location.distanceBetween overwrites results[0] with the distance in meters,
                    // so the 10.0 start value is never the result. With a one-element array no
                    // bearing is written.
                    float[] results = {10.0f};
                    Location currentLocation = presenter.getLastLocation();
                    Intrinsics.checkNotNull(currentLocation);
                    double latitude = currentLocation.getLatitude();
                    Location currentLocation2 = presenter.getLastLocation();
                    Intrinsics.checkNotNull(currentLocation2);
                    double longitude = currentLocation2.getLongitude();
                    String destinationLatitude = ViewOrderDetailsFragment.currentOrder.getLatitude();
                    Intrinsics.checkNotNull(destinationLatitude);
                    // Double.parseDouble throws on a null or non-numeric coordinate string. Any
                    // exception in this block also skips the postDelayed at the end, so the 30 s
                    // polling loop stops after that run.
                    double parseDouble = Double.parseDouble(destinationLatitude);
                    String destinationLongitude = ViewOrderDetailsFragment.currentOrder.getLongitude();
                    Intrinsics.checkNotNull(destinationLongitude);
                    Location.distanceBetween(latitude, longitude, parseDouble, Double.parseDouble(destinationLongitude), results);
                }
            }
            // Every path through run posts this runnable again exactly once, so the loop does not
            // end by itself. Stopping it means removing this callback from the handler it was
            // posted to.
            getRefreshHandler().postDelayed(this, 30000);
        }
    }

}
