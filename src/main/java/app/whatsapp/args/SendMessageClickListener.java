/*
 * Send button handler for the message fragment. It reads the typed text and, if it is non-empty,
 * builds a ChatRequest from the agent details, the current chatID, the shipmentId and the text,
 * then passes it to the view model's sendMessage. Empty input only shows a toast. The input field
 * is then cleared in either case.
 */
package app.whatsapp.args;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.whatsapp.chat.ChatRequest;
import app.whatsapp.chat.ChatViewModel;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SendMessageClickListener implements View.OnClickListener {

    public final whatsAppMassageFragment fragment;

    public SendMessageClickListener(whatsAppMassageFragment whatsappmassagefragment) {
        this.fragment = whatsappmassagefragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        EditText editText = (EditText) whatsappmassagefragment.requireView().findViewById(R.id.et_message);
        String text = editText.getText().toString();
        // Only the empty string is rejected; whitespace such as "  " counts as text and is sent.
        boolean hasText = text.length() > 0;
        if (!hasText) {
            Toast.makeText(whatsappmassagefragment.requireContext(), "Please enter the message", Toast.LENGTH_LONG).show();
        } else {
            ChatRequest chatRequest = new ChatRequest();
            // String.valueOf turns a null agent value into the text "null" rather than failing, so
            // the request can carry that text.
            String agentId = String.valueOf(whatsappmassagefragment.getInstance().getAgentId());
            Intrinsics.checkNotNullParameter(agentId, "<set-?>");
            chatRequest.agentId = agentId;
            String agentMobile = String.valueOf(whatsappmassagefragment.getInstance().getAgentMobile());
            Intrinsics.checkNotNullParameter(agentMobile, "<set-?>");
            chatRequest.agentMobile = agentMobile;
            String agentName = String.valueOf(whatsappmassagefragment.getInstance().getAgentName());
            Intrinsics.checkNotNullParameter(agentName, "<set-?>");
            chatRequest.agentName = agentName;
            // chatID is read as currently stored on the fragment; a null value fails the check on
            // the next line.
            String chatId = whatsappmassagefragment.chatID;
            Intrinsics.checkNotNullParameter(chatId, "<set-?>");
            chatRequest.chatId = chatId;
            String shipmentId = whatsappmassagefragment.shipmentId;
            // shipmentId must be initialized before a send; if it is null an
            // uninitialized-property error is thrown and the field is not cleared.
            if (shipmentId != null) {
                Intrinsics.checkNotNullParameter(shipmentId, "<set-?>");
                chatRequest.shipmentId = shipmentId;
                Intrinsics.checkNotNullParameter(text, "<set-?>");
                chatRequest.message = text;
                ChatViewModel whatsappVM = whatsappmassagefragment.getWhatsAppVM();
                Intrinsics.checkNotNullParameter(chatRequest, "sendMessagePost");
                whatsappVM.messageCase.sendMessage(chatRequest);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shipmentId");
                throw null;
            }
        }
        ((EditText) whatsappmassagefragment.requireView().findViewById(R.id.et_message)).setText("");
    }
}
