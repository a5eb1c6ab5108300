/*
 * Sends a SignCommand with a five-second timeout and turns the device's AppSettings XML reply into
 * a madaArchives-wrapped string for the caller. BaseHandler.onDataReceived collects text up to the
 * closing AppSettings tag. It then cancels the timeout and detaches the listener before it calls
 * handleResponse here. handleResponse adds the wrapper and reports success through the shared
 * callback.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import app.bluetooth.BluetoothHandler;
import app.command.SignCommand;

public class AppSettingsHandler extends BaseHandler{

    /**
     * This handler keeps its own copy of the reply text. It is restarted at each new prolog and
     * emptied after each finished reply.
     */
    public StringBuilder xmlBuffer;

    public AppSettingsHandler(BluetoothHandler context){
        super(5, false, Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT, new SignCommand(), context);
        xmlBuffer = new StringBuilder();
        // Replaces the base default, so onDataReceived waits for '</AppSettings>' instead of
        // '</POS_Response>'.
        rootTag = "AppSettings";
    }

    @Override
    public void handleResponse(String readMessage){
        Log.d( "Received data String:", readMessage );


        // Text handed over by BaseHandler begins with the XML prolog, so this branch normally runs
        // and the buffer restarts from index 0.
        int xmlIndex = readMessage.lastIndexOf("<?xml version=\"1.0\"");
        if(xmlIndex >= 0){
            xmlBuffer = new StringBuilder();
            readMessage = readMessage.substring(xmlIndex);
        }
        else if(xmlBuffer.indexOf("<?xml version=\"1.0\"")<0){
            // When no reply is in progress, a chunk holding the six-A marker ends the request with
            // a general failure. Any other stray chunk is dropped.
            if(readMessage.indexOf("AAAAAA")!=-1) {
                try {
                    cleanup();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                }catch (Exception e){Log.e("Exception: ","callback contenxt is null");}
            }
            xmlBuffer = new StringBuilder();
            return;
        }

        xmlBuffer.append(readMessage);
        int ix = xmlBuffer.toString().indexOf(new StringBuilder("</").append(rootTag).append(">").toString());

        if(ix == -1){
            return;
        }

        String completeResponse =  xmlBuffer.toString().substring(0, ix + new StringBuilder("</").append(rootTag).append(">").toString().length());

        // Every opening AppSettings tag gets a madaArchives opening in front of it. For example,
        // '<AppSettings>..</AppSettings>' becomes '<madaArchives><AppSettings>..</AppSettings>',
        // and the closing madaArchives tag follows below.
        if (completeResponse.indexOf("<madaArchives>") == -1) {
            String madaArchivesHead = new StringBuilder("<").append("madaArchives")
                    .append(">").toString();
            String madaArchivesTagHead = new StringBuilder(madaArchivesHead)
                    .append("<").append(rootTag).append(">").toString();

            completeResponse = completeResponse.replaceAll(new StringBuilder("<").append(rootTag).append(">").toString(),
                    madaArchivesTagHead);

        }

        // Only the closing tag is appended here
        String madaArchivesTail = new StringBuilder("</").append("madaArchives")
                .append(">").toString();
        completeResponse = new StringBuilder().append(completeResponse).append(madaArchivesTail).toString();


        xmlBuffer = new StringBuilder();
        Log.d("CompleteResponse", completeResponse);

        int statusCode = Status.STATUS_SUCCESS.getCode();
        String statusDesc = Status.STATUS_SUCCESS.getDescription();

        try{
            // Here success is reported before the second cleanup, while the other XML handlers in
            // this package clean up first.
            callback.onComplete(statusCode, statusDesc, completeResponse);
            cleanup();
        }catch (Exception e){Log.e("Exception: ","callback context is null");}


    }
}
