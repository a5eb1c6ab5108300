/*
 * Drives a logged-in agent's MainActivity under Robolectric against the test backend to check
 * order chats, the drawer's chat list and the customer-support call, chat and file upload. Before
 * each test, loggedInAgent starts the backend, logs in, writes preferences, grants permissions and
 * builds a fresh MainActivity. Tests then navigate or click and poll with idle until the screen or
 * the backend reaches the expected state. Assertions check both sides: shows searches the view
 * tree for text, and messages or the chat endpoints read back what the backend stored.
 */
package com.solsato.zalsavio.plus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.core.ZalsavioApiClient;
import app.chat.limit.ShipmentDetailsDirections;
import app.whatsapp.chat.ChatUpdate;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.Backend;

/** Customer chat, chat list, customer support: an agent logged in, in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTest {
    /**
     * Set per test from TestBackend.start; tests use its store to inject customer or support
     * replies and end chats, and its url to build download links.
     */
    private Backend backend;
    private MainActivity main;

    /**
     * Runs once before any test, so the location property is set before the first activity exists;
     * loggedInAgent calls TestBackend.start again and keeps that returned Backend.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
        System.setProperty("zalsavio.location", "24.7136,46.6753"); // the device's GPS fix
    }

    @Before
    public void loggedInAgent() throws Exception {
        backend = TestBackend.start();
        TestBackend.logIn("1000000001");
        // Onboarding is switched off and the language set to English, so text checks like "This
        // chat has ended." match; the support number is fetched from the backend's first
        // dalSupportNumber entry and commit writes it synchronously before the activity is built.
        ZalsavioApiClient.getInstance().sharedPref.preferences.edit().putInt("show_onboarding_screen", 0).putString("app_lang", "en")
                // LoginStateObserver2 saves the answer of getConstantsByCode("dalSupportNumber").
                .putString("call_support_number", ZalsavioApiClient.getInstance().zalsavioPlusEndPoints
                        .getConstantsByCode("dalSupportNumber").blockingGet().getResponse().get(0).getUrl())
                .commit();
        // Granted up front so code that checks these permissions finds them held and shows no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is never true, so all 5 rounds run: about 250 ms of real sleep and 500 ms
        // of main-looper time for startup work to settle.
        idle(() -> false, 5);
    }

    @Test
    public void chatWithTheCustomerOfAnOrder() throws Exception {
        // The order (no chat yet) opens as a wallet row opens it; its chat button starts the chat.
        main.navController.navigate(new ShipmentDetailsDirections("1022"));
        ViewOrderDetailsFragment order = (ViewOrderDetailsFragment) waitForFragment("ViewOrderDetailsFragment");
        // Thirty fixed rounds give the order details 3 s of looper time to load before the chat
        // button's enabled state is checked.
        idle(() -> false, 30);
        assertTrue("chat button disabled", order.getWhatsAppTextView().isEnabled());
        order.getWhatsAppTextView().performClick();
        Fragment chat = waitForFragment("whatsAppMassageFragment");
        // Blocks until the chat fragment's public chatID field is non-empty, i.e. the chat was
        // created for order 1022.
        String chatId = waitForChatId(chat);
        EditText input = chat.getView().findViewById(R.id.et_message);
        input.setText("I will arrive in ten minutes");
        chat.getView().findViewById(R.id.btn_send).performClick();
        // Waits until the backend holds the sent text, up to 400 rounds (20 s real sleep, 40 s
        // looper time), before any reply is injected.
        idle(() -> messages(chatId).stream().anyMatch(m -> "I will arrive in ten minutes".equals(m.getMessage())), 400);
        // The reply is written only on the backend, so the next wait passes only if the open chat
        // picks up new messages by itself.
        backend.store().addCustomerChatReply(chatId, "Great, see you soon");
        idle(() -> shows(chat.getView(), "Great, see you soon"), 400);
        assertTrue(shows(chat.getView(), "I will arrive in ten minutes"));
        assertTrue(shows(chat.getView(), "Great, see you soon"));
    }

    @Test
    public void aChatEndedByTheCustomerSideSaysSoAndLeavesTheChat() throws Exception {
        main.navController.navigate(new ShipmentDetailsDirections("1023"));
        ViewOrderDetailsFragment order = (ViewOrderDetailsFragment) waitForFragment("ViewOrderDetailsFragment");
        // The order fragment's getLastReason is polled until non-empty; the test then uses that
        // value as the chat id for order 1023.
        idle(() -> !order.getLastReason().isEmpty(), 400);
        String chatId = order.getLastReason();
        order.getWhatsAppTextView().performClick();
        Fragment chat = waitForFragment("whatsAppMassageFragment");
        // Waits for the seeded customer message so the chat is fully loaded before it is ended.
        idle(() -> shows(chat.getView(), "Thanks, I am at home."), 400);
        // Ending the chat on the backend before sending makes the send meet an already-ended chat.
        backend.store().endChat(chatId);
        ((EditText) chat.getView().findViewById(R.id.et_message)).setText("Are you there?");
        chat.getView().findViewById(R.id.btn_send).performClick();
        // Waits for a dialog that is both showing and containing the ended-chat text, since the
        // latest dialog may be an older one.
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This chat has ended."), 400);
        android.app.Dialog ended = ShadowDialog.getLatestDialog();
        assertTrue(shows(ended.getWindow().getDecorView(), "This chat has ended."));
        ended.findViewById(R.id.ok_button).performClick();
        idle(() -> false, 10);
        // After OK the chat is closed and navigation is back on the order details screen.
        assertEquals(R.id.viewOrderDetailsFragment, main.navController.getCurrentDestination().getId());
        // Nothing sent after the end may be stored for that chat.
        assertTrue(messages(chatId).stream().noneMatch(m -> "Are you there?".equals(m.getMessage())));
    }

    @Test
    public void theDrawerListsTheAgentsChats() throws Exception {
        drawer(R.id.whatsapp_userList);
        Fragment list = waitForFragment("WhatsppUserListFragment");
        RecyclerView rows = list.getView().findViewById(R.id.recyclerview_chat_list);
        // Polls until the adapter has rows; the list loads asynchronously after the fragment
        // appears.
        idle(() -> rows.getAdapter().getItemCount() > 0, 100);
        // The stand-in's seed: agent 1 chats with the customer of shipment 1023.
        assertTrue(shows(rows, "1023"));
        // The row's picture opens the chat's shipment in MainActivity's order sheet.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view_profile).performClick();
        idle(() -> false, 10);
        // bottomSheetBehavior and bottomSheetHelper are static on MainActivity, so they are read
        // from the class rather than from main.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, MainActivity.bottomSheetBehavior.getState());
        assertEquals("1023", MainActivity.bottomSheetHelper.shipmentId_);
    }

    @Test
    public void supportCallDialsTheSavedNumberAndTheChatGetsLiveReplies() throws Exception {
        drawer(R.id.customer_support);
        supportOption(0);
        // Option 0 of the support dialog is expected to start a dial intent rather than navigate.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Passes only if the number dialled equals this literal, which must match the value saved
        // into call_support_number in loggedInAgent.
        assertEquals("tel:966920000000", dial.getDataString());

        // The options dialog is opened again for the second choice.
        drawer(R.id.customer_support);
        supportOption(1);
        Fragment support = waitForFragment("SupportChatFragment");
        idle(() -> false, 5);
        ((EditText) support.getView().findViewById(R.id.et_message)).setText("My scanner does not work");
        support.getView().findViewById(R.id.btn_send).performClick();
        idle(() -> shows(support.getView(), "My scanner does not work"), 400);
        // The sent text must also be stored under agent "1" on the backend, not only echoed on
        // screen.
        assertTrue(ZalsavioApiClient.getInstance().zalsavioPlusEndPointsChat.getSupportChatsByAgent("1").blockingGet()
                .stream().anyMatch(m -> "My scanner does not work".equals(m.getMessage())));
        // supportChatId is read by reflection once the first message has created the support chat,
        // so the reply below goes to the right chat.
        idle(() -> !String.valueOf(getField(support, "supportChatId")).isEmpty(), 400);
        backend.store().addSupportReply(String.valueOf(getField(support, "supportChatId")), "Please restart it");
        idle(() -> shows(support.getView(), "Please restart it"), 400);
        assertTrue(shows(support.getView(), "Please restart it"));
    }

    @Test
    public void aPickedFileGoesToTheSupportChatAsADocument() throws Exception {
        File pdf = File.createTempFile("delivery-note", ".pdf");
        byte[] content = "%PDF-1.4 delivery note".getBytes(StandardCharsets.US_ASCII);
        Files.write(pdf.toPath(), content);
        drawer(R.id.customer_support);
        supportOption(1);
        Fragment support = waitForFragment("SupportChatFragment");
        // The attachment button is clicked only after the progress bar is gone, i.e. the support
        // chat has finished loading.
        idle(() -> support.getView().findViewById(R.id.progress_bar).getVisibility() == View.GONE, 400);
        support.getView().findViewById(R.id.btn_attachment).performClick();
        // The click must start an ACTION_OPEN_DOCUMENT picker for a result; receiveResult then
        // feeds the temp file's URI back as if the user picked it.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The agent's document row links the file under its name on the files host, which serves its bytes.
        String url = backend.url() + "/" + pdf.getName();
        idle(() -> shows(support.getView(), "Click here to download: " + url), 400);
        assertTrue(shows(support.getView(), "Click here to download: " + url));
        // Downloads the linked URL and requires the exact bytes written at the start, proving the
        // upload carried the file's content.
        assertArrayEquals(content, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }

    // ---- helpers ----

    private void drawer(int itemId) {
        // Calls onNavigationItemSelected directly instead of clicking the drawer, then lets 3
        // rounds of looper time handle the navigation.
        NavigationView nav = main.mNavView;
        main.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        idle(() -> false, 3);
    }

    private void supportOption(int position) {
        // Customer support shows a dialog fragment under this tag rather than a nav destination;
        // it must be present or the test fails here.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SupportOptionListDialogFragment");
        assertNotNull(dialog);
        RecyclerView options = (RecyclerView) dialog.getView();
        // A RecyclerView binds view holders only during layout, so it is measured and laid out at
        // 1080x1920 before a holder is looked up by position.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(() -> false, 10);
    }

    /**
     * Polls up to 100 rounds through the children of the primary navigation fragment, accepting a
     * match only once its view exists; if several match, the last one in the list wins.
     */
    private Fragment waitForFragment(String simpleName) {
        Fragment[] found = new Fragment[1];
        idle(() -> {
            Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
            if (host == null) return false;
            for (Fragment f : host.getChildFragmentManager().getFragments())
                if (f.getClass().getSimpleName().equals(simpleName) && f.getView() != null) found[0] = f;
            return found[0] != null;
        }, 100);
        assertNotNull(simpleName + " not shown", found[0]);
        return found[0];
    }

    /**
     * Polls up to 400 rounds for a non-empty chatID, then asserts so a chat that never started
     * fails with a clear message.
     */
    private String waitForChatId(Fragment chat) {
        idle(() -> !String.valueOf(getField(chat, "chatID")).isEmpty(), 400);
        String id = String.valueOf(getField(chat, "chatID"));
        assertTrue("no chat started", !id.isEmpty());
        return id;
    }

    /**
     * Class.getField finds only public fields, so chatID and supportChatId must be public on the
     * fragments; reflective failures are rethrown unchecked so lambdas can call this.
     */
    private static Object getField(Object o, String name) {
        try {
            return o.getClass().getField(name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the chat from the backend with a blocking call, independent of what the screen shows.
     */
    private static List<ChatUpdate> messages(String chatId) {
        return ZalsavioApiClient.getInstance().zalsavioPlusEndPointsChat.getChatMessages(chatId).blockingGet();
    }

    /**
     * Depth-first search for a TextView whose text contains the given string, so "Great" would
     * match "Great, see you soon".
     */
    private static boolean shows(View view, String text) {
        // Each RecyclerView met is laid out 1080 px wide and up to 4000 px tall first, so its rows
        // exist as children; rows beyond that height are not searched.
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, 4000);
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Each round checks done first, sleeps 50 ms of real time so network threads can progress,
     * then advances the main looper 100 ms; 400 rounds is at most 20 s real and 40 s looper time.
     */
    private static void idle(BooleanSupplier done, int rounds) {
        // Running out of rounds returns silently; the callers' assertions afterwards report the
        // failure.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
