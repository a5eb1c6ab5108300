/*
 * Switches the shared wallet list to the commission view. ChatLimitHolder.sendButton becomes the
 * only visible indicator, and the footer message or the RecyclerView is shown depending on whether
 * commisionsData is empty. The fragment is told tab 1, and commisionAdapter is swapped into the
 * RecyclerView. The steps mirror the cash and limit tab listeners on the same static holder
 * fields. Only the indicator, list, message string, tab number and adapter differ.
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

public final class CommissionTabClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    @Override
    public final void onClick(View view) {
        final WalletFragment fragment = this.fragment;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Holder fields are checked one at a time just before use. If attachButton is null,
        // sendButton has already been made visible when the exception is thrown.
        View vCommitionline = ChatLimitHolder.sendButton;
        if (vCommitionline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commitionLine");
            throw null;
        }
        // The hidden indicators are INVISIBLE, so they keep their layout
        // space.
        vCommitionline.setVisibility(View.VISIBLE);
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
        vCashline.setVisibility(View.INVISIBLE);
        // The size of this list at the moment of the click decides the layout. An empty list shows
        // the no_commission_now text and hides the RecyclerView; one or more entries do the
        // reverse.
        ArrayList<Shipment> arrayList = ChatLimitHolder.commisionsData;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commisionsData");
            throw null;
        }
        if (arrayList.isEmpty()) {
            TextView textView = ChatLimitHolder.footerText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyList");
                throw null;
            }
            String success = fragment.getString(R.string.no_commission_now);
            // This overwrites whatever message the cash or limit tab left in the shared footer.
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
        // Tab 1 here, against 2 for the limit tab and 3 for the cash tab. It is set before the
        // swap, so it changes even if the adapter step throws.
        fragment.setTab(1);
        RecyclerView recyclerView = ChatLimitHolder.recyclerView;
        if (recyclerView != null) {
            WalletPoolAdapter value = ChatLimitHolder.commisionAdapter;
            if (value != null) {
                // The false flag keeps the existing item views instead of recycling them first.
                // commisionAdapter replaces whichever adapter the previous tab click installed.
                recyclerView.swapAdapter(value, false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("commisionAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rececyleView");
            throw null;
        }
    }

    public CommissionTabClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
