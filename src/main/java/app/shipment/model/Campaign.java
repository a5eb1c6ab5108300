/*
 * Describes one campaign read from JSON: codes, bilingual names, descriptions and rewards, a
 * shipment count held as text, and numeric distance and partner counts. Only the code, the names
 * and the two selection flags have accessors; the other fields are filled and read by reflection
 * alone.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Campaign {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("challengeId")
    private String challengeId;
    /**
     * The count arrives as a string, so callers must parse it before doing any arithmetic with it.
     */
    @Expose
    @SerializedName("numOfShipments")
    private String numOfShipments;
    @Expose
    @SerializedName("rewardEn")
    private String rewardEn;
    @Expose
    @SerializedName("rewardCode")
    private String rewardCode;
    @Expose
    @SerializedName("rewardAr")
    private String rewardAr;
    @Expose
    @SerializedName("distance")
    private Integer distance;
    @Expose
    @SerializedName("nameEn")
    private String nameEn;
    @Expose
    @SerializedName("nameAr")
    private String nameAr;
    @Expose
    @SerializedName("descriptionEn")
    private String descriptionEn;
    @Expose
    @SerializedName("descriptionAr")
    private String descriptionAr;
    @Expose
    @SerializedName("partners")
    private Integer partners;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * As a primitive boolean, this flag reads false when its key is missing, while the boxed
     * Integer fields stay null.
     */
    @Expose
    @SerializedName("is_selected")
    private boolean isSelected;
    /**
     * This flag is separate from isSelected and has its own setter, so the two can change
     * independently.
     */
    @Expose
    @SerializedName("is_private_selected")
    private boolean isPrivateSelected;

    public final boolean isPrivateSelected() {
        return isPrivateSelected;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public final void setPrivateSelected(boolean isPrivateSelected) {
        this.isPrivateSelected = isPrivateSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final String getCode() {
        return this.code;
    }

}
