package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Built by AuthRepository.login around sendResetPasswordUrl; its Loading shares one state with
 * every AuthRepository request.
 */
public final class NationalIdStarter implements e.a.r.b_2 {
    public final AuthRepository repository;

    public NationalIdStarter(AuthRepository authRepository) {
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
