/*
 * Fetches the first page of the stored user's order history through the shared API client and
 * publishes it through one state field. getUserShipmentsPage reads the user id from the client's
 * shared preferences and builds a Single that posts Loading on subscribe via ProfileLoadStart. The
 * Single runs on the io scheduler with callbacks on the Android main thread, and it wraps the
 * response as OrderHistoryResponse or hands errors to AppUtils.postError.
 */
package app.profile;

import app.orderhistory.model.OrderHistoryResponse;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.batch.order.viewmodel.CollectionUtils;
import app.orderhistory.model.OrderHistoryCase;
import api.response.OrderHistoryResponseBase;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModel implements OrderHistoryCase {
    public final ZalsavioApiClient webClient;
    /**
     * Receives Loading, the order-history Success or an error, in that order for a single call;
     * getState returns this same object.
     */
    public SingleLiveEvent<Result<OrderHistoryResponseBase>> state;

    @Override
    public void getUserShipmentsPage() {
        Intrinsics.checkNotNullParameter(this, "this");
        CompositeDisposable disposables = CollectionUtils.getDisposables(this);
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // If sharedPref is null, the method throws before any request is built, so no Loading
            // is posted and state is left as it was.
            SharedPrefs sharedPrefs = zalsavioApiClient.sharedPref;
            if (sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
            }
            // The page argument is the literal "1", so every call requests the first page; for a
            // user id of 42 the endpoint receives "42" and "1".
            Single<ApiResponse<OrderHistoryResponse>> single = apiService.getUserShipmentsPage(String.valueOf(sharedPrefs.getUserId()), "1").doOnSubscribe(new ProfileLoadStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    // Errors go to the same state, replacing the Loading value posted at subscribe
                    // time.
                    AppUtils.postError(error, ProfileViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    // Every response, whatever its contents, becomes a Success holding an
                    // OrderHistoryResponse.
                    ProfileViewModel.this.state.setValue(new Result.Success<>(new OrderHistoryResponseBase.OrderHistoryResponse(apiResponse)));
                }
            };
            single.subscribe(observer);
            // Adding the observer to the composite lets disposal cancel the request so no late
            // result reaches state.
            disposables.add(observer);
            return;
        }
        // Reached only when zalsavioPlusEndPoints is null; `throw null` raises NullPointerException
        // if the call above returns.
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
        throw null;
    }

    public ProfileViewModel(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        // State is created once here and never reassigned, so observers obtained through getState
        // stay valid for the life of this view model.
        this.state = new SingleLiveEvent<>();
    }

    @Override // app.orderhistory.model.OrderHistoryCase
    public SingleLiveEvent<Result<OrderHistoryResponseBase>> getState() {
        return this.state;
    }
}
