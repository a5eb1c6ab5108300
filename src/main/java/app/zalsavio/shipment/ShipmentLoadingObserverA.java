package app.zalsavio.shipment;

import api.response.Result;

import g.o.b.h_2;

/**
 * Used by updateShipmentStatus. Posts the shared Loading result to the owner's state; the received
 * object is only cast.
 */
public final class ShipmentLoadingObserverA implements e.a.r.b_2 {
    public final ShipmentRepository owner;

    public ShipmentLoadingObserverA(ShipmentRepository shipmentRepository) {
        this.owner = shipmentRepository;
    }

    @Override
    public final void d(Object obj) {
        ShipmentRepository shipmentRepository = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        h_2.h(shipmentRepository, "this$0");
        shipmentRepository.state.postValue(Result.Loading.INSTANCE);
    }
}
