package app.pool.view;

import api.response.StateHolder;
import api.response.Result;

import app.shipment.model.ChallengeFilter;

import api.response.ShipmentResponse;

/**
 * Shipment pool operations. Every method returns void, so callers see no result from the call
 * itself. The only output visible here is the ShipmentResponse state from getState.
 * MyPoolViewModel passes 0 for totalShipments in dispatchShipment when the caller leaves it out.
 */
public interface MyPoolCase extends StateHolder<Result<? extends ShipmentResponse>> {
    void assignAgent(String userId, String id);

    void rejectShipment(String userId, String rejectReason, String shipmentID);

    void addComment(String shipmentId, String comment, String id);

    void startShipment(String forStatus);

    void updateStatusWithOtp(String userID, String status, String OTP, String shipmentID);

    void updateAgentLocation(String shipmentID, String lat, String lng);

    void assignShipment(String agentID, String shipmentID);

    void cancelShipment(String shipmentId);

    void dispatchShipment(String shipmentID, String assignedAgentID, String forStatus, int totalShipments);

    void loadShipment(String userId);

    void submitPosResponse(String userId, String status, String OTP);

    void markPicked(String shipmentId);

    void loadShipmentDetails(String userID);

    void loadPoolByStatus(String status, String shipmentID, String organizationID);

    void assignToAgent(String shipmentID, String shipmentId, String code);

    void updateStatusBulk(String status, String agentID, String OTP, String userId);

    void updateStatusForAgent(String userID, String forStatus, String OTP, String shipmentId);

    void loadAgentShipments(String shipmentID);

    void verifyOtp(String userId, String shipmentID);

    void scanCode(String AgentID);

    void requestPool(ChallengeFilter shipmentId);

    void submitFeedback(String rating, String status, String OTP);

    void loadShipmentsByStatus(String userID, String shipmentID);
}
