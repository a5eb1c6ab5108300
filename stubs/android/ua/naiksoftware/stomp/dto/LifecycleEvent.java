package ua.naiksoftware.stomp.dto;

/**
 * Stand-in for ua.naiksoftware.stomp.dto.LifecycleEvent (see ua.naiksoftware.stomp.Stomp): a change
 * of the WebSocket under a StompClient, as StompClient.lifecycle() reports it.
 */
public class LifecycleEvent {

    public enum Type {
        OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "LifecycleEvent{" + type + (exception != null ? ", " + exception : "") + "}";
    }
}
