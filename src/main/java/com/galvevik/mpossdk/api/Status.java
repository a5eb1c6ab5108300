/*
 * Lists the outcome codes and messages the SDK reports. Each constant carries a numeric code and a
 * readable description, and toString joins them as "code: description", so STATUS_SUCCESS prints
 * "0: Success".
 */
package com.galvevik.mpossdk.api;

import androidx.annotation.Keep;

@Keep
public enum Status {

    /**
     * General messages
     */
    STATUS_SUCCESS(0, "Success"),
    /**
     * Codes are not unique here. This constant and STATUS_DEVICE_READY reuse code 0 from
     * STATUS_SUCCESS, so the code alone cannot recover one constant; compare the constants
     * themselves to tell them apart.
     */
    STATUS_RECEIPT_SUCCESS(0, "Digital receipt sent successfully"),
    STATUS_DEVICE_READY(0, "Device ready to accept the transactions"),
    STATUS_BLUETOOTH_CONNECTED(1, "Bluetooth connected"),
    STATUS_BLUETOOTH_DISCONNECTED(2, "Bluetooth not connected"),
    STATUS_BLUETOOTH_NOT_ENABLED(3, "Bluetooth not enabled"),
    STATUS_BLUETOOTH_NOT_SUPPORTED(4, "Bluetooth not supported"),
    STATUS_BLUETOOTH_NOT_CONNECTED(5, "Bluetooth not connected"),
    STATUS_TRANSACTION_ALREADY_IN_PROGRESS(6, "Transaction already in progress"),
    STATUS_RECEIPT_FAIL(7, "Failure sending digital receipt"),
    STATUS_TRANSACTION_NOT_SUPPORTED(8, "Failure sending digital receipt"),
    STATUS_DEVICE_BUSY(9, "Device busy, please check the device and try again"),
    STATUS_TRANSACTION_TIMEOUT(10, "Transaction timeout"),
    /**
     * Shares code 10 with STATUS_TRANSACTION_TIMEOUT, so a caller that sees only the integer
     * cannot tell a timeout from a failed send.
     */
    STATUS_BLUETOOTH_SEND_FAILED(10, "Error sending data to device"),
    STATUS_MENU_STATUS_FAILED(11, "Error settign the menu status"),
    STATUS_DEVICE_NOT_CONNECTED(12, "Device not connected"),
    STATUS_DEVICE_CONNECTION_ERROR(13, "Error connecting to device"),
    STATUS_DEVICE_TIMEOUT(14, "Connection Timeout"),
    STATUS_SET_LANGUAGE_FAILED(15, "Failed setting language"),
    STATUS_OPERATION_IN_PROGRESS(16, "Operation in progress"),


    /**
     * General messages for Exceptions
     */
    STATUS_GENERAL_FAILURE(999, "General Failure");


    private final int code;
    private final String description;

    Status(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return this.code + ": " + this.description;
    }
}
