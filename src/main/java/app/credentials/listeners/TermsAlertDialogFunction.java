/*
 * Reads RegistrationActivity's register view model and userData when invoked, not when
 * constructed, so the data sent is whatever the activity holds at that moment.
 */
package app.credentials.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

import app.credentials.cases.RegisterViewModel;
import app.shipment.model.UserProfile2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Kotlin one-argument function that submits the activity's userData for registration and then shows
 * the loading panel.
 */
public final class TermsAlertDialogFunction extends Lambda implements Function1 {

    public final RegistrationActivity registrationActivity;

    public TermsAlertDialogFunction(
            final RegistrationActivity registrationActivity
    ) {
        // Arity 1 for Kotlin's Lambda base; the argument itself is never read.
        super(1);
        this.registrationActivity = registrationActivity;
    }

    @Override
    public final Object invoke(
            final Object obj
    ) {
        RegisterViewModel registerVM = registrationActivity.getRegisterVM();
        UserProfile2 newUser = registrationActivity.userData;
        // The loading panel is shown only after saveUserData returns; if that call throws, the
        // panel keeps its previous visibility.
        registerVM.registerCase.saveUserData(newUser);
        ((RelativeLayout) registrationActivity._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.VISIBLE);

        return Unit.INSTANCE;
    }
}
