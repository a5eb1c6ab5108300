package app.pages;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

// Posts the loading state once the notifications page request is subscribed.
public final class PageQueryStart implements Consumer {
    public final PageViewModel owner;

    @Override
    public void accept(Object obj) {
        PageViewModel pageViewModel = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(pageViewModel, "this$0");
        // Loading lands on the same state that getAllNotifications later fills with the notifications page
        // or its error.
        pageViewModel.state.postValue(Result.Loading.INSTANCE);
    }

    public PageQueryStart(PageViewModel pageViewModel) {
        this.owner = pageViewModel;
    }
}
