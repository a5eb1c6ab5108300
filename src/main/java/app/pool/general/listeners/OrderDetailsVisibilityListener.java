package app.pool.general.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

/**
 * Toggles the details list between VISIBLE and GONE. INVISIBLE counts as hidden. A null
 * list makes the click a no-op.
 */
public final class OrderDetailsVisibilityListener implements View.OnClickListener {
    public final RecyclerView recyclerView;

    public OrderDetailsVisibilityListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = this.recyclerView;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        } else if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
