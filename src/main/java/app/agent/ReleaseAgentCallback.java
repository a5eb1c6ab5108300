package app.agent;

import api.response.Result;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subscribe hook for the batch-shipments request in getPublicBatch. It runs on an io thread, so
 * Loading goes through postValue.
 */
public final class ReleaseAgentCallback implements Consumer {
    public final AgentService owner;

    public ReleaseAgentCallback(AgentService agentService) {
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
