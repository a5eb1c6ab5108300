/*
 * Starts the app the way a phone would and reports the screen it ends on. It brings up the backend
 * and a terminal server, grants the permissions and puts a GPS fix in place, then launches
 * SplashActivity. For start.seconds (default 8) it runs the main looper and opens each activity
 * the current one starts. The text of the last screen is printed and the screen is drawn to a PNG.
 */
package com.solsato.zalsavio.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The README's start command (not one of the tests): the backend's stand-in on loopback, then the
 * manifest's Application and its launcher SplashActivity under Robolectric, as a phone starts them.
 * Prints the screen it reaches (activity and visible texts) and saves a PNG of it in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        // Prints the zalsavio.host property as it stands after the backend starts.
        System.out.println("backend stand-in: " + System.getProperty("zalsavio.host"));
        // The terminal's port is handed on to the app through zalsavio.terminal.port.
        System.setProperty("zalsavio.terminal.port", String.valueOf(stub.terminal.Terminal.start(0).port()));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.POST_NOTIFICATIONS);
        // The fix is placed before splash is built, so splash can read it from its first location
        // request.
        gpsFix();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the property unset, the loop runs for 8 × 1000 = 8000 ms.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs 200 ms of main-looper work, then follows one started activity by
            // building it with that intent; activity always holds the latest screen reached.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Gives background threads time between passes.
            Thread.sleep(50);
        }
        show(activity);
    }

    /**
     * The device's GPS, the host's part: the platform's GPS provider has the fix that zalsavio.location
     * gives ("lat,lng"), the same as the fused-location stand-in reports; unset, it has none.
     */
    static void gpsFix() {
        // Unset gives "", which splits into one part and returns with no fix; "24.7136,46.6753"
        // gives latitude 24.7136 and longitude 46.6753.
        String[] at = System.getProperty("zalsavio.location", "").split(",");
        if (at.length < 2) {
            return;
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at[0]));
        fix.setLongitude(Double.parseDouble(at[1]));
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // The provider is enabled before the fix is simulated.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.simulateLocation(fix);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.print(texts);
        // An exact 1080×1920 measure and layout give the views a size, so drawing fills the
        // bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and target/ has to exist there.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
