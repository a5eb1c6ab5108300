/*
 * Returns the pool screen to its map state when the map icon is clicked. It sets the bottom-sheet
 * peek height to 195 dp, then calls the fragment's showListView and then restoreToolbars.
 */
package app.pool.general.listeners;

import android.util.Log;
import android.view.View;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToMapIconClickListener implements View.OnClickListener {
    public final GeneralPoolFragment fragment;

    public ToMapIconClickListener(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GeneralPoolFragment fragment = this.fragment;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Log.d("GeneralPoolFragment", "272 - toMapIcon id - onViewCreated");
        // 195 dp restores a visible peek height after OrderListClickListener set it to 0 when the
        // list was opened.
        fragment.setPeekHeightDp(195.0f);
        fragment.showListView();
        fragment.restoreToolbars();
    }
}
