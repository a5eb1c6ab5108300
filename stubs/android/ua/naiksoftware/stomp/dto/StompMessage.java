package ua.naiksoftware.stomp.dto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for ua.naiksoftware.stomp.dto.StompMessage (see ua.naiksoftware.stomp.Stomp): one STOMP
 * frame, its command, headers and body. parse reads a frame as it arrives in a WebSocket text
 * message; compile writes one, ending with the NUL octet.
 */
public class StompMessage {
    private final String stompCommand;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String stompCommand, Map<String, String> headers, String payload) {
        this.stompCommand = stompCommand;
        this.headers = headers;
        this.payload = payload;
    }

    public String getStompCommand() {
        return stompCommand;
    }

    public String getPayload() {
        return payload;
    }

    /** The value of the first header with this name, or null. */
    public String findHeader(String key) {
        return headers.get(key);
    }

    public String compile() {
        StringBuilder frame = new StringBuilder(stompCommand).append('\n');
        for (Map.Entry<String, String> header : headers.entrySet()) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        frame.append('\n');
        if (payload != null) {
            frame.append(payload);
        }
        return frame.append('\0').toString();
    }

    /** Reads one frame; the lines before the first blank line are the command and the headers. */
    public static StompMessage parse(String data) {
        String frame = data.replaceFirst("^[\r\n]+", "");
        int nul = frame.indexOf('\0');
        if (nul >= 0) {
            frame = frame.substring(0, nul);
        }
        int headEnd = frame.indexOf("\n\n");
        String head = headEnd < 0 ? frame : frame.substring(0, headEnd);
        String body = headEnd < 0 ? "" : frame.substring(headEnd + 2);
        String[] lines = head.replace("\r", "").split("\n");
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
        }
        return new StompMessage(lines[0].trim(), headers, body);
    }

    @Override
    public String toString() {
        return "StompMessage{" + stompCommand + ", " + headers + ", " + payload + "}";
    }
}
