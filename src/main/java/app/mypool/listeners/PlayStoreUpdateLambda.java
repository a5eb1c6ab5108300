/*
 * Callback that takes a dialog as its single argument. It shows the fragment's progress indicator
 * and then opens the app's store page through a VIEW intent, returning Unit.
 */
package app.mypool.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PlayStoreUpdateLambda extends Lambda implements Function1 {
   public final MyPoolFragment fragment;

   public PlayStoreUpdateLambda(MyPoolFragment fragment) {
      // The 1 passed to Lambda is the arity, the number of arguments that invoke takes.
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object dialog) {
      // The cast throws ClassCastException if the argument is not a Dialog.
      Intrinsics.checkNotNullParameter((Dialog)dialog, "$this$showNormalMessageWithAction");
      fragment.setProgressVisible(true);
      // Open the app's store page so the user can update
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.solsato.zalsavio.plus"));
      fragment.startActivity(intent);
      return Unit.INSTANCE;
   }
}
