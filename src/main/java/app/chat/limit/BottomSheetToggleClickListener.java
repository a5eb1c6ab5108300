package app.chat.limit;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each click flips the fragment's BottomSheetBehavior state between 3 and 4.
 */
public final class BottomSheetToggleClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    @Override
    public final void onClick(View view) {
        WalletFragment fragment = this.fragment;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The state is read before setState is called. When it is 4, setState gets 3; any other
        // value, 3 included, makes setState get 4.
        int state = fragment.getBottomSheetBehavior().getState();
        BottomSheetBehavior<View> bottomSheetBehavior = fragment.getBottomSheetBehavior();
        if (state == 4) {
            bottomSheetBehavior.setState(3);
            return;
        }
        bottomSheetBehavior.setState(4);
    }

    public BottomSheetToggleClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
