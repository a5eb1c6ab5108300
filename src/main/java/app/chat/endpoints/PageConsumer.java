package app.chat.endpoints;

import api.response.Result;

import g.o.b.Intrinsics;

/**
 * EndpointChatPresenter.changeStatus chains this onto getPaymentReport. An argument that is not an
 * e.a.o.b_2 fails the cast with ClassCastException.
 */
public final class PageConsumer implements e.a.r.b_2 {
    public final EndpointChatPresenter owner;

    // Marks the state as loading once the request is subscribed.
    @Override // e.a.r.b_2
    public final void d(Object obj) {
        EndpointChatPresenter chatPresenter = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(chatPresenter, "this$0");
        chatPresenter.state.i(Result.Loading.INSTANCE);
    }

    public PageConsumer(EndpointChatPresenter endpointChatPresenter) {
        this.owner = endpointChatPresenter;
    }
}
