package app.support.chat.models;

import api.response.Result;
import api.response.StateHolder;
import api.response.SupportChatAction;

/**
 * Sends support and agent messages and exposes their results through its state.
 */
public interface SupportChatView extends StateHolder<Result<? extends SupportChatAction>> {
    void sendAgentMessage(AgentChatPost agentChatPost);

    void sendSupportMessage(SupportChatPost supportChatPost);

    void getActiveChatByAgentId(String agentID);
}
