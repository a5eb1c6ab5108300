/*
 * Switches the shared wallet list to the cash view. It makes ChatLimitHolder.retryButton the
 * visible indicator, chooses between the empty-list message and the RecyclerView from the current
 * contents of filteredUserList, records tab 3 on the fragment and puts searchAdapter into the
 * RecyclerView. Every view, list and adapter comes from static ChatLimitHolder fields that must be
 * set before any click. A null one throws UninitializedPropertyAccessException at its step, and
 * the visibility changes made before that step stay applied.
 */
package app.chat.limit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;

import app.shipment.model.Shipment;
import app.wallet.list.WalletPoolAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CashTabClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    @Override
    public final void onClick(View view) {
        final WalletFragment fragment = this.fragment;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View vCommitionline = ChatLimitHolder.sendButton;
        if (vCommitionline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commitionLine");
            throw null;
        }
        // The hidden indicators are INVISIBLE, so they still take up their
        // space.
        vCommitionline.setVisibility(View.INVISIBLE);
        View vLimitline = ChatLimitHolder.attachButton;
        if (vLimitline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitLine");
            throw null;
        }
        vLimitline.setVisibility(View.INVISIBLE);
        View vCashline = ChatLimitHolder.retryButton;
        if (vCashline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cashLine");
            throw null;
        }
        vCashline.setVisibility(View.VISIBLE);
        // The emptiness check runs only at click time. The observers that later append to this
        // list just notify the adapter, so footer and RecyclerView visibility is decided again
        // only on the next click.
        ArrayList<Shipment> arrayList = ChatLimitHolder.filteredUserList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cashDate");
            throw null;
        }
        if (arrayList.isEmpty()) {
            TextView textView = ChatLimitHolder.footerText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyList");
                throw null;
            }
            // The text is set on every click because the commission and limit tabs write their own
            // messages into the same footerText.
            String success = fragment.getString(R.string.no_orders_currently);
            textView.setText(success);
            TextView textView2 = ChatLimitHolder.footerText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyList");
                throw null;
            }
            textView2.setVisibility(View.VISIBLE);
            View topView = ChatLimitHolder.recyclerView;
            if (topView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rececyleView");
                throw null;
            }
            // With zero cash shipments the user sees only the no_orders_currently text, because
            // the list area is hidden.
            topView.setVisibility(View.INVISIBLE);
        } else {
            TextView textView3 = ChatLimitHolder.footerText;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyList");
                throw null;
            }
            textView3.setVisibility(View.INVISIBLE);
            View topView2 = ChatLimitHolder.recyclerView;
            if (topView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rececyleView");
                throw null;
            }
            topView2.setVisibility(View.VISIBLE);
        }
        // Tab 3 is recorded before the adapter swap, so the fragment's tab changes even if an
        // unset recyclerView or searchAdapter throws below.
        fragment.setTab(3);
        RecyclerView recyclerView = ChatLimitHolder.recyclerView;
        if (recyclerView != null) {
            WalletPoolAdapter value = ChatLimitHolder.searchAdapter;
            if (value != null) {
                // Passing false to swapAdapter leaves the current item views in place instead of
                // recycling them all first. All three tab listeners share this one RecyclerView,
                // and each swaps in its own adapter.
                recyclerView.swapAdapter(value, false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cashAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rececyleView");
            throw null;
        }
    }

    public CashTabClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
