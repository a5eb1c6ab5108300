/*
 * Maps one checklist entry: its id, a sort order, English and Arabic names, and integer flags for
 * mandatory and comment-box items. Getters cover every field except the sort order.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChecklistItem {

    @Expose
    @SerializedName("checklist_item_id")
    private Integer checklistItemId;

    @Expose
    @SerializedName("sort_order")
    private Integer sortOrder;

    @Expose
    @SerializedName("is_comment_box")
    private Integer isCommentBox;

    @Expose
    @SerializedName("mandatory")
    private Integer mandatory;

    @Expose
    @SerializedName("name_ar")
    private String nameAr;

    @Expose
    @SerializedName("name_en")
    private String nameEn;

    public final Integer getChecklistItemId() {
        return this.checklistItemId;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    /**
     * An Integer, not a boolean: a missing key gives null, and Gson rejects a JSON true or false
     * here.
     */
    public final Integer getMandatory() {
        return this.mandatory;
    }

    public final Integer getIsCommentBox() {
        return this.isCommentBox;
    }
}
