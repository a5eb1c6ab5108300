package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Writes the same UserAccountService state as the other Account starters, so observers get
 * identical Loading values.
 */
public final class AccountSaveStarter implements e.a.r.b_2 {
    public final UserAccountService service;

    public AccountSaveStarter(UserAccountService userAccountService) {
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
