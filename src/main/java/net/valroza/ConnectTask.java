/*
 * Runnable that opens the static SocketManager socket to the manager's host and port on a worker
 * thread, then notifies the listener of the result.
 */
package net.valroza;

import java.io.IOException;
import java.net.Socket;

public class ConnectTask implements Runnable {

    public final SocketManager socketManager;
    public final BluetoothConnectionListener listener;

    public ConnectTask(SocketManager socketManager, BluetoothConnectionListener listener)
    {
        this.socketManager = socketManager;
        this.listener = listener;
    }

    public void run()
    {
        try
        {
            try
            {
                // A socket that is already connected is reused and still reported as success; an
                // IOException while connecting reports an error instead.
                if (SocketManager.socket == null || !SocketManager.socket.isConnected())
                    SocketManager.socket = new Socket(socketManager.host, socketManager.port);
                listener.onConnectionSuccess();
            }
            catch (IOException ioexception)
            {
                listener.onConnectionError();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
