/*
 * Mutable zone record with an id, a code, and Ar and En names. All four fields can be set, but
 * only the names can be read back, so the id and code leave the object only through Gson.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ZoneInfo {

    @SerializedName("name_ar")
    @Expose
    private String nameAr;

    @SerializedName("name_en")
    @Expose
    private String nameEn;

    @SerializedName("zone_code")
    @Expose
    private String zoneCode;

    @SerializedName("zone_id")
    @Expose
    private String zoneId;

    /**
     * Starts with every field null.
     */
    public ZoneInfo() {
    }

    public final String getNameAr() {
        return nameAr;
    }

    public final String getNameEn() {
        return nameEn;
    }

    public final void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public final void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public final void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
