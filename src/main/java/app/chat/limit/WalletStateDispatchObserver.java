/*
 * Forwards each Result from the observed LiveData unchanged to the fragment's handleState. A null
 * emission throws at the not-null check before handleState is reached.
 */
package app.chat.limit;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;

import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class WalletStateDispatchObserver implements Observer {
    public final WalletFragment fragment;

    @Override
    public void onChanged(Object obj) {
        WalletFragment fragment = this.fragment;
        Result result = (Result) obj;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        fragment.handleState(result);
    }

    public WalletStateDispatchObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
