/*
 * Consumer tied to one UserAccountService that posts Result.Loading.INSTANCE to its state on each
 * accept call, ignoring the value it receives.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSaveStarter implements Consumer {
    public final UserAccountService service;

    public AccountSaveStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // Nothing stops a null service at construction; this check throws on the first accept
        // instead.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
