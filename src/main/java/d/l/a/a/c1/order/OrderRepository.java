/*
 * Runs agent payment and shipment requests against the client's endpoint service and reports every
 * outcome through one shared state. Each public operation checks its inputs, reads the endpoint
 * service from the client, builds an RxJava Single whose subscription posts Loading through its
 * own starter class, and subscribes an observer that wraps the response in a PaymentAction subtype
 * inside Result.Success or passes the error to AppUtils.handleError. The two operations without
 * arguments take the agent id from the client's SharedPrefs instead. Every observer is added to
 * the composite from createDisposable so it can be disposed.
 */
package d.l.a.a.c1.order;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.core.ZalsavioApiClient;
import app.core.ApiService;
import app.batch.order.viewmodel.CollectionUtils;
import app.ui.notifications.CheckResponseWrapper;
import app.ui.notifications.NotificationsCase;
import app.ui.notifications.OrderResponse;
import api.response.PaymentAction;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class OrderRepository implements NotificationsCase {
    /**
     * Shared by all four requests; observers tell results apart by PaymentAction subtype, and
     * overlapping requests write into it in whatever order they finish.
     */
    public SingleLiveEvent<Result<PaymentAction>> state;
    public final ZalsavioApiClient webClient;

    public OrderRepository(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    @Override
    public void getAgentDeliveredShipments() {
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        // There is no requireNonNull on the client here, but webClient is final and null-checked
        // in the constructor, so none is needed.
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // SharedPrefs is only read once the endpoint service is known to be set, so a client
            // missing both reports fleetlyEndPoints first.
            SharedPrefs sharedPrefs = apiClient.sharedPref;
            if (sharedPrefs != null) {
                // String.valueOf turns the stored id into request text, e.g. an id of 42 is sent
                // as "42"; as subscribeOn(io) applies above doOnSubscribe, the starter posts
                // Loading from an io thread while the observer runs on the main thread.
                Single<ApiResponse<OrderResponse>> request = apiService.getAgentDeliveredShipments(String.valueOf(sharedPrefs.getUserId()))
                        .doOnSubscribe(new PointsLoadStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                DisposableSingleObserver observer = new DisposableSingleObserver() {
                    @Override
                    public void onError(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "e");
                        AppUtils.handleError(error, OrderRepository.this.state);
                    }

                    @Override
                    public void onSuccess(Object value) {
                        ApiResponse apiResponse = (ApiResponse) value;
                        Intrinsics.checkNotNullParameter(apiResponse, "t");
                        OrderRepository.this.state.setValue(new Result.Success<>(new PaymentAction.CashPaymentsResponse(apiResponse)));
                    }
                };
                // Subscribing starts the request; adding the observer to the composite lets it be
                // disposed, cancelling a request still in flight.
                request.subscribe(observer);
                disposables.add(observer);
                return;
            }
            // Reached only with endpoints set but no SharedPrefs; throws Kotlin's
            // uninitialized-property exception, and the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }

    /**
     * Returns what CollectionUtils.getDisposables yields for this repository; every operation adds
     * its observer to it.
     */
    public CompositeDisposable createDisposable() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    @Override
    public SingleLiveEvent<Result<PaymentAction>> getState() {
        return this.state;
    }

    /**
     * Deposits an agent's due amount by soft POS; success arrives as
     * PaymentAction.DepositAgentDueBySoftPOSResponse.
     */
    @Override
    public void depositAgentDueBySoftPos(String ordernum, String agentId, String posResponse, String comment) {
        Intrinsics.checkNotNullParameter(ordernum, "ordernum");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(posResponse, "posResponse");
        Intrinsics.checkNotNullParameter(comment, "comment");
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(ordernum, "ordernum");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(posResponse, "posResponse");
        Intrinsics.checkNotNullParameter(comment, "comment");
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // Arguments reach depositAgentDueBySoftPos in the order received; posResponse is
            // passed through as given.
            Single<ApiResponse<Object>> request = apiService.depositAgentDueBySoftPos(ordernum, agentId, posResponse, comment)
                    .doOnSubscribe(new PosSubmitStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.handleError(error, OrderRepository.this.state);
                }

                @Override
                public void onSuccess(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    OrderRepository.this.state.setValue(new Result.Success<>(new PaymentAction.DepositAgentDueBySoftPOSResponse(apiResponse)));
                }
            };
            request.subscribe(observer);
            disposables.add(observer);
            return;
        }
        // A null endpoint service throws an exception naming fleetlyEndPoints; the throw null
        // after it only ends the path.
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void sendAgentPodSms() {
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            SharedPrefs sharedPrefs = apiClient.sharedPref;
            if (sharedPrefs != null) {
                // Uses the same id conversion as getAgentDeliveredShipments, so both calls address
                // the same agent.
                Single<ApiResponse<CheckResponseWrapper>> request = apiService.sendAgentPodSms(String.valueOf(sharedPrefs.getUserId()))
                        .doOnSubscribe(new PaymentMethodLoadStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                DisposableSingleObserver observer = new DisposableSingleObserver() {
                    @Override
                    public void onError(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "e");
                        AppUtils.handleError(error, OrderRepository.this.state);
                    }

                    @Override
                    public void onSuccess(Object value) {
                        ApiResponse apiResponse = (ApiResponse) value;
                        Intrinsics.checkNotNullParameter(apiResponse, "t");
                        OrderRepository.this.state.setValue(new Result.Success<>(new PaymentAction.SendAgentPodSmsResponse(apiResponse)));
                    }
                };
                request.subscribe(observer);
                disposables.add(observer);
                return;
            }
            // Reached only with endpoints set but no SharedPrefs, throwing before any request is
            // built.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void updateDuePaymentStatus(String ordernum, String agentId, String paymentMethod) {
        // Each argument is checked on entry and again after the client check, so a null reports
        // its own name before any request exists.
        Intrinsics.checkNotNullParameter(ordernum, "ordernum");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(ordernum, "ordernum");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // Updates the due payment status with ordernum, agentId and paymentMethod in this
            // order; success arrives as UpdateDuePaymentStatus.
            Single<ApiResponse<Object>> request = apiService.updateDuePaymentStatus(ordernum, agentId, paymentMethod)
                    .doOnSubscribe(new PaymentStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.handleError(error, OrderRepository.this.state);
                }

                @Override
                public void onSuccess(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    OrderRepository.this.state.setValue(new Result.Success<>(new PaymentAction.UpdateDuePaymentStatus(apiResponse)));
                }
            };
            request.subscribe(observer);
            disposables.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }
}
