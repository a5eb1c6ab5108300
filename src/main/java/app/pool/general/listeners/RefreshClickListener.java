/*
 * Click listener that opens the fragment's sort dialog through showSortDialog and does no other
 * work.
 */
package app.pool.general.listeners;

import android.view.View;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final GeneralPoolFragment fragment;


            @Override
            public final void onClick(View view) {
                GeneralPoolFragment fragment = this.fragment;
                GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
                // Throws if the listener was constructed with a null fragment, before
                // showSortDialog is reached.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSortDialog();
            }
    public RefreshClickListener(GeneralPoolFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
