/*
 * Declares chat operations whose methods all return void, so callers learn outcomes only through
 * the inherited StateHolder state, which ChatViewModel takes via getState.
 */
package app.whatsapp.chat;

import api.response.ChatAction;
import api.response.Result;
import api.response.StateHolder;

public interface ChatMessageCase extends StateHolder<Result<? extends ChatAction>> {

    void loadAgentChats(String agentID);

    void loadChatMessages(String chatID);

    /**
     * organizationAr precedes organizationEn here, as in WhatsAppMessageFragmentArgs.
     */
    void createChat(String agentName, String agentMobile, String customerName, String customerMobile, String shipmentId, String agentId, String organizationAr, String organizationEn);

    void loadActiveChat(String customerNumber, String shipmentId);


    /**
     * Takes the whole outgoing request as one ChatRequest object.
     */
    void sendMessage(ChatRequest sendMessagePost);

}
