package app.chat.endpoints;

import api.response.Result;

import g.o.b.Intrinsics;

/**
 * EndpointsPresenter.updateLimit chains this onto getLimitHistory. An argument that is not an
 * e.a.o.b_2 fails the cast with ClassCastException.
 */
public final class MessagesConsumer implements e.a.r.b_2 {
    public final EndpointsPresenter owner;

    // Marks the state as loading once the request is subscribed.
    @Override // e.a.r.b_2
    public final void d(Object obj) {
        EndpointsPresenter chatPresenter = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(chatPresenter, "this$0");
        chatPresenter.state.i(Result.Loading.INSTANCE);
    }

    public MessagesConsumer(EndpointsPresenter endpointsPresenter) {
        this.owner = endpointsPresenter;
    }
}
