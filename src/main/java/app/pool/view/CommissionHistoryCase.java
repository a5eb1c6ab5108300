package app.pool.view;

import api.response.BalanceState;
import api.response.StateHolder;
import api.response.Result;

/**
 * Every operation returns void. The only output visible here is getState.
 */
public interface CommissionHistoryCase extends StateHolder<Result<? extends BalanceState>> {
    // Cashes the commission out to STC Pay (1) or the bank (0) (cashOut).
    void cashOut(String userID, float amount, int stcPay);

    // The wallet balance (getWalletBalance).
    void getWalletBalance(String userID);

    // The commission history, one page (getPaymentReport).
    void getPaymentReport(String userID, int page);
}
