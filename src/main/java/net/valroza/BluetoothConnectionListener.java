/*
 * Receives the outcome of a socket connection attempt, either success or error.
 */
package net.valroza;

public interface BluetoothConnectionListener
{

    void onConnectionError();

    void onConnectionSuccess();
}
