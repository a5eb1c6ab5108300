/*
 * Sends checklist, serial-number, scan, dispatch and delivery requests for a shipment to the
 * client's main endpoint service, and reports each result as an OrderResult on one shared state
 * event. Every request method checks its string arguments, reads zalsavioPlusEndPoints at call
 * time, and subscribes a DisposableSingleObserver to a Single that runs on the io scheduler and
 * calls back on the main thread. On subscription one of the ShipmentLoadingObserver classes posts
 * Result.Loading to state. onSuccess then sets Result.Success wrapping the response in that call's
 * OrderResult subtype, and onError hands the throwable and state to AppUtils.postError.
 */
package app.zalsavio.shipment;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.settings.SingleLiveEvent;
import app.batch.order.viewmodel.CollectionUtils;
import api.response.OrderResult;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.shipment.model.Checklist;
import app.shipment.model.Shipment;
import app.scan.items.ScanItemsCase;
import app.core.ApiService;
import app.core.ZalsavioApiClient;

import app.util.AppUtils;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ShipmentRepository implements ScanItemsCase {
    /**
     * Read only when a request method runs, so its zalsavioPlusEndPoints may be set after
     * construction but must be set before the first call.
     */
    public final ZalsavioApiClient webClient;
    /**
     * Written by the loading observers through postValue and by the success and error callbacks.
     * Calls carry no request id, so a consumer tells responses apart by their OrderResult subtype.
     */
    public SingleLiveEvent<Result<OrderResult>> state;

    public ShipmentRepository(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        // Created before any request method can run, so the loading observers and callbacks never
        // find state null.
        this.state = new SingleLiveEvent<>();
    }

    /**
     * Returns the container that CollectionUtils gives for this repository. Each request adds its
     * observer to it, so disposing the container stops callbacks for pending requests.
     */
    public CompositeDisposable getCompositeDisposable() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    /**
     * Sends the checklist items for a shipment and its target status. ShipmentLoadingObserverE
     * posts Loading, and the response comes back as SubmitCheckListResponse.
     */
    @Override
    public void submitChecklist(String shipmentID, String forStatus, String items) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(forStatus, "forStatus");
        Intrinsics.checkNotNullParameter(items, "items");
        CompositeDisposable rxCompositeHandler = getCompositeDisposable();
        ZalsavioApiClient client = this.webClient;
        Objects.requireNonNull(client);
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(forStatus, "forStatus");
        Intrinsics.checkNotNullParameter(items, "items");
        // If the service was never set, control falls through to the throw at the end of the
        // method and no Loading value is posted.
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            // The loading observer runs at subscription on the io thread. observeOn moves
            // onSuccess and onError to the main thread, where setValue on state is allowed.
            Single<ApiResponse<Shipment>> single = apiService.submitChecklist(shipmentID, forStatus, items).doOnSubscribe(new ShipmentLoadingObserverE(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    AppUtils.postError(th, state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    // The raw Result.Success wraps the ApiResponse whose payload is a Shipment.
                    state.setValue(new Result.Success(new OrderResult.SubmitCheckListResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            // Added after subscribe. If the container is already disposed, CompositeDisposable
            // disposes the observer at once and state receives no success or error.
            rxCompositeHandler.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        // Unreachable, since throwUninitializedPropertyAccessException always throws; it only ends
        // the method for the compiler.
        throw null;
    }

    /**
     * Sends the serials string for a shipment in one request. ShipmentLoadingObserverC posts
     * Loading, and the response comes back as InsertSerialsResponse.
     */
    @Override
    public void insertSerials(String shipmentID, String serials) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(serials, "serials");
        CompositeDisposable rxCompositeHandler = getCompositeDisposable();
        ZalsavioApiClient client = this.webClient;
        Objects.requireNonNull(client);
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(serials, "serials");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            Single<ApiResponse<Shipment>> single = apiService.insertSerials(shipmentID, serials).doOnSubscribe(new ShipmentLoadingObserverC(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    AppUtils.postError(th, state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.InsertSerialsResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            rxCompositeHandler.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    /**
     * Marks a shipment as delivered with a comment. ShipmentLoadingObserverF posts Loading, and
     * the response comes back as DeliverOrderResponse.
     */
    @Override
    public void deliverShipment(String shipmentID, String changedByUserID, String comment) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(changedByUserID, "changedByUserID");
        CompositeDisposable rxCompositeHandler = getCompositeDisposable();
        ZalsavioApiClient client = this.webClient;
        Objects.requireNonNull(client);
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        // comment is checked only here, so a null comment throws after the container has been
        // fetched but before the endpoint service is read.
        Intrinsics.checkNotNullParameter(comment, "comment");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            // Only shipmentID and comment go into the endpoint call.
            Single<ApiResponse<Shipment>> single = apiService.deliverShipment(shipmentID, comment).doOnSubscribe(new ShipmentLoadingObserverF(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    AppUtils.postError(th, state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.DeliverOrderResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            rxCompositeHandler.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    /**
     * Has the same argument checks and call shape as deliverShipment, but uses the dispatch
     * endpoint. ShipmentLoadingObserverB posts Loading, and the response comes back as
     * DispatchingOrderResponse.
     */
    @Override
    public void dispatchShipment(String shipmentID, String changedByUserID, String comment) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(changedByUserID, "changedByUserID");
        CompositeDisposable rxCompositeHandler = getCompositeDisposable();
        ZalsavioApiClient client = this.webClient;
        Objects.requireNonNull(client);
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(comment, "comment");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            Single<ApiResponse<Shipment>> single = apiService.dispatchShipment(shipmentID, comment).doOnSubscribe(new ShipmentLoadingObserverB(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    AppUtils.postError(th, state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.DispatchingOrderResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            rxCompositeHandler.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    /**
     * Forwards all four strings in the same order it receives them: user id, shipment id, serials
     * and new status. ShipmentLoadingObserverD posts Loading, and the response comes back as
     * ScanItemsResponse.
     */
    @Override
    public void scanItems(String changedByUserID, String shipmentID, String serials, String newStatus) {
        Intrinsics.checkNotNullParameter(changedByUserID, "changedByUserID");
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(serials, "serials");
        Intrinsics.checkNotNullParameter(newStatus, "newStatus");
        CompositeDisposable rxCompositeHandler = getCompositeDisposable();
        ZalsavioApiClient client = this.webClient;
        Objects.requireNonNull(client);
        Intrinsics.checkNotNullParameter(changedByUserID, "changedByUserID");
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(serials, "serials");
        Intrinsics.checkNotNullParameter(newStatus, "newStatus");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            // All four arguments have passed the null checks by this point. An empty serials
            // string is not rejected here and goes to the endpoint as is.
            Single<ApiResponse<Shipment>> single = apiService.scanItems(changedByUserID, shipmentID, serials, newStatus).doOnSubscribe(new ShipmentLoadingObserverD(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    AppUtils.postError(th, state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.ScanItemsResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            rxCompositeHandler.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    /**
     * Fetches the checklist for a shipment at a given status. ShipmentLoadingObserverA posts
     * Loading, and the response comes back as GetCheckListResponse.
     */
    @Override
    public void getChecklist(String shipmentID, String forStatus) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(forStatus, "forStatus");
        CompositeDisposable rxCompositeHandler = getCompositeDisposable();
        ZalsavioApiClient client = this.webClient;
        Objects.requireNonNull(client);
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(forStatus, "forStatus");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            // Unlike the other requests, the response here is typed ApiResponse<Checklist>, not
            // ApiResponse<Shipment>.
            Single<ApiResponse<Checklist>> single = apiService.getChecklist(shipmentID, forStatus).doOnSubscribe(new ShipmentLoadingObserverA(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    AppUtils.postError(th, state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.GetCheckListResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            rxCompositeHandler.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    /**
     * Returns the same event instance every request writes to, so a consumer that observes it once
     * sees the results of all later calls.
     */
    @Override
    public SingleLiveEvent<Result<OrderResult>> getState() {
        return state;
    }
}
