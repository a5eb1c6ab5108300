/*
 * Pairs an optional reference string with one comparison object: each constructor sets either
 * delivery or dispatch and leaves the other null. Equality and hashing cover all three fields, and
 * toString shows only the reference.
 */
package app.shipment.scan;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ScanTarget {
   public final CompareScanForDispatch delivery;
   public final CompareScanForDelivery dispatch;
   public final String reference;

   /**
    * A null delivery makes Intrinsics throw, but the reference may be null.
    */
   public ScanTarget(String reference, CompareScanForDispatch delivery) {
      Intrinsics.checkNotNullParameter(delivery, "delivery");
      this.reference = reference;
      this.dispatch = null;
      this.delivery = delivery;
   }

   public ScanTarget(String reference, CompareScanForDelivery dispatch) {
      Intrinsics.checkNotNullParameter(dispatch, "dispatch");
      this.reference = reference;
      this.dispatch = dispatch;
      this.delivery = null;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ScanTarget)) {
         return false;
      } else {
         ScanTarget other = (ScanTarget)o;
         if (!Intrinsics.areEqual(this.reference, other.reference)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dispatch, other.dispatch)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.delivery, other.delivery);
         }
      }
   }

   public int hashCode() {
      String reference = this.reference;
      int deliveryHash = 0;
      int referenceHash;
      if (reference == null) {
         referenceHash = 0;
      } else {
         referenceHash = reference.hashCode();
      }

      CompareScanForDelivery dispatch = this.dispatch;
      int dispatchHash;
      if (dispatch == null) {
         dispatchHash = 0;
      } else {
         dispatchHash = dispatch.hashCode();
      }

      CompareScanForDispatch delivery = this.delivery;
      if (delivery != null) {
         deliveryHash = delivery.hashCode();
      }

      // Folds the reference, then dispatch, then delivery with multiplier 31. When only delivery
      // is set and the reference is null, the hash is just the delivery's hash.
      return deliveryHash + (referenceHash * 31 + dispatchHash) * 31;
   }

   /**
    * Wraps the reference in double quotes; a null reference prints as null inside the quotes.
    */
   public String toString() {
      return StringsKt.trim("\"" + this.reference + "\"").toString();
   }
}
