package app.chat.endpoints;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * EndpointsPresenter.getOnHandShipments chains this onto getOnHandShipments. A non-Disposable
 * argument fails the cast with ClassCastException.
 */
public final class SummaryConsumer implements Consumer {
    public final EndpointsPresenter owner;

    // Marks the state as loading once the request is subscribed.
    @Override // Consumer
    public void accept(Object obj) {
        EndpointsPresenter chatPresenter = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        chatPresenter.state.postValue(Result.Loading.INSTANCE);
    }

    public SummaryConsumer(EndpointsPresenter endpointsPresenter) {
        this.owner = endpointsPresenter;
    }
}
