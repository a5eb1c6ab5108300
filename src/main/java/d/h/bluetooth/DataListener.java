package d.h.bluetooth;

/**
 * Receives data from the bluetooth service.
 */
public interface DataListener {

    /**
     * @param bytes A byte array containing the new packet of data.
     */
    void onDataReceived(byte[] bytes);

}
