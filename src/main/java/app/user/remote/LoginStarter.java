package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Built by AuthRepository.login (four arguments) around appLogin, so the Loading seen there comes
 * from this class, not NationalIdStarter.
 */
public final class LoginStarter implements Consumer {
    public final AuthRepository repository;

    public LoginStarter(AuthRepository authRepository) {
        this.repository = authRepository;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        AuthRepository authRepository = this.repository;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        authRepository.state.postValue(Result.Loading.INSTANCE);
    }
}
