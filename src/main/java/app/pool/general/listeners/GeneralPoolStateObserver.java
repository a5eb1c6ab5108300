/*
 * Reacts to each Result emitted for the general pool screen and turns it into UI changes on the
 * given GeneralPoolFragment: a loading indicator, an error dialog, or, for a success, handling
 * chosen by the kind of PoolState it carries. Success payloads are handled here only while the
 * shared MainActivity bottom sheet is neither expanded nor collapsed; in either of those states
 * they are passed to MainActivity.bottomSheetHelper. General pool and batch responses rebuild the
 * fragment's order adapter, its generalPools map and its markerItems list, then ask the fragment's
 * view model for the next load: a general pool result leads to getPublicBatch, and a batch result
 * leads to loadBatchDetails. The static GeneralPoolFragment.isPolling flag and the shared
 * preferences for the pool filter and marker location decide how much is rebuilt. Count, assign
 * and organization responses update the my pool button, show confirmation or error dialogs, or
 * replace the static source filter list.
 */
package app.pool.general.listeners;

import androidx.lifecycle.Observer;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.ClusterManager;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import app.batch.order.viewmodel.CollectionUtils;
import api.response.Result;
import api.response.PoolState;
import api.response.MapMarker;
import app.filter.list.SourceListAdapter;
import app.shipment.model.Organization;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.Shipment;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.ConfirmClickListener2;
import app.otp.dialog.DialogActionListener;
import app.settings.SharedPrefs;
import app.order.ui.OrderDetailsPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw Observer type, so onChanged receives a plain Object and all typing happens
 * through the casts and instanceof checks inside it.
 */
public final class GeneralPoolStateObserver implements Observer {
    /**
     * Every emission reads and changes state through this reference: views, adapter, generalPools,
     * markerItems, the map, the cluster manager and the view model.
     */
    public final GeneralPoolFragment fragment;

    public GeneralPoolStateObserver(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Branches first on the Result kind and then, for a Success, on the PoolState subtype. Each
     * handled subtype ends in its own return, so at most one subtype handler runs per emission.
     */
    @Override
    public void onChanged(Object value) {

        GeneralPoolFragment fragment = this.fragment;
        // A value that is not a Result throws ClassCastException here, while null passes the cast
        // and then matches none of the branches below, so nothing happens.
        Result generalPoolState = (Result) value;
        if (generalPoolState instanceof Result.Loading) {
            // This path does not hide anything; the Success and Error branches below call
            // hideLoading again.
            fragment.showLoading();
        } else if (generalPoolState instanceof Result.Success) {
            fragment.hideLoading();
            // The success payload must be a PoolState, or the cast throws
            // ClassCastException.
            PoolState dispatchResultState = (PoolState) ((Result.Success) generalPoolState).value;
            // MainActivity.bottomSheetBehavior is a static value shared with the activity. It has
            // to be set before any success arrives, or checkNotNull throws NullPointerException.
            BottomSheetBehavior behavior = MainActivity.bottomSheetBehavior;
            Intrinsics.checkNotNull(behavior);
            OrderDetailsPresenter bottomSheetHelper2;

            // results are handled here only while the bottom sheet is neither expanded nor collapsed
            if (behavior.getState() != 3) {
                BottomSheetBehavior behavior1 = MainActivity.bottomSheetBehavior;
                Intrinsics.checkNotNull(behavior1);
                // A state of 3 or 4 skips every handler below and goes straight to the bottom
                // sheet helper at the end of the method.
                if (behavior1.getState() != 4) {

                    // In the general pool branch, the code first checks GPS. On success it updates
                    // the filter icons and the pool data, and on failure it shows the server
                    // error.
                    if (dispatchResultState instanceof PoolState.GeneralPoolResponse) {

                        View fragmentView = fragment.fragmentView;
                        // The GPS check reads the context from the stored fragmentView, but the
                        // dialog context comes from getView(), and a missing view there makes
                        // checkNotNull throw. The warning does not stop processing: the response
                        // is still handled after the dialog is shown.
                        if (!CollectionUtils.isGpsEnabled(fragmentView == null ? null : fragmentView.getContext())) {
                            View view = fragment.getView();
                            Context context = view == null ? null : view.getContext();
                            Intrinsics.checkNotNull(context);
                            String message = fragment.getString(R.string.enable_gps);
                            // DismissDialogAction.INSTANCE is one shared action. It is handed to
                            // DialogActionListener with the dialog and runs when OK is pressed.
                            DismissDialogAction action = DismissDialogAction.INSTANCE;
                            String title = context.getString(R.string.info);
                            Dialog dialog = new Dialog(context);
                            // transparent background, no title bar
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            dialog.requestWindowFeature(1);
                            // Android requires window features to be requested before content is
                            // set, so requestWindowFeature has to stay ahead of this call. The
                            // title, message and button lookups only work after it.
                            dialog.setContentView(R.layout.dialog_one_action);
                            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            messageBody.setText(message);
                            ((Button) dialog.findViewById(R.id.ok_button))
                                    .setOnClickListener(new DialogActionListener(dialog, action));
                            dialog.show();
                        }

                        // data is dereferenced without a null check, so a response whose data is
                        // null throws NullPointerException on the next line.
                        PoolState.GeneralPoolResponse response5 = (PoolState.GeneralPoolResponse) dispatchResultState;
                        Boolean success = response5.data.getIsSuccessful();
                        // A null isSuccessful makes checkNotNull throw, so the flag has to be
                        // present for either the success or the failure path to run.
                        Intrinsics.checkNotNull(success);
                        if (success) {

                            // show the filter icon that matches the current filter and hide the other one
                            View filter_img2;
                            // The filter preference is a nullable Boolean and only TRUE counts as
                            // enabled. FALSE and null both show filter_img and hide
                            // filter_clicked.
                            if (Intrinsics.areEqual(fragment.getSharedPrefs().getPublicPoolFilterEnabled(), Boolean.TRUE)) {
                                Activity activity = fragment.getActivity();
                                // getActivity() returns null once the fragment is detached, and
                                // every checkNotNull here then throws. The activity is fetched
                                // again for each view rather than held in a local.
                                Intrinsics.checkNotNull(activity);
                                ((ImageView) activity.findViewById(R.id.filter_clicked)).setVisibility(View.VISIBLE);
                                Activity activity2 = fragment.getActivity();
                                Intrinsics.checkNotNull(activity2);
                                filter_img2 = activity2.findViewById(R.id.filter_img);
                            } else {
                                Activity activity = fragment.getActivity();
                                Intrinsics.checkNotNull(activity);
                                ((ImageView) activity.findViewById(R.id.filter_img)).setVisibility(View.VISIBLE);
                                Activity activity2 = fragment.getActivity();
                                Intrinsics.checkNotNull(activity2);
                                filter_img2 = activity2.findViewById(R.id.filter_clicked);
                            }
                            ((ImageView) filter_img2).setVisibility(View.INVISIBLE);

                            // keySet is a view of generalPools, but it is read only by the
                            // subtraction below, which runs before this method puts any new
                            // entries.
                            Set keySet = fragment.generalPools.keySet();

                            // ids of the received shipments that are not in the general pool map yet
                            List<Shipment> receivedShipments = response5.data.getResponse();
                            // ids stays null when the response list is null, and that later makes
                            // difference null too.
                            List ids;
                            if (receivedShipments == null) {
                                ids = null;
                            } else {
                                // The list is presized to the response size, with 10 as the
                                // fallback for a non-Collection iterable. Each id is stored as
                                // text through String.valueOf to match the String keys of
                                // generalPools, so a null id becomes the text null.
                                ArrayList shipmentIds = new ArrayList<>(receivedShipments instanceof Collection ? ((Collection) receivedShipments).size() : 10);
                                for (Shipment shipment : receivedShipments) {
                                    shipmentIds.add(String.valueOf(shipment.getShipmentId()));
                                }
                                // toList makes a separate read-only copy for the subtraction
                                // below.
                                ids = kotlin.collections.CollectionsKt.toList(shipmentIds);
                            }
                            Collection difference;
                            if (ids == null) {
                                difference = null;
                            } else {
                                // subtract gives the ids in this response that have no key in
                                // generalPools yet. For example, ids 1, 2 and 3 against keys 1 and
                                // 2 give a set holding only 3. That set is not empty, so the
                                // refresh goes ahead even when not polling.
                                difference = kotlin.collections.CollectionsKt.subtract(ids, keySet);
                            }

                            // refresh data only if isPolling is true, a difference is found between
                            // the new list and the old one, or the private pool filter is selected
                            if (!GeneralPoolFragment.isPolling) {
                                // When not polling and the response list was null, difference is
                                // null and checkNotNull throws here.
                                Intrinsics.checkNotNull(difference);
                                // This early return also skips getPublicBatch and leaves
                                // isPolling untouched.
                                if (difference.isEmpty() && !Intrinsics.areEqual(fragment.getSharedPrefs().getPublicPoolFilterEnabled(), Boolean.TRUE)) {
                                    // For example, a repeat response with the same ids and the
                                    // filter FALSE or null stops here, leaving the adapter,
                                    // markers and generalPools as they were.
                                    return;
                                }
                            }

                            // refreshMap runs here only for an exact FALSE. A null preference
                            // skips this call and reaches refreshMap in the else part further down
                            // instead.
                            Boolean privatePoolSelected = fragment.getSharedPrefs().getPublicPoolFilterEnabled();
                            Boolean notSelected = Boolean.FALSE;
                            if (Intrinsics.areEqual(privatePoolSelected, notSelected)) {
                                fragment.refreshMap();
                            }

                            // The nullable preference splits three ways. FALSE clears and rebuilds
                            // the list and markers here. null clears everything and only calls
                            // refreshMap. TRUE clears everything, including the map drawing, and
                            // rebuilds.
                            if (Intrinsics.areEqual(fragment.getSharedPrefs().getPublicPoolFilterEnabled(), notSelected)) {

                                // clusterManager may be null, for example before the map is set
                                // up. The clear is then skipped, but the lists below are still
                                // cleared.
                                ClusterManager<MapMarker> clusterManager = fragment.clusterManager;
                                if (clusterManager != null) {
                                    clusterManager.clearItems();
                                    Unit unit = Unit.INSTANCE;
                                }
                                // Clearing both lists first makes the adapter and markerItems hold
                                // only this response's shipments. generalPools keeps earlier
                                // entries, because nothing in this method removes them; a repeated
                                // id just replaces its value.
                                fragment.markerItems.clear();
                                fragment.orderAdapter.clearItems();
                                //repopulate List
                                List<Shipment> shipments = response5.data.getResponse();
                                if (shipments != null) {
                                    for (Shipment shipmentt : shipments) {
                                        // Each shipment is added as a one-item list. The adapter
                                        // and generalPools updates come before the try, so a
                                        // shipment whose coordinates fail still appears in the
                                        // list and in generalPools but gets no marker.
                                        fragment.orderAdapter.addItem(kotlin.collections.CollectionsKt.listOf(shipmentt));
                                        fragment.getGeneralPools().put(String.valueOf(shipmentt.getShipmentId()), shipmentt);
                                        // Any exception inside the try is swallowed and skips only
                                        // this shipment's marker. That includes
                                        // NumberFormatException from an unparsable coordinate and
                                        // NullPointerException from checkNotNull on a missing one.
                                        try {
                                            MapMarker mapMarker;
                                            // Only the exact text destination selects the receiver
                                            // coordinates. Any other value, null included, uses
                                            // the sender coordinates.
                                            if (Intrinsics.areEqual(fragment.getSharedPrefs().getShowOrders(), "destination")) {
                                                String receiverLat = shipmentt.getReceiverLat();
                                                Double latitude = receiverLat == null ? null : Double.parseDouble(receiverLat);
                                                Intrinsics.checkNotNull(latitude);
                                                // The marker latitude is the parsed value plus one
                                                // getRandomOffset() call, and longitude gets its own
                                                // separate call. For example, a latitude of 24.5
                                                // with an offset of 0.0002 gives 24.5002.
                                                double markerLat = latitude + fragment.getRandomOffset();
                                                String receiverLong = shipmentt.getReceiverLong();
                                                Double longitude = receiverLong == null ? null : Double.parseDouble(receiverLong);
                                                Intrinsics.checkNotNull(longitude);
                                                double markerLong = fragment.getRandomOffset() + longitude;
                                                // The label is the expected commission text followed
                                                // directly by the color code text. The id is the
                                                // shipment id as text, and the last argument is the
                                                // color code on its own.
                                                mapMarker = new MapMarker(markerLat, markerLong,
                                                        Intrinsics.stringPlus(shipmentt.getExpectedCommission(), shipmentt.getColorCode()),
                                                        String.valueOf(shipmentt.getShipmentId()),
                                                        String.valueOf(shipmentt.getColorCode()));
                                            } else {
                                                // This is the same computation as the receiver
                                                // branch, using the sender latitude and longitude as
                                                // the base values.
                                                String senderLat = shipmentt.getSenderLat();
                                                Double latitude = senderLat == null ? null : Double.parseDouble(senderLat);
                                                Intrinsics.checkNotNull(latitude);
                                                double markerLat = latitude + fragment.getRandomOffset();
                                                String senderLong = shipmentt.getSenderLong();
                                                Double longitude = senderLong == null ? null : Double.parseDouble(senderLong);
                                                Intrinsics.checkNotNull(longitude);
                                                double markerLong = fragment.getRandomOffset() + longitude;
                                                mapMarker = new MapMarker(markerLat, markerLong,
                                                        Intrinsics.stringPlus(shipmentt.getExpectedCommission(), shipmentt.getColorCode()),
                                                        String.valueOf(shipmentt.getShipmentId()),
                                                        String.valueOf(shipmentt.getColorCode()));
                                            }
                                            // Markers are only collected in markerItems here; this
                                            // method never adds them to clusterManager.
                                            fragment.markerItems.add(mapMarker);
                                        } catch (Exception e) {
                                        }
                                    }
                                    Unit unit = Unit.INSTANCE;
                                }
                            } else {

                                // Reached when the preference is TRUE or null. googleMap has to be
                                // initialized by now: a null map throws
                                // UninitializedPropertyAccessException naming mMap, and the throw
                                // null after it is never reached.
                                GoogleMap mMap = fragment.googleMap;
                                if (mMap == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                                    throw null;
                                }
                                // GoogleMap.clear removes everything drawn on the map before the
                                // cluster items and both lists are emptied.
                                mMap.clear();
                                ClusterManager<MapMarker> clusterManager = fragment.clusterManager;
                                if (clusterManager != null) {
                                    clusterManager.clearItems();
                                    Unit unit = Unit.INSTANCE;
                                }
                                fragment.markerItems.clear();
                                fragment.orderAdapter.clearItems();
                                // Only a null preference reaches the refreshMap call here; TRUE
                                // goes to the rebuild in the else part.
                                if (!Intrinsics.areEqual(fragment.getSharedPrefs().getPublicPoolFilterEnabled(), Boolean.TRUE)) {
                                    Log.d("GeneralPoolFragment", "786 - PoolState.GeneralPoolResponse - last else statement");
                                    fragment.refreshMap();
                                } else {

                                    //repopulate List
                                    List<Shipment> shipments5 = response5.data.getResponse();
                                    if (shipments5 != null) {
                                        for (Shipment shipmentt : shipments5) {
                                            fragment.orderAdapter.addItem(kotlin.collections.CollectionsKt.listOf(shipmentt));
                                            fragment.getGeneralPools().put(String.valueOf(shipmentt.getShipmentId()), shipmentt);
                                            try {
                                                MapMarker mapMarker;
                                                if (Intrinsics.areEqual(fragment.getSharedPrefs().getShowOrders(), "destination")) {
                                                    String receiverLat = shipmentt.getReceiverLat();
                                                    Double latitude = receiverLat == null ? null : Double.parseDouble(receiverLat);
                                                    Intrinsics.checkNotNull(latitude);
                                                    // Offsets and the label are built exactly as in the
                                                    // FALSE branch. A parse failure or missing
                                                    // coordinate is swallowed by the catch below,
                                                    // leaving this shipment without a marker.
                                                    double markerLat = latitude + fragment.getRandomOffset();
                                                    String receiverLong = shipmentt.getReceiverLong();
                                                    Double longitude = receiverLong == null ? null : Double.parseDouble(receiverLong);
                                                    Intrinsics.checkNotNull(longitude);
                                                    double markerLong = fragment.getRandomOffset() + longitude;
                                                    mapMarker = new MapMarker(markerLat, markerLong,
                                                            Intrinsics.stringPlus(shipmentt.getExpectedCommission(), shipmentt.getColorCode()),
                                                            String.valueOf(shipmentt.getShipmentId()),
                                                            String.valueOf(shipmentt.getColorCode()));
                                                } else {
                                                    String senderLat = shipmentt.getSenderLat();
                                                    Double latitude = senderLat == null ? null : Double.parseDouble(senderLat);
                                                    Intrinsics.checkNotNull(latitude);
                                                    double markerLat = latitude + fragment.getRandomOffset();
                                                    String senderLong = shipmentt.getSenderLong();
                                                    Double longitude = senderLong == null ? null : Double.parseDouble(senderLong);
                                                    Intrinsics.checkNotNull(longitude);
                                                    double markerLong = fragment.getRandomOffset() + longitude;
                                                    mapMarker = new MapMarker(markerLat, markerLong,
                                                            Intrinsics.stringPlus(shipmentt.getExpectedCommission(), shipmentt.getColorCode()),
                                                            String.valueOf(shipmentt.getShipmentId()),
                                                            String.valueOf(shipmentt.getColorCode()));
                                                }
                                                fragment.markerItems.add(mapMarker);
                                            } catch (Exception e) {
                                            }
                                        }
                                        Unit unit = Unit.INSTANCE;
                                    }
                                }
                            }
                            // Every successful general pool response not stopped by the early
                            // return asks for the public batch list. The stored user id is passed
                            // as text, so a null id is sent as the text null.
                            fragment.getGeneralPoolVM().getPublicBatch(String.valueOf(fragment.getSharedPrefs().getUserId()));
                            // isPolling is cleared only after the request. From then on, a general
                            // pool response is handled only if it brings new ids or the filter is
                            // TRUE, until the flag is set again.
                            GeneralPoolFragment.isPolling = false;
                            return;
                        }

                        // On failure, the server error is shown in the same one-action layout the
                        // GPS warning uses.
                        View view = fragment.getView();
                        Context context = view == null ? null : view.getContext();
                        Intrinsics.checkNotNull(context);
                        // String.valueOf turns a missing error message into the text null rather
                        // than failing.
                        String message = String.valueOf(response5.data.getErrorMsg());
                        // Unlike the GPS warning's shared action, the OK action here is a new
                        // ErrorDialogAction built from this state and the fragment.
                        ErrorDialogAction action = new ErrorDialogAction(dispatchResultState, fragment);
                        String title = context.getString(R.string.info);
                        Dialog dialog = new Dialog(context);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_one_action);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageBody.setText(message);
                        ((Button) dialog.findViewById(R.id.ok_button))
                                .setOnClickListener(new DialogActionListener(dialog, action));
                        dialog.show();
                        return;
                    }

                    // In the batch branch, each returned batch becomes a Shipment entry and may be
                    // filtered by source. It is then added to the list, generalPools and the
                    // markers, followed by a zoom update and a details request.
                    if (dispatchResultState instanceof PoolState.BatchPoolResponse) {
                        PoolState.BatchPoolResponse batchResponse = (PoolState.BatchPoolResponse) dispatchResultState;
                        // A failed batch response changes nothing and shows no message; it falls
                        // through to the plain return after the success block.
                        Boolean success = batchResponse.data.getIsSuccessful();
                        Intrinsics.checkNotNull(success);
                        if (success) {
                            List<Shipment> shipments = batchResponse.data.getResponse();

                            // every batch is shown as a single shipment of type "batch"
                            Iterable list;
                            if (shipments == null) {
                                list = null;
                            } else {
                                ArrayList batches = new ArrayList<>(shipments instanceof Collection ? ((Collection) shipments).size() : 10);
                                for (Shipment obj : shipments) {
                                    // The fields copied from the batch are its reference number
                                    // (in two positions), organization id, status, sender name,
                                    // both coordinate pairs, bill amount, expected commission,
                                    // bill amount again as text, total order count and color code.
                                    // The literal batch is passed as a type text, and every other
                                    // argument is null or a fixed value.
                                    batches.add(new Shipment(false, null, obj.getBatchReferenceNumber(), obj.getOrganizationId(),
                                            null, null, null, obj.getStatusCode(), obj.getSenderFullName(),
                                            null, obj.getSenderLong(), obj.getSenderLat(), null, null, null,
                                            obj.getReceiverLong(), obj.getReceiverLat(), null, null, null,
                                            obj.getBillAmount(), obj.getExpectedCommission(), null, null,
                                            null, null, null, null, null, null, null, null, null, null, null, null,
                                            null, null, null, null, null, null, null, null, null, null, null, null,
                                            obj.getBatchReferenceNumber(),
                                            null, null, String.valueOf(obj.getBillAmount()), obj.getBatchTotalOrders(), "batch",
                                            obj.getColorCode(), null, null, null, null, null, null,
                                            null, null, null, null, null, 0, -8388608, 3));
                                }
                                // toList makes a copy, so the source filter below can swap in a
                                // new list without touching batches.
                                list = kotlin.collections.CollectionsKt.toList(batches);
                            }

                            // Only an exact TRUE filters the list; FALSE or null keeps every
                            // batch.
                            if (Intrinsics.areEqual(fragment.getSharedPrefs().getPublicPoolFilterEnabled(), Boolean.TRUE)) {
                                // keep only the batches of the selected sources
                                if (list != null) {
                                    ArrayList selected = new ArrayList<>();
                                    for (Object item : list) {
                                        Shipment shipment = (Shipment) item;
                                        // The organization id is compared as text. For example,
                                        // with selected sources 7 and 9, a batch from organization
                                        // 7 stays and one from organization 4 is dropped. A null
                                        // id becomes the text null.
                                        if (SourceListAdapter.getSelectedSources().contains(String.valueOf(shipment.getOrganizationId()))) {
                                            selected.add(item);
                                        }
                                    }
                                    list = selected;
                                }
                            }
                            if (list != null) {
                                // Batches are appended without clearing the adapter or markerItems
                                // first, so they join whatever the earlier general pool handling
                                // left there.
                                for (Object item : list) {
                                    Shipment obj = (Shipment) item;
                                    fragment.orderAdapter.addItem(kotlin.collections.CollectionsKt.listOf(obj));
                                    // Batches are keyed by their reference number as text, in the
                                    // same generalPools map that holds shipments under their
                                    // shipment ids.
                                    fragment.getGeneralPools().put(String.valueOf(obj.getBatchReferenceNumber()), obj);
                                    try {
                                        MapMarker mapMarker;
                                        if (Intrinsics.areEqual(fragment.getSharedPrefs().getShowOrders(), "destination")) {
                                            String receiverLat = obj.getReceiverLat();
                                            Double latitude = receiverLat == null ? null : Double.parseDouble(receiverLat);
                                            Intrinsics.checkNotNull(latitude);
                                            double markerLat = latitude + fragment.getRandomOffset();
                                            String receiverLong = obj.getReceiverLong();
                                            Double longitude = receiverLong == null ? null : Double.parseDouble(receiverLong);
                                            Intrinsics.checkNotNull(longitude);
                                            double markerLong = fragment.getRandomOffset() + longitude;
                                            // The total order count is parsed as an int. A
                                            // non-numeric count throws NumberFormatException,
                                            // which the catch swallows, so the batch keeps its
                                            // list entry but gets no marker.
                                            String totalOrders = obj.getBatchTotalOrders();
                                            // For a batch, the label is the bill amount followed
                                            // by the color code, not the commission used for
                                            // shipments. The type batch and the parsed order count
                                            // are passed to the marker as well.
                                            mapMarker = new MapMarker(markerLat, markerLong,
                                                    "" + obj.getBillAmount() + obj.getColorCode(),
                                                    String.valueOf(obj.getBatchReferenceNumber()),
                                                    String.valueOf(obj.getColorCode()),
                                                    "batch",
                                                    totalOrders == null ? null : Integer.valueOf(Integer.parseInt(totalOrders)));
                                        } else {
                                            String senderLat = obj.getSenderLat();
                                            Double latitude = senderLat == null ? null : Double.parseDouble(senderLat);
                                            Intrinsics.checkNotNull(latitude);
                                            double markerLat = latitude + fragment.getRandomOffset();
                                            String senderLong = obj.getSenderLong();
                                            Double longitude = senderLong == null ? null : Double.parseDouble(senderLong);
                                            Intrinsics.checkNotNull(longitude);
                                            // The offset is added after the longitude here, which
                                            // gives the same sum as the receiver branch.
                                            double markerLong = longitude + fragment.getRandomOffset();
                                            String totalOrders = obj.getBatchTotalOrders();
                                            mapMarker = new MapMarker(markerLat, markerLong,
                                                    "" + obj.getBillAmount() + obj.getColorCode(),
                                                    String.valueOf(obj.getBatchReferenceNumber()),
                                                    String.valueOf(obj.getColorCode()),
                                                    "batch",
                                                    totalOrders == null ? null : Integer.valueOf(Integer.parseInt(totalOrders)));
                                        }
                                        fragment.markerItems.add(mapMarker);
                                    } catch (Exception e) {
                                    }
                                }
                                Unit unit = Unit.INSTANCE;
                            }

                            // googleMap has to be initialized here, or
                            // UninitializedPropertyAccessException is thrown before the zoom
                            // update and the details request.
                            GoogleMap mMap = fragment.googleMap;
                            if (mMap == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMap");
                                throw null;
                            }
                            // onZoomChanged receives the camera's current zoom and true, after all
                            // batch markers have been collected and before the details are
                            // requested.
                            fragment.onZoomChanged(mMap.getCameraPosition().zoom, true);
                            // The batch details request comes after the batch list, just as
                            // getPublicBatch comes after the general pool list.
                            fragment.getGeneralPoolVM().loadBatchDetails(String.valueOf(fragment.getSharedPrefs().getUserId()));
                            return;
                        }
                        return;
                    }

                    if (dispatchResultState instanceof PoolState.PrivatePoolCountResponse) {
                        PoolState.PrivatePoolCountResponse countResponse = (PoolState.PrivatePoolCountResponse) dispatchResultState;
                        Boolean success = countResponse.data.getIsSuccessful();
                        Intrinsics.checkNotNull(success);
                        if (success) {
                            // On success, the count is taken from the first entry only and stored
                            // in shared preferences; any later entries are ignored.
                            SharedPrefs sharedPrefs = fragment.getSharedPrefs();
                            List<PrivatePoolCount> privatePoolCounts = countResponse.data.getResponse();
                            PrivatePoolCount mPrivatePoolCount;
                            Integer count;
                            // A null list, or a null entry, leaves count null, and setPoolCount throws on it.
                            if (privatePoolCounts != null && (mPrivatePoolCount = kotlin.collections.CollectionsKt.firstOrNull(privatePoolCounts)) != null) {
                                count = mPrivatePoolCount.getPrivatePoolCount();
                            } else {
                                count = null;
                            }
                            sharedPrefs.setPoolCount(count);

                            Activity activity = fragment.getActivity();
                            // myPoolBtn is looked up in the activity. A detached fragment or a
                            // layout without the button ends the handler here, after the count has
                            // already been stored.
                            Button f2 = activity == null ? null : (Button) activity.findViewById(R.id.myPoolBtn);
                            if (f2 == null) {
                                return;
                            }

                            // The label is the my_pool text followed by the count in parentheses,
                            // e.g. "... (5)".
                            f2.setText(new StringBuilder("").append((Object) fragment.getResources().getText(R.string.my_pool))
                                    .append(" (")
                                    .append(fragment.getSharedPrefs().getPoolCount())
                                    .append(')').toString());
                        }
                        return;
                    }

                    // In the assign order branch, success reloads the pools, refreshes the map,
                    // updates the button label and confirms with a dialog. Failure shows the
                    // server error.
                    if (dispatchResultState instanceof PoolState.AssignOrderResponse) {
                        PoolState.AssignOrderResponse assignResponse = (PoolState.AssignOrderResponse) dispatchResultState;
                        Boolean success = assignResponse.data.getIsSuccessful();
                        Intrinsics.checkNotNull(success);
                        if (success) {

                            // requestPools runs first, then refreshMap, and clearData runs only
                            // after the confirmation dialog has been shown.
                            fragment.requestPools();

                            Log.d("GeneralPoolFragment", "827 - PoolState.AssignOrderResponse");

                            fragment.refreshMap();

                            Activity activity = fragment.getActivity();
                            Button f2 = activity == null ? null : (Button) activity.findViewById(R.id.myPoolBtn);

                            if (f2 != null) {
                                // The label uses the count already stored in preferences; this
                                // handler does not change it.
                                f2.setText(new StringBuilder("")
                                        .append((Object) fragment.getResources().getText(R.string.my_pool))
                                        .append(" (")
                                        .append(fragment.getSharedPrefs().getPoolCount())
                                        .append(')').toString());
                            }

                            View view = fragment.getView();
                            Context context = view == null ? null : view.getContext();
                            Intrinsics.checkNotNull(context);
                            String message = fragment.getString(R.string.add_my_pool_msg);
                            String title = context.getString(R.string.info);
                            // CancelDialogFunction.INSTANCE is passed with the dialog to
                            // ConfirmClickListener2. This path uses dialog_message_layout instead
                            // of the one-action layout from the general pool branch.
                            CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                            Dialog dialog = new Dialog(context);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_message_layout);
                            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            messageBody.setText(message);
                            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                            okButton.setOnClickListener(new ConfirmClickListener2(dialog, action));
                            dialog.show();
                            // clearData runs right after show, not when the dialog is dismissed.
                            fragment.clearData();
                            return;
                        }
                        // On failure, the same message dialog shows the server error, with a
                        // missing message becoming the text null. No reload, label update or
                        // clearData happens.
                        View view = fragment.getView();
                        Context context = view == null ? null : view.getContext();
                        Intrinsics.checkNotNull(context);
                        String message = String.valueOf(assignResponse.data.getErrorMsg());
                        String title = context.getString(R.string.info);
                        CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                        Dialog dialog = new Dialog(context);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_message_layout);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageBody.setText(message);
                        Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                        okButton.setOnClickListener(new ConfirmClickListener2(dialog, action));
                        dialog.show();
                        return;
                    }

                    // Assigning a batch follows the same flow as assigning an order, except that
                    // the my pool button label is not updated.
                    if (dispatchResultState instanceof PoolState.AssignBatchResponse) {
                        PoolState.AssignBatchResponse assignResponse = (PoolState.AssignBatchResponse) dispatchResultState;
                        Boolean success = assignResponse.data.getIsSuccessful();
                        Intrinsics.checkNotNull(success);
                        if (success) {

                            fragment.requestPools();

                            fragment.refreshMap();

                            View view = fragment.getView();
                            Context context = view == null ? null : view.getContext();
                            Intrinsics.checkNotNull(context);
                            String message = fragment.getString(R.string.add_my_pool_msg);
                            String title = context.getString(R.string.info);
                            CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                            Dialog dialog = new Dialog(context);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_message_layout);
                            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            messageBody.setText(message);
                            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                            okButton.setOnClickListener(new ConfirmClickListener2(dialog, action));
                            dialog.show();
                            // As with orders, clearData runs right after the confirmation dialog
                            // is shown.
                            fragment.clearData();
                            return;
                        }
                        View view = fragment.getView();
                        Context context = view == null ? null : view.getContext();
                        Intrinsics.checkNotNull(context);
                        String message = String.valueOf(assignResponse.data.getErrorMsg());
                        String title = context.getString(R.string.info);
                        CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                        Dialog dialog = new Dialog(context);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_message_layout);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageBody.setText(message);
                        Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                        okButton.setOnClickListener(new ConfirmClickListener2(dialog, action));
                        dialog.show();
                        return;
                    }

                    // The organizations branch replaces the static source filter list when the
                    // response has entries, then calls ignoreFlag(true) on every filter.
                    if (dispatchResultState instanceof PoolState.OrganizationsResponse) {
                        PoolState.OrganizationsResponse organizationsResponse = (PoolState.OrganizationsResponse) dispatchResultState;
                        Boolean success = organizationsResponse.data.getIsSuccessful();
                        Intrinsics.checkNotNull(success);
                        if (success) {

                            List<Organization> organizations = organizationsResponse.data.getResponse();
                            // Both log lines report the same list size, or null when the list is
                            // missing.
                            Log.d("test001", String.valueOf(organizations == null ? null : Integer.valueOf(organizations.size())));
                            List<Organization> organizations1 = organizationsResponse.data.getResponse();
                            Log.d("test001333", String.valueOf(organizations1 == null ? null : Integer.valueOf(organizations1.size())));

                            Collection organizationCollection = organizationsResponse.data.getResponse();
                            // valueOf2 is null for a missing list, true for a non-empty one and
                            // false for an empty one.
                            Boolean valueOf2 = null;
                            if (organizationCollection != null) {
                                valueOf2 = !organizationCollection.isEmpty();
                            }

                            // A missing organization list makes checkNotNull throw here, before
                            // sourceFilters is touched.
                            Intrinsics.checkNotNull(valueOf2);

                            // An empty list keeps the previous sourceFilters. For example, a
                            // response of three organizations replaces the list with those three,
                            // while a response of none leaves the old list in place.
                            if (valueOf2) {
                                List<Organization> organizations2 = organizationsResponse.data.getResponse();
                                Intrinsics.checkNotNull(organizations2);
                                // sourceFilters is static on GeneralPoolFragment, so the new list
                                // is shared across fragment instances and outlives this one.
                                GeneralPoolFragment.sourceFilters = organizations2;
                            }

                            // ignoreFlag(true) runs on every entry of sourceFilters, whether the
                            // list was just replaced or kept. The list has to be non-null here.
                            Iterator<Organization> values = GeneralPoolFragment.sourceFilters.iterator();
                            while (values.hasNext()) {
                                values.next().ignoreFlag(true);
                            }
                        }
                        return;
                    }

                    // Only a PoolState subtype that none of the branches above handle reaches this
                    // point. It is forwarded only if the sheet state read now is collapsed or
                    // expanded; otherwise the payload is dropped.
                    if (MainActivity.bottomSheetBehavior.getState() != 4 && MainActivity.bottomSheetBehavior.getState() != 3) {
                        return;
                    }
                    bottomSheetHelper2 = MainActivity.bottomSheetHelper;
                } else {
                    // With a collapsed sheet, the payload is forwarded to the helper in the same
                    // way as for an expanded sheet.
                    bottomSheetHelper2 = MainActivity.bottomSheetHelper;
                }
            } else {
                // With an expanded sheet, the whole payload goes to the shared bottom sheet
                // helper, whatever its subtype.
                bottomSheetHelper2 = MainActivity.bottomSheetHelper;
            }
            // MainActivity.bottomSheetHelper is static and has to be set, or checkNotNull throws
            // before handleDispatchResult runs.
            Intrinsics.checkNotNull(bottomSheetHelper2);
            bottomSheetHelper2.handleDispatchResult(dispatchResultState);
        } else if (generalPoolState instanceof Result.Error) {
            // Error results hide the loading state and pass the exception to showErrorDialog. Any
            // other Result subtype leaves the UI unchanged.
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) generalPoolState).exception);
        }
    }
}
