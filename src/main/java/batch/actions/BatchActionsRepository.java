/*
 * Runs four batch operations as RxJava Singles and reports them through one shared
 * SingleLiveEvent: details, agent assignment, unassignment and the dispatch check. Each method
 * builds its request, attaches a consumer that posts Loading on subscription, then observes on the
 * main thread and subscribes on io. A DisposableSingleObserver turns success into Result.Success
 * around a BatchAction subtype and sends errors through AppUtils.postError. The observer is then
 * added to the CompositeDisposable from CollectionUtils. Because all calls share stateMutable, the
 * results of overlapping calls interleave, and only the BatchAction subtype tells them apart.
 */
package batch.actions;

import app.batch.order.viewmodel.CollectionUtils;
import api.response.BatchAction;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.shipment.model.ShipmentOverview;
import app.shipment.model.Shipment;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.settings.SingleLiveEvent;
import app.util.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class BatchActionsRepository implements CollectionUtils<BatchAction> {
    public final ZalsavioApiClient webClient;
    /**
     * Written from two threads: the doOnSubscribe consumers call postValue from the io thread, and
     * the observers call setValue from the main thread chosen by observeOn.
     */
    public SingleLiveEvent<Result<BatchAction>> stateMutable;

    public BatchActionsRepository(ZalsavioApiClient webClient) {
        super();
        this.webClient = webClient;
        stateMutable = new SingleLiveEvent<>();
    }

    /**
     * Every request's observer is added to the container returned here, so disposing that
     * container cancels pending requests and their callbacks.
     */
    public CompositeDisposable getDisposables() {
        return CollectionUtils.getDisposables(this);
    }

    @Override
    public void getBatchDetails(String batchRefNumb) {
        CompositeDisposable disposables = getDisposables();
        ApiService endPoints = webClient.zalsavioPlusEndPoints;
        // doOnSubscribe sits before subscribeOn, so the Loading post runs on the io thread.
        // observeOn moves onSuccess and onError to the main thread, which is why the observer
        // calls setValue directly.
        Single<ApiResponse<ShipmentOverview>> request = endPoints.getBatchDetails(batchRefNumb)
                .doOnSubscribe(new BatchStatusConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<ShipmentOverview>> observer = new DisposableSingleObserver<ApiResponse<ShipmentOverview>>() {
            @Override
            public void onError(Throwable e) {
                // Failures go to the same state stream, so an observer sees an error result in
                // place of Success after the Loading.
                AppUtils.postError(e, stateMutable);
            }

            @Override
            public void onSuccess(ApiResponse<ShipmentOverview> t) {
                stateMutable.setValue(new Result.Success<>(new BatchAction.GetBatchDetails(t)));
            }
        };
        // Single.subscribe with an observer returns nothing, so the observer itself is the
        // Disposable that gets tracked.
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void assignAgent(String batchReferenceNumber, String agentId) {
        CompositeDisposable disposables = getDisposables();
        // Goes through ZalsavioApiClient.fetchBatchDetails rather than an endpoint directly, and the
        // result is reported as AssignBatch.
        Single<ApiResponse<Shipment>> request = webClient.fetchBatchDetails(batchReferenceNumber, agentId)
                .doOnSubscribe(new AssignConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Shipment>> observer = new DisposableSingleObserver<ApiResponse<Shipment>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, stateMutable);
            }

            @Override
            public void onSuccess(ApiResponse<Shipment> t) {
                stateMutable.setValue(new Result.Success<>(new BatchAction.AssignBatch(t)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void unAssignBatch(String agentId, String batchRefNumber, String reason) {
        CompositeDisposable disposables = getDisposables();
        ApiService endPoints = webClient.zalsavioPlusEndPoints;
        // The parameter order here is agent, batch, reason, the reverse of assignAgent's batch,
        // agent. Swapping them at a call site would go unnoticed, since both are Strings.
        Single<ApiResponse<Shipment>> request = endPoints.unAssignBatch(agentId, batchRefNumber, reason)
                .doOnSubscribe(new RejectConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Shipment>> observer = new DisposableSingleObserver<ApiResponse<Shipment>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, stateMutable);
            }

            @Override
            public void onSuccess(ApiResponse<Shipment> t) {
                // The response carries Shipment data, the same type as AssignBatch; only the
                // wrapper subtype distinguishes an unassignment.
                stateMutable.setValue(new Result.Success<>(new BatchAction.UnAssignBatch(t)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void isBatchDispatched(String batchRefNumb) {
        CompositeDisposable disposables = getDisposables();
        ApiService endPoints = webClient.zalsavioPlusEndPoints;
        // The response body is untyped; IsDispatched wraps it unchanged.
        Single<ApiResponse<Object>> request = endPoints.isBatchDispatched(batchRefNumb)
                .doOnSubscribe(new ClearBatchConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Object>> observer = new DisposableSingleObserver<ApiResponse<Object>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, stateMutable);
            }

            @Override
            public void onSuccess(ApiResponse<Object> t) {
                stateMutable.setValue(new Result.Success<>(new BatchAction.IsDispatched(t)));
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public SingleLiveEvent<Result<BatchAction>> getState() {
        // Returns the same instance every time, so observers that register at any point share the
        // same stream of results.
        return stateMutable;
    }
}
