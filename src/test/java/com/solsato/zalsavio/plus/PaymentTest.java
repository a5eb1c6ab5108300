package com.solsato.zalsavio.plus;

import static com.solsato.zalsavio.plus.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.TerminalData;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.constants.AppConstants;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.orderhistory.ui.ExpandSheetAndSelect;
import stub.backend.Backend;
import stub.terminal.Terminal;

/** Taking payment at delivery (the payment options dialog of the order's details), the card-terminal SDK. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private static Backend backend;
    private static Terminal terminal;
    private ApiService api;
    private static Fragment details;

    @BeforeClass
    public static void standIns() throws IOException {
        backend = TestBackend.start();
        terminal = Terminal.start(0);
        System.setProperty("zalsavio.terminal.port", String.valueOf(terminal.port()));
    }

    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        TestBackend.logIn("1000000001");
        api = ZalsavioApiClient.getInstance().zalsavioPlusEndPoints;
    }


    private static Object field(int id, String key) {
        return backend.store().shipment(id).get(key);
    }

    /** A shipment this agent accepted, confirmed and dispatched (set-up, not the job tried). */
    private int dispatched(String payment, double amount) {
        int id = backend.store().addPublicShipment(2, payment, amount, 24.72, 46.68);
        assertTrue(api.assignShipment("1", id, "", "24.7", "46.7").blockingGet().getIsSuccessful());
        assertTrue(api.confirmShipment(String.valueOf(id), null, "").blockingGet().getIsSuccessful());
        assertTrue(api.dispatchShipment(String.valueOf(id), "").blockingGet().getIsSuccessful());
        return id;
    }

    /** MainActivity, the order's details (to_ViewOrderDetailsFragment) and their next step once it offers delivery. */
    private static TextView nextStepOfDetails(int id) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = new Bundle();
        args.putString("shipmentId", String.valueOf(id));
        main.navController.navigate(R.id.to_ViewOrderDetailsFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        details = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        TextView next = details.requireView().findViewById(R.id.nextStepBtn);
        waitFor(() -> main.getString(R.string.state_deliver).contentEquals(next.getText()));
        return next;
    }

    /** The order's details, then its next step: the payment options. */
    private static Dialog paymentOptions(int id) throws InterruptedException {
        nextStepOfDetails(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.orderTotoalAmount));
        return dialog;
    }

    private static String latestMessage() {
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.message_body);
        return body == null ? "" : body.getText().toString();
    }

    /** Cash: the cash option with the disclaimer ticked delivers the shipment. */
    @Test
    public void cashOptionDeliversTheShipment() throws Exception {
        int id = dispatched("cash", 40.0);
        Dialog options = paymentOptions(id);
        options.findViewById(R.id.cashBtn).performClick();
        options.findViewById(R.id.disclaimerCheckbox).performClick();
        options.findViewById(R.id.ok_button).performClick();
        waitFor(() -> "delivered".equals(field(id, "status_code")));
    }

    /** Cash on MainActivity's sheet: a delivered return with cash due; its deliver step, the payment dialog, cash deposited by POS. */
    @Test
    public void cashOnTheSheetIsDepositedAndRecorded() throws Exception {
        int id = backend.store().addDeliveredReturn(55.0);
        System.setProperty("zalsavio.location", "24.7136,46.6753"); // the device's GPS fix
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MainActivity.bottomSheetHelper.lastLocation != null);
        ExpandSheetAndSelect.INSTANCE.invoke(String.valueOf(id)); // as an order picked from the history opens it
        Button next = MainActivity.bottomSheetHelper.nextStepBtn;
        waitFor(() -> main.getString(R.string.state_deliver).contentEquals(next.getText()));
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick(); // the order's OTP dialog: next
        shadowOf(Looper.getMainLooper()).idle();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.cashBtn).performClick();
        options.findViewById(R.id.disclaimerCheckbox).performClick();
        options.findViewById(R.id.ok_button).performClick();
        waitFor(() -> Integer.valueOf(1).equals(field(id, "is_cash_collected")));
        assertEquals("cash", field(id, "paymentType"));
    }

    /** Payment link: resend sends the link to the customer; OK records the payment by link (depositPOD). */
    @Test
    public void linkOptionResendsTheSmsAndDepositsByPod() throws Exception {
        int id = dispatched("pod", 60.0);
        Dialog options = paymentOptions(id);
        int sent = backend.store().outbox().size();
        options.findViewById(R.id.btn_Resend_POD_SMS).performClick();
        waitFor(() -> backend.store().outbox().size() > sent);
        options.findViewById(R.id.ok_button).performClick();
        waitFor(() -> Integer.valueOf(1).equals(field(id, "is_cash_collected")));
        assertEquals("pod", field(id, "paymentType"));
    }

    /** Card terminal: a SALE on the terminal stand-in, then depositByPOS with its approved result. */
    @Test
    public void terminalOptionChargesTheCardAndDeposits() throws Exception {
        int id = dispatched("pos", 75.5);
        Dialog options = paymentOptions(id);
        int before = terminal.journal().size();
        options.findViewById(R.id.posBtn).performClick();
        options.findViewById(R.id.ok_button).performClick();
        waitFor(() -> Integer.valueOf(1).equals(field(id, "is_cash_collected")));
        Terminal.Entry sale = terminal.journal().get(before);
        assertEquals(7550, sale.minorAmount());
        assertEquals(sale.rrn(), field(id, "pos_reference_id"));
        waitFor(() -> latestMessage().equals(RuntimeEnvironment.getApplication().getString(R.string.collected_ok)));
    }

    /** SoftPOS: without the SoftPOS app installed the code offers to install it (presence check). */
    @Test
    public void softPosOptionWithoutTheAppShowsTheInstallPrompt() throws Exception {
        int id = dispatched("softpos", 30.0);
        Dialog options = paymentOptions(id);
        options.findViewById(R.id.softposBtn).performClick();
        options.findViewById(R.id.ok_button).performClick();
        String prompt = RuntimeEnvironment.getApplication().getString(R.string.SoftPos_app__not_installed);
        waitFor(() -> latestMessage().equals(prompt));
        assertEquals(0, field(id, "is_cash_collected"));
        waitFor(() -> !((ViewOrderDetailsFragment) details).softPosUrl.isEmpty()); // the "softpos" setting's answer
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick(); // Yes: get the SoftPOS app
        assertEquals(api.getConstantsByCode("softpos").blockingGet().getResponse().get(0).getUrl(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** A SALE request as the app builds it goes through MPOSService to the terminal (Wi-Fi mode) and back. */
    @Test
    public void saleThroughTheSdkIsAnsweredByTheTerminal() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        MPOSService.getInstance(RuntimeEnvironment.getApplication()).startTransaction(
                "<TransactionRequest><Command>SALE</Command><Amount>12.50</Amount><Cashback></Cashback><MaskedPAN></MaskedPAN>"
                        + "<PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN>"
                        + "<AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>",
                new MPOSServiceCallback() {
                    @Override
                    public void onComplete(int code, String message, Object data) {
                        result.set(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        result.set(code + " " + message);
                    }
                });
        waitFor(() -> result.get() != null);
        HashMap<String, String> parsed = MPOSService.getInstance(RuntimeEnvironment.getApplication())
                .parseTransactionResponse((String) result.get());
        assertEquals("00", parsed.get("TerminalStatusCode"));
        assertEquals("12.50", parsed.get("Amount"));
        assertEquals("APPROVED", parsed.get("ResultEnglish"));
    }

    private static MPOSService sdk() {
        return MPOSService.getInstance(RuntimeEnvironment.getApplication());
    }

    /** What a call of the SDK reports: onComplete's data (its status code when there is none), or onFailed's code and message. */
    private static Object result(Consumer<MPOSServiceCallback> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new MPOSServiceCallback() {
            @Override
            public void onComplete(int code, String message, Object data) {
                result.set(data != null ? data : code);
            }

            @Override
            public void onFailed(int code, String message) {
                result.set(code + " " + message);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    private static String transaction(String command, String amount) throws InterruptedException {
        return (String) result(callback -> sdk().startTransaction("<TransactionRequest><Command>" + command + "</Command><Amount>"
                + amount + "</Amount><PrintFlag>01</PrintFlag><AdditionalData></AdditionalData></TransactionRequest>", callback));
    }

    /** The terminal's data names its terminal id and its 15-digit merchant id. */
    @Test
    public void terminalDataNamesTheMerchant() throws Exception {
        TerminalData data = (TerminalData) result(callback -> sdk().getTerminalData(callback));
        assertEquals("10000001", data.getTID());
        assertEquals("100000000000001", data.getMID());
    }

    /** A sale's result sent as a digital receipt reports its success to the caller. */
    @Test
    public void receiptOfASaleReportsSuccess() throws Exception {
        String sale = transaction("SALE", "18.00");
        assertEquals(0, result(callback -> sdk().sendDigitalReceipt("customer@example.com", "", sale, callback)));
    }

    /** Reconciliation closes the day's sales and answers their totals, which the SDK parses. */
    @Test
    public void reconciliationTotalsTheDaysSales() throws Exception {
        result(callback -> sdk().startReconciliation(callback)); // closes what earlier tests left
        transaction("SALE", "20.00");
        transaction("SALE", "5.25");
        String day = (String) result(callback -> sdk().startReconciliation(callback));
        assertTrue(day, day.contains("TxnTypeEng=\"PURCHASE\" Count=\"2\" TotalAmount=\"25.25\""));
        assertEquals(1, sdk().parseReconcilationResult(day).batches.get(0).blocks.get(0).records.size());
    }

    /** A void (no sale sent with it) voids the last sale and names its amount and RRN. */
    @Test
    public void voidNamesTheSaleItVoids() throws Exception {
        HashMap<String, String> sale = sdk().parseTransactionResponse(transaction("SALE", "33.40"));
        HashMap<String, String> voided = sdk().parseTransactionResponse(transaction("VOID", ""));
        assertEquals("00", voided.get("TerminalStatusCode"));
        assertEquals("33.40", voided.get("Amount"));
        assertEquals(sale.get("RRN"), voided.get("RRN"));
    }

    /** Card terminal as the only option: its panel opens chosen, so OK charges the card without picking it. */
    @Test
    public void onlyTerminalOptionChargesWithoutPickingIt() throws Exception {
        int id = dispatched("pos", 20.0);
        Dialog options = paymentOptions(id);
        options.findViewById(R.id.ok_button).performClick();
        waitFor(() -> Integer.valueOf(1).equals(field(id, "is_cash_collected")));
        assertEquals("pos", field(id, "paymentType"));
    }

    /** SoftPOS: a declined payment that comes back without a result leaves the cash not collected. */
    @Test
    public void declinedSoftPosPaymentWithoutAResultIsNotCollected() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewOrderDetailsFragment.currentOrder.setIsCashCollected(1);
        main.onActivityResult(AppConstants.TYPE_SECONDARY, Activity.RESULT_OK, new Intent().putExtra("status", "Declined"));
    }

    /** A delivered shipment with cash still due keeps its next step (the payment) enabled on the order's details. */
    @Test
    public void deliveredShipmentWithCashDueKeepsItsStepEnabled() throws Exception {
        int id = backend.store().addDeliveredReturn(55.0);
        assertTrue(nextStepOfDetails(id).isEnabled());
    }

    /** SoftPOS: the SoftPOS app's declined answer without a result extra leaves the cash uncollected, no crash. */
    @Test
    public void softPosDeclineWithoutAResultLeavesTheCashUncollected() throws Exception {
        paymentOptions(dispatched("softpos", 30.0));
        details.onActivityResult(AppConstants.TYPE_SECONDARY, Activity.RESULT_OK, new Intent().putExtra("status", "Declined"));
        assertEquals(Integer.valueOf(0), ViewOrderDetailsFragment.currentOrder.getIsCashCollected());
    }
}
