package app.whatsapp.chat;

import api.response.ChatAction;
import api.response.Result;
import app.settings.SingleLiveEvent;
import androidx.lifecycle.ViewModel;

public final class ChatViewModel extends ViewModel {

    public final SingleLiveEvent<Result<ChatAction>> state;
    public final ChatMessageCase messageCase;

    public ChatViewModel(ChatMessageCase msgCase) {
        super();
        messageCase = msgCase;
        // Keeps the object getState() returns at construction. The cast throws ClassCastException
        // unless that object is a SingleLiveEvent.
        state = (SingleLiveEvent<Result<ChatAction>>) (SingleLiveEvent) msgCase.getState();
    }

    public final void requestChat(String customerNumber, String shipmentID) {
        messageCase.loadActiveChat(customerNumber, shipmentID);
    }

    /** Loads the chats of the agent whose id (the user id the chats are started with) is given. */
    public final void loadAgentChats(String agentId) {
        messageCase.loadAgentChats(agentId);
    }
}
