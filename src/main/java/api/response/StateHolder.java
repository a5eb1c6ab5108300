package api.response;

import app.batch.order.viewmodel.CollectionUtils;
import app.settings.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A use case that reports its results through one live event. Implementations return their own
 * SingleLiveEvent of a concrete Result type, which is why getState is declared with a wildcard;
 * view models cast it back to the concrete type.
 */
public interface StateHolder<T> {
    SingleLiveEvent<? extends T> getState();

    /**
     * The composite kept for this object in the shared registry. Every call returns the same
     * composite, so once it is disposed, anything added to it later is disposed at once.
     */
    default CompositeDisposable getCompositeDisposable() {
        return CollectionUtils.getDisposables(this);
    }
}
