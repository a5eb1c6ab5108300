/*
 * Keeps one process-wide TCP socket and a single manager instance, and sends text requests over
 * that socket through SocketTask. connect creates or retargets the instance. When host or port
 * change, it closes the old socket and starts ConnectTask on a new thread to open another.
 * sendRequest cancels any running task, then on a new thread opens the socket if needed and starts
 * a SocketTask for the request.
 */
package net.valroza;

import d.h.bluetooth.DataListener;

import android.text.TextUtils;
import android.widget.TextView;

import app.bluetooth.SocketTask;

import java.io.IOException;
import java.net.Socket;

public class SocketManager {

    // region VAR
    public static SocketManager instance;
    public TextView textView;
    public String host;

    public BluetoothConnectionListener listener;
    public int port;
    public SocketTask task = null;
    public static Socket socket;
    // endregion

    public SocketManager(String host, int port, BluetoothConnectionListener listener) {
        this.host = host;
        this.port = port;
        this.textView = textView;
        this.listener = listener;
    }

    /**
     * The listener is replaced on every call, but a reconnect happens only when host or port
     * differ. On the first call the new instance already holds them, so no ConnectTask starts and
     * the socket opens later in sendRequest.
     */
    public static SocketManager connect(String host, int port, BluetoothConnectionListener listener) {
        if (instance == null) {
            instance = new SocketManager(host, port, listener);
        }
        instance.listener = listener;
        if (!TextUtils.equals(instance.host, host) || instance.port != port) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // a closed socket still reports isConnected(), so drop it to force a new connection
                socket = null;
            }
            instance.host = host;
            instance.port = port;

            Thread thread = new Thread(new ConnectTask(instance, listener));
            thread.start();
        }
        return instance;
    }

    public void sendRequest(final String request, DataListener listener) {
        synchronized (this) {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        // The worker takes the same lock as the cancel block above, so socket
                        // creation and task replacement from two sendRequest calls do not
                        // interleave.
                        synchronized (SocketManager.this) {
                            if (socket == null || !socket.isConnected()) {
                                socket = new Socket(host, port);
                            }
                            if (task != null) {
                                task.cancel(true);
                            }
                            task = new SocketTask(socket, listener, SocketManager.this.listener, request);
                            task.execute();
                        }
                    } catch (IOException ioexception) {
                        // A failed connect is reported through the manager's connection listener,
                        // not the DataListener passed in.
                        SocketManager.this.listener.onConnectionError();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
