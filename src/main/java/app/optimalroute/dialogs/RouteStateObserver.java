/*
 * Reacts to each Result from the route screen's shipment requests by updating
 * OptimalRouteFragment. Loading shows the loading view, Error hides it and passes the exception to
 * the fragment's error dialog, and Success hides it and branches on the response type. A
 * PoolResponse either fills the list with the shipments that can be routed or shows the empty
 * view, and adds a message dialog when the server reports failure. A DirectionsResponse with
 * status OK draws each route's overview polyline on the fragment's map. A null result matches no
 * branch and is ignored, and a Success holding any other response type only hides the loading
 * view.
 */
package app.optimalroute.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.route.adapter.OptimalRouteAdapter;
import api.response.Result;
import api.response.ShipmentResponse;
import app.shipment.model.DirectionsRoute;
import app.shipment.model.Shipment;
import app.shipment.model.RewardPoints;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.optimalRoute.fragments.OptimalRouteFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RouteStateObserver implements Observer<Result<? extends ShipmentResponse>> {
    public final OptimalRouteFragment fragment;

    public RouteStateObserver(OptimalRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<? extends ShipmentResponse> result) {
        List filteredList;
        OptimalRouteFragment fragment = this.fragment;

        if (result instanceof Result.Loading) {
            fragment.showLoading();

        } else if( result instanceof Result.Success<?>){
            fragment.hideLoading();

            ShipmentResponse response = ((Result.Success<? extends ShipmentResponse>) result).value;
            if (response instanceof ShipmentResponse.PoolResponse) {
                ShipmentResponse.PoolResponse pool = (ShipmentResponse.PoolResponse) response;
                // AppUtils.isSuccessful chooses between the list path and the failure dialog; a
                // successful but empty list goes to the empty view without a dialog.
                if(AppUtils.isSuccessful(pool.data)) {
                    Collection shipments = pool.data.getResponse();
                    // checkNotNull throws a NullPointerException if a successful response carries
                    // no list, instead of treating it as empty.
                    Intrinsics.checkNotNull(shipments);
                    if (!shipments.isEmpty()) {
                        // The empty view and the list layout are always switched as a pair, so
                        // exactly one of them is visible.
                        fragment.getNoShipmentNow().setVisibility(View.GONE);
                        fragment.getShipmentsLayout().setVisibility(View.VISIBLE);

                        Iterable pools = pool.data.getResponse();
                        Intrinsics.checkNotNull(pools);

                        // Keep dispatched shipments and confirmed ones whose requireDispatch is 0
                        List<Shipment> dispatchable = new ArrayList<>();
                        // A shipment is kept if its status code is "dispatched", or if it is
                        // "confirmed" with requireDispatch exactly 0. For example, confirmed with
                        // requireDispatch 0 is kept, confirmed with requireDispatch 1 or null is
                        // dropped, and any other status is dropped.
                        for (Object item : pools) {
                            Shipment it = (Shipment) item;
                            if (!Intrinsics.areEqual(it.getStatusCode(), "dispatched")) {
                                Integer requireDispatch = it.getRequireDispatch();
                                // This condition is the negation of "confirmed and requireDispatch
                                // equals 0"; a null requireDispatch short-circuits to the skip
                                // before the value is unboxed.
                                if ((requireDispatch == null || requireDispatch != 0 || !Intrinsics.areEqual(it.getStatusCode(), "confirmed"))) {
                                    continue;
                                }
                            }
                            dispatchable.add(it);
                        }
                        filteredList = CollectionsKt.toMutableList(dispatchable);

                        // The list layout can be visible while Next stays disabled, which happens
                        // when shipments exist but none of them pass the filter.
                        fragment.getNextButton().setEnabled(!filteredList.isEmpty());
                        Context context = fragment.requireContext();
                        // ShowRouteClickListener reads selections from fragment.adapter.items, so
                        // the adapter assigned here is the one the Next button later works on.
                        fragment.adapter = new OptimalRouteAdapter(context, filteredList);

                        OptimalRouteAdapter adapter = fragment.adapter;
                        fragment.recyclerView.setAdapter(adapter);
                        OptimalRouteAdapter adapter2 = fragment.adapter;
                        adapter2.notifyDataSetChanged();
                    } else {
                        fragment.getNoShipmentNow().setVisibility(View.VISIBLE);
                        fragment.getShipmentsLayout().setVisibility(View.GONE);
                    }
                }else {
                    fragment.getNoShipmentNow().setVisibility(View.VISIBLE);
                    fragment.getShipmentsLayout().setVisibility(View.GONE);
                    View rootView = fragment.getView();
                    // The dialog's context comes from the fragment's root view, and checkNotNull
                    // throws if the fragment has no view when the failure arrives.
                    Context context= (rootView != null ? rootView.getContext() : null);
                    Intrinsics.checkNotNull(context);
                    String error = AppUtils.getMessage(pool.data, context, "context", "setMessage");
                    String title = context.getString(R.string.info);

                    // Show dialog
                    CancelDialogFunction onOk = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    // prepareDialog receives dialog_message_layout and message_body, and its
                    // return value is used as the message TextView; the title and the OK button
                    // are then found by id in the dialog.
                    TextView messageView = (TextView) AppUtils.prepareDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(error);
                    AppUtils.showDialog(dialog, onOk, (Button) dialog.findViewById(R.id.ok_button));
                }
            }else if (response instanceof ShipmentResponse.DirectionsResponse) {

                ShipmentResponse.DirectionsResponse directions = (ShipmentResponse.DirectionsResponse) response;
                // The comparison is null-safe and case-sensitive (ignoreCase is false), so a null
                // or differently cased status draws nothing.
                if (StringsKt.equals(directions.data.getStatus(), "OK", false)) {

                    Iterable routes = directions.data.getRoutes();

                    // When routes is null the loop is skipped and nothing is drawn.
                    if (routes != null) {
                        for (Object item : routes) {
                            DirectionsRoute route = (DirectionsRoute) item;

                            // The context is looked up for each route, and checkNotNull throws if
                            // the fragment is detached when a directions result arrives.
                            Context context = fragment.getContext();
                            Intrinsics.checkNotNull(context);
                            Context applicationContext = context;

                            // Create PolylineOptions
                            PolylineOptions options = new PolylineOptions();
                            // Each route gets its own PolylineOptions, so several routes become
                            // several separate lines.
                            options.width(8.0f);  // Width (in pixels)
                            options.geodesic(true);
                            // getColor with a theme argument needs API 23 (M); older devices use
                            // the single-argument form with the same color resource.
                            options.color((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    ? applicationContext.getResources().getColor(R.color.dark_blue, applicationContext.getTheme())
                                    : applicationContext.getResources().getColor(R.color.dark_blue));

                            // Decode polyline points
                            RewardPoints polyline = route.getOverviewPolyline();
                            // A route with a missing polyline or points value is skipped.
                            String encodedPoints = polyline != null ? polyline.getPoints() : null;
                            if (encodedPoints == null) {
                                continue;
                            }
                            // PolyUtil.decode turns the encoded polyline string into the ordered
                            // LatLng points that the line follows.
                            ArrayList<LatLng> decodedPath = (ArrayList<LatLng>) PolyUtil.decode(encodedPoints);

                            for (LatLng point : decodedPath) {
                                options.add(point);
                            }

                            // The map is not cleared here, so each line is added on top of the
                            // marker and any earlier lines. A failure while adding one line is
                            // printed, and the loop moves on to the next route.
                            try {
                                GoogleMap googleMap = fragment.googleMap;
                                googleMap.addPolyline(options);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }else if (result instanceof Result.Error){
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) result).exception);
        }
    }
}
