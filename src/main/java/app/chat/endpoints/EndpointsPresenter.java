/*
 * Fetches an agent's limit and shipment data (a paged limit history, on-hand shipments, the
 * default carry limit and the current carry limit) and publishes each outcome to one shared
 * LimitState result. The four request methods share one pipeline. Each validates userID, reads the
 * endpoints service from the web client and attaches a consumer that posts Result.Loading on
 * subscription. The call runs on an io thread and is delivered to an observer on the Android main
 * thread. That observer wraps a successful ApiResponse in the matching LimitState variant, or
 * passes the error with the state to AppUtils.publishError.
 */
package app.chat.endpoints;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.response.LimitState;
import api.response.Result;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.util.AppUtils;
import app.pool.view.LimitHistoryCase;
import app.settings.SingleLiveEvent;
import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.Shipment;
import app.shipment.model.WalletBalance;
import app.shipment.model.WalletBalance2;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class EndpointsPresenter implements LimitHistoryCase {
    /**
     * One result stream shared by all four requests. It is built in the constructor, never
     * replaced by this class, and public, so anything holding the presenter can also write to it.
     */
    public SingleLiveEvent<Result<LimitState>> state;
    public final ZalsavioApiClient webClient;

    public EndpointsPresenter(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    /**
     * Returns whatever CollectionUtils.getDisposables yields for this presenter; each request adds
     * its own observer to it right after subscribing.
     */
    public CompositeDisposable createDisposables() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    @Override // app.pool.view.LimitHistoryCase
    public SingleLiveEvent<Result<LimitState>> getState() {
        return this.state;
    }

    @Override // app.pool.view.LimitHistoryCase
    public void getLimitHistory(String userID, int page) {
        // A null userID throws here, before the composite is fetched or anything is posted.
        Intrinsics.checkNotNullParameter(userID, "userID");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(userID, "userID");
        // The service is read from the client on every call rather than kept, so a service set on
        // the client later is picked up by the next call.
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        // A null zalsavioPlusEndPoints ends the call with NullPointerException from throw null,
        // before any request is built or state changes.
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
            throw null;
        }
        // MessagesConsumer posts Loading from the io thread when the subscription happens.
        // observeOn then moves onSuccess and onError onto the main thread, where setValue is used.
        // page reaches the service unchanged.
        Single<ApiResponse<HistoryPoolResponse>> request = apiService.getLimitHistory(userID, page).doOnSubscribe(new MessagesConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(it, "t");
                // Each page is published as its own HistoryLimitResponse holding the whole
                // ApiResponse; nothing here merges pages.
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.HistoryLimitResponse(it)));
            }
        };
        request.subscribe(observer);
        // Adding after subscribing means that if the composite was already disposed, RxJava
        // disposes the observer at once, cancelling the request before any result reaches the
        // state.
        disposables.add(observer);
    }

    @Override // app.pool.view.LimitHistoryCase
    public void getOnHandShipments(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
            throw null;
        }
        // SummaryConsumer marks loading; the Shipment payload arrives in onSuccess still wrapped
        // in ApiResponse.
        Single<ApiResponse<Shipment>> request = apiService.getOnHandShipments(userID).doOnSubscribe(new SummaryConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(it, "t");
                // GetOnHandShipmentsByAgent is the variant that separates shipment results from
                // the limit results sharing this state.
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.GetOnHandShipmentsByAgent(it)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override // app.pool.view.LimitHistoryCase
    public void getDefaultCarryLimit(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
            throw null;
        }
        // HistoryConsumer marks loading. The payload here is WalletBalance2, unlike the
        // WalletBalance read by getCurrentCarryLimit, and the two land in different variants.
        Single<ApiResponse<WalletBalance2>> request = apiService.getDefaultCarryLimit(userID).doOnSubscribe(new HistoryConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(it, "t");
                // Default limits are published as CarryLimitResponse and current ones as
                // CashOnHandResponse, so readers can tell the two carry-limit results apart.
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.CarryLimitResponse(it)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override // app.pool.view.LimitHistoryCase
    public void getCurrentCarryLimit(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
            throw null;
        }
        // ProfileConsumer posts Loading; the chain keeps the same subscribeOn-last order as the
        // other three methods, so the callbacks run on the same threads.
        Single<ApiResponse<WalletBalance>> request = apiService.getCurrentCarryLimit(userID).doOnSubscribe(new ProfileConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, EndpointsPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(it, "t");
                EndpointsPresenter.this.state.setValue(new Result.Success<>(new LimitState.CashOnHandResponse(it)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }
}
