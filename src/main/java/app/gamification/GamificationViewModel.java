/*
 * Runs the three challenge requests of a ChallengeCase against the gamification endpoint of the
 * shared API client, and reports each one through a single state field. Each request method checks
 * its arguments and takes the composite from getDisposables. It then builds a Single that posts
 * Loading on subscribe through a small Consumer, subscribes on the io scheduler and delivers on
 * the Android main thread, and finally sets a Success or hands the error to AppUtils.postError.
 * All three write to the same state, so observers tell results apart by the ChallengeAction
 * subtype, and when calls overlap the later result replaces the earlier.
 */
package app.gamification;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.batch.order.viewmodel.CollectionUtils;
import app.profile.viewmodel.ChallengeCase;
import api.response.ChallengeAction;
import api.response.Result;
import app.shipment.model.ChallengeProgress;
import app.shipment.model.ShipmentChallenge;
import app.shipment.model.ShipmentIdRequest;
import app.settings.SingleLiveEvent;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class GamificationViewModel implements ChallengeCase {
    public final ZalsavioApiClient webClient;
    /**
     * Single output shared by all three requests; it is created in the constructor and handed out
     * unchanged by getState, so observers must attach to this instance's object.
     */
    public SingleLiveEvent<Result<ChallengeAction>> state;

    @Override
    public void getExpectedChallenges(ShipmentIdRequest shipmentID) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        CompositeDisposable disposables = getDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        // These calls use the gamification endpoint field, not zalsavioPlusEndPoints; a null one
        // ends in the throw below.
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsGamification;
        if (apiService != null) {
            // doOnSubscribe sits below subscribeOn, so the Loading post runs when the subscription
            // reaches it on the io scheduler. observeOn moves the onSuccess and onError callbacks
            // below onto the Android main thread.
            Single<List<ShipmentChallenge>> single = apiService.getExpectedChallenges(shipmentID).doOnSubscribe(new ShipmentsLoadStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    // The Kotlin check rejects a null throwable before it is passed on. The error
                    // goes to the same state, so a failure replaces the Loading value posted at
                    // subscribe time.
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, GamificationViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    List list = (List) obj;
                    Intrinsics.checkNotNullParameter(list, "t");
                    // Uses setValue, unlike the postValue used for Loading, because observeOn has
                    // already put this callback on the main thread. The list is cast unchecked, so
                    // its elements are whatever the Single delivered.
                    GamificationViewModel.this.state.setValue(new Result.Success<>(new ChallengeAction.ExpectedChallengeResponse(list)));
                }
            };
            // The observer is added to the composite after subscribing, so disposing the composite
            // cancels a request still in flight and stops its late result from reaching state.
            // RxJava's CompositeDisposable disposes the observer at once if the composite is
            // already disposed.
            single.subscribe(observer);
            disposables.add(observer);
            return;
        }
        // Reached only when zalsavioPlusEndPointsGamification is null; `throw null` raises
        // NullPointerException if the call above returns.
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsGamification");
        throw null;
    }

    /**
     * Each request method gets the container here anew through getDisposables(this) rather than
     * keeping it in a field.
     */
    public CompositeDisposable getDisposables() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    @Override
    public void getAgentChallengeByCode(String nationalID, String challengeName) {
        Intrinsics.checkNotNullParameter(nationalID, "nationalID");
        Intrinsics.checkNotNullParameter(challengeName, "challengeName");
        CompositeDisposable disposables = getDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(nationalID, "nationalID");
        Intrinsics.checkNotNullParameter(challengeName, "challengeName");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsGamification;
        if (apiService != null) {
            // Same chain as getExpectedChallenges, but the two strings go to the endpoint as given
            // and ChallengeJoinStart posts the Loading value.
            Single<ChallengeProgress> single = apiService.getAgentChallengeByCode(nationalID, challengeName).doOnSubscribe(new ChallengeJoinStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, GamificationViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    ChallengeProgress challengeProgress = (ChallengeProgress) obj;
                    Intrinsics.checkNotNullParameter(challengeProgress, "t");
                    // A single ChallengeProgress is wrapped as GetExpectedChallengesDetails, which
                    // is the subtype observers must match for this call rather than
                    // ExpectedChallengeResponse.
                    GamificationViewModel.this.state.setValue(new Result.Success<>(new ChallengeAction.GetExpectedChallengesDetails(challengeProgress)));
                }
            };
            single.subscribe(observer);
            disposables.add(observer);
            return;
        }
        // Same fallback as getExpectedChallenges when the gamification endpoint is unset. No
        // Single was built, so nothing is posted to state on this path.
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsGamification");
        throw null;
    }

    @Override
    public void getAllAgentChallenges(String nationalID) {
        Intrinsics.checkNotNullParameter(nationalID, "nationalID");
        CompositeDisposable disposables = getDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.checkNotNullParameter(nationalID, "nationalID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsGamification;
        if (apiService != null) {
            // ChallengesLoadStart posts Loading here, and the result arrives as a list of
            // ChallengeProgress for the given national ID.
            Single<List<ChallengeProgress>> single = apiService.getAllAgentChallenges(nationalID).doOnSubscribe(new ChallengesLoadStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.postError(error, GamificationViewModel.this.state);
                }

                @Override
                public void onSuccess(Object obj) {
                    List list = (List) obj;
                    Intrinsics.checkNotNullParameter(list, "t");
                    // As in getExpectedChallenges, an empty list is not filtered out and is published as a
                    // Success.
                    GamificationViewModel.this.state.setValue(new Result.Success<>(new ChallengeAction.GetViewAllAgentChallenge(list)));
                }
            };
            single.subscribe(observer);
            disposables.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsGamification");
        throw null;
    }

    public GamificationViewModel(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        // The state is made once here and never replaced, so every getState caller sees the same
        // object for the life of this view model.
        this.state = new SingleLiveEvent<>();
    }

    @Override // app.profile.viewmodel.ChallengeCase
    public SingleLiveEvent<Result<ChallengeAction>> getState() {
        return this.state;
    }
}
