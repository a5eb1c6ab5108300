/*
 * Factory that builds NotificationsViewModel instances around one NotificationsCase given at
 * construction.
 */
package app.notification.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class NotificationsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final NotificationsCase notificationsCase;

    public NotificationsViewModelFactory(NotificationsCase notificationsCase) {
        this.notificationsCase = notificationsCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and every call returns a NotificationsViewModel, so a request for
        // any other class fails once the caller uses the result as that class.
        return (T) new NotificationsViewModel(this.notificationsCase);
    }
}
