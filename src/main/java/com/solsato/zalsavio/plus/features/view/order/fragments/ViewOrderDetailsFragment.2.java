/*
 * Builds an order details screen for one shipment whose id arrives in the fragment arguments.
 * onCreateView inflates the layout and creates six view models from the factory fields. It starts
 * loading the profile, the shipment and its agent history, and hands this fragment to a set of
 * state observers. It then stores each view in a public field and attaches click and touch
 * listeners, so the observers and listeners reach the screen through those fields and depend on
 * them being assigned first. A currency label is picked from the configured currency code, and
 * createPolylineOptions builds a styled object for the map. Companion reads and writes one static
 * currentOrder shared by every instance.
 */
package com.solsato.zalsavio.plus.features.view.order.fragments;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import c.q.w;

import com.google.android.gms.maps.SupportMapFragment;
import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.R;

import d.d.a.b.h.e.j_2;
import d.d.a.b.j.d_2;
import d.d.a.b.j.i.i_2;
import api.response.BaseFragment;
import app.shipment.model.Shipment;
import app.core.base.main.injection.module.Injector;
import app.mypool.holder.MyPoolAdapter;
import app.pool.view.MyPoolViewModel;
import app.pool.view.BusRouteRepository;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.core.base.main.features.order.ui.details.CustodyStateObserver;
import app.order.details.DialPhoneClickListener;
import app.core.base.main.features.order.ui.details.GeneralPoolStateObserver;
import app.core.base.main.features.order.ui.details.MapButtonClickListener;
import app.core.base.main.features.order.ui.details.MapTouchListener;
import app.core.base.main.features.order.ui.details.NextStepClickListener;
import app.order.details.OrderStateObserver;
import app.core.base.main.features.order.ui.details.ProfileStateObserver;
import app.core.base.main.features.order.ui.details.SenderCallClickListener;
import app.order.details.StateObserver;
import app.order.details.OrderDetailsArgs;
import app.core.base.main.features.order.ui.details.WhatsAppClickListener;
import app.order.details.WhatsAppStateObserver;
import app.whatsapp.chat.ChatViewModelFactory;
import app.whatsapp.chat.ChatViewModel;
import app.scan.items.ScanItemsViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;
import g.o.b.h_2;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements d_2 and d.d.a.b.j.b_2.d_2; in onCreateView this instance is passed to the map
 * fragment's A0.
 */
public class ViewOrderDetailsFragment extends BaseFragment implements d_2, d.d.a.b.j.b_2.d_2 {

    /**
     * The six view model fields are public and hold null until onCreateView assigns each of them
     * once, so code that reads them earlier sees null.
     */
    public GeneralPoolViewModel generalPoolViewModel;

    public MyPoolViewModel orderViewModel;

    public ProfileViewModel profileViewModel;

    public ScanItemsViewModel scanItemsViewModel;

    public ChatViewModel dataSource;

    public CustodyViewModel custodyViewModel;

    public MPOSService mposService;

    public d.d.a.b.i.a fusedLocationClient;

    public Button mapBtn;

    public Button nextStepBtn;


    /**
     * Set from the "shipmentId" argument in onCreateView, before the shipment and agent history
     * requests read it.
     */
    public String shipmentId_;

    public String merchantId;

    /**
     * Default label that stays in place when the configured currency code is none of "sar", "bhd",
     * "omr" or "kwd"; onCreateView replaces it with a localized string on a match.
     */
    public String currency = "SAR";

    /**
     * Bound in onCreateView from ids that do not follow the field names, for example expiryLabel
     * holds orderIDVal, discountLabel holds orderMobileVal and dateLabel holds senderMobileVal, so
     * look up the bound id before changing what a field displays.
     */
    public TextView expiryLabel, mTotalAmountTextView, amountView, amountLabel, commissionText, cardNameLabel,
            distancesText, mCustomerNameTextView, discountLabel, dateLabel,customerNationalIdText,
            paymentText, mAddressTextView,dateView, collectAmountText , bulletsText, amountText,addressView,customerNameView;

    public CardView firstCard, receiptCard;

    public ConstraintLayout titleLayout, customerCardLayout;

    public NestedScrollView scrollView;

    public ImageView logoImage, callImageView,logoImage2,callImage;

    /**
     * Each of the four lists gets its own vertical, non-reversed LinearLayoutManager in
     * onCreateView.
     */
    public RecyclerView itemsRecycler, orderHistoryRecycler, itemsList, closingDayRecycler;

    /**
     * The factories come from Injector when the fragment is constructed, so they exist before
     * onCreateView. Pairing: cardReaderService builds GeneralPoolViewModel, orderFactory
     * MyPoolViewModel, orderInfo ChatViewModel, financeFactory ScanItemsViewModel, printerService
     * ProfileViewModel and custodyFactory CustodyViewModel.
     */
    public final GeneralPoolViewModelFactory cardReaderService= Injector.provideOrderApi();

    public final BusRouteRepository orderFactory= Injector.provideSessionApi();

    /**
     * Built with this fragment at construction; it receives the MyPoolViewModel through
     * setViewModel once onCreateView has created that view model.
     */
    public final MyPoolAdapter presenter = new MyPoolAdapter(this);

    public final ChatViewModelFactory orderInfo= Injector.provideProfileApi();

    public final ScanItemsViewModelFactory financeFactory = Injector.provideDriverApi();

    public final ProfileViewModelFactory printerService= Injector.provideTripRepositoryApi();

    public final CustodyViewModelFactory custodyFactory= Injector.provideTripApi();

    public TableRow detailsRow;

    public TextView customerLabel, customerValue;

    public View separator;

    public ProgressBar progressBar;

    /**
     * Keyed by Integer and kept in insertion order by LinkedHashMap; emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache=new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view hierarchy is torn down, so no entry outlives the views it came
        // from, and a later onCreateView starts from an empty map.
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        h_2.h(inflater, "inflater");
        // attachToRoot is false because the fragment returns v and the framework attaches it to
        // container; passing true would add the view twice.
        View v=inflater.inflate(R.layout.fragment_order_details, container, false);
        View mapCardView= v.findViewById(R.id.mapCard);
        h_2.g(mapCardView, "v.findViewById(R.id.mapCard)");
        CardView mapCard=(CardView) mapCardView;
        this.mposService=MPOSService.getInstance(getContext());
        // Each view model is obtained with this fragment and its matching factory field, then
        // stored in its field before anything else uses it.
        w Vm=c.h.b.e_2.b0(this, this.cardReaderService).a(GeneralPoolViewModel.class);
        h_2.g(Vm, "of(this, provider).get(VM::class.java)");
        GeneralPoolViewModel vM=(GeneralPoolViewModel) Vm;
        h_2.h(vM, "<set-?>");
        this.generalPoolViewModel=vM;
        w Vm2=c.h.b.e_2.b0(this, this.orderFactory).a(MyPoolViewModel.class);
        h_2.g(Vm2, "of(this, provider).get(VM::class.java)");
        MyPoolViewModel vM2=(MyPoolViewModel) Vm2;
        h_2.h(vM2, "<set-?>");
        this.orderViewModel=vM2;
        // Placed after orderViewModel is assigned on the line above, so the presenter gets the
        // freshly created view model.
        presenter.setViewModel(getOrderViewModel());
        // StateObserver receives this fragment and is tied to the view lifecycle owner, not to the
        // fragment itself.
        getOrderViewModel().poolState.d(getViewLifecycleOwner(), new StateObserver(this));
        w Vm3=c.h.b.e_2.b0(this, this.custodyFactory).a(CustodyViewModel.class);
        h_2.g(Vm3, "of(this, provider).get(VM::class.java)");
        CustodyViewModel vM3=(CustodyViewModel) Vm3;
        h_2.h(vM3, "<set-?>");
        this.custodyViewModel=vM3;
        Bundle arguments=getArguments();
        h_2.e(arguments);
        h_2.g(arguments, "arguments!!");
        h_2.h(arguments, "bundle");
        // The class loader is set before any value is read, so the bundle's contents are
        // unparcelled with the loader that loaded OrderDetailsArgs.
        arguments.setClassLoader(OrderDetailsArgs.class.getClassLoader());
        // shipmentId is required: a missing key or a null value throws IllegalArgumentException
        // and view creation stops. The later calls to getShipmentById and getAgentHistory rely
        // on shipmentId_ being set here.
        if (arguments.containsKey("shipmentId")) {
            String sId= arguments.getString("shipmentId");
            if(sId==null) throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
            // The id is passed through OrderDetailsArgs and read back from its shipmentId field.
            this.shipmentId_=new OrderDetailsArgs(sId).shipmentId;
        } else {
            throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
        }
        w Vm5=c.h.b.e_2.b0(this, this.financeFactory).a(ScanItemsViewModel.class);
        h_2.g(Vm5, "of(this, provider).get(VM::class.java)");
        ScanItemsViewModel vM5=(ScanItemsViewModel) Vm5;
        h_2.h(vM5, "<set-?>");
        this.scanItemsViewModel=vM5;
        w Vm6=c.h.b.e_2.b0(this, this.printerService).a(ProfileViewModel.class);
        h_2.g(Vm6, "of(this, provider).get(VM::class.java)");
        ProfileViewModel vM6=(ProfileViewModel) Vm6;
        h_2.h(vM6, "<set-?>");
        this.profileViewModel=vM6;
        // Profile loading starts as soon as ProfileViewModel is assigned; ProfileStateObserver is
        // registered on the next line.
        vM6.profileRepository.loadProfile();
        profileViewModel.state.d(getViewLifecycleOwner(), new ProfileStateObserver(this));
        // Each branch tests the configured currency code against one lowercase code and, on a
        // match, swaps in the matching localized string; for example "kwd" yields R.string.KWD.
        // The first match wins, and any other code leaves the default "SAR".
        if (h_2.c(getInstance().getCurrency(), "sar")) {
            String s1 = getString(R.string.sar);
            h_2.g(s1, "getString(R.string.sar)");
            this.currency = s1;
        } else if (h_2.c(getInstance().getCurrency(), "bhd")) {
            String s1 = getString(R.string.bhd);
            h_2.g(s1, "getString(R.string.bhd)");
            this.currency = s1;
        } else if (h_2.c(getInstance().getCurrency(), "omr")) {
            String s1 = getString(R.string.omr);
            h_2.g(s1, "getString(R.string.omr)");
            this.currency = s1;
        } else if (h_2.c(getInstance().getCurrency(), "kwd")) {
            String s1 = getString(R.string.KWD);
            h_2.g(s1, "getString(R.string.KWD)");
            this.currency = s1;
        }
        // Two requests for the same shipment; the agent history also takes the current user id as
        // a decimal string, so an id of 42 is sent as "42".
        getOrderViewModel().getShipmentById(shipmentId_,"","");
        getOrderViewModel().getAgentHistory(shipmentId_,String.valueOf(getInstance().getUserId()));
        android.content.Context context2= getContext();
        h_2.e(context2);
        // loads the location services holder before the client is created
        d.d.a.b.e.l.a.g_2<j_2> clientKey = d.d.a.b.i.b_2.a;
        // The client is built from the context obtained two lines above and kept in
        // fusedLocationClient.
        d.d.a.b.i.a fusedLocationProviderClient = new d.d.a.b.i.a(context2);
        h_2.g(fusedLocationProviderClient, "getFusedLocationProviderClient(this.context!!)");
        this.fusedLocationClient = fusedLocationProviderClient;
        c.n.a.j_2 baseFragmentManager = n();
        h_2.e(baseFragmentManager);
        // The cast requires that the fragment with id fragment_map is a SupportMapFragment,
        // otherwise a ClassCastException ends view creation.
        SupportMapFragment findFragmentById = (SupportMapFragment) baseFragmentManager.b(R.id.fragment_map);
        h_2.e(findFragmentById);
        findFragmentById.A0(this);
        // Scan-items state goes to OrderStateObserver and custody state to CustodyStateObserver,
        // both bound to the view lifecycle owner.
        getScanItemsViewModel().state.d(getViewLifecycleOwner(), new OrderStateObserver(this));
        custodyViewModel.state.d(getViewLifecycleOwner(), new CustodyStateObserver(this));
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means not reversed. Two managers
        // are built because a LayoutManager can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager2 =new LinearLayoutManager(getContext(),1,false);
        LinearLayoutManager linearLayoutManager3=new LinearLayoutManager(getContext(),1,false);
        View p2=v.findViewById(R.id.rv_orderHistory_viewOrder);
        h_2.g(p2, "v.findViewById(R.id.rv_orderHistory_viewOrder)");
        this.orderHistoryRecycler=(RecyclerView)p2;
        orderHistoryRecycler.setLayoutManager(linearLayoutManager3);




        View p3=v.findViewById(R.id.rv_items_viewOrder);
        h_2.g(p3, "v.findViewById(R.id.rv_items_viewOrder)");
        this.itemsRecycler=(RecyclerView)p3;
        itemsRecycler.setLayoutManager(linearLayoutManager2);

        // From here each view is looked up by id and cast to its field type, so the layout must
        // declare matching types; for example nationaIDTable must be a TableRow and
        // scrollViewOrderDetails a NestedScrollView, or a ClassCastException is thrown.
        View p4=v.findViewById(R.id.totalAmountVal);
        h_2.g(p4, "v.findViewById(R.id.totalAmountVal)");
        this.mTotalAmountTextView=(TextView)p4;

        View p5=v.findViewById(R.id.commissionVal);
        h_2.g(p5, "v.findViewById(R.id.commissionVal)");
        this.commissionText=(TextView)p5;

        View p6=v.findViewById(R.id.distancesVal);
        h_2.g(p6, "v.findViewById(R.id.distancesVal)");
        this.distancesText=(TextView)p6;



        View p7=v.findViewById(R.id.orderIDVal);
        h_2.g(p7, "v.findViewById(R.id.orderIDVal)");
        this.expiryLabel=(TextView)p7;

        View p8=v.findViewById(R.id.orderSourceVal);
        h_2.g(p8, "v.findViewById(R.id.orderSourceVal)");
        this.cardNameLabel=(TextView)p8;

        // amountView holds the order status value, not an amount.
        View p9=v.findViewById(R.id.orderStatusVal);
        h_2.g(p9, "v.findViewById(R.id.orderStatusVal)");
        this.amountView=(TextView)p9;

        View p10=v.findViewById(R.id.nationaIDTable);
        h_2.g(p10, "v.findViewById(R.id.nationaIDTable)");
        this.detailsRow=(TableRow)p10;

        View p11=v.findViewById(R.id.separator139);
        h_2.g(p11, "v.findViewById(R.id.separator139)");
        this.separator=p11;

        View p12=v.findViewById(R.id.serviceTextVal);
        h_2.g(p12, "v.findViewById(R.id.serviceTextVal)");
        this.dateView=(TextView)p12;

        View p13=v.findViewById(R.id.orderCustomerNameVal);
        h_2.g(p13, "v.findViewById(R.id.orderCustomerNameVal)");
        this.mCustomerNameTextView=(TextView)p13;

        View p14=v.findViewById(R.id.customerNationalIDVal);
        h_2.g(p14, "v.findViewById(R.id.customerNationalIDVal)");
        this.customerNationalIdText=(TextView)p14;

        View p15=v.findViewById(R.id.orderMobileVal);
        h_2.g(p15, "v.findViewById(R.id.orderMobileVal)");
        this.discountLabel=(TextView)p15;

        View p16=v.findViewById(R.id.senderMobileVal);
        h_2.g(p16, "v.findViewById(R.id.senderMobileVal)");
        this.dateLabel=(TextView)p16;

        // logoImage holds whatsAppVal and gets WhatsAppClickListener at the end of this method.
        View p17=v.findViewById(R.id.whatsAppVal);
        h_2.g(p17, "v.findViewById(R.id.whatsAppVal)");
        this.logoImage=(ImageView)p17;

        View p18=v.findViewById(R.id.imgViewCall);
        h_2.g(p18, "v.findViewById(R.id.imgViewCall)");
        this.callImage=(ImageView)p18;

        View p19=v.findViewById(R.id.imgViewCallSender);
        h_2.g(p19, "v.findViewById(R.id.imgViewCallSender)");
        this.callImageView=(ImageView)p19;

        // customerNameView holds UpdateAtVal, and addressView below holds PreferredAtVal.
        View p20=v.findViewById(R.id.UpdateAtVal);
        h_2.g(p20, "v.findViewById(R.id.UpdateAtVal)");
        this.customerNameView=(TextView)p20;

        View p21=v.findViewById(R.id.PreferredAtVal);
        h_2.g(p21, "v.findViewById(R.id.PreferredAtVal)");
        this.addressView=(TextView)p21;

        View p22=v.findViewById(R.id.orderAddressVal);
        h_2.g(p22, "v.findViewById(R.id.orderAddressVal)");
        this.mAddressTextView=(TextView)p22;

        View p23=v.findViewById(R.id.orderReferenceVal3);
        h_2.g(p23, "v.findViewById(R.id.orderReferenceVal3)");
        this.amountLabel=(TextView)p23;

        View p24=v.findViewById(R.id.collectAmountTextView);
        h_2.g(p24, "v.findViewById(R.id.collectAmountTextView)");
        this.collectAmountText=(TextView)p24;

        View p25=v.findViewById(R.id.bullets);
        h_2.g(p25, "v.findViewById(R.id.bullets)");
        this.bulletsText=(TextView)p25;

        View p26=v.findViewById(R.id.totalItemsCount);
        h_2.g(p26, "v.findViewById(R.id.totalItemsCount)");
        this.amountText=(TextView)p26;

        View p27=v.findViewById(R.id.orderDetailsCustomerCardCL);
        h_2.g(p27, "v.findViewById(R.id.orderDetailsCustomerCardCL)");
        this.customerCardLayout=(ConstraintLayout)p27;

        View p30=v.findViewById(R.id.nextStepBtn);
        h_2.g(p30, "v.findViewById(R.id.nextStepBtn)");
        this.nextStepBtn=(Button)p30;

        View p31=v.findViewById(R.id.mapBtn);
        h_2.g(p31, "v.findViewById(R.id.mapBtn)");
        this.mapBtn=(Button)p31;

        View p32=v.findViewById(R.id.scrollViewOrderDetails);
        h_2.g(p32, "v.findViewById(R.id.scrollViewOrderDetails)");
        this.scrollView=(NestedScrollView)p32;

        // logoImage2 holds transparent_image_map and gets MapTouchListener once all views are
        // bound.
        View p33=v.findViewById(R.id.transparent_image_map);
        h_2.g(p33, "v.findViewById(R.id.transparent_image_map)");
        this.logoImage2=(ImageView)p33;

        View p34=v.findViewById(R.id.progressBar2);
        h_2.g(p34, "v.findViewById(R.id.progressBar2)");
        this.progressBar=(ProgressBar)p34;

        View p35=v.findViewById(R.id.paymentTV);
        h_2.g(p35, "v.findViewById(R.id.paymentTV)");
        this.paymentText=(TextView)p35;

        View p36=v.findViewById(R.id.todayRV);
        h_2.g(p36, "v.findViewById(R.id.todayRV)");
        this.itemsList=(RecyclerView)p36;

        RecyclerView todayRV= itemsList;

        android.content.Context o3= getContext();
        // Same vertical, non-reversed manager as the other lists, made new for this list.
        todayRV.setLayoutManager(new LinearLayoutManager(o3,1,false));

        View p37=v.findViewById(R.id.closingDayRV);
        h_2.g(p37, "v.findViewById(R.id.closingDayRV)");
        this.closingDayRecycler=(RecyclerView)p37;

        RecyclerView closingDayRV= closingDayRecycler;

        android.content.Context o4= getContext();
        closingDayRV.setLayoutManager(new LinearLayoutManager(o4,1,false));

        // customerLabel and customerValue hold the start_w_hour and end_w_hour views of the
        // wHoursCard shown in receiptCard.
        View p38=v.findViewById(R.id.start_w_hour);
        h_2.g(p38, "v.findViewById(R.id.start_w_hour)");
        this.customerLabel =(TextView)p38;


        View p39=v.findViewById(R.id.end_w_hour);
        h_2.g(p39, "v.findViewById(R.id.end_w_hour)");
        this.customerValue =(TextView)p39;


        View p40=v.findViewById(R.id.wHoursCard);
        h_2.g(p40, "v.findViewById(R.id.wHoursCard)");
        this.receiptCard=(CardView)p40;

        View p41=v.findViewById(R.id.wHoursTV);
        h_2.g(p41, "v.findViewById(R.id.wHoursTV)");
        TextView workingHoursTitle=(TextView)p41;

        View p42=v.findViewById(R.id.title_layout);
        h_2.g(p42, "v.findViewById(R.id.title_layout)");
        this.titleLayout=(ConstraintLayout)p42;

        View p43=v.findViewById(R.id.notesCard);
        h_2.g(p43, "v.findViewById(R.id.notesCard)");
        this.firstCard=(CardView)p43;


        ImageView img= logoImage2;

        img.setOnTouchListener(new MapTouchListener(this));

        // merchantId takes the order_detials string, or null when the fragment has no context.
        android.content.Context context = getContext();
        String str;
        if (context == null) {
            str = null;
        } else {
            str=context.getString(R.string.order_detials);
        }
        merchantId=(str);

        GeneralPoolViewModel poolViewModel= generalPoolViewModel;
        // GeneralPoolStateObserver is registered after every view field has been assigned.
        poolViewModel.state.d(getViewLifecycleOwner(), new GeneralPoolStateObserver(this));

        mapBtn.setOnClickListener(new MapButtonClickListener(this));
        // NextStepClickListener gets the root view v as well as this fragment.
        nextStepBtn.setOnClickListener(new NextStepClickListener(this,v));

        // callImage (imgViewCall) dials through DialPhoneClickListener, while callImageView
        // (imgViewCallSender) uses SenderCallClickListener.
        callImage.setOnClickListener(new DialPhoneClickListener(this));

        callImageView.setOnClickListener(new SenderCallClickListener(this));
        // ChatViewModel is the last view model created; dataSource is assigned and observed before
        // the WhatsApp listener is attached below.
        w Vm4=c.h.b.e_2.b0(this, this.orderInfo).a(ChatViewModel.class);
        h_2.g(Vm4, "of(this, provider).get(VM::class.java)");
        ChatViewModel vM4=(ChatViewModel) Vm4;
        h_2.h(vM4, "<set-?>");
        this.dataSource=vM4;
        dataSource.state.d(getViewLifecycleOwner(), new WhatsAppStateObserver(this));
        logoImage.setOnClickListener(new WhatsAppClickListener(this));
        return v;
    }


    /**
     * Returns a new i_2 whose n, r and o fields are set here: n to 8.0f, r to true, and o to the
     * pubel_color resource resolved against the given context.
     */
    public final i_2 createPolylineOptions(android.content.Context context2) {
        h_2.h(context2, "context");
        i_2 polylineOptions = new i_2();
        polylineOptions.n = 8.0f;
        polylineOptions.r = true;
        // Resources.getColor(int, Theme) exists only from API 23, so older devices use the
        // single-argument form, which ignores the theme.
        polylineOptions.o = Build.VERSION.SDK_INT >= 23 ? context2.getResources().getColor(R.color.pubel_color, context2.getTheme())
                : context2.getResources().getColor(R.color.pubel_color);
        return polylineOptions;
    }

    /**
     * The private constructor means this holder is not built from outside the class; its two
     * methods act on the static ViewOrderDetailsFragment.currentOrder.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns whatever Shipment was last stored through setPool, shared by every fragment
         * instance.
         */
        public final Shipment getPool() {
            return ViewOrderDetailsFragment.currentOrder;
        }

        /**
         * Replaces the shared Shipment for every instance at once, so a later call overwrites the
         * value an earlier screen stored.
         */
        public final void setPool(Shipment order) {
            h_2.h(order, "<set-?>");
            ViewOrderDetailsFragment.currentOrder = order;
        }
    }
}
