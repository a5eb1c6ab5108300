/*
 * Holds one shipment as read from JSON: Gson fills the annotated fields by their serialized names,
 * and the getters and one setter expose them to the rest of the app. When Gson creates an instance
 * it uses the no-arg constructor, which calls the long constructor with every default bit set. As
 * a result, keys missing from the JSON leave zero amounts, a "0" commission and a fixed color
 * literal in place, while the other fields stay null. equals, hashCode and toString all walk the
 * same 66 fields in declaration order, so a field added to the class must be added to all three.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Shipment {
    /**
     * Public and writable by any caller, compared first in equals and folded first into hashCode.
     * Flipping it on a shipment already held in a HashSet, or used as a HashMap key, leaves it
     * filed under its old hash, so lookups miss it. The no-arg constructor leaves it false.
     */
    public boolean isSelected;
    /**
     * Kept as a boxed Integer, so an absent or null JSON value stays null. A comparison such as
     * getIsReturn() == 1 unboxes the value and throws NullPointerException when it is null, so
     * callers check for null first.
     */
    @Expose
    @SerializedName("is_return")
    private Integer isReturn;
    /**
     * Typed as String while the other ids are Integer. Gson's string handling also accepts a JSON
     * number here and stores its text form, so "12" and 12 both arrive as the text 12.
     */
    @Expose
    @SerializedName("shipment_id")
    private String shipmentId;
    /**
     * Declared final but still filled during deserialization, because Gson writes fields
     * reflectively. Java code can only read it through getOrganizationId.
     */
    @Expose
    @SerializedName("organization_id")
    private final Integer organizationId;
    /**
     * lmdId, assignedToUserId and journeyId have no getters in this class. They are visible to
     * callers only through equals, hashCode and toString.
     */
    @Expose
    @SerializedName("lmd_id")
    private final Integer lmdId;
    @Expose
    @SerializedName("assigned_to_user_id")
    private final Integer assignedToUserId;
    @Expose
    @SerializedName("journey_id")
    private final Integer journeyId;
    @Expose
    @SerializedName("status_code")
    private String statusCode;
    @Expose
    @SerializedName("sender_full_name")
    private String senderFullName;
    @Expose
    @SerializedName("sender_mobile")
    private final String senderMobile;
    /**
     * Coordinates are kept as the strings sent in the JSON. Callers that need numbers must parse
     * them, and a null or blank value makes Double.parseDouble throw.
     */
    @Expose
    @SerializedName("sender_long")
    private final String senderLong;
    @Expose
    @SerializedName("sender_lat")
    private final String senderLat;
    @Expose
    @SerializedName("sender_address")
    private final String senderAddress;
    @Expose
    @SerializedName("receiver_full_name")
    private String receiverFullName;
    @Expose
    @SerializedName("receiver_mobile")
    private final String receiverMobile;
    @Expose
    @SerializedName("receiver_long")
    private String receiverLong;
    @Expose
    @SerializedName("receiver_lat")
    private String receiverLat;
    @Expose
    @SerializedName("receiver_address")
    private final String receiverAddress;
    @Expose
    @SerializedName("bill_reference_no")
    private String billReferenceNo;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Boxed Float. The no-arg constructor sets it to 0.0F, so a missing key reads as zero, but a
     * key present with a JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("bill_amount")
    private Float billAmount;
    /**
     * Held as a String, and the no-arg constructor gives it the text "0", not a number, when the
     * key is absent.
     */
    @Expose
    @SerializedName("expected_commission")
    private String expectedCommission;
    /**
     * Starts at 0.0F under the no-arg constructor. Like billAmount, it is only null if the JSON
     * sends null for it.
     */
    @Expose
    @SerializedName("collect_amount")
    private final Float collectAmount;
    @Expose
    @SerializedName("notes")
    private final String notes;
    /**
     * Two keys, payment_type and paymentType, are bound to two separate fields, and whichever the
     * server sends fills its own field. getPaymentType reads only this one; paymentType2 reaches
     * callers only through equals, hashCode and toString.
     */
    @Expose
    @SerializedName("payment_type")
    private final String paymentType;
    @Expose
    @SerializedName("paymentType")
    private final String paymentType2;
    @Expose
    @SerializedName("created_manually")
    private final Integer createdManually;
    @Expose
    @SerializedName("preferred_delivery_time")
    private String preferredDeliveryTime;
    @Expose
    @SerializedName("created_at")
    private final String createdAt;
    @Expose
    @SerializedName("updated_at")
    private final String updatedAt;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON token, for instance a String
     * for a quoted value or a Double for a number. Equality on this field therefore depends on
     * which type arrived: the text "5" and the number 5 do not match.
     */
    @Expose
    @SerializedName("dispatched_at")
    private final Object dispatchedAt;
    @Expose
    @SerializedName("posted_at")
    private final String postedAt;
    /**
     * Exposed through getCarryAmount. The no-arg constructor sets it to 0.0F through mask1 bit 0.
     */
    @Expose
    @SerializedName("carry_amount")
    private final Float carry_amount;
    @Expose
    @SerializedName("commission_type")
    private final String commissionType;
    @Expose
    @SerializedName("delivered_at")
    private final Object deliveredAt;
    @Expose
    @SerializedName("commission")
    private Float commission;
    @Expose
    @SerializedName("amount")
    private Float amount;
    /**
     * Starts null under the no-arg constructor, because mask1 bit 0x20 is set there, and is filled
     * only from the external_otp key.
     */
    @Expose
    @SerializedName("external_otp")
    private String externalOTP;
    /**
     * This dispatch flag is an Integer, while the require_otp, require_checklist and require_scan
     * flags below are Strings. Each is compared with the type it actually has.
     */
    @Expose
    @SerializedName("require_dispatch")
    private Integer require_dispatch;
    @Expose
    @SerializedName("require_otp_before_dispatch")
    private String requiredOTPBeforeDispatch;
    @Expose
    @SerializedName("require_otp_upon_delivery")
    private String requiredOTPBeforeDelivery;
    @Expose
    @SerializedName("require_checklist_before_dispatch")
    private String requiredCheckListBeforeDispatch;
    @Expose
    @SerializedName("require_checklist_upon_delivery")
    private String requiredCheckListUponDelivery;
    @Expose
    @SerializedName("require_scan_before_dispatch")
    private String requiredScanBeforeDispatch;
    @Expose
    @SerializedName("require_scan_upon_delivery")
    private String requiredScanBeforeDelivery;
    /**
     * The two verification flags are Strings, so their values are compared as text, not as numbers
     * or booleans.
     */
    @Expose
    @SerializedName("dispatch_otp_verified")
    private String dispatch_otp_verified;
    @Expose
    @SerializedName("delivery_otp_verified")
    private String delivery_otp_verified;
    /**
     * equals and hashCode on this field come from List and therefore from ShipmentItem's own
     * equals and hashCode. List equality is order-sensitive, so the same items in another order
     * make two shipments unequal.
     */
    @Expose
    @SerializedName("items")
    private List<ShipmentItem> items;

    /**
     * Batch fields live in the same JSON object as the per-shipment fields. The bare keys lon and
     * lat fill only batchLon and batchLat, never the sender or receiver coordinates.
     */
    @Expose
    @SerializedName("batch_ref_number")
    private final String batchReferenceNumber;

    @Expose
    @SerializedName("lon")
    private final String batchLon;

    @Expose
    @SerializedName("lat")
    private final String batchLat;

    /**
     * Batch totals arrive as Strings, so any sum or count must be parsed by the caller.
     */
    @Expose
    @SerializedName("total_amount")
    private final String batchTotalAmount;

    @Expose
    @SerializedName("total_orders")
    private final String batchTotalOrders;

    /**
     * Public, final and unannotated. The long constructor sets it, and mask1 bit 0x200000 clears
     * it, so the no-arg path leaves it null. It changes only if a deserializer that binds
     * unannotated fields finds a shipmentType key.
     */
    public final String shipmentType;
    /**
     * The no-arg constructor sets this to a fixed literal, so it is non-null unless the JSON sends
     * color_code with a value or an explicit null.
     */
    @Expose
    @SerializedName("color_code")
    private final String colorCode;
    /**
     * The payment-method fields are Integers that start null. Any check such as getCashPayment()
     * == 1 must handle null first to avoid unboxing failures.
     */
    @Expose
    @SerializedName("pod")
    private Integer podPayment;
    @Expose
    @SerializedName("pos")
    private Integer posPayment;
    @Expose
    @SerializedName("cash")
    private Integer cashPayment;
    @Expose
    @SerializedName("stc_pay")
    private Integer stcpayPayment;
    @Expose
    @SerializedName("softpos")
    private Integer softposPayment;
    /**
     * The only field with a setter. Its value is part of equals and hashCode.
     */
    @Expose
    @SerializedName("is_cash_collected")
    private Integer isCashCollected;
    @Expose
    @SerializedName("is_otp_sent_automatically")
    private Integer isOtpSentAutomatically;
    /**
     * The organization and status name pairs are plain Strings compared and hashed individually.
     * Two shipments differing only in one of these names are not equal.
     */
    @Expose
    @SerializedName("organization_name_en")
    private String orgNameEn;
    @Expose
    @SerializedName("organization_name_ar")
    private String orgNameAr;

    @Expose
    @SerializedName("status_name_en")
    private String statusNameEn;

    @Expose
    @SerializedName("status_name_ar")
    private String statusNameAr;

    public final String getRequiredCheckListUponDelivery() {
        return this.requiredCheckListUponDelivery;
    }

    /**
     * Returns the value bound to require_otp_upon_delivery; see the field mapping above.
     */
    public final String getRequiredOTPBeforeDelivery() {
        return this.requiredOTPBeforeDelivery;
    }

    public final String getRequiredOTPBeforeDispatch() {
        return this.requiredOTPBeforeDispatch;
    }

    /**
     * Returns the value bound to require_scan_upon_delivery.
     */
    public final String getRequiredScanBeforeDelivery() {
        return this.requiredScanBeforeDelivery;
    }

    public final String getRequiredScanBeforeDispatch() {
        return this.requiredScanBeforeDispatch;
    }

    public final String getSenderFullName() {
        return this.senderFullName;
    }

    public final String getSenderLat() {
        return this.senderLat;
    }

    public final String getSenderLong() {
        return this.senderLong;
    }

    public final String getSenderMobile() {
        return this.senderMobile;
    }

    /**
     * Null when the JSON lacks shipment_id, since the no-arg constructor clears it through mask0
     * bit 4.
     */
    public final String getShipmentId() {
        return this.shipmentId;
    }

    /**
     * Reads the public shipmentType field. Under the no-arg constructor it is null.
     */
    public final String getShipmentType() {
        return this.shipmentType;
    }

    public final Integer getSoftposPayment() {
        return this.softposPayment;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusNameAr() {
        return this.statusNameAr;
    }

    public final String getStatusNameEn() {
        return this.statusNameEn;
    }

    public final Integer getStcpayPayment() {
        return this.stcpayPayment;
    }

    public final Integer getIsCashCollected() {
        return this.isCashCollected;
    }

    public final Integer getIsReturn() {
        return this.isReturn;
    }

    /**
     * Changing this value changes equals and hashCode at once. Update it before putting the
     * shipment into a hashed collection, or remove the shipment and add it again afterwards.
     */
    public final void setIsCashCollected(Integer isCashCollected) {
        this.isCashCollected = isCashCollected;
    }

    public final Float getAmount() {
        return this.amount;
    }

    /**
     * Null under the no-arg constructor unless batch_ref_number is present in the JSON.
     */
    public final String getBatchReferenceNumber() {
        return this.batchReferenceNumber;
    }

    public final String getBatchTotalOrders() {
        return this.batchTotalOrders;
    }

    /**
     * May return the 0.0F default, null (for an explicit JSON null), or the parsed amount. Callers
     * that unbox it must allow for null.
     */
    public final Float getBillAmount() {
        return this.billAmount;
    }

    public final String getBillReferenceNo() {
        return this.billReferenceNo;
    }

    /**
     * Two shipments are equal only when all 66 fields match. Kotlin's Intrinsics.areEqual treats
     * two nulls as equal and otherwise calls equals on the first value. Float fields use
     * Float.equals, so NaN equals NaN but 0.0F and -0.0F differ. The checks follow declaration
     * order and stop at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof Shipment)) {
            return false;
        } else {
            Shipment other = (Shipment) o;
            // isSelected is checked first. Two otherwise identical copies of one shipment are
            // unequal when only one of them is selected.
            if (this.isSelected != other.isSelected) {
                return false;
            } else if (!Intrinsics.areEqual(this.isReturn, other.isReturn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shipmentId, other.shipmentId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.organizationId, other.organizationId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lmdId, other.lmdId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.assignedToUserId, other.assignedToUserId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.journeyId, other.journeyId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.statusCode, other.statusCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.senderFullName, other.senderFullName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.senderMobile, other.senderMobile)) {
                return false;
            } else if (!Intrinsics.areEqual(this.senderLong, other.senderLong)) {
                return false;
            } else if (!Intrinsics.areEqual(this.senderLat, other.senderLat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.senderAddress, other.senderAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.receiverFullName, other.receiverFullName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.receiverMobile, other.receiverMobile)) {
                return false;
            } else if (!Intrinsics.areEqual(this.receiverLong, other.receiverLong)) {
                return false;
            } else if (!Intrinsics.areEqual(this.receiverLat, other.receiverLat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.receiverAddress, other.receiverAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.billReferenceNo, other.billReferenceNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createdDate, other.createdDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.billAmount, other.billAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expectedCommission, other.expectedCommission)) {
                return false;
            } else if (!Intrinsics.areEqual(this.collectAmount, other.collectAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.notes, other.notes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.paymentType, other.paymentType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.paymentType2, other.paymentType2)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createdManually, other.createdManually)) {
                return false;
            } else if (!Intrinsics.areEqual(this.preferredDeliveryTime, other.preferredDeliveryTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createdAt, other.createdAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updatedAt, other.updatedAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dispatchedAt, other.dispatchedAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.postedAt, other.postedAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.carry_amount, other.carry_amount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.commissionType, other.commissionType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deliveredAt, other.deliveredAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.commission, other.commission)) {
                return false;
            } else if (!Intrinsics.areEqual(this.amount, other.amount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.externalOTP, other.externalOTP)) {
                return false;
            } else if (!Intrinsics.areEqual(this.require_dispatch, other.require_dispatch)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requiredOTPBeforeDispatch, other.requiredOTPBeforeDispatch)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requiredOTPBeforeDelivery, other.requiredOTPBeforeDelivery)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requiredCheckListBeforeDispatch, other.requiredCheckListBeforeDispatch)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requiredCheckListUponDelivery, other.requiredCheckListUponDelivery)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requiredScanBeforeDispatch, other.requiredScanBeforeDispatch)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requiredScanBeforeDelivery, other.requiredScanBeforeDelivery)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dispatch_otp_verified, other.dispatch_otp_verified)) {
                return false;
            } else if (!Intrinsics.areEqual(this.delivery_otp_verified, other.delivery_otp_verified)) {
                return false;
            } else if (!Intrinsics.areEqual(this.items, other.items)) {
                return false;
            } else if (!Intrinsics.areEqual(this.batchReferenceNumber, other.batchReferenceNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.batchLon, other.batchLon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.batchLat, other.batchLat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.batchTotalAmount, other.batchTotalAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.batchTotalOrders, other.batchTotalOrders)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shipmentType, other.shipmentType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.colorCode, other.colorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.podPayment, other.podPayment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.posPayment, other.posPayment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cashPayment, other.cashPayment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stcpayPayment, other.stcpayPayment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.softposPayment, other.softposPayment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isCashCollected, other.isCashCollected)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isOtpSentAutomatically, other.isOtpSentAutomatically)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orgNameEn, other.orgNameEn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orgNameAr, other.orgNameAr)) {
                return false;
            } else if (!Intrinsics.areEqual(this.statusNameEn, other.statusNameEn)) {
                return false;
            } else {
                // The last field decides the result once every earlier field has matched.
                return Intrinsics.areEqual(this.statusNameAr, other.statusNameAr);
            }
        }
    }

    /**
     * Accessor for the snake_case field carry_amount.
     */
    public final Float getCarryAmount() {
        return this.carry_amount;
    }

    public final Integer getCashPayment() {
        return this.cashPayment;
    }

    public final Float getCollectAmount() {
        return this.collectAmount;
    }

    /**
     * Computes the usual 31-based polynomial. Starting from isSelected as 1 or 0, each step
     * multiplies the running value by 31 and adds the next field's hash, with 0 for null. The
     * order is the same as in equals, so equal shipments hash alike. int arithmetic wraps silently
     * on overflow, which this kind of hash accepts.
     */
    @Override
    public int hashCode() {
        int result = this.isSelected ? 1 : 0;
        if (result != 0) {
            result = 1;
        }

        // Worked example: with isSelected true and isReturn null this gives (1*31+0)*31 = 961.
        // With isReturn 2, since an Integer hashes to its own value, it gives (31+2)*31 = 1023,
        // and shipmentId's hash is added to that at the next step.
        result = (result * 31 + (this.isReturn == null ? 0 : this.isReturn.hashCode())) * 31;
        int shipmentIdHash;
        if (this.shipmentId == null) {
            shipmentIdHash = 0;
        } else {
            shipmentIdHash = this.shipmentId.hashCode();
        }

        result = (result + shipmentIdHash) * 31;
        // From here the locals result and partial take turns: one holds the running total while
        // the other receives the next field's hash, and the pair is then combined and multiplied
        // by 31.
        int partial;
        if (this.organizationId == null) {
            partial = 0;
        } else {
            partial = this.organizationId.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.lmdId == null) {
            result = 0;
        } else {
            result = this.lmdId.hashCode();
        }

        result = (partial + result) * 31;
        if (this.assignedToUserId == null) {
            partial = 0;
        } else {
            partial = this.assignedToUserId.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.journeyId == null) {
            result = 0;
        } else {
            result = this.journeyId.hashCode();
        }

        result = (partial + result) * 31;
        if (this.statusCode == null) {
            partial = 0;
        } else {
            partial = this.statusCode.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.senderFullName == null) {
            result = 0;
        } else {
            result = this.senderFullName.hashCode();
        }

        result = (partial + result) * 31;
        if (this.senderMobile == null) {
            partial = 0;
        } else {
            partial = this.senderMobile.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.senderLong == null) {
            result = 0;
        } else {
            result = this.senderLong.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.senderLat == null) {
            result = 0;
        } else {
            result = this.senderLat.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.senderAddress == null) {
            result = 0;
        } else {
            result = this.senderAddress.hashCode();
        }

        result = (partial + result) * 31;
        if (this.receiverFullName == null) {
            partial = 0;
        } else {
            partial = this.receiverFullName.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.receiverMobile == null) {
            result = 0;
        } else {
            result = this.receiverMobile.hashCode();
        }

        result = (partial + result) * 31;
        if (this.receiverLong == null) {
            partial = 0;
        } else {
            partial = this.receiverLong.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.receiverLat == null) {
            result = 0;
        } else {
            result = this.receiverLat.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.receiverAddress == null) {
            result = 0;
        } else {
            result = this.receiverAddress.hashCode();
        }

        result = (partial + result) * 31;
        if (this.billReferenceNo == null) {
            partial = 0;
        } else {
            partial = this.billReferenceNo.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.createdDate == null) {
            result = 0;
        } else {
            result = this.createdDate.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.billAmount == null) {
            result = 0;
        } else {
            result = this.billAmount.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.expectedCommission == null) {
            result = 0;
        } else {
            result = this.expectedCommission.hashCode();
        }

        result = (partial + result) * 31;
        if (this.collectAmount == null) {
            partial = 0;
        } else {
            partial = this.collectAmount.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.notes == null) {
            result = 0;
        } else {
            result = this.notes.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.paymentType == null) {
            result = 0;
        } else {
            result = this.paymentType.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.paymentType2 == null) {
            result = 0;
        } else {
            result = this.paymentType2.hashCode();
        }

        result = (partial + result) * 31;
        if (this.createdManually == null) {
            partial = 0;
        } else {
            partial = this.createdManually.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.preferredDeliveryTime == null) {
            result = 0;
        } else {
            result = this.preferredDeliveryTime.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.createdAt == null) {
            result = 0;
        } else {
            result = this.createdAt.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.updatedAt == null) {
            result = 0;
        } else {
            result = this.updatedAt.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.dispatchedAt == null) {
            result = 0;
        } else {
            result = this.dispatchedAt.hashCode();
        }

        result = (partial + result) * 31;
        if (this.postedAt == null) {
            partial = 0;
        } else {
            partial = this.postedAt.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.carry_amount == null) {
            result = 0;
        } else {
            result = this.carry_amount.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.commissionType == null) {
            result = 0;
        } else {
            result = this.commissionType.hashCode();
        }

        result = (partial + result) * 31;
        if (this.deliveredAt == null) {
            partial = 0;
        } else {
            partial = this.deliveredAt.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.commission == null) {
            result = 0;
        } else {
            result = this.commission.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.amount == null) {
            result = 0;
        } else {
            result = this.amount.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.externalOTP == null) {
            result = 0;
        } else {
            result = this.externalOTP.hashCode();
        }

        result = (partial + result) * 31;
        if (this.require_dispatch == null) {
            partial = 0;
        } else {
            partial = this.require_dispatch.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.requiredOTPBeforeDispatch == null) {
            result = 0;
        } else {
            result = this.requiredOTPBeforeDispatch.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.requiredOTPBeforeDelivery == null) {
            result = 0;
        } else {
            result = this.requiredOTPBeforeDelivery.hashCode();
        }

        result = (partial + result) * 31;
        if (this.requiredCheckListBeforeDispatch == null) {
            partial = 0;
        } else {
            partial = this.requiredCheckListBeforeDispatch.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.requiredCheckListUponDelivery == null) {
            result = 0;
        } else {
            result = this.requiredCheckListUponDelivery.hashCode();
        }

        result = (partial + result) * 31;
        if (this.requiredScanBeforeDispatch == null) {
            partial = 0;
        } else {
            partial = this.requiredScanBeforeDispatch.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.requiredScanBeforeDelivery == null) {
            result = 0;
        } else {
            result = this.requiredScanBeforeDelivery.hashCode();
        }

        result = (partial + result) * 31;
        if (this.dispatch_otp_verified == null) {
            partial = 0;
        } else {
            partial = this.dispatch_otp_verified.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.delivery_otp_verified == null) {
            result = 0;
        } else {
            result = this.delivery_otp_verified.hashCode();
        }

        partial = (partial + result) * 31;
        // items contributes List.hashCode, which visits every element. The cost grows with the
        // item count, and it depends on ShipmentItem.hashCode agreeing with its equals.
        if (this.items == null) {
            result = 0;
        } else {
            result = this.items.hashCode();
        }

        result = (partial + result) * 31;
        if (this.batchReferenceNumber == null) {
            partial = 0;
        } else {
            partial = this.batchReferenceNumber.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.batchLon == null) {
            result = 0;
        } else {
            result = this.batchLon.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.batchLat == null) {
            result = 0;
        } else {
            result = this.batchLat.hashCode();
        }

        result = (partial + result) * 31;
        if (this.batchTotalAmount == null) {
            partial = 0;
        } else {
            partial = this.batchTotalAmount.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.batchTotalOrders == null) {
            result = 0;
        } else {
            result = this.batchTotalOrders.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.shipmentType == null) {
            result = 0;
        } else {
            result = this.shipmentType.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.colorCode == null) {
            result = 0;
        } else {
            result = this.colorCode.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.podPayment == null) {
            result = 0;
        } else {
            result = this.podPayment.hashCode();
        }

        result = (partial + result) * 31;
        if (this.posPayment == null) {
            partial = 0;
        } else {
            partial = this.posPayment.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.cashPayment == null) {
            result = 0;
        } else {
            result = this.cashPayment.hashCode();
        }

        result = (partial + result) * 31;
        if (this.stcpayPayment == null) {
            partial = 0;
        } else {
            partial = this.stcpayPayment.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.softposPayment == null) {
            result = 0;
        } else {
            result = this.softposPayment.hashCode();
        }

        result = (partial + result) * 31;
        if (this.isCashCollected == null) {
            partial = 0;
        } else {
            partial = this.isCashCollected.hashCode();
        }

        partial = (result + partial) * 31;
        if (this.isOtpSentAutomatically == null) {
            result = 0;
        } else {
            result = this.isOtpSentAutomatically.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.orgNameEn == null) {
            result = 0;
        } else {
            result = this.orgNameEn.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.orgNameAr == null) {
            result = 0;
        } else {
            result = this.orgNameAr.hashCode();
        }

        partial = (partial + result) * 31;
        if (this.statusNameEn == null) {
            result = 0;
        } else {
            result = this.statusNameEn.hashCode();
        }

        // statusNameAr is added without a trailing multiply, which closes the chain. A field
        // appended to the class needs one more step here and a matching branch in equals.
        return (partial + result) * 31 + (this.statusNameAr == null ? 0 : this.statusNameAr.hashCode());
    }

    /**
     * Takes one value per field plus int masks. Bit k of mask0 refers to parameter k, counting
     * isSelected as 0, and bit k of mask1 refers to parameter 32+k. For example, statusCode is
     * parameter 7, so its bit is 0x80 in mask0. colorCode is parameter 54, so its bit is 54-32 =
     * 22 in mask1, which is 0x400000.
     */
    public Shipment(
        boolean isSelected,
        Integer isReturn,
        String shipmentId,
        Integer organizationId,
        Integer lmdId,
        Integer assignedToUserId,
        Integer journeyId,
        String statusCode,
        String senderFullName,
        String senderMobile,
        String senderLong,
        String senderLat,
        String senderAddress,
        String receiverFullName,
        String receiverMobile,
        String receiverLong,
        String receiverLat,
        String receiverAddress,
        String billReferenceNo,
        String createdDate,
        Float billAmount,
        String expectedCommission,
        Float collectAmount,
        String notes,
        String paymentType,
        String paymentType2,
        Integer createdManually,
        String preferredDeliveryTime,
        String createdAt,
        String updatedAt,
        Object dispatchedAt,
        String postedAt,
        Float carryAmount,
        String commissionType,
        Object deliveredAt,
        Float commission,
        Float amount,
        String externalOTP,
        Integer requireDispatch,
        String requiredOTPBeforeDispatch,
        String requiredOTPBeforeDelivery,
        String requiredCheckListBeforeDispatch,
        String requiredCheckListUponDelivery,
        String requiredScanBeforeDispatch,
        String requiredScanBeforeDelivery,
        String dispatchOtpVerified,
        String deliveryOtpVerified,
        List<ShipmentItem> items,
        String batchReferenceNumber,
        String batchLon,
        String batchLat,
        String batchTotalAmount,
        String batchTotalOrders,
        String shipmentType,
        String colorCode,
        Integer podPayment,
        Integer posPayment,
        Integer cashPayment,
        Integer stcpayPayment,
        Integer softposPayment,
        Integer isCashCollected,
        Integer isOtpSentAutomatically,
        String orgNameEn,
        String orgNameAr,
        String statusNameEn,
        String statusNameAr,
        int mask0,
        int mask1,
        int mask2
    ) {
        // A set bit in mask0/mask1 replaces the matching argument with its default value.
        this.isSelected = (mask0 & 1) != 0 ? false : isSelected;
        // Fields given a plain null in this constructor start empty whatever argument is passed.
        // They gain values only through deserialization or, for isCashCollected, the setter.
        this.isReturn = null;
        this.shipmentId = (mask0 & 4) != 0 ? null : shipmentId;
        this.organizationId = (mask0 & 8) != 0 ? null : organizationId;
        this.lmdId = null;
        this.assignedToUserId = null;
        this.journeyId = null;
        // mask0 bit 0x80 is parameter 7, statusCode. A set bit stores null here; a clear bit keeps
        // the caller's argument.
        this.statusCode = (mask0 & 0x80) != 0 ? null : statusCode;
        this.senderFullName = (mask0 & 0x100) != 0 ? null : senderFullName;
        this.senderMobile = null;
        this.senderLong = (mask0 & 0x400) != 0 ? null : senderLong;
        this.senderLat = (mask0 & 0x800) != 0 ? null : senderLat;
        this.senderAddress = null;
        this.receiverFullName = (mask0 & 0x2000) != 0 ? null : receiverFullName;
        this.receiverMobile = null;
        this.receiverLong = (mask0 & 0x8000) != 0 ? null : receiverLong;
        this.receiverLat = (mask0 & 0x10000) != 0 ? null : receiverLat;
        this.receiverAddress = null;
        this.billReferenceNo = null;
        this.createdDate = null;
        // mask0 bit 0x100000 is parameter 20. When it is set, the field gets 0.0F instead of null,
        // so the no-arg instance reports a zero bill amount.
        this.billAmount = (mask0 & 0x100000) != 0 ? Float.valueOf(0.0F) : billAmount;
        // mask0 bit 0x200000 is parameter 21. The default is the text "0", matching this field's
        // String type.
        this.expectedCommission = (mask0 & 0x200000) != 0 ? "0" : expectedCommission;
        // Bit 0x400000 is parameter 22. When it is set, the field is 0.0F; when it is clear, the
        // field is null.
        this.collectAmount = (mask0 & 0x400000) != 0 ? Float.valueOf(0.0F) : null;
        this.notes = null;
        this.paymentType = null;
        this.paymentType2 = null;
        this.createdManually = null;
        this.preferredDeliveryTime = null;
        this.createdAt = null;
        this.updatedAt = null;
        this.dispatchedAt = null;
        this.postedAt = null;
        // mask1 bit 0 is parameter 32, carryAmount. When it is set, the field is 0.0F; when it is
        // clear, it is null.
        this.carry_amount = (mask1 & 1) != 0 ? Float.valueOf(0.0F) : null;
        this.commissionType = null;
        this.deliveredAt = null;
        // mask1 bits 8 and 0x10 are parameters 35 and 36, commission and amount. Each follows the
        // same 0.0F-or-null rule.
        this.commission = (mask1 & 8) != 0 ? Float.valueOf(0.0F) : null;
        this.amount = (mask1 & 0x10) != 0 ? Float.valueOf(0.0F) : null;
        this.externalOTP = (mask1 & 0x20) != 0 ? null : externalOTP;
        this.require_dispatch = null;
        this.requiredOTPBeforeDispatch = null;
        this.requiredOTPBeforeDelivery = null;
        this.requiredCheckListBeforeDispatch = null;
        this.requiredCheckListUponDelivery = null;
        this.requiredScanBeforeDispatch = null;
        this.requiredScanBeforeDelivery = null;
        this.dispatch_otp_verified = null;
        this.delivery_otp_verified = null;
        this.items = null;
        // Bits 0x10000, 0x80000 and 0x100000 of mask1 are parameters 48, 51 and 52, the batch
        // reference and totals. A set bit stores null.
        this.batchReferenceNumber = (mask1 & 0x10000) != 0 ? null : batchReferenceNumber;
        this.batchLon = null;
        this.batchLat = null;
        this.batchTotalAmount = (mask1 & 0x80000) != 0 ? null : batchTotalAmount;
        this.batchTotalOrders = (mask1 & 0x100000) != 0 ? null : batchTotalOrders;
        // mask1 bit 0x200000 is parameter 53. This is the only place shipmentType is assigned in
        // this class.
        this.shipmentType = (mask1 & 0x200000) != 0 ? null : shipmentType;
        // The one String default other than "0". The no-arg path always starts colorCode with this
        // literal.
        this.colorCode = (mask1 & 0x400000) != 0 ? "#9871E0" : colorCode;
        this.podPayment = null;
        this.posPayment = null;
        this.cashPayment = null;
        this.stcpayPayment = null;
        this.softposPayment = null;
        this.isCashCollected = null;
        this.isOtpSentAutomatically = null;
        this.orgNameEn = null;
        this.orgNameAr = null;
        this.statusNameEn = null;
        this.statusNameAr = null;
    }

    /**
     * Lists every field as name=value in declaration order, printing null for empty fields. The
     * leading label is a fixed literal, not taken from the class. The output grows with the item
     * list and includes mobile numbers, addresses and OTP values verbatim.
     */
    @Override
    public String toString() {
        return "PoolsResponse(isSelected=" + this.isSelected + ", isReturn=" + this.isReturn + ", shipmentId=" + this.shipmentId + ", organizationId=" + this.organizationId + ", lmdId=" + this.lmdId + ", assignedToUserId=" + this.assignedToUserId + ", journeyId=" + this.journeyId + ", statusCode=" + this.statusCode + ", senderFullName=" + this.senderFullName + ", senderMobile=" + this.senderMobile + ", senderLong=" + this.senderLong + ", senderLat=" + this.senderLat + ", senderAddress=" + this.senderAddress + ", receiverFullName=" + this.receiverFullName + ", receiverMobile=" + this.receiverMobile + ", receiverLong=" + this.receiverLong + ", receiverLat=" + this.receiverLat + ", receiverAddress=" + this.receiverAddress + ", billReferenceNo=" + this.billReferenceNo + ", createdDate=" + this.createdDate + ", billAmount=" + this.billAmount + ", expectedCommission=" + this.expectedCommission + ", collectAmount=" + this.collectAmount + ", notes=" + this.notes + ", paymentType=" + this.paymentType + ", paymentType2=" + this.paymentType2 + ", createdManually=" + this.createdManually + ", preferredDeliveryTime=" + this.preferredDeliveryTime + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", dispatchedAt=" + this.dispatchedAt + ", postedAt=" + this.postedAt + ", carry_amount=" + this.carry_amount + ", commissionType=" + this.commissionType + ", deliveredAt=" + this.deliveredAt + ", commission=" + this.commission + ", amount=" + this.amount + ", externalOTP=" + this.externalOTP + ", require_dispatch=" + this.require_dispatch + ", requiredOTPBeforeDispatch=" + this.requiredOTPBeforeDispatch + ", requiredOTPBeforeDelivery=" + this.requiredOTPBeforeDelivery + ", requiredCheckListBeforeDispatch=" + this.requiredCheckListBeforeDispatch + ", requiredCheckListUponDelivery=" + this.requiredCheckListUponDelivery + ", requiredScanBeforeDispatch=" + this.requiredScanBeforeDispatch + ", requiredScanBeforeDelivery=" + this.requiredScanBeforeDelivery + ", dispatch_otp_verified=" + this.dispatch_otp_verified + ", delivery_otp_verified=" + this.delivery_otp_verified + ", items=" + this.items + ", batchReferenceNumber=" + this.batchReferenceNumber + ", batchLon=" + this.batchLon + ", batchLat=" + this.batchLat + ", batchTotalAmount=" + this.batchTotalAmount + ", batchTotalOrders=" + this.batchTotalOrders + ", shipmentType=" + this.shipmentType + ", colorCode=" + this.colorCode + ", podPayment=" + this.podPayment + ", posPayment=" + this.posPayment + ", cashPayment=" + this.cashPayment + ", stcpayPayment=" + this.stcpayPayment + ", softposPayment=" + this.softposPayment + ", isCashCollected=" + this.isCashCollected + ", isOtpSentAutomatically=" + this.isOtpSentAutomatically + ", orgNameEn=" + this.orgNameEn + ", orgNameAr=" + this.orgNameAr + ", statusNameEn=" + this.statusNameEn + ", statusNameAr=" + this.statusNameAr + ')';
    }

    /**
     * Passes -1 for mask0 and mask1, which sets every bit. So isSelected is false; billAmount,
     * collectAmount, carry_amount, commission and amount are 0.0F; expectedCommission is "0";
     * colorCode is the fixed literal; and the rest are null. Gson calls this constructor when it
     * deserializes a Shipment, so these defaults remain for any key the JSON leaves out.
     */
    public Shipment() {
        this(false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, -1, -1, 3);
    }

    /**
     * Filled from receiver_full_name; null when that key is missing.
     */
    public final String getReceiverFullName() {
        return this.receiverFullName;
    }

    /**
     * Returns the coordinate text as received; parse it before doing any distance or map work.
     */
    public final String getReceiverLat() {
        return this.receiverLat;
    }

    public final String getReceiverLong() {
        return this.receiverLong;
    }

    public final String getReceiverMobile() {
        return this.receiverMobile;
    }

    /**
     * Returns an Integer that may be null. Unboxing it for a comparison throws when the key was
     * absent.
     */
    public final Integer getRequireDispatch() {
        return this.require_dispatch;
    }

    /**
     * Bound to require_checklist_before_dispatch and returned as a String, not a boolean.
     */
    public final String getRequiredCheckListBeforeDispatch() {
        return this.requiredCheckListBeforeDispatch;
    }

    /**
     * Returns the raw String from dispatch_otp_verified; the caller decides which texts count as
     * verified.
     */
    public final String getDispatchOtpVerified() {
        return this.dispatch_otp_verified;
    }

    public final String getDeliveryOtpVerified() {
        return this.delivery_otp_verified;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that changes it also changes this
     * shipment's equals and hashCode. It is null unless deserialization filled it.
     */
    public final List<ShipmentItem> getItems() {
        return this.items;
    }

    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    /**
     * Reads only the payment_type field. A value sent under the paymentType key stays in
     * paymentType2 and is not returned here.
     */
    public final String getPaymentType() {
        return this.paymentType;
    }

    public final Integer getPodPayment() {
        return this.podPayment;
    }

    public final Integer getPosPayment() {
        return this.posPayment;
    }

    /**
     * Returns "0" under the no-arg defaults. A numeric use needs parsing and a null check for an
     * explicit JSON null.
     */
    public final String getExpectedCommission() {
        return this.expectedCommission;
    }

    /**
     * Returns 0.0F by default, set through mask1 bit 8 in the no-arg path, or the parsed
     * commission.
     */
    public final Float getCommission() {
        return this.commission;
    }

    public final String getExternalOTP() {
        return this.externalOTP;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Non-null under the no-arg defaults unless the JSON sets color_code to null.
     */
    public final String getColorCode() {
        return this.colorCode;
    }

}
