/*
 * Click listener tied to one row position; it passes that row's item to the adapter's onViewClick
 * function.
 */
package app.pool.adapter.general;

import android.view.View;

import app.util.AppUtils;

/**
 * Hands the clicked pool item to the adapter's onViewClick callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final GeneralPoolAdapter owner;
    public final int position;

    public ItemClickListener(GeneralPoolAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // An exception from the lookup or the callback, such as a position past the end after the
        // list shrank, is logged rather than thrown out of onClick.
        try {
            owner.onViewClick.invoke(owner.items.get(position));
        } catch (Exception e) {
            AppUtils.logError(e, "Error: ", "test00");
        }

    }
}
