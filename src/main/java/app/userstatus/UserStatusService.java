/*
 * Fetches an agent's custody records for a user, organization and status code and reports the
 * outcome on one state event. getAgentCustody checks its three arguments and the client's
 * endpoints, then attaches UserStatusCallback to post Loading on subscribe and runs the call on
 * io. On the main thread it wraps success as CustodyAction.GetAgentCustody inside Result.Success
 * or hands errors to AppUtils.postError.
 */
package app.userstatus;

import app.batch.order.viewmodel.CollectionUtils;
import custody.model.CustodyRepository;
import custody.model.CustodyResponse;
import api.response.CustodyAction;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.core.ZalsavioApiClient;
import app.core.ApiService;
import app.settings.SingleLiveEvent;
import app.util.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class UserStatusService implements CustodyRepository {
    public final ZalsavioApiClient webClient;
    /**
     * Written from two threads: UserStatusCallback posts Loading from io, and the observer sets
     * results on the main thread.
     */
    public SingleLiveEvent<Result<CustodyAction>> state;

    public UserStatusService(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    @Override
    public SingleLiveEvent<Result<CustodyAction>> getState() {
        return this.state;
    }

    @Override
    public void getAgentCustody(String userId, String orgId, String statusCode) {
        Intrinsics.checkNotNullParameter(userId, "userID");
        Intrinsics.checkNotNullParameter(orgId, "orgID");
        Intrinsics.checkNotNullParameter(statusCode, "statusCode");
        CompositeDisposable disposables = CollectionUtils.getDisposables(this);
        ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
        // A missing endpoint throws here, before subscribing, so state receives neither Loading
        // nor an error.
        if (endPoints == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiEndPoints");
            throw null;
        }
        // doOnSubscribe sits above subscribeOn, so the hook runs on io, and observeOn puts both
        // callbacks on the main thread.
        Single<ApiResponse<CustodyResponse>> request = endPoints.getAgentCustody(userId, orgId, statusCode).doOnSubscribe(new UserStatusCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableSingleObserver<ApiResponse<CustodyResponse>> observer = new DisposableSingleObserver<ApiResponse<CustodyResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppUtils.postError(e, UserStatusService.this.state);
            }

            @Override
            public void onSuccess(ApiResponse<CustodyResponse> response) {
                UserStatusService.this.state.setValue(new Result.Success<>(new CustodyAction.GetAgentCustody(response)));
            }
        };
        request.subscribe(observer);
        // Added after subscribing, so a composite that is already disposed disposes the observer
        // and cancels the request.
        disposables.add(observer);
    }
}
