/*
 * Hides the bottom sheet of the MyPoolFragment captured at construction whenever the bound view is
 * clicked. The clicked view argument is never read.
 */
package app.mypool.listeners;

import android.view.View;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener2 implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public RefreshClickListener2(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment fragment2 = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        // The fragment's null check happens only at click time, not at construction.
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        fragment2.hideBottomSheet();
    }
}
