/*
 * Exercises a logged-in agent's MainActivity shell under Robolectric: pool tabs and delayed-orders
 * badge, every drawer entry, the close and logout dialogs, the settings dialog with its language
 * restart, the periodic location upload, push handling and a non-JSON error body. The backend
 * starts once per class, and logIn runs before each test to store the session, English,
 * permissions and a location property. Each test builds its own MainActivity, drives it by clicks
 * or the drawer, drains the main looper and then checks the nav destination, dialogs, prefs or the
 * backend store. waitFor from TestBackend polls results that arrive asynchronously.
 */
package com.solsato.zalsavio.plus;

import static com.solsato.zalsavio.plus.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.solsato.zalsavio.plus.features.notifications.FireBaseMessagingService;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import api.response.BaseFragment;
import app.core.ZalsavioApiClient;
import app.settings.SharedPrefs;
import stub.backend.Backend;

/** Main shell, settings dialog, push, location updates: a logged-in agent's MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private static Backend backend;
    private SharedPrefs prefs;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    /** Logs agent 1 in through the 2FA code and stores the session as LoginStateObserver3 does. */
    @Before
    public void logIn() {
        TestBackend.logIn("1000000001");
        prefs = ZalsavioApiClient.getInstance().sharedPref;
        // English is set before any activity is built so text checks such as "My Pool (" match.
        prefs.setLanguage("en");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        // Reset before each test because the location test overwrites this property.
        System.setProperty("zalsavio.location", "24.7136,46.6753");
    }

    /**
     * Unlike a direct onNavigationItemSelected call, this goes through the burger button and the
     * menu's own item action, then drains the looper.
     */
    private static void drawer(MainActivity activity, int item) {
        activity.findViewById(R.id.burger_menu).performClick();
        ((NavigationView) activity.findViewById(R.id.navView)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainOpensOnMyPoolWithBadgeAndTheDrawerOpensEachScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.myPoolFragment, activity.getNavController().getCurrentDestination().getId());
        assertTrue(((TextView) activity.findViewById(R.id.myPoolBtn)).getText().toString().startsWith("My Pool ("));

        // The badge must show the backend's count of delayed shipments for agent "1".
        int delayed = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints.getDelayedShipments("1").blockingGet().getResponse().size();
        TextView badge = activity.findViewById(R.id.notification_badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(delayed), badge.getText().toString());

        // LinkedHashMap keeps insertion order, so drawer entries are visited in the listed order.
        Map<Integer, Integer> screens = new LinkedHashMap<>();
        screens.put(R.id.profile_menu, R.id.profileListFragment);
        screens.put(R.id.my_wallet_menu, R.id.walletFragment);
        screens.put(R.id.cash_payment, R.id.CashPaymentFragment);
        screens.put(R.id.custody_menu, R.id.custodyFragment);
        screens.put(R.id.order_history_menu, R.id.orderHistoryFragment);
        screens.put(R.id.onhand_orders_menu, R.id.ReturnsFragment);
        screens.put(R.id.whatsapp_userList, R.id.whatsappUserListFragment);
        for (Map.Entry<Integer, Integer> screen : screens.entrySet()) {
            drawer(activity, screen.getKey());
            assertEquals(screen.getValue().intValue(), activity.getNavController().getCurrentDestination().getId());
            // Back after each screen returns to the pool, so every drawer entry starts from the
            // same place.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.notificationFragment, activity.getNavController().getCurrentDestination().getId());
        activity.onBackPressed();
        drawer(activity, R.id.customer_support);
        // Customer support opens a dialog fragment, not a nav destination, so only its presence is
        // checked.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SupportOptionListDialogFragment"));
        drawer(activity, R.id.logout);
        assertEquals(activity.getString(R.string.logout_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_body)).getText().toString());
        // The logout prompt is dismissed without confirming, so the session stays for the rest of
        // the test.
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.generalPoolBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.generalPoolFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_under_generalPool).getVisibility());
        activity.findViewById(R.id.myPoolBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.myPoolFragment, activity.getNavController().getCurrentDestination().getId());

        // Back on the pool screen asks to close the app; OK must finish the activity.
        activity.onBackPressed();
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.close_app), ((TextView) close.findViewById(R.id.message_body)).getText().toString());
        close.findViewById(R.id.ok_button).performClick();
        assertTrue(activity.isFinishing());

        // A new activity is built because the previous one is finishing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(again, R.id.user_manual);
        assertEquals(OnboardingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsListByPickupAndSwitchToArabicAndBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(activity, R.id.language);
        Dialog settings = ShadowDialog.getLatestDialog();
        // The pick-up option is saved at once as the "pickup" value of the orders setting.
        settings.findViewById(R.id.pickUpRB).performClick();
        assertEquals("pickup", prefs.getShowOrders());

        // Each click on lagTXT toggles the language, so the first pass switches to "ar" and the
        // second back to "en".
        for (String language : new String[]{"ar", "en"}) {
            drawer(activity, R.id.language);
            TextView switchText = ShadowDialog.getLatestDialog().findViewById(R.id.lagTXT);
            switchText.performClick();
            assertEquals(language, prefs.getLanguage());
            assertTrue(activity.isFinishing());
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            // The next pass drives the restarted activity, whose locale must already be the new
            // language.
            activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertEquals(language, activity.getResources().getConfiguration().locale.getLanguage());
        }
    }

    @Test
    public void theAgentsLocationReachesTheBackendEveryMinute() throws Exception {
        // Set before the activity is built so the first upload sends this fix.
        System.setProperty("zalsavio.location", "24.8001,46.7002");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "24.8001,46.7002".equals(backend.store().agentLocation(1)));
        assertEquals("24.8001,46.7002", backend.store().agentLocation(1));

        System.setProperty("zalsavio.location", "24.9001,46.8002");
        // a request still in flight may land after the next one: the following minute sends again
        for (int minute = 0; minute < 3 && !"24.9001,46.8002".equals(backend.store().agentLocation(1)); minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            try {
                waitFor(() -> "24.9001,46.8002".equals(backend.store().agentLocation(1)));
            } catch (AssertionError olderFixLandedLast) {
            }
        }
        assertEquals("24.9001,46.8002", backend.store().agentLocation(1));
    }

    @Test
    public void aPushShowsItsNotificationAndTheAchievementDialog() {
        Bundle push = new Bundle();
        // The gcm.n entries form the FCM notification part, while the notification shown must use
        // the title_en and body_en data fields instead.
        push.putString("gcm.n.title", "Challenge done");
        push.putString("gcm.n.body", "You finished FAST5");
        push.putString("title_en", "Well done");
        push.putString("body_en", "You delivered five orders fast");
        push.putString("reward_en", "50 SAR");
        FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for the push.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Bundle shown = shadowOf(manager).getAllNotifications().get(0).extras;
        assertEquals("Well done", shown.getString(Notification.EXTRA_TITLE));
        assertEquals("You delivered five orders fast", shown.getString(Notification.EXTRA_TEXT));

        // Handling the push also starts DialogActivity, whose message shows the reward_en value.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), opened.getComponent().getClassName());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, opened).setup().get();
        assertEquals("Well done", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("50 SAR", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.close).performClick();
        assertTrue(dialog.isFinishing());

        // MainActivity started with the same extras must also show a dialog carrying the reward.
        Robolectric.buildActivity(MainActivity.class, new Intent(opened).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        assertEquals("50 SAR", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    /** A 400 answer whose body is a proxy's HTML page, not JSON, leaves the screen as it was. */
    @Test
    public void anErrorBodyThatIsNotJsonDoesNotCrashTheScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nav host's primary child is the shown screen, cast to BaseFragment to reach
        // showErrorDialog.
        BaseFragment shown = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The 400 body is HTML under a text/html type, so parsing it as JSON cannot succeed.
        shown.showErrorDialog(new HttpException(Response.error(400,
                ResponseBody.create("<html><body>Bad Request</body></html>", MediaType.get("text/html")))));
        // Still on the pool screen, with no crash, after the error is handled.
        assertEquals(R.id.myPoolFragment, activity.getNavController().getCurrentDestination().getId());
    }
}
