/*
 * Issues three wallet requests for a user (a cash-out, a balance read and a paged payment report)
 * and reports each outcome through one shared state object. Every request method follows the same
 * path. It checks the argument, reads the endpoints service from the web client and builds a
 * Single that marks the state as loading when subscribed. The call runs on an io thread, and an
 * observer on the Android main thread turns success into a Result.Success of a BalanceState
 * variant or passes the error to AppUtils.publishError. All three methods write the same state, so
 * readers of getState tell outcomes apart by the variant type.
 */
package app.chat.endpoints;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.response.BalanceState;
import api.response.Result;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.util.AppUtils;
import app.pool.view.CommissionHistoryCase;
import app.settings.SingleLiveEvent;
import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.WalletBalance3;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class EndpointChatPresenter implements CommissionHistoryCase {
    /**
     * Single holder for the loading, success and error results of all three requests. The
     * constructor creates it once and getState returns it as-is. It is public, so other code
     * holding the presenter can write to it directly.
     */
    public SingleLiveEvent<Result<BalanceState>> state;
    public final ZalsavioApiClient webClient;

    public EndpointChatPresenter(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    /**
     * Delegates to CollectionUtils.getDisposables with this presenter. Each request method calls
     * it once and adds its observer to whatever composite comes back.
     */
    public CompositeDisposable createDisposables() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    @Override // app.pool.view.CommissionHistoryCase
    public SingleLiveEvent<Result<BalanceState>> getState() {
        return this.state;
    }

    @Override // app.pool.view.CommissionHistoryCase
    public void cashOut(String userID, float amount, int stcPay) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        // A null zalsavioPlusEndPoints ends the call with NullPointerException from throw null,
        // before any request is built or state changes.
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
            throw null;
        }
        // The operator order decides the threads. subscribeOn, placed last, moves the subscription
        // and so the RatingConsumer hook onto an io thread, which is why that hook uses postValue.
        // observeOn puts onSuccess and onError on the main thread, where setValue is called.
        // amount and stcPay reach the service unchanged, with no range check here.
        Single<ApiResponse<Object>> request = apiService.cashOut(userID, amount, stcPay).doOnSubscribe(new RatingConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, EndpointChatPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(it, "t");
                // The whole ApiResponse is wrapped without reading its fields, so any response
                // that deserializes is published as a success.
                EndpointChatPresenter.this.state.setValue(new Result.Success<>(new BalanceState.PaymentTransactionResponse(it)));
            }
        };
        // Subscribing starts the request at once; the observer doubles as the Disposable kept
        // afterwards.
        request.subscribe(observer);
        // If the composite is already disposed, RxJava's add disposes the observer immediately,
        // which cancels the request and drops its result.
        disposables.add(observer);
    }

    @Override // app.pool.view.CommissionHistoryCase
    public void getWalletBalance(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        CompositeDisposable disposables = createDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(userID, "userID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        // Same guard as in cashOut: without the service the method throws here, so no loading
        // state is ever posted.
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
            throw null;
        }
        // DetailsConsumer posts Loading from the io thread at subscription; the WalletBalance3
        // payload reaches onSuccess still wrapped in ApiResponse.
        Single<ApiResponse<WalletBalance3>> request = apiService.getWalletBalance(userID).doOnSubscribe(new DetailsConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, EndpointChatPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(it, "t");
                EndpointChatPresenter.this.state.setValue(new Result.Success<>(new BalanceState.GetBalanceResponseState(it)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override // app.pool.view.CommissionHistoryCase
    public void getPaymentReport(String userID, int page) {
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
        // page is passed to the service unchanged, with no bounds check here, and PageConsumer
        // marks loading.
        Single<ApiResponse<HistoryPoolResponse>> request = apiService.getPaymentReport(userID, page).doOnSubscribe(new PageConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                AppUtils.publishError(th, EndpointChatPresenter.this.state);
            }

            @Override
            public void onSuccess(Object obj) {
                ApiResponse it = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(it, "t");
                // Each page arrives as a separate setValue of HistoryCommisionResponse; nothing
                // here merges pages.
                EndpointChatPresenter.this.state.setValue(new Result.Success<>(new BalanceState.HistoryCommisionResponse(it)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }
}
