package app.net.stomp;

import ua.naiksoftware.stomp.StompClient;

/**
 * Holds the one STOMP client of the app's chat screens. The screen that opens a chat sets
 * stompClient (Stomp.over(OKHTTP, url)); observers connect it and subscribe to its topics. Callers
 * read and replace the client while holding this object's lock.
 */
public final class StompManager {
    public static final StompManager INSTANCE = new StompManager();

    private StompClient stompClient;

    public static StompManager getInstance() {
        return INSTANCE;
    }

    public synchronized StompClient getStompClient() {
        return stompClient;
    }

    public synchronized void setStompClient(StompClient stompClient) {
        this.stompClient = stompClient;
    }

    /** Connects the current client; a client that is connected or connecting stays as it is. */
    public void connect() {
        getStompClient().connect();
    }
}
