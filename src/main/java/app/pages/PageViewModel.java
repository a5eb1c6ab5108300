/*
 * Loads the two feeds behind NotificationsCase through the shared API client's main endpoint
 * field: delayed shipments for the stored user and a page of notifications. Both report through
 * one state. Each method takes the composite from CollectionUtils.getDisposables and builds a
 * Single that posts Loading on subscribe. The Single runs on the io scheduler with results
 * delivered on the Android main thread, and it sets a Success or passes the error to
 * AppUtils.postError. Observers tell the two results apart by the NotificationResponse subtype,
 * and overlapping calls leave whichever finished last.
 */
package app.pages;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;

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

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PageViewModel implements NotificationsCase {
    public final ZalsavioApiClient webClient;
    /**
     * One state shared by both requests; a delayed-shipments result and a notifications result
     * overwrite each other here.
     */
    public SingleLiveEvent<Result<NotificationResponse>> state;

    @Override
    public void getDelayedShipments() {
        Intrinsics.checkNotNullParameter(this, "this");
        CompositeDisposable disposables = CollectionUtils.getDisposables(this);
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // The user id comes from the client's sharedPref. If that is null, the method throws
            // before any Single is built, so no Loading is posted and state keeps its previous
            // value.
            SharedPrefs sharedPrefs = zalsavioApiClient.sharedPref;
            if (sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
            }
            // String.valueOf turns whatever getUserId returns into the request text; a numeric id
            // such as 42 is sent as "42". PageLoadStart posts Loading on subscribe, and observeOn
            // puts the callbacks below on the main thread.
            Single<ApiResponse<ShipmentDelay>> single = apiService.getDelayedShipments(String.valueOf(sharedPrefs.getUserId())).doOnSubscribe(new PageLoadStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, PageViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    // Wrapped as DelayedShipmentResponse so observers of the shared state can tell
                    // it from getAllNotifications's result.
                    PageViewModel.this.state.setValue(new Result.Success<>(new NotificationResponse.DelayedShipmentResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            // Tracking the observer in the composite lets disposal cancel the request before a
            // late result reaches state.
            disposables.add(observer);
            return;
        }
        // Reached only when zalsavioPlusEndPoints is null; `throw null` raises NullPointerException
        // if the call above returns.
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    @Override
    public void getAllNotifications(String page) {
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(this, "this");
        // Unlike getDelayedShipments, this call reads no user id; the page string goes to the
        // endpoint unparsed.
        CompositeDisposable disposables = CollectionUtils.getDisposables(this);
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(page, "page");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // Same operator order as getDelayedShipments: Loading is posted through PageQueryStart
            // at subscribe time on the io scheduler, and results arrive on the main thread.
            Single<ApiResponse<NotificationList>> single = apiService.getAllNotifications(page).doOnSubscribe(new PageQueryStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, PageViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    // Wrapped as NotificationsResponse, which keeps it apart from getDelayedShipments's
                    // delayed-shipment result on the shared state.
                    PageViewModel.this.state.setValue(new Result.Success<>(new NotificationResponse.NotificationsResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            disposables.add(observer);
            return;
        }
        // Same fallback as getDelayedShipments when zalsavioPlusEndPoints is unset; nothing
        // reaches state on this path.
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    public PageViewModel(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        // Created once per instance and returned unchanged by getState, so both requests and all
        // observers share this object.
        this.state = new SingleLiveEvent<>();
    }

    @Override // app.notification.model.NotificationsCase
    public SingleLiveEvent<Result<NotificationResponse>> getState() {
        return this.state;
    }
}
