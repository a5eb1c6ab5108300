/*
 * Navigation action from the pool screen to the batch order view, carrying a shipment id and a
 * batch reference number. The Navigation library reads getActionId for the destination and
 * getArguments for the bundle, while equals, hashCode and toString treat the two strings as a
 * value.
 */
package app.mypool.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MyPoolToBatchViewOrderDirections implements NavDirections {
   public final String batchRefNum;
   public final String shipmentId;

   /**
    * Both strings are required, so a null for either throws here and the bundle never holds a null
    * under either key.
    */
   public MyPoolToBatchViewOrderDirections(String shipmentId, String batchRefNum) {
      Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
      Intrinsics.checkNotNullParameter(batchRefNum, "batchRefNum");
      this.shipmentId = shipmentId;
      this.batchRefNum = batchRefNum;
   }

   @Override
   public Bundle getArguments() {
      // The keys must match the argument names the target destination reads; a renamed key leaves
      // that argument unset there.
      Bundle result = new Bundle();
      result.putString("shipmentId", this.shipmentId);
      result.putString("batchRefNum", this.batchRefNum);
      return result;
   }

   @Override
   public int getActionId() {
      return R.id.action_myPoolFragment_to_batchViewOrderFragment;
   }

   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof MyPoolToBatchViewOrderDirections)) {
            return false;
         }

         MyPoolToBatchViewOrderDirections otherDirections = (MyPoolToBatchViewOrderDirections)other;
         if (!Intrinsics.areEqual(this.shipmentId, otherDirections.shipmentId)) {
            return false;
         }

         return Intrinsics.areEqual(this.batchRefNum, otherDirections.batchRefNum);
      }

      return result;
   }

   public int hashCode() {
      // For example, hashes of 2 and 3 give 2 * 31 + 3 = 65; equals compares the same two fields,
      // so equal directions hash alike.
      return this.shipmentId.hashCode() * 31 + this.batchRefNum.hashCode();
   }

   public String toString() {
      StringBuilder builder = AppUtils.newStringBuilder("ActionMyPoolFragmentToBatchViewOrderFragment(shipmentId=");
      builder.append(this.shipmentId);
      builder.append(", batchRefNum=");
      return AppUtils.appendAndToString(builder, this.batchRefNum, ')');
   }
}
