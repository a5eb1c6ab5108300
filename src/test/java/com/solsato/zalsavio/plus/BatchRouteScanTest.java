package com.solsato.zalsavio.plus;

import static com.solsato.zalsavio.plus.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.Fragment;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.features.optimalRoute.fragments.OptimalRouteFragment;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.mypool.holder.MyPoolViewHolder;
import app.mypool.listeners.MyPoolToBatchViewOrderDirections;
import app.mypool.listeners.MyPoolToScanItemsDirections;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;
import app.shipment.model.Shipment;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import stub.backend.Backend;

/** Batches, the optimal route, pick up and dispatch: from My Pool as a logged-in agent. */
@RunWith(RobolectricTestRunner.class)
public class BatchRouteScanTest {
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = TestBackend.start();
        System.setProperty("zalsavio.location", "24.7136,46.6753"); // the device's GPS fix
    }

    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        TestBackend.logIn("1000000001");
        AppStart.gpsFix();
    }


    private static MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String status(int id) {
        return String.valueOf(backend.store().shipment(id).get("status_code"));
    }

    private static void clickOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.ok_button).performClick();
    }

    /** A new batch opens with its shipments on the map; accepting assigns all; the sheet's cancel un-assigns. */
    @Test
    public void batchOpensAcceptAssignsAllRejectUnassigns() throws Exception {
        MainActivity main = main();
        main.navController.navigate(new MyPoolToBatchViewOrderDirections("1011", "B-5001"));
        shadowOf(Looper.getMainLooper()).idle();
        BatchViewOrderFragment batch = (BatchViewOrderFragment) current(main);
        View root = batch.requireView();
        waitFor(() -> "B-5001".equals(((TextView) root.findViewById(R.id.orderReferenceVal3)).getText().toString()));
        assertEquals("3", ((TextView) root.findViewById(R.id.totalOrdersBatch)).getText().toString());
        // three stops, the sender (A) and the receiver (B)
        assertEquals(5, batch.mapDetails.getMarkers().size());
        Button next = root.findViewById(R.id.nextStepBtn);
        assertEquals(main.getString(R.string.state_assign), next.getText().toString());

        next.performClick();
        clickOk();
        waitFor(() -> "assigned".equals(status(1011)) && "assigned".equals(status(1013)));
        assertEquals("assigned", status(1012));
        waitFor(() -> main.getString(R.string.state_pick).equals(next.getText().toString()));

        // Back in My Pool, an order's details and then the batch in the bottom sheet: its menu is the batch's; its cancel.
        main.navController.popBackStack();
        rowOf(main, "1020").viewButton.performClick();
        waitFor(() -> "1020".equals(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
        rowOf(main, "B-5001").viewButton.performClick();
        waitFor(() -> "B-5001".equals(((TextView) main.findViewById(R.id.orderReferenceVal3Batch)).getText().toString()));
        assertEquals("3", ((TextView) main.findViewById(R.id.totalOrdersBatchBatch)).getText().toString());
        main.findViewById(R.id.options_menu_toolbar_detail).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(menu.getMenu().findItem(R.id.call_customer).isVisible());
        assertTrue(menu.getMenu().findItem(R.id.cancel_menu).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.cancel_menu));
        waitFor(() -> "new".equals(status(1011)) && "new".equals(status(1013)));
        assertEquals("new", status(1012));

        // a dispatched batch's row in My Pool opens the batch's screen with its orders and their route
        ApiService api = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
        for (String id : List.of("1040", "1041")) {
            api.confirmShipment(id, "", "").blockingGet();
            assertTrue(api.dispatchShipment(id, "").blockingGet().getIsSuccessful());
        }
        MainActivity again = main();
        rowOf(again, "B-5002").actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BatchViewOrderFragment dispatched = (BatchViewOrderFragment) current(again);
        waitFor(() -> "B-5002".equals(((TextView) dispatched.requireView().findViewById(R.id.orderReferenceVal3)).getText().toString()));
        assertEquals(4, dispatched.mapDetails.getMarkers().size());
    }

    /** The My Pool row of the shipment or batch, once the list holds it, laid out as the user scrolls to it. */
    private static MyPoolViewHolder rowOf(MainActivity main, String id) throws InterruptedException {
        waitFor(() -> current(main) instanceof MyPoolFragment && indexOf((MyPoolFragment) current(main), id) >= 0);
        MyPoolFragment pool = (MyPoolFragment) current(main);
        return (MyPoolViewHolder) TestBackend.row(pool.orderDetailsRecyclerviewMyPool, indexOf(pool, id));
    }

    private static int indexOf(MyPoolFragment pool, String id) {
        List<Shipment> rows = pool.orderAdapter.getList();
        for (int i = 0; i < rows.size(); i++) if (id.equals(rows.get(i).getShipmentId())) return i;
        return -1;
    }

    /** Choose shipments, the stand-in's Directions route drawn on the map, then the route opened in a maps app. */
    @Test
    public void optimalRouteDrawsTheDirectionsAndOpensTheMapsApp() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptimalRouteFragment route = (OptimalRouteFragment) current(main);
        waitFor(() -> route.adapter != null && route.recyclerView.getChildCount() >= 2);
        route.recyclerView.getChildAt(0).findViewById(R.id.shipmentLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        route.recyclerView.getChildAt(1).findViewById(R.id.shipmentLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Button next = route.getNextButton();
        next.performClick(); // shows the map
        assertEquals(View.VISIBLE, route.mapLinearLayout.getVisibility());
        route.googleMap.clickMap(new LatLng(24.80, 46.70)); // the destination
        next.performClick();
        clickOk();
        waitFor(() -> route.googleMap.getPolylines().size() == 1);
        // origin, the two chosen receivers, the destination
        assertEquals(4, route.googleMap.getPolylines().get(0).getPoints().size());
        assertEquals(24.7136, route.googleMap.getPolylines().get(0).getPoints().get(0).latitude, 1e-4);
        assertEquals(main.getString(R.string.map_app), next.getText().toString());

        next.performClick();
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getData().toString().startsWith("https://www.google.com/maps/dir/?api=1"));
        assertTrue(maps.getData().toString().contains("24.8"));
    }

    /** Pick up 1021 from an accepted order: each item's serial typed ticks it; the scan reaches the stand-in. */
    @Test
    public void typingEachSerialTicksItAndTheScanIsRecorded() throws Exception {
        MainActivity main = main();
        // as the My Pool row's pick step opens it for a shipment whose items need a scan before dispatch
        main.navController.navigate(new MyPoolToScanItemsDirections("1021", "dispatched", false));
        shadowOf(Looper.getMainLooper()).idle();
        ScanItemsFragment scan = (ScanItemsFragment) current(main);
        waitFor(() -> scan.getItemsAdapter().getItemCount() == 2);
        AutoCompleteTextView typed = scan.requireView().findViewById(R.id.scan_auto_text);
        for (int row = 0; row < 2; row++) {
            typed.setText("sn-itm-1021-" + (row + 1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Integer.valueOf(1), scan.getItemsAdapter().items.get(row).getScannedForDispatch());
        }
        // the visible row shows its tick
        assertTrue(((CheckBox) scan.viewItems.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        scan.pickOrderBtn.performClick();
        waitFor(() -> items1021Scanned() && !(current(main) instanceof ScanItemsFragment));
    }

    /** With the dispatch checklist: both serials typed, the checklist ticked and submitted, then the shipment is dispatched. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the scanner and the whole checklist
    public void checklistSubmitsAndTheShipmentIsDispatched() throws Exception {
        int id = backend.store().addDispatchChecklistShipment();
        ScanItemsFragment scan = checklistOf(id);
        for (int row = 0; row < 2; row++) { // the two mandatory items
            scan.checkListRV.getChildAt(row).findViewById(R.id.checkListCheckBox).performClick();
        }
        scan.pickOrderBtn.performClick();
        waitFor(() -> "dispatched".equals(status(id)));
        assertEquals(1, backend.store().shipment(id).get("checklist_is_submitted_for_dispatch"));
    }

    /** The shipment's pick-up screen with both serials typed and the dispatch checklist shown. */
    private static ScanItemsFragment checklistOf(int id) throws Exception {
        MainActivity main = main();
        main.navController.navigate(new MyPoolToScanItemsDirections(String.valueOf(id), "dispatched", false));
        shadowOf(Looper.getMainLooper()).idle();
        ScanItemsFragment scan = (ScanItemsFragment) current(main);
        waitFor(() -> scan.getItemsAdapter().getItemCount() == 2);
        AutoCompleteTextView typed = scan.requireView().findViewById(R.id.scan_auto_text);
        for (int k = 1; k <= 2; k++) {
            typed.setText("sn-itm-" + id + "-" + k);
            shadowOf(Looper.getMainLooper()).idle();
        }
        scan.pickOrderBtn.performClick();
        waitFor(() -> scan.checkListRV.getVisibility() == View.VISIBLE && scan.checkListRV.getChildCount() == 3);
        return scan;
    }

    @SuppressWarnings("unchecked")
    private static boolean items1021Scanned() {
        for (java.util.Map<String, Object> it : (java.util.List<java.util.Map<String, Object>>) backend.store().shipment(1021).get("items")) {
            if (!"1".equals(String.valueOf(it.get("scanned_for_dispatch")))) {
                return false;
            }
        }
        return true;
    }

    /** A batch opened in the My Pool sheet shows its total amount, and its distance with its unit. */
    @Test
    public void batchSheetShowsTheTotalAmount() throws Exception {
        String amount = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints.getBatchDetails("B-5002").blockingGet()
                .getResponse().get(0).getInfo().getTotalAmount();
        MainActivity main = main();
        rowOf(main, "B-5002").viewButton.performClick();
        waitFor(() -> "B-5002".equals(((TextView) main.findViewById(R.id.orderReferenceVal3Batch)).getText().toString()));
        assertEquals(amount, ((TextView) main.findViewById(R.id.commissionValBatch)).getText().toString());
        String distance = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints.getBatchDetails("B-5002").blockingGet()
                .getResponse().get(0).getInfo().getDistance();
        assertEquals(distance + " " + main.getString(R.string.km), ((TextView) main.findViewById(R.id.distancesValBatch)).getText().toString());
    }

    /** The dispatch checklist with a tick taken back and given again: it still submits and the shipment is dispatched. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aChecklistTickTakenBackAndGivenAgainStillSubmits() throws Exception {
        int id = backend.store().addDispatchChecklistShipment();
        ScanItemsFragment scan = checklistOf(id);
        View first = scan.checkListRV.getChildAt(0).findViewById(R.id.checkListCheckBox);
        first.performClick(); // ticked
        first.performClick(); // taken back
        first.performClick(); // ticked again
        scan.checkListRV.getChildAt(1).findViewById(R.id.checkListCheckBox).performClick();
        scan.pickOrderBtn.performClick();
        waitFor(() -> "dispatched".equals(status(id)));
        assertFalse(String.valueOf(backend.store().shipment(id).get("_checklist_dispatch")).contains("\"is_checked\":\"0\""));
    }
}
