/*
 * Dialog callback that leaves registration for the login screen: it ends the RegistrationActivity
 * and starts a new LoginActivity.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoToLoginAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final RegistrationActivity activity;

    public GoToLoginAction(RegistrationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$this$showNormalMessageWithAction");
        RegistrationActivity registrationActivity = this.activity;
        // finish only marks the activity to close, so startActivity can still be called on it
        // afterwards. The registration screen leaves the back stack, and back does not return to
        // it.
        registrationActivity.finish();
        registrationActivity.startActivity(new Intent(registrationActivity, LoginActivity.class));
        return Unit.INSTANCE;

    }


}
