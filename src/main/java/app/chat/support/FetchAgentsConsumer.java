package app.chat.support;

import api.response.Result;

import g.o.b.Intrinsics;

/**
 * SupportChatPresenter.showErrorMessage chains this onto getSupportChatsByAgent. An argument that
 * is not an e.a.o.b_2 fails the cast with ClassCastException.
 */
public final class FetchAgentsConsumer implements e.a.r.b_2 {
    public final SupportChatPresenter owner;

    // Marks the state as loading once the request is subscribed.
    @Override // e.a.r.b_2
    public final void d(Object obj) {
        SupportChatPresenter chatPresenter = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(chatPresenter, "this$0");
        chatPresenter.state.i(Result.Loading.INSTANCE);
    }

    public FetchAgentsConsumer(SupportChatPresenter supportChatPresenter) {
        this.owner = supportChatPresenter;
    }
}
