/*
 * Navigation action to the item-scanning screen, carrying a shipment id, a status string and a
 * checklist flag. getArguments packs the three values under fixed keys and getActionId names the
 * action. equals and hashCode treat two instances as equal only when all three values match.
 */
package app.mypool.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MyPoolToScanItemsDirections implements NavDirections {
   public final boolean isCheckList;
   public final String shipmentId;
   public final String status;

   /**
    * shipmentId and status must be non-null or construction throws; isCheckList is a primitive and
    * always has a value.
    */
   public MyPoolToScanItemsDirections(String shipmentId, String status, boolean isCheckList) {
      Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
      Intrinsics.checkNotNullParameter(status, "status");
      this.shipmentId = shipmentId;
      this.status = status;
      this.isCheckList = isCheckList;
   }

   @Override
   public Bundle getArguments() {
      // The three keys must match the argument names the scanning destination reads, or that
      // screen gets no value for the renamed one.
      Bundle result = new Bundle();
      result.putString("shipmentId", this.shipmentId);
      result.putString("status", this.status);
      result.putBoolean("isCheckList", this.isCheckList);
      return result;
   }

   @Override
   public int getActionId() {
      return R.id.to_scanItemsFragment;
   }

   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof MyPoolToScanItemsDirections)) {
            return false;
         }

         MyPoolToScanItemsDirections otherDirections = (MyPoolToScanItemsDirections)other;
         if (!Intrinsics.areEqual(this.shipmentId, otherDirections.shipmentId)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.status, otherDirections.status)) {
            return false;
         }

         if (this.isCheckList != otherDirections.isCheckList) {
            return false;
         }
         result = true;
      }

      return result;
   }

   public int hashCode() {
      int hash = this.shipmentId.hashCode();
      hash = AppUtils.combineHash(this.status, hash * 31, 31);
      boolean checkList = this.isCheckList;
      // The flag adds 1 to the hash when true and 0 when false, so two directions that differ only
      // in the flag hash exactly one apart.
      int checkListHash = checkList ? 1 : 0;
      if (checkList) {
         checkListHash = 1;
      }

      return hash + checkListHash;
   }

   public String toString() {
      // For example, shipment S1 with status X and the flag set prints as
      // ToScanItemsFragment(shipmentId=S1, status=X, isCheckList=true).
      StringBuilder builder = AppUtils.newStringBuilder("ToScanItemsFragment(shipmentId=");
      builder.append(this.shipmentId);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", isCheckList=");
      builder.append(this.isCheckList);
      builder.append(')');
      return builder.toString();
   }
}
