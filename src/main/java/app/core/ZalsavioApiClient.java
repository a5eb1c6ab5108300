/*
 * Wraps the app's API endpoint sets and shared preferences in a single process-wide client.
 * Callers reach it through getInstance, which reads the static instance under a lock. The request
 * methods return RxJava Singles straight from the zalsavioPlusEndPoints service. The client itself
 * neither subscribes to them nor picks a scheduler.
 */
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
    /**
     * Nothing in this class assigns instance, so it must be set from outside before the first
     * getInstance call. Being volatile, a value written by another thread is seen here.
     */
    public static volatile ZalsavioApiClient instance;
    public static final Companion Companion = new Companion(null);
    public static final Object lock = new Object();
    public ApiService zalsavioPlusEndPoints;
    public ApiService zalsavioPlusEndPointsChat;
    public ApiService zalsavioPlusEndPointsGamification;
    public SharedPrefs sharedPref;

    public ZalsavioApiClient(DefaultConstructorMarker marker) {
    }

    /**
     * Fails fast with a RuntimeException instead of returning null when no instance has been
     * stored yet.
     */
    public static ZalsavioApiClient getInstance() {
        synchronized (lock) {
            ZalsavioApiClient client = instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
            return client;
        }
    }

    /**
     * Each method below hands its arguments unchanged to one ApiService endpoint.
     */
    public final Single<ApiResponse<Shipment>> fetchBatchDetails(String batchReferenceNumber, String agentId) {
        // Calls the assignBatch endpoint, so the agent id is sent along with the batch reference.
        return zalsavioPlusEndPoints.assignBatch(batchReferenceNumber, agentId);
    }

    public final Single<ApiResponse<Object>> setShipmentAsReady(String agentId, String shipmentID) {
        // Argument order is agentId then shipmentID, matching the depositPod endpoint's
        // parameters.
        return zalsavioPlusEndPoints.depositPod(agentId, shipmentID);
    }

    public final Single<ApiResponse<PrivatePoolCount>> fetchAgentShipments(String agentId) {
        return zalsavioPlusEndPoints.getTotalPrivatePool(agentId);
    }

    public final Single<ApiResponse<Shipment>> updateShipmentStatusWithOtp(String userID, String shipmentID, String OTP, String newStatus) {
        return zalsavioPlusEndPoints.validateShipmentOtp(userID, shipmentID, OTP, newStatus);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
