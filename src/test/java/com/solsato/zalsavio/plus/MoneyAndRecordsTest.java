/*
 * Robolectric UI tests that open the main activity's drawer screens for wallet, cash out, cash
 * dues, custody, returns, order history, notifications and profile, then check each screen against
 * the same API answers fetched directly or against the backend's store and outbox. One backend is
 * started per class and every test logs in again before it runs. Screens are reached through small
 * helpers: `main` builds the activity, `drawer` or a toolbar click opens a destination, `shown`
 * returns the current fragment, and `list` lays out a RecyclerView so its rows exist. `idle` and
 * `waitFor` give background calls and main-looper callbacks time to finish before each assertion.
 */
package com.solsato.zalsavio.plus;

import static com.solsato.zalsavio.plus.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.response.BalanceState;
import api.response.Result;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.shipment.model.ApiResponse;
import app.shipment.model.WalletBalance3;
import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;
import stub.backend.Backend;

/** Wallet, cash out, cash dues, custody, returns, order history, notifications, profile. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // j28 settles the cash that j26 lists
public class MoneyAndRecordsTest {
    /**
     * Shared by every test in the class, so withdrawals and paid dues from one test stay visible
     * to the tests that run after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        // Started once for the class rather than per test; each test reuses the running backend
        // and its store.
        backend = TestBackend.start();
    }

    @Before
    public void logIn() {
        // Set before the activity is built in each test, so the location the app reads is already
        // in place when the screens first load.
        System.setProperty("zalsavio.location", "24.7136,46.6753"); // the device's GPS fix
        // Granting these up front lets the app's permission checks pass without a system prompt
        // that would block the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        // The same id is later expected in the profile's national-id field and inside its QR code.
        TestBackend.logIn("1000000001");
    }

    /**
     * The expected values come through the same client singleton the screens use, after the login
     * above, so both sides see the same backend answers.
     */
    private static ApiService api() {
        return ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
    }

    private static MainActivity main() {
        // `setup()` drives the activity through create, start and resume, so its views and nav
        // controller exist when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rounds give roughly half a second of real time and one second of looper time for the
        // first loads to settle.
        idle(10);
        return activity;
    }

    /** Picks a drawer entry as the user does. */
    private static Fragment drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.navView)).getMenu().performIdentifierAction(item, 0);
        // Five rounds let the drawer close and the navigation transaction commit before the
        // current fragment is read.
        idle(5);
        return shown(activity);
    }

    private static Fragment shown(MainActivity activity) {
        // The nav host's child fragment manager holds the destinations, and its primary navigation
        // fragment is the one currently displayed.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                // The real sleep lets work on other threads, such as calls to the backend, make
                // progress while the main thread waits.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns the checked interruption into an unchecked one, so callers need not
                // declare it.
                throw new IllegalStateException(e);
            }
            // Advancing the paused main looper by 100 ms runs posted callbacks and any delayed
            // messages due in that span. For example, idle(5) costs 250 ms of wall time and moves
            // the looper 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(View root, int id) {
        // Fails with a cast error if the view is not a TextView, and with a null pointer if the id
        // is not found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root, int id) {
        // A RecyclerView binds rows only during layout. Without an exact measure and layout,
        // `findViewHolderForAdapterPosition` finds no holder for a row.
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Called again on every `waitFor` poll, so each re-layout picks up items the adapter
        // received since the last poll.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void j26WalletShowsTheThreeTabsWithdrawsAndOpensAnOrder() throws Exception {
        MainActivity activity = main();
        Fragment wallet = drawer(activity, R.id.my_wallet_menu);
        assertEquals("WalletFragment", wallet.getClass().getSimpleName());
        View root = wallet.requireView();
        // The first balance entry gives the expected commission, read after login through the same
        // endpoint the wallet uses.
        String commission = api().getWalletBalance("1").blockingGet().getResponse().get(0).getWalletCommissionBalance();
        // The screen may drop trailing zeros, so ".00" is stripped and only the prefix is
        // compared. For example, "150.00" is expected as a text starting with "150".
        waitFor(() -> text(root, R.id.commision_text_view).startsWith(commission.replace(".00", "")));
        waitFor(() -> list(root, R.id.rececyler_view).getAdapter().getItemCount() > 0);
        assertEquals("Sami Agent", text(root, R.id.name_text_view_text_view));

        // Switches to the limit tab, whose carry limit and list are checked together in one poll.
        root.findViewById(R.id.limit_view_box).performClick();
        waitFor(() -> text(root, R.id.carry_limit_text_view).startsWith("1,000.00")
                && list(root, R.id.rececyler_view).getAdapter().getItemCount() > 0);
        root.findViewById(R.id.cash_view_box).performClick();
        int onHand = api().getOnHandShipments("1").blockingGet().getResponse().size();
        // Formatted with English grouping and two decimals to match the cash label. For example,
        // 1234.5 becomes "1,234.50".
        String carried = String.format(java.util.Locale.ENGLISH, "%,.2f", api().getCurrentCarryLimit("1").blockingGet().getResponse().get(0).getWalletCarryBalance());
        // The cash tab lists one row per on-hand shipment, so both the row count and the label
        // must match before going on.
        waitFor(() -> list(root, R.id.rececyler_view).getAdapter().getItemCount() == onHand
                && text(root, R.id.cash_text_view).startsWith(carried));

        root.findViewById(R.id.layout_transfer).performClick();
        ((TextView) root.findViewById(R.id.amountEditText)).setText("40");
        root.findViewById(R.id.withdrawalBtn).performClick();
        // The backend's outbox records the message the withdrawal sends, which proves the request
        // reached the backend.
        waitFor(() -> backend.store().outbox().toString().contains("40.00 SAR is on its way to your bank account"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Assumes the first row matches the first on-hand shipment of the API answer, which the
        // next assertions compare by shipment id.
        list(root, R.id.rececyler_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        idle(5);
        // Five idle rounds let the navigation commit before the destination and its arguments are
        // read.
        assertEquals(R.id.viewOrderDetailsFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(api().getOnHandShipments("1").blockingGet().getResponse().get(0).getShipmentId(), activity.navController.getCurrentBackStackEntry().getArguments().getString("shipmentId"));
    }

    /** A profile with no join date, and a balance answer with no entry: the wallet still opens and shows the rest. */
    @Test
    public void j26aWalletWithoutAJoinDateOrABalanceEntryStillShows() throws Exception {
        // Removed before the activity is built, so the wallet reads a profile with no join date
        // from the start.
        ZalsavioApiClient.getInstance().sharedPref.preferences.edit().remove("user_join_date").commit();
        MainActivity activity = main();
        WalletFragment wallet = (WalletFragment) drawer(activity, R.id.my_wallet_menu);
        View root = wallet.requireView();
        assertEquals("Sami Agent", text(root, R.id.name_text_view_text_view));
        // A real answer is fetched and emptied, so the state below has the normal shape but an
        // empty response list.
        ApiResponse<WalletBalance3> noEntry = api().getWalletBalance("1").blockingGet();
        noEntry.getResponse().clear();
        // The empty answer is fed straight into the fragment's state handler on the test thread,
        // bypassing the network.
        wallet.handleState(new Result.Success<>(new BalanceState.GetBalanceResponseState(noEntry)));
        // The label must still begin with the commission prefix even though no balance entry
        // exists.
        assertTrue(text(root, R.id.currentCash).startsWith(wallet.getString(R.string.your_current_commission)));
    }

    @Test
    public void j27CashOutSendsTheCommissionToStcPay() throws Exception {
        MainActivity activity = main();
        Fragment cashOut = drawer(activity, R.id.cash_out_menu);
        assertEquals("CashOutFragment", cashOut.getClass().getSimpleName());
        View root = cashOut.requireView();
        String before = api().getWalletBalance("1").blockingGet().getResponse().get(0).getWalletCommissionBalance();
        // The padding spaces require the balance to appear as a separate word inside the label,
        // not as part of a longer number.
        waitFor(() -> text(root, R.id.currentCash).contains(" " + before + " "));
        // The button starts out unclickable, so the test picks a payout method and types an amount
        // before pressing it.
        assertTrue(!root.findViewById(R.id.withdrawalBtn).isClickable());

        root.findViewById(R.id.stcpay_radio).performClick();
        ((TextView) root.findViewById(R.id.amountEditText)).setText("25");
        root.findViewById(R.id.withdrawalBtn).performClick();
        // "25" typed becomes "25.00" in the outbox text, which shows the backend handled the
        // payout.
        waitFor(() -> backend.store().outbox().toString().contains("25.00 SAR is on its way to your wallet"));
        // Waits until the latest dialog shows the submitted message, not merely until some dialog
        // is open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_body) != null
                && activity.getString(R.string.submitted).equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_body)));
    }

    @Test
    public void j28CashDuesArePaidByLinkWhileSoftPosStaysBehindItsPresenceCheck() throws Exception {
        MainActivity activity = main();
        Fragment dues = drawer(activity, R.id.cash_payment);
        assertEquals("CashPaymentFragment", dues.getClass().getSimpleName());
        View root = dues.requireView();
        // The adapter may still be null right after the screen opens, so it is checked before it
        // is counted.
        waitFor(() -> list(root, R.id.recyclerViewCashPayments).getAdapter() != null
                && list(root, R.id.recyclerViewCashPayments).getAdapter().getItemCount() == 1);
        // Checks that the total label includes the sum of the single due.
        assertTrue(text(root, R.id.textViewTotalDue).contains("95.0"));

        // No SoftPOS app on the device: no SoftPOS screen opens; the prompt offers the app's link.
        waitFor(() -> root.findViewById(R.id.buttonSoftPay).isClickable());
        root.findViewById(R.id.buttonSoftPay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && activity.getString(R.string.SoftPos_app__not_installed)
                .equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_body)));
        // No activity was launched for a result, so the flow stopped at the prompt.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick(); // No

        root.findViewById(R.id.buttonLinkPay).performClick();
        // The first press sends the payment link message, seen in the outbox.
        waitFor(() -> backend.store().outbox().toString().contains("Pay your dues for order"));
        // After sending, the same button switches to a check action.
        waitFor(() -> text(root, R.id.buttonLinkPay).equals(activity.getString(R.string.check)));
        // Marks the dues as paid in the backend store, so the second press finds nothing left to
        // pay.
        backend.store().payDuesByLink(1);
        root.findViewById(R.id.buttonLinkPay).performClick();
        // The list hides and the empty-state view shows only once the check comes back with no
        // dues.
        waitFor(() -> root.findViewById(R.id.recyclerViewCashPayments).getVisibility() == View.GONE
                && root.findViewById(R.id.noreturnsNow).getVisibility() == View.VISIBLE); // "no dues"
    }

    @Test
    public void j29CustodyListsTheItemsTheAgentHolds() throws Exception {
        MainActivity activity = main();
        Fragment custody = drawer(activity, R.id.custody_menu);
        assertEquals("CustodyFragment", custody.getClass().getSimpleName());
        View root = custody.requireView();
        java.util.List<custody.model.CustodyItem> held = api().getAgentCustody("1", "", "dispatched").blockingGet()
                .getResponse().get(0).getList();
        // An empty custody answer would make the count check below pass trivially, so it is ruled
        // out first.
        assertTrue(!held.isEmpty());
        waitFor(() -> list(root, R.id.recyclerview_view_Custody).getAdapter().getItemCount() == held.size());
        // A set is used because the screen's row order need not match the answer's order; only
        // membership is checked.
        java.util.Set<String> codes = new java.util.HashSet<>();
        for (custody.model.CustodyItem item : held) {
            codes.add(item.getItemCode());
        }
        View row = list(root, R.id.recyclerview_view_Custody).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(codes.contains(text(row, R.id.item_code_text)));
        // Confirms the empty-state view stays hidden while items are listed.
        assertEquals(View.GONE, root.findViewById(R.id.noCustodyNow).getVisibility());
    }

    @Test
    public void j30ReturnsListTheRejectedShipmentsAndOpenOneInTheSheet() throws Exception {
        MainActivity activity = main();
        Fragment returns = drawer(activity, R.id.onhand_orders_menu);
        assertEquals("ReturnsFragment", returns.getClass().getSimpleName());
        View root = returns.requireView();
        // The count field of the first response entry gives the number of rejected shipments the
        // list should show.
        int rejected = api().getUserShipmentsByStatus("1", "rejected_by_customer_after_dispatch", "1").blockingGet()
                .getResponse().get(0).getCount();
        assertTrue(rejected > 0);
        waitFor(() -> list(root, R.id.recyclerview_view_returns).getAdapter() != null
                && list(root, R.id.recyclerview_view_returns).getAdapter().getItemCount() == rejected);
        View row = list(root, R.id.recyclerview_view_returns).findViewHolderForAdapterPosition(0).itemView;
        String shipmentId = text(row, R.id.returns_OrderID);
        // The id shown in the first row is looked up in the store to prove the row really is a
        // rejected shipment.
        assertEquals("rejected_by_customer_after_dispatch", backend.store().shipment(Integer.parseInt(shipmentId)).get("status_code"));

        row.findViewById(R.id.viewOrderDetailsBtn).performClick();
        // The bottom sheet behavior is held statically on the activity, so its state is read there
        // rather than from the fragment.
        waitFor(() -> MainActivity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        String receiver = String.valueOf(backend.store().shipment(Integer.parseInt(shipmentId)).get("receiver_full_name"));
        // The sheet lives in the activity's window, not under the fragment's root, so its name
        // field is looked up from the decor view.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.orderCustomerNameVal).equals(receiver));
    }

    @Test
    public void j31OrderHistoryShowsTheFirstPageAndOpensAnOrder() throws Exception {
        MainActivity activity = main();
        Fragment history = drawer(activity, R.id.order_history_menu);
        assertEquals("OrderHistoryFragment", history.getClass().getSimpleName());
        View root = history.requireView();
        java.util.List<app.shipment.model.Shipment> page = api().getUserShipmentsPage("1", "1").blockingGet()
                .getResponse().get(0).getList();
        waitFor(() -> list(root, R.id.recyclerview_order_history).getAdapter() != null
                && list(root, R.id.recyclerview_order_history).getAdapter().getItemCount() == page.size());
        View row = list(root, R.id.recyclerview_order_history).findViewHolderForAdapterPosition(0).itemView;
        String shipmentId = text(row, R.id.orderHistory_OrderID);
        // The first row may be any shipment of the first page; it only has to be one of them.
        assertTrue(page.stream().anyMatch(s -> shipmentId.equals(s.getShipmentId())));

        row.findViewById(R.id.viewOrderDetailsBtn).performClick();
        idle(5);
        assertEquals(R.id.viewOrderDetailsFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(shipmentId, activity.navController.getCurrentBackStackEntry().getArguments().getString("shipmentId"));
    }

    @Test
    public void j32NotificationsAndDelayedShipmentsOpenTheOrder() throws Exception {
        MainActivity activity = main();
        // Notifications open from the toolbar button, not the drawer, so `shown` is called
        // directly after idling.
        activity.findViewById(R.id.notification).performClick();
        idle(5);
        Fragment notifications = shown(activity);
        assertEquals("NotificationsFragment", notifications.getClass().getSimpleName());
        View root = notifications.requireView();
        java.util.List<app.notification.model.NotificationItem> sent = api().getAllNotifications("1").blockingGet()
                .getResponse().get(0).getList();
        waitFor(() -> list(root, R.id.recyclerview_notifications).getAdapter() != null
                && list(root, R.id.recyclerview_notifications).getAdapter().getItemCount() == sent.size());
        View first = list(root, R.id.recyclerview_notifications).findViewHolderForAdapterPosition(0).itemView;
        // The rows must follow the answer's order for the first message to match.
        assertEquals(sent.get(0).getMsg(), text(first, R.id.noification_text_view));

        root.findViewById(R.id.delayed_shipments_tab).performClick();
        java.util.List<app.notification.model.ShipmentDelay> delayed = api().getDelayedShipments("1").blockingGet().getResponse();
        assertTrue(!delayed.isEmpty());
        // The adapter type is checked too, since a count that matched the old notification adapter
        // would pass too early.
        waitFor(() -> list(root, R.id.recyclerview_notifications).getAdapter().getItemCount() == delayed.size()
                && list(root, R.id.recyclerview_notifications).getAdapter() instanceof app.notification.adapters.DelayedShipmentAdapter);
        View row = list(root, R.id.recyclerview_notifications).findViewHolderForAdapterPosition(0).itemView;
        String shipmentId = text(row, R.id.order_id_text_view);
        row.findViewById(R.id.card).performClick();
        idle(5);
        assertEquals(R.id.viewOrderDetailsFragment, activity.navController.getCurrentDestination().getId());
        // The row text may carry more than the bare id, so containment is checked instead of
        // equality.
        assertTrue(shipmentId.contains(activity.navController.getCurrentBackStackEntry().getArguments().getString("shipmentId")));
    }

    @Test
    public void j33ProfileChallengesAndTheIdBarcode() throws Exception {
        MainActivity activity = main();
        Fragment profiles = drawer(activity, R.id.profile_menu);
        assertEquals("ProfileListFragment", profiles.getClass().getSimpleName());
        View root = profiles.requireView();
        assertEquals("Sami Agent", text(root, R.id.profile_name_text));
        // The expected delivery count is the sum of both statuses. For example, 3 delivered plus 2
        // complete gives "5".
        int completed = api().getUserShipmentsByStatus("1", "delivered", "1").blockingGet().getResponse().get(0).getCount()
                + api().getUserShipmentsByStatus("1", "complete", "1").blockingGet().getResponse().get(0).getCount();
        // Challenges come from the separate gamification endpoint and are keyed by the login id,
        // not by the agent number used elsewhere.
        java.util.List<app.shipment.model.ChallengeProgress> active = ZalsavioApiClient.getInstance()
                .zalsavioPlusEndPointsGamification.getAgentChallenges("1000000001").blockingGet();
        waitFor(() -> text(root, R.id.delivery_count).equals(String.valueOf(completed))
                && list(root, R.id.rv_challenges).getAdapter() != null
                && list(root, R.id.rv_challenges).getAdapter().getItemCount() == active.size());
        View tile = list(root, R.id.rv_challenges).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(active.get(0).getTotalAchieved(), text(tile, R.id.notification_badge));
        // Clicking the icon opens a details dialog; closing it must dismiss it.
        tile.findViewById(R.id.icon).performClick();
        android.app.Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        details.findViewById(R.id.close).performClick();
        assertTrue(!details.isShowing());

        root.findViewById(R.id.view_all_challenges).performClick();
        idle(5);
        Fragment all = shown(activity);
        assertEquals("ProfileChallengeViewAllFragment", all.getClass().getSimpleName());
        int everyChallenge = ZalsavioApiClient.getInstance().zalsavioPlusEndPointsGamification
                .getAllAgentChallenges("1000000001").blockingGet().size();
        waitFor(() -> list(all.requireView(), R.id.rv_challenges_view_all).getAdapter() != null
                && list(all.requireView(), R.id.rv_challenges_view_all).getAdapter().getItemCount() == everyChallenge);

        // Going back returns to the profile list, whose profile row opens the personal profile.
        activity.onBackPressed();
        idle(5);
        shown(activity).requireView().findViewById(R.id.profile_row).performClick();
        idle(5);
        Fragment profile = shown(activity);
        assertEquals("ProfielFragment", profile.getClass().getSimpleName());
        View me = profile.requireView();
        assertEquals("1000000001", text(me, R.id.national_id_text_view));
        // The IBAN and completed count load asynchronously, so they are polled together.
        waitFor(() -> text(me, R.id.iban_number).equals("SA0380000000608010167519")
                && text(me, R.id.complete_shipment).equals(String.valueOf(completed)));
        assertTrue(text(me, R.id.bank_info).length() > 0);

        // The barcode image is expected to be a bitmap drawable, and the cast fails if the view
        // holds another kind of drawable.
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) me.findViewById(R.id.imageView2)).getDrawable()).getBitmap();
        // Packed ARGB pixels, one int each, as `RGBLuminanceSource` expects, read row by row
        // across the bitmap's full width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR code reader decodes the pixels after binarization and throws if it finds no QR
        // code, which fails the test.
        String decoded = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text is the failure message, so a mismatch shows what the code contained.
        assertTrue(decoded, decoded.contains("National Id: 1000000001"));
    }
}
