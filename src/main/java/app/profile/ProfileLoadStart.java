package app.profile;

import api.response.Result;

import g.o.b.Intrinsics;

// Posts the loading state once the order history request is subscribed.
public final class ProfileLoadStart implements e.a.r.b_2 {
    public final ProfileViewModel owner;

    @Override
    public final void d(Object obj) {
        ProfileViewModel profileViewModel = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(profileViewModel, "this$0");
        // Loading lands on the owner's state, which refresh later fills with the first
        // order-history page or an error.
        profileViewModel.state.post(Result.Loading.INSTANCE);
    }

    public ProfileLoadStart(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }
}
