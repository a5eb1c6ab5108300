/*
 * Sets up the order-details screen for MainActivity. The constructor fetches seven view-model
 * factories from ApiProvider and turns each into a view model via e_2.c0 with the activity. It
 * hands an observer object built with this presenter to each view model's state, makes fifty
 * findViewById lookups and wires touch and click listeners. It reads the static
 * ViewOrderDetailsFragment.currentOrder to choose the order id and destination code.
 * ShipmentDetailsRunnable reads currentOrder again on every tick of its 30-second location loop.
 * SharedPrefs.instance and currentOrder must be set, and the activity's layout and map fragment
 * must be in place, before construction.
 */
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
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;

import c.h.b.e_2;
import c.n.a.j_2;

import com.google.android.gms.maps.SupportMapFragment;
import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import d.d.a.b.i.a;

import g.o.b.h_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Implements two interfaces from the d.d.a.b.j package, and the constructor passes this instance
 * to the map fragment's A0 method. Most state is public and mutable, so the listener, observer and
 * runnable classes built with this presenter all share the same fields.
 */
public class OrderDetailsPresenter implements d.d.a.b.j.d_2, d.d.a.b.j.b_2.d_2 {

    /**
     * Static, so one value is shared by every presenter instance; neither the constructor nor the
     * runnable reads or writes it.
     */
    public static boolean isActive;
    public final MainActivity activity;
    /**
     * Holds the onShipmentComplete callback given to the constructor; nothing shown here invokes
     * it.
     */
    public final g.o.a.a<Unit> onRetry;
    /**
     * Each final factory is fetched once from ApiProvider and later paired with one view-model
     * class. mapHelper, actionRequester, locationRepository and notificationSettings yield the
     * general-pool, my-pool, chat and scan-items view models.
     */
    public final GeneralPoolViewModelFactory mapHelper;
    public final BusRouteRepository actionRequester;
    public final ChatViewModelFactory locationRepository;
    public final ScanItemsViewModelFactory notificationSettings;
    public ConstraintLayout headerLayout;
    public ConstraintLayout batchScrollView;
    /**
     * Starts as the empty string and is not reassigned here.
     */
    public String currentLanguage;
    /**
     * Defaults to the literal "SAR" and is replaced by a localized string resource only when the
     * stored currency code matches one of the four codes checked in the constructor.
     */
    public String currency;
    /**
     * Starts as an empty list; the constructor never adds to it.
     */
    public ArrayList<ChecklistItem> orderItems;
    public ProgressDialog progressDialog;
    /**
     * profileVM and cacheStore hold the profile and challenge view models, and orderRepository,
     * agentRepository, liveBusPoller, ticketSeller and detailsLayout hold the general-pool,
     * my-pool, chat, custody and scan-items ones. Where a local copy is null-checked, the null
     * branch ends in throw null, which raises NullPointerException.
     */
    public ProfileViewModel profileVM;
    public ChallengeViewModel cacheStore;
    public GeneralPoolViewModel orderRepository;
    public MyPoolViewModel agentRepository;
    public ChatViewModel liveBusPoller;
    public CustodyViewModel ticketSeller;
    public ScanItemsViewModel detailsLayout;
    /**
     * reminderScheduler, reminderStore and seatPicker yield the profile, challenge and custody
     * view models respectively.
     */
    public final ChallengeViewModelFactory reminderStore;
    public final ProfileViewModelFactory reminderScheduler;
    public final CustodyViewModelFactory seatPicker;
    public final SharedPrefs agentInfo;
    /**
     * bookingId and bookingStatus start as empty strings, while orderId and destinationCode stay
     * null until the constructor derives them from the current order.
     */
    public String bookingId;
    public String bookingStatus;
    public String orderId;
    public String destinationCode;
    /**
     * Holds the object built from the context near the end of the constructor;
     * ShipmentDetailsRunnable reads it on every tick and throws if it is null.
     */
    public a mapController2;
    public ConstraintLayout orderHistoryLayout;
    /**
     * Field names do not follow their layout ids. For example, departureText holds
     * R.id.distancesVal, codeText holds R.id.UpdateAtVal and errorText holds R.id.start_w_hour, so
     * check the lookup in the constructor before changing a view.
     */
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
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler uiHandler;
    public String mapUrl;
    /**
     * Starts as an empty list so code reading it right after construction gets a list rather than
     * null.
     */
    public List<ShipmentChallenge> alerts;
    public String amountText;
    /**
     * Starts as an empty JSONObject, so a read before any booking data arrives returns an object,
     * not null.
     */
    public JSONObject bookingJson;
    public CardView infoCard;
    public final Context context;
    /**
     * Created as the last step of the constructor but not posted there; the 30-second loop starts
     * only when other code posts it.
     */
    public final ShipmentDetailsRunnable locationUpdateRunnable;
    /**
     * Not assigned by the constructor, so it is null until set elsewhere.
     */
    public Location lastLocation;


    /**
     * Each constructor argument goes to h_2.h with its name before use. A lookup whose view has a
     * different class than its cast fails with ClassCastException, so the layout and cast types
     * must stay in step.
     */
    public OrderDetailsPresenter(Context context, MainActivity activity, g.o.a.a<Unit> onShipmentComplete) {
        h_2.h(context, "mContext");
        h_2.h(activity, "activity");
        h_2.h(onShipmentComplete, "onShipmentComplete");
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
        // Reads the singleton once. If it has not been initialized, the constructor aborts with a
        // RuntimeException before any view lookup or view model is created.
        SharedPrefs sharedPrefs = SharedPrefs.instance;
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
        // The shipment and batch containers are stored first so the visibility of both is settled
        // before anything else on the screen is touched.
        View findViewById = activity.findViewById(R.id.parentConstraintsShipment);
        h_2.g(findViewById, "activity.findViewById(R.\u2026arentConstraintsShipment)");
        ConstraintLayout shipmentLayout = (ConstraintLayout) findViewById;
        h_2.h(shipmentLayout, "<set-?>");
        this.headerLayout = shipmentLayout;
        View findViewById2 = activity.findViewById(R.id.parentConstraintsBatch);
        h_2.g(findViewById2, "activity.findViewById(R.id.parentConstraintsBatch)");
        ConstraintLayout batchLayout = (ConstraintLayout) findViewById2;
        h_2.h(batchLayout, "<set-?>");
        this.batchScrollView = batchLayout;
        // 0 is View.VISIBLE and 8 is View.GONE, so the view returned by getShipmentScrollView
        // shows and the one from getBatchScrollView takes no layout space.
        getShipmentScrollView().setVisibility(0);
        getBatchScrollView().setVisibility(8);
        // Indeterminate and non-cancelable, so once shown the back button does not close it and it
        // stays until code dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        this.progressDialog = progressDialog;
        progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        // Called only for its side effect; the returned instance is not kept.
        MPOSService.getInstance(context);
        // Each view model comes from e_2.c0 with the activity and one factory, then .a with the
        // class, and is cast and stored. A result of another class would fail the cast with
        // ClassCastException.
        c.q.w areaVmRaw = e_2.c0(activity, this.reminderScheduler).a(ProfileViewModel.class);
        h_2.g(areaVmRaw, "of(this, provider).get(VM::class.java)");
        ProfileViewModel profileViewModel = (ProfileViewModel) areaVmRaw;
        h_2.h(profileViewModel, "<set-?>");
        this.profileVM = profileViewModel;
        c.q.w cityVmRaw = e_2.c0(activity, this.reminderStore).a(ChallengeViewModel.class);
        h_2.g(cityVmRaw, "of(this, provider).get(VM::class.java)");
        ChallengeViewModel challengeViewModel = (ChallengeViewModel) cityVmRaw;
        h_2.h(challengeViewModel, "<set-?>");
        this.cacheStore = challengeViewModel;
        c.q.w generalPoolVmRaw = e_2.c0(activity, this.mapHelper).a(GeneralPoolViewModel.class);
        h_2.g(generalPoolVmRaw, "of(this, provider).get(VM::class.java)");
        GeneralPoolViewModel generalPoolViewModel = (GeneralPoolViewModel) generalPoolVmRaw;
        h_2.h(generalPoolViewModel, "<set-?>");
        this.orderRepository = generalPoolViewModel;
        c.q.w myPoolVmRaw = e_2.c0(activity, this.actionRequester).a(MyPoolViewModel.class);
        h_2.g(myPoolVmRaw, "of(this, provider).get(VM::class.java)");
        MyPoolViewModel myPoolViewModel = (MyPoolViewModel) myPoolVmRaw;
        h_2.h(myPoolViewModel, "<set-?>");
        this.agentRepository = myPoolViewModel;
        c.q.w chatVmRaw = e_2.c0(activity, this.locationRepository).a(ChatViewModel.class);
        h_2.g(chatVmRaw, "of(this, provider).get(VM::class.java)");
        ChatViewModel chatViewModel = (ChatViewModel) chatVmRaw;
        h_2.h(chatViewModel, "<set-?>");
        this.liveBusPoller = chatViewModel;
        c.q.w custodyVmRaw = e_2.c0(activity, this.seatPicker).a(CustodyViewModel.class);
        h_2.g(custodyVmRaw, "of(this, provider).get(VM::class.java)");
        CustodyViewModel custodyViewModel = (CustodyViewModel) custodyVmRaw;
        h_2.h(custodyViewModel, "<set-?>");
        this.ticketSeller = custodyViewModel;
        c.q.w orderVmRaw = e_2.c0(activity, this.notificationSettings).a(ScanItemsViewModel.class);
        h_2.g(orderVmRaw, "of(this, provider).get(VM::class.java)");
        ScanItemsViewModel scanItemsViewModel = (ScanItemsViewModel) orderVmRaw;
        h_2.h(scanItemsViewModel, "<set-?>");
        this.detailsLayout = scanItemsViewModel;
        // Six of the seven observer objects are attached here, before any view field is looked up.
        // Each is built with this presenter and passed together with the activity.
        getMyPoolVM().poolState.d(activity, new ShipmentStateObserver(this));
        ChatViewModel chatVM = this.liveBusPoller;
        if (chatVM == null) {
            h_2.o("whatsAppModels");
            throw null;
        }
        chatVM.state.d(activity, new WhatsAppObserver(this));
        getProfileVM().state.d(activity, new OrderStateFragmentObserver(this));
        getChallengeVM().state.d(activity, new ChallengesObserver(this));
        // The stored code is checked against four lowercase codes in order, and the first match
        // picks the R.string resource, e.g. "omr" gives R.string.omr. Any code outside these four
        // leaves currency as the default "SAR" text.
        if (h_2.c(this.agentInfo.getCurrencyCode(), "sar")) {
            String string = context.getString(R.string.sar);
            h_2.g(string, "mContext.getString(R.string.sar)");
            this.currency = string;
        } else if (h_2.c(this.agentInfo.getCurrencyCode(), "bhd")) {
            String string2 = context.getString(R.string.bhd);
            h_2.g(string2, "mContext.getString(R.string.bhd)");
            this.currency = string2;
        } else if (h_2.c(this.agentInfo.getCurrencyCode(), "omr")) {
            String string3 = context.getString(R.string.omr);
            h_2.g(string3, "mContext.getString(R.string.omr)");
            this.currency = string3;
        } else if (h_2.c(this.agentInfo.getCurrencyCode(), "kwd")) {
            String string4 = context.getString(R.string.KWD);
            h_2.g(string4, "mContext.getString(R.string.KWD)");
            this.currency = string4;
        }
        // currentOrder is static state on ViewOrderDetailsFragment; it must be non-null here or
        // the first getter call throws NullPointerException.
        ViewOrderDetailsFragment.Companion aVar = ViewOrderDetailsFragment.Companion;
        // Order type 1 uses the linked order reference for both orderId and destinationCode. Any
        // other type uses getOrderId and getOrderReference, e.g. type 2 with order id 55 gives
        // orderId "55".
        if (!h_2.c(ViewOrderDetailsFragment.currentOrder.getOrderType(), 1)) {
            this.orderId = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrderId());
            this.destinationCode = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrderReference());
        } else {
            this.orderId = String.valueOf(ViewOrderDetailsFragment.currentOrder.getLinkedOrderReference());
            this.destinationCode = String.valueOf(ViewOrderDetailsFragment.currentOrder.getLinkedOrderReference());
        }
        d.d.a.b.e.l.a.g_2<d.d.a.b.h.e.j_2> gVar = d.d.a.b.i.b_2.a;
        // Built from the context and kept in mapController2, which ShipmentDetailsRunnable reads
        // on each tick.
        a fusedLocationClient = new a(context);
        h_2.g(fusedLocationClient, "getFusedLocationProviderClient(mContext)");
        this.mapController2 = fusedLocationClient;
        j_2 fragmentManager = activity.D();
        h_2.e(fragmentManager);
        // The fragment under R.id.fragment_map is cast to SupportMapFragment and handed this
        // presenter through A0, so that id must belong to a SupportMapFragment already added to
        // the activity.
        SupportMapFragment fragment = (SupportMapFragment) fragmentManager.b(R.id.fragment_map);
        h_2.e(fragment);
        fragment.A0(this);
        getScanItemsVM().state.d(activity, new StateObserver(this));
        CustodyViewModel custodyModel = this.ticketSeller;
        if (custodyModel == null) {
            h_2.o("custodyVM");
            throw null;
        }
        custodyModel.state.d(activity, new ChallengeListObserver(this));
        // Two separate vertical managers are made because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView; itemsRecycler and itemsList each get their own.
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, 1, false);
        View findViewById3 = activity.findViewById(R.id.orderHistoryConstraint);
        h_2.g(findViewById3, "activity.findViewById(R.id.orderHistoryConstraint)");
        this.orderHistoryLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = activity.findViewById(R.id.serviceTextseparator);
        h_2.g(findViewById4, "activity.findViewById(R.id.serviceTextseparator)");
        View findViewById5 = activity.findViewById(R.id.rv_orderHistory_viewOrder);
        h_2.g(findViewById5, "activity.findViewById(R.\u2026v_orderHistory_viewOrder)");
        RecyclerView recyclerView = (RecyclerView) findViewById5;
        this.itemsRecycler = recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        View findViewById6 = activity.findViewById(R.id.tv_challenges);
        h_2.g(findViewById6, "activity.findViewById(R.id.tv_challenges)");
        this.challengesLabel = (TextView) findViewById6;
        View findViewById7 = activity.findViewById(R.id.rv_challenges);
        h_2.g(findViewById7, "activity.findViewById(R.id.rv_challenges)");
        this.alertList = (RecyclerView) findViewById7;
        // Orientation 0 is horizontal, so the challenges list scrolls sideways while the other
        // lists scroll vertically.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context, 0, false);
        this.alertList.setLayoutManager(layoutManager3);
        View findViewById8 = activity.findViewById(R.id.rv_items_viewOrder);
        h_2.g(findViewById8, "activity.findViewById(R.id.rv_items_viewOrder)");
        RecyclerView recyclerView2 = (RecyclerView) findViewById8;
        this.itemsList = recyclerView2;
        recyclerView2.setLayoutManager(layoutManager2);
        View findViewById9 = activity.findViewById(R.id.totalAmountVal);
        h_2.g(findViewById9, "activity.findViewById(R.id.totalAmountVal)");
        this.totalAmountText = (TextView) findViewById9;
        View findViewById10 = activity.findViewById(R.id.commissionVal);
        h_2.g(findViewById10, "activity.findViewById(R.id.commissionVal)");
        this.commissionText = (TextView) findViewById10;
        View findViewById11 = activity.findViewById(R.id.distancesVal);
        h_2.g(findViewById11, "activity.findViewById(R.id.distancesVal)");
        this.departureText = (TextView) findViewById11;
        View findViewById12 = activity.findViewById(R.id.orderIDVal);
        h_2.g(findViewById12, "activity.findViewById(R.id.orderIDVal)");
        TextView textView = (TextView) findViewById12;
        View findViewById13 = activity.findViewById(R.id.orderSourceVal);
        h_2.g(findViewById13, "activity.findViewById(R.id.orderSourceVal)");
        this.arrivalText = (TextView) findViewById13;
        View findViewById14 = activity.findViewById(R.id.orderStatusVal);
        h_2.g(findViewById14, "activity.findViewById(R.id.orderStatusVal)");
        this.orderStatusText = (TextView) findViewById14;
        View findViewById15 = activity.findViewById(R.id.nationaIDTable);
        h_2.g(findViewById15, "activity.findViewById(R.id.nationaIDTable)");
        this.nationalIdRow = (TableRow) findViewById15;
        View findViewById16 = activity.findViewById(R.id.separator139);
        h_2.g(findViewById16, "activity.findViewById(R.id.separator139)");
        this.divider = findViewById16;
        View findViewById17 = activity.findViewById(R.id.serviceTextVal);
        h_2.g(findViewById17, "activity.findViewById(R.id.serviceTextVal)");
        this.amountView = (TextView) findViewById17;
        View findViewById18 = activity.findViewById(R.id.whatsAppVal);
        h_2.g(findViewById18, "activity.findViewById(R.id.whatsAppVal)");
        ImageView firstIconView = (ImageView) findViewById18;
        h_2.h(firstIconView, "<set-?>");
        this.firstIcon = firstIconView;
        View findViewById19 = activity.findViewById(R.id.senderwhatsAppVal);
        h_2.g(findViewById19, "activity.findViewById(R.id.senderwhatsAppVal)");
        ImageView endIconView = (ImageView) findViewById19;
        h_2.h(endIconView, "<set-?>");
        this.endIcon = endIconView;
        View findViewById20 = activity.findViewById(R.id.imgViewCall);
        h_2.g(findViewById20, "activity.findViewById(R.id.imgViewCall)");
        ImageView avatarImageView = (ImageView) findViewById20;
        h_2.h(avatarImageView, "<set-?>");
        this.avatarImage = avatarImageView;
        View findViewById21 = activity.findViewById(R.id.orderCustomerNameVal);
        h_2.g(findViewById21, "activity.findViewById(R.id.orderCustomerNameVal)");
        this.customerNameText = (TextView) findViewById21;
        View findViewById22 = activity.findViewById(R.id.customerNationalIDVal);
        h_2.g(findViewById22, "activity.findViewById(R.id.customerNationalIDVal)");
        this.customerNationalIdText = (TextView) findViewById22;
        View findViewById23 = activity.findViewById(R.id.orderMobileVal);
        h_2.g(findViewById23, "activity.findViewById(R.id.orderMobileVal)");
        this.orderMobileText = (TextView) findViewById23;
        View findViewById24 = activity.findViewById(R.id.senderMobileVal);
        h_2.g(findViewById24, "activity.findViewById(R.id.senderMobileVal)");
        this.amountView2 = (TextView) findViewById24;
        View findViewById25 = activity.findViewById(R.id.imgViewCallSender);
        h_2.g(findViewById25, "activity.findViewById(R.id.imgViewCallSender)");
        ImageView actionIconView = (ImageView) findViewById25;
        h_2.h(actionIconView, "<set-?>");
        this.actionIcon = actionIconView;
        View findViewById26 = activity.findViewById(R.id.UpdateAtVal);
        h_2.g(findViewById26, "activity.findViewById(R.id.UpdateAtVal)");
        this.codeText = (TextView) findViewById26;
        View findViewById27 = activity.findViewById(R.id.PreferredAtVal);
        h_2.g(findViewById27, "activity.findViewById(R.id.PreferredAtVal)");
        this.dateText = (TextView) findViewById27;
        View findViewById28 = activity.findViewById(R.id.orderAddressVal);
        h_2.g(findViewById28, "activity.findViewById(R.id.orderAddressVal)");
        this.addressText = (TextView) findViewById28;
        View findViewById29 = activity.findViewById(R.id.orderReferenceVal3);
        h_2.g(findViewById29, "activity.findViewById(R.id.orderReferenceVal3)");
        this.fromText = (TextView) findViewById29;
        View findViewById30 = activity.findViewById(R.id.collectAmountTextView);
        h_2.g(findViewById30, "activity.findViewById(R.id.collectAmountTextView)");
        this.collectAmountText = (TextView) findViewById30;
        View findViewById31 = activity.findViewById(R.id.bullets);
        h_2.g(findViewById31, "activity.findViewById(R.id.bullets)");
        this.bulletsText = (TextView) findViewById31;
        View findViewById32 = activity.findViewById(R.id.totalItemsCount);
        h_2.g(findViewById32, "activity.findViewById(R.id.totalItemsCount)");
        this.badgeText = (TextView) findViewById32;
        View findViewById33 = activity.findViewById(R.id.mapCard);
        h_2.g(findViewById33, "activity.findViewById(R.id.mapCard)");
        CardView mapCard = (CardView) findViewById33;
        View findViewById34 = activity.findViewById(R.id.itemsCard);
        h_2.g(findViewById34, "activity.findViewById(R.id.itemsCard)");
        this.itemsCard = (CardView) findViewById34;
        View findViewById35 = activity.findViewById(R.id.orderDetailsCustomerCardCL);
        h_2.g(findViewById35, "activity.findViewById(R.\u2026derDetailsCustomerCardCL)");
        this.customerCardLayout = (ConstraintLayout) findViewById35;
        View findViewById36 = activity.findViewById(R.id.nextStepBtn);
        h_2.g(findViewById36, "activity.findViewById(R.id.nextStepBtn)");
        this.nextStepButton = (Button) findViewById36;
        View findViewById37 = activity.findViewById(R.id.mapBtn);
        h_2.g(findViewById37, "activity.findViewById(R.id.mapBtn)");
        this.mapButton = (Button) findViewById37;
        View findViewById38 = activity.findViewById(R.id.scrollViewOrderDetails);
        h_2.g(findViewById38, "activity.findViewById(R.id.scrollViewOrderDetails)");
        this.scrollView = (NestedScrollView) findViewById38;
        View findViewById39 = activity.findViewById(R.id.transparent_image_map);
        h_2.g(findViewById39, "activity.findViewById(R.id.transparent_image_map)");
        this.logoImageView = (ImageView) findViewById39;
        View findViewById40 = activity.findViewById(R.id.imageView2);
        h_2.g(findViewById40, "activity.findViewById(R.id.imageView2)");
        ImageView imageView = (ImageView) findViewById40;
        this.logoImage = imageView;
        // logoImage, from R.id.imageView2, starts gone (8) and takes no layout space.
        imageView.setVisibility(8);
        View findViewById41 = activity.findViewById(R.id.progressBar2);
        h_2.g(findViewById41, "activity.findViewById(R.id.progressBar2)");
        this.progressBar = (ProgressBar) findViewById41;
        View findViewById42 = activity.findViewById(R.id.paymentTV);
        h_2.g(findViewById42, "activity.findViewById(R.id.paymentTV)");
        this.emptyText = (TextView) findViewById42;
        View findViewById43 = activity.findViewById(R.id.todayRV);
        h_2.g(findViewById43, "activity.findViewById(R.id.todayRV)");
        RecyclerView recyclerView3 = (RecyclerView) findViewById43;
        this.historyList = recyclerView3;
        // historyList and closingDayList each get a fresh vertical manager for the same
        // one-manager-per-list reason.
        recyclerView3.setLayoutManager(new LinearLayoutManager(context, 1, false));
        View findViewById44 = activity.findViewById(R.id.closingDayRV);
        h_2.g(findViewById44, "activity.findViewById(R.id.closingDayRV)");
        RecyclerView recyclerView4 = (RecyclerView) findViewById44;
        this.closingDayList = recyclerView4;
        recyclerView4.setLayoutManager(new LinearLayoutManager(context, 1, false));
        View findViewById45 = activity.findViewById(R.id.start_w_hour);
        h_2.g(findViewById45, "activity.findViewById(R.id.start_w_hour)");
        this.errorText = (TextView) findViewById45;
        View findViewById46 = activity.findViewById(R.id.end_w_hour);
        h_2.g(findViewById46, "activity.findViewById(R.id.end_w_hour)");
        this.endHourView = (TextView) findViewById46;
        View findViewById47 = activity.findViewById(R.id.wHoursCard);
        h_2.g(findViewById47, "activity.findViewById(R.id.wHoursCard)");
        this.infoCard = (CardView) findViewById47;
        View findViewById48 = activity.findViewById(R.id.wHoursTV);
        h_2.g(findViewById48, "activity.findViewById(R.id.wHoursTV)");
        TextView wHoursText = (TextView) findViewById48;
        View findViewById49 = activity.findViewById(R.id.title_layout);
        h_2.g(findViewById49, "activity.findViewById(R.id.title_layout)");
        this.titleLayout = (ConstraintLayout) findViewById49;
        View findViewById50 = activity.findViewById(R.id.notesCard);
        h_2.g(findViewById50, "activity.findViewById(R.id.notesCard)");
        this.notesCard = (CardView) findViewById50;
        // The touch listener goes on the transparent_image_map view, stored in logoImageView; the
        // ScrollLockTouchListener is given this presenter.
        ImageView transparentImage = this.logoImageView;
        if (transparentImage == null) {
            h_2.o("transparentImageView");
            throw null;
        }
        transparentImage.setOnTouchListener(new ScrollLockTouchListener(this));
        GeneralPoolViewModel poolVM = this.orderRepository;
        if (poolVM == null) {
            h_2.o("generalPoolVM");
            throw null;
        }
        // The general-pool observer is attached only after all fifty lookups, unlike the six
        // attached earlier in the constructor.
        poolVM.state.d(activity, new OrderStateDetailsObserver(this));
        Button mapBtnLocal = this.mapButton;
        if (mapBtnLocal == null) {
            h_2.o("mapBtn");
            throw null;
        }
        // The button and icon listeners are each constructed with this presenter, so they share
        // its fields with the observers.
        mapBtnLocal.setOnClickListener(new PickupToggleListener(this));
        Button nextBtnLocal = this.nextStepButton;
        if (nextBtnLocal == null) {
            h_2.o("nextStepBtn");
            throw null;
        }
        nextBtnLocal.setOnClickListener(new OrderActionListener(this));
        getWhatsAppTextView().setOnClickListener(new OrderChatClickListener(this));
        getSenderWhatsAppView().setOnClickListener(new ChatOpenClickListener(this));
        getCallView().setOnClickListener(new DialClickListener(this));
        ImageView senderCallView = this.actionIcon;
        if (senderCallView == null) {
            h_2.o("sendercallTextView");
            throw null;
        }
        senderCallView.setOnClickListener(new CallClickListener(this));
        // The handler is created on the main looper whichever thread runs the constructor.
        Handler handler = new Handler(Looper.getMainLooper());
        h_2.h(handler, "<set-?>");
        this.uiHandler = handler;
        // Created after uiHandler exists; the constructor ends without posting it.
        ShipmentDetailsRunnable shipmentDetailsRunnable = new ShipmentDetailsRunnable();
        this.locationUpdateRunnable = shipmentDetailsRunnable;
    }

    /**
     * Requests the last known location and reschedules itself every 30 seconds.
     */
    public final class ShipmentDetailsRunnable implements Runnable {

        /**
         * Each tick calls getLastLocation(), attaches a LocationSuccessListener2 through
         * mapController2, then uses the current order's flags to decide whether to measure the
         * distance to the destination. Every path that does not throw posts this runnable again
         * once, 30000 ms later.
         */
        @Override
        public void run() {
            // The runnable is an inner class, so it reads the outer presenter's fields and methods
            // through this reference.
            OrderDetailsPresenter presenter = OrderDetailsPresenter.this;
            // This first getLastLocation() result is discarded; only the later calls in the
            // distance step use the value.
            presenter.getLastLocation();
            // mapController2 is set by the constructor, so this null branch is reached only if the
            // field is cleared later.
            a aVar = presenter.mapController2;
            if (aVar == null) {
                h_2.o("fusedLocationClient");
                throw null;
            }
            // A new LocationSuccessListener2 is passed with the activity on every tick, so a
            // listener is added each time the runnable runs.
            aVar.c().e(presenter.activity, new LocationSuccessListener2(presenter));
            ViewOrderDetailsFragment.Companion aVar2 = ViewOrderDetailsFragment.Companion;
            // Only the driver assigned to this order runs the status checks; for any other user
            // the tick skips straight to the final repost.
            if (h_2.c(ViewOrderDetailsFragment.currentOrder.getDriverId(), presenter.agentInfo.getUserId())) {
                // An order that is neither accepted nor assigned reposts and returns here, e.g.
                // isAccepted 0 and isAssigned 0; either flag equal to 1 continues to the delivery
                // check.
                if (!h_2.c(ViewOrderDetailsFragment.currentOrder.getIsAccepted(), 1)) {
                    if (!h_2.c(ViewOrderDetailsFragment.currentOrder.getIsAssigned(), 1)) {
                        getRefreshHandler().postDelayed(this, 30000);
                        return;
                    }
                }
                // An order whose isDelivered is not 0 skips the distance step and falls through to
                // the final repost.
                if (h_2.c(ViewOrderDetailsFragment.currentOrder.getIsDelivered(), 0)) {
                    // The distance step is reached in three cases: isReturn 0 with status
                    // "dispatched", isReturn 1 with status "confirmed", or status "confirmed" with
                    // isPaid 0. For example, isReturn 0, status "confirmed" and isPaid 1 matches
                    // none of them and reposts early.
                    if (!h_2.c(ViewOrderDetailsFragment.currentOrder.getIsReturn(), 0)
                            || !h_2.c(ViewOrderDetailsFragment.currentOrder.getStatus(), "dispatched")) {
                        if (!h_2.c(ViewOrderDetailsFragment.currentOrder.getIsReturn(), 1)
                                || !h_2.c(ViewOrderDetailsFragment.currentOrder.getStatus(), "confirmed")) {
                            // Inside this branch, any status other than "confirmed" ends the tick
                            // after reposting, without measuring.
                            if (!h_2.c(ViewOrderDetailsFragment.currentOrder.getStatus(), "confirmed")) {
                                getRefreshHandler().postDelayed(this, 30000);
                                return;
                            }
                            // A confirmed order whose isPaid is not 0 also reposts and returns;
                            // only isPaid 0 goes on to the distance step.
                            if (!h_2.c(ViewOrderDetailsFragment.currentOrder.getIsPaid(), 0)) {
                                getRefreshHandler().postDelayed(this, 30000);
                                return;
                            }
                        }
                    }
                    // Location.distanceBetween overwrites results[0] with the distance in meters,
                    // so the starting 10.0f is replaced whenever the call completes.
                    float[] results = {10.0f};
                    // getLastLocation() is called again for each coordinate, and both calls must
                    // return a non-null location for the distance step to proceed.
                    Location currentLocation = presenter.getLastLocation();
                    h_2.e(currentLocation);
                    double latitude = currentLocation.getLatitude();
                    Location currentLocation2 = presenter.getLastLocation();
                    h_2.e(currentLocation2);
                    double longitude = currentLocation2.getLongitude();
                    // The destination coordinates are held as strings and parsed here. An empty or
                    // non-numeric value makes Double.parseDouble throw NumberFormatException,
                    // which ends the tick before the final postDelayed, so no further tick is
                    // scheduled.
                    String destinationLatitude = ViewOrderDetailsFragment.currentOrder.getLatitude();
                    h_2.e(destinationLatitude);
                    double parseDouble = Double.parseDouble(destinationLatitude);
                    String destinationLongitude = ViewOrderDetailsFragment.currentOrder.getLongitude();
                    h_2.e(destinationLongitude);
                    // Measures from the current location to the order's destination.
                    Location.distanceBetween(latitude, longitude, parseDouble, Double.parseDouble(destinationLongitude), results);
                }
            }
            // Reached by a non-driver, a delivered order, or after the distance step; on those
            // paths this is the only repost.
            getRefreshHandler().postDelayed(this, 30000);
        }
    }

}
