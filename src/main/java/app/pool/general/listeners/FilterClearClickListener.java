/*
 * Applies the chosen pool filters on click. It makes the filter indicator image visible, sets the
 * fragment's filter state to true, turns on the static polling flag and asks the fragment to
 * request pools again. It then dismisses any loading dialog held statically by MyPoolFragment.
 */
package app.pool.general.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClearClickListener implements View.OnClickListener {
    public final GeneralPoolFragment fragment;

    public FilterClearClickListener(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GeneralPoolFragment fragment = this.fragment;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a click that arrives then
        // throws here before any state changes.
        Intrinsics.checkNotNull(activity);
        ((ImageView) AppUtils.getClickableView((ImageView) activity.findViewById(R.id.filter_img), 4, fragment, R.id.filter_clicked)).setVisibility(View.VISIBLE);
        fragment.getFilterState().setValue(true);
        GeneralPoolFragment.isPolling = true;
        fragment.requestPools();
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Dialog dialog = MyPoolFragment.loadingDialog;
        // The loading dialog is static shared state and may never have been created, which is why
        // it is checked for null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
