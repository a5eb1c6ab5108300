package api.response;

import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.WalletBalance3;

/**
 * Closed set of wallet results published by EndpointChatPresenter: the balance, a cash-out
 * transaction and the commission history. The subtype tells which request a Success answered.
 */
public abstract class BalanceState {

    public static final class GetBalanceResponseState extends BalanceState {
        public final ApiResponse<WalletBalance3> data;

        public GetBalanceResponseState(ApiResponse<WalletBalance3> data) {
            this.data = data;
        }
    }

    public static final class PaymentTransactionResponse extends BalanceState {
        public final ApiResponse<Object> data;

        public PaymentTransactionResponse(ApiResponse<Object> data) {
            this.data = data;
        }
    }

    public static final class HistoryCommisionResponse extends BalanceState {
        public final ApiResponse<HistoryPoolResponse> data;

        public HistoryCommisionResponse(ApiResponse<HistoryPoolResponse> data) {
            this.data = data;
        }
    }
}
