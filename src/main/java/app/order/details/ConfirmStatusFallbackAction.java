/*
 * Runs as a dialog action, as a one-argument Kotlin function, and settles the shipment of
 * ViewOrderDetailsFragment's static currentOrder. It calls the scan-items view model's
 * dispatchShipment with the shipment id, the fragment instance's user id and an empty string. When
 * the order requires scanning before dispatch and the analyser still reports undelivered items, it
 * instead asks the fragment to set the status to delivered. Both paths read currentOrder when the
 * action runs, so that order must already be loaded.
 */
package app.order.details;

import android.app.Dialog;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.shipment.scan.ScannedItemsAnalyser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmStatusFallbackAction
  extends Lambda
  implements Function1
{
  /**
   * The analyser only matters for orders whose scan flag is exactly 1.
   */
  public final ScannedItemsAnalyser role;
  public final ViewOrderDetailsFragment fragment;
  
  @Override
  public Object invoke(Object paramObject)
  {
    // The cast requires a Dialog receiver; the dialog is not used after this check.
    Intrinsics.checkNotNullParameter((Dialog)paramObject, "$this$showActionsDialog");
    ViewOrderDetailsFragment.Companion localCompanion = ViewOrderDetailsFragment.companion;
    // The shipment id and the user id are passed as text through String.valueOf.
    Integer localInteger = ViewOrderDetailsFragment.currentOrder.getRequireScanBeforeDispatch();
    // submit directly unless the item-wise delivery still has undelivered items
    if ((localInteger == null) || (localInteger.intValue() != 1) || (role.areAllItemsDelivered()))
    {
      // A null scan-before-dispatch flag also takes this direct path.
      fragment.getScanItemsViewModel().dispatchShipment(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), String.valueOf(fragment.getInstance().getUserId()), "");
    }
    else
    {
      // Otherwise the status goes through updateShipmentStatus with "delivered" and false, without
      // calling dispatchShipment.
      fragment.updateShipmentStatus(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), "delivered", false);
    }
    return Unit.INSTANCE;
  }
  
  public ConfirmStatusFallbackAction(ScannedItemsAnalyser paramScannedItemsAnalyser, ViewOrderDetailsFragment paramViewOrderDetailsFragment)
  {
    // The arity passed to Lambda is 1, for the single dialog parameter.
    super(1);
    role = paramScannedItemsAnalyser;
    fragment = paramViewOrderDetailsFragment;
  }
}
