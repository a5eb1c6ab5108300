/*
 * Sends a transaction command chosen from the request's type, then rebuilds the device's
 * madaTransactionResult XML reply from chunks held in buffer5. A chunk with an XML header restarts
 * the buffer and later chunks are appended. Chunks with no buffered header are dropped, and an
 * AAAAAA chunk reports a general failure. Once the closing tag arrives, the reply is wrapped in
 * madaArchives, run through ResponseParser, and reported as success or failure depending on the
 * parsed map.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionType;

import app.command.RefundCommand;
import app.command.BalanceCommand;
import app.command.VoidCommand;
import app.command.SaleCommand;
import app.command.CashbackCommand;
import app.command.AuthCommand;
import app.command.PrintOnlyCommand;
import app.bluetooth.BluetoothHandler;
import app.payment.terminal.parser.ResponseParser;

import java.util.HashMap;

public class TransactionResponseHandler extends BaseHandler {


    public StringBuilder buffer5 = new StringBuilder();


    public TransactionResponseHandler(TransactionRequest transactionRequest, BluetoothHandler bluetoothHandler) {

        // Maps each type to a command through nested conditionals, for example SALE to
        // BalanceCommand, REFUND to RefundCommand and VOID to PrintOnlyCommand. A type outside the
        // seven listed passes null as the command.
        super(160, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, transactionRequest.getTransactionType() == TransactionType.SALE ? new BalanceCommand(transactionRequest)
                : (transactionRequest.getTransactionType() == TransactionType.PREAUTH ? new VoidCommand(transactionRequest)
                : (transactionRequest.getTransactionType() == TransactionType.CASH_ADVANCE ? new SaleCommand(transactionRequest)
                : (transactionRequest.getTransactionType() == TransactionType.CASHBACK ? new CashbackCommand(transactionRequest) :
                (transactionRequest.getTransactionType() == TransactionType.REFUND ? new RefundCommand(transactionRequest) :
                        (transactionRequest.getTransactionType() == TransactionType.ADVICE ? new AuthCommand(transactionRequest) :
                                transactionRequest.getTransactionType() == TransactionType.VOID ? new PrintOnlyCommand(transactionRequest) : null)))))
                , bluetoothHandler);

        rootTag = "madaTransactionResult";
    }

    @Override
    public void handleResponse(String data) {

        Log.d("Received data String:", data);

        // lastIndexOf keeps only the newest header if a chunk holds more than one.
        int index = data.lastIndexOf("<?xml version=\"1.0\"");
        if (index >= 0) {
            buffer5 = new StringBuilder();
            data = data.substring(index);
        } else if (buffer5.indexOf("<?xml version=\"1.0\"") < 0) {
            if (data.indexOf("AAAAAA") != -1)
                try {
                    cleanup();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                } catch (Exception ex) {
                    Log.e("Exception: ", "callback contenxt is null");
                }
            buffer5 = new StringBuilder();
            return;
        }

        buffer5.append(data);

        // Only the first closing tag counts; text after it is lost when buffer5 is reset.
        int rootCloseIndex = buffer5.toString().indexOf(("</" + rootTag + ">"));
        if(rootCloseIndex == -1) return;
        String completeResponse = buffer5.toString().substring(0,rootCloseIndex+("</" + rootTag + ">").length());


        if (!(completeResponse.indexOf("<madaArchives>") != -1)) {
            // The replacement names madaTransactionResult literally, so it matches rootTag only
            // while rootTag keeps its constructor value.
            completeResponse = completeResponse.replaceAll(("<" + rootTag + ">"), "<madaArchives><madaTransactionResult>");
        }

        // The closing madaArchives tag is appended whether or not the reply already had one.
        completeResponse = (new StringBuilder().append(completeResponse).append("</madaArchives>").toString());
        buffer5 = new StringBuilder();


        ResponseParser parser = new ResponseParser();

        // parse receives the wrapped string, the same text later passed to the callback.
        HashMap<String, String> responseData = parser.parse(completeResponse);

        responseData.put("CompleteResponse", completeResponse);
        Log.d("CompleteResponse", completeResponse);

        // The callback completes only when the parser produced a madaTransactionResult entry.
        // Otherwise a failure is reported, because BaseHandler has already cancelled the timeout.
        if ((String) responseData.get("madaTransactionResult") != null) {
            String completeTransactionResultString = new String(completeResponse);
            try {
                // Cleanup runs before the callback in both branches, and any exception from either
                // is only logged.
                cleanup();
                callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeTransactionResultString);
            } catch (Exception ex) {
                Log.e("Exception: ", "callback contenxt is null");
            }
        } else {
            try {
                cleanup();
                callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
            } catch (Exception ex) {
                Log.e("Exception: ", "callback contenxt is null");
            }
        }
    }


}
