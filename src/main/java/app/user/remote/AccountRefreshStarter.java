package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Holds only the service reference, so constructing it has no effect until d is called.
 */
public final class AccountRefreshStarter implements e.a.r.b_2 {
    public final UserAccountService service;

    public AccountRefreshStarter(UserAccountService userAccountService) {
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
