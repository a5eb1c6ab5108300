package ua.naiksoftware.stomp;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Stand-in for ua.naiksoftware.stomp.StompClient (see Stomp): STOMP 1.2 over one OkHttp WebSocket.
 * connect() opens the socket and sends CONNECT; topic(path) sends SUBSCRIBE once the server has
 * answered CONNECTED and emits the MESSAGE frames of that subscription; lifecycle() reports the
 * socket opening, closing and failing. A subscription lives as long as the connection it was sent
 * on: when the connection ends its stream completes, and a new topic(path) call subscribes again.
 * A connection attempt within a second of a failed one waits out that second, so a client that
 * reconnects on every failure does not spin while the server is down.
 */
public class StompClient {
    private static final String TAG = "StompClient";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final long RETRY_PAUSE_MS = 1000;
    private static final ScheduledExecutorService RETRY = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "StompClient retry");
        thread.setDaemon(true);
        return thread;
    });

    private final String uri;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    /** Live subscriptions by id, in the order they were made. */
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private WebSocket socket;
    private boolean connected;
    /** A connection attempt is waiting for the pause after a failure to end. */
    private boolean opening;
    private long lastFailure;

    StompClient(String uri) {
        this.uri = uri;
    }

    /** Opens the connection; does nothing while one is open or being opened. */
    public void connect() {
        long wait;
        synchronized (this) {
            if (socket != null || opening) {
                return;
            }
            wait = lastFailure + RETRY_PAUSE_MS - System.currentTimeMillis();
            if (wait <= 0) {
                socket = HTTP.newWebSocket(new Request.Builder().url(uri).build(), new Listener());
                return;
            }
            opening = true;
        }
        RETRY.schedule(() -> {
            synchronized (this) {
                if (opening) {
                    opening = false;
                    socket = HTTP.newWebSocket(new Request.Builder().url(uri).build(), new Listener());
                }
            }
        }, wait, TimeUnit.MILLISECONDS);
    }

    /** Sends DISCONNECT and closes the connection; its subscriptions complete and CLOSED follows. */
    public void disconnect() {
        WebSocket ws;
        List<Subscription> ended;
        synchronized (this) {
            ws = socket;
            socket = null;
            opening = false;
            ended = endConnection();
        }
        if (ws != null) {
            ws.send(new StompMessage("DISCONNECT", new LinkedHashMap<>(), null).compile());
            ws.close(1000, null);
        }
        complete(ended);
        if (ws != null) {
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    /** Messages sent to destinationPath; subscribing sends SUBSCRIBE, cancelling UNSUBSCRIBE. */
    public Flowable<StompMessage> topic(String destinationPath) {
        return Flowable.create(emitter -> {
            Subscription subscription = new Subscription(UUID.randomUUID().toString(), destinationPath, emitter);
            emitter.setCancellable(() -> unsubscribe(subscription));
            synchronized (this) {
                subscriptions.put(subscription.id, subscription);
                if (connected) {
                    sendSubscribe(subscription);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    private void sendSubscribe(Subscription subscription) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("id", subscription.id);
        headers.put("destination", subscription.destination);
        headers.put("ack", "auto");
        subscription.sent = socket.send(new StompMessage("SUBSCRIBE", headers, null).compile());
    }

    private void unsubscribe(Subscription subscription) {
        synchronized (this) {
            if (subscriptions.remove(subscription.id) != null && connected && subscription.sent) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("id", subscription.id);
                socket.send(new StompMessage("UNSUBSCRIBE", headers, null).compile());
            }
        }
    }

    /** Drops the subscriptions sent on the ending connection; the ones not yet sent wait for the next. */
    private List<Subscription> endConnection() {
        List<Subscription> ended = new ArrayList<>();
        if (connected) {
            for (Subscription subscription : new ArrayList<>(subscriptions.values())) {
                if (subscription.sent) {
                    subscriptions.remove(subscription.id);
                    ended.add(subscription);
                }
            }
        }
        connected = false;
        return ended;
    }

    private static void complete(List<Subscription> ended) {
        for (Subscription subscription : ended) {
            subscription.emitter.onComplete();
        }
    }

    private void onFrame(WebSocket ws, String text) {
        if (text.trim().isEmpty() || text.trim().equals("\0")) {
            return; // heart-beat
        }
        StompMessage frame = StompMessage.parse(text);
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            if (ws != socket) {
                return;
            }
            if ("CONNECTED".equals(frame.getStompCommand())) {
                connected = true;
                for (Subscription subscription : subscriptions.values()) {
                    sendSubscribe(subscription);
                }
                return;
            }
            if (!"MESSAGE".equals(frame.getStompCommand())) {
                Log.d(TAG, "Frame " + frame);
                return;
            }
            String id = frame.findHeader("subscription");
            for (Subscription subscription : subscriptions.values()) {
                if (subscription.destination.equals(frame.findHeader("destination"))
                        && (id == null || id.equals(subscription.id))) {
                    targets.add(subscription);
                }
            }
        }
        for (Subscription subscription : targets) {
            subscription.emitter.onNext(frame);
        }
    }

    /** Ends the connection ws if it is still this client's one, then reports the event. */
    private void onEnd(WebSocket ws, LifecycleEvent event) {
        List<Subscription> ended;
        synchronized (this) {
            if (ws != socket) {
                return;
            }
            socket = null;
            if (event.getType() == LifecycleEvent.Type.ERROR) {
                lastFailure = System.currentTimeMillis();
            }
            ended = endConnection();
        }
        complete(ended);
        lifecycle.onNext(event);
    }

    private static final class Subscription {
        final String id;
        final String destination;
        final FlowableEmitter<StompMessage> emitter;
        boolean sent;

        Subscription(String id, String destination, FlowableEmitter<StompMessage> emitter) {
            this.id = id;
            this.destination = destination;
            this.emitter = emitter;
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("accept-version", "1.1,1.2");
            headers.put("heart-beat", "0,0");
            webSocket.send(new StompMessage("CONNECT", headers, null).compile());
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            onFrame(webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            onEnd(webSocket, new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Exception exception = t instanceof Exception ? (Exception) t : new Exception(t);
            onEnd(webSocket, new LifecycleEvent(LifecycleEvent.Type.ERROR, exception));
        }
    }
}
