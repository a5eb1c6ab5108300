/*
 * Moves the owning ChatViewModel's shared state to loading as soon as the active-chat request is
 * subscribed. ChatViewModel.loadActiveChat passes an instance to doOnSubscribe, so Loading is
 * reported before the request's success or error.
 */
package app.chat.session;

import api.response.Result;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

// Puts the chat state into loading once the active-chat request is subscribed.
public final class ActiveChatLoadingConsumer implements Consumer {
    public final ChatViewModel presenter;

    public ActiveChatLoadingConsumer(ChatViewModel chatViewModel) {
        this.presenter = chatViewModel;
    }

    @Override
    public void accept(Object value) {
        ChatViewModel chatViewModel = this.presenter;
        Disposable disposable = (Disposable) value;
        Intrinsics.checkNotNullParameter(chatViewModel, "this$0");
        // This runs on the io thread chosen by subscribeOn, so the value is posted rather than
        // set.
        chatViewModel.state.postValue(Result.Loading.INSTANCE);
    }
}
