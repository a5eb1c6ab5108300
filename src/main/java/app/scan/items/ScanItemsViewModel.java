/*
 * A ViewModel that forwards shipment calls to a ScanItemsCase and exposes that case's state as a
 * SingleLiveEvent for the screen to observe.
 */
package app.scan.items;

import api.response.OrderResult;
import api.response.Result;
import app.settings.SingleLiveEvent;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ScanItemsViewModel extends ViewModel {
    public final ScanItemsCase scanItemsCase;
    public final SingleLiveEvent<Result<OrderResult>> state;

    @SuppressWarnings("unchecked")
    public ScanItemsViewModel(ScanItemsCase scanItemsCase) {
        super();
        this.scanItemsCase = scanItemsCase;
        // The raw double cast means getState() must return a SingleLiveEvent at runtime; any other
        // type fails with ClassCastException when the view model is built.
        state = (SingleLiveEvent<Result<OrderResult>>) (SingleLiveEvent) scanItemsCase.getState();
    }

    public final void scanItems(
            String changedByUserID,
            String shipmentID,
            String serials,
            String newStatus
    ) {
        // Arguments pass through in the same order, with no null checks.
        scanItemsCase.scanItems(changedByUserID, shipmentID, serials, newStatus);
    }

    public final void deliverShipment(String shipmentID, String changedByUserID, String status) {
        ScanItemsCase scanItemsCase = this.scanItemsCase;
        // A null status throws a NullPointerException here, so the case never receives it; status
        // fills the case's comment parameter.
        Intrinsics.checkNotNull(status);
        scanItemsCase.deliverShipment(shipmentID, changedByUserID, status);
    }

    public final void dispatchShipment(String shipmentID, String changedByUserID, String status) {
        ScanItemsCase scanItemsCase = this.scanItemsCase;
        // Same null check as deliverShipment; status becomes the comment argument of
        // dispatchShipment.
        Intrinsics.checkNotNull(status);
        scanItemsCase.dispatchShipment(shipmentID, changedByUserID, status);
    }

    public final void getChecklist(String shipmentID, String forStatus) {
        scanItemsCase.getChecklist(shipmentID, forStatus);
    }
}
