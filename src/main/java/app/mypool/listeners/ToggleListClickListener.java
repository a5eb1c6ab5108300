/*
 * Toggles a RecyclerView between VISIBLE and GONE on each click; a null list makes the click do
 * nothing.
 */
package app.mypool.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ToggleListClickListener implements View.OnClickListener {
    public final RecyclerView list;

    public ToggleListClickListener(RecyclerView list) {
        this.list = list;
    }

    @Override
    public final void onClick(View it) {
        boolean visible = true;
        // An INVISIBLE list counts as hidden and is made visible.
        if (list == null || list.getVisibility() != View.VISIBLE) {
            visible = false;
        }
        if (visible) {
            // GONE rather than INVISIBLE, so the hidden list takes no layout space.
            list.setVisibility(View.GONE);
        } else if (list != null) {
            list.setVisibility(View.VISIBLE);
        }
    }
}
