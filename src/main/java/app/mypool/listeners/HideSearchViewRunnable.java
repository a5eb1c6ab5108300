/*
 * Hides the search card in the fragment's host activity when run, so the work can be posted and
 * carried out later.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideSearchViewRunnable implements Runnable {
   public final MyPoolFragment fragment;

   public final void run() {
      MyPoolFragment myPoolFragment = this.fragment;
      MyPoolFragment.Companion companion = MyPoolFragment.Companion;
      Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
      Activity activity = myPoolFragment.getActivity();
      // The fragment must still have an activity when this runs; if getActivity returns null, as
      // it does once the fragment is detached, this check throws before any view lookup.
      Intrinsics.checkNotNull(activity);
      ((CardView)activity.findViewById(R.id.search_view_id)).setVisibility(View.GONE);
   }

   public HideSearchViewRunnable(MyPoolFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
