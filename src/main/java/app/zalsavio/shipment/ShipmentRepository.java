package app.zalsavio.shipment;

import app.settings.SingleLiveEvent;
import com.courier.app.mobile.domain.base.presentation.common.rx.DisposableRegistry;
import api.response.OrderResult;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.shipment.model.Checklist;
import app.shipment.model.PoolsResponse;
import app.scan.items.ScanItemsCase;
import app.core.ApiService;
import com.courier.app.mobile.network.WebClient;

import com.shared.helpers.errors.ErrorPoster;

import e.a.l_2;

import g.o.b.h_2;

import java.util.Objects;

/**
 * Shipment and scan calls: each sends one request through webClient and reports on one shared
 * state stream. Errors are routed through ErrorPoster.
 */
public final class ShipmentRepository implements ScanItemsCase {
    public final WebClient webClient;
    /**
     * One stream serves all calls here, so listeners tell results apart by the OrderResult subtype
     * inside Result.Success.
     */
    public SingleLiveEvent<Result<OrderResult>> state;

    public ShipmentRepository(WebClient webClient) {
        h_2.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    /**
     * Fetched from DisposableRegistry on every call. Each observer is added to it after
     * subscribing.
     */
    public e.a.o.a getCompositeDisposable() {
        h_2.h(this, "this");
        return DisposableRegistry.Companion.compositeDisposableOf(this);
    }

    @Override
    public void dispatchShipment(String shipmentID, String forStatus, String items) {
        h_2.h(shipmentID, "shipmentID");
        h_2.h(forStatus, "forStatus");
        h_2.h(items, "items");
        e.a.o.a rxCompositeHandler = getCompositeDisposable();
        WebClient client = this.webClient;
        // Throws NullPointerException when webClient is null, before any request is created.
        Objects.requireNonNull(client);
        h_2.h(shipmentID, "shipmentID");
        h_2.h(forStatus, "forStatus");
        h_2.h(items, "items");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            // Each request method pairs with its own ShipmentLoadingObserver; all of them post the
            // same Loading value.
            l_2<ApiResponse<PoolsResponse>> single = apiService.submitChecklist(shipmentID, forStatus, items).a(new ShipmentLoadingObserverE(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable th) {
                    h_2.h(th, "e");
                    ErrorPoster.postError(th, state);
                }

                @Override
                public void d(Object obj) {
                    // Unchecked cast: an emitted item that is not an ApiResponse throws
                    // ClassCastException.
                    ApiResponse apiResponse = (ApiResponse) obj;
                    h_2.h(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.SubmitCheckListResponse(apiResponse)));
                }
            };
            single.c(observer);
            rxCompositeHandler.b(observer);
            return;
        }
        // If this call returns, throw null still raises NullPointerException, so the method never
        // ends normally without an endpoint.
        h_2.o("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public void fetchShipmentDetails(String shipmentID, String serials) {
        h_2.h(shipmentID, "shipmentID");
        h_2.h(serials, "serials");
        e.a.o.a rxCompositeHandler = getCompositeDisposable();
        WebClient client = this.webClient;
        Objects.requireNonNull(client);
        h_2.h(shipmentID, "shipmentID");
        h_2.h(serials, "serials");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            l_2<ApiResponse<PoolsResponse>> single = apiService.insertSerials(shipmentID, serials).a(new ShipmentLoadingObserverC(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable th) {
                    h_2.h(th, "e");
                    ErrorPoster.postError(th, state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    h_2.h(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.InsertSerialsResponse(apiResponse)));
                }
            };
            single.c(observer);
            rxCompositeHandler.b(observer);
            return;
        }
        h_2.o("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public void receiveShipment(String shipmentID, String changedByUserID, String comment) {
        h_2.h(shipmentID, "shipmentID");
        h_2.h(changedByUserID, "changedByUserID");
        e.a.o.a rxCompositeHandler = getCompositeDisposable();
        WebClient client = this.webClient;
        Objects.requireNonNull(client);
        h_2.h(shipmentID, "shipmentID");
        h_2.h(comment, "comment");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            l_2<ApiResponse<PoolsResponse>> single = apiService.deliverShipment(shipmentID, comment).a(new ShipmentLoadingObserverF(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable th) {
                    h_2.h(th, "e");
                    ErrorPoster.postError(th, state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    h_2.h(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.DeliverOrderResponse(apiResponse)));
                }
            };
            single.c(observer);
            rxCompositeHandler.b(observer);
            return;
        }
        h_2.o("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public void rejectShipment(String shipmentID, String changedByUserID, String comment) {
        h_2.h(shipmentID, "shipmentID");
        h_2.h(changedByUserID, "changedByUserID");
        e.a.o.a rxCompositeHandler = getCompositeDisposable();
        WebClient client = this.webClient;
        Objects.requireNonNull(client);
        h_2.h(shipmentID, "shipmentID");
        h_2.h(comment, "comment");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            l_2<ApiResponse<PoolsResponse>> single = apiService.dispatchShipment(shipmentID, comment).a(new ShipmentLoadingObserverB(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable th) {
                    h_2.h(th, "e");
                    ErrorPoster.postError(th, state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    h_2.h(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.DispatchingOrderResponse(apiResponse)));
                }
            };
            single.c(observer);
            rxCompositeHandler.b(observer);
            return;
        }
        h_2.o("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public void updateSerialStatus(String changedByUserID, String shipmentID, String serials, String newStatus) {
        h_2.h(changedByUserID, "changedByUserID");
        h_2.h(shipmentID, "shipmentID");
        h_2.h(serials, "serials");
        h_2.h(newStatus, "newStatus");
        e.a.o.a rxCompositeHandler = getCompositeDisposable();
        WebClient client = this.webClient;
        Objects.requireNonNull(client);
        h_2.h(changedByUserID, "changedByUserID");
        h_2.h(shipmentID, "shipmentID");
        h_2.h(serials, "serials");
        h_2.h(newStatus, "newStatus");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            l_2<ApiResponse<PoolsResponse>> single = apiService.scanItems(changedByUserID, shipmentID, serials, newStatus).a(new ShipmentLoadingObserverD(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable th) {
                    h_2.h(th, "e");
                    ErrorPoster.postError(th, state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    h_2.h(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.ScanItemsResponse(apiResponse)));
                }
            };
            single.c(observer);
            rxCompositeHandler.b(observer);
            return;
        }
        h_2.o("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public void updateShipmentStatus(String shipmentID, String forStatus) {
        h_2.h(shipmentID, "shipmentID");
        h_2.h(forStatus, "forStatus");
        e.a.o.a rxCompositeHandler = getCompositeDisposable();
        WebClient client = this.webClient;
        Objects.requireNonNull(client);
        h_2.h(shipmentID, "shipmentID");
        h_2.h(forStatus, "forStatus");
        ApiService apiService = client.zalsavioPlusEndPoints;
        if (apiService != null) {
            l_2<ApiResponse<Checklist>> single = apiService.getChecklist(shipmentID, forStatus).a(new ShipmentLoadingObserverA(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable th) {
                    h_2.h(th, "e");
                    ErrorPoster.postError(th, state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    h_2.h(apiResponse, "t");
                    state.setValue(new Result.Success(new OrderResult.GetCheckListResponse(apiResponse)));
                }
            };
            single.c(observer);
            rxCompositeHandler.b(observer);
            return;
        }
        h_2.o("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public SingleLiveEvent<Result<OrderResult>> getState() {
        return state;
    }
}
