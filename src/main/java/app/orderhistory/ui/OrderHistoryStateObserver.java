/*
 * Turns each order-history Result into screen changes on OrderHistoryFragment: a spinner while
 * loading, an error message on failure, and on success either the shipment list or an empty-state
 * text. A successful response is read as a series of pages. Shipments from pages with a positive
 * count are gathered, sorted newest first by ShipmentComparator and placed in a fresh
 * OrderHistoryAdapter. This code writes the fragment's recyclerView, noNotificationsTV,
 * shipmentList and adapter fields, so the fragment must have set its views before any Success
 * arrives.
 */
package app.orderhistory.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import api.response.OrderHistoryResponseBase;
import api.response.Result;

import app.orderhistory.adapter.OrderHistoryAdapter;
import app.orderhistory.model.OrderHistoryResponse;
import app.shipment.model.Shipment;
import app.util.AppUtils;

import com.solsato.zalsavio.plus.features.order.history.fragment.OrderHistoryFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OrderHistoryStateObserver implements Observer {
    /**
     * The fragment whose views and list this observer updates.
     */
    public final OrderHistoryFragment fragment;

    public OrderHistoryStateObserver(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderHistoryFragment fragment = this.fragment;
        Result result = (Result) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        // Result types other than Loading, Success and Error are ignored.
        if (result instanceof Result.Loading) {
            fragment.showLoading();
        } else if (result instanceof Result.Success) {
            fragment.hideLoading();
            OrderHistoryResponseBase response = (OrderHistoryResponseBase) ((Result.Success) result).value;
            // Any other response subtype, or data that AppUtils.isSuccessful rejects, only hides
            // the spinner and leaves the screen as it was.
            if (response instanceof OrderHistoryResponseBase.OrderHistoryResponse) {
                OrderHistoryResponseBase.OrderHistoryResponse orderHistory = (OrderHistoryResponseBase.OrderHistoryResponse) response;
                if (AppUtils.isSuccessful(orderHistory.data)) {
                    Iterable iterable = orderHistory.data.getResponse();
                    // A null page list changes nothing.
                    if (iterable != null) {
                        int i = 0;
                        // Shipments of every page are collected, so when there are several pages
                        // the list shows all of them.
                        List<Shipment> collected = new ArrayList<>();
                        for (Object item : iterable) {
                            int next = i + 1;
                            // index overflow guard of the indexed iteration
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            OrderHistoryResponse page = (OrderHistoryResponse) item;
                            Integer count = page.getCount();
                            // A page with a null count throws here.
                            Intrinsics.checkNotNull(count);
                            // For example, page counts 0 then 5 first show the empty text and then
                            // a list of 5. Counts 5 then 0 keep the list of 5, because the zero
                            // page is skipped once shipments exist.
                            if (count.intValue() > 0) {
                                TextView noNotificationsTV = fragment.noNotificationsTV;
                                if (noNotificationsTV == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("noNotificationsTV");
                                    throw null;
                                }
                                noNotificationsTV.setVisibility(View.GONE);
                                RecyclerView recyclerView = fragment.recyclerView;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.VISIBLE);
                                List list = page.getList();
                                // A positive count with a null list throws here.
                                Intrinsics.checkNotNull(list);
                                collected.addAll(list);
                                // The whole collection is re-sorted and stored after each page, so
                                // after the loop shipmentList holds every page's shipments, newest
                                // first.
                                fragment.shipmentList = CollectionsKt.sortedWith(collected, new ShipmentComparator<>());
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                List<Shipment> shipmentList = fragment.shipmentList;
                                ExpandSheetAndSelect expandSheetAndSelect = ExpandSheetAndSelect.INSTANCE;
                                // A new adapter is built and attached for each non-empty page, and
                                // the last one built holds every collected shipment. Tapping a row
                                // runs ExpandSheetAndSelect.
                                OrderHistoryAdapter orderHistoryAdapter = fragment.adapter =
                                        new OrderHistoryAdapter(context, shipmentList, expandSheetAndSelect);
                                RecyclerView recyclerView2 = fragment.recyclerView;
                                if (recyclerView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView2.setAdapter(orderHistoryAdapter);
                                RecyclerView.Adapter adapter = fragment.adapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                adapter.notifyDataSetChanged();
                            } else if (collected.isEmpty()) {
                                // A count of zero or below, with no shipments from earlier pages,
                                // hides the list and shows the empty-state text.
                                RecyclerView recyclerView = fragment.recyclerView;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.GONE);
                                TextView noNotificationsTV = fragment.noNotificationsTV;
                                if (noNotificationsTV == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("noNotificationsTV");
                                    throw null;
                                }
                                noNotificationsTV.setVisibility(View.VISIBLE);
                            }
                            // The index feeds only the overflow guard and plays no other part.
                            i = next;
                        }
                    }
                }
            }
        } else if (result instanceof Result.Error) {
            fragment.hideLoading();
            // Errors hide the spinner and hand the exception to the fragment to display.
            fragment.showError(((Result.Error) result).exception);
        }
    }
}
