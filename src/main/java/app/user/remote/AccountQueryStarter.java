/*
 * Consumer holding one UserAccountService; on every accept it posts Result.Loading.INSTANCE to
 * that service's state, and the passed object is unused.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountQueryStarter implements Consumer {
    public final UserAccountService service;

    public AccountQueryStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // Construction takes null without complaint, so this check is the first place a missing
        // service throws.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
