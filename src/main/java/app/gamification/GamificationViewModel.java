package app.gamification;

import app.common.util.helpers.AppUtils;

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

import e.a.l_2;

import g.o.b.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Three requests share one state; the ChallengeAction subtype in each Success tells which call
 * produced it.
 */
public final class GamificationViewModel implements ChallengeCase {
    public final ZalsavioApiClient webClient;
    public SingleLiveEvent<Result<ChallengeAction>> state;

    @Override
    public void showDetail(ShipmentIdRequest shipmentID) {
        Intrinsics.h(shipmentID, "shipmentID");
        e.a.o.a disposables = getDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(shipmentID, "shipmentID");
        // These calls use the gamification endpoint field, not zalsavioPlusEndPoints; a null one
        // ends in the throw below.
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsGamification;
        if (apiService != null) {
            l_2<List<ShipmentChallenge>> single = apiService.getExpectedChallenges(shipmentID).a(new ShipmentsLoadStart(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    Intrinsics.h(error, "e");
                    AppUtils.postError(error, GamificationViewModel.this.state);
                }

                @Override
                public void d(Object obj) {
                    List list = (List) obj;
                    Intrinsics.h(list, "t");
                    // The list is wrapped without a size check, so an empty list still arrives as
                    // a Success.
                    GamificationViewModel.this.state.setValue(new Result.Success<>(new ChallengeAction.ExpectedChallengeResponse(list)));
                }
            };
            single.c(observer);
            disposables.b(observer);
            return;
        }
        // Reached only when zalsavioPlusEndPointsGamification is null; `throw null` raises
        // NullPointerException if the call above returns.
        Intrinsics.o("zalsavioPlusEndPointsGamification");
        throw null;
    }

    /**
     * Each request method gets the container here anew through disposablesFor(this) rather than
     * keeping it in a field.
     */
    public e.a.o.a getDisposables() {
        Intrinsics.h(this, "this");
        return CollectionUtils.Companion.disposablesFor(this);
    }

    @Override
    public void showAlert(String nationalID, String challengeName) {
        Intrinsics.h(nationalID, "nationalID");
        Intrinsics.h(challengeName, "challengeName");
        e.a.o.a disposables = getDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(nationalID, "nationalID");
        Intrinsics.h(challengeName, "challengeName");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsGamification;
        if (apiService != null) {
            l_2<ChallengeProgress> single = apiService.getAgentChallengeByCode(nationalID, challengeName).a(new ChallengeJoinStart(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    Intrinsics.h(error, "e");
                    AppUtils.postError(error, GamificationViewModel.this.state);
                }

                @Override
                public void d(Object obj) {
                    ChallengeProgress challengeProgress = (ChallengeProgress) obj;
                    Intrinsics.h(challengeProgress, "t");
                    // Wrapped as GetExpectedChallengesDetails so observers can tell it from the
                    // list results of the other two requests.
                    GamificationViewModel.this.state.setValue(new Result.Success<>(new ChallengeAction.GetExpectedChallengesDetails(challengeProgress)));
                }
            };
            single.c(observer);
            disposables.b(observer);
            return;
        }
        Intrinsics.o("zalsavioPlusEndPointsGamification");
        throw null;
    }

    @Override
    public void openChallenge(String nationalID) {
        Intrinsics.h(nationalID, "nationalID");
        e.a.o.a disposables = getDisposables();
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        Objects.requireNonNull(zalsavioApiClient);
        Intrinsics.h(nationalID, "nationalID");
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPointsGamification;
        if (apiService != null) {
            l_2<List<ChallengeProgress>> single = apiService.getAllAgentChallenges(nationalID).a(new ChallengesLoadStart(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    Intrinsics.h(error, "e");
                    AppUtils.postError(error, GamificationViewModel.this.state);
                }

                @Override
                public void d(Object obj) {
                    List list = (List) obj;
                    Intrinsics.h(list, "t");
                    // As in showDetail, an empty list is not filtered out and is published as a
                    // Success.
                    GamificationViewModel.this.state.setValue(new Result.Success<>(new ChallengeAction.GetViewAllAgentChallenge(list)));
                }
            };
            single.c(observer);
            disposables.b(observer);
            return;
        }
        Intrinsics.o("zalsavioPlusEndPointsGamification");
        throw null;
    }

    public GamificationViewModel(ZalsavioApiClient webClient) {
        Intrinsics.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    @Override // app.profile.viewmodel.ChallengeCase
    public SingleLiveEvent<Result<ChallengeAction>> getState() {
        return this.state;
    }
}
