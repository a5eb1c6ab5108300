package api.response;

import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.Shipment;
import app.shipment.model.WalletBalance;
import app.shipment.model.WalletBalance2;

/**
 * Closed set of carry-limit results published by EndpointsPresenter: the limit history, the
 * shipments on hand, the default carry limit and the current carry balance.
 */
public abstract class LimitState {

    public static final class HistoryLimitResponse extends LimitState {
        public final ApiResponse<HistoryPoolResponse> data;

        public HistoryLimitResponse(ApiResponse<HistoryPoolResponse> data) {
            this.data = data;
        }
    }

    public static final class GetOnHandShipmentsByAgent extends LimitState {
        public final ApiResponse<Shipment> data;

        public GetOnHandShipmentsByAgent(ApiResponse<Shipment> data) {
            this.data = data;
        }
    }

    public static final class CarryLimitResponse extends LimitState {
        public final ApiResponse<WalletBalance2> data;

        public CarryLimitResponse(ApiResponse<WalletBalance2> data) {
            this.data = data;
        }
    }

    public static final class CashOnHandResponse extends LimitState {
        public final ApiResponse<WalletBalance> data;

        public CashOnHandResponse(ApiResponse<WalletBalance> data) {
            this.data = data;
        }
    }
}
