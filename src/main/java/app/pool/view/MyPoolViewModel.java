/*
 * Layer between the pool screens and MyPoolCase: each method null-checks its arguments and
 * forwards them to the case. Results come back only through poolState, the case's state cast to a
 * SingleLiveEvent, so observers must watch that field because every request here returns void. The
 * static requestShipmentOtp stands in for a call with the shipment count left out and fills in 0
 * before forwarding.
 */
package app.pool.view;

import androidx.lifecycle.ViewModel;

import api.response.Result;
import api.response.ShipmentResponse;

import app.settings.SingleLiveEvent;

import app.shipment.model.ChallengeFilter;
import app.shipment.model.MyPoolsRequest;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MyPoolViewModel extends ViewModel {
    public final MyPoolCase myPoolCase;
    /**
     * Holds the same object that the case's getState returned, so events the case posts reach
     * observers of this field.
     */
    public final SingleLiveEvent<Result<ShipmentResponse>> poolState;

    // Default-argument variant: bit 8 of the mask means totalShipments was omitted
    public static void requestShipmentOtp(
        MyPoolViewModel viewModel,
        String userId,
        String shipmentID,
        String forStatus,
        int totalShipments,
        int mask
    ) {
        // For example, mask 8 forces the count to 0 whatever was passed, while mask 0, or any mask
        // without 8 set, keeps the passed count.
        if ((mask & 8) != 0) {
            totalShipments = 0;
        }

        // totalShipments is a primitive int and is not part of this check.
        AppUtils.checkNotNullParameters(userId, "userId", shipmentID, "shipmentID", forStatus, "forStatus");
        viewModel.myPoolCase.requestShipmentOtp(userId, shipmentID, forStatus, totalShipments);
    }

    public MyPoolViewModel(MyPoolCase myPoolCase) {
        super();
        Intrinsics.checkNotNullParameter(myPoolCase, "myPoolCase");
        this.myPoolCase = myPoolCase;
        this.poolState = (SingleLiveEvent) myPoolCase.getState();
    }

    public final void cancelShipmentByAgent(String shipmentID, String OTP) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(OTP, "OTP");
        this.myPoolCase.cancelShipmentByAgent(shipmentID, OTP);
    }

    public final void resendPodSms(String shipmentID) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        this.myPoolCase.resendPodSms(shipmentID);
    }

    public final void sendCancelShipmentOtp(String shipmentID) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        this.myPoolCase.sendCancelShipmentOtp(shipmentID);
    }

    public final void confirmShipment(String shipmentID, String shipmentId, String code) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        this.myPoolCase.confirmShipment(shipmentID, (String) null, code);
    }

    public final void depositByPos(String userID, String shipmentID, String posResponse) {
        // Same checks as depositBySoftPos, and only the case method called differs; posResponse is
        // forwarded as the raw string given.
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(posResponse, "posResponse");
        this.myPoolCase.depositByPos(userID, shipmentID, posResponse);
    }

    public final void depositBySoftPos(String userID, String shipmentID, String posResponse) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(posResponse, "posResponse");
        this.myPoolCase.depositBySoftPos(userID, shipmentID, posResponse);
    }

    public final void getCancellationReasons(String for_status, String organizationId) {
        // Both the status and the organization id are required, and a null for either throws
        // before the case is called.
        Intrinsics.checkNotNullParameter(for_status, "for_status");
        Intrinsics.checkNotNullParameter(organizationId, "organizationId");
        this.myPoolCase.getCancellationReasons(for_status, organizationId);
    }

    public final void getPrivateBatch(String agentId) {
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        this.myPoolCase.getPrivateBatch(agentId);
    }

    /**
     * Reloads the pools (batches) of the request's agent. Only the pool id is sent: the batch
     * request of this API takes the agent id alone.
     */
    public final void getAgentPools(MyPoolsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // String.valueOf gives the text form of the pool id, which the case receives as its
        // agentId argument.
        this.myPoolCase.getPrivateBatch(String.valueOf(request.getPoolId()));
    }

    public final void getPrivatePool(ChallengeFilter poolRequest) {
        Intrinsics.checkNotNullParameter(poolRequest, "poolRequest");
        this.myPoolCase.getPrivatePool(poolRequest);
    }

    public final void getAgentHistory(String shipmentID, String agentID) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(agentID, "agentID");
        this.myPoolCase.getAgentHistory(shipmentID, agentID);
    }

    public final void getShipmentById(String shipmentID, String agentLat, String agentLong) {
        // The coordinates pass through as strings, with no parsing or range check here, so an
        // empty or malformed value reaches the case unchanged.
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(agentLat, "agentLat");
        Intrinsics.checkNotNullParameter(agentLong, "agentLong");
        this.myPoolCase.getShipmentById(shipmentID, agentLat, agentLong);
    }

    public final void getConstantsByCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.myPoolCase.getConstantsByCode(code);
    }

    public final void holdShipment(String shipmentID, String comment, String id) {
        // Only null is rejected, so an empty comment or id passes the checks and reaches the case.
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(id, "id");
        this.myPoolCase.holdShipment(shipmentID, comment, id);
    }

    public final void resendCancelShipmentOtp(String shipmentID) {
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        this.myPoolCase.resendCancelShipmentOtp(shipmentID);
    }

    public final void updateStatusWithOtp(String userID, String shipmentID, String OTP, String newStatus) {
        // Same checks as updateStatusBulk; only the case method differs, so any difference between
        // single and bulk updates lies in MyPoolCase.
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(OTP, "OTP");
        Intrinsics.checkNotNullParameter(newStatus, "newStatus");
        this.myPoolCase.updateStatusWithOtp(userID, shipmentID, OTP, newStatus);
    }

    public final void updateStatusBulk(String userID, String shipmentID, String OTP, String newStatus) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(shipmentID, "shipmentID");
        Intrinsics.checkNotNullParameter(OTP, "OTP");
        Intrinsics.checkNotNullParameter(newStatus, "newStatus");
        this.myPoolCase.updateStatusBulk(userID, shipmentID, OTP, newStatus);
    }
}
