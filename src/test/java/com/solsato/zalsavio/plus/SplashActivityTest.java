/*
 * Robolectric tests drive SplashActivity against the local backend, which is started once for the
 * class. One test clears the preferences and expects a LoginActivity launch. One logs in, raises
 * the backend's minimum app version to 99.0 and expects the update dialog to lead to a Play Store
 * view intent. One feeds in a denied location permission and expects a message dialog whose OK
 * button finishes the activity. All three share the API client's singleton preferences and the one
 * backend, so each test first sets the preferences it relies on.
 */
package com.solsato.zalsavio.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.ZalsavioApiClient;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

/** With no saved session the launcher asks the backend for the profile and routes to the login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void backend() {
        // The zalsavio.host property is set here, before any test builds an activity.
        TestBackend.start();
    }

    @Test
    public void withoutATokenSplashRoutesToLogin() throws Exception {
        // Clearing every preference drops any stored token; commit writes at once, before the
        // activity reads it.
        ZalsavioApiClient.getInstance().sharedPref.preferences.edit().clear().commit();
        // The three permissions are granted up front so the permission path, covered by the last
        // test, does not stop the routing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // This polls for up to 400 rounds. Each round sleeps 50 ms of real time for the backend
        // reply and advances the main looper 100 ms, so the wait is about 20 s at most and stops
        // as soon as a start intent appears.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOutdatedAppIsSentToThisAppsStoreListing() throws Exception {
        TestBackend.logIn("1000000001");
        // Removing user_phone after logIn means the following wait passes only once the splash has
        // fetched the profile again.
        ZalsavioApiClient.getInstance().sharedPref.preferences.edit().putInt("show_onboarding_screen", 0).remove("user_phone").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The profile is in; the update is required before the pool request goes out.
        TestBackend.waitFor(() -> ZalsavioApiClient.getInstance().sharedPref.getUserPhone() != null);
        // Raising the minimum above the app's 3.17 only after the profile has arrived makes the
        // next request report that an update is required.
        TestBackend.start().store().setMinAppVersion("99.0");
        try {
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Both clicks go to whichever dialog is latest at that moment.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.solsato.zalsavio.plus", store.getDataString());
        } finally {
            // The minimum is restored even when the test fails, because the same backend serves
            // every later test.
            TestBackend.start().store().setMinAppVersion("3.17");
        }
    }

    /** A permission refused for good ends in a message that closes the app, not in another request. */
    @Test
    public void aRefusedPermissionEndsInAMessageNotAnotherRequest() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The result callback is called directly with request code 101 and a denial, as the system
        // does after a refusal.
        splash.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.message_body);
        assertEquals(splash.getString(R.string.allow_permissions), body.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // This is true only once the OK handler has called finish.
        assertTrue(splash.isFinishing());
    }
}
