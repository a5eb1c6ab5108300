package app.chat.support;

import api.response.Result;

import g.o.b.Intrinsics;

/**
 * SupportChatPresenter.sendSupportMessage chains this onto replySupportChat. An argument that is
 * not an e.a.o.b_2 fails the cast with ClassCastException.
 */
public final class SendChatConsumer implements e.a.r.b_2 {
    public final SupportChatPresenter owner;

    // Marks the state as loading once the request is subscribed.
    @Override // e.a.r.b_2
    public final void d(Object obj) {
        SupportChatPresenter chatPresenter = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(chatPresenter, "this$0");
        chatPresenter.state.i(Result.Loading.INSTANCE);
    }

    public SendChatConsumer(SupportChatPresenter supportChatPresenter) {
        this.owner = supportChatPresenter;
    }
}
