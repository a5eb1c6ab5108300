/*
 * Shows one of two lists in a single RecyclerView, and the two tab titles switch between them.
 * onCreateView wires up the views, the view model and the tab listeners. onViewCreated then clicks
 * the notifications tab, so the screen opens on it. Each list arrives as a Result passed to
 * onStateChanged, which shows or hides the loading indicator, opens an error dialog, or builds a
 * fresh adapter for whichever response type the success carries. updateTabColors marks the chosen
 * tab, and both listeners are handed this fragment itself.
 */
package com.solsato.zalsavio.plus.features.notifications.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import api.response.BaseFragment;
import api.response.NotificationResponse;
import api.response.Result;
import app.core.ZalsavioApiClient;
import app.notification.adapters.DelayedShipmentAdapter;
import app.notification.adapters.NotificationAdapter;
import app.notification.listeners.ShipmentDelayComparator;
import app.notification.listeners.ShowDetailsClickListener;
import app.notification.listeners.ShowRecyclerClickListener;
import app.notification.model.NotificationItem;
import app.notification.model.NotificationList;
import app.notification.model.NotificationsViewModel;
import app.notification.model.NotificationsViewModelFactory;
import app.notification.model.ShipmentDelay;
import app.pages.PageViewModel;
import app.shipment.model.ApiResponse;
import app.util.AppUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications screen (MainActivity's bell) with two tabs: the agent's notifications (tab 1) and
 * the alerts about delayed shipments (tab 2). A delayed shipment opens its order details.
 */
public final class NotificationsFragment extends BaseFragment {

    public View notificationLine;
    public View detailLine;
    public RecyclerView recyclerView;
    public TextView notificationsTab;
    public TextView delayedTab;
    /**
     * Assigned in onCreateView; null until then.
     */
    public NotificationsViewModel notificationsViewModel;

    /**
     * Built when the fragment is constructed, around the shared API client. ViewModelProviders
     * uses it only when no NotificationsViewModel is yet stored for this fragment, so a recreated
     * view reuses the existing model.
     */
    public final NotificationsViewModelFactory viewModelFactory =
            new NotificationsViewModelFactory(new PageViewModel(ZalsavioApiClient.getInstance()));

    public final NotificationsViewModel getNotificationsViewModel() {
        return notificationsViewModel;
    }

    @Override
    public boolean isBackButtonShown() {
        return false;
    }

    @Override
    public boolean isCashOutScreen() {
        return true;
    }

    @Override
    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        notificationsTab = v.findViewById(R.id.notifications_tab);
        delayedTab = v.findViewById(R.id.delayed_shipments_tab);
        notificationLine = v.findViewById(R.id.notifications_tab_line);
        detailLine = v.findViewById(R.id.delayed_shipments_tab_line);
        recyclerView = v.findViewById(R.id.recyclerview_notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        title = getString(R.string.notifications);
        notificationsViewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationsViewModel.class);
        // The listeners are attached before returning because onViewCreated clicks the
        // notifications tab straight after this method returns.
        notificationsTab.setOnClickListener(new ShowRecyclerClickListener(this));
        delayedTab.setOnClickListener(new ShowDetailsClickListener(this));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen opens on the notifications tab.
        notificationsTab.performClick();
    }

    /** Colours the selected tab's title (1 = notifications, 2 = delayed shipments). */
    public final void updateTabColors(int selectedTab) {
        // Example: updateTabColors(2) paints the delayed tab tiffany and the notifications tab in
        // order_label. A value other than 1 or 2 leaves both in order_label.
        int selected = ContextCompat.getColor(requireContext(), R.color.tiffany);
        int other = ContextCompat.getColor(requireContext(), R.color.order_label);
        notificationsTab.setTextColor(selectedTab == 1 ? selected : other);
        delayedTab.setTextColor(selectedTab == 2 ? selected : other);
    }

    /** Shows a state of either tab's request: the notifications page or the delayed shipments. */
    public final void onStateChanged(Result result) {
        // Loading only shows the indicator, while Success and Error both hide it first. A Result
        // of any other kind, or a success whose value is neither response type, leaves the list as
        // it was.
        if (result instanceof Result.Loading) {
            showLoading();
        } else if (result instanceof Result.Success) {
            hideLoading();
            Object value = ((Result.Success) result).value;
            if (value instanceof NotificationResponse.NotificationsResponse) {
                ApiResponse<NotificationList> data = ((NotificationResponse.NotificationsResponse) value).data;
                List<NotificationItem> items = new ArrayList<>();
                // A failed or empty response still yields an empty list. The adapter set below
                // then replaces any earlier rows with none rather than keeping them.
                if (AppUtils.isSuccessful(data) && data.getResponse() != null) {
                    // Pages are flattened in order, and a page with a null list is skipped; pages
                    // holding 3 and 2 items give 5 rows.
                    for (NotificationList page : data.getResponse()) {
                        if (page.getList() != null) {
                            items.addAll(page.getList());
                        }
                    }
                }
                // Newest first.
                List<NotificationItem> sorted = CollectionsKt.sortedWith(items, new ShipmentDelayComparator<>());
                // A new adapter is set on each result, replacing whatever adapter, of either tab,
                // the list held before.
                recyclerView.setAdapter(new NotificationAdapter(requireContext(), sorted));
            } else if (value instanceof NotificationResponse.DelayedShipmentResponse) {
                ApiResponse<ShipmentDelay> data = ((NotificationResponse.DelayedShipmentResponse) value).data;
                List<ShipmentDelay> delayed = new ArrayList<>();
                if (AppUtils.isSuccessful(data) && data.getResponse() != null) {
                    // As for notifications, an unsuccessful or null response shows an empty list.
                    delayed.addAll(data.getResponse());
                }
                recyclerView.setAdapter(new DelayedShipmentAdapter(requireContext(), delayed));
            }
        } else if (result instanceof Result.Error) {
            hideLoading();
            // The dialog receives the Error's exception as is.
            showErrorDialog(((Result.Error) result).exception);
        }
    }
}
