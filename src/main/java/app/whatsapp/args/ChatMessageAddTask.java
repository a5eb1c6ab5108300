/*
 * Turns one incoming chat payload into a ChatUpdate, appends it to the message fragment's adapter
 * and redraws the list. It touches the adapter, and ChatTopicMessageConsumer posts it through
 * runOnUiThread.
 */
package app.whatsapp.args;

import app.whatsapp.chat.ChatUpdate;
import app.chat.message.ChatMessageAdapter;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ChatMessageAddTask implements Runnable {

    public final JSONObject json;
    public final whatsAppMassageFragment fragment;

    public ChatMessageAddTask(JSONObject jSONObject, whatsAppMassageFragment whatsappmassagefragment) {
        this.json = jSONObject;
        this.fragment = whatsappmassagefragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            JSONObject jSONObject = this.json;
            whatsAppMassageFragment whatsappmassagefragment = this.fragment;
            int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
            ChatUpdate message = new ChatUpdate();
            // Each of the eight keys read below must exist with a usable type, or the JSONObject
            // getter throws JSONException and the message is not added.
            Intrinsics.checkNotNull(jSONObject);
            message.setChatId(jSONObject.getString("chatId"));
            message.setAgentName(jSONObject.getString("agentName"));
            message.setAgentMobile(jSONObject.getString("agentMobile"));
            message.setCustomerMobile(jSONObject.getString("customerMobile"));
            message.setCustomerName(jSONObject.getString("customerName"));
            message.setMessage(jSONObject.getString("message"));
            // sender is read as an int and stored as a double, so 2 becomes 2.0.
            message.setSender((double) jSONObject.getInt("sender"));
            message.setCreatedAt(jSONObject.getString("timestamp"));
            ChatMessageAdapter chatMessageAdapter = whatsappmassagefragment.adapter;
            if (chatMessageAdapter != null) {
                Intrinsics.checkNotNullParameter(message, "message");
                // Appended at the end with no duplicate check here; ChatTopicMessageConsumer skips
                // frames with a repeated timestamp before posting.
                chatMessageAdapter.messages.add(message);
                chatMessageAdapter.notifyDataSetChanged();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets this line end the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any failure unchanged, checked ones included, from run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at run time and the
        // original throwable propagates as is.
        throw (T) thrown;
    }
}
