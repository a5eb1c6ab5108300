/*
 * Groups checklist items under a section that has an id, a creation time kept as text, and English
 * and Arabic names, all read from JSON. Only the item list has a getter, and it returns the stored
 * list itself, which may be null.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChecklistSection {
    @Expose
    @SerializedName("items")
    private List<ChecklistItem> items;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("section_name_ar")
    private String sectionNameAr;
    @Expose
    @SerializedName("section_name_en")
    private String sectionNameEn;
    @Expose
    @SerializedName("checklist_section_id")
    private Integer checklistSectionId;

    public final List<ChecklistItem> getItems() {
        return this.items;
    }
}
