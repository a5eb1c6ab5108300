package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Writes the shared Loading.INSTANCE, so observers of UserAccountService's state cannot tell which
 * request started.
 */
public final class AccountSyncStarter implements e.a.r.b_2 {
    public final UserAccountService service;

    public AccountSyncStarter(UserAccountService userAccountService) {
        this.service = userAccountService;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public final void d(Object disposable) {
        UserAccountService userAccountService = this.service;
        h_2.h(userAccountService, "this$0");
        userAccountService.state.i(Result.Loading.INSTANCE);
    }
}
