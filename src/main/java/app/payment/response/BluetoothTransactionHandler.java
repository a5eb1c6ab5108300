/*
 * Handles the device's one-shot reply to a LanguageCommand built from the language indicator. If
 * the first byte is an ACK, it reports success with the inherited success status and no payload;
 * any other first byte reports a set-language failure.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import app.command.LanguageCommand;
import app.bluetooth.BluetoothHandler;
import api.result.HexUtils;

public class BluetoothTransactionHandler extends BaseHandler {


    public BluetoothTransactionHandler(String languageIndicator,BluetoothHandler bluetoothHandler) {

        super(5, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, new LanguageCommand(languageIndicator), bluetoothHandler);

    }

    @Override
    public void onDataReceived(byte[] data) {

        Log.d("BT Data Received:", HexUtils.toHex(data));

        // 6 is the ACK byte
        if (data[0] == 6) {
            callback.onComplete(successStatus.getCode(), successStatus.getDescription(), null);
        } else {
            callback.onFailed(Status.STATUS_SET_LANGUAGE_FAILED.getCode(), Status.STATUS_SET_LANGUAGE_FAILED.getDescription());
        }
        // Cleanup runs after the callback in both branches, the reverse order of the XML handlers.
        cleanup();
    }

}
