package batch.actions;

import api.response.Result;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs on subscription, on the io thread chosen by subscribeOn, and reports Loading for
 * unAssignBatch.
 */
public final class RejectConsumer implements Consumer<Disposable> {
    public final BatchActionsRepository repository;

    public RejectConsumer(BatchActionsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Disposable disposable) {
        repository.stateMutable.postValue(Result.Loading.INSTANCE);
    }
}
