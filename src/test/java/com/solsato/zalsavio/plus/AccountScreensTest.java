/*
 * Robolectric tests that drive the login, registration, profile, splash, onboarding and main
 * screens against a backend started once per class, starting each test signed out with location,
 * camera and notification permissions granted. Each test types into views and clicks, then polls
 * through awaitDialog and started until a dialog or an activity start turns up, because replies
 * come back later than the click. Assertions check the screens, the saved preferences and the
 * backend's store. Tests that change state other tests share (minimum app version, location
 * property, a password) put it back afterwards.
 */
package com.solsato.zalsavio.plus;

import static com.solsato.zalsavio.plus.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.shipment.model.UserProfile;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;
import stub.backend.Backend;

/** The account screens as a user runs them against the stand-in, with and without a session. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Set once for the whole class and shared by every test; its store() holds the codes and
     * tokens the app sends out.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = TestBackend.start();
    }

    @Before
    public void signedOut() {
        // commit() writes at once, so the activity built next reads empty preferences and no
        // session carries over from an earlier test.
        prefs().edit().clear().commit();
        // With these granted, the screens' permission checks pass without stopping at a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void logInWithTheTwoFactorCodeSavesTheSessionAndRoutesOn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "1000000001", "Passw0rd!");
        // The code layout only shows once the password step is accepted and a two-factor code has
        // been issued.
        waitFor(() -> login.findViewById(R.id.otpCL).getVisibility() == View.VISIBLE);
        assertTrue(text(login, R.id.enterOTPTV).endsWith("966500000001"));
        String code = backend.store().last2faCode("1000000001");
        // Six boxes take one character each, so the issued code must be at least six characters
        // long.
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        login.findViewById(R.id.verifieOTPBtn).performClick();
        // First run: basic info is complete, so onboarding; the support number then opens the main screen.
        assertEquals(Set.of(OnboardingActivity.class.getName(), MainActivity.class.getName()),
                Set.of(started(login).getComponent().getClassName(), started(login).getComponent().getClassName()));
        assertFalse(prefs().getString("user_token", "").isEmpty());
        assertEquals(1, prefs().getInt("user_id", 0));
        assertEquals("966920000000", prefs().getString("call_support_number", null));
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "1000000001", "wrong-password");
        Dialog dialog = awaitDialog();
        assertEquals("Wrong national ID or password", text(dialog, R.id.message_body));
        // The login layout stays shown, so the user can try again.
        assertTrue(login.findViewById(R.id.LoginCL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOutdatedAppIsSentToTheStore() throws Exception {
        // A minimum above the app's own version makes the backend refuse the login; the finally
        // block puts back "3.17" so later tests in this class can still sign in.
        backend.store().setMinAppVersion("99.0");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            signIn(login, "1000000001", "Passw0rd!");
            Dialog dialog = awaitDialog();
            assertTrue(text(dialog, R.id.message_body).contains("newer version"));
            dialog.findViewById(R.id.ok_button).performClick();
            Intent store = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().contains("com.solsato.zalsavio.plus"));
            // The refused login leaves no token saved.
            assertTrue(prefs().getString("user_token", "").isEmpty());
        } finally {
            backend.store().setMinAppVersion("3.17");
        }
    }

    @Test
    public void resetThePasswordWithTheMailedToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.resetPassword).performClick();
        // Reset mode hides the sign-in button while the reset fields are used.
        assertEquals(View.GONE, login.findViewById(R.id.sign_in_button).getVisibility());
        ((EditText) login.findViewById(R.id.username_sign_in_edittext)).setText("1000000002");
        login.findViewById(R.id.sendResetPasswordBtn).performClick();
        Dialog sent = awaitDialog();
        assertEquals(login.getString(R.string.password_Updated), text(sent, R.id.message_body));
        sent.findViewById(R.id.ok_button).performClick();
        // Read without waiting, so this form has to be shown within the OK click itself.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.optED)).setText(backend.store().lastResetToken("1000000002"));
        ((EditText) form.findViewById(R.id.newPasswordED)).setText("N3wPassw0rd");
        form.findViewById(R.id.ok_button).performClick();
        Dialog done = awaitDialog();
        assertEquals(login.getString(R.string.resetPassword_ok), text(done, R.id.message_body));
        // Confirms the new password works, then the next two calls request a fresh token and set
        // the password back to "Passw0rd!", leaving the account as other tests expect.
        assertTrue(api().appLogin("1000000002", "android", "1", "N3wPassw0rd", "", "").blockingGet().getIsSuccessful());
        api().sendResetPasswordUrl("1000000002", "android").blockingGet();
        api().submitResetPassword("1000000002", backend.store().lastResetToken("1000000002"), "Passw0rd!", "android").blockingGet();
    }

    @Test
    public void registerWithPhoneAndEmailCodesThenBackToLogin() throws Exception {
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Submitting needs the city spinner and the country names loaded from the backend first.
        waitFor(() -> ((Spinner) reg.findViewById(R.id.spinnerCity)).getCount() > 0 && !reg.countryNames.isEmpty());
        ((EditText) reg.findViewById(R.id.user_neme_en_edittext)).setText("Sami Agent");
        ((EditText) reg.findViewById(R.id.national_edittext)).setText("1000000077");
        ((EditText) reg.findViewById(R.id.user_mobile_edittext)).setText("0551234567");
        ((EditText) reg.findViewById(R.id.user_email_edittext)).setText("sami@example.com");
        reg.findViewById(R.id.register_btn).performClick();
        // The typed mobile number is 0551234567, but its code is looked up without the leading 0;
        // the email code comes in the next dialog.
        enterCode(awaitDialog(), backend.store().lastOtpSentTo("551234567"));
        enterCode(awaitDialog(), backend.store().lastOtpSentTo("sami@example.com"));
        Dialog terms = awaitDialog();
        tap(terms.findViewById(R.id.ok_button)); // before the tick: nothing happens
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.termsCheckBox).performClick();
        terms.findViewById(R.id.ok_button).performClick();
        Dialog created = awaitDialog();
        assertEquals(reg.getString(R.string.create_agent_successfully), text(created, R.id.message_body));
        created.findViewById(R.id.ok_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // The backend has issued a reset token for the newly created national ID.
        assertNotNull(backend.store().lastResetToken("1000000077"));
    }

    @Test
    public void anEmptyNameIsAskedFor() throws Exception {
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        reg.findViewById(R.id.register_btn).performClick();
        // Validation shows its dialog within the click, so the latest dialog is read directly,
        // without waiting.
        assertEquals(reg.getString(R.string.validation_Neme_en), text(ShadowDialog.getLatestDialog(), R.id.message_body));
    }

    @Test
    public void completeTheProfileThenBackToSplash() throws Exception {
        UserProfile agent = TestBackend.logIn("1000000002");
        // Before the form is sent, this account is marked as still needing its basic info.
        assertEquals(Integer.valueOf(1), agent.getRequireInsertBasicInfo());
        UserDataActivity form = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        Spinner banks = form.findViewById(R.id.spinnerUserBank);
        // More than one entry must load so that selecting index 1 below picks a real bank.
        waitFor(() -> banks.getCount() > 1);
        form.findViewById(R.id.female_radio).performClick();
        form.findViewById(R.id.user_dob_edittext).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (1990, 0, 15) is 15 January 1990, shown as
        // "1990-01-15".
        picker.updateDate(1990, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the UI work the positive button posted, so the field holds the date before it is
        // read.
        idle();
        assertEquals("1990-01-15", text(form, R.id.user_dob_edittext));
        banks.setSelection(1);
        ((EditText) form.findViewById(R.id.user_IBAN_edittext)).setText("SA0380000000608010167519");
        form.findViewById(R.id.update_btn).performClick();
        Dialog saved = awaitDialog();
        assertEquals(form.getString(R.string.create_agent_successfully), text(saved, R.id.message_body));
        saved.findViewById(R.id.ok_button).performClick();
        assertEquals(SplashActivity.class.getName(), started(form).getComponent().getClassName());
        // Reads the profile back from the backend: it now needs no basic info and holds the IBAN
        // sent, and the preference copy agrees.
        UserProfile agent2 = api().getUserInfo("2").blockingGet().getResponse().get(0);
        assertEquals(Integer.valueOf(0), agent2.getRequireInsertBasicInfo());
        assertEquals("SA0380000000608010167519", agent2.getIbanNum());
        assertEquals(0, prefs().getInt("is_require_insert_basic_info", 1));
    }

    @Test
    public void withASessionSplashOffersTheNearestShipmentThenOpensTheMainScreen() throws Exception {
        TestBackend.logIn("1000000001");
        // Onboarding is switched off so splash goes straight to the main flow; user_phone is
        // removed so the last check shows splash saved it again.
        prefs().edit().putInt("show_onboarding_screen", 0).remove("user_phone").commit();
        // The agent stands at the door of confirmed shipment 1021.
        Map<String, Object> near = backend.store().shipment(1021);
        // The "lat,lng" fix is set to shipment 1021's receiver position; the finally block clears
        // it so later tests start with no location.
        System.setProperty("zalsavio.location", near.get("receiver_lat") + "," + near.get("receiver_long"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog offer = awaitDialog();
            assertTrue(text(offer, R.id.message_body).startsWith(splash.getString(R.string.nearest_shipment_available)));
            offer.findViewById(R.id.ok_button).performClick();
            Intent main = started(splash);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The chosen offer reaches the main screen as its ORDER_ID extra.
            assertEquals("1021", String.valueOf(main.getExtras().get("ORDER_ID")));
            assertEquals("966500000001", prefs().getString("user_phone", null));
        } finally {
            System.clearProperty("zalsavio.location");
        }
    }

    @Test
    public void skippingOnboardingOpensTheMainScreenOnce() throws Exception {
        OnboardingActivity tour = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        tour.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        // Skipping saves 0, so the tour is not shown again.
        assertEquals(0, prefs().getInt("show_onboarding_screen", 1));
    }

    @Test
    public void logOutFromTheDrawerAfterConfirming() throws Exception {
        TestBackend.logIn("1000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.logout, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout_msg), text(confirm, R.id.message_body));
        confirm.findViewById(R.id.ok_button).performClick();
        Intent next = started(main);
        // Skips any other activity starts until LoginActivity is reached.
        while (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = started(main);
        }
        // The token is set to "" rather than removed, since a removed key would return the null
        // default here.
        assertEquals("", prefs().getString("user_token", null));
        // The backend session has ended too, so a request with the old session fails.
        assertFalse(api().getUserInfo("1").blockingGet().getIsSuccessful());
    }

    @Test
    public void anEndedSessionLogsTheAgentOut() throws Exception {
        TestBackend.logIn("1000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ends the session on the backend only; the app still holds its token, so the next request
        // is answered with the session-ended message.
        api().logout("1").blockingGet();
        main.findViewById(R.id.generalPoolBtn).performClick();
        Dialog ended = awaitDialog();
        assertEquals("Your session has ended. Please sign in again.", text(ended, R.id.message_body));
        ended.findViewById(R.id.ok_button).performClick();
        Intent next = started(main);
        while (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = started(main);
        }
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // Both helpers go through the ZalsavioApiClient singleton, so they share the preferences
        // and endpoints the screens use.
        return ZalsavioApiClient.getInstance().sharedPref.preferences;
    }

    private static ApiService api() {
        return ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
    }

    private static void signIn(LoginActivity login, String nationalId, String password) {
        ((EditText) login.findViewById(R.id.username_sign_in_edittext)).setText(nationalId);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
    }

    /**
     * Registration codes fill four boxes, so the code must be at least four characters long.
     */
    private static void enterCode(Dialog dialog, String code) {
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        dialog.findViewById(R.id.ok_button).performClick();
    }

    private static void tap(View view) throws InterruptedException {
        // Sends a raw down then up touch at (1,1), then idles so whatever the touch posted gets to
        // run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idle() throws InterruptedException {
        // The sleep gives background threads time to finish, then the main looper runs 100 ms
        // worth of posted tasks.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for a dialog newer than the one showing now. */
    private static Dialog awaitDialog() throws InterruptedException {
        // Waits for a dialog other than the one showing now, so it must be called before the
        // awaited dialog appears; a dialog shown within the click itself already counts as the one
        // before and is never returned.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent started(Activity activity) throws InterruptedException {
        // Peeking waits without consuming; getNextStartedActivity then takes that intent, so each
        // call returns the next start in turn.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
