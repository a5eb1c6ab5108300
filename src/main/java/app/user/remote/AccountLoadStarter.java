package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Writes into UserAccountService's state; the constructor accepts a null service, which only fails
 * when d runs.
 */
public final class AccountLoadStarter implements e.a.r.b_2 {
    public final UserAccountService service;

    public AccountLoadStarter(UserAccountService userAccountService) {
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
