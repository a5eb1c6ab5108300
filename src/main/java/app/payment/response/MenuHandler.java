/*
 * Sends ExitCommand when reversalMode is true and FeeCommand otherwise. It then treats the reply
 * as a single status byte instead of buffering XML.
 */
package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;

import api.result.HexUtils;
import app.bluetooth.BluetoothHandler;
import app.command.ExitCommand;
import app.command.FeeCommand;

public class MenuHandler extends BaseHandler {

    public MenuHandler(boolean reversalMode, BluetoothHandler context){
        super(5, false, Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT,
                reversalMode ? new ExitCommand(): new FeeCommand(),context);
    }

    @Override
    public void onDataReceived(byte[] buff){
        Log.d("BT Data Received: ", HexUtils.toHex(buff));
        byte readByte = buff[0];
        // 0x06 reports successStatus with no data. Any other first byte reports
        // STATUS_MENU_STATUS_FAILED.
        if(readByte == (byte)0x06){
            callback.onComplete(this.successStatus.getCode(),
                    this.successStatus.getDescription(), null);
        }
        else{
            callback.onFailed(Status.STATUS_MENU_STATUS_FAILED.getCode(),
                    Status.STATUS_MENU_STATUS_FAILED.getDescription());
        }

        // Runs after both outcomes, cancelling the five-second timeout.
        cleanup();
    }

}
