/*
 * Collects the TransactionRequest XML the device sends after a PingCommand, using the same chunk
 * buffering as the other XML handlers. A header starts a fresh buffer2, and headerless chunks
 * extend it only while it already holds a header. Otherwise they are dropped, and an AAAAAA chunk
 * then reports a general failure after cleanup. The first closing TransactionRequest tag completes
 * the reply.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import app.command.PingCommand;
import app.bluetooth.BluetoothHandler;

public class TransactionRequestHandler extends BaseHandler {

    /**
     * Replaced rather than cleared on each header, on a dropped chunk and after a complete reply.
     */
    public StringBuilder buffer2 = new StringBuilder();

    public TransactionRequestHandler(BluetoothHandler bluetoothHandler) {
        super(5,false,Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, new PingCommand(), bluetoothHandler);
        rootTag = "TransactionRequest";

    }

    @Override
    public void handleResponse(String data) {
        Log.d("Received data:", data);
        // Data without a new XML header is appended to the buffered response until it is complete.
        int index = data.lastIndexOf("<?xml version=\"1.0\"");
        if (index >= 0) {
            buffer2 = new StringBuilder();
            data = data.substring(index);
        }
        else if (buffer2.indexOf("<?xml version=\"1.0\"") < 0) {
            if (data.indexOf("AAAAAA") != -1)
                try {
                    cleanup();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                } catch (Exception ex) {
                    Log.e("Exception: ", "callback contenxt is null");
                }
            buffer2 = new StringBuilder();
            return;
        }

        buffer2.append(data);

        int rootCloseIndex = buffer2.toString().indexOf(("</" + rootTag + ">"));
        // Until the closing tag arrives, the chunk stays buffered and nothing is reported.
        if(rootCloseIndex == -1) return;
        String completeResponse = buffer2.toString().substring(0,rootCloseIndex+("</" + rootTag + ">").length());

        // For example, a buffer of <?xml ...?><TransactionRequest>x</TransactionRequest> becomes
        // <?xml ...?><madaArchives><TransactionRequest>x</TransactionRequest></madaArchives>.
        if (!(completeResponse.indexOf("<madaArchives>") != -1)) {
            completeResponse = completeResponse.replaceAll("<" + rootTag + ">", "<madaArchives><" + rootTag + ">");
        }

        completeResponse = (new StringBuilder().append(completeResponse).append("</madaArchives>").toString());

        buffer2 = new StringBuilder();
        Log.e("CompleteResponse", completeResponse);


        try {
            cleanup();
            callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
        } catch (Exception ex) {
            Log.e("Exception: ", "callback contenxt is null");
        }

        }

}
