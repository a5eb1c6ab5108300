/*
 * Carries the scan-items screen's navigation arguments (a shipment id, a status and a checklist
 * flag) and rebuilds them from a Bundle. fromBundle delegates to Companion.fromBundle, which
 * requires all three keys and non-null strings and throws IllegalArgumentException otherwise.
 * equals, hashCode and toString use the same three fields, so equal instances hash alike.
 */
package app.scan.items.listeners;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ScanItemsFragmentArgs {
    public final String shipmentId;
    public final String status;
    public final boolean isCheckList;

    public ScanItemsFragmentArgs(String shipmentId, String status, boolean isCheckList) {
        // A null string throws from the Kotlin null check before any field is set.
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(status, "status");
        this.shipmentId = shipmentId;
        this.status = status;
        this.isCheckList = isCheckList;
    }

    public static final ScanItemsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScanItemsFragmentArgs)) {
            return false;
        } else {
            ScanItemsFragmentArgs args = (ScanItemsFragmentArgs) other;
            if (!Intrinsics.areEqual(shipmentId, args.shipmentId)) {
                return false;
            } else if (!Intrinsics.areEqual(status, args.status)) {
                return false;
            } else {
                return isCheckList == args.isCheckList;
            }
        }
    }


    public static final class Companion {
        public static final ScanItemsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any value is read, so anything the bundle unparcels
            // resolves through this class's loader.
            bundle.setClassLoader(ScanItemsFragmentArgs.class.getClassLoader());
            String shipmentId;
            if (bundle.containsKey("shipmentId")) {
                // getString also returns null when the key holds a value that is not a String, and
                // that case throws below as well.
                shipmentId = bundle.getString("shipmentId");
                if (shipmentId == null) {
                    throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
            }

            String status;
            if (bundle.containsKey("status")) {
                status = bundle.getString("status");
                if (status == null) {
                    throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
            }

            if (bundle.containsKey("isCheckList")) {
                // getBoolean returns false when the stored value is not a boolean.
                boolean isCheckList = bundle.getBoolean("isCheckList");
                return new ScanItemsFragmentArgs(shipmentId, status, isCheckList);
            } else {
                throw new IllegalArgumentException("Required argument \"isCheckList\" is missing and does not have an android:defaultValue");
            }
        }
    }

    public int hashCode() {
        int result = shipmentId.hashCode();
        // Worked example: a shipmentId hash of 2, a status hash of 3 and isCheckList true give (2
        // * 31 + 3) * 31 + 1 = 2016.
        result = (result * 31 + status.hashCode()) * 31;
        int checkList = isCheckList ? 1 : 0;
        return result + checkList;
    }

    public String toString() {
        return "ScanItemsFragmentArgs(shipmentId=" + shipmentId + ", status=" + status + ", isCheckList=" + isCheckList + ')';
    }
}
