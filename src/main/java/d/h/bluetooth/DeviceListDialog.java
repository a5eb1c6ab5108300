package d.h.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class DeviceListDialog {

    public interface DeviceSelectionListener {

        /**
         * Called when a device is selected
         */
        void onDeviceSelected(BluetoothDevice device);
    }

    public Context context;
    /**
     * deviceNames and deviceAddresses are parallel arrays: index i of each describes the same device.
     */
    public String[] deviceNames;
    public String[] deviceAddresses;
    public boolean showAddresses = true;
    public String title;
    /**
     * Receives the device picked in DeviceClickListener.
     */
    public DeviceSelectionListener deviceSelectionListener;

    public DeviceListDialog(final Context context) {
        this.context = context;
    }
}
