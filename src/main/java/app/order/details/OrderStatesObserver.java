/*
 * Feeds the agent's custody items into a ViewOrderDetailsFragment from a stream of Result values.
 * Loading shows the spinner, and Error hides it and shows the error dialog. A Success carrying a
 * successful GetAgentCustody walks the responses in their order and passes each non-empty item
 * list to setOrderItemList. Any other success value only hides the spinner.
 */
package app.order.details;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.CustodyAction;
import api.response.Result;
import custody.model.CustodyItem;
import custody.model.CustodyResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import app.util.AppUtils;

public final class OrderStatesObserver implements Observer {
   public final ViewOrderDetailsFragment fragment;

   public OrderStatesObserver(ViewOrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      ViewOrderDetailsFragment fragment = this.fragment;
      Result states = (Result)value;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullExpressionValue(states, "states");
      if (states instanceof Result.Loading) {
         fragment.showLoading();
      } else if (states instanceof Result.Success) {
         fragment.hideLoading();
         Object action = ((Result.Success)states).value;
         if (action instanceof CustodyAction.GetAgentCustody) {
            CustodyAction.GetAgentCustody custody = (CustodyAction.GetAgentCustody)action;
            if (AppUtils.isSuccessful(custody.data)) {
               // A null response collection skips the loop, and the fragment keeps the items it
               // already had.
               Iterable items = custody.data.getResponse();
               if (items != null) {
                  // The index only feeds the overflow guard; it never selects an item.
                  int index = 0;
                  for (Object item : items) {
                     int nextIndex = index + 1;
                     if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                     }
                     CustodyResponse response = (CustodyResponse)item;
                     Collection collection = response.getList();
                     // Every response must carry a list. A null list fails this check and stops
                     // the loop, keeping any list set from earlier responses.
                     Intrinsics.checkNotNull(collection);
                     // The last response with a non-empty list wins
                     if (!collection.isEmpty()) {
                        List<CustodyItem> list = response.getList();
                        Intrinsics.checkNotNull(list);
                        fragment.setOrderItemList(list);
                     }
                     index = nextIndex;
                  }
               }
            }
         }
      } else if (states instanceof Result.Error) {
         fragment.hideLoading();
         fragment.showErrorDialog(((Result.Error)states).exception);
      }

   }
}
