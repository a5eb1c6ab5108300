/*
 * Posts a transaction request string to a remote service on a background thread and reports the
 * outcome to a receipt callback on the UI thread. doInBackground URL-encodes the request as the
 * XmlTransaction form field and sends it through HttpClient. On a code-0 reply it parses the body
 * with ResponseParser to pick a receipt success or fail status. onPostExecute then routes that
 * result to the callback's listener or to its onError, and delivers nothing unless the public
 * callback field was set.
 */
package api.transaction;

import app.core.Hosts;
import android.os.AsyncTask;
import android.util.Log;

import com.galvevik.mpossdk.api.MPOSService;

import net.jalvovia.ContentType;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpClientImpl;
import net.jalvovia.HttpMethod;
import app.payment.terminal.parser.ResponseParser;
import api.result.TransactionResult;

import java.net.URLEncoder;
import java.util.HashMap;

public class TransactionTask extends AsyncTask<Void, Void, TransactionResult> {

	public String requestStr = null;
	public TransactionCallback callback = null;
	
	public TransactionTask(String requestStr) {
		this.requestStr = requestStr;
	}
	
	@Override
	public TransactionResult doInBackground(Void... params) {
		HttpClient client = new HttpClientImpl();
		String str = null;
		try {
			// If encoding throws, the body is sent empty rather than the task aborting, so the
			// server still receives a request.
			String encodedParam = URLEncoder.encode(requestStr, "windows-1256");
			str = "XmlTransaction="+encodedParam;
		} catch (Exception e) {
			Log.e("Exception:", e.toString());
			str = "";
		}

		Log.v("mPOS_API", "TSYS LOG request length : "+str.length());

		HttpMethod method = HttpMethod.POST;
		ContentType contentType = ContentType.APPLICATION_X_FORM_URL_ENCODED;
		String url = Hosts.url("http://203.0.113.10:2233/TrpWebservice.asmx/SaveTransaction");
		TransactionResult result;
		synchronized (client) {
			if (client.connection == null) {
				Log.v("mPOS_API", "httpsConnection : NULL");
				result = client.doRequest(url, method, contentType, str);
			} else {
				Log.v("mPOS_API", "httpsConnection : NOT NULL");
				synchronized (client.connection) {
					result = client.doRequest(url, method, contentType, str);
				}
			}
		}
		// PrepareTSYSResponse
		if (result.code == 0) {
			Log.d("Response:", result.data.toString());

			ResponseParser responseParser = new ResponseParser();
			HashMap<String, String> map = responseParser.parseResponseString(result.data.toString());

			map.put("CompleteResponse", result.data.toString());
			// Qualified: AsyncTask's own nested Status would hide the import.
			com.galvevik.mpossdk.api.Status status;
			// Success requires the parsed "boolean" entry to equal exactly "true"; a missing key
			// or any other value gives the fail status.
			if (map.get("boolean") != null && map.get("boolean").equals("true")) {
				status = com.galvevik.mpossdk.api.Status.STATUS_RECEIPT_SUCCESS;
			} else {
				status = com.galvevik.mpossdk.api.Status.STATUS_RECEIPT_FAIL;
			}
			// The raw response text stays as data while code and message now come from the status,
			// so a nonzero status code goes to onError in onPostExecute.
			result = TransactionResult.create(status.getCode(), status.getDescription(), result.data.toString());
		}

		return result;
	}

	@Override
	public void onPostExecute(TransactionResult result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (result == null) {
				((MPOSService.ReceiptCallback) callback).onError(String.valueOf(-1), "Unknown error.\nPlease contact with system administrator");
			} else {
				if (result.code == 0) {
					// The callback must be a MPOSService.ReceiptCallback for these casts to
					// succeed.
					MPOSService.ReceiptCallback receiptCallback = (MPOSService.ReceiptCallback) callback;
					try {
						receiptCallback.listener.onComplete(result.code, result.message, null);
					} catch (Exception e) {
						Log.e("Exception: ", "callback contenxt is null");
					}
				} else {
					((MPOSService.ReceiptCallback) callback).onError(String.valueOf(result.code), result.message);
				}
			}
		}
	}
}
