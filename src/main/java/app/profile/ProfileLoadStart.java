package app.profile;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

// Posts the loading state once the order history request is subscribed.
public final class ProfileLoadStart implements Consumer {
    public final ProfileViewModel owner;

    @Override
    public void accept(Object obj) {
        ProfileViewModel profileViewModel = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(profileViewModel, "this$0");
        // Loading lands on the owner's state, which getUserShipmentsPage later fills with the first
        // order-history page or an error.
        profileViewModel.state.postValue(Result.Loading.INSTANCE);
    }

    public ProfileLoadStart(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }
}
