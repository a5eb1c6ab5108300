/*
 * Sends an UpdateCommand, collects the reply up to its closing madaTransactionResult tag and adds
 * the madaArchives wrapper. It then decides the outcome from a ResponseParser map.
 * BaseHandler.onDataReceived gathers the text and cancels the timeout before handleResponse runs.
 * handleResponse then searches for the fixed closing tag, adds the wrapper, parses the result and
 * reports either onComplete with the wrapped string or onFailed.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import java.util.HashMap;

import app.bluetooth.BluetoothHandler;
import app.command.UpdateCommand;
import app.payment.terminal.parser.ResponseParser;

/**
 * Requests the transaction result with UpdateCommand and returns it wrapped in madaArchives. It
 * reports a failure when the parser yields no madaTransactionResult entry.
 */
public class MadaResultHandler extends BaseHandler {

    /**
     * Matches the closing form of rootTag, which the base class uses for the same search.
     */
    private static final String finalTag = "</madaTransactionResult>";
    public StringBuilder xmlBuffer;

    public MadaResultHandler(BluetoothHandler context){
        super(5, false, Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT, new UpdateCommand(), context);
        xmlBuffer = new StringBuilder();
        rootTag = "madaTransactionResult";
    }

    @Override
    public void handleResponse(String readMessage){
        Log.d( "Received data String:", readMessage );


        // Text from the base class starts with the prolog, so the local buffer restarts at index
        // 0.
        int xmlIndex = readMessage.lastIndexOf("<?xml version=\"1.0\"");
        if(xmlIndex >= 0){
            xmlBuffer = new StringBuilder();
            readMessage = readMessage.substring(xmlIndex);
        }

        else if(xmlBuffer.indexOf("<?xml version=\"1.0\"")<0){
            // With no reply in progress, a chunk holding the six-A marker produces a general
            // failure. Otherwise the chunk is dropped.
            if(readMessage.indexOf("AAAAAA")!=-1){
                try {
                    cleanup();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                }catch (Exception e){Log.e("Exception: ","callback contenxt is null");}
            }
            xmlBuffer = new StringBuilder();
            return;
        }

        xmlBuffer.append(readMessage);
        int ix = xmlBuffer.toString().indexOf(finalTag);

        if(ix == -1){
            return;
        }

        String tempMsg = xmlBuffer.toString();
        // Example: with the 24-character closing tag at index 500, the kept text spans indices 0
        // to 523.
        String completeResponse =  tempMsg.substring(0, ix + finalTag.length());

        if (completeResponse.indexOf("<madaArchives>") == -1) {
            // Example: '<madaTransactionResult>..</madaTransactionResult>' becomes
            // '<madaArchives><madaTransactionResult>..</madaTransactionResult>' before the tail is
            // added.
            String madaArchivesTagHead = "<madaArchives><madaTransactionResult>";
            completeResponse = completeResponse.replaceAll("<madaTransactionResult>", madaArchivesTagHead);

        }

        // Only the closing tag is appended here
        String madaArchivesTail = new StringBuilder("</").append("madaArchives")
                .append(">").toString();
        completeResponse = new StringBuilder().append(completeResponse).append(madaArchivesTail).toString();

        xmlBuffer = new StringBuilder();

        ResponseParser parser = new ResponseParser();
        HashMap<String, String> response = parser.parse(completeResponse);
        // The full wrapped text is also stored under 'CompleteResponse' next to the parsed
        // entries.
        response.put("CompleteResponse", completeResponse);

        Log.d("CompleteResponse :", completeResponse);
        String tag = response.get("madaTransactionResult");
        // If the entry is absent, a failure is reported, because BaseHandler has already
        // cancelled the timeout.
        if(tag !=null){
            try{
                cleanup();
                // The caller receives the wrapped string, not the parsed map.
                callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
            }catch (Exception e){Log.e("Exception: ","callback contenxt is null");}
        } else {
            try{
                cleanup();
                callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
            }catch (Exception e){Log.e("Exception: ","callback contenxt is null");}
        }
    }
}
