package app.whatsapp.args;

import io.reactivex.functions.Consumer;
import app.net.stomp.StompManager;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

import n.a.a.t;

/**
 * Handles connection lifecycle events. The first mapped case subscribes to this chat's topic, and
 * the second and third reconnect.
 */
public final class ChatTopicConsumer implements Consumer {

    public final whatsAppMassageFragment fragment;

    public ChatTopicConsumer(whatsAppMassageFragment whatsappmassagefragment) {
        this.fragment = whatsappmassagefragment;
    }

    @Override // Consumer
    public void accept(Object obj) {
        int branch;
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        n.a.a.u.a event = (n.a.a.u.a) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        int eventType = event.a;
        // 0 stands for a missing event type
        if (eventType == 0) {
            branch = -1;
        } else {
            branch = whatsAppMassageFragment.WhenMappings.$EnumSwitchMapping$0[c.f.a.g_2.b(eventType)];
        }
        if (branch == 1) {
            // Shared by every message on this subscription, so each one can compare against the
            // previous timestamp.
            kotlin.jvm.internal.Ref.ObjectRef time = new kotlin.jvm.internal.Ref.ObjectRef<>();
            time.element = "";
            StompManager stomp = StompManager.INSTANCE;
            StompManager instance = StompManager.getInstance();
            t stompClient;
            // The client is read while holding the manager's lock.
            synchronized (instance) {
                stompClient = instance.getStompClient();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("/topic/");
            // The topic is "/topic/" plus chatID, so chatID "42" gives "/topic/42".
            sb.append(whatsappmassagefragment.chatID);
            stompClient.g(sb.toString()).b(new ChatTopicMessageConsumer(time, whatsappmassagefragment), DebugExceptionConsumer.INSTANCE);
        } else if (branch == 2 || branch == 3) {
            StompManager stompManager = StompManager.INSTANCE;
            StompManager.getInstance().connect();
        }
    }
}
