/*
 * Runs pool, organization, agent and batch requests through the Zalsavio API client and reports
 * every result on one shared state event that getState exposes. Each request method builds a
 * Single, attaches one of this package's subscribe hooks to post Loading, subscribes on an io
 * thread and delivers on the main thread. Success is wrapped as a PoolState variant inside
 * Result.Success, and errors go to AppUtils.postError, so observers tell outcomes apart by
 * PoolState subtype. updateAgentStatus and updateLocation follow a success with a getPublicPool
 * reload.
 */
package app.agent;

import app.batch.order.viewmodel.CollectionUtils;
import api.response.PoolState;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.Organization;
import app.shipment.model.Shipment;
import app.shipment.model.PrivatePoolCount;
import app.pool.general.viewmodel.GeneralPoolCase;
import app.core.ZalsavioApiClient;
import app.core.ApiService;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;
import app.util.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AgentService implements GeneralPoolCase {
    /**
     * Endpoint calls go through its zalsavioPlusEndPoints field, which can be null, so each method
     * that reads it checks it first. acceptAgent and updateLocation call the client's own fetch
     * methods instead.
     */
    public final ZalsavioApiClient webClient;
    /**
     * Shared by all six request methods and written from two threads: the hooks post Loading from
     * io, and the observers set results on the main thread. Calls running at the same time
     * interleave their events here.
     */
    public SingleLiveEvent<Result<PoolState>> state;

    public AgentService(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    @Override
    public void getPublicPool(ChallengeFilter challengeFilter) {
        Intrinsics.checkNotNullParameter(challengeFilter, "poolRequest");
        // Fetched before the endpoint check, so a missing endpoint leaves the composite untouched
        // and throws without posting Loading or any error to state.
        CompositeDisposable createDisposables = createDisposables();
        ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
        if (endPoints == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiEndPoints");
            throw null;
        }
        // doOnSubscribe sits above subscribeOn, so PoolRequestCallback runs on the io thread.
        // observeOn puts onSuccess and onError on the main thread, which is why onSuccess can use
        // setValue.
        Single<ApiResponse<Shipment>> request = endPoints.getPublicPool(challengeFilter).doOnSubscribe(new PoolRequestCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Shipment>> observer = new DisposableSingleObserver<ApiResponse<Shipment>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, AgentService.this.state);
            }

            @Override
            public void onSuccess(ApiResponse<Shipment> response) {
                AgentService.this.state.setValue(new Result.Success<>(new PoolState.GeneralPoolResponse(response)));
            }
        };
        // Subscribing starts the request, and the observer is only then added to the composite. If
        // that composite is already disposed, add disposes the observer and cancels the request it
        // just started.
        request.subscribe(observer);
        createDisposables.add(observer);
    }

    /**
     * Returns whatever CollectionUtils.getDisposables gives for this service. Every request method
     * adds its observer here after subscribing, so disposing the composite cancels requests still
     * in flight.
     */
    public CompositeDisposable createDisposables() {
        return CollectionUtils.getDisposables(this);
    }

    @Override
    public SingleLiveEvent<Result<PoolState>> getState() {
        return this.state;
    }

    @Override
    public void getAllOrganizations() {
        CompositeDisposable createDisposables = createDisposables();
        ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
        if (endPoints == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiEndPoints");
            throw null;
        }
        // SummaryCallback posts Loading on subscribe, with the same thread layout as
        // getPublicPool.
        Single<ApiResponse<Organization>> request = endPoints.getAllOrganizations().doOnSubscribe(new SummaryCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Organization>> observer = new DisposableSingleObserver<ApiResponse<Organization>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, AgentService.this.state);
            }

            @Override
            public void onSuccess(ApiResponse<Organization> response) {
                AgentService.this.state.setValue(new Result.Success<>(new PoolState.OrganizationsResponse(response)));
            }
        };
        request.subscribe(observer);
        createDisposables.add(observer);
    }

    @Override
    public void acceptAgent(String agentId) {
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        CompositeDisposable createDisposables = createDisposables();
        // No endpoint check here, because the request comes from webClient.fetchAgentShipments.
        // AgentCallback posts Loading when it is subscribed.
        Single<ApiResponse<PrivatePoolCount>> request = this.webClient.fetchAgentShipments(agentId).doOnSubscribe(new AgentCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<PrivatePoolCount>> observer = new DisposableSingleObserver<ApiResponse<PrivatePoolCount>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, AgentService.this.state);
            }

            @Override
            public void onSuccess(ApiResponse<PrivatePoolCount> response) {
                // Observers receive acceptAgent's result under the PrivatePoolCountResponse
                // subtype.
                AgentService.this.state.setValue(new Result.Success<>(new PoolState.PrivatePoolCountResponse(response)));
            }
        };
        request.subscribe(observer);
        createDisposables.add(observer);
    }

    @Override
    public void updateAgentStatus(String agentId, int status, String changedByUserID, String reason, String comment, String remarks) {
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(changedByUserID, "changedByUserID");
        CompositeDisposable createDisposables = createDisposables();
        ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
        if (endPoints == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiEndPoints");
            throw null;
        }
        // UpdateAgentCallback posts the first Loading on the io thread before the request runs.
        Single<ApiResponse<Shipment>> request = endPoints.assignShipment(agentId, status, reason, comment, remarks).doOnSubscribe(new UpdateAgentCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Shipment>> observer = new DisposableSingleObserver<ApiResponse<Shipment>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, AgentService.this.state);
            }

            @Override
            public void onSuccess(ApiResponse<Shipment> response) {
                // Reload the pool with a fresh default filter before reporting success
                ChallengeFilter filter = new ChallengeFilter(null, null, null, null, null, 31);
                // The reload's user id comes from SharedPrefs. If that was never initialised, this
                // throws inside onSuccess, so neither the reload nor AssignOrderResponse happens.
                SharedPrefs prefs = SharedPrefs.instance;
                if (prefs == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                // The reload filters by the stored user id turned into a string, not by the
                // agentId passed to this method.
                filter.setAgentId(String.valueOf(prefs.getUserId()));
                // The reload is unfiltered, whatever filter was last passed to getPublicPool.
                // getPublicPool posts Loading from an io thread, and the main thread handles that
                // only after this callback returns. Observers therefore see AssignOrderResponse,
                // then Loading, then GeneralPoolResponse or an error.
                AgentService.this.getPublicPool(filter);
                AgentService.this.state.setValue(new Result.Success<>(new PoolState.AssignOrderResponse(response)));
            }
        };
        request.subscribe(observer);
        createDisposables.add(observer);
    }

    @Override
    public void getPublicBatch(String agentId) {
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        CompositeDisposable createDisposables = createDisposables();
        ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
        if (endPoints == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiEndPoints");
            throw null;
        }
        // ReleaseAgentCallback posts Loading, and agentId is passed unchanged to the endpoints'
        // getPublicBatch.
        Single<ApiResponse<Shipment>> request = endPoints.getPublicBatch(agentId).doOnSubscribe(new ReleaseAgentCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Shipment>> observer = new DisposableSingleObserver<ApiResponse<Shipment>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, AgentService.this.state);
            }

            @Override
            public void onSuccess(ApiResponse<Shipment> response) {
                AgentService.this.state.setValue(new Result.Success<>(new PoolState.BatchPoolResponse(response)));
            }
        };
        request.subscribe(observer);
        createDisposables.add(observer);
    }

    @Override
    public void updateLocation(String batchReferenceNumber, String agentId) {
        Intrinsics.checkNotNullParameter(batchReferenceNumber, "batchReferenceNumber");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        CompositeDisposable createDisposables = createDisposables();
        // Like acceptAgent, this goes through a client method, fetchBatchDetails, so there is no
        // endpoint check. BatchCallback posts Loading.
        Single<ApiResponse<Shipment>> request = this.webClient.fetchBatchDetails(batchReferenceNumber, agentId).doOnSubscribe(new BatchCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<Shipment>> observer = new DisposableSingleObserver<ApiResponse<Shipment>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, AgentService.this.state);
            }

            @Override
            public void onSuccess(ApiResponse<Shipment> response) {
                // Reload the pool with a fresh default filter before reporting success
                ChallengeFilter filter = new ChallengeFilter(null, null, null, null, null, 31);
                // Same SharedPrefs requirement as in updateAgentStatus. A missing instance throws
                // here and skips both the reload and AssignBatchResponse.
                SharedPrefs prefs = SharedPrefs.instance;
                if (prefs == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                // As in updateAgentStatus, the reload uses the stored user id rather than the
                // agentId argument.
                filter.setAgentId(String.valueOf(prefs.getUserId()));
                // As in updateAgentStatus, AssignBatchResponse reaches observers before the Loading
                // that this reload posts.
                AgentService.this.getPublicPool(filter);
                AgentService.this.state.setValue(new Result.Success<>(new PoolState.AssignBatchResponse(response)));
            }
        };
        request.subscribe(observer);
        createDisposables.add(observer);
    }
}
