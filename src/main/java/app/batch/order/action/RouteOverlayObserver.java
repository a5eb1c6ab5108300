package app.batch.order.action;

import androidx.lifecycle.Observer;

import api.response.Result;
import app.batch.order.viewmodel.CollectionUtils;

/**
 * The pool results seen from the bottom sheet. The sheet holds no map of its own, so a route
 * result has nothing to be drawn on: only the progress and the errors are shown.
 */
public final class RouteOverlayObserver implements Observer {
    public final BatchShipmentView view;

    public RouteOverlayObserver(BatchShipmentView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object it) {
        Result result = (Result) it;
        if (result instanceof Result.Loading) {
            view.showProgress();
        } else if (result instanceof Result.Success) {
            view.hideProgress();
        } else if (result instanceof Result.Error) {
            view.hideProgress();
            CollectionUtils.showError(view.mContext, ((Result.Error) result).exception);
        }
    }
}
