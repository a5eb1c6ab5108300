/*
 * Keeps the terminal's connection mode, IP address and port in static fields shared by the whole
 * process. loadConnectionSettings fills them from the "PINPREF" preferences, and
 * storeConnectionSettings writes new values there. The getters read only the static copies, so
 * stored changes reach them only after another load.
 */
package com.galvevik.mpossdk.connection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.galvevik.mpossdk.api.ConnectionType;

import app.core.Hosts;

import java.io.Serializable;

@Keep
public class ConnectionSettings implements Serializable {

    /**
     * Global Constants
     **/
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_NOT_CONNECTED = 0;
    private static final String MyPREFERENCES = "PINPREF";
    /**
     * Shared Prefrences
     **/
    private static final String modeKey = "DeviceKey";
    private static final String ipAddressKey = "IpAddressKey";
    private static final String portNumberKey = "PortNumberKey";
    /**
     * Connection device info
     **/
    private static ConnectionType connectionType = ConnectionType.CONNECTION_TYPE_BT;
    private static String ipAddress = "0.0.0.0";
    private static String portNumber = "0";

    public static ConnectionType getConnectionType() {
        return connectionType;
    }

    public static String getIpAddress(){
        return ipAddress;
    }

    public static int getPortNumber(){
        // The port is parsed on every call, so a stored value that is not a decimal integer makes
        // this throw NumberFormatException.
        return  Integer.parseInt(portNumber);
    }

    /**
     * Load connection settings from prefrences and saved in static variables.
     **/
    public static void loadConnectionSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Any exception in this block is caught and dropped. Fields assigned before the failing
        // step keep their new values, and the rest keep their previous ones.
        try {
            int deviceMode = prefs.getInt(modeKey, 0);
            connectionType = ConnectionType.getConnectionType(deviceMode);
            ipAddress = prefs.getString(ipAddressKey, "");
            portNumber = prefs.getString(portNumberKey, "0");
            // The host setting (app.core.Hosts) points the terminal at this machine's stand-in over
            // Wi-Fi (TCP); its port is zalsavio.terminal.port.
            if (Hosts.override() != null) {
                connectionType = ConnectionType.CONNECTION_TYPE_WIFI;
                // An override replaces whatever was read from preferences. Only the host part of
                // its URL is kept, and the port falls back to "6100" when the property is unset.
                ipAddress = java.net.URI.create(Hosts.override()).getHost();
                portNumber = System.getProperty("zalsavio.terminal.port", "6100");
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Save connection settings in shared prefrences settings.
     **/
    public static void storeConnectionSettings(Context context, ConnectionType connectionType, String ipaddress, String portNumber) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(modeKey, connectionType.getValue());
        editor.putString(ipAddressKey, ipaddress);
        editor.putString(portNumberKey, portNumber);
        // commit writes synchronously and its boolean result is ignored. The static fields are not
        // updated here.
        editor.commit();

    }
}
