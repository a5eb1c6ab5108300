package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Built by AuthRepository.registerDevice for addDeviceToken; a null repository is accepted here and
 * only fails in d.
 */
public final class DeviceTokenStarter implements Consumer {
    public final AuthRepository repository;

    public DeviceTokenStarter(AuthRepository authRepository) {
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
