package app.agent;

import api.response.Result;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subscribe hook for the public-shipments request in getPublicPool. It runs on an io thread, so
 * Loading goes through postValue.
 */
public final class PoolRequestCallback implements Consumer {
    public final AgentService owner;

    public PoolRequestCallback(AgentService agentService) {
        this.owner = agentService;
    }

    @Override
    public final void accept(Object obj) {
        AgentService agentService = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(agentService, "this$0");
        agentService.state.postValue(Result.Loading.INSTANCE);
    }
}
