package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * A null service passes the constructor unchecked, and the failure only appears once d is invoked.
 */
public final class AccountSendStarter implements e.a.r.b_2 {
    public final UserAccountService service;

    public AccountSendStarter(UserAccountService userAccountService) {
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
