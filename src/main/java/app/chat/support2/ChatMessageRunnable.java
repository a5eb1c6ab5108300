/*
 * Applies one incoming chat message on the UI thread. It copies userName, chatId, status, message,
 * file and createdAt from the JSON into a new SupportChatMessage, appends it to the fragment's
 * adapter and refreshes the list. When the status is "ended", it also disconnects the shared STOMP
 * client and returns the screen to its start state: startMessage visible, isUserChat false and all
 * input controls hidden. These are the reverse of the changes StartChatClickListener makes.
 */
package app.chat.support2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.click.MessageAdapter;
import app.net.stomp.StompManager;
import app.support.chat.models.SupportChatMessage;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ChatMessageRunnable implements Runnable {
    public final JSONObject json;
    public final SupportChatFragment supportChatFragment;

    public ChatMessageRunnable(JSONObject json, SupportChatFragment supportChatFragment) {
        this.json = json;
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void run() {
        try {
            JSONObject $json = json;
            SupportChatFragment this$0 = supportChatFragment;
            int zeroValue = SupportChatFragment.zeroValue;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            SupportChatMessage userMessage = new SupportChatMessage();
            // A null json leaves userName null here, but the check on the next step then throws a
            // NullPointerException before any other field is read.
            userMessage.setUserName($json == null ? null : $json.getString("userName"));

            Intrinsics.checkNotNull($json);
            // getString throws JSONException when a key is missing, so each of these keys must be
            // present in every payload.
            userMessage.setSupportChatId($json.getString("chatId"));
            userMessage.setStatus($json.getString("status"));
            userMessage.setMessage($json.getString("message"));
            userMessage.setFile($json.getString("file"));
            userMessage.setCreatedAt($json.getString("createdAt"));
            MessageAdapter messageAdapter = this$0.adapter;
            // adapter is set up later than the fragment itself; reading it before that fails with
            // UninitializedPropertyAccessException naming "adapter".
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.checkNotNullParameter(userMessage, "message");
            messageAdapter.messages.add(userMessage);
            // notifyDataSetChanged redraws the whole list, not just the appended row.
            messageAdapter.notifyDataSetChanged();
            // The comparison is case-sensitive, so "Ended" does not end the chat, and a null
            // status never matches.
            if (StringsKt.equals(userMessage.getStatus(), "ended", false)) {
                TextView textView = this$0.startMessage;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startMessage");
                    throw null;
                }
                textView.setVisibility(View.VISIBLE);
                StompManager manager = StompManager.INSTANCE;
                StompManager clientManager = StompManager.getInstance();
                // Locks the manager instance, the same monitor SocketMessageListener holds while
                // reading the client.
                synchronized (clientManager) {
                    clientManager.getStompClient().disconnect();
                }

                // false records that no chat is active; ChatStateObserver sets it true when active
                // chats are found.
                this$0.isUserChat = false;
                this$0.getBtnSend().setVisibility(View.GONE);
                ((EditText) this$0.findCachedView(R.id.et_message)).setVisibility(View.GONE);
                ((Button) this$0.findCachedView(R.id.btn_media)).setVisibility(View.GONE);

                this$0.getBtnAudio().setVisibility(View.GONE);
                this$0.getBtnAttachment().setVisibility(View.GONE);
                return;
            }
        } catch (Throwable thrown) {
            // Any failure, including a JSONException from a missing key, is rethrown unchanged on
            // the UI thread.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
