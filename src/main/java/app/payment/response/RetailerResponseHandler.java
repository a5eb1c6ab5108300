/*
 * Rebuilds a Retailer XML reply from chunks after a SettleCommand. Each chunk goes into buffer4,
 * which restarts at every XML header. Chunks seen before any header are dropped, and one
 * containing AAAAAA while no header is buffered reports a general failure. When the closing
 * Retailer tag arrives, the text up to it gets a madaArchives wrapper and is passed to onComplete
 * after cleanup.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import app.command.SettleCommand;
import app.bluetooth.BluetoothHandler;

public class RetailerResponseHandler extends BaseHandler {
    public StringBuilder buffer4 = new StringBuilder();

    public RetailerResponseHandler(BluetoothHandler bluetoothHandler) {
        super(30, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, new SettleCommand(), bluetoothHandler);
        rootTag = "Retailer";

    }

    

    @Override
    public void handleResponse(String data) {

        Log.d("Received data String:", data);


        // lastIndexOf keeps only the newest header when one chunk carries several, and drops the
        // text before it.
        int index = data.lastIndexOf("<?xml version=\"1.0\"");
        if (index >= 0) {
            buffer4 = new StringBuilder();
            data = data.substring(index);
        } else if (buffer4.indexOf("<?xml version=\"1.0\"") < 0) {
            if (data.indexOf("AAAAAA") != -1)
                try {
                    cleanup();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                } catch (Exception ex) {
                    Log.e("Exception: ", "callback contenxt is null");
                }
            buffer4 = new StringBuilder();
            return;
        }

        buffer4.append(data);

        int rootCloseIndex = buffer4.toString().indexOf(("</" + rootTag + ">"));
        if(rootCloseIndex == -1) return;
        String completeResponse = buffer4.toString().substring(0,rootCloseIndex+("</" + rootTag + ">").length());

        // Every opening Retailer tag is prefixed with madaArchives unless that tag already
        // appears; the closing madaArchives is appended either way.
        if (!(completeResponse.indexOf("<madaArchives>") != -1)) {
            completeResponse = completeResponse.replaceAll("<" + rootTag + ">", "<madaArchives><" + rootTag + ">");
        }

        completeResponse = (new StringBuilder().append(completeResponse).append("</madaArchives>").toString());
        buffer4 = new StringBuilder();
        Log.e("CompleteResponse", completeResponse);


        // Exceptions from cleanup or the callback are only logged.
        try {
            cleanup();
            callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
        } catch (Exception ex) {
            Log.e("Exception: ", "callback contenxt is null");
        }


    }

    

}
