/*
 * Flips the given RecyclerView between VISIBLE and GONE on each click. A list in any other state,
 * INVISIBLE included, becomes VISIBLE. A null list makes the click do nothing, and the clicked
 * view itself is ignored.
 */
package app.mypool.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

public final class RecyclerToggleClickListener implements View.OnClickListener {
    public final RecyclerView recyclerView;

    public RecyclerToggleClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = this.recyclerView;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        boolean isVisible = true;
        // isVisible is true only when the list exists and is VISIBLE, so the GONE branch never
        // sees null.
        if (!(recyclerView != null && recyclerView.getVisibility() == View.VISIBLE)) {
            isVisible = false;
        }
        if (isVisible) {
            recyclerView.setVisibility(View.GONE);
        } else if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
