/*
 * Reacts to each emitted Result of a custody request on the scan-items screen. Loading shows the
 * fragment's progress indicator, Error hides it and opens an error dialog, and Success hides it
 * and, for a successful agent-custody response, passes each non-empty custody list to the
 * fragment. The observer holds only the fragment it updates and keeps no state of its own.
 */
package app.scan.items.listeners;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

import app.util.AppUtils;
import custody.model.CustodyItem;
import custody.model.CustodyResponse;
import api.response.CustodyAction;
import api.response.Result;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ChecklistStateObserver implements Observer {
    public final ScanItemsFragment fragment;

    @Override
    public void onChanged(Object obj) {
        ScanItemsFragment scanItemsFragment = this.fragment;
        Result result = (Result) obj;
        int i2 = ScanItemsFragment.scanCounter;
        // checkNotNullParameter throws a NullPointerException when the fragment is null, so a null
        // fragment fails on the first emission rather than later.
        Intrinsics.checkNotNullParameter(scanItemsFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        if (result instanceof Result.Loading) {
            scanItemsFragment.showLoading();
        } else if (result instanceof Result.Success) {
            scanItemsFragment.hideLoading();
            CustodyAction custodyAction = (CustodyAction) ((Result.Success) result).value;
            if (custodyAction instanceof CustodyAction.GetAgentCustody) {
                CustodyAction.GetAgentCustody getAgentCustody = (CustodyAction.GetAgentCustody) custodyAction;
                // Only a payload that AppUtils.isSuccessful accepts is read; an unsuccessful one
                // is dropped without any message, unlike Result.Error.
                if (AppUtils.isSuccessful(getAgentCustody.data)) {
                    Iterable responses = getAgentCustody.data.getResponse();
                    if (responses != null) {
                        int i3 = 0;
                        // i3 counts iterations only to detect index overflow. Every response with
                        // a non-empty list calls setAgentCustody, so two non-empty responses give
                        // two calls and the second one is applied last.
                        for (Object next : responses) {
                            int i4 = i3 + 1;
                            if (i3 >= 0) {
                                CustodyResponse custodyResponse = (CustodyResponse) next;
                                Collection<CustodyItem> list = custodyResponse.getList();
                                // A response whose list is null throws here instead of being
                                // skipped.
                                Intrinsics.checkNotNull(list);
                                if (!list.isEmpty()) {
                                    List<CustodyItem> list2 = custodyResponse.getList();
                                    Intrinsics.checkNotNull(list2);
                                    scanItemsFragment.setAgentCustody(list2);
                                }
                                i3 = i4;
                            } else {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                    }
                }
            }
        } else if (result instanceof Result.Error) {
            scanItemsFragment.hideLoading();
            scanItemsFragment.showErrorDialog(((Result.Error) result).exception);
        }
    }

    /**
     * The fragment must be non-null, because onChanged rejects a null one.
     */
    public ChecklistStateObserver(ScanItemsFragment scanItemsFragment) {
        this.fragment = scanItemsFragment;
    }
}
