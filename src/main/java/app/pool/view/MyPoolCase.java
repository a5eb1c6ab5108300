package app.pool.view;

import api.response.StateHolder;
import api.response.Result;

import app.shipment.model.ChallengeFilter;

import api.response.ShipmentResponse;

/**
 * Shipment pool operations. Every method returns void, so callers see no result from the call
 * itself. The only output visible here is the ShipmentResponse state from getState.
 * MyPoolViewModel passes 0 for number in requestShipmentOtp when the caller leaves it out.
 */
public interface MyPoolCase extends StateHolder<Result<? extends ShipmentResponse>> {
    void assignAgent(String agentId, String shipmentID);

    void depositBySoftPos(String userID, String shipmentID, String posResponse);

    void holdShipment(String shipmentId, String comment, String id);

    void resendPodSms(String shipmentID);

    void updateStatusWithOtp(String userID, String shipmentID, String otp, String newStatus);

    void getShipmentById(String shipmentID, String lat, String lng);

    void getAgentHistory(String shipmentID, String agentID);

    void resendLocationSms(String shipmentId);

    void requestShipmentOtp(String userId, String shipmentID, String forStatus, int number);

    void loadShipment(String agentId);

    void depositByPos(String userID, String shipmentID, String posResponse);

    void resendCancelShipmentOtp(String shipmentId);

    void sendCancelShipmentOtp(String shipmentID);

    void updateAgentLocation(String userID, String latitude, String longitude);

    void confirmShipment(String shipmentID, String shipmentId, String code);

    void updateStatusBulk(String userID, String shipmentID, String otp, String newStatus);

    void getDirections(String origin, String destination, String waypoints, String key);

    void getPrivateBatch(String agentId);

    void cancelShipmentByAgent(String shipmentID, String otp);

    void getConstantsByCode(String code);

    void getPrivatePool(ChallengeFilter poolRequest);

    void rejectAfterDispatch(String shipmentID, String comment, String id);

    void getCancellationReasons(String forStatus, String organizationId);
}
