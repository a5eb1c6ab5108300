/*
 * Gson target for a shipment summary: batch reference, sender and receiver names and coordinates,
 * status code and names, totals, distance, an external OTP and the owning user id. Every value
 * except userId is a String. The object therefore carries the server's text unchanged and leaves
 * numeric parsing to whoever reads the getters.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentInfo {

    @SerializedName("batch_ref_number")
    @Expose
    private String batchRefNumber;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Gson's String handling also accepts a JSON number, so a distance sent as the number 12.5
     * reads back as the text 12.5.
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("external_otp")
    @Expose
    private String externalOtp;

    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Coordinates arrive as text. Converting them with Double.parseDouble throws
     * NullPointerException when the key was absent and NumberFormatException when the text is not
     * a number.
     */
    @SerializedName("receiver_lat")
    @Expose
    private String receiverLat;

    @SerializedName("receiver_long")
    @Expose
    private String receiverLong;

    @SerializedName("sender_full_name")
    @Expose
    private String senderFullName;

    @SerializedName("sender_lat")
    @Expose
    private String senderLat;

    @SerializedName("sender_long")
    @Expose
    private String senderLong;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("status_name_ar")
    @Expose
    private String statusNameAr;

    @SerializedName("status_name_en")
    @Expose
    private String statusNameEn;

    @SerializedName("total_amount")
    @Expose
    private String totalAmount;

    @SerializedName("total_orders")
    @Expose
    private String totalOrders;

    /**
     * Boxed, so a response without user_id makes getUserId return null rather than 0.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public final String getBatchRefNumber() {
        return this.batchRefNumber;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getExternalOtp() {
        return this.externalOtp;
    }

    public final String getReceiverLat() {
        return this.receiverLat;
    }

    public final String getReceiverLong() {
        return this.receiverLong;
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

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusNameAr() {
        return this.statusNameAr;
    }

    public final String getStatusNameEn() {
        return this.statusNameEn;
    }

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final String getTotalOrders() {
        return this.totalOrders;
    }

    public final Integer getUserId() {
        return this.userId;
    }
}
