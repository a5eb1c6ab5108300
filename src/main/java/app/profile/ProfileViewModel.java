package app.profile;

import app.common.util.helpers.AppUtils;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.batch.order.viewmodel.CollectionUtils;
import app.orderhistory.model.OrderHistoryCase;
import app.delivery.agent.client.domain.orderhistory.data.model.OrderHistoryResponse;
import api.response.OrderHistoryResponseBase;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;

import e.a.l_2;

import g.o.b.Intrinsics;

/**
 * Publishes only the first page of the user's shipment history on state.
 */
public final class ProfileViewModel implements OrderHistoryCase {
    public final ZalsavioApiClient webClient;
    public SingleLiveEvent<Result<OrderHistoryResponseBase>> state;

    @Override
    public void refresh() {
        Intrinsics.h(this, "this");
        e.a.o.a disposables = CollectionUtils.Companion.disposablesFor(this);
        ZalsavioApiClient zalsavioApiClient = this.webClient;
        ApiService apiService = zalsavioApiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            SharedPrefs sharedPrefs = zalsavioApiClient.sharedPref;
            // Without sharedPref there is no user id, so the method throws instead of requesting.
            if (sharedPrefs == null) {
                Intrinsics.o("sharedPref");
                throw null;
            }
            // The page is always "1"; the user id is sent as text, e.g. 42 becomes "42".
            l_2<ApiResponse<OrderHistoryResponse>> single = apiService.getUserShipmentsPage(String.valueOf(sharedPrefs.getUserId()), "1").a(new ProfileLoadStart(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    Intrinsics.h(error, "e");
                    AppUtils.postError(error, ProfileViewModel.this.state);
                }

                @Override
                public void d(Object obj) {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    Intrinsics.h(apiResponse, "t");
                    // Every response, whatever its contents, becomes a Success holding an
                    // OrderHistoryPageResponse.
                    ProfileViewModel.this.state.setValue(new Result.Success<>(new OrderHistoryResponseBase.OrderHistoryPageResponse(apiResponse)));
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

    public ProfileViewModel(ZalsavioApiClient webClient) {
        Intrinsics.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    @Override // app.orderhistory.model.OrderHistoryCase
    public SingleLiveEvent<Result<OrderHistoryResponseBase>> getState() {
        return this.state;
    }
}
