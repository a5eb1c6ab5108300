/*
 * Consumer that reports loading for its UserAccountService: each accept posts
 * Result.Loading.INSTANCE to the service's state, and the argument is discarded.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSendStarter implements Consumer {
    public final UserAccountService service;

    public AccountSendStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // A null service is only caught here, when accept runs, not when the object is built.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
