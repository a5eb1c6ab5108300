/*
 * A Function0 that does nothing and returns Unit. Its shared INSTANCE is BaseFragment's default
 * onActivityResultAction.
 */
package api.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function0 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   public NoOpCallback() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
