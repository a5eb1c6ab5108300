package app.pages;

import app.common.util.helpers.AppUtils;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.batch.order.viewmodel.CollectionUtils;
import app.notification.model.NotificationList;
import app.notification.model.NotificationsCase;
import app.notification.model.ShipmentDelay;
import api.response.NotificationResponse;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;

import e.a.l_2;

import g.o.b.Intrinsics;

import java.util.Objects;

/**
 * Feeds one state from two requests; the response subtype inside Success tells delayed shipments
 * from notification pages.
 */
public final class PageViewModel implements NotificationsCase {
    public final ZalsavioApiClient webClient;
    public SingleLiveEvent<Result<NotificationResponse>> state;

    @Override
    public void refresh() {
        Intrinsics.h(this, "this");
        e.a.o.a disposables = CollectionUtils.Companion.disposablesFor(this);
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            SharedPrefs sharedPrefs = zalsavioApiClient.sharedPref;
            // A null sharedPref means no user id, so the method throws instead of sending a
            // request.
            if (sharedPrefs == null) {
                Intrinsics.o("sharedPref");
                throw null;
            }
            // The user id is sent as text, e.g. 42 becomes "42".
            l_2<ApiResponse<ShipmentDelay>> single = apiService.getDelayedShipments(String.valueOf(sharedPrefs.getUserId())).a(new PageLoadStart(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    Intrinsics.h(error, "e");
                    AppUtils.postError(error, PageViewModel.this.state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.h(apiResponse, "t");
                    // Wrapped as DelayedShipmentResponse so observers of the shared state can tell
                    // it from showError's result.
                    PageViewModel.this.state.setValue(new Result.Success<>(new NotificationResponse.DelayedShipmentResponse(apiResponse)));
                }
            };
            single.c(observer);
            disposables.b(observer);
            return;
        }
        // Reached only when zalsavioPlusEndPoints is null; `throw null` raises NullPointerException
        // if the call above returns.
        Intrinsics.o("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public void showError(String page) {
        Intrinsics.h(page, "page");
        Intrinsics.h(this, "this");
        e.a.o.a disposables = CollectionUtils.Companion.disposablesFor(this);
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(page, "page");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            l_2<ApiResponse<NotificationList>> single = apiService.getAllNotifications(page).a(new PageQueryStart(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    Intrinsics.h(error, "e");
                    AppUtils.postError(error, PageViewModel.this.state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.h(apiResponse, "t");
                    // Wrapped as NotificationsResponse, which keeps it apart from refresh's
                    // delayed-shipment result on the shared state.
                    PageViewModel.this.state.setValue(new Result.Success<>(new NotificationResponse.NotificationsResponse(apiResponse)));
                }
            };
            single.c(observer);
            disposables.b(observer);
            return;
        }
        Intrinsics.o("zalsavioPlusEndPoints");
        throw null;
    }

    public PageViewModel(ZalsavioApiClient webClient) {
        Intrinsics.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    @Override // app.notification.model.NotificationsCase
    public SingleLiveEvent<Result<NotificationResponse>> getState() {
        return this.state;
    }
}
