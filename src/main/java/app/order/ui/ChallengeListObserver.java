/*
 * Reacts to custody lookup results delivered by a LiveData. A Loading state shows the presenter's
 * progress, and Success or Error hides it. On a GetAgentCustody success whose data passes
 * AppUtils.isValidResponse, it walks each CustodyResponse and stores an item list in the
 * presenter's custodyItems field.
 */
package app.order.ui;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.Observer;

import api.response.CustodyAction;
import api.response.Result;
import custody.model.CustodyItem;
import custody.model.CustodyResponse;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeListObserver implements Observer {
    public final OrderDetailsPresenter fragment;

    public ChallengeListObserver(OrderDetailsPresenter fragmentCur) {
        this.fragment = fragmentCur;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderDetailsPresenter this$0 = this.fragment;
        Result states = (Result) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(states, "states");
        if (states instanceof Result.Loading) {
            this$0.showProgress();
        } else if (states instanceof Result.Success) {
            this$0.hideProgress();
            CustodyAction action = (CustodyAction) ((Result.Success) states).value;
            // Other action kinds inside a Success are ignored. So are responses that fail the
            // validity check or have a null response list.
            if (action instanceof CustodyAction.GetAgentCustody) {
                CustodyAction.GetAgentCustody custody = (CustodyAction.GetAgentCustody) action;
                if (AppUtils.isValidResponse(custody.data)) {
                    Iterable iterable = custody.data.getResponse();
                    if (iterable != null) {
                        // index starts at -1 so the first pass makes it 0. A negative value after
                        // the increment can only come from int overflow, and the loop then throws.
                        int index = -1;
                        for (Object obj2 : iterable) {
                            index++;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            CustodyResponse it = (CustodyResponse) obj2;
                            Collection list = it.getList();
                            // A response whose list is null throws here rather than being skipped.
                            Intrinsics.checkNotNull(list);
                            // The last response with a non-empty list wins
                            if (!list.isEmpty()) {
                                List<CustodyItem> list2 = it.getList();
                                Intrinsics.checkNotNull(list2);
                                Intrinsics.checkNotNullParameter(list2, "<set-?>");
                                // Each non-empty list replaces the one stored before it. If every
                                // list is empty, custodyItems keeps whatever value it had before
                                // this result.
                                this$0.custodyItems = list2;
                            }
                        }
                    }
                }
            }
        } else if (states instanceof Result.Error) {
            this$0.hideProgress();
            Result.Error this_with = (Result.Error) states;
        }
    }
}
