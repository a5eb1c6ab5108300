/*
 * Sends a ReadCommand and returns the device's DeviceSpecificFlages XML to the caller inside a
 * madaArchives wrapper, or reports a timeout after five seconds. The base onDataReceived gathers
 * text until the closing DeviceSpecificFlages tag appears, cancels the timer and detaches the
 * listener. It then calls handleResponse, which wraps the text and reports success.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import app.bluetooth.BluetoothHandler;
import app.command.ReadCommand;

public class DeviceFlagsHandler extends BaseHandler{

    public StringBuilder xmlBuffer;

    public DeviceFlagsHandler(BluetoothHandler context){
        super(5, false, Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT, new ReadCommand(), context);
        xmlBuffer = new StringBuilder();
        // The base class completes a reply only when this exact closing tag is found.
        rootTag = "DeviceSpecificFlages";
    }

    @Override
    public void handleResponse(String readMessage){
        Log.d( "Received data String:", readMessage );


        // As delivered by the base class, the text starts with the prolog, so the local buffer is
        // restarted at index 0.
        int xmlIndex = readMessage.lastIndexOf("<?xml version=\"1.0\"");

        if(xmlIndex >= 0){
            xmlBuffer = new StringBuilder();
            readMessage = readMessage.substring(xmlIndex);
        }
        else if(xmlBuffer.indexOf("<?xml version=\"1.0\"")<0){
            // A stray chunk holding the six-A marker ends the request with a general failure.
            // Without it, the chunk is discarded.
            if(readMessage.indexOf("AAAAAA")!=-1) {
                try{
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

        // The end index adds the closing tag's length, so the tag itself is kept and anything
        // after it is dropped.
        String completeResponse =  xmlBuffer.toString().substring(0, ix +
                new StringBuilder("</").append(rootTag).append(">").toString().length());



        if (completeResponse.indexOf("<madaArchives>") == -1) {
            String madaArchivesHead = new StringBuilder("<").append("madaArchives")
                    .append(">").toString();
            String madaArchivesTagHead = new StringBuilder(madaArchivesHead)
                    .append("<").append(rootTag).append(">").toString();

            // Each '<DeviceSpecificFlages>' gains a '<madaArchives>' in front of it. The closing
            // madaArchives tag is then appended after the whole text.
            completeResponse = completeResponse.replaceAll(new StringBuilder("<").append(rootTag).append(">").toString(),
                    madaArchivesTagHead);

        }

        // Only the closing tag is appended here
        String madaArchivesTail = new StringBuilder("</").append("madaArchives")
                .append(">").toString();
        completeResponse = new StringBuilder().append(completeResponse).append(madaArchivesTail).toString();



        xmlBuffer = new StringBuilder();
        Log.d( "CompleteResponse", completeResponse );

        try{
            // Runs before onComplete, so the listener slot is already empty when the caller is
            // notified.
            cleanup();
            callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
        }catch (Exception e){Log.e("Exception:","callback contenxt is null");}
    }
}
