/*
 * Builds profile view models, and every one of them shares the single case given to the factory.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ProfileCase profileCase;

    public ProfileViewModelFactory(ProfileCase profileCase) {
        Intrinsics.checkNotNullParameter(profileCase, "profileCase");
        this.profileCase = profileCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is not inspected: every request returns a ProfileViewModel cast to
        // the caller's type.
        return (T) new ProfileViewModel(this.profileCase);
    }
}
