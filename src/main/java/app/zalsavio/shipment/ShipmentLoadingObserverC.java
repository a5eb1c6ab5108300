package app.zalsavio.shipment;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used by insertSerials. Posts the shared Loading result to the owner's state; the received
 * object is only cast.
 */
public final class ShipmentLoadingObserverC implements Consumer {
    public final ShipmentRepository owner;

    public ShipmentLoadingObserverC(ShipmentRepository shipmentRepository) {
        this.owner = shipmentRepository;
    }

    @Override
    public void accept(Object obj) {
        ShipmentRepository shipmentRepository = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(shipmentRepository, "this$0");
        shipmentRepository.state.postValue(Result.Loading.INSTANCE);
    }
}
