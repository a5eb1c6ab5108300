package app.pool.adapter.general;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.solsato.zalsavio.plus.R;

/**
 * Shows the options menu of a pool order, anchored to the row's options button.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    public final GeneralPoolAdapter owner;
    public final GeneralPoolViewHolder holder;
    /**
     * This position is captured when the listener is created. If items shift without a rebind, the
     * menu acts on whatever item is now at that index.
     */
    public final int position;

    public PopupMenuClickListener(GeneralPoolAdapter owner, GeneralPoolViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        Context context = owner.context;

        // The menu is anchored to the row's options button, whichever view received the click.
        PopupMenu popup = new PopupMenu(context, holder.optionsButton);

        // Inflate the options menu from XML
        popup.getMenuInflater().inflate(R.menu.options_menu, popup.getMenu());

        // hide the entries that don't apply here
        popup.getMenu().findItem(R.id.cancel_menu).setVisible(false);
        // findItem returns null when options_menu lacks an id, so setVisible would throw. Only the
        // two location entries are handled by MenuItemClickListener.
        popup.getMenu().findItem(R.id.cancel_shipment_menu).setVisible(false);
        popup.getMenu().findItem(R.id.call_customer).setVisible(false);
        popup.getMenu().findItem(R.id.resendOtp_menu).setVisible(false);
        popup.getMenu().findItem(R.id.resetLocation_menu).setVisible(false);

        // Set up the menu item click listener
        popup.setOnMenuItemClickListener(
                new MenuItemClickListener(
                        owner,
                        position
                )
        );

        // Show the menu
        popup.show();
    }

}
