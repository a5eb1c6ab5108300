/*
 * Starts a support chat, sends a reply and loads an agent's chats, publishing each outcome to one
 * shared SupportChatAction result. It reads the zalsavioPlusEndPointsChat service from the web
 * client, not zalsavioPlusEndPoints. Each method checks its argument, stops if the chat service is
 * absent, and attaches a consumer that posts Result.Loading at subscription. The call runs on an
 * io thread and its answer is handled on the Android main thread. Success becomes the method's
 * SupportChatAction variant, errors go to AppUtils.publishError, and observers join the composite
 * from createDisposables.
 */
package app.chat.support;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.response.Result;
import api.response.SupportChatAction;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.util.AppUtils;
import app.settings.SingleLiveEvent;
import app.support.chat.models.AgentChatPost;
import app.support.chat.models.SupportChatMessage;
import app.support.chat.models.SupportChatPost;
import app.support.chat.models.SupportChatView;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class SupportChatPresenter implements SupportChatView {
    /**
     * Shared by the three chat calls, so a reply and a chat-list load running together both write
     * here; readers separate them by the action variant.
     */
    public SingleLiveEvent<Result<SupportChatAction>> state;
    public final ZalsavioApiClient webClient;

    public SupportChatPresenter(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    /**
     * Delegates to CollectionUtils.getDisposables with this presenter; each chat call adds its
     * observer to the result.
     */
    public CompositeDisposable createDisposables() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    @Override // app.support.chat.models.SupportChatView
    public SingleLiveEvent<Result<SupportChatAction>> getState() {
        return this.state;
    }

    @Override // app.support.chat.models.SupportChatView
    public void startSupportChat(AgentChatPost startSupportChatPost) {
        // Only the post object itself is null-checked; its fields go to the service as they are.
        Intrinsics.checkNotNullParameter(startSupportChatPost, "startSupportChatPost");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(startSupportChatPost, "startSupportChatPost");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsChat;
        // A null zalsavioPlusEndPointsChat ends the call before any request is built or state
        // changes, since throw null raises NullPointerException.
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsChat");
            throw null;
        }
        // The start call is typed Single<Object>, so the response passes on untyped.
        // StartChatConsumer posts Loading from the io thread because subscribeOn, placed last,
        // moves the subscription there, while observeOn sends the callbacks to the main thread.
        Single<Object> request = apiService.startSupportChat(startSupportChatPost).doOnSubscribe(new StartChatConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver<Object>() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, SupportChatPresenter.this.state);
            }

            @Override
            public void onSuccess(Object t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // StartSupportChat carries the raw response object; readers of the state must cast
                // it themselves.
                SupportChatPresenter.this.state.setValue(new Result.Success<>(new SupportChatAction.StartSupportChat(t)));
            }
        };
        request.subscribe(observer);
        // If the composite is already disposed, add disposes the observer immediately, cancelling
        // the request.
        disposables.add(observer);
    }

    @Override // app.support.chat.models.SupportChatView
    public void replySupportChat(SupportChatPost sendSupportChatPost) {
        Intrinsics.checkNotNullParameter(sendSupportChatPost, "sendSupportChatPost");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(sendSupportChatPost, "sendSupportChatPost");
        // Same chat service as startSupportChat; without it the method throws here and nothing is
        // posted.
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsChat;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsChat");
            throw null;
        }
        Single<Object> request = apiService.replySupportChat(sendSupportChatPost).doOnSubscribe(new SendChatConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver<Object>() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, SupportChatPresenter.this.state);
            }

            @Override
            public void onSuccess(Object t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // SendSupportChat wraps the untyped reply response; SendChatConsumer has already
                // posted Loading for it.
                SupportChatPresenter.this.state.setValue(new Result.Success<>(new SupportChatAction.SendSupportChat(t)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override // app.support.chat.models.SupportChatView
    public void getSupportChatsByAgent(String agentID) {
        Intrinsics.checkNotNullParameter(agentID, "agentID");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(agentID, "agentID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsChat;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsChat");
            throw null;
        }
        // The response is typed List<SupportChatMessage>; FetchAgentsConsumer posts Loading when
        // the subscription starts.
        Single<List<SupportChatMessage>> request = apiService.getSupportChatsByAgent(agentID).doOnSubscribe(new FetchAgentsConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, SupportChatPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                // An empty list passes this null check and is published as a success, under the
                // same variant as a full one.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "t");
                // The list goes into GetActiveChatByAgentId unchanged, with no sorting or
                // filtering here.
                SupportChatPresenter.this.state.setValue(new Result.Success<>(new SupportChatAction.GetActiveChatByAgentId(list)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }
}
