/*
 * Popup menu handler for one row. It builds a geo: URI from the row item's receiver coordinates or
 * sender coordinates, depending on which menu entry was chosen, and opens it with an ACTION_VIEW
 * intent started from the adapter's context. Other menu ids and a null item open nothing, and
 * every path returns true, so the click counts as handled.
 */
package app.pool.adapter.general;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

/**
 * Opens the destination or pickup location of the selected order in a maps app.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final GeneralPoolAdapter owner;
    public final int position;

    public MenuItemClickListener(GeneralPoolAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A null MenuItem gives a null id, which matches neither branch below.
        Integer itemId = item == null ? null : item.getItemId();
        if (itemId != null && itemId.intValue() == R.id.to_destination_menu) {
            try {
                String uri = "geo:" + owner.items.get(position).getReceiverLat() + "," + owner.items.get(position).getReceiverLong();
                // For receiver lat 24.7 and long 46.6 this gives
                // "geo:24.7,46.6?q=24.7%2C46.6&z=16". Uri.encode escapes the comma inside the
                // query, and z=16 sets the map zoom.
                String query = uri + "?q=" + Uri.encode(owner.items.get(position).getReceiverLat() + "," + owner.items.get(position).getReceiverLong()) + "&z=16";
                Log.d("testewwe9", query);
                Uri gmmIntentUri = Uri.parse(query);

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // startActivity throws ActivityNotFoundException when no installed app handles geo
                // URIs; the catch logs it.
                ContextCompat.startActivity(owner.context, mapIntent, null);

            } catch (Exception e) {
                AppUtils.logError(e, "Error: ", "test00");
            }

        } else if (itemId != null && itemId.intValue() == R.id.to_picku_menu) {

            try {
                // Same URI shape as the destination branch, built from the sender coordinates.
                String uri = "geo:" + owner.items.get(position).getSenderLat() + "," + owner.items.get(position).getSenderLong();
                Uri gmmIntentUri = Uri.parse(
                        uri + "?q=" + Uri.encode(owner.items.get(position).getSenderLat() + "," + owner.items.get(position).getSenderLong()) + "&z=16"
                );

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                ContextCompat.startActivity(owner.context, mapIntent, null);

            } catch (Exception e) {
                AppUtils.logError(e, "Error: ", "test00");
            }

        }
        return true;
    }
}
