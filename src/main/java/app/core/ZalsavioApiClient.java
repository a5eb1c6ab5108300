package app.core;

import app.shipment.model.ApiResponse;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.Shipment;
import app.settings.SharedPrefs;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every request method reads zalsavioPlusEndPoints, which no constructor assigns; it must be set
 * before any call or the call throws NullPointerException.
 */
public final class ZalsavioApiClient {
    public static volatile ZalsavioApiClient instance;
    public static final Companion Companion = new Companion(null);
    public ApiService zalsavioPlusEndPoints;
    public ApiService defaultEndPoints;
    public ApiService alternateEndPoints;
    public SharedPrefs sharedPref;

    /**
     * Takes only the marker and assigns nothing; the endpoint fields and sharedPref are left for
     * the caller to fill in.
     */
    public ZalsavioApiClient(DefaultConstructorMarker marker) {
    }

    /**
     * Each method below hands its arguments unchanged to the same ApiService method.
     */
    public final Single<ApiResponse<Shipment>> fetchBatchDetails(String batchReferenceNumber, String agentId) {
        return zalsavioPlusEndPoints.fetchBatchDetails(batchReferenceNumber, agentId);
    }

    public final Single<ApiResponse<Object>> setShipmentAsReady(String agentId, String shipmentID) {
        return zalsavioPlusEndPoints.setShipmentAsReady(agentId, shipmentID);
    }

    public final Single<ApiResponse<PrivatePoolCount>> fetchAgentShipments(String agentId) {
        return zalsavioPlusEndPoints.fetchAgentShipments(agentId);
    }

    public final Single<ApiResponse<Shipment>> updateShipmentStatusWithOtp(String userID, String shipmentID, String OTP, String newStatus) {
        return zalsavioPlusEndPoints.updateShipmentStatusWithOtp(userID, shipmentID, OTP, newStatus);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
