package com.solsato.zalsavio.plus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.settings.SharedPrefs;
import app.shipment.model.UserProfile;
import stub.backend.Backend;

/** Starts the backend's stand-in once on a free loopback port and points the app at it (zalsavio.host). */
final class TestBackend {
    private static Backend backend;

    static synchronized Backend start() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("zalsavio.host", backend.url());
        return backend;
    }

    /** Logs the agent in with the stand-in's 2FA code and stores the session as LoginStateObserver3 does. */
    static UserProfile logIn(String nationalId) {
        SharedPrefs prefs = ZalsavioApiClient.getInstance().sharedPref;
        prefs.preferences.edit().clear().commit();
        ApiService api = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
        String userId = String.valueOf(api.appLogin(nationalId, "android", "1", "Passw0rd!", "3.17", "317")
                .blockingGet().getResponse().get(0).getUserId());
        UserProfile p = api.validateApp2FA(userId, start().store().last2faCode(nationalId), "android")
                .blockingGet().getResponse().get(0);
        prefs.setUserId(p.getUserId());
        prefs.preferences.edit().putString("nationnal_id", p.getNationalId()).putString("user_token", p.getToken()).commit();
        prefs.setUserEmail(p.getEmail());
        prefs.setUserName(p.getFirstName() + " " + p.getLastName());
        prefs.setWalletCarryBalance(p.getWalletCarryBalance());
        prefs.setWalletCommissionBalance(p.getWalletCommissionBalance());
        prefs.setUserWalletId(p.getWalletId());
        prefs.setIbanNumber(p.getIbanNum());
        prefs.setUserJoinDate(p.getCreatedAt());
        prefs.setTerminalId(p.getTerminalId());
        prefs.setGender(p.getGender());
        prefs.setRequireInsertBasicInfo(p.getRequireInsertBasicInfo());
        prefs.setDateOfBirth(p.getDateOfBirth());
        prefs.setUserPhone(p.getMobile());
        prefs.setPoolCount(p.getShipmentsOnhandCounts());
        return p;
    }

    /** Runs the main looper until done holds (at most 400 rounds, real and looper time), then asserts it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The list's row at position, laid out in the list as the user scrolls to it. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private TestBackend() {
    }
}
