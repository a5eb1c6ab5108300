/*
 * Reacts to each Result emitted by a LiveData. Loading shows the fragment's loader. Error hides it
 * and opens the error dialog. Success hides it and, for a PoolResponse only, appends the returned
 * shipments to the static ChatLimitHolder.filteredUserList and then tells
 * ChatLimitHolder.searchAdapter to redraw. Both holder fields must be assigned before a Success
 * with shipments arrives, and the cash tab listener reads the same list.
 */
package app.chat.limit;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;

import api.response.BaseFragment;
import api.response.Result;
import api.response.ShipmentResponse;

import app.util.AppUtils;
import app.shipment.model.ApiResponse;
import app.shipment.model.Shipment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CashStatesObserver implements Observer {
    public final WalletFragment fragment;

    @Override
    public void onChanged(Object obj) {
        BaseFragment fragment = this.fragment;
        Result state = (Result) obj;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(state, "states");
        if (state instanceof Result.Loading) {
            fragment.showLoading();
            return;
        }

        if (state instanceof Result.Success) {
            fragment.hideLoading();
            // Any other ShipmentResponse kind falls through to the return with only the loader
            // hidden.
            ShipmentResponse response = (ShipmentResponse) ((Result.Success) state).value;
            if (response instanceof ShipmentResponse.PoolResponse) {
                ApiResponse<Shipment> data = ((ShipmentResponse.PoolResponse) response).data;

                if (AppUtils.isValidResponse(data)) {
                    List<Shipment> listReponse = data.getResponse();
                    // A valid response whose list is null throws here, so the loop never iterates
                    // a null list.
                    Intrinsics.checkNotNull(listReponse);
                    // Items are appended without clearing first: two Success emissions with 3
                    // shipments each leave 6 entries. An empty list skips the loop, so a null
                    // filteredUserList throws only when at least one shipment arrives.
                    for (Shipment shipment : listReponse) {

                        ArrayList<Shipment> arrayList = ChatLimitHolder.filteredUserList;
                        if (arrayList != null) {
                            arrayList.add(shipment);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cashDate");
                            throw null;
                        }
                    }
                    RecyclerView.Adapter<?> adapter = ChatLimitHolder.searchAdapter;
                    if (adapter != null) {
                        // notifyDataSetChanged redraws every row, because the appended range is
                        // not reported on its own.
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cashAdapter");
                        throw null;
                    }
                }
            }
            return;
        }

        if (state instanceof Result.Error) {
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) state).exception);
        }
    }

    public CashStatesObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
