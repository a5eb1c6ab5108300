/*
 * Dismisses whichever dialog it is invoked with and returns Unit. It holds no state, so the single
 * shared INSTANCE serves every dialog that uses it.
 */
package app.main.handlers;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
   public static final DismissDialogAction INSTANCE = new DismissDialogAction();


   public DismissDialogAction() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      Dialog dialog = (Dialog)p1;
      Intrinsics.checkNotNullParameter(dialog, "$this$showNormalMessageWithAction");
      dialog.dismiss();
      return Unit.INSTANCE;
   }
}
