/*
 * Maps an organization record: id, code, English and Arabic names, contact details, integer
 * deleted and active flags, text timestamps and two boolean selection flags. The boxed fields stay
 * null when a key is absent, while the primitive selection flags default to false. Setters let
 * callers rewrite the names, the deleted and active flags and both selection flags on a parsed
 * object.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Organization {

    @Expose
    @SerializedName("organization_id")
    private Integer organizationId;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name_ar")
    private String nameAr;

    @Expose
    @SerializedName("name_en")
    private String nameEn;

    @Expose
    @SerializedName("contact_name")
    private String contactName;

    @Expose
    @SerializedName("contact_phone")
    private String contactPhone;

    @Expose
    @SerializedName("contact_email")
    private String contactEmail;

    @Expose
    @SerializedName("is_deleted")
    private Integer isDeleted;

    @Expose
    @SerializedName("is_active")
    private Integer isActive;

    /**
     * A primitive boolean: Gson leaves it false on a JSON null and rejects a number such as 1,
     * while any JSON string goes through Boolean.parseBoolean, so "yes" becomes false.
     */
    @Expose
    @SerializedName("is_selected")
    private boolean isSelected;

    @Expose
    @SerializedName("is_private_selected")
    private boolean isPrivateSelected;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final Integer getIsDeleted() {
        return this.isDeleted;
    }

    public final Integer getIsActive() {
        return this.isActive;
    }

    public final boolean getIsSelected() {
        return this.isSelected;
    }

    public final boolean getIsPrivateSelected() {
        return this.isPrivateSelected;
    }

    /**
     * Takes any Integer, null included; nothing here limits it to 0 or 1.
     */
    public final void setIsDeleted(Integer value) {
        this.isDeleted = value;
    }

    public final void setIsActive(Integer value) {
        this.isActive = value;
    }

    public final void ignoreFlag(boolean value) {}

    public final void setIsSelected(boolean value) {
        this.isSelected = value;
    }

    public final void setIsPrivateSelected(boolean value) {
        this.isPrivateSelected = value;
    }

    public final void setNameEn(String value) {
        this.nameEn = value;
    }

    public final void setNameAr(String value) {
        this.nameAr = value;
    }
}
