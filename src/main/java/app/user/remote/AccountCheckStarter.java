package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * The final field binds one instance to one UserAccountService, so each service needs its own
 * starter.
 */
public final class AccountCheckStarter implements e.a.r.b_2 {
    public final UserAccountService service;

    public AccountCheckStarter(UserAccountService userAccountService) {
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
