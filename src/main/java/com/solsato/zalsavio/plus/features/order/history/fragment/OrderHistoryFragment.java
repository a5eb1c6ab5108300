/*
 * Shows, in a vertical list, the shipments from the view model's first-page request. onCreateView
 * hides MainActivity's shared bottom sheet, points the activity's detail back button at the shared
 * collapse listener, and starts the request. onViewCreated then attaches an
 * OrderHistoryStateObserver, which receives this fragment, to the view model's state.
 */
package com.solsato.zalsavio.plus.features.order.history.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import api.response.BaseFragment;
import app.core.ZalsavioApiClient;
import app.orderhistory.adapter.OrderHistoryAdapter;
import app.orderhistory.model.OrderHistoryViewModel;
import app.orderhistory.model.OrderHistoryViewModelFactory;
import app.orderhistory.ui.CollapseSheetListener;
import app.orderhistory.ui.OrderHistoryStateObserver;
import app.profile.ProfileViewModel;
import app.shipment.model.Shipment;

import java.util.ArrayList;
import java.util.List;

/**
 * Order history screen (drawer order_history_menu): the first page of the agent's shipments,
 * newest first. OrderHistoryStateObserver fills the list or shows the empty text; a row's details
 * button opens the order details screen.
 */
public final class OrderHistoryFragment extends BaseFragment {

    public TextView noNotificationsTV;
    public RecyclerView recyclerView;
    public OrderHistoryAdapter adapter;
    /**
     * Starts empty rather than null.
     */
    public List<Shipment> shipmentList = new ArrayList<>();
    public OrderHistoryViewModel orderHistoryVM;

    public final OrderHistoryViewModelFactory viewModelFactory =
            new OrderHistoryViewModelFactory(new ProfileViewModel(ZalsavioApiClient.getInstance()));

    @Override
    public boolean isBackButtonShown() {
        return false;
    }

    @Override
    public boolean isCashOutScreen() {
        return true;
    }

    /**
     * Does nothing here; the page is requested from onCreateView instead.
     */
    @Override
    public void loadData() {
    }

    /**
     * Exposes BaseFragment's error dialog to code outside this class that holds the fragment.
     */
    public final void showError(Throwable e) {
        showErrorDialog(e);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_history, container, false);
        // The shared order sheet of MainActivity is hidden while the history is shown.
        if (MainActivity.bottomSheetBehavior != null) {
            // The static sheet behaviour is null-checked because it may not have been set. A peek
            // height of 0 means that even a collapsed sheet shows nothing.
            MainActivity.bottomSheetBehavior.setPeekHeight(0);
            MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        recyclerView = v.findViewById(R.id.recyclerview_order_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        noNotificationsTV = v.findViewById(R.id.no_order_history_text);
        title = getString(R.string.order_history);
        // The back button lives in the activity's layout, not this fragment's, so it is looked up
        // there and may be absent.
        ImageView backButton = requireActivity().findViewById(R.id.back_button_detail);
        if (backButton != null) {
            backButton.setOnClickListener(CollapseSheetListener.INSTANCE);
        }
        orderHistoryVM = ViewModelProviders.of(this, viewModelFactory).get(OrderHistoryViewModel.class);
        orderHistoryVM.orderHistoryCase.getUserShipmentsPage();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and a new one is added for each new view.
        orderHistoryVM.state.observe(getViewLifecycleOwner(), new OrderHistoryStateObserver(this));
    }
}
