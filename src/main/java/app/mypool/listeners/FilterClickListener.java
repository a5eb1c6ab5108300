/*
 * Handles a click by setting whichever of two filter icons in the host activity is currently
 * visible to VISIBLE, then dismissing the fragment's shared loading dialog. Every lookup goes
 * through the fragment's current activity, so the fragment must be attached when the click
 * arrives. Otherwise checkNotNull throws before anything changes.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public FilterClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment fragment2 = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Activity k = fragment2.getActivity();
        Intrinsics.checkNotNull(k);
        // viewId starts as filter_img and is switched to filter_clicked only in the branch below,
        // so each setVisibility call acts on the icon just found visible. Example: if filter_img
        // is hidden and filter_clicked is visible, filter_clicked is set VISIBLE. If both are
        // hidden, nothing changes.
        int viewId = R.id.filter_img;
        View filterImg = k.findViewById(R.id.filter_img);
        Intrinsics.checkNotNullExpressionValue(filterImg, "activity!!.findViewById<\u2026ageView>(R.id.filter_img)");
        Activity target;
        if (filterImg.getVisibility() != View.VISIBLE) {
            Activity k2 = fragment2.getActivity();
            Intrinsics.checkNotNull(k2);
            viewId = R.id.filter_clicked;
            View filterClicked = k2.findViewById(R.id.filter_clicked);
            Intrinsics.checkNotNullExpressionValue(filterClicked, "activity!!.findViewById<\u2026iew>(R.id.filter_clicked)");
            if (filterClicked.getVisibility() == View.VISIBLE) {
                target = fragment2.getActivity();
                Intrinsics.checkNotNull(target);
                ((ImageView) target.findViewById(viewId)).setVisibility(View.VISIBLE);
            }
        } else {
            target = fragment2.getActivity();
            Intrinsics.checkNotNull(target);
            ((ImageView) target.findViewById(viewId)).setVisibility(View.VISIBLE);
        }
        // loadingDialog is a static on MyPoolFragment and may be null. It is dismissed whether or
        // not either icon was touched.
        Dialog dialog = MyPoolFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
