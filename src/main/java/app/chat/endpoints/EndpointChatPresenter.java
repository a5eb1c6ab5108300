package app.chat.endpoints;

import api.response.BalanceState;
import api.response.Result;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.main.handlers.AppUtils;
import app.pool.view.CommissionHistoryCase;
import app.settings.SingleLiveEvent;
import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.WalletBalance3;

import e.a.l_2;

import g.o.b.Intrinsics;

import java.util.Objects;

/**
 * All three requests share one state of Result<BalanceState>. The BalanceState subtype tells which
 * request a Success answered.
 */
public final class EndpointChatPresenter implements CommissionHistoryCase {
    /**
     * Consumers and observers read this field when they fire. Reassigning it detaches observers
     * that took the old instance from getState.
     */
    public SingleLiveEvent<Result<BalanceState>> state;
    public final ZalsavioApiClient webClient;

    public EndpointChatPresenter(ZalsavioApiClient webClient) {
        Intrinsics.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    public e.a.o.a createDisposables() {
        Intrinsics.h(this, "this");
        return CollectionUtils.Companion.getDisposables(this);
    }

    @Override // app.pool.view.CommissionHistoryCase
    public SingleLiveEvent<Result<BalanceState>> getState() {
        return this.state;
    }

    @Override // app.pool.view.CommissionHistoryCase
    public void updateCommission(String userID, float f, int i) {
        Intrinsics.h(userID, "userID");
        e.a.o.a disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        // A null zalsavioPlusEndPoints ends the call with NullPointerException from throw null,
        // before any request is built or state changes.
        if (apiService == null) {
            Intrinsics.o("zalsavioPlusEndPoints");
            throw null;
        }
        l_2<ApiResponse<Object>> request = apiService.cashOut(userID, f, i).a(new RatingConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                // Errors land in the same state as successes.
                AppUtils.publishError(th, EndpointChatPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                // A response that is not an ApiResponse fails this cast with ClassCastException.
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.h(it, "t");
                EndpointChatPresenter.this.state.setValue(new Result.Success<>(new BalanceState.PaymentTransactionResponse(it)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }

    @Override // app.pool.view.CommissionHistoryCase
    public void fetchHistory(String userID) {
        Intrinsics.h(userID, "userID");
        e.a.o.a disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService == null) {
            Intrinsics.o("zalsavioPlusEndPoints");
            throw null;
        }
        l_2<ApiResponse<WalletBalance3>> request = apiService.getWalletBalance(userID).a(new DetailsConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                AppUtils.publishError(th, EndpointChatPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.h(it, "t");
                EndpointChatPresenter.this.state.setValue(new Result.Success<>(new BalanceState.GetBalanceResponseState(it)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }

    @Override // app.pool.view.CommissionHistoryCase
    public void changeStatus(String userID, int i) {
        Intrinsics.h(userID, "userID");
        e.a.o.a disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService == null) {
            Intrinsics.o("zalsavioPlusEndPoints");
            throw null;
        }
        l_2<ApiResponse<HistoryPoolResponse>> request = apiService.getPaymentReport(userID, i).a(new PageConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                AppUtils.publishError(th, EndpointChatPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.h(it, "t");
                EndpointChatPresenter.this.state.setValue(new Result.Success<>(new BalanceState.HistoryCommisionResponse(it)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }
}
