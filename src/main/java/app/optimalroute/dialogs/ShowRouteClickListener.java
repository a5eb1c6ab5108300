/*
 * Handles the route screen's main button, whose effect depends on the current selection and on two
 * fragment flags. It first copies the shipments marked as selected in the adapter into
 * OptimalRouteAdapter.selectedItems, and shows a message when fewer than two are selected.
 * Otherwise, with searchEnabled set it opens a Google Maps directions URL from currentLocation to
 * lastLocation through each selected receiver. With mapReady set it reverse-geocodes lastLocation
 * and shows an info dialog. On first use it reveals the map and sets mapReady, so the next click
 * takes the geocoding path.
 */
package app.optimalroute.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.optimalRoute.fragments.OptimalRouteFragment;

import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogFactory;
import app.route.adapter.OptimalRouteAdapter;
import app.shipment.model.Shipment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class ShowRouteClickListener implements View.OnClickListener {
    public final OptimalRouteFragment fragment;

    public ShowRouteClickListener(OptimalRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        OptimalRouteFragment fragment = this.fragment;

        // Update selectedItems
        OptimalRouteAdapter adapter = fragment.adapter;

        // The adapter's items list holds the filtered shipments, and ItemSelectListener toggles
        // isSelected on each of them.
        List selectedList = (List) adapter.items;
        List<Shipment> selectedItems = new ArrayList<>();

        for (Shipment item : (Iterable<Shipment>) selectedList) {
            if (item.isSelected) {
                selectedItems.add(item);
            }
        }

        // The static list is replaced on every click, so it reflects the last press even when that
        // press then stops at the count check.
        OptimalRouteAdapter.selectedItems = selectedItems;

        int selectedCount = OptimalRouteAdapter.selectedItems.size();

        // The count check runs before the other branches, so with zero or one shipment selected no
        // flag changes and only the message opens.
        if (selectedCount < 2) {
            // Not enough shipments selected
            Context context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            String error = fragment.getString(R.string.choose_shipments);

            String title = context.getString(R.string.info);
            CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            TextView messageView = (TextView) AppUtils.prepareDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(error);
            AppUtils.showDialog(dialog, onOk, (Button) dialog.findViewById(R.id.ok_button));

        } else if (fragment.searchEnabled) {
            // Open the route in Google Maps
            try {
                // Each coordinate pair becomes "lat,lng" through double-to-string conversion; for
                // example, latitude 24.7 and longitude 46.6 give "24.7,46.6". If currentLocation
                // or lastLocation is null, the resulting NullPointerException is caught below.
                String origin = fragment.currentLocation.latitude + "," + fragment.currentLocation.longitude;
                String destination = fragment.lastLocation.latitude + "," + fragment.lastLocation.longitude;

                List waypoints = new ArrayList<>(selectedItems instanceof Collection ? ((Collection) selectedItems).size() : 10);
                for (Shipment item : selectedItems) {
                    String waypoint = item.getReceiverLat() + "," + item.getReceiverLong();
                    waypoints.add(waypoint);
                }

                // Waypoints are joined with "|" and no prefix, suffix or limit; for example, two
                // receivers give "1.5,2.5|3.5,4.5".
                String waypointsParam = CollectionsKt.joinToString(waypoints, "|", "", "", -1, "...", null);

                // The dir/?api=1 URL form passes the origin, destination and waypoints as query
                // parameters to Google Maps.
                Uri gmmRouteIntentUri = Uri.parse(
                        "https://www.google.com/maps/dir/?api=1"
                                + "&origin=" + origin
                                + "&destination=" + Uri.encode(destination)
                                + "&waypoints=" + waypointsParam
                );

                Intent gmmRouteIntent = new Intent(Intent.ACTION_VIEW, gmmRouteIntentUri);
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                // Any failure, such as no app being able to handle the intent, is printed, and the
                // click then does nothing else.
                ContextCompat.startActivity(context, gmmRouteIntent, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (fragment.mapReady) {
            // Get address from lat/lng
            Locale locale = new Locale(fragment.getInstance().getLanguage());
            Context requireContext = fragment.requireContext();
            Geocoder geocoder = new Geocoder(requireContext, locale);

            String address = "";
            try {
                LatLng lastLocation = fragment.lastLocation;
                double lat = lastLocation.latitude;
                double lng = lastLocation.longitude;
                // Only the first address line of the first result is used; with no result or an
                // IOException the address stays empty and the dialog shows just the label.
                List<Address> listAddresses = geocoder.getFromLocation(lat, lng, 1);

                if (listAddresses != null && !listAddresses.isEmpty()) {
                    address = listAddresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            String message = fragment.getString(R.string.agent_destination) + " " + address;
            DialogFactory dialogFactory = DialogFactory.instance;
            Context context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            dialogFactory.showInfoDialog(context, message, new ShowRouteDialogAction(fragment));

        } else {
            // Show hidden map layout
            fragment.mapLinearLayout.setVisibility(View.VISIBLE);
            fragment.getShipmentsLayout().setVisibility(View.GONE);
            fragment.mapReady = true;
        }
    }
}
