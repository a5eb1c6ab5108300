package app.orderhistory.model;

import api.response.OrderHistoryResponseBase;
import api.response.Result;
import api.response.StateHolder;

/**
 * Holds the order-history Result state; getUserShipmentsPage() is its only extra operation.
 */
public interface OrderHistoryCase extends StateHolder<Result<? extends OrderHistoryResponseBase>> {
    void getUserShipmentsPage();
}
