package app.chat.support;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * SupportChatPresenter.startSupportChat chains this onto startSupportChat. An argument that is not
 * an Disposable fails the cast with ClassCastException.
 */
public final class StartChatConsumer implements Consumer {
    public final SupportChatPresenter owner;

    // Marks the state as loading once the request is subscribed.
    @Override // Consumer
    public void accept(Object obj) {
        SupportChatPresenter chatPresenter = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        chatPresenter.state.postValue(Result.Loading.INSTANCE);
    }

    public StartChatConsumer(SupportChatPresenter supportChatPresenter) {
        this.owner = supportChatPresenter;
    }
}
