/*
 * ViewModelProvider factory that builds a MyPoolViewModel around the MyPoolCase given at
 * construction, whatever class is requested.
 */
package app.pool.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class BusRouteRepository extends ViewModelProvider.NewInstanceFactory {
   public final MyPoolCase myPoolCase;

   public BusRouteRepository(MyPoolCase myPoolCase) {
      super();
      Intrinsics.checkNotNullParameter(myPoolCase, "myPoolCase");
      this.myPoolCase = myPoolCase;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // The cast to T is unchecked, so a request for another ViewModel class fails at the caller's
      // use of the result.
      return (T)(new MyPoolViewModel(this.myPoolCase));
   }
}
