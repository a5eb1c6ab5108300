/*
 * Sends the content of the support chat's text box through the fragment's view model. onClick
 * reads et_message, passes it to send with no file and then clears the box. send either replies to
 * the open chat or starts a new one, and shows a toast instead of sending when the message is
 * empty.
 */
package app.chat.support2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import app.support.chat.models.AgentChatPost;
import app.support.chat.models.SupportChatPost;
import app.support.chat.models.MsgCaseViewModel;

public final class SendMessageClickListener implements View.OnClickListener {
    public final SupportChatFragment fragment;

    @Override
    public final void onClick(View view) {
        SupportChatFragment chatFragment = this.fragment;
        String message = ((EditText) chatFragment.findCachedView(R.id.et_message)).getText().toString();
        send(message, null);
        ((EditText) chatFragment.findCachedView(R.id.et_message)).setText("");
    }

    /**
     * Sends message; file is null for text, or the Base64 content of the file that message names
     * (SupportChatFragment sends picked files, photos and voice notes this way).
     */
    public final void send(String message, String file) {
        SupportChatFragment chatFragment = this.fragment;
        // An open chat gets the message directly; otherwise a new chat is started with the agent's details.
        if (chatFragment.isUserChat) {
            // Only zero length is rejected, so a message of spaces is still sent; a file is never
            // sent without a message.
            if (message.length() > 0) {
                SupportChatPost supportChatPost = new SupportChatPost();
                // User id and name go out as empty strings; the chat is identified by
                // supportChatId alone.
                supportChatPost.userId = "";
                supportChatPost.userName = "";
                supportChatPost.supportChatId = chatFragment.supportChatId;
                supportChatPost.message = message;
                supportChatPost.setFile(file);
                MsgCaseViewModel viewModel = chatFragment.getViewModel();
                viewModel.msgCase.replySupportChat(supportChatPost);
            } else {
                Toast.makeText(chatFragment.requireContext(), "Please enter the message", Toast.LENGTH_LONG).show();
            }
        } else if (message.length() > 0) {
            AgentChatPost agentChatPost = new AgentChatPost();
            // If these preferences return null, String.valueOf sends the text "null" rather than
            // null.
            agentChatPost.agentId = String.valueOf(chatFragment.getPrefs().getAgentId());
            agentChatPost.agentName = String.valueOf(chatFragment.getPrefs().getAgentName());
            // A missing country_code preference falls back to "sa".
            agentChatPost.countryCode = String.valueOf(chatFragment.getPrefs().preferences.getString("country_code", "sa"));
            agentChatPost.message = message;
            agentChatPost.setFile(file);
            MsgCaseViewModel viewModel = chatFragment.getViewModel();
            viewModel.msgCase.startSupportChat(agentChatPost);
        } else {
            Toast.makeText(chatFragment.requireContext(), "Please enter the message", Toast.LENGTH_LONG).show();
        }
    }

    public SendMessageClickListener(SupportChatFragment supportChatFragment) {
        this.fragment = supportChatFragment;
    }
}
