package app.ui.notifications;

import api.response.PaymentAction;
import api.response.Result;
import api.response.StateHolder;

/**
 * Use case behind the notifications screen. Its state is what NotificationsViewModel republishes.
 */
public interface NotificationsCase extends StateHolder<Result<? extends PaymentAction>> {
    // Loads the agent's delivered shipments that carry dues (getAgentDeliveredShipments).
    void getAgentDeliveredShipments();

    // Records a SoftPOS card payment of the dues (depositAgentDueBySoftPos).
    void depositAgentDueBySoftPos(final String ordernum, final String agentId, final String posResponse, final String comment);

    // Marks the dues' payment method (updateDuePaymentStatus: order number, agent id, method).
    /**
     * Parameter meanings are not fixed by this interface. Order must match the implementation.
     */
    void updateDuePaymentStatus(final String ordernum, final String agentId, final String paymentMethod);

    // Sends the payment-link SMS, or checks its payment (sendAgentPodSms).
    void sendAgentPodSms();
}
