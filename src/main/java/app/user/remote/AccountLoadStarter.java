/*
 * Consumer that marks the UserAccountService it holds as loading: each accept posts
 * Result.Loading.INSTANCE to the service's state and does nothing with its argument.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountLoadStarter implements Consumer {
    public final UserAccountService service;

    public AccountLoadStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // Null is accepted at construction; this check is where a missing service first throws.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
