package app.gamification;

import api.response.Result;

import g.o.b.Intrinsics;

// Posts the loading state once the expected challenges request is subscribed.
public final class ShipmentsLoadStart implements e.a.r.b_2 {
    public final GamificationViewModel owner;

    @Override
    public final void d(Object obj) {
        GamificationViewModel gamificationViewModel = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(gamificationViewModel, "this$0");
        // Loading lands on the shared state that showDetail later fills with the
        // expected-challenges list or an error.
        gamificationViewModel.state.post(Result.Loading.INSTANCE);
    }

    public ShipmentsLoadStart(GamificationViewModel gamificationViewModel) {
        this.owner = gamificationViewModel;
    }
}
