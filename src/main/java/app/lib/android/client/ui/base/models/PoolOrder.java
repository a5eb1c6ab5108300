package app.lib.android.client.ui.base.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A pool order as ViewOrderDetailsFragment's pool-order path reads it: ids, status, customer,
 * cash-on-delivery amount, the payment methods enabled for it, and its dispatch and delivery
 * modes. A null flag means not set.
 */
public final class PoolOrder {
    private String orderId;
    private String shipmentId;
    private String status;
    private String customerName;
    private Float codAmount;
    private Integer cashEnabled;
    private Integer posEnabled;
    private Integer linkEnabled;
    private Integer softPosEnabled;
    private Integer onlineEnabled;
    private Integer dispatchEnabled;
    private Integer deliveryEnabled;
    private Integer dispatchMode;
    private Integer dispatchVerified;
    private Integer deliveryMode;
    private Integer deliveryVerified;
    private int otpAttempts;
    private Function1<? super String, Unit> statusListener;

    public PoolOrder() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Float getCodAmount() {
        return codAmount;
    }

    public Integer getCashEnabled() {
        return cashEnabled;
    }

    public Integer getPosEnabled() {
        return posEnabled;
    }

    public Integer getLinkEnabled() {
        return linkEnabled;
    }

    public Integer getSoftPosEnabled() {
        return softPosEnabled;
    }

    public Integer getOnlineEnabled() {
        return onlineEnabled;
    }

    public Integer getDispatchEnabled() {
        return dispatchEnabled;
    }

    public Integer getDeliveryEnabled() {
        return deliveryEnabled;
    }

    public Integer getDispatchMode() {
        return dispatchMode;
    }

    public Integer getDispatchVerified() {
        return dispatchVerified;
    }

    public Integer getDeliveryMode() {
        return deliveryMode;
    }

    public Integer getDeliveryVerified() {
        return deliveryVerified;
    }

    /**
     * Counts the OTP tries of the dialog; the dialog resets it to 0 each time it opens.
     */
    public void setOtpAttempts(int otpAttempts) {
        this.otpAttempts = otpAttempts;
    }

    /**
     * Told the new status when it changes; null stops the notices.
     */
    public void setStatusListener(Function1<? super String, Unit> statusListener) {
        this.statusListener = statusListener;
    }
}
