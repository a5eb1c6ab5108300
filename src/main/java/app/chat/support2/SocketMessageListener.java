/*
 * Responds to STOMP connection lifecycle events. Each event type is translated through
 * SupportChatFragment.EventTypeMap.mapping; a mapped value of 1 subscribes to the support topic
 * for the fragment's current supportChatId, sending frames to MessageReceiveListener and errors to
 * SocketErrorListener. A mapped value of 2 calls connect on the shared manager again, and every
 * other value is ignored.
 */
package app.chat.support2;

import app.net.stomp.StompManager;

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

public final class SocketMessageListener implements Consumer {
    public final SupportChatFragment supportChatFragment;

    public SocketMessageListener(
            SupportChatFragment supportChatFragment
    ) {
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void accept(Object obj) {
        SupportChatFragment this$0 = supportChatFragment;
        LifecycleEvent lifecycleEvent = (LifecycleEvent) obj;
        int zeroValue = SupportChatFragment.zeroValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StompClient result;
        LifecycleEvent.Type eventType = lifecycleEvent.getType();
        // A missing event type maps to -1 and matches neither branch below; other types go through
        // EventTypeMap.mapping.
        int mappedType = eventType == null ? -1 : SupportChatFragment.EventTypeMap.mapping[eventType.ordinal()];
        if (mappedType == 1) {
            StompManager manager = StompManager.INSTANCE;
            StompManager clientManager = StompManager.getInstance();
            synchronized (clientManager) {
                // The client is read while holding the manager's lock, the same monitor
                // ChatMessageRunnable holds when disconnecting.
                result = clientManager.getStompClient();
            }
            // The topic is "/topic/support/" plus supportChatId, e.g. "/topic/support/42" for id
            // "42", so the id must already be set when this event arrives.
            result.topic(Intrinsics.stringPlus("/topic/support/", this$0.supportChatId))
                    .subscribe(new MessageReceiveListener(this$0), SocketErrorListener.INSTANCE);
            return;
        }
        if (mappedType != 2) {
            return;
        }
        StompManager manager = StompManager.INSTANCE;
        StompManager.getInstance().connect();
    }
}
