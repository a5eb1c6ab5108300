/*
 * Reacts to connection lifecycle events of the shared STOMP client for the message fragment.
 * OPENED subscribes to /topic/ followed by the fragment's chatID, replacing any live earlier
 * subscription, and routes each frame to ChatTopicMessageConsumer with a fresh timestamp holder.
 * ERROR and CLOSED ask the shared StompManager to connect again. Any other or null type does
 * nothing.
 */
package app.whatsapp.args;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.net.stomp.StompManager;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

public final class ChatTopicConsumer implements Consumer {

    public final whatsAppMassageFragment fragment;

    /**
     * Static, so one subscription is shared by every instance; disposing it before each new
     * subscribe keeps reconnects from stacking duplicate listeners.
     */
    private static Disposable topicDisposable;

    public ChatTopicConsumer(whatsAppMassageFragment whatsappmassagefragment) {
        this.fragment = whatsappmassagefragment;
    }

    @Override // Consumer
    public void accept(Object obj) {
        int branch;
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        LifecycleEvent event = (LifecycleEvent) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        LifecycleEvent.Type eventType = event.getType();
        // null stands for a missing event type
        if (eventType == null) {
            branch = -1;
        } else {
            // Maps OPENED to 1, ERROR to 2 and CLOSED to 3; any other type gets -1 and is ignored.
            branch = eventType == LifecycleEvent.Type.OPENED ? 1 : eventType == LifecycleEvent.Type.ERROR ? 2 : eventType == LifecycleEvent.Type.CLOSED ? 3 : -1;
        }
        if (branch == 1) {
            // A new holder per OPENED starts at an empty string, so the repeat check starts afresh
            // for each subscription.
            kotlin.jvm.internal.Ref.ObjectRef time = new kotlin.jvm.internal.Ref.ObjectRef<>();
            time.element = "";
            StompManager stomp = StompManager.INSTANCE;
            StompManager instance = StompManager.getInstance();
            StompClient stompClient;
            // The client is read while holding the instance's monitor.
            synchronized (instance) {
                stompClient = instance.getStompClient();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("/topic/");
            // chatID is read at event time; with chatID "42" the topic is /topic/42.
            sb.append(whatsappmassagefragment.chatID);
            if (topicDisposable != null && !topicDisposable.isDisposed()) {
                topicDisposable.dispose();
            }
            // Stream errors go to DebugExceptionConsumer, which only logs them.
            topicDisposable = stompClient.topic(sb.toString()).subscribe(new ChatTopicMessageConsumer(time, whatsappmassagefragment), DebugExceptionConsumer.INSTANCE);
        } else if (branch == 2 || branch == 3) {
            StompManager stompManager = StompManager.INSTANCE;
            // ERROR and CLOSED both reconnect at once, with no delay or retry limit in this code.
            StompManager.getInstance().connect();
        }
    }
}
