package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Touches nothing but UserAccountService's state and carries no request data, so one instance fits
 * any request.
 */
public final class AccountQueryStarter implements e.a.r.b_2 {
    public final UserAccountService service;

    public AccountQueryStarter(UserAccountService userAccountService) {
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
