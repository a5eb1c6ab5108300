/*
 * Declares shipment operations keyed by shipment id (inserting serials, delivering, dispatching,
 * submitting and fetching checklists, and scanning items) on an object that also holds a state of
 * Result wrapping an OrderResult, which ScanItemsViewModel exposes.
 */
package app.scan.items;

import api.response.OrderResult;
import api.response.Result;
import api.response.StateHolder;

public interface ScanItemsCase extends StateHolder<Result<? extends OrderResult>> {
    void insertSerials(String shipmentID, String serials);

    void deliverShipment(String shipmentID, String changedByUserID, String comment);

    void dispatchShipment(String shipmentID, String changedByUserID, String comment);

    void submitChecklist(String shipmentID, String forStatus, String items);

    void getChecklist(String shipmentID, String forStatus);

    /**
     * Arguments start with changedByUserID here, unlike deliverShipment and dispatchShipment,
     * where shipmentID comes first.
     */
    void scanItems(String changedByUserID, String shipmentID, String serials, String newStatus);
}
