package com.solsato.zalsavio.plus;

import static com.solsato.zalsavio.plus.TestBackend.row;
import static com.solsato.zalsavio.plus.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.filter.list.ChallengeAdapter;
import app.filter.list.ChallengeListAdapter;
import app.filter.list.SourceAdapter;
import app.filter.list.SourceListAdapter;
import app.pool.adapter.general.GeneralPoolViewHolder;
import app.mypool.holder.MyPoolViewHolder;
import app.shipment.model.Shipment;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.Backend;

/** My Pool and General Pool, with a logged-in agent, on the map stand-in and in the lists. */
@RunWith(RobolectricTestRunner.class)
public class PoolsTest {
    /**
     * Shared by all tests in the class, so shipments added by one test are still in the store for
     * the next; the assertions therefore check containsAll or contains rather than exact lists.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    /** Logs agent 1 in through the 2FA code and stores the session as LoginStateObserver3 does. */
    @Before
    public void logIn() {
        TestBackend.logIn("1000000001");
        // The selection sets are static and outlive each activity; filterBy toggles labels by
        // clicking, so a selection left from an earlier test would be unticked instead of ticked.
        SourceAdapter.selectedIds.clear();
        ChallengeListAdapter.selectedIds.clear();
        SourceListAdapter.selectedSources.clear();
        ChallengeAdapter.selectedIds.clear();
        // Granted through the application shadow so the app's permission checks pass without a
        // runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        // The fix is set before AppStart.gpsFix() and before any activity starts; the general-pool
        // test later expects the backend to record exactly this string as agent 1's location.
        System.setProperty("zalsavio.location", "24.7136,46.6753");
        AppStart.gpsFix();
    }


    /**
     * The cast assumes nav_host_fragment is a NavHostFragment; the result can be null or a
     * different fragment during navigation, which callers handle with instanceof.
     */
    private static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Order is kept, so indexOf on the result gives a row's adapter position.
     */
    private static List<String> ids(List<Shipment> rows) {
        List<String> ids = new ArrayList<>();
        for (Shipment s : rows) ids.add(s.getShipmentId());
        return ids;
    }

    /**
     * Linear scan by title; title is the receiver of equals, so markers without a title are
     * skipped instead of throwing.
     */
    private static boolean hasMarker(List<Marker> markers, String title) {
        for (Marker m : markers) if (title.equals(m.getTitle())) return true;
        return false;
    }

    /** Toggles each organisation and challenge labelled with one of the names in the filter dialog and applies the filter. */
    private static void filterBy(String... name) {
        // Callers pass each label in both English and Arabic, so a label matches whichever
        // language the dialog shows.
        List<String> names = List.of(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Organisation rows and challenge rows are handled alike.
        for (RecyclerView sources : List.<RecyclerView>of(dialog.findViewById(R.id.sourceRV), dialog.findViewById(R.id.challengeRV)))
            for (int i = 0; i < sources.getAdapter().getItemCount(); i++) {
                View item = row(sources, i).itemView;
                // A row is either itself a TextView or holds a sourceCheckBox; either way the
                // click toggles its selection.
                TextView label = item instanceof TextView ? (TextView) item : item.findViewById(R.id.sourceCheckBox);
                // Only an exact match of the whole label text is clicked.
                if (names.contains(label.getText().toString())) label.performClick();
            }
        // Nothing is applied until done_btn is clicked.
        dialog.findViewById(R.id.done_btn).performClick();
    }

    /** The message of the dialog showing last, or "" while there is none or it has none (a progress dialog). */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing dialog and a dialog without message_body both yield "" rather than throwing.
        TextView body = dialog == null ? null : dialog.findViewById(R.id.message_body);
        return body == null ? "" : body.getText().toString();
    }

    private static String status(int id) {
        // String.valueOf turns a missing status_code into "null", which equals no expected status,
        // so waitFor keeps polling.
        return String.valueOf(backend.store().shipment(id).get("status_code"));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first fragment
     * exist on return.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A shipment of the organisation newly in agent 1's pool, "assigned" (taken through the API). */
    private static String assignedShipment(int organizationId) {
        // The organisation id decides which filter keeps the shipment: the My Pool test expects
        // organisation 1 to be the one labelled North Telecom.
        int id = backend.store().addPublicShipment(organizationId, "cash", 55.0, 24.725, 46.69);
        ApiService api = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
        // Asserting success here makes a failed assignment fail the set-up step, not a later wait.
        assertTrue(api.assignShipment("1", id, "", "", "").blockingGet().getIsSuccessful());
        return String.valueOf(id);
    }

    /** My Pool shows the agent's shipments on the map and in the list; search, filter and a row's action work. */
    @Test
    public void myPoolShowsSearchesFiltersAndActsOnShipments() throws Exception {
        // key belongs to organisation 1, other to organisation 2, and the batch holds two
        // shipments of organisation 2; all three end up in agent 1's pool.
        String key = assignedShipment(1), other = assignedShipment(2), batch = backend.store().addPublicBatch(2, 2);
        assertTrue(ZalsavioApiClient.getInstance().zalsavioPlusEndPoints.assignBatch(batch, "1").blockingGet().getIsSuccessful());
        MainActivity activity = start();
        waitFor(() -> current(activity) instanceof MyPoolFragment
                && ids(((MyPoolFragment) current(activity)).orderAdapter.getList()).containsAll(List.of(key, other, batch)));
        MyPoolFragment pool = (MyPoolFragment) current(activity);
        assertFalse(pool.mMap.getMarkers().isEmpty());
        // The badge count is read from the API rather than fixed, because earlier tests may
        // already have added shipments to agent 1's pool.
        Integer total = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints.getTotalPrivatePool("1").blockingGet().getResponse().get(0).getPrivatePoolCount();
        waitFor(() -> ((TextView) activity.findViewById(R.id.myPoolBtn)).getText().toString().endsWith("(" + total + ")"));

        // the organisations come with the general pool; back in My Pool, the search box serves the new view
        activity.findViewById(R.id.generalPoolBtn).performClick();
        // sourceFilters is static and only filled by the general pool; the filter dialog used
        // later in this test needs it.
        waitFor(() -> !GeneralPoolFragment.sourceFilters.isEmpty());
        activity.findViewById(R.id.myPoolBtn).performClick();
        waitFor(() -> current(activity) instanceof MyPoolFragment
                && ids(((MyPoolFragment) current(activity)).orderAdapter.getList()).containsAll(List.of(key, other, batch)));
        MyPoolFragment mine = (MyPoolFragment) current(activity);
        TextView search = activity.findViewById(R.id.searchBox);

        // a search with no match leaves the list; a customer's name moves the map to that order
        List<String> before = ids(mine.orderAdapter.getList());
        search.setText("7777");
        // A search with no match must leave the list exactly as it was, order included.
        assertEquals(before, ids(mine.orderAdapter.getList()));
        // The position from the earlier snapshot is still valid because the search left the list
        // unchanged.
        Shipment customer = mine.orderAdapter.getList().get(before.indexOf(other));
        search.setText(customer.getReceiverFullName());
        // With a receiver's name in the search box the camera centres on that receiver's latitude,
        // checked to within 1e-9.
        assertEquals(Double.parseDouble(customer.getReceiverLat()), mine.mMap.getCameraPosition().target.latitude, 1e-9);

        // search by the order number: the order opens in the bottom sheet and its two ends are marked
        search.setText(key);
        // the details have loaded once the organisation shows; an assigned order's details then keep My Pool open
        waitFor(() -> key.equals(((TextView) activity.findViewById(R.id.totalAmountVal)).getText().toString())
                && ((TextView) activity.findViewById(R.id.commissionVal)).getText().length() > 0);
        // The searched order is marked on the map with its number as the marker title.
        assertTrue(hasMarker(mine.mMap.getMarkers(), key));

        // the row's Options menu: navigate to pickup starts the sender's geo point
        activity.findViewById(R.id.toListIcon).performClick();
        // The row is looked up again by id, since the list may have been rebuilt after the search.
        MyPoolViewHolder holder = (MyPoolViewHolder) row(mine.orderDetailsRecyclerviewMyPool, ids(mine.orderAdapter.getList()).indexOf(key));
        holder.optionsButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric does not show the popup, so the item's click is sent straight to the menu's
        // listener.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.to_picku_menu));
        Shipment order = mine.orderAdapter.getList().get(ids(mine.orderAdapter.getList()).indexOf(key));
        // Only the start of the geo URI, up to the sender's latitude and comma, is checked.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("geo:" + order.getSenderLat() + ","));

        // the row's action: an assigned order is confirmed
        holder = (MyPoolViewHolder) row(mine.orderDetailsRecyclerviewMyPool, ids(mine.orderAdapter.getList()).indexOf(key));
        // An assigned order's action button offers the confirm step.
        assertEquals(activity.getString(R.string.state_confirm), holder.actionButton.getText().toString());
        holder.actionButton.performClick();
        waitFor(() -> "confirmed".equals(status(Integer.parseInt(key))));
        // The backend change is awaited first; the success dialog follows it.
        waitFor(() -> activity.getString(R.string.order_confirmed).equals(message()));

        // filter by an organisation, then by a challenge instead: only the shipments that count for it stay
        activity.findViewById(R.id.filter_img).performClick();
        // Only an organisation is ticked here.
        filterBy("North Telecom", "نورث للاتصالات");
        waitFor(() -> ids(mine.orderAdapter.getList()).contains(key) && !ids(mine.orderAdapter.getList()).contains(other));
        // Every row left must belong to organisation 1.
        for (Shipment s : mine.orderAdapter.getList()) assertEquals(Integer.valueOf(1), s.getOrganizationId());
        activity.findViewById(R.id.filter_img).performClick();
        // The North Telecom labels are clicked again to untick them, so the challenge becomes the
        // only filter.
        filterBy("North Telecom", "نورث للاتصالات", "Five deliveries", "خمس توصيلات");
        waitFor(() -> ids(mine.orderAdapter.getList()).contains("1023") && !ids(mine.orderAdapter.getList()).contains(key));
    }

    /** The General Pool shows the public orders and batches; filter by organisation, accept an order and a batch. */
    @Test
    public void generalPoolFiltersAndAcceptsAnOrderAndABatch() throws Exception {
        int north = backend.store().addPublicShipment(1, "cash", 70.0, 24.70, 46.66);
        int blue = backend.store().addPublicShipment(2, "cash", 80.0, 24.72, 46.70);
        String batch = backend.store().addPublicBatch(2, 2);
        MainActivity activity = start();
        activity.findViewById(R.id.generalPoolBtn).performClick();
        // Its ids must include both new orders and the batch before the test goes on.
        waitFor(() -> current(activity) instanceof GeneralPoolFragment
                && ((GeneralPoolFragment) current(activity)).orderAdapter.items.size() > 0
                && ids(((GeneralPoolFragment) current(activity)).orderAdapter.items).containsAll(List.of(String.valueOf(north), String.valueOf(blue), batch)));
        GeneralPoolFragment pool = (GeneralPoolFragment) current(activity);
        // Markers prove the orders also reached the map.
        assertFalse(pool.googleMap.getMarkers().isEmpty());

        // an order's details open in the bottom sheet
        activity.findViewById(R.id.toListIcon).performClick();
        ((GeneralPoolViewHolder) row(pool.orderDetailsRecyclerview, ids(pool.orderAdapter.items).indexOf(String.valueOf(blue)))).viewButton.performClick();
        // The bottom sheet's totalAmountVal shows the order number once the details have loaded.
        waitFor(() -> String.valueOf(blue).equals(((TextView) activity.findViewById(R.id.totalAmountVal)).getText().toString()));

        // accept the batch
        GeneralPoolViewHolder batchRow = (GeneralPoolViewHolder) row(pool.orderDetailsRecyclerview, ids(pool.orderAdapter.items).indexOf(batch));
        batchRow.actionButton.performClick();
        // Accepting asks for confirmation first; ok_button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // The characters after the first two of the batch id are the first shipment's id, and the
        // batch's second shipment follows it; a batch id ending in "41" covers shipments 41 and
        // 42.
        int first = Integer.parseInt(batch.substring(2));
        waitFor(() -> "assigned".equals(status(first)) && "assigned".equals(status(first + 1)));
        // An accepted batch leaves the general pool while the untouched order stays.
        waitFor(() -> !ids(pool.orderAdapter.items).contains(batch) && ids(pool.orderAdapter.items).contains(String.valueOf(north)));

        // filter by organisation, then accept the order left
        activity.findViewById(R.id.filter_img).performClick();
        filterBy("North Telecom", "نورث للاتصالات");
        // After filtering, north remains and blue, of organisation 2, is gone.
        waitFor(() -> ids(pool.orderAdapter.items).contains(String.valueOf(north)) && !ids(pool.orderAdapter.items).contains(String.valueOf(blue)));
        activity.findViewById(R.id.toListIcon).performClick();
        GeneralPoolViewHolder orderRow = (GeneralPoolViewHolder) row(pool.orderDetailsRecyclerview, ids(pool.orderAdapter.items).indexOf(String.valueOf(north)));
        orderRow.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        waitFor(() -> "assigned".equals(status(north)));
        // Accepting an order also records the agent's location, which must be the fix set in
        // logIn.
        assertEquals("24.7136,46.6753", backend.store().agentLocation(1));
        waitFor(() -> activity.getString(R.string.add_my_pool_msg).equals(message()));
    }

    /** Error path: an order another agent took meanwhile is refused with the backend's message. */
    @Test
    public void acceptingAnOrderTakenAlreadyShowsTheError() throws Exception {
        // The order is added before the activity starts, so the general pool lists it.
        int id = backend.store().addPublicShipment(2, "cash", 60.0, 24.71, 46.68);
        MainActivity activity = start();
        activity.findViewById(R.id.generalPoolBtn).performClick();
        waitFor(() -> current(activity) instanceof GeneralPoolFragment
                && ids(((GeneralPoolFragment) current(activity)).orderAdapter.items).contains(String.valueOf(id)));
        GeneralPoolFragment pool = (GeneralPoolFragment) current(activity);

        // agent 2 takes the order first
        OkHttpClient http = new OkHttpClient();
        // Agent 2 logs in over plain HTTP, outside the app, and takes the order while the app's
        // list still shows it.
        String login = http.newCall(new Request.Builder().url(backend.url() + "/v1/user/appLogin").post(new FormBody.Builder()
                .add("identifier", "1000000002").add("password", "Passw0rd!").add("use_otp", "0").build()).build()).execute().body().string();
        // (?s) lets the pattern span newlines; if no token is found, replaceAll returns the whole
        // body unchanged and the next call sends that instead.
        String token = login.replaceAll("(?s).*\"token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        // The response is only closed; the store's assigned_to_user_id is checked at the end
        // instead.
        http.newCall(new Request.Builder().url(backend.url() + "/v1/shipment/assign").header("User-Token", token).post(new FormBody.Builder()
                .add("agent_id", "2").add("shipment_id", String.valueOf(id)).build()).build()).execute().close();

        activity.findViewById(R.id.toListIcon).performClick();
        GeneralPoolViewHolder orderRow = (GeneralPoolViewHolder) row(pool.orderDetailsRecyclerview, ids(pool.orderAdapter.items).indexOf(String.valueOf(id)));
        orderRow.actionButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_button).performClick();
        // The error dialog replaces the confirmation dialog, so waiting for a different latest
        // dialog means the answer has arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_body);
        // The backend's refusal text is shown as it arrives.
        assertEquals("The shipment is already assigned to another agent", message.getText().toString());
        // The refused attempt must not change the owner: the order stays with agent 2.
        assertEquals("2", String.valueOf(backend.store().shipment(id).get("assigned_to_user_id")));
    }
}
