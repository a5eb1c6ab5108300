package app.profile.viewmodel;

import c.q.w;
import c.q.x;

import g.o.b.Intrinsics;

public final class ProfileViewModelFactory extends x.d_2 {
    public final ProfileCase profileCase;

    public ProfileViewModelFactory(ProfileCase profileCase) {
        Intrinsics.h(profileCase, "profileCase");
        this.profileCase = profileCase;
    }

    @Override
    public <T extends w> T a(Class<T> modelClass) {
        Intrinsics.h(modelClass, "modelClass");
        // modelClass is not consulted. Every request yields a ProfileViewModel sharing this
        // factory's profileCase.
        return (T) new ProfileViewModel(this.profileCase);
    }
}
