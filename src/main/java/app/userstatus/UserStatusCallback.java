/*
 * Subscribe hook for UserStatusService's custody request. When getAgentCustody's Single is
 * subscribed, accept posts Loading to the owning service's state, using postValue because
 * subscribeOn puts the hook on an io thread.
 */
package app.userstatus;

import api.response.Result;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class UserStatusCallback implements Consumer {
    public final UserStatusService owner;

    public UserStatusCallback(UserStatusService userStatusService) {
        this.owner = userStatusService;
    }

    @Override
    public final void accept(Object obj) {
        UserStatusService userStatusService = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(userStatusService, "this$0");
        userStatusService.state.postValue(Result.Loading.INSTANCE);
    }
}
