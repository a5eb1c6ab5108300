/*
 * Passes each emitted Result to WalletFragment.handleState without inspecting it, doing the same
 * work as WalletStateDispatchObserver. The not-null check makes a null emission throw instead.
 */
package app.chat.limit;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;

import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class WalletStateObserver implements Observer {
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

    public WalletStateObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
