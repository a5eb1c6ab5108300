/*
 * Handles a tap on a device list row: it turns that row's address into a BluetoothDevice, passes
 * it to the picker's selection listener, then cancels the dialog.
 */
package d.h.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

public class DeviceClickListener implements AdapterView.OnItemClickListener {

    public final DeviceListDialog picker;
    public final AlertDialog dialog;

    public DeviceClickListener(final DeviceListDialog picker, final AlertDialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // getRemoteDevice builds a BluetoothDevice from the stored address string and throws
        // IllegalArgumentException if the string is not a valid Bluetooth address.
        final BluetoothManager bluetoothManager = (BluetoothManager) picker.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The clicked row position indexes picker.deviceAddresses, so the list must be built from
        // that array in the same order.
        picker.deviceSelectionListener.onDeviceSelected((bluetoothManager != null ? bluetoothManager.getAdapter() : null).getRemoteDevice(picker.deviceAddresses[position]));
        // Cancel runs only after the listener returns, so the dialog stays open if
        // onDeviceSelected throws.
        dialog.cancel();
    }
}
