/*
 * Holds one bank's id and its English and Arabic names, read from JSON keys of the same names,
 * with a getter and a setter for each; every field is null until it is set.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankInfo {
    @Expose
    @SerializedName("nameEn")
    private String nameEn;
    @Expose
    @SerializedName("nameAr")
    private String nameAr;
    @Expose
    @SerializedName("bankId")
    private String bankId;

    public final String getBankId() {
        return this.bankId;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public final void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
