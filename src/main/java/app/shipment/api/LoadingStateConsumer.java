package app.shipment.api;

import api.response.Result;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subscribe hook of every ShipmentApiClient request: it posts the loading state once the request
 * is subscribed.
 */
public final class LoadingStateConsumer implements Consumer<Disposable> {
    public final ShipmentApiClient client;

    public LoadingStateConsumer(ShipmentApiClient client) {
        this.client = client;
    }

    @Override
    public void accept(Disposable disposable) {
        client.state.postValue(Result.Loading.INSTANCE);
    }
}
