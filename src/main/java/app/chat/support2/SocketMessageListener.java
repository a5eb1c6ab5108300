package app.chat.support2;

import app.net.stomp.StompClientManager;

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import n.a.a.t;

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
        n.a.a.u.a lifecycleEvent = (n.a.a.u.a) obj;
        int zeroValue = SupportChatFragment.zeroValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        t result;
        int eventType = lifecycleEvent.a;
        // Event type 0 maps to -1 and matches neither branch below; other types go through
        // EventTypeMap.mapping.
        int mappedType = eventType == 0 ? -1 : SupportChatFragment.EventTypeMap.mapping[c.f.a.g_2.b(eventType)];
        if (mappedType == 1) {
            StompClientManager manager = StompClientManager.INSTANCE;
            StompClientManager clientManager = StompClientManager.getInstance();
            // The client is read under the manager's lock.
            synchronized (clientManager) {
                result = clientManager.getStompClient();
            }
            // The topic is built from supportChatId, so that ID must be set before this event; an
            // empty ID gives the bare prefix.
            result.g(Intrinsics.stringPlus("/topic/support/", this$0.supportChatId))
                    .b(new MessageReceiveListener(this$0), SocketErrorListener.INSTANCE);
            return;
        }
        // Mapped type 2 reconnects; any other value is ignored.
        if (mappedType != 2) {
            return;
        }
        StompClientManager manager = StompClientManager.INSTANCE;
        StompClientManager.getInstance().connect();
    }
}
