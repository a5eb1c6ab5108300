/*
 * Maps a bank account JSON object onto three public strings: the IBAN and the bank's English and
 * Arabic names.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankAccount {

    @Expose
    @SerializedName("iban_number")
    public String ibanNum;

    @Expose
    @SerializedName("bank_name_en")
    public String bankNameEn;

    @Expose
    @SerializedName("bank_name_ar")
    public String bankNameAr;
}
