package ua.naiksoftware.stomp;

/**
 * Stand-in for the STOMP client library ua.naiksoftware.stomp (StompProtocolAndroid, not served
 * here): a small STOMP 1.2 client over OkHttp's WebSocket, with only the members the app calls.
 * Stomp.over(OKHTTP, url) builds a client for a ws:// address.
 */
public final class Stomp {

    public enum ConnectionProvider {
        OKHTTP
    }

    private Stomp() {
    }

    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(uri);
    }
}
