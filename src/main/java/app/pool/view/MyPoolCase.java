package app.pool.view;

import api.response.StateHolder;
import api.response.Result;

import app.shipment.model.ChallengeFilter;

import api.response.ShipmentResponse;

/**
 * Shipment pool operations. Every method returns void, so callers see no result from the call
 * itself. The only output visible here is the ShipmentResponse state from getState.
 * MyPoolViewModel passes 0 for totalShipments in requestShipmentOtp when the caller leaves it out.
 */
public interface MyPoolCase extends StateHolder<Result<? extends ShipmentResponse>> {
    void assignAgent(String userId, String id);

    void depositBySoftPos(String userId, String rejectReason, String shipmentID);

    void holdShipment(String shipmentId, String comment, String id);

    void resendPodSms(String forStatus);

    void updateStatusWithOtp(String userID, String status, String OTP, String shipmentID);

    void getShipmentById(String shipmentID, String lat, String lng);

    void getAgentHistory(String agentID, String shipmentID);

    void resendLocationSms(String shipmentId);

    void requestShipmentOtp(String shipmentID, String assignedAgentID, String forStatus, int totalShipments);

    void loadShipment(String userId);

    void depositByPos(String userId, String status, String OTP);

    void resendCancelShipmentOtp(String shipmentId);

    void sendCancelShipmentOtp(String userID);

    void updateAgentLocation(String status, String shipmentID, String organizationID);

    void confirmShipment(String shipmentID, String shipmentId, String code);

    void updateStatusBulk(String status, String agentID, String OTP, String userId);

    void getDirections(String userID, String forStatus, String OTP, String shipmentId);

    void getPrivateBatch(String shipmentID);

    void cancelShipmentByAgent(String userId, String shipmentID);

    void getConstantsByCode(String AgentID);

    void getPrivatePool(ChallengeFilter shipmentId);

    void rejectAfterDispatch(String rating, String status, String OTP);

    void getCancellationReasons(String userID, String shipmentID);
}
