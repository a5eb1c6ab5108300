/*
 * Runs as a dialog action that reports the agent's status for the current shipment through
 * GeneralPoolViewModel.updateAgentStatus. It passes the stored user id, the fragment's shipment id
 * parsed to an int, the user id again, an empty string, and the device's latitude and longitude as
 * strings. The fragment's view model, shipmentId_ and deviceLocation must all be initialised, and
 * SharedPrefs must be set up first; otherwise the action throws before any call is made.
 */
package app.order.details;

import android.app.Dialog;
import android.location.Location;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.settings.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateAgentStatusAction
  extends Lambda
  implements Function1
{
  public final ViewOrderDetailsFragment fragment;
  
  public UpdateAgentStatusAction(ViewOrderDetailsFragment paramViewOrderDetailsFragment)
  {
    super(1);
    fragment = paramViewOrderDetailsFragment;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    Intrinsics.checkNotNullParameter((Dialog)paramObject, "$this$showActionsDialog");
    GeneralPoolViewModel localViewModel = fragment.generalPoolViewModel;
    if (localViewModel == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("generalPoolVM");
      throw null;
    }
    // An uninitialised SharedPrefs singleton raises a RuntimeException instead of a
    // NullPointerException.
    SharedPrefs localSharedPrefs = SharedPrefs.instance;
    if (localSharedPrefs == null) {
      throw new RuntimeException("Please Initialize class first");
    }
    String str1 = String.valueOf(localSharedPrefs.getUserId());
    String str2 = fragment.shipmentId_;
    if (str2 == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
      throw null;
    }
    // parseInt turns "42" into 42 but throws NumberFormatException for an id such as "A12", before
    // updateAgentStatus is reached.
    int i = Integer.parseInt(str2);
    localSharedPrefs = SharedPrefs.instance;
    if (localSharedPrefs == null) {
      throw new RuntimeException("Please Initialize class first");
    }
    // The user id is read from SharedPrefs a second time to fill the third argument.
    str2 = String.valueOf(localSharedPrefs.getUserId());
    Location localLocation = fragment.deviceLocation;
    if (localLocation == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("lastLocation");
      throw null;
    }
    // The coordinates go out as String.valueOf of a double, so a latitude of 24.7136 becomes
    // "24.7136".
    String str3 = String.valueOf(localLocation.getLatitude());
    localLocation = fragment.deviceLocation;
    if (localLocation == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("lastLocation");
      throw null;
    }
    localViewModel.updateAgentStatus(str1, i, str2, "", str3, String.valueOf(localLocation.getLongitude()));
    return Unit.INSTANCE;
  }
}
