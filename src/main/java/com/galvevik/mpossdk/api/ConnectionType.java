/*
 * Enumerates the two ways of reaching the payment terminal, each paired with the integer code used
 * when the setting is stored, and maps a stored code back to its constant.
 */
package com.galvevik.mpossdk.api;

import androidx.annotation.Keep;

@Keep
public enum ConnectionType {

    /**
     * Bluetooth Connection
     */
    CONNECTION_TYPE_BT(0),

    /**
     * Wifi/IpAddress Connection
     */
    CONNECTION_TYPE_WIFI(1);

    public int value;
    public String name;

    ConnectionType(int value) {
        this.value = value;
        this.name = name();
    }

    /**
     * Linear search over the constants. An unknown code falls back to Bluetooth, so 1 gives
     * CONNECTION_TYPE_WIFI while 7 gives CONNECTION_TYPE_BT.
     */
    public static ConnectionType getConnectionType(int value) {

        for (ConnectionType type : ConnectionType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return CONNECTION_TYPE_BT;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

}
