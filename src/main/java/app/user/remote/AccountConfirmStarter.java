/*
 * Consumer bound to one UserAccountService; every accept call writes Result.Loading.INSTANCE into
 * that service's state, whatever object it is handed.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountConfirmStarter implements Consumer {
    public final UserAccountService service;

    public AccountConfirmStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // The constructor does not check its argument, so a null service only throws at this
        // point, on the first accept.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
