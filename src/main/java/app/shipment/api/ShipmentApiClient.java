package app.shipment.api;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.DeliveryApiClient;
import app.main.handlers.AppUtils;
import app.pool.view.MyPoolCase;
import app.settings.SingleLiveEvent;
import api.response.Result;
import api.response.ShipmentResponse;
import app.shipment.model.ApiResponse;
import app.shipment.model.CancelListData;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.DirectionsResponse;
import app.shipment.model.LinkValue;
import app.shipment.model.PoolsResponse;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentHistoryEntry;

/**
 * Each public method starts one request and returns nothing. Its outcome reaches callers only
 * through state, as a Result wrapping some ShipmentResponse subtype.
 */
public final class ShipmentApiClient implements MyPoolCase {
    public final DeliveryApiClient webClient;
    /**
     * One event is shared by every request on this client. Each success replaces it with its own
     * ShipmentResponse subtype, and that subtype is the only thing that shows which call produced
     * a value.
     */
    public SingleLiveEvent<Result<ShipmentResponse>> state;

    /**
     * Nested observers all follow one shape. A failure goes to AppUtils.handleError with the
     * shared state. A success is wrapped in Result.Success under a subtype chosen by the class,
     * not by the method name.
     */
    public static final class AddCommentObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public AddCommentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            // handleError receives only the throwable and the shared state, so nothing passed to
            // it identifies which request failed.
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.AddCommentResponse(response)));
        }
    }

    public static final class AssignAgentObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public AssignAgentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.AssignAgentResponse(response)));
        }
    }

    /**
     * Used by assignToAgent. Its successes are published as ConfirmDeliveryResponse.
     */
    public static final class AssignToAgentObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public AssignToAgentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            // Listeners receive this call's success as ConfirmDeliveryResponse. Changing the
            // subtype changes which case they handle.
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ConfirmDeliveryResponse(response)));
        }
    }

    public static final class CancelShipmentObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public CancelShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.CancelShipmentResponse(response)));
        }
    }

    /**
     * Used by dispatchShipment. Its successes are published as RequestOtpResponse.
     */
    public static final class DispatchShipmentObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public DispatchShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.RequestOtpResponse(response)));
        }
    }

    public static final class AgentShipmentsObserver extends e.a.t.a<ApiResponse<PoolsResponse>> {
        public final ShipmentApiClient client;

        public AgentShipmentsObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<PoolsResponse> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.BatchPoolResponse(response)));
        }
    }

    /**
     * Used by loadPoolByStatus. Its successes are published as UpdateAgentLocationResponse, while
     * updateAgentLocation itself publishes ShipmentUpdateResponse.
     */
    public static final class LoadPoolByStatusObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public LoadPoolByStatusObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdateAgentLocationResponse(response)));
        }
    }

    public static final class LoadShipmentObserver extends e.a.t.a<ApiResponse<PrivatePoolCount>> {
        public final ShipmentApiClient client;

        public LoadShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<PrivatePoolCount> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdatePrivatePoolCountState(response)));
        }
    }

    public static final class ShipmentDetailsObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public ShipmentDetailsObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ShipmentDetailsResponse(response)));
        }
    }

    public static final class ShipmentsByStatusObserver extends e.a.t.a<ApiResponse<CancelListData>> {
        public final ShipmentApiClient client;

        public ShipmentsByStatusObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<CancelListData> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.CancelListResponse(response)));
        }
    }

    /**
     * Used by markPicked. Its successes are published as ResendCancelShipmentOtp.
     */
    public static final class MarkPickedObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public MarkPickedObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ResendCancelShipmentOtp(response)));
        }
    }

    /**
     * Used by reassignAgent. The ShipmentHistoryEntry payload is published as
     * OrderHistoriesResponse.
     */
    public static final class ReassignAgentObserver extends e.a.t.a<ApiResponse<ShipmentHistoryEntry>> {
        public final ShipmentApiClient client;

        public ReassignAgentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<ShipmentHistoryEntry> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.OrderHistoriesResponse(response)));
        }
    }

    public static final class RejectShipmentObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public RejectShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.RejectShipmentResponse(response)));
        }
    }

    public static final class RequestPoolObserver extends e.a.t.a<ApiResponse<PoolsResponse>> {
        public final ShipmentApiClient client;

        public RequestPoolObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<PoolsResponse> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.PoolResponse(response)));
        }
    }

    public static final class ResendPodOtpObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public ResendPodOtpObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            // String concatenation calls toString on the response, and a null response prints
            // "resnull" instead of throwing. The value is then published as usual.
            System.out.println((Object) ("res" + response));
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ResentPodSmsResponse(response)));
        }
    }

    public static final class ScanCodeObserver extends e.a.t.a<ApiResponse<LinkValue>> {
        public final ShipmentApiClient client;

        public ScanCodeObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<LinkValue> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.SoftPosUrlResponse(response)));
        }
    }

    public static final class SubmitFeedbackObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public SubmitFeedbackObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.SubmitFeedbackResponse(response)));
        }
    }

    public static final class SubmitPosResponseObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public SubmitPosResponseObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DepositByPosResponse(response)));
        }
    }

    public static final class UpdateAgentLocationObserver extends e.a.t.a<ApiResponse<Shipment>> {
        public final ShipmentApiClient client;

        public UpdateAgentLocationObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ShipmentUpdateResponse(response)));
        }
    }

    /** On success, follows up with a shipment update for the same user and shipment. */
    public static final class UpdateStatusBulkObserver extends e.a.t.a<ApiResponse<PoolsResponse>> {
        public final ShipmentApiClient client;
        /**
         * Both ids are kept because d sends a second request for the same user and shipment that
         * started the chain.
         */
        public final String userID;
        public final String shipmentID;

        public UpdateStatusBulkObserver(ShipmentApiClient client, String userID, String shipmentID) {
            this.client = client;
            this.userID = userID;
            this.shipmentID = shipmentID;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<PoolsResponse> response) {
            // The first response's body is never read or published here. The chain's outcome is
            // left to ShipmentUpdateObserver.
            e.a.o.a disposables = client.lifecycleScope();
            // The second request is built only after the first succeeds. If the first fails, a
            // reports it through handleError and no update request is sent.
            e.a.l_2<ApiResponse<Object>> single = client.webClient.updateShipment(userID, shipmentID)
                    .a(new ShipmentUpdateConsumer(client)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            ShipmentUpdateObserver observer = new ShipmentUpdateObserver(client);
            single.c(observer);
            // The follow-up observer goes into the same lifecycleScope() container as the first
            // one.
            disposables.b(observer);
        }
    }

    /**
     * Used by updateStatusForAgent. The payload is a bare DirectionsResponse, not wrapped in
     * ApiResponse like the other calls.
     */
    public static final class DirectionsObserver extends e.a.t.a<DirectionsResponse> {
        public final ShipmentApiClient client;

        public DirectionsObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(DirectionsResponse response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DirectionsResponse(response)));
        }
    }

    public static final class UpdateStatusWithOtpObserver extends e.a.t.a<ApiResponse<PoolsResponse>> {
        public final ShipmentApiClient client;

        public UpdateStatusWithOtpObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<PoolsResponse> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdateStatusWithOtpResponse(response)));
        }
    }

    public static final class VerifyOtpObserver extends e.a.t.a<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public VerifyOtpObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void a(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.TotpResponse(response)));
        }
    }

    public ShipmentApiClient(DeliveryApiClient webClient) {
        this.webClient = webClient;
        // Each client owns a separate event, so two clients never share results.
        this.state = new SingleLiveEvent<>();
    }

    @Override
    public void addComment(String shipmentID, String comment, String id) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.addComment(shipmentID, comment, id)
                .a(new AddCommentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        AddCommentObserver observer = new AddCommentObserver(this);
        single.c(observer);
        // Every request method ends with the same steps: create the observer, pass it to c, then
        // add it to the container that collects this model's subscriptions.
        disposables.b(observer);
    }

    @Override
    public void assignAgent(String agentId, String shipmentID) {
        e.a.o.a disposables = lifecycleScope();
        // This goes through webClient.updateShipment rather than webClient.endPoints, the same
        // call that UpdateStatusBulkObserver chains after a successful status update.
        e.a.l_2<ApiResponse<Object>> single = this.webClient.updateShipment(agentId, shipmentID)
                .a(new AssignAgentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        AssignAgentObserver observer = new AssignAgentObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void assignToAgent(String shipmentID, String firstValue, String secondValue) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.assignToAgent(shipmentID, firstValue, secondValue)
                .a(new AssignToAgentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        AssignToAgentObserver observer = new AssignToAgentObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void cancelShipment(String shipmentID) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.cancelShipment(shipmentID)
                .a(new CancelShipmentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        CancelShipmentObserver observer = new CancelShipmentObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void dispatchShipment(String userId, String shipmentID, String forStatus, int number) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.dispatchShipment(userId, shipmentID, forStatus, number)
                .a(new DispatchShipmentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        DispatchShipmentObserver observer = new DispatchShipmentObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void loadAgentShipments(String agentId) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<PoolsResponse>> single = apiService.loadAgentShipments(agentId)
                .a(new AgentShipmentsConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        AgentShipmentsObserver observer = new AgentShipmentsObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void loadPoolByStatus(String userID, String latitude, String longitude) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.loadPoolByStatus(userID, latitude, longitude)
                .a(new LoadPoolByStatusConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        LoadPoolByStatusObserver observer = new LoadPoolByStatusObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void loadShipment(String agentId) {
        e.a.o.a disposables = lifecycleScope();
        // This uses webClient.fetchAgentShipments, while loadAgentShipments goes through
        // endPoints.loadAgentShipments. The two also publish different subtypes:
        // UpdatePrivatePoolCountState and BatchPoolResponse.
        e.a.l_2<ApiResponse<PrivatePoolCount>> single = this.webClient.fetchAgentShipments(agentId)
                .a(new LoadShipmentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        LoadShipmentObserver observer = new LoadShipmentObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void loadShipmentDetails(String shipmentID) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.loadShipmentDetails(shipmentID)
                .a(new ShipmentDetailsConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        ShipmentDetailsObserver observer = new ShipmentDetailsObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void loadShipmentsByStatus(String for_status, String organizationId) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<CancelListData>> single = apiService.loadShipmentsByStatus(for_status, organizationId)
                .a(new ShipmentsByStatusConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        ShipmentsByStatusObserver observer = new ShipmentsByStatusObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void markPicked(String shipmentID) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.markPicked(shipmentID)
                .a(new MarkPickedConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        MarkPickedObserver observer = new MarkPickedObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void reassignAgent(String shipmentID, String agentID) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<ShipmentHistoryEntry>> single = apiService.reassignAgent(shipmentID, agentID)
                .a(new ReassignAgentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        ReassignAgentObserver observer = new ReassignAgentObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void rejectShipment(String userID, String shipmentID, String posResponse) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.rejectShipment(userID, shipmentID, posResponse)
                .a(new RejectShipmentConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        RejectShipmentObserver observer = new RejectShipmentObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void requestPool(ChallengeFilter poolRequest) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<PoolsResponse>> single = apiService.requestPool(poolRequest)
                .a(new RequestPoolConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        RequestPoolObserver observer = new RequestPoolObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void resendPodOtp(String shipmentID) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.resendPodOtp(shipmentID)
                .a(new ResendPodOtpConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        ResendPodOtpObserver observer = new ResendPodOtpObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void scanCode(String code) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<LinkValue>> single = apiService.scanCode(code)
                .a(new ScanCodeConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        ScanCodeObserver observer = new ScanCodeObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void submitFeedback(String shipmentID, String comment, String id) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.submitFeedback(shipmentID, comment, id)
                .a(new PoolAdapter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        SubmitFeedbackObserver observer = new SubmitFeedbackObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void submitPosResponse(String userID, String shipmentID, String posResponse) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.submitPosResponse(userID, shipmentID, posResponse)
                .a(new SubmitPosResponseConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        SubmitPosResponseObserver observer = new SubmitPosResponseObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void updateAgentLocation(String shipmentID, String latitude, String longitude) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Shipment>> single = apiService.updateAgentLocation(shipmentID, latitude, longitude)
                .a(new UpdateAgentLocationConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        UpdateAgentLocationObserver observer = new UpdateAgentLocationObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    /**
     * This sends the same updateShipmentStatusWithOtp request as updateStatusWithOtp. It differs
     * only in what happens after a success.
     */
    @Override
    public void updateStatusBulk(String userID, String shipmentID, String otp, String newStatus) {
        e.a.o.a disposables = lifecycleScope();
        e.a.l_2<ApiResponse<PoolsResponse>> single = this.webClient.updateShipmentStatusWithOtp(userID, shipmentID, otp, newStatus)
                .a(new UpdateStatusBulkConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        // The ids are handed to the observer so it can issue the follow-up update once this
        // request succeeds.
        UpdateStatusBulkObserver observer = new UpdateStatusBulkObserver(this, userID, shipmentID);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void updateStatusForAgent(String origin, String destination, String waypoints, String key) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<DirectionsResponse> single = apiService.getDirections(origin, destination, waypoints, key)
                .a(new DirectionsConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        DirectionsObserver observer = new DirectionsObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void updateStatusWithOtp(String userID, String shipmentID, String otp, String newStatus) {
        e.a.o.a disposables = lifecycleScope();
        // Unlike updateStatusBulk, a success here is published directly as
        // UpdateStatusWithOtpResponse, with no follow-up request.
        e.a.l_2<ApiResponse<PoolsResponse>> single = this.webClient.updateShipmentStatusWithOtp(userID, shipmentID, otp, newStatus)
                .a(new UpdateStatusWithOtpConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        UpdateStatusWithOtpObserver observer = new UpdateStatusWithOtpObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    @Override
    public void verifyOtp(String shipmentID, String otp) {
        e.a.o.a disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        e.a.l_2<ApiResponse<Object>> single = apiService.verifyOtp(shipmentID, otp)
                .a(new VerifyOtpConsumer(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
        VerifyOtpObserver observer = new VerifyOtpObserver(this);
        single.c(observer);
        disposables.b(observer);
    }

    /** Container that collects the subscriptions made by this model. */
    public e.a.o.a lifecycleScope() {
        // This is called at the start of every request method rather than cached in a field.
        return CollectionUtils.Companion.getDisposables(this);
    }

    @Override
    public SingleLiveEvent<Result<ShipmentResponse>> getState() {
        return this.state;
    }
}
