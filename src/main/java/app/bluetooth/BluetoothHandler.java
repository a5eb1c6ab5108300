/*
 * Relays Bluetooth and device-connection events to one MPOSServiceCallback as status codes with
 * descriptions. getInstance keeps a single shared handler: it creates the handler on the first
 * call and replaces its context and BluetoothManager on every call. Disconnect, disabled,
 * not-supported and connection-error events report through onFailed. A successful connection
 * reports through onComplete. The connected and connecting events do nothing. The public callback
 * field must be set before any reporting event arrives.
 */
package app.bluetooth;

import d.h.bluetooth.BluetoothEventListener;
import d.h.bluetooth.BluetoothManager;

import android.content.Context;

import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.Status;


import net.valroza.BluetoothConnectionListener;
import net.valroza.SocketManager;

public class BluetoothHandler implements BluetoothEventListener, BluetoothConnectionListener {

	/**
	 * Shared handler returned by getInstance; it stays null until the first call.
	 */
	public static BluetoothHandler instance;
	public Context context;

	public BluetoothManager sdkListener;

	public SocketManager deviceManager;

	public MPOSServiceCallback callback;

	/**
	 * 블루투스 핸들러 생성자
	 */
	public BluetoothHandler(Context context) {

		this.context = context;
	}

	/**
	 * 블루투스 핸들러 객체 리턴
	 */
	public static BluetoothHandler getInstance(Context context, BluetoothManager aSDKListener) {

		// Make sure we have only one instance and have a context to work with
		if (instance == null) {
			instance = new BluetoothHandler(context);
		}

		// Every call replaces the listener and context on the shared instance, not just the first
		// call, so the latest caller's values win.
		instance.sdkListener = aSDKListener;
		instance.context = context;

		return instance;
	}

	@Override
	public void onBluetoothDeviceConnected(String deviceName, String macAddress) {

	}

	@Override
	public void onBluetoothDeviceDisconnected() {

		callback.onFailed(Status.STATUS_BLUETOOTH_DISCONNECTED.getCode(), Status.STATUS_BLUETOOTH_DISCONNECTED.getDescription());
	}

	@Override
	public void onBluetoothDisabled() {

		callback.onFailed(Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getCode(), Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getDescription());
	}

	@Override
	public void onBluetoothNotSupported() {

		callback.onFailed(Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getCode(), Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getDescription());
	}

	@Override
	public void onConnectingBluetoothDevice() {

	}

	@Override
	public void onConnectionError() {

		callback.onFailed(Status.STATUS_DEVICE_CONNECTION_ERROR.getCode(), Status.STATUS_DEVICE_CONNECTION_ERROR.getDescription());
	}

	@Override
	public void onConnectionSuccess() {

		// Passes null as the result payload, so only the status code and description reach the
		// caller.
		callback.onComplete(Status.STATUS_BLUETOOTH_CONNECTED.getCode(), Status.STATUS_BLUETOOTH_CONNECTED.getDescription(), null);
	}
}
