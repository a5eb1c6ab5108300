/*
 * Factory that builds a NotificationsViewModel around the given use case, whatever model class is
 * requested.
 */
package app.ui.notifications;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public final NotificationsCase useCase;

   public NotificationsViewModelFactory(NotificationsCase returnsCase) {
      Intrinsics.checkNotNullParameter(returnsCase, "returnsCase");
      this.useCase = returnsCase;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // modelClass is only null-checked. Asking for any other ViewModel type gives a
      // ClassCastException where the caller uses the result.
      return (T) (new NotificationsViewModel(this.useCase));
   }
}
