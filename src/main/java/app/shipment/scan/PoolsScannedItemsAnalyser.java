/*
 * Decides from a shipment's item flags whether every item is ready, checking the delivery-scan
 * pair of fields in one method and the dispatch-scan pair in the other. Each method walks the
 * items once, records a pass or block marker for each item, and returns true only when at least
 * one item was seen and none blocks. The shipment sits in a public mutable field that is read at
 * call time, and equals, hashCode and toString delegate to it.
 */
package app.shipment.scan;

import app.shipment.model.ShipmentItem;

import app.shipment.model.Shipment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Same check as ScannedItemsAnalyser, applied to the items of a Shipment, with a stricter
 * per-item rule.
 */
public final class PoolsScannedItemsAnalyser {
   public Shipment poolsResponse;

   public PoolsScannedItemsAnalyser(Shipment shipmentByIdData) {
      Intrinsics.checkNotNullParameter(shipmentByIdData, "shipmentByIdData");
      this.poolsResponse = shipmentByIdData;
   }

   // Each item is marked 1 when it is fine and 0 when it still blocks; an empty list never counts as done.
   public final boolean areAllPoolItemsScanned() {
      List<Integer> results = new ArrayList<>();
      Iterable items = this.poolsResponse.getItems();
      boolean allDone = false;
      Integer notDone = 0;
      if (items != null) {
         for (ShipmentItem item : (Iterable<ShipmentItem>) items) {
            // An item passes only when its scanned flag is exactly 1 and its requirement flag is 0
            // or 1. For example, requirement 0 with scanned 0 blocks here, where
            // ScannedItemsAnalyser lets it pass. Any null or other value also blocks.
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
               if (scanState == null || scanState.intValue() != 1) {
                  results.add(notDone);
                  continue;
               }
            }
            results.add(Integer.valueOf(1));
         }
      }

      // allDone is never reassigned, so anything other than the all-pass case returns false. A
      // null item list leaves results empty and also gives false.
      return !results.contains(notDone) && results.size() > 0 ? true : allDone;
   }

   public final boolean areAllPoolItemsDelivered() {
      List<Integer> results = new ArrayList<>();
      Iterable items = this.poolsResponse.getItems();
      boolean allDone = false;
      Integer notDone = 0;
      if (items != null) {
         for (ShipmentItem item : (Iterable<ShipmentItem>) items) {
            // Applies the same rule as areAllPoolItemsScanned to the dispatch requirement and
            // dispatch scan flags: a pass needs scanned 1 with requirement 0 or 1.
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
               if (scanState == null || scanState.intValue() != 1) {
                  results.add(notDone);
                  continue;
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
      } else if (!(o instanceof PoolsScannedItemsAnalyser)) {
         return false;
      } else {
         PoolsScannedItemsAnalyser other = (PoolsScannedItemsAnalyser)o;
         return !Intrinsics.areEqual(this.poolsResponse, other.poolsResponse) ? false : true;
      }
   }

   public int hashCode() {
      return this.poolsResponse.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AnalyseScannedItemsFlagsforPoolsResponse(shipmentByIdData=");
      builder.append(this.poolsResponse);
      builder.append(')');
      return builder.toString();
   }
}
