/*
 * Callbacks for Bluetooth connecting, connected and disconnected events, and for unsupported or
 * disabled Bluetooth.
 */
package d.h.bluetooth;

public interface BluetoothEventListener {
    void onConnectingBluetoothDevice();
    void onBluetoothDeviceConnected(String deviceName, String deviceAddress);
    void onBluetoothDeviceDisconnected();
    void onBluetoothNotSupported();
    void onBluetoothDisabled();

}
