// Stand-in of the app's backend for this machine (not the real service): the STOMP broker
// behind ws://HOST/chat-ws. Plain WebSocket text frames, one STOMP frame each; the server
// answers CONNECT, keeps SUBSCRIBE/UNSUBSCRIBE bookkeeping and fans MESSAGE frames out to the
// subscribers of a destination (exact match, as the app's client compares for equality).
package stub.backend;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each open WebSocket connection as a Session in a shared copy-on-write list, which a
 * session joins in onOpen and leaves on close, closing or failure; publish, subscribers and
 * closeAll walk that list. Each session splits incoming text at NUL into frames and maps
 * subscription ids to destinations under a lock that deliver and count also take.
 */
final class Stomp {
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();

    /** A listener for one upgraded connection. */
    WebSocketListener newSession() {
        return new Session();
    }

    /** Sends body to every subscription whose destination equals the one given. */
    void publish(String destination, String body) {
        for (Session s : sessions) s.deliver(destination, body);
    }

    /** Number of live subscriptions to a destination (for hooks and tests). */
    int subscribers(String destination) {
        int n = 0;
        for (Session s : sessions) n += s.count(destination);
        return n;
    }

    void closeAll() {
        for (Session s : sessions) s.close();
    }

    private final class Session extends WebSocketListener {
        private final Map<String, String> subscriptions = new LinkedHashMap<>(); // id -> destination
        private volatile WebSocket socket;
        private volatile boolean connected;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            socket = webSocket;
            for (String raw : text.split("\0")) {
                String frame = raw.replaceFirst("^[\r\n]+", "");
                if (!frame.isEmpty()) handle(frame);
            }
        }

        private void handle(String frame) {
            int headEnd = frame.indexOf("\n\n");
            String head = headEnd < 0 ? frame : frame.substring(0, headEnd);
            String body = headEnd < 0 ? "" : frame.substring(headEnd + 2);
            String[] lines = head.replace("\r", "").split("\n");
            String command = lines[0].trim();
            Map<String, String> h = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                if (c > 0) h.putIfAbsent(lines[i].substring(0, c), lines[i].substring(c + 1));
            }
            switch (command) {
                case "CONNECT", "STOMP" -> {
                    connected = true;
                    send("CONNECTED\nversion:1.2\nheart-beat:0,0\nserver:backend-stand-in\n\n");
                }
                case "SUBSCRIBE" -> {
                    if (!connected) { error("not connected"); return; }
                    String id = h.getOrDefault("id", h.get("destination"));
                    synchronized (subscriptions) { subscriptions.put(id, h.get("destination")); }
                    receipt(h);
                }
                case "UNSUBSCRIBE" -> {
                    synchronized (subscriptions) { subscriptions.remove(h.get("id")); }
                    receipt(h);
                }
                case "SEND" -> { // the app never sends; a broker would fan it out
                    if (h.get("destination") != null) publish(h.get("destination"), body);
                    receipt(h);
                }
                case "DISCONNECT" -> {
                    receipt(h);
                    close();
                }
                default -> error("unknown command " + command);
            }
        }

        private void receipt(Map<String, String> h) {
            if (h.containsKey("receipt")) send("RECEIPT\nreceipt-id:" + h.get("receipt") + "\n\n");
        }

        /**
         * Unlike STOMP 1.2, which requires the server to close the connection right after an ERROR
         * frame, this keeps it open.
         */
        private void error(String message) {
            send("ERROR\nmessage:" + message + "\n\n");
        }

        void deliver(String destination, String body) {
            List<String> ids = new ArrayList<>();
            synchronized (subscriptions) {
                subscriptions.forEach((id, dest) -> { if (destination.equals(dest)) ids.add(id); });
            }
            for (String id : ids) {
                send("MESSAGE\ndestination:" + destination + "\nsubscription:" + id + "\nmessage-id:"
                        + messageIds.incrementAndGet() + "\ncontent-type:application/json\n\n" + body);
            }
        }

        int count(String destination) {
            synchronized (subscriptions) {
                return (int) subscriptions.values().stream().filter(destination::equals).count();
            }
        }

        private void send(String frameWithoutNul) {
            WebSocket ws = socket;
            if (ws != null) ws.send(frameWithoutNul + "\0");
        }

        void close() {
            sessions.remove(this);
            WebSocket ws = socket;
            if (ws != null) ws.close(1000, null);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }
    }
}
