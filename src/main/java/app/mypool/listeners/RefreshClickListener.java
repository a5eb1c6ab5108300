/*
 * Opens the fragment's filter dialog on click; it does not call fetchPool or reload anything
 * itself.
 */
package app.mypool.listeners;

import android.view.View;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public RefreshClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        // A null fragment passed to the constructor makes this check throw on the first click.
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        myPoolFragment.showFilterDialog();
    }
}
