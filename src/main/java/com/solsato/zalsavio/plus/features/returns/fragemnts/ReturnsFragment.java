/*
 * Builds the returns screen. onCreateView inflates the layout, hides MainActivity's shared bottom
 * sheet, gets a NotificationsViewModel from a factory built on the shared API client, refreshes
 * its returns data, and sets up the list and the empty-state text. onViewCreated then observes the
 * view model state through a ReturnsStateObserver, so it depends on onCreateView having already
 * set orderHistoryVM. A sheet callback added in onCreateView swaps the main and detail toolbars,
 * and onDestroyView removes it again.
 */
package com.solsato.zalsavio.plus.features.returns.fragemnts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ZalsavioApiClient;
import shipment.reject.RejectAfterDispatchPresenter;
import api.response.BaseFragment;
import app.returns.adapter.ReturnsAdapter;
import returns.ui.CollapseSheetClickListener;
import returns.ui.ReturnsStateObserver;
import returns.model.NotificationsViewModel;
import returns.model.ReturnsViewModelFactory;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReturnsFragment extends BaseFragment {

    public static final int initialIndex = 0;

    /**
     * Stays null until onCreateView runs, and remains null if the fragment has no context at that
     * point.
     */
    public String title;
    public NotificationsViewModel orderHistoryVM;
    public TextView noNotificationsTV;
    public RecyclerView recyclerView;
    public ReturnsAdapter adapter;
    public View v;
    /**
     * Emptied by both loadData and onDestroyView, so it never outlives a single view instance.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Kept as a field so onDestroyView can remove the same callback object it added to the static
     * sheet behavior.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;

    /**
     * Built once per fragment instance, around a RejectAfterDispatchPresenter on the shared
     * ZalsavioApiClient instance.
     */
    public final ReturnsViewModelFactory viewModelFactory =
            new ReturnsViewModelFactory(new RejectAfterDispatchPresenter(ZalsavioApiClient.getInstance()));

    @Override
    public boolean isBackButtonShown() {
        return true;
    }

    @Override
    public boolean isCashOutScreen() {
        return true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isBatchOrderScreen() {
        return false;
    }

    public final View getRootView() {
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both checks matter: the callback is only set once onCreateView has run, and the sheet
        // behavior is a static field on MainActivity.
        if (sheetCallback != null && MainActivity.bottomSheetBehavior != null) {
            MainActivity.bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
            sheetCallback = null;
        }
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        orderHistoryVM.state.observe(getViewLifecycleOwner(), new ReturnsStateObserver(this));
    }

    @Override
    public void loadData() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_returens, container, false);
        // A peek height of 0 dp converts to 0 pixels at any screen density, so the sheet shows
        // nothing in its collapsed state.
        MainActivity.bottomSheetBehavior.setPeekHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, getResources().getDisplayMetrics()));
        MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // ViewModelProviders scopes the view model to this fragment, so a recreated view reuses
        // the same instance, and the refresh below runs again each time.
        orderHistoryVM = ViewModelProviders.of(this, viewModelFactory).get(NotificationsViewModel.class);
        orderHistoryVM.returnsCase.refresh();

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.recyclerview_view_returns);
        recyclerView.setLayoutManager(layoutManager);

        noNotificationsTV = (TextView) getRootView().findViewById(R.id.noreturnsNow);

        Context context = getContext();
        // Falls back to a null title when no context is attached, instead of throwing.
        title = context == null ? null : context.getString(R.string.returns);

        // The detail toolbar's back button belongs to the activity, not this layout, and gets the
        // one shared CollapseSheetClickListener instance.
        Activity activity = getActivity();
        ((ImageView) activity.findViewById(R.id.back_button_detail)).setOnClickListener(CollapseSheetClickListener.INSTANCE);

        // Swap the main toolbar for the detail toolbar while the sheet is expanded
        sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Log.d("", "bottomsgeet offset   " + slideOffset);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the expanded and collapsed states are handled; dragging, settling and
                // hidden leave the toolbars as they are.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // If the activity or either view is missing, the exception is swallowed
                        // and the toolbars stay unchanged.
                        try {
                            Activity activity = ReturnsFragment.this.getActivity();
                            ((Toolbar) activity.findViewById(R.id.my_toolbar)).setVisibility(View.GONE);
                            ((ConstraintLayout) ReturnsFragment.this.getActivity().findViewById(R.id.toolbar_detail)).setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            // ignored
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        try {
                            Activity activity = ReturnsFragment.this.getActivity();
                            ((Toolbar) activity.findViewById(R.id.my_toolbar)).setVisibility(View.VISIBLE);
                            ((ConstraintLayout) ReturnsFragment.this.getActivity().findViewById(R.id.toolbar_detail)).setVisibility(View.GONE);
                        } catch (Exception e) {
                            // ignored
                        }
                        break;
                }
            }
        };
        // A new callback is added on every onCreateView; onDestroyView's removal keeps it to one
        // per live view.
        MainActivity.bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        return getRootView();
    }

}
