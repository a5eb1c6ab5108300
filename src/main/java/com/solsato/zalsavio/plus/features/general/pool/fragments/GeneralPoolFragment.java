package com.solsato.zalsavio.plus.features.general.pool.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.response.BaseFragment;
import api.response.ClusterMarkerRenderer;
import api.response.MapMarker;
import app.agent.AgentService;
import app.core.ZalsavioApiClient;
import app.filter.list.ChallengeAdapter;
import app.filter.list.SourceListAdapter;
import app.gamification.AccountRepository;
import app.order.ui.OrderDetailsPresenter;
import app.pool.adapter.general.GeneralPoolAdapter;
import app.pool.general.listeners.FilterClearClickListener;
import app.pool.general.listeners.FilterClickListener;
import app.pool.general.listeners.FilterResetClickListener;
import app.pool.general.listeners.GeneralPoolStateObserver;
import app.pool.general.listeners.ListClickListener;
import app.pool.general.listeners.MapClickListener;
import app.pool.general.listeners.MapReadyListener;
import app.pool.general.listeners.MarkerClickListener;
import app.pool.general.listeners.OrderDetailsVisibilityListener;
import app.pool.general.listeners.OrderListClickListener;
import app.pool.general.listeners.OrderListVisibilityListener;
import app.pool.general.listeners.PoolStateObserver;
import app.pool.general.listeners.RefreshClickListener;
import app.pool.general.listeners.SortClickListener;
import app.pool.general.listeners.ToMapIconClickListener;
import app.pool.general.listeners.UserLocationCallback;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.settings.SharedPrefs;
import app.shipment.model.Campaign;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.Organization;
import app.shipment.model.Shipment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.ClusterManager;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The general (public) pool: the open orders and batches on a map and in a list, filtered by
 * organisation and challenge, and taken into the agent's own pool. Built like MyPoolFragment; the
 * listeners in app.pool.general.listeners do the work and reach back into the fields below.
 */
public final class GeneralPoolFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Read by the listeners where the Kotlin original read its companion object. They hold no
     * instance; every shared value is in the statics below.
     */
    public static final GeneralPoolFragment placeholder = null;
    public static final GeneralPoolFragment Companion = null;

    /**
     * True while a requested pool must be drawn even if it holds no new order (first load, filter
     * applied or cleared). GeneralPoolStateObserver sets it back to false once a pool is drawn, so
     * the minute-by-minute polls redraw only when new orders arrive.
     */
    public static boolean isPolling;

    /**
     * The organisations and active challenges offered as filters. They outlive the fragment, and
     * My Pool's filter dialog reads them too.
     */
    public static List<Organization> sourceFilters = new ArrayList<>();
    public static List<Campaign> challengeFilters = new ArrayList<>();

    public GoogleMap googleMap;
    public ClusterManager<MapMarker> clusterManager;
    /**
     * The markers of the orders and batches in the pool. They reach the map through the cluster
     * manager in onZoomChanged.
     */
    public final ArrayList<MapMarker> markerItems = new ArrayList<>();
    /**
     * Orders by shipment id and batches by batch reference number.
     */
    public final HashMap<String, Shipment> generalPools = new HashMap<>();
    public final GeneralPoolAdapter orderAdapter = new GeneralPoolAdapter();
    public final SourceListAdapter poolFilterAdapter = new SourceListAdapter();
    public final ChallengeAdapter challengeFilterAdapter = new ChallengeAdapter();
    public RecyclerView orderDetailsRecyclerview;
    public View whiteBackground;
    public View rootView;
    /**
     * The map's view.
     */
    public View fragmentView;
    public LatLng currentLatLng;
    public Location lastLocation;

    private GeneralPoolViewModel generalPoolVM;
    /**
     * True while an organisation or challenge filter is applied.
     */
    private final MutableLiveData<Boolean> filterState = new MutableLiveData<>();
    private FusedLocationProviderClient fusedLocationClient;
    private float lastZoom = -1f;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Reloads the pool and schedules itself again one minute later
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            requestPools();
            handler.postDelayed(this, 60000L);
        }
    };

    // The order details in the bottom sheet get the detail toolbar; hiding the sheet brings the
    // pool toolbars back.
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                activity.findViewById(R.id.search_view_id).setVisibility(View.GONE);
                activity.findViewById(R.id.my_toolbar).setVisibility(View.GONE);
                activity.findViewById(R.id.toolbar_detail).setVisibility(View.VISIBLE);
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                restoreToolbars();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_general_pool, container, false);

        // Scoped to this fragment. The order details presenter of the bottom sheet observes its own,
        // activity-scoped one; a SingleLiveEvent hands each result to one observer only.
        generalPoolVM = new ViewModelProvider(this,
                new GeneralPoolViewModelFactory(new AgentService(ZalsavioApiClient.getInstance())))
                .get(GeneralPoolViewModel.class);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());

        setPeekHeightDp(195.0f);
        requireActivity().findViewById(R.id.back_button_detail).setOnClickListener(new ListClickListener(this));
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);

        // The map arrives later in onMapReady, so googleMap stays null until then.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_frag_generalPool);
        Intrinsics.checkNotNull(mapFragment);
        mapFragment.getMapAsync(this);
        fragmentView = mapFragment.getView();

        orderDetailsRecyclerview = rootView.findViewById(R.id.orderDetailsRecyclerviewGeneralPool);
        whiteBackground = rootView.findViewById(R.id.whiteBackground);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = requireActivity();
        filterState.setValue(getSharedPrefs().getPublicPoolFilterEnabled());

        orderAdapter.generalPoolViewModel = generalPoolVM;
        // The view button opens the order in MainActivity's bottom sheet, as a tap on a My Pool
        // order does. A batch has no single order to show; it is taken whole with the action
        // button.
        orderAdapter.onViewClick = shipment -> {
            if (shipment.shipmentType == null || !shipment.shipmentType.contains("batch")) {
                OrderDetailsPresenter presenter = MainActivity.bottomSheetHelper;
                Intrinsics.checkNotNull(presenter);
                presenter.bindPool(shipment);
                if (lastLocation != null) {
                    presenter.onLocationChanged(lastLocation);
                }
                MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            return Unit.INSTANCE;
        };
        showListView();

        activity.findViewById(R.id.toListIcon).setOnClickListener(new OrderListClickListener(this));
        activity.findViewById(R.id.toMapIcon).setOnClickListener(new ToMapIconClickListener(this));
        // filter_img opens the filter dialog when there is something to filter; filter_clicked,
        // shown while a filter is applied, always opens it.
        activity.findViewById(R.id.filter_img).setOnClickListener(new SortClickListener(this));
        activity.findViewById(R.id.filter_clicked).setOnClickListener(new RefreshClickListener(this));

        generalPoolVM.state.observe(getViewLifecycleOwner(), new GeneralPoolStateObserver(this));

        // The active challenges come from the gamification host and fill challengeFilters.
        ProfileViewModel challengesVM = new ViewModelProvider(this,
                new ProfileViewModelFactory(new AccountRepository(ZalsavioApiClient.getInstance())))
                .get(ProfileViewModel.class);
        challengesVM.state.observe(getViewLifecycleOwner(), new PoolStateObserver(this));
        challengesVM.profileCase.getActiveChallenges();

        // The organisations fill sourceFilters.
        generalPoolVM.useCase.getAllOrganizations();
        isPolling = true;
        requestPools();
        handler.postDelayed(pollRunnable, 60000L);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(pollRunnable);
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
        }
        if (MyPoolFragment.loadingDialog != null) {
            MyPoolFragment.loadingDialog.dismiss();
            MyPoolFragment.loadingDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Nothing is cached here. The pool is requested when the view is created and then polled.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        clusterManager = new ClusterManager<>(requireContext(), map);
        clusterManager.setRenderer(new ClusterMarkerRenderer<>(requireContext(), map, clusterManager));
        clusterManager.setOnClusterItemClickListener(new MarkerClickListener(this));
        map.setOnMarkerClickListener(clusterManager);
        map.setOnCameraIdleListener(new MapReadyListener(this));
        map.setOnMapClickListener(new MapClickListener(this));

        // The camera goes to the agent, or back to where it was when the pool was last shown.
        fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), new UserLocationCallback(this));
        // Orders that arrived before the map are drawn now.
        onZoomChanged(map.getCameraPosition().zoom, true);
    }

    /**
     * Requests the public pool with the organisations and challenges selected in the filter
     * dialog. The observer then loads the public batches and the size of the agent's own pool.
     */
    public final void requestPools() {
        SharedPrefs prefs = getSharedPrefs();
        // The observer reads the filter state back from the preferences.
        prefs.setPublicPoolFilterEnabled(Intrinsics.areEqual(filterState.getValue(), Boolean.TRUE));
        ChallengeFilter poolRequest = new ChallengeFilter();
        poolRequest.setAgentId(String.valueOf(prefs.getUserId()));
        poolRequest.setOrganizationId(SourceListAdapter.selectedSources);
        poolRequest.setChallenges(ChallengeAdapter.selectedIds);
        poolRequest.setShowActiveOnly(1);
        generalPoolVM.useCase.getPublicPool(poolRequest);
    }

    /**
     * Wipes the drawn markers. The next onZoomChanged draws markerItems again.
     */
    public final void refreshMap() {
        GoogleMap map = googleMap;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        map.clear();
    }

    /**
     * Forgets the pool, so the next response is drawn in full.
     */
    public final void clearData() {
        generalPools.clear();
        markerItems.clear();
        if (clusterManager != null) {
            clusterManager.clearItems();
        }
        orderAdapter.clearItems();
    }

    /**
     * Draws markerItems again when the zoom changed or when redraw is true; a camera move at the
     * same zoom keeps the drawn markers.
     */
    public final void onZoomChanged(float zoom, boolean redraw) {
        ClusterManager<MapMarker> manager = clusterManager;
        if (manager != null && (redraw || zoom != lastZoom)) {
            lastZoom = zoom;
            manager.clearItems();
            manager.addItems(markerItems);
            manager.cluster();
        }
    }

    public final void hideBottomSheet() {
        // bottomSheetBehavior must already be set on MainActivity, or this throws.
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The filter dialog: the organisations and challenges, each list led by "All". It is kept in
     * MyPoolFragment.loadingDialog, which its back, done and clear listeners dismiss.
     */
    public final void showSortDialog() {
        Dialog dialog = new Dialog(requireContext(), R.style.SheetDialog);
        MyPoolFragment.loadingDialog = dialog;
        dialog.setContentView(R.layout.dialog_sort);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView sourceRV = dialog.findViewById(R.id.sourceRV);
        RecyclerView challengeRV = dialog.findViewById(R.id.challengeRV);
        dialog.findViewById(R.id.options_menu_toolbar_detail).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.action_bar_title)).setText(R.string.filter);
        dialog.findViewById(R.id.partner_title).setOnClickListener(new OrderListVisibilityListener(sourceRV));
        dialog.findViewById(R.id.challenge_title).setOnClickListener(new OrderDetailsVisibilityListener(challengeRV));

        // Each entry shows as selected when its id is among the selected ones; "All" when none is.
        ArrayList<Organization> sources = new ArrayList<>();
        for (Organization organization : sourceFilters) {
            organization.setIsSelected(SourceListAdapter.selectedSources.contains(String.valueOf(organization.getOrganizationId())));
            sources.add(organization);
        }
        Organization allSources = new Organization();
        allSources.setNameEn("All");
        allSources.setNameAr("الجميع");
        allSources.setIsActive(1);
        allSources.setIsDeleted(0);
        allSources.setIsSelected(SourceListAdapter.selectedSources.isEmpty());
        sources.add(0, allSources);
        poolFilterAdapter.setItems(sources, Intrinsics.areEqual(filterState.getValue(), Boolean.TRUE));
        sourceRV.setAdapter(poolFilterAdapter);
        sourceRV.setLayoutManager(new LinearLayoutManager(sourceRV.getContext(), LinearLayoutManager.HORIZONTAL, false));

        ArrayList<Campaign> challenges = new ArrayList<>();
        for (Campaign campaign : challengeFilters) {
            campaign.setSelected(ChallengeAdapter.selectedIds.contains(String.valueOf(campaign.getCode())));
            challenges.add(campaign);
        }
        Campaign allChallenges = new Campaign();
        allChallenges.setNameEn("All");
        allChallenges.setNameAr("الجميع");
        allChallenges.setSelected(ChallengeAdapter.selectedIds.isEmpty());
        challenges.add(0, allChallenges);
        challengeFilterAdapter.setItems(challenges, Intrinsics.areEqual(filterState.getValue(), Boolean.TRUE));
        challengeRV.setAdapter(challengeFilterAdapter);
        challengeRV.setLayoutManager(new LinearLayoutManager(challengeRV.getContext(), LinearLayoutManager.HORIZONTAL, false));

        dialog.findViewById(R.id.back_button_detail).setOnClickListener(new FilterClickListener(this));
        dialog.findViewById(R.id.done_btn).setOnClickListener(new FilterClearClickListener(this));
        dialog.findViewById(R.id.clear_filter).setOnClickListener(new FilterResetClickListener(this));
        dialog.show();
    }

    /**
     * Back to the map: the list over it is closed and the list icon comes back.
     */
    public final void showListView() {
        Activity activity = requireActivity();
        whiteBackground.setVisibility(View.GONE);
        activity.findViewById(R.id.searchCL).setVisibility(View.VISIBLE);
        setListVisible(false);
        activity.findViewById(R.id.toMapIcon).setVisibility(View.GONE);
        activity.findViewById(R.id.toListIcon).setVisibility(View.VISIBLE);
        orderDetailsRecyclerview.setAdapter(orderAdapter);
        orderDetailsRecyclerview.setLayoutManager(new LinearLayoutManager(orderDetailsRecyclerview.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public final void restoreToolbars() {
        Activity activity = requireActivity();
        activity.findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.toolbar_detail).setVisibility(View.GONE);
        activity.findViewById(R.id.search_view_id).setVisibility(View.VISIBLE);
    }

    /**
     * Dp becomes pixels by screen density, for example 100 dp at density 2.0 gives 200 px. The
     * sheet is hidden after the peek height is set.
     */
    public final void setPeekHeightDp(float peekHeightDp) {
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        bottomSheetBehavior.setPeekHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, peekHeightDp, getResources().getDisplayMetrics()));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public final void setListVisible(boolean visible) {
        orderDetailsRecyclerview.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final MutableLiveData<Boolean> getFilterState() {
        return filterState;
    }

    public final GeneralPoolViewModel getGeneralPoolVM() {
        return generalPoolVM;
    }

    public final SharedPrefs getSharedPrefs() {
        return getInstance();
    }

    public final HashMap<String, Shipment> getGeneralPools() {
        return generalPools;
    }

    public final LatLng getCurrentLatLng() {
        return currentLatLng;
    }

    /**
     * A random offset of at most 1/4000 of a degree, positive or negative, so that orders at one
     * address get markers of their own.
     */
    public final double getRandomOffset() {
        double value = Math.random() / 4000;
        return ((int) (value * 400000)) % 2 == 0 ? value : -value;
    }
}
