package com.solsato.zalsavio.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.shipment.model.ApiResponse;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.Shipment;
import app.shipment.model.UserProfile;
import stub.backend.Backend;

/** The app's own ApiService (as MainApp builds it) against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = TestBackend.start();
    }

    private static ApiService api() {
        return ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
    }

    /** Logs agent 1 in with the 2FA code and stores the session the way the login screen does. */
    private static UserProfile logIn() {
        ApiResponse<UserProfile> login = api().appLogin("1000000001", "app", "1", "Passw0rd!", "1", "1").blockingGet();
        String userId = String.valueOf(login.getResponse().get(0).getUserId());
        String code = backend.store().last2faCode("1000000001");
        UserProfile profile = api().validateApp2FA(userId, code, "app").blockingGet().getResponse().get(0);
        ZalsavioApiClient.getInstance().sharedPref.preferences.edit()
                .putString("user_token", profile.getToken()).putInt("user_id", profile.getUserId()).commit();
        return profile;
    }

    @Test
    public void logInWithTheTwoFactorCodeOpensASession() {
        ZalsavioApiClient.getInstance().sharedPref.preferences.edit().clear().commit();
        assertFalse(api().getUserInfo("1").blockingGet().getIsSuccessful());
        UserProfile profile = logIn();
        assertEquals(Integer.valueOf(1), profile.getUserId());
        ApiResponse<UserProfile> info = api().getUserInfo("1").blockingGet();
        assertTrue(info.getIsSuccessful());
        assertEquals("1000000001", info.getResponse().get(0).getNationalId());
    }

    @Test
    public void wrongInputGetsTheErrorEnvelope() {
        ApiResponse<UserProfile> wrong = api().appLogin("1000000001", "app", "1", "nope", "1", "1").blockingGet();
        assertFalse(wrong.getIsSuccessful());
        assertEquals("Wrong national ID or password", wrong.getErrorMsg());
        assertTrue(wrong.getResponse().isEmpty());

        String userId = String.valueOf(api().appLogin("1000000001", "app", "1", "Passw0rd!", "1", "1")
                .blockingGet().getResponse().get(0).getUserId());
        assertFalse(api().validateApp2FA(userId, "000000", "app").blockingGet().getIsSuccessful());
    }

    @Test
    public void acceptingMovesAShipmentFromThePublicPoolToTheAgentOnce() {
        logIn();
        ChallengeFilter filter = new ChallengeFilter();
        filter.setAgentId("1");
        filter.setOrganizationId(new ArrayList<>());
        filter.setChallenges(new ArrayList<>());
        filter.setShowActiveOnly(1);
        assertTrue(ids(api().getPublicPool(filter).blockingGet()).contains("1002"));

        assertTrue(api().assignShipment("1", 1002, "", "24.7", "46.7").blockingGet().getIsSuccessful());
        assertFalse(ids(api().getPublicPool(filter).blockingGet()).contains("1002"));
        assertTrue(ids(api().getPrivatePool(filter).blockingGet()).contains("1002"));

        ApiResponse<Shipment> again = api().assignShipment("1", 1002, "", "24.7", "46.7").blockingGet();
        assertFalse(again.getIsSuccessful());
        assertEquals(Integer.valueOf(2002), again.getErrorCode());
    }

    private static java.util.List<String> ids(ApiResponse<Shipment> pool) {
        java.util.List<String> ids = new ArrayList<>();
        for (Shipment s : pool.getResponse()) {
            ids.add(s.getShipmentId());
        }
        return ids;
    }
}
