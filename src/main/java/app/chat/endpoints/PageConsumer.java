package app.chat.endpoints;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * EndpointChatPresenter.getPaymentReport chains this onto getPaymentReport. An argument that is not an
 * Disposable fails the cast with ClassCastException.
 */
public final class PageConsumer implements Consumer {
    public final EndpointChatPresenter owner;

    // Marks the state as loading once the request is subscribed.
    @Override // Consumer
    public void accept(Object obj) {
        EndpointChatPresenter chatPresenter = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        chatPresenter.state.postValue(Result.Loading.INSTANCE);
    }

    public PageConsumer(EndpointChatPresenter endpointChatPresenter) {
        this.owner = endpointChatPresenter;
    }
}
