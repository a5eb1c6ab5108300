package app.chat.endpoints;

import api.response.LimitState;
import api.response.Result;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.main.handlers.AppUtils;
import app.pool.view.LimitHistoryCase;
import app.settings.SingleLiveEvent;
import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.PoolsResponse;
import app.shipment.model.WalletBalance;
import app.shipment.model.WalletBalance2;

import e.a.l_2;

import g.o.b.Intrinsics;

import java.util.Objects;

/**
 * All four requests share one state of Result<LimitState>. The LimitState subtype tells which
 * request a Success answered.
 */
public final class EndpointsPresenter implements LimitHistoryCase {
    /**
     * Consumers and observers read this field when they fire. Reassigning it detaches observers
     * that took the old instance from getState.
     */
    public SingleLiveEvent<Result<LimitState>> state;
    public final ZalsavioApiClient webClient;

    public EndpointsPresenter(ZalsavioApiClient webClient) {
        Intrinsics.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    /**
     * Every request method calls this anew and hands its observer to the returned object.
     */
    public e.a.o.a createDisposables() {
        Intrinsics.h(this, "this");
        return CollectionUtils.Companion.getDisposables(this);
    }

    @Override // app.pool.view.LimitHistoryCase
    public SingleLiveEvent<Result<LimitState>> getState() {
        return this.state;
    }

    @Override // app.pool.view.LimitHistoryCase
    public void updateLimit(String userID, int i) {
        Intrinsics.h(userID, "userID");
        e.a.o.a disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        // webClient is final and set in the constructor, so this throws NullPointerException only
        // if null was passed there.
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        // A null zalsavioPlusEndPoints ends the call with NullPointerException from throw null,
        // before any request is built or state changes.
        if (apiService == null) {
            Intrinsics.o("zalsavioPlusEndPoints");
            throw null;
        }
        l_2<ApiResponse<HistoryPoolResponse>> request = apiService.getLimitHistory(userID, i).a(new MessagesConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                // Errors land in the same state as successes, so one observer sees both.
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                // A response that is not an ApiResponse fails this cast with ClassCastException.
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.h(it, "t");
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.HistoryLimitResponse(it)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }

    @Override // app.pool.view.LimitHistoryCase
    public void loadLimitHistory(String userID) {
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
        l_2<ApiResponse<PoolsResponse>> request = apiService.getOnHandShipments(userID).a(new SummaryConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.h(it, "t");
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.GetOnHandShipmentsByAgent(it)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }

    @Override // app.pool.view.LimitHistoryCase
    public void deleteLimit(String userID) {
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
        l_2<ApiResponse<WalletBalance2>> request = apiService.getDefaultCarryLimit(userID).a(new HistoryConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.h(it, "t");
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.CarryLimitResponse(it)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }

    @Override // app.pool.view.LimitHistoryCase
    public void resetLimit(String userID) {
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
        l_2<ApiResponse<WalletBalance>> request = apiService.getCurrentCarryLimit(userID).a(new ProfileConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        e.a.t.a observer = new e.a.t.a() {
            @Override
            public void a(Throwable th) {
                Intrinsics.h(th, "e");
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void d(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.h(it, "t");
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.CashOnHandResponse(it)));
            }
        };
        request.c(observer);
        disposables.b(observer);
    }
}
