/*
 * Holds the one required navigation argument, shipmentId, and rebuilds it from a fragment argument
 * Bundle. Equality and hashing both rest on that id alone.
 */
package app.order.details;

import android.os.Bundle;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailsArgs
{
  public final String shipmentId;
  
  /**
   * Two separate IllegalArgumentExceptions cover an absent key and a key mapped to null, so any
   * instance this returns carries a non-null id.
   */
  public static final OrderDetailsArgs fromBundle(Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramBundle, "bundle");
    // The class loader is set before reading so the Bundle can unparcel its contents with this
    // app's classes.
    paramBundle.setClassLoader(OrderDetailsArgs.class.getClassLoader());
    if (paramBundle.containsKey("shipmentId"))
    {
      String str = paramBundle.getString("shipmentId");
      if (str != null) {
        return new OrderDetailsArgs(str);
      }
      throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
    }
    throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
  }
  
  public OrderDetailsArgs(String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "shipmentId");
    shipmentId = paramString;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof OrderDetailsArgs)) {
      return false;
    }
    OrderDetailsArgs localOrderDetailsArgs = (OrderDetailsArgs)paramObject;
    return Intrinsics.areEqual(shipmentId, localOrderDetailsArgs.shipmentId);
  }
  
  @Override
  public int hashCode()
  {
    // Hashes only shipmentId, which keeps it consistent with equals.
    return shipmentId.hashCode();
  }
  
  @Override
  public String toString()
  {
    // The printed label is ViewOrderDetailsFragmentArgs rather than this class's own name.
    return AppUtils.finishBuilder(AppUtils.startBuilder("ViewOrderDetailsFragmentArgs(shipmentId="), shipmentId, ')');
  }
}
