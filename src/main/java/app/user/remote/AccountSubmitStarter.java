/*
 * Consumer holding one UserAccountService; every call to accept posts Result.Loading.INSTANCE to
 * that service's state and leaves the argument untouched.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSubmitStarter implements Consumer {
    public final UserAccountService service;

    public AccountSubmitStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // The constructor lets null through; this check is where a missing service first throws.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
