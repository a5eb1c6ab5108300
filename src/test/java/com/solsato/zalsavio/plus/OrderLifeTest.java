package com.solsato.zalsavio.plus;

import static com.solsato.zalsavio.plus.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import stub.backend.Backend;

/** An order's details and its life, as a logged-in agent from My Pool. */
@RunWith(RobolectricTestRunner.class)
public class OrderLifeTest {
    private static Backend backend;
    private ApiService api;

    @BeforeClass
    public static void backend() {
        backend = TestBackend.start();
    }

    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        TestBackend.logIn("1000000001");
        api = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
        // The phone's GPS (the fused-location stand-in's setting).
        System.setProperty("zalsavio.location", "24.7136,46.6753");
    }


    private static String status(int id) {
        return String.valueOf(backend.store().shipment(id).get("status_code"));
    }

    /** A shipment of the public pool that this agent has just accepted (set-up, not the job tried). */
    private int assigned() {
        int id = backend.store().addPublicShipment(2, "cash", 50.0, 24.72, 46.68);
        assertTrue(api.assignShipment("1", id, "", "24.7", "46.7").blockingGet().getIsSuccessful());
        return id;
    }

    /** MainActivity, then the order's details through its nav controller (to_ViewOrderDetailsFragment). */
    private static View details(MainActivity main, int id) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("shipmentId", String.valueOf(id));
        main.navController.navigate(R.id.to_ViewOrderDetailsFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        View root = shown.requireView();
        waitFor(() -> ("Customer " + id).equals(text(root, R.id.orderCustomerNameVal)));
        return root;
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** The order menu of the main screen, as its toolbar item opens it; clicks one of its items. */
    private static void menu(MainActivity main, int item) {
        main.findViewById(R.id.options_menu_toolbar_detail).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(item).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** The full-screen details show the shipment of the stand-in: customer, sender, items, notes, history. */
    @Test
    public void detailsShowTheShipment() throws Exception {
        MainActivity main = main();
        View root = details(main, 1021);
        assertEquals("INV-1021", text(root, R.id.orderReferenceVal3));
        assertEquals("966550001021", text(root, R.id.orderMobileVal));
        assertEquals("Street 22, Riyadh", text(root, R.id.orderAddressVal));
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.rv_orderHistory_viewOrder)).getAdapter() != null
                && ((RecyclerView) root.findViewById(R.id.rv_orderHistory_viewOrder)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) root.findViewById(R.id.rv_items_viewOrder)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) root.findViewById(R.id.closingDayRV)).getAdapter().getItemCount() > 0);
        // Pickup (A) and destination (B) on the map stand-in.
        com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment shown =
                (com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment) main.getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> shown.mMapDetails != null && shown.mMapDetails.getMarkers().size() >= 2);
    }

    /** A new shipment's next step assigns it to the agent. */
    @Test
    public void acceptAssignsTheShipment() throws Exception {
        int id = backend.store().addPublicShipment(2, "cash", 50.0, 24.72, 46.68);
        MainActivity main = main();
        View root = details(main, id);
        assertEquals(main.getString(R.string.state_assign), text(root, R.id.nextStepBtn));
        root.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.ok_button).performClick();
        waitFor(() -> "assigned".equals(status(id)));
    }

    /** The call icon opens the dialer with the customer's number; the next step confirms the order. */
    @Test
    public void callTheCustomerThenConfirm() throws Exception {
        int id = assigned();
        MainActivity main = main();
        View root = details(main, id);
        root.findViewById(R.id.imgViewCall).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+" + backend.store().shipment(id).get("receiver_mobile"), dial.getData().toString());
        assertEquals(main.getString(R.string.state_confirm), text(root, R.id.nextStepBtn));
        root.findViewById(R.id.nextStepBtn).performClick();
        // The sheet has taken the answer once it offers the pick step.
        waitFor(() -> "confirmed".equals(status(id)) && main.getString(R.string.state_pick).equals(text(root, R.id.nextStepBtn)));
    }

    /** Picks the first reason in the order menu's reason dialog and confirms it. */
    private static void pickReason() throws InterruptedException {
        Dialog reasons = dialog();
        android.widget.ListView list = reasons.findViewById(R.id.cancelOptionsList);
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        ((android.widget.RadioButton) list.getChildAt(0).findViewById(R.id.reasonRadioButton)).setChecked(true);
        reasons.findViewById(R.id.ok_button).performClick();
    }

    /** The order menu's Hold asks for a reason and puts the shipment on hold. */
    @Test
    public void holdWithAReason() throws Exception {
        int id = assigned();
        MainActivity main = main();
        details(main, id);
        menu(main, R.id.cancel_menu);
        pickReason();
        waitFor(() -> "onhold".equals(status(id)));
    }

    /** Cancelling a dispatched shipment with a reason returns it as rejected by the customer. */
    @Test
    public void cancelADispatchedShipmentWithAReason() throws Exception {
        int id = assigned();
        assertTrue(api.confirmShipment(String.valueOf(id), "", "").blockingGet().getIsSuccessful());
        assertTrue(api.dispatchShipment(String.valueOf(id), "").blockingGet().getIsSuccessful());
        MainActivity main = main();
        details(main, id);
        menu(main, R.id.cancel_menu);
        pickReason();
        waitFor(() -> "rejected_by_customer_after_dispatch".equals(status(id)));
    }

    /** Opens the customer-OTP cancel from the order menu and types the given code into its dialog. */
    private static void cancelWithOtp(MainActivity main, String mobile, boolean right) throws Exception {
        menu(main, R.id.cancel_shipment_menu);
        dialog().findViewById(R.id.ok_button).performClick();
        waitFor(() -> backend.store().lastOtpSentTo(mobile) != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp1) != null);
        String code = right ? backend.store().lastOtpSentTo(mobile) : "000000";
        Dialog otp = ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.ok_button).performClick();
    }

    /** Cancelling on the customer's request sends them an OTP; their code cancels the shipment. */
    @Test
    public void cancelWithTheCustomersOtp() throws Exception {
        int id = assigned();
        String mobile = String.valueOf(backend.store().shipment(id).get("receiver_mobile"));
        MainActivity main = main();
        details(main, id);
        cancelWithOtp(main, mobile, true);
        waitFor(() -> "cancelled".equals(status(id)));
    }

    /** Error path: a wrong customer OTP shows the stand-in's error and leaves the shipment as it was. */
    @Test
    public void wrongOtpShowsTheErrorAndKeepsTheShipment() throws Exception {
        int id = assigned();
        String mobile = String.valueOf(backend.store().shipment(id).get("receiver_mobile"));
        MainActivity main = main();
        details(main, id);
        cancelWithOtp(main, mobile, false);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message_body) != null
                && "Invalid OTP".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_body)).getText().toString()));
        assertEquals("assigned", status(id));
    }

    /** The menu sends the customer a delivery OTP (and resends it); next step, cash and that code deliver. */
    @Test
    public void deliverWithTheCustomersOtp() throws Exception {
        String mobile = String.valueOf(backend.store().shipment(1023).get("receiver_mobile"));
        String before = backend.store().lastOtpSentTo(mobile);
        MainActivity main = main();
        View root = details(main, 1023);
        menu(main, R.id.resendOtp_menu);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message_body) != null
                && main.getString(R.string.resent_otp_msg).equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_body)));
        dialog().findViewById(R.id.ok_button).performClick();
        assertTrue(!java.util.Objects.equals(before, backend.store().lastOtpSentTo(mobile)));
        String code = backend.store().lastOtpSentTo(mobile);
        assertEquals(main.getString(R.string.state_deliver), text(root, R.id.nextStepBtn));
        root.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog otp = dialog();
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.cashBtn).performClick();
        ((android.widget.CheckBox) otp.findViewById(R.id.disclaimerCheckbox)).setChecked(true);
        otp.findViewById(R.id.ok_button).performClick();
        waitFor(() -> "delivered".equals(status(1023)));
    }

    /** The order menu navigates to the pickup in the maps app and resends the location SMS to the customer. */
    @Test
    public void orderMenuNavigatesAndResendsTheLocationSms() throws Exception {
        int id = assigned();
        String mobile = String.valueOf(backend.store().shipment(id).get("receiver_mobile"));
        MainActivity main = main();
        details(main, id);
        menu(main, R.id.to_picku_menu);
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getData().toString().startsWith("geo:" + backend.store().shipment(id).get("sender_lat")));
        int sent = backend.store().outbox().size();
        menu(main, R.id.resetLocation_menu);
        waitFor(() -> backend.store().outbox().size() > sent);
        assertTrue(String.valueOf(backend.store().outbox().get(backend.store().outbox().size() - 1)).contains(mobile));
    }

    /** An assigned order's map button reads "map to pick-up" and opens the pickup in the maps app. */
    @Test
    public void mapButtonOfAnAssignedOrderOpensThePickup() throws Exception {
        int id = assigned();
        MainActivity main = main();
        View root = details(main, id);
        assertEquals(main.getString(R.string.map_to_pickup), text(root, R.id.mapBtn));
        root.findViewById(R.id.mapBtn).performClick();
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertTrue(maps.getData().toString().startsWith("geo:" + backend.store().shipment(id).get("sender_lat")));
    }
}
