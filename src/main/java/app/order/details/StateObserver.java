/*
 * Observes the state of a shipment request and maps each Result onto the order details fragment.
 * Loading shows the loader. Success hides the loader and passes the ShipmentResponse to
 * handleOrderResult. Error hides the loader and shows the exception in an error dialog.
 */
package app.order.details;

import androidx.lifecycle.Observer;

import api.response.Result;
import api.response.ShipmentResponse;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StateObserver
  implements Observer
{
  public final ViewOrderDetailsFragment fragment;
  
  public StateObserver(ViewOrderDetailsFragment paramViewOrderDetailsFragment)
  {
    fragment = paramViewOrderDetailsFragment;
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    ViewOrderDetailsFragment localFragment = fragment;
    // A null state fails the check below. A Result subtype other than these three is ignored and
    // the loader is left as it is.
    Result localResult = (Result)paramObject;
    ViewOrderDetailsFragment.Companion localCompanion = ViewOrderDetailsFragment.companion;
    Intrinsics.checkNotNullParameter(localFragment, "this$0");
    Intrinsics.checkNotNullExpressionValue(localResult, "states");
    if ((localResult instanceof Result.Loading))
    {
      localFragment.showLoading();
      return;
    }
    if ((localResult instanceof Result.Success))
    {
      localFragment.hideLoading();
      // The cast assumes the Success value is a ShipmentResponse; any other type throws
      // ClassCastException here, after the loader is already hidden.
      ShipmentResponse localShipmentResponse = (ShipmentResponse)((Result.Success)localResult).value;
      localFragment.handleOrderResult(localShipmentResponse);
      return;
    }
    if ((localResult instanceof Result.Error))
    {
      localFragment.hideLoading();
      localFragment.showErrorDialog(((Result.Error)localResult).exception);
    }
  }
}
