/*
 * Switches the shared wallet list to the limit view. ChatLimitHolder.attachButton is left as the
 * one visible indicator, and messageList decides between the no_carry_limt_now footer message and
 * the RecyclerView. The fragment gets tab 2, and messageAdapter is swapped in. WalletDataObserver
 * fills messageList and notifies messageAdapter on a HistoryLimitResponse, so the rows shown here
 * come from that path.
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

public final class LimitTabClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    @Override
    public final void onClick(View view) {
        final WalletFragment fragment = this.fragment;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each holder field is null-checked right before its own use. If retryButton is unset, the
        // first two indicators have already changed when UninitializedPropertyAccessException is
        // thrown.
        View vCommitionline = ChatLimitHolder.sendButton;
        if (vCommitionline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commitionLine");
            throw null;
        }
        vCommitionline.setVisibility(View.INVISIBLE);
        View vLimitline = ChatLimitHolder.attachButton;
        if (vLimitline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitLine");
            throw null;
        }
        // The two hidden indicators are INVISIBLE, so they keep their
        // layout space.
        vLimitline.setVisibility(View.VISIBLE);
        View vCashline = ChatLimitHolder.retryButton;
        if (vCashline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cashLine");
            throw null;
        }
        vCashline.setVisibility(View.INVISIBLE);
        // Emptiness is tested only here. A HistoryLimitResponse arriving after the click updates
        // the adapter but does not switch the footer or RecyclerView visibility back.
        ArrayList<Shipment> arrayList = ChatLimitHolder.messageList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitData");
            throw null;
        }
        if (arrayList.isEmpty()) {
            TextView textView = ChatLimitHolder.footerText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyList");
                throw null;
            }
            // This replaces any message the cash or commission tab wrote into the same footerText.
            String success = fragment.getString(R.string.no_carry_limt_now);
            textView.setText(success);

            TextView textView2 = ChatLimitHolder.footerText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyList");
                throw null;
            }
            // footerText is shown through a View-typed alias; the effect is the same as calling
            // setVisibility on the TextView.
            View topView = textView2;
            topView.setVisibility(View.VISIBLE);
            View topView2 = ChatLimitHolder.recyclerView;
            if (topView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rececyleView");
                throw null;
            }
            topView2.setVisibility(View.INVISIBLE);
        } else {
            TextView textView3 = ChatLimitHolder.footerText;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyList");
                throw null;
            }
            textView3.setVisibility(View.INVISIBLE);
            View topView3 = ChatLimitHolder.recyclerView;
            if (topView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rececyleView");
                throw null;
            }
            topView3.setVisibility(View.VISIBLE);
        }
        // Tab 2 is recorded before the swap, so it takes effect even if recyclerView or
        // messageAdapter turns out to be unset.
        fragment.setTab(2);
        RecyclerView recyclerView = ChatLimitHolder.recyclerView;
        if (recyclerView != null) {
            WalletPoolAdapter value = ChatLimitHolder.messageAdapter;
            if (value != null) {
                // The false flag keeps the current item views rather than recycling them before
                // messageAdapter takes over.
                recyclerView.swapAdapter(value, false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("limitAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rececyleView");
            throw null;
        }
    }

    public LimitTabClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
