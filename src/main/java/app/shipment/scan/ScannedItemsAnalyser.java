/*
 * Decides from a shipment's item flags whether every item has cleared scanning, using the
 * delivery-scan fields in areAllItemsScanned and the dispatch-scan fields in areAllItemsDelivered.
 * Each method walks the items once, collects a pass or block marker for each item, and returns
 * true only for a non-empty list with no block. The shipment sits in a public mutable field that
 * is read at call time, and equals, hashCode and toString delegate to it.
 */
package app.shipment.scan;

import app.shipment.model.Shipment;
import app.shipment.model.ShipmentItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ScannedItemsAnalyser {
   public Shipment shipment;

   public ScannedItemsAnalyser(Shipment shipmentByIdData) {
      Intrinsics.checkNotNullParameter(shipmentByIdData, "shipmentByIdData");
      this.shipment = shipmentByIdData;
   }

   // Each item is marked 1 when it is fine and 0 when it still blocks; an empty list never counts as done.
   public final boolean areAllItemsScanned() {
      List<Integer> results = new ArrayList<>();
      Iterable items = this.shipment.getItems();
      boolean allDone = false;
      Integer notDone = 0;
      if (items != null) {
         for (ShipmentItem item : (Iterable<ShipmentItem>) items) {
            // An item passes when it requires a scan (1) and was scanned (1), or when it needs
            // none (0) and its scan flag is 0 or 1. A null or any other value blocks. For example,
            // requirement 0 with scanned 0 passes, while requirement 1 with scanned 0 blocks.
            Integer requiresScan = item.getRequiresScanUponDelivery();
            Integer scanned;
            if (requiresScan == null || requiresScan.intValue() != 1 || (scanned = item.getScannedForDelivery()) == null
                  || scanned.intValue() != 1) {
               Integer requirement = item.getRequiresScanUponDelivery();
               if (requirement == null || requirement.intValue() != 0) {
                  results.add(notDone);
                  continue;
               }
               Integer scanState = item.getScannedForDelivery();
               // This point is reached only with requirement 0. A scan flag of 0 falls through to
               // a pass; otherwise the flag must be 1.
               if (scanState == null || scanState.intValue() != 0) {
                  Integer scanStateAgain = item.getScannedForDelivery();
                  if (scanStateAgain == null || scanStateAgain.intValue() != 1) {
                     results.add(notDone);
                     continue;
                  }
               }
            }
            results.add(Integer.valueOf(1));
         }
      }

      // allDone stays false, so a null or empty item list and any blocking item all give false.
      return !results.contains(notDone) && results.size() > 0 ? true : allDone;
   }

   public final boolean areAllItemsDelivered() {
      List<Integer> results = new ArrayList<>();
      Iterable items = this.shipment.getItems();
      boolean allDone = false;
      Integer notDone = 0;
      if (items != null) {
         for (ShipmentItem item : (Iterable<ShipmentItem>) items) {
            Integer requiresScan = item.getRequiresScanBeforeDispatch();
            Integer scanned;
            if (requiresScan == null || requiresScan.intValue() != 1 || (scanned = item.getScannedForDispatch()) == null
                  || scanned.intValue() != 1) {
               Integer requirement = item.getRequiresScanBeforeDispatch();
               if (requirement == null || requirement.intValue() != 0) {
                  results.add(notDone);
                  continue;
               }
               Integer scanState = item.getScannedForDispatch();
               // Mirrors the delivery rule on the dispatch fields. With requirement 0, a scan flag
               // of 1 passes at once and a flag of 0 passes after the second check.
               if (scanState == null || scanState.intValue() != 1) {
                  Integer scanStateAgain = item.getScannedForDispatch();
                  if (scanStateAgain == null || scanStateAgain.intValue() != 0) {
                     results.add(notDone);
                     continue;
                  }
               }
            }
            results.add(Integer.valueOf(1));
         }
      }

      return !results.contains(notDone) && results.size() > 0 ? true : allDone;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ScannedItemsAnalyser)) {
         return false;
      } else {
         ScannedItemsAnalyser other = (ScannedItemsAnalyser)o;
         return !Intrinsics.areEqual(this.shipment, other.shipment) ? false : true;
      }
   }

   public int hashCode() {
      return this.shipment.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AnalyseScannedItemsFlags(shipmentByIdData=");
      builder.append(this.shipment);
      builder.append(')');
      return builder.toString();
   }
}
