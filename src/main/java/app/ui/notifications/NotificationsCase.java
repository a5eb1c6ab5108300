package app.ui.notifications;

import api.response.PaymentAction;
import api.response.Result;
import api.response.StateHolder;

/**
 * Use case behind the notifications screen. Its state is what NotificationsViewModel republishes.
 */
public interface NotificationsCase extends StateHolder<Result<? extends PaymentAction>> {
    void dismissDialog();

    void sendPosResponse(final String ordernum, final String agentId, final String posResponse, final String comment);

    /**
     * Parameter meanings are not fixed by this interface. Order must match the implementation.
     */
    void submitCashOut(final String first, final String second, final String third);

    void showCashOutScreen();
}
