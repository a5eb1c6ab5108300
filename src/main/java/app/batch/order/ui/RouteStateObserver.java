/*
 * Turns directions results into route lines on the fragment's map. Loading and Error drive the
 * fragment's loading indicator and error dialog. On Success, only a DirectionsResponse whose
 * status is "OK" is used. Each route's encoded overview polyline is decoded into LatLng points and
 * added to fragment.mapDetails as its own polyline, 8 pixels wide, geodesic and tinted with a
 * color resource.
 */
package app.batch.order.ui;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import api.response.Result;
import api.response.ShipmentResponse;

import app.shipment.model.DirectionsRoute;
import app.shipment.model.RewardPoints;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Draws a polyline overlay.
 */
public final class RouteStateObserver implements Observer {

    public final BatchViewOrderFragment fragment;

    public RouteStateObserver(BatchViewOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Extracts polyline from http response.
     */
    @Override
    public final void onChanged(Object it) {
        Result result = (Result) it;
        if (result instanceof Result.Loading) {
            fragment.showLoading();
        } else if (result instanceof Result.Success) {
            fragment.hideLoading();
            ShipmentResponse response = (ShipmentResponse) ((Result.Success) result).value;
            if (response instanceof ShipmentResponse.DirectionsResponse) {
                ShipmentResponse.DirectionsResponse directions = (ShipmentResponse.DirectionsResponse) response;
                String status = directions.data.getStatus();
                // The comparison is case-sensitive and null-safe, so a null status or a lower-case
                // "ok" draws nothing.
                if (kotlin.text.StringsKt.equals(status, "OK", false)) {
                    Iterable routes = directions.data.getRoutes();
                    if (routes != null) {
                        for (Object item : routes) {
                            DirectionsRoute route = (DirectionsRoute) item;
                            // The context and the options are created for each route, so each
                            // route becomes a separate polyline.
                            Context context = fragment.getContext();
                            PolylineOptions polylineOptions = new PolylineOptions();
                            polylineOptions.width(8.0F);
                            polylineOptions.geodesic(true);
                            // Resources.getColor(int, Theme) exists only from API 23. Older
                            // devices use the deprecated overload that takes no theme.
                            polylineOptions.color(Build.VERSION.SDK_INT >= 23
                                    ? context.getResources().getColor(R.color.pubel_color, context.getTheme())
                                    : context.getResources().getColor(R.color.pubel_color));
                            RewardPoints overviewPolyline = route.getOverviewPolyline();
                            // A route with a missing overview or points value is skipped.
                            Object points = overviewPolyline == null ? null : overviewPolyline.getPoints();
                            if (points == null) {
                                continue;
                            }
                            // PolyUtil.decode reads the encoded polyline format. String.valueOf
                            // turns whatever object getPoints returns into the encoded string it
                            // needs.
                            for (LatLng point : (ArrayList<LatLng>) (ArrayList) PolyUtil.decode(String.valueOf(
                                    points))) {
                                polylineOptions.add(point);
                            }

                            // A failure here, such as mapDetails not being set yet, is logged, and
                            // the loop goes on with the next route.
                            try {
                                GoogleMap mapDetails = fragment.mapDetails;
                                mapDetails.addPolyline(polylineOptions);
                            } catch (Exception e) {
                                AppUtils.logError(e, "Error: ", "test00");
                            }
                        }
                    }
                }
            }
        } else if (result instanceof Result.Error) {
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) result).exception);
        }
    }
}
