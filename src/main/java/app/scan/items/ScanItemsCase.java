package app.scan.items;

import api.response.OrderResult;
import api.response.Result;
import api.response.StateHolder;

/**
 * Shipment actions return nothing; their outcome is published through the shared state this
 * interface holds.
 */
public interface ScanItemsCase extends StateHolder<Result<? extends OrderResult>> {
    void fetchShipmentDetails(String shipmentID, String changedByUserID);

    void receiveShipment(String shipmentID, String changedByUserID, String status);

    void rejectShipment(String shipmentID, String changedByUserID, String status);

    void dispatchShipment(String shipmentID, String changedByUserID, String status);

    void updateShipmentStatus(String shipmentID, String forStatus);

    void updateSerialStatus(String changedByUserID, String shipmentID, String serials, String newStatus);
}
