package app.pages;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

// Posts the loading state once the delayed shipments request is subscribed.
public final class PageLoadStart implements Consumer {
    /**
     * The view model whose state field receives Loading each time d runs.
     */
    public final PageViewModel owner;

    @Override
    public void accept(Object obj) {
        PageViewModel pageViewModel = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(pageViewModel, "this$0");
        // Loading lands on the shared state, which getDelayedShipments later fills with delayed shipments or
        // an error.
        pageViewModel.state.postValue(Result.Loading.INSTANCE);
    }

    public PageLoadStart(PageViewModel pageViewModel) {
        this.owner = pageViewModel;
    }
}
