package app.batch.order.action;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;

/**
 * The sheet's map button: opens the cached batch's location in a maps app, as the batch screen's
 * map button does. The cast throws if the sheet is hosted by another activity.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final BatchShipmentView view;

    public MainActivityClickListener(BatchShipmentView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ((MainActivity) view.activity).openNavigationToDestination();
    }
}
