/*
 * Reassembles the device's reconciliation reply, which arrives as XML split across chunks, after
 * sending a WriteCommand or a ReceiptCommand chosen by hasPrinter. Each call to handleResponse
 * adds one chunk to buffer3. Once the closing madaReconciliationResult tag is buffered, the text
 * up to it is wrapped in madaArchives and the buffer is reset. Cleanup then runs before the
 * callback receives the string.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import app.command.WriteCommand;
import app.command.ReceiptCommand;
import app.bluetooth.BluetoothHandler;

public class ReconciliationResponseHandler extends BaseHandler {

	public StringBuilder buffer3 = new StringBuilder();

	public ReconciliationResponseHandler(boolean hasPrinter,BluetoothHandler bluetoothHandler) {

        super(150, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, hasPrinter? new WriteCommand():new ReceiptCommand(), bluetoothHandler);

		rootTag = "madaReconciliationResult";

    }

	@Override
	public void handleResponse(String data) {

		Log.d("Received data String:", data);


		int index = data.lastIndexOf("<?xml version=\"1.0\"");
		if (index >= 0) {
			buffer3 = new StringBuilder();
			data = data.substring(index);
		} else {
			// Unlike the sibling handlers, an AAAAAA chunk does not return here by itself; it is
			// still appended below if buffer3 already holds a header.
			if (data.indexOf("AAAAAA") != -1)
				try {
					cleanup();
					callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
				} catch (Exception ex) {
					Log.e("Exception: ", "callback contenxt is null");
				}
			if (buffer3.indexOf("<?xml version=\"1.0\"") < 0) {
				buffer3 = new StringBuilder();
				return;
			}
		}

		buffer3.append(data);

		// Anything buffered after the first closing tag is discarded by the reset below.
		int rootCloseIndex = buffer3.toString().indexOf(("</madaReconciliationResult>"));
		if(rootCloseIndex == -1) return;
		String completeResponse = buffer3.toString().substring(0,rootCloseIndex+("</madaReconciliationResult>").length());

		if (!(completeResponse.indexOf("<madaArchives>") != -1)) {
			completeResponse = completeResponse.replaceAll("<madaTransactionResult>", "<madaArchives><madaTransactionResult>");
		}

		completeResponse = (new StringBuilder().append(completeResponse).append("</madaArchives>").toString());
		buffer3 = new StringBuilder();

		try {
			cleanup();
			callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
		} catch (Exception ex) {
			Log.e("Exception: ", "callback contenxt is null");
		}

	}

}
