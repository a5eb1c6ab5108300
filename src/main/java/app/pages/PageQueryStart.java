package app.pages;

import api.response.Result;

import g.o.b.Intrinsics;

// Posts the loading state once the notifications page request is subscribed.
public final class PageQueryStart implements e.a.r.b_2 {
    public final PageViewModel owner;

    @Override
    public final void d(Object obj) {
        PageViewModel pageViewModel = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(pageViewModel, "this$0");
        // Loading lands on the same state that showError later fills with the notifications page
        // or its error.
        pageViewModel.state.post(Result.Loading.INSTANCE);
    }

    public PageQueryStart(PageViewModel pageViewModel) {
        this.owner = pageViewModel;
    }
}
