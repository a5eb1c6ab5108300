/*
 * Maps a checklist policy from JSON: the policy and journey ids, the journey code and English and
 * Arabic names, the sections in their JSON order, and two integer flags for requiring the
 * checklist before dispatch and upon delivery. Only the sections are exposed.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Checklist {

    @Expose
    @SerializedName("checklist_policy_id")
    private Integer checklistPolicyId;

    @Expose
    @SerializedName("journey_id")
    private Integer journeyId;

    @Expose
    @SerializedName("journey_code")
    private String journeyCode;

    @Expose
    @SerializedName("journey_name_en")
    private String journeyNameEn;

    @Expose
    @SerializedName("journey_name_ar")
    private String journeyNameAr;

    @Expose
    @SerializedName("sections")
    private List<ChecklistSection> sections;

    @Expose
    @SerializedName("require_checklist_before_dispatch")
    private Integer requireChecklistBeforeDispatch;

    @Expose
    @SerializedName("require_checklist_upon_delivery")
    private Integer requireChecklistUponDelivery;

    /**
     * Returns null when the sections key is absent.
     */
    public final List<ChecklistSection> getSections() {
        return this.sections;
    }
}
