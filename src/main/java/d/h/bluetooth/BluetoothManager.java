package d.h.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Set;

/**
 * Wraps the platform adapter and an SppService, relaying the service's Handler messages to the
 * event and data listeners.
 */
public class BluetoothManager {
    public DataListener dataListener;
    public BluetoothAdapter adapter;
    public BluetoothEventListener listener;
    public Set<BluetoothDevice> pairedDevices;
    public SppService service;
    public String deviceName;
    public String deviceAddress;

    public BluetoothManager(Context context, BluetoothEventListener listener, DataListener dataListener) {
        final android.bluetooth.BluetoothManager bluetoothManager = (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = (bluetoothManager != null ? bluetoothManager.getAdapter() : null);
        this.listener = listener;
        this.dataListener = dataListener;
    }

    /**
     * Creates the service on first use, then connects it to the device (SppService.connect
     * tears down any connect or connected thread, starts a ConnectThread and reports state 1).
     */
    public void connectToDeviceAfterSettingListener(BluetoothDevice device) {
        if (service == null) {
            service = new SppService(handler);
        }
        service.connect(device);
    }

    /**
     * Handler which manages messages from the Bluetooth service and delegates them to the relevant listeners.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            byte[] readBuf;
            switch (msg.what) {
                case 3: // data written
                    readBuf = (byte[]) msg.obj;
                    new String(readBuf);
                    if (dataListener != null) {
                        DataListener receiver = dataListener;
                    }
                    break;

                case 2: // data read
                    readBuf = (byte[]) msg.obj;
                    new String(readBuf);
                    if (dataListener != null) {
                        dataListener.onDataReceived(readBuf);
                    }

                    break;

                case 4: // device name and address
                    // Cached so the later connected-state message can report the name and address.
                    deviceName = msg.getData().getString("DEVICE_NAME");
                    deviceAddress = msg.getData().getString("DEVICE_ADDRESS");
                    break;

                case 1: // connection state change
                    switch (msg.arg1) {
                        case 2:
                            listener.onBluetoothDeviceConnected(deviceName, deviceAddress);
                            break;
                        case 1:
                            listener.onConnectingBluetoothDevice();
                            break;
                        case 0:
                            // Only the name is cleared; the address keeps its last value.
                            deviceName = "";
                            listener.onBluetoothDeviceDisconnected();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Writes data to the connected device (if available).
     * @param data The data to be written to the connected device.
     */
    public void write(byte[] data) {
        // First check is unlocked; SppService.write checks the state again under its lock.
        if (service != null && service.getState() == 2) {
            service.write(data);
        }
    }

    /**
     * Checks if the current device is ready to make use of Bluetooth functionality
     * @return The Bluetooth state of the current device
     */
    public boolean isBluetoothEnabled() {
        // Checked before isEnabled, because a missing adapter means Bluetooth is unsupported and
        // would otherwise be dereferenced.
        if (adapter == null) {
            listener.onBluetoothNotSupported();
            return false;
        }
        if (!adapter.isEnabled()) {
            listener.onBluetoothDisabled();
            return false;
        }
        return true;
    }

}
