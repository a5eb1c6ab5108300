package app.whatsapp.chat;

import api.response.ChatAction;
import api.response.Result;
import api.response.StateHolder;

/**
 * Every method returns void; outcomes arrive as Result values through the inherited state.
 */
public interface ChatMessageCase extends StateHolder<Result<? extends ChatAction>> {

    void cancelChat(String agentMobile);

    void closeChat(String customerMobile);

    /**
     * organizationEn precedes organizationAr here, the opposite of WhatsAppMessageFragmentArgs.
     */
    void createMessage(String shipmentId, String customerName, String customerMobile, String agentName, String agentMobile, String organizationEn, String organizationAr, String agentId);

    void startChat(String customerMobile, String shipmentId);


    void submitMessage(ChatRequest messageRequest);

}
