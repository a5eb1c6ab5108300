package app.credentials.listeners;

import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import app.profile.viewmodel.ProfileViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Kotlin one-argument function whose argument is ignored. Each call asks the profile repository to
 * reload the user info (getUserInfo).
 */
public final class NormalMessageActionFunction extends Lambda implements Function1 {

    public final UserDataActivity userDataActivity;

    public NormalMessageActionFunction(
            final UserDataActivity userDataActivity
    ) {
        super(1);
        this.userDataActivity = userDataActivity;
    }

    @Override
    public final Object invoke(
            final Object obj
    ) {
        ProfileViewModel profileVM = userDataActivity.profileVM;
        profileVM.profileCase.getUserInfo();

        return Unit.INSTANCE;
    }
}
