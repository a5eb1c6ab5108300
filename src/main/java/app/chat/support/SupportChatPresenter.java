package app.chat.support;

import api.response.Result;
import api.response.SupportChatAction;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.main.handlers.AppUtils;
import app.settings.SingleLiveEvent;
import app.support.chat.models.AgentChatPost;
import app.support.chat.models.SupportChatMessage;
import app.support.chat.models.SupportChatPost;
import app.support.chat.models.SupportChatView;

import e.a.l_2;

import g.o.b.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Each request writes Loading through its consumer and then a Success or a published error into
 * one shared state. Observers tell requests apart by the SupportChatAction subtype.
 */
public final class SupportChatPresenter implements SupportChatView {
    /**
     * Consumers and observers read this field when they fire. Reassigning it sends later updates
     * away from anyone holding the instance returned by getState.
     */
    public SingleLiveEvent<Result<SupportChatAction>> state;
    public final ZalsavioApiClient webClient;

    public SupportChatPresenter(ZalsavioApiClient webClient) {
        Intrinsics.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    public e.a.o.a createDisposables() {
        Intrinsics.h(this, "this");
        return CollectionUtils.Companion.getDisposables(this);
    }

    @Override // app.support.chat.models.SupportChatView
    public SingleLiveEvent<Result<SupportChatAction>> getState() {
        return this.state;
    }

    @Override // app.support.chat.models.SupportChatView
    public void sendAgentMessage(AgentChatPost startSupportChatPost) {
        Intrinsics.h(startSupportChatPost, "startSupportChatPost");
        e.a.o.a disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        // webClient is final and set in the constructor, so this throws NullPointerException only
        // if null was passed there.
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(startSupportChatPost, "startSupportChatPost");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsChat;
        // A null zalsavioPlusEndPointsChat ends the call before any request is built or state
        // changes, since throw null raises NullPointerException.
        if (apiService == null) {
            Intrinsics.o("zalsavioPlusEndPointsChat");
            throw null;
        }
        // Calls startSupportChat, and the observer below wraps its raw response unchanged in
        // SupportChatAction.StartSupportChat.
        l_2<Object> request = apiService.startSupportChat(startSupportChatPost).a(new StartChatConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a<Object>() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                // Failures go into the same state as successes, so one observer sees both.
                AppUtils.publishError(th, SupportChatPresenter.this.state);
            }

            @Override
            public void d(Object t) {
                Intrinsics.h(t, "t");
                SupportChatPresenter.this.state.setValue(new Result.Success<>(new SupportChatAction.StartSupportChat(t)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }

    @Override // app.support.chat.models.SupportChatView
    public void sendSupportMessage(SupportChatPost sendSupportChatPost) {
        Intrinsics.h(sendSupportChatPost, "sendSupportChatPost");
        e.a.o.a disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(sendSupportChatPost, "sendSupportChatPost");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsChat;
        if (apiService == null) {
            Intrinsics.o("zalsavioPlusEndPointsChat");
            throw null;
        }
        // Calls replySupportChat, and success is published as SendSupportChat.
        l_2<Object> request = apiService.replySupportChat(sendSupportChatPost).a(new SendChatConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a<Object>() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                AppUtils.publishError(th, SupportChatPresenter.this.state);
            }

            @Override
            public void d(Object t) {
                Intrinsics.h(t, "t");
                SupportChatPresenter.this.state.setValue(new Result.Success<>(new SupportChatAction.SendSupportChat(t)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }

    @Override // app.support.chat.models.SupportChatView
    public void showErrorMessage(String agentID) {
        Intrinsics.h(agentID, "agentID");
        e.a.o.a disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(agentID, "agentID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsChat;
        if (apiService == null) {
            Intrinsics.o("zalsavioPlusEndPointsChat");
            throw null;
        }
        // Fetches the chats for agentID through getSupportChatsByAgent, and the list is published
        // as GetActiveChatByAgentId.
        l_2<List<SupportChatMessage>> request = apiService.getSupportChatsByAgent(agentID).a(new FetchAgentsConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                AppUtils.publishError(th, SupportChatPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                // A response that is not a List fails this cast with ClassCastException.
                List list = (List) obj;
                Intrinsics.h(list, "t");
                SupportChatPresenter.this.state.setValue(new Result.Success<>(new SupportChatAction.GetActiveChatByAgentId(list)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }
}
