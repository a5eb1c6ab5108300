package app.payment.response;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.api.TerminalData;

import app.command.ResetCommand;
import app.bluetooth.BluetoothHandler;
import api.result.HexUtils;

/**
 * Extracts TID and MID from a reply containing the "12024" marker.
 */
public class TerminalDataHandler extends BaseHandler {

    public TerminalDataHandler(BluetoothHandler bluetoothHandler) {

        super(5, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, new ResetCommand(), bluetoothHandler);

    }

    /**
     * this method handle received data from device
     * It receives byte array of data then convert to string and HEX to extract the needed data
     */
    @Override
    public void onDataReceived(byte[] data) {

        String dataString = new String(data);
        Log.d("BT Data Received HEX: ", HexUtils.toHex(data));
        Log.d("Received data String:", dataString);

        //Stripping Response for TID and MID
        int index = dataString.indexOf("12024");
        TerminalData terminalData = new TerminalData();

        // Without the marker and 8 characters after it, neither the callback nor cleanup runs.
        if (index != -1 && dataString.length() >= index + 13) {
            // Skips the 5-character marker. TID is the next 8 characters and MID is the rest, e.g.
            // "12024ABCDEFGHXYZ" gives TID "ABCDEFGH" and MID "XYZ". Replies with fewer than 8
            // characters after the marker are skipped above.
            String TID = dataString.substring(index + 5, index + 13);
            String MID = dataString.substring(index + 13);

            terminalData.setTID(TID);
            terminalData.setMID(MID);

            try {

                callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), terminalData);
            } catch (Exception ex) {
                Log.e("Exception: ", "callback context may be null");
            }
            cleanup();
        }

    }

}
