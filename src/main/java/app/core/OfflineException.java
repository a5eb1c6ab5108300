/*
 * Signals that no connected network was found. Extending SocketException lets IOException handlers
 * catch it.
 */
package app.core;

import java.net.SocketException;

public final class OfflineException extends SocketException {
    @Override // java.lang.Throwable
    public String getMessage() {
        return "The internet connection appears to be offline.";
    }
}
