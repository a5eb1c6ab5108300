/*
 * Base for the device request handlers. send frames a Command, starts a timeout and registers this
 * object as the data listener. It then writes the frame over a Wi-Fi socket or the Bluetooth link,
 * depending on the saved connection type. Replies come in through onDataReceived, which collects
 * text from the XML prolog up to the closing rootTag, calls cleanup and passes that text to
 * handleResponse for subclasses to report. cleanup cancels the timeout, clears the listener slot
 * and resets busy. callback is read by the timeout and failure paths, so it needs to be set before
 * send.
 */
package app.payment.response;

import d.h.bluetooth.DataListener;

import android.os.Handler;
import android.util.Log;

import com.galvevik.mpossdk.api.ConnectionType;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.connection.ConnectionSettings;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import api.result.HexUtils;
import app.bluetooth.BluetoothHandler;
import app.command.Command;
import net.valroza.SocketManager;

public class BaseHandler implements DataListener{

    /**
     * successStatus is what the single-byte handlers report on an acknowledgement. timeoutStatus
     * is what the timer reports when no reply ends the exchange.
     */
    public Status successStatus;
    public Status timeoutStatus;
    /**
     * Delay before the timeout fires. Every handler shown passes 5, so postDelayed waits 5000 ms.
     */
    public int timeoutSeconds;

    /**
     * Whenever text is appended, this buffer begins at an XML prolog, because the prolog branch in
     * onDataReceived restarts it there.
     */
    public StringBuilder buffer = new StringBuilder();
    /**
     * Subclasses override this default. Its closing form, such as '</POS_Response>', marks a reply
     * as complete.
     */
    public String rootTag = "POS_Response";
    public BluetoothHandler context;
    public MPOSServiceCallback callback;
    /**
     * Set to true by send and back to false by cleanup.
     */
    public boolean busy = false;
    public Command request;

    public Handler timeoutHandler = null;

    public boolean send() {
        busy = true;
        // new Handler() binds to the calling thread's Looper, so send must run on a thread that
        // has one. The timeout Runnable later runs on that thread.
        timeoutHandler = new Handler();
        context.sdkListener.dataListener = this;
        // If nothing ends the exchange within timeoutSeconds, the caller receives timeoutStatus
        // and the handler is cleaned up.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailed(timeoutStatus.getCode(), timeoutStatus.getDescription());
                }catch (Exception e){Log.e("Exception:","callback context is null");}
                cleanup();
            }
        }, timeoutSeconds*1000);

        // Frame: STX, '0', command code, 3-digit length, payload, optional additional data, 0, ETX, '2'
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] payload;
        try {
            payload = request.serialize();
        } catch (IllegalStateException e) {
            // A command that can't be serialised (e.g. a missing amount) is reported, not sent.
            cleanup();
            callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
            return true;
        }
        TransactionRequest transactionRequest = request.request;
        String message = "";
        String additionalData;
        // Additional data comes from the command's TransactionRequest. It is treated as empty when
        // either the request or its value is null.
        if (transactionRequest != null) {
            additionalData = transactionRequest.getAdditionalData() != null ? transactionRequest.getAdditionalData() : "";
        } else {
            additionalData = "";
        }
        try {
            stream.write(2);
            stream.write(48);
            stream.write(request.code);
            String additionalLength;
            if (additionalData != null && additionalData.length() > 0) {
                // The byte count of the additional data is written as three zero-padded digits, so
                // 7 bytes gives '007'.
                additionalLength = String.format(Locale.US, "%03d", additionalData.getBytes().length);
            } else {
                additionalLength = "";
            }
            // Example: a 20-byte payload with 7 bytes of additional data gives 20 + 3 + 7 + 1 =
            // 31, written as '031'. Without additional data it is 20 + 0 + 0 + 1 = 21. A null
            // payload yields '000'.
            int length = payload != null ? payload.length + additionalLength.getBytes().length + additionalData.getBytes().length + 1 : 0;
            stream.write(String.format(Locale.US, "%03d", length).getBytes());
            if (payload != null) {
                stream.write(payload);
            }
            if (additionalData != null && additionalData.length() > 0) {
                // Byte 8 comes before the additional-data length and its bytes.
                stream.write(8);
                stream.write(additionalLength.getBytes());
                stream.write(additionalData.getBytes());
            }
            stream.write(0);
            stream.write(3);
            stream.write(50);
            // The frame is held as hex text. The Wi-Fi path passes that text to sendRequest, and
            // the Bluetooth path decodes it back to bytes before writing.
            message = HexUtils.toHex(stream.toByteArray());
        } catch (Exception e) {
            e.getMessage();
        }

        // Copies this request's callback onto the shared BluetoothHandler. The local copy is what
        // the send-failure path below reports through.
        MPOSServiceCallback sendCallback = context.callback = callback;
        // Settings are reloaded from the Android context on every send, so a changed connection
        // type applies to the next request.
        ConnectionSettings.loadConnectionSettings(context.context);
        try {
            if (ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI) {
                (context.deviceManager = SocketManager.connect(
                        ConnectionSettings.getIpAddress(), ConnectionSettings.getPortNumber(), context))
                        .sendRequest(message, context.sdkListener.dataListener);
            } else {
                context.sdkListener.write(HexUtils.fromHex(message));
            }
        } catch (Exception e) {
            // cleanup() cancels the timeout posted above, so only this failure is reported. Both
            // transports report the Bluetooth send-failure status.
            context.deviceManager = null;
            try {
                cleanup();
            }catch (Exception e2){Log.e("Exception:","cleanup failed");}
            try {
                sendCallback.onFailed(Status.STATUS_BLUETOOTH_SEND_FAILED.getCode(), Status.STATUS_BLUETOOTH_SEND_FAILED.getDescription());
            }catch (Exception e2){Log.e("Exception:","callback context is null");}
        }
        // send returns true on every path, including serialisation and transport failures, so
        // outcomes are known only through the callback.
        Log.d("BT Data Write:", message);
        return true;
    }

    public void cleanup(){

        // Removing all callbacks and messages drops the pending timeout. Nulling the field makes a
        // repeated cleanup skip this step.
        if(timeoutHandler != null){
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        // Clears the listener slot that send filled, so the next request can install its own
        // handler.
        context.sdkListener.dataListener = null;
        busy = false;

        // Only the Wi-Fi connection has a socket task to stop. On Bluetooth, cleanup ends after
        // resetting busy.
        if(ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI){
            SocketManager manager = SocketManager.connect(
                    ConnectionSettings.getIpAddress(), ConnectionSettings.getPortNumber(),null);
            if (manager.task != null) {
                manager.task.cancel(true);
                manager.task = null;
                // Closing ends the task's blocked read: AsyncTasks run one at a time, so the next
                // request's task could not start. The next request opens a new connection.
                try { SocketManager.socket.close(); } catch (Exception e) { }
                SocketManager.socket = null;
            }
        }

    }

    public BaseHandler (int timeoutSeconds, boolean async,
                        Status success, Status timeout, Command request, BluetoothHandler context){
        this.timeoutSeconds = timeoutSeconds;
        this.successStatus = success;
        this.timeoutStatus = timeout;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onDataReceived(byte[] buff) {
        // The bytes are decoded with the platform default charset.
        String readMessage = new String(buff);
        Log.d("BT Data Received HEX: ", HexUtils.toHex(buff)) ;

        Log.d( "Received data String:", readMessage );


        // A prolog in the chunk starts a fresh reply. A chunk without one is kept only when a
        // reply is already being collected.
        int xmlIndex = readMessage.lastIndexOf("<?xml version=\"1.0\"");
        if(xmlIndex >= 0){
            buffer = new StringBuilder();
            readMessage = readMessage.substring(xmlIndex);
        }

        else if(buffer.indexOf("<?xml version=\"1.0\"")<0){
            if(readMessage.indexOf("AAAAAA")!=-1) {
                try {
                    cleanup();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                }catch (Exception e){Log.e("Exception: ","callback contenxt is null");}
            }
            buffer = new StringBuilder();
            return;
        }

        buffer.append(readMessage);
        Log.d("Concatenated String:",buffer.toString());
        // Until the closing rootTag arrives, the method just returns and later chunks keep
        // extending the buffer.
        int ix = buffer.toString().indexOf(new StringBuilder("</").append(rootTag).append(">").toString());

        if(ix == -1){
            return;
        }

        // Text after the closing tag in the same chunk is discarded. Example: with
        // '</POS_Response>' (15 characters) found at index 100, the reply is indices 0 to 114.
        String completeResponse =  buffer.toString().substring(0, ix + new StringBuilder("</").append(rootTag).append(">").toString().length());

        buffer = new StringBuilder();
        Log.d("CompleteResponse", completeResponse);

        try{
            // cleanup comes before handleResponse, so the timeout can no longer fire once a full
            // reply is in hand. Any failure after this point has to be reported by the subclass.
            cleanup();
        }catch (Exception e){Log.e("Exception: ","callback contenxt is null");}

        handleResponse(completeResponse);
    }

    /**
     * Empty here, so a reply reaches the caller only through a subclass override.
     */
    public void handleResponse(String data){

    }
}
