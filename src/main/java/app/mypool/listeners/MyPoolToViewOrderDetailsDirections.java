/*
 * Navigation action to the order details screen, carrying only a shipment id. getArguments puts
 * the id under the key shipmentId, and both equality and the hash depend on that single string, so
 * two instances for the same shipment are equal.
 */
package app.mypool.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MyPoolToViewOrderDetailsDirections implements NavDirections {
   public final String shipmentId;

   /**
    * A null id throws here, so getArguments and hashCode can rely on a non-null value.
    */
   public MyPoolToViewOrderDetailsDirections(String shipmentId) {
      Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
      this.shipmentId = shipmentId;
   }

   @Override
   public Bundle getArguments() {
      Bundle result = new Bundle();
      // The key must match the argument name that the order details destination reads.
      result.putString("shipmentId", this.shipmentId);
      return result;
   }

   @Override
   public int getActionId() {
      return R.id.to_ViewOrderDetailsFragment;
   }

   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof MyPoolToViewOrderDetailsDirections)) {
            return false;
         }

         MyPoolToViewOrderDetailsDirections otherDirections = (MyPoolToViewOrderDetailsDirections)other;
         if (!Intrinsics.areEqual(this.shipmentId, otherDirections.shipmentId)) {
            return false;
         }
         result = true;
      }

      return result;
   }

   public int hashCode() {
      return this.shipmentId.hashCode();
   }

   public String toString() {
      StringBuilder builder = AppUtils.newStringBuilder("ToViewOrderDetailsFragment(shipmentId=");
      return AppUtils.appendAndToString(builder, this.shipmentId, ')');
   }
}
