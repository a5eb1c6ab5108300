/*
 * Observer that turns custody Result states into fragment UI. Loading shows the spinner, and Error
 * hides it and shows an error dialog. A Success carrying GetAgentCustody with valid data walks
 * each CustodyResponse: a positive count installs a new adapter over that response's list sorted
 * by createdAt in reverse string order, and a zero count hides the list and shows the empty view.
 * With several responses, the last one processed decides what stays visible.
 */
package custody.observer;

import android.view.View;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.custody.fragment.CustodyFragment;

import custody.adapter.CustodyAdapter;
import custody.model.CustodyResponse;

import api.response.CustodyAction;
import api.response.Result;

import app.util.AppUtils;

import kotlin.collections.CollectionsKt;

public final class CustodyStateObserver implements Observer<Result<CustodyAction>> {
    public final CustodyFragment fragment;

    public CustodyStateObserver(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Result<CustodyAction> states) {
        if (states instanceof Result.Loading) {
            fragment.showLoading();
        } else if (states instanceof Result.Success) {
            fragment.hideLoading();
            CustodyAction value = (CustodyAction) ((Result.Success) states).value;
            if (value instanceof CustodyAction.GetAgentCustody) {
                CustodyAction.GetAgentCustody getAgentCustody = (CustodyAction.GetAgentCustody) value;
                // When AppUtils.isValid rejects the data, nothing changes, and the previous list
                // or empty view stays as it was.
                if (AppUtils.isValid(getAgentCustody.data)) {
                    Iterable responses = getAgentCustody.data.getResponse();
                    if (responses != null) {
                        for (Object response : responses) {
                            CustodyResponse item = (CustodyResponse) response;
                            // intValue() unboxes the count, so a response without a count throws
                            // NullPointerException here; a count of 0 or less takes the empty
                            // branch.
                            if (item.getCount().intValue() > 0) {
                                fragment.noCustody.setVisibility(View.GONE);
                                fragment.recyclerView.setVisibility(View.VISIBLE);
                                // A fresh adapter is built on every success. sortedWith returns a
                                // new list, so the adapter does not share the response's list.
                                fragment.adapter = new CustodyAdapter(
                                        fragment.requireContext(),
                                        CollectionsKt.sortedWith(item.getList(), new CreatedAtComparator<>())
                                );
                                fragment.recyclerView.setAdapter(fragment.adapter);
                                fragment.adapter.notifyDataSetChanged();
                            } else {
                                fragment.recyclerView.setVisibility(View.GONE);
                                fragment.noCustody.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } else if (states instanceof Result.Error) {
            // The loading indicator is hidden before the error dialog, so the spinner does not
            // stay on behind it.
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) states).exception);
        }
    }
}
