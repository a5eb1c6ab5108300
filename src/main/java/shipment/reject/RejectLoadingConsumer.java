/*
 * Posts Loading to the presenter's stateMutable when refresh subscribes. It uses postValue because
 * subscribeOn runs this callback on an io thread rather than the main thread.
 */
package shipment.reject;

import api.response.Result;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RejectLoadingConsumer implements Consumer<Disposable> {
    public final RejectAfterDispatchPresenter presenter;

    public RejectLoadingConsumer(RejectAfterDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        presenter.stateMutable.postValue(Result.Loading.INSTANCE);
    }
}
