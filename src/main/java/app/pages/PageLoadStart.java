package app.pages;

import api.response.Result;

import g.o.b.Intrinsics;

// Posts the loading state once the delayed shipments request is subscribed.
public final class PageLoadStart implements e.a.r.b_2 {
    /**
     * The view model whose state field receives Loading each time d runs.
     */
    public final PageViewModel owner;

    @Override
    public final void d(Object obj) {
        PageViewModel pageViewModel = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(pageViewModel, "this$0");
        // Loading lands on the shared state, which refresh later fills with delayed shipments or
        // an error.
        pageViewModel.state.post(Result.Loading.INSTANCE);
    }

    public PageLoadStart(PageViewModel pageViewModel) {
        this.owner = pageViewModel;
    }
}
