/*
 * Sends a StatusCommand and decides on the first byte of the reply instead of buffering XML. 0x06
 * reports STATUS_DEVICE_READY through onComplete with no data. Any other value reports
 * STATUS_DEVICE_BUSY.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import api.result.HexUtils;
import app.bluetooth.BluetoothHandler;
import app.command.StatusCommand;

public class DeviceReadyHandler extends BaseHandler {

    public DeviceReadyHandler(BluetoothHandler context){
        super(5, false, Status.STATUS_DEVICE_READY,
                Status.STATUS_DEVICE_TIMEOUT, new StatusCommand(), context);
    }

    @Override
    public void onDataReceived(byte[] readMessage){
        Log.d("BT Data Received:", HexUtils.toHex(readMessage));
        if(readMessage[0] == (byte)0x06){
            callback.onComplete(this.successStatus.getCode(), this.successStatus.getDescription(), null);
        }
        else{
            callback.onFailed(Status.STATUS_DEVICE_BUSY.getCode(), Status.STATUS_DEVICE_BUSY.getDescription());
        }
        // Runs after either outcome, cancelling the five-second timeout and clearing the listener.
        cleanup();
    }
}
