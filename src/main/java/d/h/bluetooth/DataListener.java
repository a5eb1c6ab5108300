package d.h.bluetooth;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives data from the bluetooth service.
 */
public interface DataListener {

    /**
     * @param bytes A byte array containing the new packet of data.
     */
    void onDataReceived(byte[] bytes);

    /**
     * Entry for socket reads (SocketTask), which arrive on the reading thread: a copy of the bytes
     * goes to onDataReceived on the main thread, where the Bluetooth handler delivers its reads.
     */
    default void onData(byte[] bytes) {
        final byte[] copy = bytes.clone();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDataReceived(copy);
            }
        });
    }

}
