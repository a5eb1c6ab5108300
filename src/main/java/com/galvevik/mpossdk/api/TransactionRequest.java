/*
 * Carries the details of one payment request as a mutable bean: the transaction type, the amounts,
 * card and customer contact details, and reference values such as an auth code and rrn. Every
 * field is a reference that stays null until set. No setter validates, trims or converts its
 * argument.
 */
package com.galvevik.mpossdk.api;

import androidx.annotation.Keep;

@Keep
public class TransactionRequest {

    private String userId;
    /**
     * Typed as the TransactionType enum, so only one of its nine kinds (or null) can be stored;
     * every other field accepts any string.
     */
    private TransactionType transactionType;
    private String printFlag;
    /**
     * Both amounts are kept as strings exactly as given. Nothing in this class parses or checks
     * them, so a value like "12.50" and one like "1250" are stored alike.
     */
    private String transactionAmount;
    private String cashbackAmount;
    private String AdditionalData;
    private String authCode;
    private String deviceId;
    private String email;
    private String maskedPan;
    private String phoneNumber;
    private String rrn;

    public String getAdditionalData() {
        return AdditionalData;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPrintFlag() {
        return printFlag;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdditionalData(String additionalData) {
        // The field name starts with a capital letter and the parameter does not, so the plain
        // assignment reaches the field without a this. qualifier.
        AdditionalData = additionalData;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrintFlag(String printFlag) {
        this.printFlag = printFlag;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
