/*
 * Click listener that checks the visibility of the filter views in the fragment's host activity
 * and sets them VISIBLE. It then dismisses the loading dialog held statically on MyPoolFragment.
 * That dismissal runs whichever branch was taken, and a null dialog is skipped.
 */
package app.pool.general.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final GeneralPoolFragment fragment;


            @Override
            public final void onClick(View view) {
                GeneralPoolFragment fragment = this.fragment;
                GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity returns null once the fragment is detached, so checkNotNull throws
                // here. The activity is fetched again and checked before each later view lookup.
                Activity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                // This branch runs only when filter_img is not visible.
                if (true ^ (activity.findViewById(R.id.filter_img).getVisibility() == View.VISIBLE)) {
                    Activity clickedActivity = fragment.getActivity();
                    Intrinsics.checkNotNull(clickedActivity);
                    if (clickedActivity.findViewById(R.id.filter_clicked).getVisibility() == View.VISIBLE) {
                        Activity targetActivity = fragment.getActivity();
                        Intrinsics.checkNotNull(targetActivity);
                        targetActivity.findViewById(R.id.filter_clicked).setVisibility(View.VISIBLE);
                    }
                } else {
                    Activity targetActivity = fragment.getActivity();
                    Intrinsics.checkNotNull(targetActivity);
                    targetActivity.findViewById(R.id.filter_img).setVisibility(View.VISIBLE);
                }
                MyPoolFragment.Companion companion = MyPoolFragment.Companion;
                // The dialog is a static field of MyPoolFragment, so this listener can dismiss a
                // dialog that another screen showed.
                Dialog dialog = MyPoolFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

    public FilterClickListener(GeneralPoolFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
