/*
 * Consumer that, whenever accept runs, puts Result.Loading.INSTANCE into its UserAccountService's
 * state through postValue; the object passed to accept is never read.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountRefreshStarter implements Consumer {
    public final UserAccountService service;

    public AccountRefreshStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserAccountService userAccountService = this.service;
        // The field may hold null, since the constructor does no check; in that case this line
        // throws when accept is called.
        Intrinsics.checkNotNullParameter(userAccountService, "this$0");
        userAccountService.state.postValue(Result.Loading.INSTANCE);
    }
}
