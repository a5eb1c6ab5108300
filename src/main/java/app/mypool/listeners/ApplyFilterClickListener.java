/*
 * Turns the private pool filter on when clicked. It swaps the toolbar filter icon for the active
 * one and sets the flag on the fragment's getInstance() object to TRUE. It then reloads the pool
 * through fetchPool and dismisses the shared loading dialog if there is one. The fragment must be
 * attached to an activity, because each icon lookup goes through getActivity and checkNotNull
 * throws when it is null.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyFilterClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public ApplyFilterClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        Activity activity = myPoolFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        ImageView imageView = (ImageView) activity.findViewById(R.id.filter_img);
        // The active-filter icon replaces the plain one, and both
        // keep their space.
        imageView.setVisibility(View.INVISIBLE);
        Activity activity2 = myPoolFragment.getActivity();
        Intrinsics.checkNotNull(activity2);
        ImageView imageView2 = (ImageView) activity2.findViewById(R.id.filter_clicked);
        imageView2.setVisibility(View.VISIBLE);
        // ResetFilterClickListener sets this same flag back to FALSE.
        myPoolFragment.getInstance().setPrivatePoolFilterEnabled(Boolean.TRUE);
        myPoolFragment.fetchPool();
        // loadingDialog is a static field shared by all MyPoolFragment instances; when it is null,
        // nothing is dismissed.
        Dialog dialog = MyPoolFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
