/*
 * Stops the fragment's main NestedScrollView from taking over a gesture that starts on the view
 * this listener is attached to, by blocking its touch interception from press until release.
 */
package app.order.details;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainScrollTouchListener implements View.OnTouchListener {
   public final ViewOrderDetailsFragment fragment;

   public MainScrollTouchListener(ViewOrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      ViewOrderDetailsFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      boolean handled;
      NestedScrollView scrollView;
      // The main scroll view may not intercept while a touch is down
      switch(event.getAction()) {
      // On ACTION_DOWN the block is set and false is returned, so the touched view still handles
      // the press itself.
      case 0:
         scrollView = fragment.getMainScrollView();
         scrollView.requestDisallowInterceptTouchEvent(true);
         handled = false;
         break;
      // On ACTION_UP the block is lifted and the event is consumed.
      case 1:
         scrollView = fragment.getMainScrollView();
         scrollView.requestDisallowInterceptTouchEvent(false);
         handled = true;
         break;
      // Moves and every other action are consumed without changing the block.
      case 2:
      default:
         handled = true;
      }

      return handled;
   }
}
