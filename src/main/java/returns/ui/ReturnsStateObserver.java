/*
 * Drives ReturnsFragment's screen from each returns state it observes. Loading shows the spinner.
 * Error hides the spinner and shows an error dialog. Success walks each ShipmentCountResponse in
 * the ReturnsResponse data. For an entry with a positive count, it hides the empty message, sorts
 * the shipments newest first and installs a new ReturnsAdapter that uses ExpandSheetAction as its
 * row action; for a count of zero or less, it shows the empty message instead. The fragment's
 * views must be initialised before the first state arrives.
 */
package returns.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import api.response.Result;
import api.response.ReturnsResult;
import app.returns.adapter.ReturnsAdapter;
import returns.model.ShipmentCountResponse;
import app.util.AppUtils;

import com.solsato.zalsavio.plus.features.returns.fragemnts.ReturnsFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReturnsStateObserver implements Observer {
    public final ReturnsFragment fragment;

    public ReturnsStateObserver(ReturnsFragment returnsFragment) {
        this.fragment = returnsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ReturnsFragment fragment = this.fragment;
        Result result = (Result) obj;
        int i2 = ReturnsFragment.initialIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        // Any other Result subtype is ignored and the screen stays as it is.
        if (result instanceof Result.Loading) {
            fragment.showLoading();
        } else if (result instanceof Result.Success) {
            fragment.hideLoading();
            // A Success value other than ReturnsResponse, or data that AppUtils.hasValue rejects,
            // hides the spinner and leaves the list unchanged.
            ReturnsResult returnsResult = (ReturnsResult) ((Result.Success) result).value;
            if (returnsResult instanceof ReturnsResult.ReturnsResponse) {
                ReturnsResult.ReturnsResponse returnsResponse = (ReturnsResult.ReturnsResponse) returnsResult;
                if (AppUtils.hasValue(returnsResponse.data)) {
                    Iterable iterable = returnsResponse.data.getResponse();
                    // A null response list means there are no entries, so neither view changes
                    // visibility.
                    if (iterable != null) {
                        int index = 0;
                        for (Object item : iterable) {
                            int nextIndex = index + 1;
                            // index goes negative only after more than Integer.MAX_VALUE entries,
                            // and then the loop stops with an overflow error; index is not used
                            // otherwise.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ShipmentCountResponse response = (ShipmentCountResponse) item;
                            Integer count = response.getCount();
                            // Each entry must carry a count; a missing count throws a
                            // NullPointerException here.
                            Intrinsics.checkNotNull(count);
                            // Each entry overwrites the visibility set by the one before, so the
                            // last entry decides what shows. Example: counts 3 then 0 first show
                            // the list, then hide it and show the empty message.
                            if (count.intValue() > 0) {
                                TextView textView = fragment.noNotificationsTV;
                                if (textView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("noNotificationsTV");
                                    throw null;
                                }
                                textView.setVisibility(View.GONE);
                                RecyclerView recyclerView = fragment.recyclerView;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.VISIBLE);
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                List list = response.getList();
                                Intrinsics.checkNotNull(list);
                                // sortedWith returns a new sorted list, so the response's own list
                                // keeps its order.
                                List sortedList = CollectionsKt.sortedWith(list, new DescendingIdComparator<>());
                                ExpandSheetAction action = ExpandSheetAction.INSTANCE;
                                // The new adapter is also stored on the fragment, replacing any
                                // earlier one, so each positive entry rebuilds the list from
                                // scratch.
                                ReturnsAdapter returnsAdapter = fragment.adapter = new ReturnsAdapter(context, sortedList, action);
                                RecyclerView recyclerView2 = fragment.recyclerView;
                                if (recyclerView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView2.setAdapter(returnsAdapter);
                                ReturnsAdapter returnsAdapter2 = fragment.adapter;
                                if (returnsAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                returnsAdapter2.notifyDataSetChanged();
                            } else {
                                RecyclerView recyclerView3 = fragment.recyclerView;
                                if (recyclerView3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView3.setVisibility(View.GONE);
                                TextView textView2 = fragment.noNotificationsTV;
                                if (textView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("noNotificationsTV");
                                    throw null;
                                }
                                textView2.setVisibility(View.VISIBLE);
                            }
                            index = nextIndex;
                        }
                    }
                }
            }
        } else if (result instanceof Result.Error) {
            // As on success, the spinner started by Loading is hidden before anything else is
            // shown.
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) result).exception);
        }
    }
}
