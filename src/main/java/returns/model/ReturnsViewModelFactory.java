/*
 * ViewModel factory that passes the same ReturnsCase to each NotificationsViewModel it creates.
 */
package returns.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ReturnsCase returnsCase;

    public ReturnsViewModelFactory(ReturnsCase returnsCase) {
        Intrinsics.checkNotNullParameter(returnsCase, "returnsCase");
        this.returnsCase = returnsCase;
    }

    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // A NotificationsViewModel is built whatever class is requested; the cast to T is
        // unchecked.
        return (T) new NotificationsViewModel(this.returnsCase);
    }
}
