/*
 * Runs as a one-argument callback that receives a Dialog and switches the OptimalRouteFragment
 * from picking shipments to showing a route. It reads the maps API key from the app's manifest
 * metadata. It then builds an origin, a destination and an optimized waypoint list from the
 * fragment's current and last locations and from the shipments in the static
 * OptimalRouteAdapter.selectedItems, and passes them to the pool view model's getDirections. Next
 * it resets the fragment's googleMap, adds a titled marker for the last location and one tinted
 * marker per selected shipment, and moves the camera. The fragment's currentLocation,
 * lastLocation, googleMap and searchView must all be set before invoke runs.
 */
package app.optimalroute.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.route.adapter.OptimalRouteAdapter;
import app.pool.view.MyPoolViewModel;
import app.shipment.model.Shipment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.optimalRoute.fragments.OptimalRouteFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * This class takes an [OptimalRouteFragment] as a param
 * in its constructor to access the fragment's values.
 *
 * @see [Function1] which is implemented by this class
 */
public final class ShowRouteDialogAction extends Lambda implements Function1 {
    public final OptimalRouteFragment fragment;

    /**
     * Passes arity 1 to the Kotlin Lambda base to match Function1, and keeps the fragment so
     * invoke can read and change its fields.
     */
    public ShowRouteDialogAction(OptimalRouteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Dialog; any other type fails with ClassCastException before any
        // fragment state changes.
        Dialog it = (Dialog) o;
        Intrinsics.checkNotNullParameter(it, "$this$showNormalMessageWithTwoActions");
        OptimalRouteFragment optimalRouteFragment = this.fragment;
        optimalRouteFragment.getNextButton().setText(optimalRouteFragment.getString(R.string.map_app));

        Context context = it.getContext();
        PackageManager packageManager;
        ApplicationInfo appInfo;
        // Looks up this app's own metadata; when the context or package manager is null, appInfo
        // stays null and the check below throws.
        if (context != null && (packageManager = context.getPackageManager()) != null) {
            Context packageContext = it.getContext();
            try {
                appInfo = packageManager.getApplicationInfo(
                        (packageContext == null ? null : packageContext.getPackageName()).toString(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                // NameNotFoundException is checked and invoke cannot declare it, so it is rethrown
                // unchanged through sneakyThrow.
                throw sneakyThrow(e);
            }
        } else {
            appInfo = null;
        }
        Intrinsics.checkNotNull(appInfo);
        Intrinsics.checkNotNullExpressionValue(appInfo, "context?.packageManager?\u2026                      )!!");
        Bundle bundle = appInfo.metaData;
        OptimalRouteAdapter companion = OptimalRouteAdapter.Companion;
        Iterable selectedPools = OptimalRouteAdapter.selectedItems;

        // The list is presized to the selection count when the selection is a Collection, and to
        // 10 otherwise; each entry is a "lat,long" string such as "24.71,46.67".
        List<String> pointsSwaping = new ArrayList<String>(selectedPools instanceof Collection ? ((Collection) selectedPools).size() : 10);
        for (Shipment singlePool : (Iterable<Shipment>) selectedPools) {
            pointsSwaping.add(singlePool.getReceiverLat() + "," + singlePool.getReceiverLong());

        }
        MyPoolViewModel myPoolViewModel = optimalRouteFragment.getMyPoolVM();
        String origin = optimalRouteFragment.currentLocation.latitude + "," + optimalRouteFragment.currentLocation.longitude;
        String destination = optimalRouteFragment.lastLocation.latitude + "," + optimalRouteFragment.lastLocation.longitude;
        // Example: two shipments at 24.71,46.67 and 24.80,46.70 give
        // "optimize:true|24.71,46.67|24.80,46.70"; the -1 limit keeps every entry, so the "..."
        // marker never appears.
        String watpoints = Intrinsics.stringPlus("optimize:true|", CollectionsKt.joinToString(pointsSwaping, "|", "", "", -1, "...", null));
        // String.valueOf turns an absent key into the text "null", so the null checks below still
        // pass; a manifest with no metadata at all leaves bundle null and the get call fails.
        String keyValue = String.valueOf(bundle.get("com.google.android.geo.API_KEY"));
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(watpoints, "waypoints");
        Intrinsics.checkNotNullParameter(keyValue, "key");
        // This only starts the request; the route result comes back through the view model, not as
        // a return value.
        myPoolViewModel.myPoolCase.getDirections(origin, destination, watpoints, keyValue);

        optimalRouteFragment.searchEnabled = true;
        EditText searchView = optimalRouteFragment.searchView;
        // An unset searchView throws UninitializedPropertyAccessException after the directions
        // request has already been sent.
        if (searchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
        searchView.setVisibility(View.GONE);
        // Clearing first removes the markers and overlays of the earlier screen, so only the
        // markers added below remain.
        optimalRouteFragment.googleMap.clear();
        optimalRouteFragment.googleMap.setMyLocationEnabled(true);
        optimalRouteFragment.googleMap.getUiSettings().setMapToolbarEnabled(false);
        optimalRouteFragment.googleMap.getUiSettings().setZoomControlsEnabled(false);
        optimalRouteFragment.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        UiSettings uiSettings = optimalRouteFragment.googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        uiSettings.setZoomGesturesEnabled(true);
        String currentLanguage = optimalRouteFragment.getInstance().getLanguage();
        // Falls back to "ar" when no language is stored, so the geocoder always gets a locale.
        if (currentLanguage == null) currentLanguage = "ar";
        Locale localeAr = new Locale(currentLanguage);

        String addressLine;
        Geocoder geocoder = new Geocoder(optimalRouteFragment.requireContext(), localeAr);
        try {
            LatLng lastLocation = optimalRouteFragment.lastLocation;
            // Asks for at most one reverse-geocoded address for the route's end point; its first
            // line becomes the marker title.
            List<Address> listAddresses = geocoder.getFromLocation(lastLocation.latitude, lastLocation.longitude
                    , 1);
            if (null != listAddresses && !listAddresses.isEmpty()) {
                addressLine = listAddresses.get(0).getAddressLine(0);
                Intrinsics.checkNotNullExpressionValue(addressLine, "listAddresses[0].getAddressLine(0)");
            } else {
                addressLine = "";
            }
        } catch (IOException e) {
            // A geocoder I/O failure is only logged; the marker is still added, with an empty
            // title.
            e.printStackTrace();
            addressLine = "";
        }

        MarkerOptions currentMarker = new MarkerOptions();
        currentMarker.position(optimalRouteFragment.lastLocation);
        currentMarker.draggable(false);
        currentMarker.title(addressLine);
        optimalRouteFragment.googleMap.addMarker(currentMarker);
        OptimalRouteAdapter companion2 = OptimalRouteAdapter.Companion;
        Iterable selectedItems = OptimalRouteAdapter.selectedItems;


        if (null != selectedItems) {
            for (Shipment selectedPools1 : (Iterable<Shipment>) selectedItems) {
                String receiverLat = selectedPools1.getReceiverLat();
                // Both coordinates must be non-null decimal strings; otherwise parseDouble throws
                // NumberFormatException, and shipments after this one get no marker.
                Intrinsics.checkNotNull(receiverLat);
                double latitude = Double.parseDouble(receiverLat);
                String receiverLong = selectedPools1.getReceiverLong();
                Intrinsics.checkNotNull(receiverLong);
                double longitude = Double.parseDouble(receiverLong);
                LatLng latLng = new LatLng(latitude, longitude);

                MarkerOptions poolMarker = new MarkerOptions();
                poolMarker.position(latLng);
                poolMarker.draggable(false);
                // The title joins the localized order-id label and the shipment id with a space;
                // the receiver's full name goes in the snippet.
                poolMarker.title(optimalRouteFragment.getString(R.string.order_id__) + " " +
                        selectedPools1.getShipmentId());
                // Default marker icon tinted with hue 330
                BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(330.0F);
                poolMarker.icon(icon);
                poolMarker.snippet(selectedPools1.getReceiverFullName());
                optimalRouteFragment.googleMap.addMarker(poolMarker);

            }

        }

        // Replaces any click listener installed earlier on this map.
        optimalRouteFragment.googleMap.setOnMapClickListener(NoOpMapClickListener.INSTANCE);
        GoogleMap googleMap = optimalRouteFragment.googleMap;
        // Centers on the last location, not the current one, at zoom level 10.4.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(optimalRouteFragment.lastLocation, 10.4F));
        // Function1 must return an object, and Kotlin callers expect Unit.
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception propagates unwrapped. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e); no value is
        // ever returned.
        throw (T) thrown;
    }
}
