/*
 * Consumer that, each time accept is called, posts Result.Loading.INSTANCE to the state of the
 * UserAccountService it was built with and ignores the argument it gets.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountCheckStarter implements Consumer {
    public final UserAccountService service;

    public AccountCheckStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // A null service passes the constructor and is only rejected here, when accept first runs.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
