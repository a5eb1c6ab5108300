package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson-mapped shipment record as read from JSON. Boxed fields stay null when their key is missing,
 * so unbox them only after a null check.
 */
public final class Shipment {

    @Expose
    @SerializedName("shipment_id")
    private String shipmentId;

    /**
     * The 0 default survives only when the key is absent. An explicit JSON null replaces it, so
     * getBillAmount can still return null. The same holds for collect_amount, commission and
     * distance.
     */
    @Expose
    @SerializedName("bill_amount")
    private Float billAmount = 0f;

    @Expose
    @SerializedName("bill_reference_no")
    private String billReferenceNo;

    public final String getBillReferenceNo() {
        return this.billReferenceNo;
    }

    public final String getShipmentId() {
        return shipmentId;
    }

    public final Float getBillAmount() {
        return this.billAmount;
    }

    @Expose
    @SerializedName("journey_id")
    private Integer journeyId;

    @Expose
    @SerializedName("organization_id")
    private Integer organizationId;

    @Expose
    @SerializedName("organization_code")
    private String organizationCode;

    @Expose
    @SerializedName("organization_name_ar")
    private String organizationNameAr;

    @Expose
    @SerializedName("organization_name_en")
    private String organizationNameEn;

    @Expose
    @SerializedName("journey_name_en")
    private String journeyNameEn;

    @Expose
    @SerializedName("journey_name_ar")
    private String journeyNameAr;

    @Expose
    @SerializedName("is_cash_collected")
    private Integer isCashCollected;

    @Expose
    @SerializedName("zone_id")
    private Integer zoneId;

    @Expose
    @SerializedName("receiver_mobile")
    private String receiverMobile;

    @Expose
    @SerializedName("receiver_full_name")
    private String receiverFullName;

    @Expose
    @SerializedName("receiver_address")
    private String receiverAddress;

    @Expose
    @SerializedName("receiver_email")
    private String receiverEmail;

    /**
     * Coordinates arrive as strings, e.g. "24.71". Parse them before any numeric use, and expect
     * null or unparseable text.
     */
    @Expose
    @SerializedName("receiver_lat")
    private String receiverLat;

    @Expose
    @SerializedName("receiver_long")
    private String receiverLong;

    @Expose
    @SerializedName("sender_mobile")
    private String senderMobile;

    @Expose
    @SerializedName("sender_full_name")
    private String senderFullName;

    @Expose
    @SerializedName("sender_address")
    private String senderAddress;

    @Expose
    @SerializedName("sender_email")
    private String senderEmail;

    @Expose
    @SerializedName("sender_lat")
    private String senderLat;

    @Expose
    @SerializedName("sender_long")
    private String senderLong;

    /**
     * The status code and its two localized names arrive as separate keys, and nothing here keeps
     * them consistent.
     */
    @Expose
    @SerializedName("status_code")
    private String statusCode;

    @Expose
    @SerializedName("status_name_en")
    private String statusNameEn;

    @Expose
    @SerializedName("status_name_ar")
    private String statusNameAr;

    @Expose
    @SerializedName("start_working_hours")
    private String startWorkingHours;

    @Expose
    @SerializedName("end_working_hours")
    private String endWorkingHours;

    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * Each payment method has its own integer key. Any of them is null when the server omits it.
     */
    @Expose
    @SerializedName("cash")
    private Integer cashPayment;

    @Expose
    @SerializedName("pos")
    private Integer posPayment;

    @Expose
    @SerializedName("softpos")
    private Integer softposPayment;

    @Expose
    @SerializedName("pod")
    private Integer podPayment;

    @Expose
    @SerializedName("stc_pay")
    private Integer stcpayPayment;

    /**
     * This key is read as an Integer while commission below is a Float. A value with a fractional
     * part, such as 12.5, makes parsing throw; 12.0 is accepted.
     */
    @Expose
    @SerializedName("expected_commission")
    private Integer expectedCommission;

    /**
     * This field is public and has no default, unlike the rest. getWorkingHours throws when it is
     * still null after parsing.
     */
    @Expose
    @SerializedName("working_hours")
    public WorkingHours working_hours;

    @Expose
    @SerializedName("preferred_delivery_time")
    private String preferredDeliveryTime;

    @Expose
    @SerializedName("is_otp_sent_automatically")
    private Integer isOtpSentAutomatically;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Typed Object, so Gson stores whatever JSON type arrives: a String, a Double, a map for an
     * object, or null. The same applies to dispatched_at, both OTP verification times and
     * pos_reference_id.
     */
    @Expose
    @SerializedName("delivered_at")
    private Object deliveredAt;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("is_return")
    private Integer isReturn;

    @Expose
    @SerializedName("external_otp")
    private String externalOtp;

    @Expose
    @SerializedName("collect_amount")
    private Float collectAmount = 0f;

    @Expose
    @SerializedName("require_otp_before_dispatch")
    private Integer requireOtpBeforeDispatch;

    @Expose
    @SerializedName("require_otp_to_return_rejected")
    private Integer requireOtpToReturnRejected;

    @Expose
    @SerializedName("require_otp_upon_delivery")
    private Integer requireOtpUponDelivery;

    @Expose
    @SerializedName("require_scan_before_dispatch")
    private Integer requireScanBeforeDispatch;

    @Expose
    @SerializedName("require_scan_upon_delivery")
    private Integer requireScanUponDelivery;

    @Expose
    @SerializedName("is_ready_to_return_to_sender")
    private Integer isReadyToReturnToSender;

    @Expose
    @SerializedName("agent_mobile")
    private String agentMobile;

    @Expose
    @SerializedName("agent_first_name")
    private String agentFirstName;

    @Expose
    @SerializedName("agent_last_name")
    private String agentLastName;

    @Expose
    @SerializedName("agent_national_id")
    private String agentNationalId;

    @Expose
    @SerializedName("dispatched_at")
    private Object dispatchedAt;

    @Expose
    @SerializedName("assigned_to_user_id")
    private Integer assignedToUserId;

    @Expose
    @SerializedName("dispatch_otp_verified_at")
    private Object dispatchOtpVerifiedAt;

    @Expose
    @SerializedName("delivery_otp_verified_at")
    private Object deliveryOtpVerifiedAt;

    @Expose
    @SerializedName("lmd_id")
    private Integer lmdId;

    @Expose
    @SerializedName("lmd_name_en")
    private String lmdNameEn;

    @Expose
    @SerializedName("lmd_name_ar")
    private String lmdNameAr;

    @Expose
    @SerializedName("lmd_code")
    private String lmdCode;

    @Expose
    @SerializedName("lmd_latitude")
    private String lmdLatitude;

    @Expose
    @SerializedName("lmd_longitude")
    private String lmdLongitude;

    /**
     * The elements are untyped, so Gson fills this list with maps for objects and Double for
     * numbers. history behaves the same way.
     */
    @Expose
    @SerializedName("groups")
    private List<? extends Object> groups;

    @Expose
    @SerializedName("pos_reference_id")
    private Object posReferenceId;

    @Expose
    @SerializedName("dispatch_otp_verified")
    private Integer dispatchOtpVerified;

    @Expose
    @SerializedName("delivery_otp_verified")
    private Integer deliveryOtpVerified;

    @Expose
    @SerializedName("is_aggregator")
    private Integer is_aggregator;

    @Expose
    @SerializedName("require_checklist_before_dispatch")
    private Integer requireChecklistBeforeDispatch;

    @Expose
    @SerializedName("require_checklist_upon_delivery")
    private Integer requireChecklistUponDelivery;

    @Expose
    @SerializedName("require_dispatch")
    private Integer require_dispatch;

    @Expose
    @SerializedName("checklist_is_submitted_for_dispatch")
    private Integer checklistIsSubmittedForDispatch;

    @Expose
    @SerializedName("checklist_is_submitted_for_delivery")
    private Integer checklistIsSubmittedForDelivery;

    @Expose
    @SerializedName("commission")
    private Float commission = 0f;

    @Expose
    @SerializedName("distance")
    private Float distance = 0f;

    @Expose
    @SerializedName("created_manually")
    private Integer createdManually;

    @Expose
    @SerializedName("history")
    private List<?> history;

    @Expose
    @SerializedName("commission_policies")
    private CommissionPolicy commissionPolicies;

    @Expose
    @SerializedName("checklist")
    private Checklist checklist;

    /**
     * This is an empty string rather than null when the key is absent. An explicit JSON null still
     * overwrites it.
     */
    @Expose
    @SerializedName("national_id")
    private String nationalID = "";

    @Expose
    @SerializedName("items")
    private List<ShipmentItem> items;

    public Checklist getChecklist() {
        return checklist;
    }

    public Integer getChecklistIsSubmittedForDelivery() {
        return checklistIsSubmittedForDelivery;
    }

    public Integer getChecklistIsSubmittedForDispatch() {
        return checklistIsSubmittedForDispatch;
    }

    /**
     * Only the softpos and cash-collected fields have setters. They change this in-memory object
     * only.
     */
    public void setSoftposPayment(Integer value) {
        this.softposPayment = value;
    }

    public Integer getSoftposPayment() {
        return this.softposPayment;
    }

    public Integer getCashPayment() {
        return this.cashPayment;
    }

    public Integer getPosPayment() {
        return this.posPayment;
    }

    public Integer getPodPayment() {
        return this.podPayment;
    }

    public Integer getStcpayPayment() {
        return this.stcpayPayment;
    }

    public void clearShipmentId(String id) {
        this.shipmentId = null;
    }

    public void setIsCashCollected(Integer value) {
        this.isCashCollected = value;
    }

    public Integer getIsCashCollected() {
        return this.isCashCollected;
    }

    public Integer getIsOtpSentAutomatically() {
        return this.isOtpSentAutomatically;
    }

    /**
     * This never returns null. A missing working_hours makes it throw
     * UninitializedPropertyAccessException instead.
     */
    public WorkingHours getWorkingHours() {
        WorkingHours workingHours = this.working_hours;
        if (workingHours != null) return workingHours;
        Intrinsics.throwUninitializedPropertyAccessException("working_hours");
        // This line is not reached, since the call above always throws. It lets the method compile
        // without a return.
        throw null;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getStartWorkingHours() {
        return this.startWorkingHours;
    }

    public String getEndWorkingHours() {
        return this.endWorkingHours;
    }

    public String getStatusNameAr() {
        return this.statusNameAr;
    }

    public String getStatusNameEn() {
        return this.statusNameEn;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getSenderLat() {
        return this.senderLat;
    }

    public Float getCollectAmount() {
        return this.collectAmount;
    }

    public Float getCommission() {
        return this.commission;
    }

    public String getSenderLong() {
        return this.senderLong;
    }

    public String getSenderFullName() {
        return this.senderFullName;
    }

    public String getSenderMobile() {
        return this.senderMobile;
    }

    public String getReceiverLat() {
        return this.receiverLat;
    }

    public String getReceiverLong() {
        return this.receiverLong;
    }

    public String getReceiverAddress() {
        return this.receiverAddress;
    }

    public String getReceiverFullName() {
        return this.receiverFullName;
    }

    public String getReceiverMobile() {
        return this.receiverMobile;
    }

    public String getNationalID() {
        return this.nationalID;
    }

    public Integer getOrganizationId() {
        return this.organizationId;
    }

    public String getOrganizationNameEn() {
        return this.organizationNameEn;
    }

    public String getOrganizationNameAr() {
        return this.organizationNameAr;
    }

    public String getJourneyNameEn() {
        return this.journeyNameEn;
    }

    public String getJourneyNameAr() {
        return this.journeyNameAr;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public Integer getDeliveryOtpVerified() {
        return this.deliveryOtpVerified;
    }

    public Integer getDispatchOtpVerified() {
        return this.dispatchOtpVerified;
    }

    public String getPreferredDeliveryTime() {
        return this.preferredDeliveryTime;
    }

    public Integer getIsReturn() {
        return this.isReturn;
    }

    /**
     * This is null when items is absent and empty when the JSON sends []. Check both before
     * indexing.
     */
    public List<ShipmentItem> getItems() {
        return this.items;
    }

    public String getExternalOtp() {
        return this.externalOtp;
    }

    public Integer getRequireChecklistBeforeDispatch() {
        return this.requireChecklistBeforeDispatch;
    }

    public Integer getRequireDispatch() {
        return this.require_dispatch;
    }

    public Integer getRequireChecklistUponDelivery() {
        return this.requireChecklistUponDelivery;
    }

    public Integer getRequireOtpBeforeDispatch() {
        return this.requireOtpBeforeDispatch;
    }

    public Integer getRequireOtpUponDelivery() {
        return this.requireOtpUponDelivery;
    }

    public Integer getRequireScanBeforeDispatch() {
        return this.requireScanBeforeDispatch;
    }

    public Integer getRequireScanUponDelivery() {
        return this.requireScanUponDelivery;
    }

    public Integer getAssignedToUserId() {
        return this.assignedToUserId;
    }

    public Integer getIsAggregator() {
        return this.is_aggregator;
    }
}
