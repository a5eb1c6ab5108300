package d.l.a.a.c1.order;

import app.common.api.errors.AppUtils;
import app.delivery.mobile.agent.core.ApiClient;
import app.core.ApiService;
import app.batch.order.viewmodel.CollectionUtils;
import app.ui.notifications.CheckResponseWrapper;
import app.ui.notifications.NotificationsCase;
import app.ui.notifications.OrderResponse;
import api.response.PaymentAction;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;

import e.a.l_2;

import g.o.b.h_2;

import java.util.Objects;

/**
 * Each public call builds one request, wires a starter that writes Loading, and reports success
 * into state as a PaymentAction subtype.
 */
public final class OrderRepository implements NotificationsCase {
    /**
     * All four requests share this one event, so overlapping calls can only be told apart by their
     * PaymentAction subtype.
     */
    public SingleLiveEvent<Result<PaymentAction>> state;
    public final ApiClient webClient;

    public OrderRepository(ApiClient webClient) {
        h_2.h(webClient, "webClient");
        this.webClient = webClient;
        // Created here so it is non-null before any request method runs.
        this.state = new SingleLiveEvent<>();
    }

    @Override
    public void dismissDialog() {
        // The composite is fetched before endPoints and sharedPref are checked, so it is fetched
        // even when the call then throws.
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        ApiService apiService = apiClient.endPoints;
        // Both endPoints and sharedPref must be set; if either is null, the call ends before any
        // request is built.
        if (apiService != null) {
            SharedPrefs sharedPrefs = apiClient.sharedPref;
            if (sharedPrefs != null) {
                // Fetches delivered shipments for the stored user id, which is sent as its string
                // form, so 42 becomes "42".
                l_2<ApiResponse<OrderResponse>> request = apiService.getAgentDeliveredShipments(String.valueOf(sharedPrefs.getUserId()))
                        .a(new PointsLoadStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
                e.a.t.a observer = new e.a.t.a() {
                    @Override
                    public void a(Throwable error) {
                        h_2.h(error, "e");
                        // Failures are passed to AppUtils.handleError along with state rather than
                        // being posted here.
                        AppUtils.handleError(error, OrderRepository.this.state);
                    }

                    @Override
                    public void d(Object value) {
                        // The cast assumes every emitted value is an ApiResponse; any other type
                        // throws ClassCastException before state is touched.
                        ApiResponse apiResponse = (ApiResponse) value;
                        h_2.h(apiResponse, "t");
                        OrderRepository.this.state.h(new Result.Success<>(new PaymentAction.DeliveredShipmentsLoaded(apiResponse)));
                    }
                };
                request.c(observer);
                disposables.b(observer);
                return;
            }
            h_2.o("sharedPref");
            // This throw means the method never returns normally without sharedPref; if h_2.o
            // returns, Java raises NullPointerException.
            throw null;
        }
        h_2.o("fleetlyEndPoints");
        throw null;
    }

    /**
     * Each request method calls this once, first thing, and later passes its observer to the
     * returned object's b.
     */
    public e.a.o.a createDisposable() {
        h_2.h(this, "this");
        return CollectionUtils.Companion.compositeFor(this);
    }

    @Override
    public SingleLiveEvent<Result<PaymentAction>> getState() {
        return this.state;
    }

    /**
     * Deposits an agent's due amount by soft POS; success arrives as
     * PaymentAction.SoftPosDeposited.
     */
    @Override
    public void sendPosResponse(String ordernum, String agentId, String posResponse, String comment) {
        h_2.h(ordernum, "ordernum");
        h_2.h(agentId, "agentId");
        h_2.h(posResponse, "posResponse");
        h_2.h(comment, "comment");
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        h_2.h(ordernum, "ordernum");
        h_2.h(agentId, "agentId");
        h_2.h(posResponse, "posResponse");
        h_2.h(comment, "comment");
        ApiService apiService = apiClient.endPoints;
        if (apiService != null) {
            // The argument order is ordernum, agentId, posResponse, comment, and it must stay
            // matched to depositAgentDueBySoftPos.
            l_2<ApiResponse<Object>> request = apiService.depositAgentDueBySoftPos(ordernum, agentId, posResponse, comment)
                    .a(new PosSubmitStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    h_2.h(error, "e");
                    AppUtils.handleError(error, OrderRepository.this.state);
                }

                @Override
                public void d(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    h_2.h(apiResponse, "t");
                    OrderRepository.this.state.h(new Result.Success<>(new PaymentAction.SoftPosDeposited(apiResponse)));
                }
            };
            request.c(observer);
            disposables.b(observer);
            return;
        }
        // Without endPoints no request is built, and this throw makes the call end in
        // NullPointerException if h_2.o returns.
        h_2.o("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void showCashOutScreen() {
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        ApiService apiService = apiClient.endPoints;
        if (apiService != null) {
            SharedPrefs sharedPrefs = apiClient.sharedPref;
            if (sharedPrefs != null) {
                l_2<ApiResponse<CheckResponseWrapper>> request = apiService.sendAgentPodSms(String.valueOf(sharedPrefs.getUserId()))
                        .a(new PaymentMethodLoadStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
                e.a.t.a observer = new e.a.t.a() {
                    @Override
                    public void a(Throwable error) {
                        h_2.h(error, "e");
                        AppUtils.handleError(error, OrderRepository.this.state);
                    }

                    @Override
                    public void d(Object value) {
                        ApiResponse apiResponse = (ApiResponse) value;
                        h_2.h(apiResponse, "t");
                        OrderRepository.this.state.h(new Result.Success<>(new PaymentAction.PodSmsSent(apiResponse)));
                    }
                };
                request.c(observer);
                disposables.b(observer);
                return;
            }
            h_2.o("sharedPref");
            throw null;
        }
        h_2.o("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void submitCashOut(String ordernum, String agentId, String paymentMethod) {
        h_2.h(ordernum, "ordernum");
        h_2.h(agentId, "agentId");
        h_2.h(paymentMethod, "paymentMethod");
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        h_2.h(ordernum, "ordernum");
        h_2.h(agentId, "agentId");
        h_2.h(paymentMethod, "paymentMethod");
        ApiService apiService = apiClient.endPoints;
        if (apiService != null) {
            // Updates the due payment status with ordernum, agentId and paymentMethod in this
            // order; success arrives as PaymentStatusUpdated.
            l_2<ApiResponse<Object>> request = apiService.updateDuePaymentStatus(ordernum, agentId, paymentMethod)
                    .a(new PaymentStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    h_2.h(error, "e");
                    AppUtils.handleError(error, OrderRepository.this.state);
                }

                @Override
                public void d(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    h_2.h(apiResponse, "t");
                    OrderRepository.this.state.h(new Result.Success<>(new PaymentAction.PaymentStatusUpdated(apiResponse)));
                }
            };
            request.c(observer);
            disposables.b(observer);
            return;
        }
        h_2.o("fleetlyEndPoints");
        throw null;
    }
}
