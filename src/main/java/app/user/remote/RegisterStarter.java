package app.user.remote;

import api.response.Result;

import g.o.b.h_2;

/**
 * Targets UserProfileStore's state, not AuthRepository's; a null store is accepted here and only
 * fails in d.
 */
public final class RegisterStarter implements e.a.r.b_2 {
    public final UserProfileStore store;

    public RegisterStarter(UserProfileStore userProfileStore) {
        this.store = userProfileStore;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public final void d(Object disposable) {
        UserProfileStore userProfileStore = this.store;
        h_2.h(userProfileStore, "this$0");
        userProfileStore.state.i(Result.Loading.INSTANCE);
    }
}
