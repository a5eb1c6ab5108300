/*
 * Chat operations called by the send listener, plus a StateHolder state carrying results of
 * SupportChatAction that MsgCaseViewModel exposes.
 */
package app.support.chat.models;

import api.response.Result;
import api.response.StateHolder;
import api.response.SupportChatAction;

public interface SupportChatView extends StateHolder<Result<? extends SupportChatAction>> {
    void startSupportChat(AgentChatPost agentChatPost);

    void replySupportChat(SupportChatPost supportChatPost);

    void getSupportChatsByAgent(String agentID);
}
