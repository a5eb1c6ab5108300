package app.pool.general.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

/**
 * Toggles the list between VISIBLE and GONE. INVISIBLE counts as not visible, so it
 * becomes VISIBLE. A null list makes the click do nothing.
 */
public final class OrderListVisibilityListener implements View.OnClickListener {
    public final RecyclerView recyclerView;

    public OrderListVisibilityListener(RecyclerView recyclerView) {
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
