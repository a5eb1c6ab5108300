/*
 * Dialog callback for a login error. For error code 1012 it opens a store page through an
 * ACTION_VIEW intent; for any other code it does nothing.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import api.response.LoginState;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreRedirectAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final LoginState errorState;
    public final LoginActivity activity;

    public StoreRedirectAction(LoginState errorState, LoginActivity activity) {
        super(1);
        this.errorState = errorState;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$this$showNormalMessageWithAction");
        LoginState errorState = this.errorState;
        LoginActivity activity = this.activity;
        // errorState must be a LoginState.LoginResponse, or the cast throws ClassCastException. A
        // null error code is treated as no match.
        Integer n = ((LoginState.LoginResponse) errorState).data.getErrorCode();
        if (n != null && n == 1012) {
            // The intent names no target component, so the system chooses the handler for the URI.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.solsato.zalsavio.plus"));
            activity.startActivity(intent);
        }

        return Unit.INSTANCE;
    }


}
