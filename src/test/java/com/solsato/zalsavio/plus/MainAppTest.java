/*
 * Checks that the application's single ZalsavioApiClient comes up with shared preferences and
 * three endpoint sets all reaching the backend. It logs in, reads active challenges and lists
 * agent chats, one call per set.
 */
package com.solsato.zalsavio.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.ZalsavioApiClient;
import app.shipment.model.ApiResponse;
import app.shipment.model.UserProfile;

/** MainApp builds the three services on the hosts of the setting. */
@RunWith(RobolectricTestRunner.class)
public class MainAppTest {
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void applicationWiresTheThreeServicesToTheHostSetting() {
        ZalsavioApiClient client = ZalsavioApiClient.getInstance();
        assertNotNull(client.sharedPref);

        // The login must succeed before the other two sets are tried.
        ApiResponse<UserProfile> login = client.zalsavioPlusEndPoints
                .appLogin("1000000001", "app", "1", "Passw0rd!", "1", "1").blockingGet();
        assertTrue(login.getIsSuccessful());

        // Passes only if the backend has at least one active challenge.
        assertFalse(client.zalsavioPlusEndPointsGamification.getActiveChallenges().blockingGet().isEmpty());
        assertNotNull(client.zalsavioPlusEndPointsChat.getAgentChats("1").blockingGet());
    }
}
