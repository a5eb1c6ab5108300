package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Built by AuthRepository.register around appLogin, so the Loading seen there comes from this
 * class, not NationalIdStarter.
 */
public final class LoginStarter implements e.a.r.b_2 {
    public final AuthRepository repository;

    public LoginStarter(AuthRepository authRepository) {
        this.repository = authRepository;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public final void d(Object disposable) {
        AuthRepository authRepository = this.repository;
        h_2.h(authRepository, "this$0");
        authRepository.state.i(Result.Loading.INSTANCE);
    }
}
