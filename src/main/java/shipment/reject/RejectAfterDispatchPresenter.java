/*
 * Fetches the current user's shipments with status "rejected_by_customer_after_dispatch". It
 * publishes Loading, then either Success wrapping ReturnsResult.ReturnsResponse or an error, on
 * stateMutable. refresh follows the same order as the batch repository. It posts Loading on
 * subscription from the io thread and delivers the result on the main thread. The observer is kept
 * in the CollectionUtils disposables so it can be cancelled.
 */
package shipment.reject;

import app.batch.order.viewmodel.CollectionUtils;
import api.response.Result;
import api.response.ReturnsResult;
import app.shipment.model.ApiResponse;
import returns.model.ReturnsCase;
import returns.model.ShipmentCountResponse;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;
import app.util.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class RejectAfterDispatchPresenter implements ReturnsCase {
    /**
     * Despite its name, this field holds the ZalsavioApiClient; the ApiService is read from its
     * zalsavioPlusEndPoints field on each refresh.
     */
    public final ZalsavioApiClient apiService;
    public SingleLiveEvent<Result<ReturnsResult>> stateMutable;

    public RejectAfterDispatchPresenter(ZalsavioApiClient webClient) {
        super();
        apiService = webClient;
        stateMutable = new SingleLiveEvent<>();
    }

    @Override
    public void refresh() {
        // Each call starts a new request; an earlier one still in flight is not cancelled, so two
        // results can arrive.
        CompositeDisposable disposables = CollectionUtils.getDisposables(this);
        ZalsavioApiClient client = this.apiService;
        ApiService endPoints = client.zalsavioPlusEndPoints;
        SharedPrefs sharedPref = client.sharedPref;
        // The user id comes from the client's sharedPref at call time, turned into a String by
        // String.valueOf. sharedPref must therefore be set on the client before refresh runs.
        Single<ApiResponse<ShipmentCountResponse>> request = endPoints
                .getUserShipmentsByStatus(String.valueOf(sharedPref.getUserId()), "rejected_by_customer_after_dispatch", "1")
                .doOnSubscribe(new RejectLoadingConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<ShipmentCountResponse>> observer = new DisposableSingleObserver<ApiResponse<ShipmentCountResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, stateMutable);
            }

            @Override
            public void onSuccess(ApiResponse<ShipmentCountResponse> t) {
                // The whole ApiResponse is wrapped unchanged; the count inside it is not read
                // here.
                stateMutable.setValue(new Result.Success<>(new ReturnsResult.ReturnsResponse(t)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public SingleLiveEvent<Result<ReturnsResult>> getState() {
        return stateMutable;
    }
}
