package app.batch.order.action;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import api.response.BatchAction;
import api.response.Result;
import app.batch.order.viewmodel.CollectionUtils;
import app.filter.list.PoolAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.shipment.model.ApiResponse;
import app.shipment.model.ShipmentOverview;
import app.util.AppUtils;

import kotlin.collections.CollectionsKt;

/**
 * The batch results as the bottom sheet shows them: the same steps as OrderActionObserver on the
 * batch screen, with BatchShipmentView as the host. A loaded batch is cached on
 * BatchViewOrderFragment, where the sheet's next-step button reads its status.
 */
public final class BatchStateObserver implements Observer {
    public final BatchShipmentView view;

    public BatchStateObserver(BatchShipmentView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object it) {
        Result result = (Result) it;
        if (result instanceof Result.Loading) {
            view.showProgress();
        } else if (result instanceof Result.Success) {
            view.hideProgress();
            BatchAction action = (BatchAction) ((Result.Success) result).value;
            if (action instanceof BatchAction.GetBatchDetails) {
                ApiResponse<ShipmentOverview> data = ((BatchAction.GetBatchDetails) action).data;
                // Unavailable details leave the sheet as it was, without a dialog.
                if (AppUtils.isDataAvailable(data)) {
                    ShipmentOverview overview = data.getResponse() == null ? null : CollectionsKt.firstOrNull(data.getResponse());
                    BatchViewOrderFragment.cachedBatchOrder = overview;
                    view.updateButtons(overview);
                    view.bindBatchDetails(overview);
                    view.addMarkers(overview);
                    // The pool map draws the batch's stops from this list.
                    if (view.batchListener != null && overview != null && overview.getShipments() != null) {
                        view.batchListener.invoke(overview.getShipments());
                    }
                }
            } else if (action instanceof BatchAction.AssignBatch) {
                ApiResponse data = ((BatchAction.AssignBatch) action).data;
                if (AppUtils.isDataAvailable(data)) {
                    showMessage(view.mContext.getString(R.string.add_my_pool_msg));
                    // Reloads the batch, so its new status and buttons show.
                    if (view.shipmentIdBatch != null) {
                        view.getBatchVM().getBatchDetails(view.shipmentIdBatch);
                    }
                } else {
                    showMessage(AppUtils.getErrorMessage(data, view.mContext, "context", "setMessage"));
                }
            } else if (action instanceof BatchAction.IsDispatched) {
                ApiResponse data = ((BatchAction.IsDispatched) action).data;
                if (AppUtils.isDataAvailable(data)) {
                    showMessage(view.mContext.getString(R.string.order_picked));
                    view.onShipmentComplete.invoke();
                } else {
                    showMessage(AppUtils.getErrorMessage(data, view.mContext, "context", "setMessage"));
                }
            } else if (action instanceof BatchAction.UnAssignBatch) {
                ApiResponse data = ((BatchAction.UnAssignBatch) action).data;
                if (AppUtils.isDataAvailable(data)) {
                    PoolAdapter.setSelectedFirstItem("");
                    PoolAdapter.setSelectedSecondItem("");
                    showMessage(view.mContext.getString(R.string.order_unassign_msg));
                    view.onShipmentComplete.invoke();
                } else {
                    showMessage(AppUtils.getErrorMessage(data, view.mContext, "context", "setMessage"));
                }
            }
        } else if (result instanceof Result.Error) {
            view.hideProgress();
            CollectionUtils.showError(view.mContext, ((Result.Error) result).exception);
        }
    }

    /**
     * The one-button message dialog used across the batch screens.
     */
    public final void showMessage(String message) {
        Dialog dialog = new Dialog(view.mContext);
        TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
        ((TextView) dialog.findViewById(R.id.title)).setText(view.mContext.getString(R.string.info));
        messageView.setText(message);
        ((Button) dialog.findViewById(R.id.ok_button))
                .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
        dialog.show();
    }
}
