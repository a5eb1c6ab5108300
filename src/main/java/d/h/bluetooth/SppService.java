package d.h.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Bluetooth Serial Port Profile link to one device. A ConnectThread opens the RFCOMM socket and a
 * ConnectedThread reads from it. Everything is reported through handler: 1 = state change (arg1:
 * 0 none, 1 connecting, 2 connected), 2 = bytes read, 3 = bytes written, 4 = device name and
 * address (DEVICE_NAME, DEVICE_ADDRESS).
 */
public class SppService {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final Handler handler;
    public int state;
    public ConnectThread connectThread;
    public ConnectedThread connectedThread;

    public SppService(Handler handler) {
        this.handler = handler;
        this.state = 0;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(1, state, -1).sendToTarget();
    }

    /**
     * Leaves the service idle, with no connect or connected thread; the state is not reported.
     */
    public synchronized void start() {
        cancelThreads();
    }

    /**
     * Starts a ConnectThread, tearing down any connect or connected thread first, and reports
     * state 1.
     */
    public synchronized void connect(BluetoothDevice device) {
        // Holding the service lock keeps the state checks and thread replacement atomic with
        // respect to write, which locks the same object.
        Log.d("SPPService", "connect(" + device + ")");
        // 1: connecting, 2: connected
        if (state == 1) {
            cancelConnectThread();
        }
        if (state == 2) {
            cancelConnectedThread();
        }
        (connectThread = new ConnectThread(device)).start();
        setState(1);
    }

    /**
     * Starts reading the opened socket and reports the device, then state 2.
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        cancelConnectThread();
        cancelConnectedThread();
        (connectedThread = new ConnectedThread(socket)).start();
        Message msg = handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_NAME", device.getName());
        bundle.putString("DEVICE_ADDRESS", device.getAddress());
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(2);
    }

    public synchronized void stop() {
        // The service's monitor is held while its threads are cancelled and its state is reset,
        // so code synchronized on the same service does not run in between. State 0 is the one
        // connectToDevice requires before calling start().
        Log.d("SPPService", "stop()");
        cancelThreads();
        setState(0);
    }

    public void write(byte[] out) {
        ConnectedThread r;
        // The state is checked again under the lock because it can change after the caller's
        // unlocked check.
        synchronized (this) {
            if (state != 2) {
                return;
            }
            r = connectedThread;
        }
        // The stream write runs outside the lock, so a slow socket does not hold up state
        // changes.
        r.write(out);
    }

    public synchronized void cancelConnectThread() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
    }

    public synchronized void cancelConnectedThread() {
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    public synchronized void cancelThreads() {
        cancelConnectThread();
        cancelConnectedThread();
    }

    /**
     * Opens the socket to the device; on failure the state falls back to 0.
     */
    public class ConnectThread extends Thread {
        public final BluetoothSocket socket;
        public final BluetoothDevice device;

        public ConnectThread(BluetoothDevice device) {
            this.device = device;
            BluetoothSocket tmp = null;
            try {
                tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
                Log.e("SPPService", "Socket create() failed", e);
            }
            socket = tmp;
        }

        @Override
        public void run() {
            try {
                if (socket == null) {
                    throw new IOException("Socket not created");
                }
                socket.connect();
            } catch (IOException e) {
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e2) {
                    Log.e("SPPService", "unable to close() socket during connection failure", e2);
                }
                // A thread replaced by a newer connect() stays silent.
                synchronized (SppService.this) {
                    if (connectThread == this) {
                        connectThread = null;
                        setState(0);
                    }
                }
                return;
            }
            synchronized (SppService.this) {
                if (connectThread != this) {
                    cancel();
                    return;
                }
                connectThread = null;
                connected(socket, device);
            }
        }

        public void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Log.e("SPPService", "close() of connect socket failed", e);
            }
        }
    }

    /**
     * Reads the connected socket until it closes, passing each chunk on as message 2; a lost
     * connection reports state 0.
     */
    public class ConnectedThread extends Thread {
        public final BluetoothSocket socket;
        public final InputStream inputStream;
        public final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e("SPPService", "temp sockets not created", e);
            }
            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            int bytes;
            try {
                while ((bytes = inputStream.read(buffer)) != -1) {
                    // Each message carries its own copy holding exactly the bytes read.
                    handler.obtainMessage(2, bytes, -1, Arrays.copyOf(buffer, bytes)).sendToTarget();
                }
            } catch (IOException e) {
                Log.e("SPPService", "disconnected", e);
            }
            // Only a connection that was not cancelled reports the loss.
            synchronized (SppService.this) {
                if (connectedThread == this) {
                    connectedThread = null;
                    setState(0);
                }
            }
        }

        public void write(byte[] buffer) {
            try {
                outputStream.write(buffer);
                // The written bytes are echoed as message 3 only after a successful write.
                handler.obtainMessage(3, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
                // Failures are only logged; the caller gets no signal.
                Log.e("SPPService", "Unable to write the socket!");
            }
        }

        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e("SPPService", "close() of connected socket failed", e);
            }
        }
    }
}
