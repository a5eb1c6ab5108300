/*
 * Wraps each shipment and agent request in an RxJava Single and turns its outcome into one value
 * on a shared state event. A request method takes the disposable container from lifecycleScope,
 * builds the call through either webClient.zalsavioPlusEndPoints or webClient directly, runs it on
 * the io scheduler with results delivered on the Android main thread, and subscribes a nested
 * observer that it then registers in the container. Each observer either writes a Result.Success
 * carrying one ShipmentResponse subtype into state, or passes the error and state to
 * AppUtils.handleError. Every call shares the one state field, so listeners tell results apart by
 * subtype. updateStatusBulk is the only method whose success starts a second request.
 */
package app.shipment.api;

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
 * Each MyPoolCase method here starts one request and returns at once; its outcome arrives later
 * through state, not through a return value.
 */
public final class ShipmentApiClient implements MyPoolCase {
    /**
     * Source of every request. Most go through its zalsavioPlusEndPoints service, while
     * assignAgent, loadShipment, updateStatusBulk, updateStatusWithOtp and the follow-up in
     * UpdateStatusBulkObserver call methods on webClient itself.
     */
    public final ZalsavioApiClient webClient;
    /**
     * Single output channel shared by every observer, so each success or error overwrites what the
     * previous call left. It is public and not final, and observers read client.state when their
     * callback fires, not when the request was subscribed.
     */
    public SingleLiveEvent<Result<ShipmentResponse>> state;

    /**
     * Receives holdShipment's result and publishes it as HoldOrderResponse, handing the whole
     * ApiResponse to that subtype's constructor.
     */
    public static final class AddCommentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        /**
         * Back reference used only to reach the shared state when a callback fires.
         */
        public final ShipmentApiClient client;

        public AddCommentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            // Errors are not wrapped here; handleError receives the exception together with the
            // shared state, the same channel that successes go to.
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void onSuccess(ApiResponse<Object> response) {
            // A Result.Success replaces whatever the state held before, including an error
            // reported earlier by handleError.
            client.state.setValue(new Result.Success<>(new ShipmentResponse.HoldOrderResponse(response)));
        }
    }

    /**
     * Receives assignAgent's setShipmentAsReady result. It publishes DepositByPodResponse, the
     * same subtype ShipmentUpdateObserver uses, so a listener cannot tell by type whether this
     * call or the updateStatusBulk chain finished.
     */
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DepositByPodResponse(response)));
        }
    }

    /**
     * Used by confirmShipment. Its successes are published as ConfirmDeliveryResponse.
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
        public void onSuccess(ApiResponse<Object> response) {
            // The ApiResponse<Object> payload is untyped; whatever the confirm call returns is
            // handed to ConfirmDeliveryResponse, and no status inside the body is checked here.
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ConfirmDeliveryResponse(response)));
        }
    }

    /**
     * Receives resendLocationSms's result and publishes it as RequestLocationSmsResponse.
     */
    public static final class CancelShipmentObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public CancelShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            // An error reaches this method instead of onSuccess, never both, because a Single
            // signals exactly one terminal event.
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.RequestLocationSmsResponse(response)));
        }
    }

    /**
     * Used by requestShipmentOtp. Its successes are published as RequestOtpResponse.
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
        public void onSuccess(ApiResponse<Object> response) {
            // The status and number passed to requestShipmentOtp do not reach this observer; only
            // the response body goes into RequestOtpResponse.
            client.state.setValue(new Result.Success<>(new ShipmentResponse.RequestOtpResponse(response)));
        }
    }

    /**
     * Receives getPrivateBatch's typed ApiResponse<Shipment> and publishes it as
     * BatchPoolResponse.
     */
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
        public void onSuccess(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.BatchPoolResponse(response)));
        }
    }

    /**
     * Used by updateAgentLocation. Its successes are published as UpdateAgentLocationResponse, while
     * getShipmentById itself publishes ShipmentByIdResponse.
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdateAgentLocationResponse(response)));
        }
    }

    /**
     * Receives loadShipment's ApiResponse<PrivatePoolCount>; it is the only observer typed on
     * PrivatePoolCount, and it publishes UpdatePrivatePoolCountState.
     */
    public static final class LoadShipmentObserver extends DisposableSingleObserver<ApiResponse<PrivatePoolCount>> {
        public final ShipmentApiClient client;

        public LoadShipmentObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            // If fetching the counts fails, no UpdatePrivatePoolCountState is published; only the
            // error goes to handleError with the state.
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void onSuccess(ApiResponse<PrivatePoolCount> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.UpdatePrivatePoolCountState(response)));
        }
    }

    /**
     * Receives sendCancelShipmentOtp's result and publishes it as SendOtpToCancelShipment.
     */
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.SendOtpToCancelShipment(response)));
        }
    }

    /**
     * Receives getCancellationReasons's ApiResponse<CancelListData> and publishes it as
     * CancelListResponse.
     */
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
        public void onSuccess(ApiResponse<CancelListData> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.CancelListResponse(response)));
        }
    }

    /**
     * Used by resendCancelShipmentOtp. Its successes are published as ResendCancelShipmentOtp.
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ResendCancelShipmentOtp(response)));
        }
    }

    /**
     * Used by getAgentHistory. The ShipmentHistoryEntry payload is published as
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
        public void onSuccess(ApiResponse<ShipmentHistoryEntry> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.OrderHistoriesResponse(response)));
        }
    }

    /**
     * Receives depositBySoftPos's result and publishes it as DepositBySoftPosResponse.
     */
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DepositBySoftPosResponse(response)));
        }
    }

    /**
     * Receives getPrivatePool's ApiResponse<Shipment> and publishes PoolResponse. getPrivateBatch
     * and getShipmentById return the same payload type but publish BatchPoolResponse and
     * ShipmentByIdResponse, so the subtype, not the payload type, identifies which request
     * finished.
     */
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
        public void onSuccess(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.PoolResponse(response)));
        }
    }

    /**
     * Receives resendPodSms's result and publishes it as ResentPodSmsResponse.
     */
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
        public void onSuccess(ApiResponse<Object> response) {
            // Writes the response's string form, prefixed with res, to standard output before
            // publishing; nothing in this class reads that output.
            System.out.println((Object) ("res" + response));
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ResentPodSmsResponse(response)));
        }
    }

    /**
     * Receives getConstantsByCode's ApiResponse<LinkValue> and publishes it as SoftPosUrlResponse.
     */
    public static final class ScanCodeObserver extends DisposableSingleObserver<ApiResponse<LinkValue>> {
        public final ShipmentApiClient client;

        public ScanCodeObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            // A failed lookup publishes no SoftPosUrlResponse at all, so a listener waiting for
            // that subtype must also handle whatever handleError puts on the state.
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void onSuccess(ApiResponse<LinkValue> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.SoftPosUrlResponse(response)));
        }
    }

    /**
     * Receives rejectAfterDispatch's result and publishes it as CancelAfterDispatchResponse.
     */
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.CancelAfterDispatchResponse(response)));
        }
    }

    /**
     * Receives depositByPos's result and publishes DepositByPosResponse. depositBySoftPos takes
     * the same three arguments but ends in DepositBySoftPosResponse through
     * RejectShipmentObserver.
     */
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DepositByPosResponse(response)));
        }
    }

    /**
     * Receives the result of getShipmentById; the latitude and longitude sent with that request do
     * not reach this observer.
     */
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
        public void onSuccess(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ShipmentByIdResponse(response)));
        }
    }

    /** On success, follows up with a shipment update for the same user and shipment. */
    public static final class UpdateStatusBulkObserver extends DisposableSingleObserver<ApiResponse<Shipment>> {
        /**
         * Used for more than state here: onSuccess also takes lifecycleScope and webClient from it
         * to start the follow-up request.
         */
        public final ShipmentApiClient client;
        /**
         * Both ids are kept because onSuccess sends a second request for the same user and shipment that
         * started the chain.
         */
        public final String userID;
        public final String shipmentID;

        /**
         * The ids are captured from updateStatusBulk's arguments; otp and newStatus are not kept
         * because the follow-up call takes only the user and shipment ids.
         */
        public UpdateStatusBulkObserver(ShipmentApiClient client, String userID, String shipmentID) {
            this.client = client;
            this.userID = userID;
            this.shipmentID = shipmentID;
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.handleError(e, client.state);
        }

        /**
         * The response parameter is dropped. The updated Shipment from the first call is never
         * published, so listeners see only the follow-up's DepositByPodResponse or its error.
         */
        @Override
        public void onSuccess(ApiResponse<Shipment> response) {
            // Fetched again at callback time instead of being captured when the chain began, so
            // the follow-up is registered in whatever container lifecycleScope returns at that
            // moment.
            CompositeDisposable disposables = client.lifecycleScope();
            // The second request is built only after the first succeeds. If the first fails,
            // onError reports it through handleError and no update request is sent.
            Single<ApiResponse<Object>> single = client.webClient.setShipmentAsReady(userID, shipmentID)
                    .doOnSubscribe(new LoadingStateConsumer(client)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ShipmentUpdateObserver observer = new ShipmentUpdateObserver(client);
            single.subscribe(observer);
            // If this CompositeDisposable was already disposed, add disposes the observer at once,
            // which cancels the follow-up before its result can be published.
            disposables.add(observer);
        }
    }

    /**
     * Ends the updateStatusBulk chain: the follow-up shipment update's success is published as
     * DepositByPodResponse.
     */
    public static final class ShipmentUpdateObserver extends DisposableSingleObserver<ApiResponse<Object>> {
        public final ShipmentApiClient client;

        public ShipmentUpdateObserver(ShipmentApiClient client) {
            this.client = client;
        }

        @Override
        public void onError(Throwable e) {
            // A failure here is reported even though the status update before it succeeded, so a
            // listener can see an error for a chain whose first step went through.
            AppUtils.handleError(e, client.state);
        }

        @Override
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DepositByPodResponse(response)));
        }
    }

    /**
     * Used by getDirections. The payload is a bare DirectionsResponse, not wrapped in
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
        public void onSuccess(DirectionsResponse response) {
            // The argument is the imported app.shipment.model.DirectionsResponse; the nested
            // ShipmentResponse.DirectionsResponse is written in full to tell the two types apart.
            client.state.setValue(new Result.Success<>(new ShipmentResponse.DirectionsResponse(response)));
        }
    }

    /**
     * Shares its request with UpdateStatusBulkObserver, but keeps no ids because it starts nothing
     * further.
     */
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
        public void onSuccess(ApiResponse<Shipment> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.ValidateOtpResponse(response)));
        }
    }

    /**
     * Receives cancelShipmentByAgent's result and publishes it as CancelShipmentByCustomer.
     */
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
        public void onSuccess(ApiResponse<Object> response) {
            client.state.setValue(new Result.Success<>(new ShipmentResponse.CancelShipmentByCustomer(response)));
        }
    }

    /**
     * Each client starts with its own state event, so results from separate clients that share one
     * webClient do not mix unless state is reassigned.
     */
    public ShipmentApiClient(ZalsavioApiClient webClient) {
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    @Override
    public void holdShipment(String shipmentID, String comment, String id) {
        // The container is looked up on every call rather than cached in a field.
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        // doOnSubscribe runs LoadingStateConsumer when the subscription starts; subscribeOn(io)
        // moves the network call off the calling thread; observeOn(mainThread) brings onSuccess or
        // onError back to the main thread, where state is set. subscribeOn affects the upstream
        // subscription wherever it appears in the chain, so placing it last still moves the call
        // to io.
        Single<ApiResponse<Object>> single = apiService.holdShipment(shipmentID, comment, id)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AddCommentObserver observer = new AddCommentObserver(this);
        // Subscribing with a DisposableSingleObserver returns nothing, because the observer is
        // itself the Disposable; that observer is the handle added to the container next.
        single.subscribe(observer);
        // Every request method ends with the same steps: create the observer, subscribe it, then
        // add it to the container that collects this model's subscriptions.
        disposables.add(observer);
    }

    /**
     * agentId goes into the first argument of setShipmentAsReady, the same slot
     * UpdateStatusBulkObserver fills with userID.
     */
    @Override
    public void assignAgent(String agentId, String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        // This goes through webClient.setShipmentAsReady rather than webClient.zalsavioPlusEndPoints, the same
        // call that UpdateStatusBulkObserver chains after a successful status update.
        Single<ApiResponse<Object>> single = this.webClient.setShipmentAsReady(agentId, shipmentID)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AssignAgentObserver observer = new AssignAgentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * firstValue and secondValue are forwarded in order after shipmentID; this method gives them
     * no meaning of its own.
     */
    @Override
    public void confirmShipment(String shipmentID, String firstValue, String secondValue) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.confirmShipment(shipmentID, firstValue, secondValue)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AssignToAgentObserver observer = new AssignToAgentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void resendLocationSms(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.resendLocationSms(shipmentID)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        CancelShipmentObserver observer = new CancelShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * forStatus and number are forwarded untouched; number gets no range check here, so zero or
     * negative values reach the service as given.
     */
    @Override
    public void requestShipmentOtp(String userId, String shipmentID, String forStatus, int number) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.requestShipmentOtp(userId, shipmentID, forStatus, number)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DispatchShipmentObserver observer = new DispatchShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void getPrivateBatch(String agentId) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Shipment>> single = apiService.getPrivateBatch(agentId)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        AgentShipmentsObserver observer = new AgentShipmentsObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Latitude and longitude travel as strings, so formatting and precision are chosen by the
     * caller; nothing here parses or validates them.
     */
    @Override
    public void updateAgentLocation(String userID, String latitude, String longitude) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.updateAgentLocation(userID, latitude, longitude)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        LoadPoolByStatusObserver observer = new LoadPoolByStatusObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadShipment(String agentId) {
        CompositeDisposable disposables = lifecycleScope();
        // This uses webClient.fetchAgentShipments, while getPrivateBatch goes through
        // zalsavioPlusEndPoints.getPrivateBatch. The two also publish different subtypes:
        // UpdatePrivatePoolCountState and BatchPoolResponse.
        Single<ApiResponse<PrivatePoolCount>> single = this.webClient.fetchAgentShipments(agentId)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        LoadShipmentObserver observer = new LoadShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * resendCancelShipmentOtp sends the same single id through a different endpoint and publishes
     * ResendCancelShipmentOtp, so the two are told apart only by subtype.
     */
    @Override
    public void sendCancelShipmentOtp(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.sendCancelShipmentOtp(shipmentID)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ShipmentDetailsObserver observer = new ShipmentDetailsObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Both filters are passed to the service call as is, in the order for_status then
     * organizationId.
     */
    @Override
    public void getCancellationReasons(String for_status, String organizationId) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<CancelListData>> single = apiService.getCancellationReasons(for_status, organizationId)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ShipmentsByStatusObserver observer = new ShipmentsByStatusObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void resendCancelShipmentOtp(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.resendCancelShipmentOtp(shipmentID)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        MarkPickedObserver observer = new MarkPickedObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Takes shipmentID before agentID, the reverse of assignAgent's agentId, shipmentID order, so
     * arguments must not be swapped when moving calls between the two.
     */
    @Override
    public void getAgentHistory(String shipmentID, String agentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<ShipmentHistoryEntry>> single = apiService.getAgentHistory(shipmentID, agentID)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ReassignAgentObserver observer = new ReassignAgentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * posResponse is sent as a plain string; any structure inside it is built by the caller.
     */
    @Override
    public void depositBySoftPos(String userID, String shipmentID, String posResponse) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.depositBySoftPos(userID, shipmentID, posResponse)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        RejectShipmentObserver observer = new RejectShipmentObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * The only request that takes a ChallengeFilter object instead of strings; the whole filter is
     * handed to the service.
     */
    @Override
    public void getPrivatePool(ChallengeFilter poolRequest) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Shipment>> single = apiService.getPrivatePool(poolRequest)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        RequestPoolObserver observer = new RequestPoolObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void resendPodSms(String shipmentID) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.resendPodSms(shipmentID)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ResendPodOtpObserver observer = new ResendPodOtpObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * The result shares state with every other request, so a listener must check for
     * SoftPosUrlResponse before using the LinkValue.
     */
    @Override
    public void getConstantsByCode(String code) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<LinkValue>> single = apiService.getConstantsByCode(code)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ScanCodeObserver observer = new ScanCodeObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Takes the same shipmentID, comment and id triple as holdShipment but calls a different
     * endpoint; holdShipment's result arrives as HoldOrderResponse, this one's as
     * CancelAfterDispatchResponse.
     */
    @Override
    public void rejectAfterDispatch(String shipmentID, String comment, String id) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.rejectAfterDispatch(shipmentID, comment, id)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        SubmitFeedbackObserver observer = new SubmitFeedbackObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void depositByPos(String userID, String shipmentID, String posResponse) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.depositByPos(userID, shipmentID, posResponse)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        SubmitPosResponseObserver observer = new SubmitPosResponseObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * The observer chosen here is UpdateAgentLocationObserver, while updateAgentLocation uses
     * LoadPoolByStatusObserver; when changing either method, follow the observer class, not the
     * method name.
     */
    @Override
    public void getShipmentById(String shipmentID, String latitude, String longitude) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Shipment>> single = apiService.getShipmentById(shipmentID, latitude, longitude)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        UpdateAgentLocationObserver observer = new UpdateAgentLocationObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Two requests run in sequence. Example: updateStatusBulk("u1", "s1", otp, status) sends the
     * OTP status update for u1 and s1; if that succeeds, UpdateStatusBulkObserver sends
     * setShipmentAsReady("u1", "s1"), and only that second result is published, as
     * DepositByPodResponse.
     */
    @Override
    public void updateStatusBulk(String userID, String shipmentID, String otp, String newStatus) {
        CompositeDisposable disposables = lifecycleScope();
        Single<ApiResponse<Shipment>> single = this.webClient.updateShipmentStatusWithOtp(userID, shipmentID, otp, newStatus)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        UpdateStatusBulkObserver observer = new UpdateStatusBulkObserver(this, userID, shipmentID);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * key is forwarded with the other route parameters; waypoints travels as one string, so the
     * caller decides how several points are joined.
     */
    @Override
    public void getDirections(String origin, String destination, String waypoints, String key) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<DirectionsResponse> single = apiService.getDirections(origin, destination, waypoints, key)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DirectionsObserver observer = new DirectionsObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void updateStatusWithOtp(String userID, String shipmentID, String otp, String newStatus) {
        CompositeDisposable disposables = lifecycleScope();
        // Unlike updateStatusBulk, a success here is published directly as
        // ValidateOtpResponse, with no follow-up request.
        Single<ApiResponse<Shipment>> single = this.webClient.updateShipmentStatusWithOtp(userID, shipmentID, otp, newStatus)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        UpdateStatusWithOtpObserver observer = new UpdateStatusWithOtpObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * The otp is forwarded as given, with no empty or null check before the request is sent.
     */
    @Override
    public void cancelShipmentByAgent(String shipmentID, String otp) {
        CompositeDisposable disposables = lifecycleScope();
        ApiService apiService = this.webClient.zalsavioPlusEndPoints;
        Single<ApiResponse<Object>> single = apiService.cancelShipmentByAgent(shipmentID, otp)
                .doOnSubscribe(new LoadingStateConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        VerifyOtpObserver observer = new VerifyOtpObserver(this);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /** Container that collects the subscriptions made by this model. */
    public CompositeDisposable lifecycleScope() {
        // Called once per request, including the follow-up in UpdateStatusBulkObserver, so every
        // subscription this class makes ends up in whatever container this returns.
        return CollectionUtils.getDisposables(this);
    }

    @Override
    public SingleLiveEvent<Result<ShipmentResponse>> getState() {
        // Returns the field itself, so a caller observing it sees every later setValue made by the
        // observers, as long as state is not reassigned.
        return this.state;
    }
}
