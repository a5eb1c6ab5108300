/*
 * Consumer bound to one UserProfileStore that posts Result.Loading.INSTANCE to the store's state
 * on every accept; the object it receives is never read.
 */
package app.user.remote;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterStarter implements Consumer {
    public final UserProfileStore store;

    public RegisterStarter(UserProfileStore userProfileStore) {
        this.store = userProfileStore;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        UserProfileStore userProfileStore = this.store;
        // A null store is let through by the constructor and only throws here when accept runs.
        Intrinsics.checkNotNullParameter(userProfileStore, "this$0");
        userProfileStore.state.postValue(Result.Loading.INSTANCE);
    }
}
