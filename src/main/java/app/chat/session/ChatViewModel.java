/*
 * Runs the chat screen's server calls: sending a message, listing an agent's chats, starting a
 * chat for a shipment, loading a chat's messages and finding the active chat for a customer and
 * shipment. Every call follows the same path. It takes the chat ApiService from the client and
 * attaches a loading consumer through doOnSubscribe. The request runs on the io scheduler and its
 * result comes back on the main thread. A success is wrapped in a Result.Success holding the
 * matching ChatAction, and an error goes to AppUtils.postError. Every observer is added to the
 * CompositeDisposable from getScope, so disposing that composite cancels any request still
 * pending.
 */
package app.chat.session;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.ChatAction;
import api.response.Result;
import app.batch.order.viewmodel.CollectionUtils;
import app.core.ZalsavioApiClient;
import app.core.ApiService;
import app.settings.SingleLiveEvent;
import app.util.AppUtils;
import app.whatsapp.chat.ChatDetails;
import app.whatsapp.chat.ChatMessageCase;
import app.whatsapp.chat.ChatRequest;
import app.whatsapp.chat.ChatSummary;
import app.whatsapp.chat.ChatUpdate;
import app.whatsapp.chat.ShipmentInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class ChatViewModel implements ChatMessageCase {
    /**
     * Shared by all five requests and their loading consumers, so observers see Loading, a Success
     * or whatever AppUtils.postError posts from whichever call reported last. The ChatAction
     * subtype inside a Success tells which request it answers.
     */
    public SingleLiveEvent<Result<ChatAction>> state = new SingleLiveEvent<>();
    /**
     * The chat ApiService is read from its zalsavioPlusEndPointsChat field on every call, so that
     * field must be set before any request method runs.
     */
    public final ZalsavioApiClient webClient;

    public ChatViewModel(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
    }

    @Override
    public SingleLiveEvent<Result<ChatAction>> getState() {
        return this.state;
    }

    /**
     * Obtained from CollectionUtils.getDisposables for this instance. Each request method fetches
     * it before subscribing and adds its observer to it.
     */
    public CompositeDisposable getScope() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    @Override
    public void sendMessage(ChatRequest sendMessagePost) {
        Intrinsics.checkNotNullParameter(sendMessagePost, "sendMessagePost");
        CompositeDisposable scope = getScope();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(sendMessagePost, "sendMessagePost");
        ApiService apiService = apiClient.zalsavioPlusEndPointsChat;
        // A null endpoint falls through to throwUninitializedPropertyAccessException. A call made
        // before the chat endpoint is set therefore fails with that exception, not with a
        // NullPointerException later.
        if (apiService != null) {
            // subscribeOn applies to the whole chain wherever it is placed, so the request and the
            // loading consumer run on an io thread. observeOn delivers onSuccess and onError on
            // the main thread.
            Single<Object> observable = apiService.sendChatMessage(sendMessagePost).doOnSubscribe(new SendMessageLoadingConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver<Object>() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, ChatViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    Intrinsics.checkNotNullParameter(obj, "t");
                    // setValue is allowed here because observeOn moved delivery to the main
                    // thread. The response object is passed through as it is, inside
                    // ChatAction.SendMessage.
                    ChatViewModel.this.state.setValue(new Result.Success<>(new ChatAction.SendMessage(obj)));
                }
            };
            // Subscribing starts the request. Adding the observer to the scope afterwards lets
            // disposing the scope cancel it or drop a late result.
            observable.subscribe(observer);
            scope.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endPointsChat");
        throw null;
    }

    @Override
    public void loadAgentChats(String agentID) {
        Intrinsics.checkNotNullParameter(agentID, "agentID");
        CompositeDisposable scope = getScope();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(agentID, "agentID");
        ApiService apiService = apiClient.zalsavioPlusEndPointsChat;
        if (apiService != null) {
            // Same chain as sendMessage, keyed by the agent ID. The response is a list of
            // ChatDetails.
            Single<List<ChatDetails>> observable = apiService.getAgentChats(agentID).doOnSubscribe(new AgentChatsLoadingConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, ChatViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    // The raw observer receives Object, so the list is cast back before it is
                    // wrapped in ChatAction.GetAgentChats.
                    List list = (List) obj;
                    Intrinsics.checkNotNullParameter(list, "t");
                    ChatViewModel.this.state.setValue(new Result.Success<>(new ChatAction.GetAgentChats(list)));
                }
            };
            observable.subscribe(observer);
            scope.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endPointsChat");
        throw null;
    }

    @Override
    public void createChat(String agentName, String agentMobile, String customerName, String customerMobile, String shipmentId,
            String agentId, String organizationAr, String organizationEn) {
        Intrinsics.checkNotNullParameter(agentName, "agentName");
        Intrinsics.checkNotNullParameter(agentMobile, "agentMobile");
        Intrinsics.checkNotNullParameter(customerName, "customerName");
        Intrinsics.checkNotNullParameter(customerMobile, "customerMobile");
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(organizationAr, "organizationAr");
        Intrinsics.checkNotNullParameter(organizationEn, "organizationEn");
        CompositeDisposable scope = getScope();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(agentName, "agentName");
        Intrinsics.checkNotNullParameter(agentMobile, "agentMobile");
        Intrinsics.checkNotNullParameter(customerName, "customerName");
        Intrinsics.checkNotNullParameter(customerMobile, "customerMobile");
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(organizationAr, "organizationAr");
        Intrinsics.checkNotNullParameter(organizationEn, "organizationEn");
        // The eight arguments are copied into a new ShipmentInfo, each to the field of the same
        // name. That object is the only body sent to startChat.
        ShipmentInfo shipmentInfo = new ShipmentInfo();
        shipmentInfo.agentName = agentName;
        shipmentInfo.agentMobile = agentMobile;
        shipmentInfo.agentId = agentId;
        shipmentInfo.customerMobile = customerMobile;
        shipmentInfo.organizationAr = organizationAr;
        shipmentInfo.organizationEn = organizationEn;
        shipmentInfo.shipmentId = shipmentId;
        shipmentInfo.customerName = customerName;
        ApiService apiService = apiClient.zalsavioPlusEndPointsChat;
        if (apiService != null) {
            Single<Object> observable = apiService.startChat(shipmentInfo).doOnSubscribe(new CreateChatLoadingConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver<Object>() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, ChatViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    Intrinsics.checkNotNullParameter(obj, "t");
                    // As with sendMessage, the server's reply is wrapped unchanged, here in
                    // ChatAction.StartChat.
                    ChatViewModel.this.state.setValue(new Result.Success<>(new ChatAction.StartChat(obj)));
                }
            };
            observable.subscribe(observer);
            scope.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endPointsChat");
        throw null;
    }

    @Override
    public void loadChatMessages(String chatID) {
        Intrinsics.checkNotNullParameter(chatID, "chatID");
        CompositeDisposable scope = getScope();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(chatID, "chatID");
        ApiService apiService = apiClient.zalsavioPlusEndPointsChat;
        if (apiService != null) {
            // Fetches the updates of one chat by its ID. They are cast back from Object in
            // onSuccess and delivered as ChatAction.GetChat.
            Single<List<ChatUpdate>> observable = apiService.getChatMessages(chatID).doOnSubscribe(new ChatMessagesLoadingConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, ChatViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    List list = (List) obj;
                    Intrinsics.checkNotNullParameter(list, "t");
                    ChatViewModel.this.state.setValue(new Result.Success<>(new ChatAction.GetChat(list)));
                }
            };
            observable.subscribe(observer);
            scope.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endPointsChat");
        throw null;
    }

    @Override
    public void loadActiveChat(String customerNumber, String shipmentId) {
        Intrinsics.checkNotNullParameter(customerNumber, "customerNumber");
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        CompositeDisposable scope = getScope();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(customerNumber, "customerNumber");
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentID");
        ApiService apiService = apiClient.zalsavioPlusEndPointsChat;
        if (apiService != null) {
            // Looks up the active chat by customer number and shipment ID. The single ChatSummary
            // is cast back in onSuccess and delivered as ChatAction.GetActiveChat.
            Single<ChatSummary> observable = apiService.getActiveChat(customerNumber, shipmentId).doOnSubscribe(new ActiveChatLoadingConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, ChatViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ChatSummary chatSummary = (ChatSummary) obj;
                    Intrinsics.checkNotNullParameter(chatSummary, "t");
                    ChatViewModel.this.state.setValue(new Result.Success<>(new ChatAction.GetActiveChat(chatSummary)));
                }
            };
            observable.subscribe(observer);
            scope.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endPointsChat");
        throw null;
    }
}
