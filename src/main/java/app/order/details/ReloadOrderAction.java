/*
 * Runs as a dialog action that passes ViewOrderDetailsFragment's static currentOrder to the
 * fragment's handleHandover; the Dialog receiver is only null-checked, and the action returns
 * Unit.
 */
package app.order.details;

import android.app.Dialog;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReloadOrderAction
  extends Lambda
  implements Function1
{
  public final ViewOrderDetailsFragment fragment;
  
  @Override
  public Object invoke(Object paramObject)
  {
    Intrinsics.checkNotNullParameter((Dialog)paramObject, "$this$showActionsDialog");
    ViewOrderDetailsFragment localFragment = fragment;
    ViewOrderDetailsFragment.Companion localCompanion = ViewOrderDetailsFragment.companion;
    // currentOrder is read when the action runs, not when it is constructed, so it is whatever
    // order the fragment holds at that moment.
    localFragment.handleHandover(ViewOrderDetailsFragment.currentOrder);
    return Unit.INSTANCE;
  }
  
  public ReloadOrderAction(ViewOrderDetailsFragment paramViewOrderDetailsFragment)
  {
    super(1);
    fragment = paramViewOrderDetailsFragment;
  }
}
