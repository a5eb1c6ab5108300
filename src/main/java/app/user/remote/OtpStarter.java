/*
 * Consumer built by AuthRepository.verifyOtp around validateApp2FA; each accept posts
 * Result.Loading.INSTANCE into the repository's state, the same state the login and reset calls
 * write.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class OtpStarter implements Consumer {
    public final AuthRepository repository;

    public OtpStarter(AuthRepository authRepository) {
        this.repository = authRepository;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        AuthRepository authRepository = this.repository;
        // Null is not rejected at construction, so this check throws on the first accept instead.
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        authRepository.state.postValue(Result.Loading.INSTANCE);
    }
}
