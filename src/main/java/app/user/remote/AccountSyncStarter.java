/*
 * Consumer that, on every accept, posts Result.Loading.INSTANCE to the state of the
 * UserAccountService it holds; the accepted object plays no part.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSyncStarter implements Consumer {
    public final UserAccountService service;

    public AccountSyncStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // With a null service this line throws at accept time, since the constructor does not
        // check.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
