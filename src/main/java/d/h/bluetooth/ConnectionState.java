/*
 * Holds a connection state, device address and device name as mutable static fields.
 */
package d.h.bluetooth;

import java.io.Serializable;

public class ConnectionState implements Serializable {
    public static int connectionState =1;

    public static String address ="00:00:00:00:00:00";
    public static String deviceName ="";
}
