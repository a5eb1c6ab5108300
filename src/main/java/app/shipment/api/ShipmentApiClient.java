package app.shipment.api;

import app.filter.list.PoolAdapter;
import app.shipment.model.ShipmentHistoryEntry;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.util.AppUtils;
import app.pool.view.MyPoolCase;
import app.settings.SingleLiveEvent;
import api.response.Result;
import api.response.ShipmentResponse;
import app.shipment.model.ApiResponse;
import app.shipment.model.CancelListData;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.DirectionsResponse;
import app.shipment.model.LinkValue;
import app.shipment.model.Shipment;
import app.shipment.model.PrivatePoolCount;

/**
 * Each public method starts one request and returns nothing. Its outcome reaches callers only
 * through state, as a Result wrapping some ShipmentResponse subtype.
 */
public final class ShipmentApiClient implements MyPoolCase {
    public final ZalsavioApiClient webClient;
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
    public static final class AddCommentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public AddCommentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            // handleError receives only the throwable and the shared state, so nothing passed to
            // it identifies which request failed.
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.AddCommentResponse(response)));
        }
    }

    public static final class AssignAgentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public AssignAgentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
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
    public static final class AssignToAgentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public AssignToAgentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            // Listeners receive this call's success as ConfirmDeliveryResponse. Changing the
            // subtype changes which case they handle.
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ConfirmDeliveryResponse(response)));
        }
    }

    public static final class CancelShipmentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public CancelShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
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
    public static final class DispatchShipmentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public DispatchShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.RequestOtpResponse(response)));
        }
    }

    public static final class AgentShipmentsObserver extends DisposableSingleObserver<ApiResponse<Shipment>> {
        public final ShipmentApiClient client;

        public AgentShipmentsObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.BatchPoolResponse(response)));
        }
    }

    /**
     * Used by loadPoolByStatus. Its successes are published as UpdateAgentLocationResponse, while
     * updateAgentLocation itself publishes ShipmentUpdateResponse.
     */
    public static final class LoadPoolByStatusObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public LoadPoolByStatusObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdateAgentLocationResponse(response)));
        }
    }

    public static final class LoadShipmentObserver extends DisposableSingleObserver<ApiResponse<PrivatePoolCount>> {
        public final ShipmentApiClient client;

        public LoadShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<PrivatePoolCount> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdatePrivatePoolCountState(response)));
        }
    }

    public static final class ShipmentDetailsObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public ShipmentDetailsObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ShipmentDetailsResponse(response)));
        }
    }

    public static final class ShipmentsByStatusObserver extends DisposableSingleObserver<ApiResponse<CancelListData>> {
        public final ShipmentApiClient client;

        public ShipmentsByStatusObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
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
    public static final class MarkPickedObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public MarkPickedObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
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
    public static final class ReassignAgentObserver extends DisposableSingleObserver<ApiResponse<ShipmentHistoryEntry>> {
        public final ShipmentApiClient client;

        public ReassignAgentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<ShipmentHistoryEntry> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.OrderHistoriesResponse(response)));
        }
    }

    public static final class RejectShipmentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public RejectShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.RejectShipmentResponse(response)));
        }
    }

    public static final class RequestPoolObserver extends DisposableSingleObserver<ApiResponse<Shipment>> {
        public final ShipmentApiClient client;

        public RequestPoolObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.PoolResponse(response)));
        }
    }

    public static final class ResendPodOtpObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public ResendPodOtpObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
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

    public static final class ScanCodeObserver extends DisposableSingleObserver<ApiResponse<LinkValue>> {
        public final ShipmentApiClient client;

        public ScanCodeObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<LinkValue> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.SoftPosUrlResponse(response)));
        }
    }

    public static final class SubmitFeedbackObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public SubmitFeedbackObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.SubmitFeedbackResponse(response)));
        }
    }

    public static final class SubmitPosResponseObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public SubmitPosResponseObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DepositByPosResponse(response)));
        }
    }

    public static final class UpdateAgentLocationObserver extends DisposableSingleObserver<ApiResponse<Shipment>> {
        public final ShipmentApiClient client;

        public UpdateAgentLocationObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ShipmentUpdateResponse(response)));
        }
    }

    /** On success, follows up with a shipment update for the same user and shipment. */
    public static final class UpdateStatusBulkObserver extends DisposableSingleObserver<ApiResponse<Shipment>> {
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
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Shipment> response) {
            // The first response's body is never read or published here. The chain's outcome is
            // left to ShipmentUpdateObserver.
            CompositeDisposable disposables = client.lifecycleScope();
            // The second request is built only after the first succeeds. If the first fails, a
            // reports it through handleError and no update request is sent.
            Single<ApiResponse<Object>> single = client.webClient.updateShipment(userID, shipmentID)
                    .a(new ShipmentUpdateConsumer(client)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ShipmentUpdateObserver observer = new ShipmentUpdateObserver(client);
            single.subscribe(observer);
            // The follow-up observer goes into the same lifecycleScope() container as the first
            // one.
            disposables.add(observer);
        }
    }

    /**
     * Used by updateStatusForAgent. The payload is a bare DirectionsResponse, not wrapped in
     * ApiResponse like the other calls.
     */
    public static final class DirectionsObserver extends DisposableSingleObserver<DirectionsResponse> {
        public final ShipmentApiClient client;

        public DirectionsObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(DirectionsResponse response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DirectionsResponse(response)));
        }
    }

    public static final class UpdateStatusWithOtpObserver extends DisposableSingleObserver<ApiResponse<Shipment>> {
        public final ShipmentApiClient client;

        public UpdateStatusWithOtpObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdateStatusWithOtpResponse(response)));
        }
    }

    public static final class VerifyOtpObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public VerifyOtpObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void d(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.TotpResponse(response)));
        }
    }

    public ShipmentApiClient(ZalsavioApiClient webClient) {
        this.webClient = webClient;
        // Each client owns a separate event, so two clients never share results.
        this.state = new SingleLiveEvent<>();
    }

    @Override
    public void addComment(String shipmentID, String comment, String id) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.addComment(shipmentID, comment, id)
                .a(new AddCommentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AddCommentObserver observer = new AddCommentObserver(this);
        single.subscribe(observer);
        // Every request method ends with the same steps: create the observer, pass it to c, then
        // add it to the container that collects this model's subscriptions.
        disposables.add(observer);
    }

    @Override
    public void assignAgent(String agentId, String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        // This goes through webClient.updateShipment rather than webClient.endPoints, the same
        // call that UpdateStatusBulkObserver chains after a successful status update.
        Single<ApiResponse<Object>> single = this.webClient.updateShipment(agentId, shipmentID)
                .a(new AssignAgentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AssignAgentObserver observer = new AssignAgentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void assignToAgent(String shipmentID, String firstValue, String secondValue) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.assignToAgent(shipmentID, firstValue, secondValue)
                .a(new AssignToAgentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AssignToAgentObserver observer = new AssignToAgentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void cancelShipment(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.cancelShipment(shipmentID)
                .a(new CancelShipmentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        CancelShipmentObserver observer = new CancelShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void dispatchShipment(String userId, String shipmentID, String forStatus, int number) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.dispatchShipment(userId, shipmentID, forStatus, number)
                .a(new DispatchShipmentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DispatchShipmentObserver observer = new DispatchShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadAgentShipments(String agentId) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Shipment>> single = apiService.loadAgentShipments(agentId)
                .a(new AgentShipmentsConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AgentShipmentsObserver observer = new AgentShipmentsObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadPoolByStatus(String userID, String latitude, String longitude) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.loadPoolByStatus(userID, latitude, longitude)
                .a(new LoadPoolByStatusConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        LoadPoolByStatusObserver observer = new LoadPoolByStatusObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadShipment(String agentId) {
        CompositeDisposable disposables = lifecycleScope();
        // This uses webClient.fetchAgentShipments, while loadAgentShipments goes through
        // endPoints.loadAgentShipments. The two also publish different subtypes:
        // UpdatePrivatePoolCountState and BatchPoolResponse.
        Single<ApiResponse<PrivatePoolCount>> single = this.webClient.fetchAgentShipments(agentId)
                .a(new LoadShipmentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        LoadShipmentObserver observer = new LoadShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadShipmentDetails(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.loadShipmentDetails(shipmentID)
                .a(new ShipmentDetailsConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ShipmentDetailsObserver observer = new ShipmentDetailsObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadShipmentsByStatus(String for_status, String organizationId) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<CancelListData>> single = apiService.loadShipmentsByStatus(for_status, organizationId)
                .a(new ShipmentsByStatusConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ShipmentsByStatusObserver observer = new ShipmentsByStatusObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void markPicked(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.markPicked(shipmentID)
                .a(new MarkPickedConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        MarkPickedObserver observer = new MarkPickedObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void reassignAgent(String shipmentID, String agentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<ShipmentHistoryEntry>> single = apiService.reassignAgent(shipmentID, agentID)
                .a(new ReassignAgentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ReassignAgentObserver observer = new ReassignAgentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void rejectShipment(String userID, String shipmentID, String posResponse) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.rejectShipment(userID, shipmentID, posResponse)
                .a(new RejectShipmentConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        RejectShipmentObserver observer = new RejectShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void requestPool(ChallengeFilter poolRequest) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Shipment>> single = apiService.requestPool(poolRequest)
                .a(new RequestPoolConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        RequestPoolObserver observer = new RequestPoolObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void resendPodOtp(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.resendPodOtp(shipmentID)
                .a(new ResendPodOtpConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ResendPodOtpObserver observer = new ResendPodOtpObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void scanCode(String code) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<LinkValue>> single = apiService.scanCode(code)
                .a(new ScanCodeConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ScanCodeObserver observer = new ScanCodeObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void submitFeedback(String shipmentID, String comment, String id) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.submitFeedback(shipmentID, comment, id)
                .a(new PoolAdapter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        SubmitFeedbackObserver observer = new SubmitFeedbackObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void submitPosResponse(String userID, String shipmentID, String posResponse) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.submitPosResponse(userID, shipmentID, posResponse)
                .a(new SubmitPosResponseConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        SubmitPosResponseObserver observer = new SubmitPosResponseObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void updateAgentLocation(String shipmentID, String latitude, String longitude) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Shipment>> single = apiService.updateAgentLocation(shipmentID, latitude, longitude)
                .a(new UpdateAgentLocationConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        UpdateAgentLocationObserver observer = new UpdateAgentLocationObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * This sends the same updateShipmentStatusWithOtp request as updateStatusWithOtp. It differs
     * only in what happens after a success.
     */
    @Override
    public void updateStatusBulk(String userID, String shipmentID, String otp, String newStatus) {
        CompositeDisposable disposables = lifecycleScope();
        Single<ApiResponse<Shipment>> single = this.webClient.updateShipmentStatusWithOtp(userID, shipmentID, otp, newStatus)
                .a(new UpdateStatusBulkConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        // The ids are handed to the observer so it can issue the follow-up update once this
        // request succeeds.
        UpdateStatusBulkObserver observer = new UpdateStatusBulkObserver(this, userID, shipmentID);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void updateStatusForAgent(String origin, String destination, String waypoints, String key) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<DirectionsResponse> single = apiService.getDirections(origin, destination, waypoints, key)
                .a(new DirectionsConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DirectionsObserver observer = new DirectionsObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void updateStatusWithOtp(String userID, String shipmentID, String otp, String newStatus) {
        CompositeDisposable disposables = lifecycleScope();
        // Unlike updateStatusBulk, a success here is published directly as
        // UpdateStatusWithOtpResponse, with no follow-up request.
        Single<ApiResponse<Shipment>> single = this.webClient.updateShipmentStatusWithOtp(userID, shipmentID, otp, newStatus)
                .a(new UpdateStatusWithOtpConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        UpdateStatusWithOtpObserver observer = new UpdateStatusWithOtpObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void verifyOtp(String shipmentID, String otp) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.endPoints;
        Single<ApiResponse<Object>> single = apiService.verifyOtp(shipmentID, otp)
                .a(new VerifyOtpConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        VerifyOtpObserver observer = new VerifyOtpObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /** Container that collects the subscriptions made by this model. */
    public CompositeDisposable lifecycleScope() {
        // This is called at the start of every request method rather than cached in a field.
        return CollectionUtils.getDisposables(this);
    }

    @Override
    public SingleLiveEvent<Result<ShipmentResponse>> getState() {
        return this.state;
    }
}
