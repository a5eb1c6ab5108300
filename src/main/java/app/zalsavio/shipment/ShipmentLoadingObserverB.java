/*
 * Posts Result.Loading to the owner's state when dispatchShipment's request is subscribed.
 * postValue, unlike setValue, may be called off the main thread, and this callback runs on io
 * because subscribeOn(io) sits after doOnSubscribe.
 */
package app.zalsavio.shipment;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class ShipmentLoadingObserverB implements Consumer {
    public final ShipmentRepository owner;

    public ShipmentLoadingObserverB(ShipmentRepository shipmentRepository) {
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
