/*
 * Holds the two string arguments of the batch order screen, a shipment id and a batch reference
 * number, and rebuilds them from an Android Bundle. fromBundle checks shipmentId first and
 * batchRefNum second. It throws IllegalArgumentException as soon as a key is absent or holds null,
 * so a missing batchRefNum is only reported once shipmentId has passed. equals, hashCode and
 * toString treat the pair as a value, comparing, hashing and printing both fields.
 */
package app.batch.order.ui;

import android.os.Bundle;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BatchViewOrderFragmentArgs {
    public final String batchRefNum;
    public final String shipmentId;

    /**
     * Both arguments are checked for null before either field is assigned, so an instance never
     * holds a null field.
     */
    public BatchViewOrderFragmentArgs(String shipmentId, String batchRefNum) {
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(batchRefNum, "batchRefNum");
        this.shipmentId = shipmentId;
        this.batchRefNum = batchRefNum;
    }

    public static final BatchViewOrderFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader lets the bundle unparcel its contents with the app's loader
        // before any key is read.
        bundle.setClassLoader(BatchViewOrderFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("shipmentId")) {
            String string = bundle.getString("shipmentId");
            if (string != null) {
                if (bundle.containsKey("batchRefNum")) {
                    String string2 = bundle.getString("batchRefNum");
                    if (string2 != null) {
                        return new BatchViewOrderFragmentArgs(string, string2);
                    }
                    throw new IllegalArgumentException("Argument \"batchRefNum\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"batchRefNum\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchViewOrderFragmentArgs)) {
            return false;
        }
        BatchViewOrderFragmentArgs batchViewOrderFragmentArgs = (BatchViewOrderFragmentArgs) obj;
        return Intrinsics.areEqual(this.shipmentId, batchViewOrderFragmentArgs.shipmentId) && Intrinsics.areEqual(this.batchRefNum, batchViewOrderFragmentArgs.batchRefNum);
    }

    @Override
    public int hashCode() {
        // Combines the fields as shipmentId.hashCode() * 31 + batchRefNum.hashCode(). For example,
        // "a" (97) and "b" (98) give 97 * 31 + 98 = 3105. No null guard is needed because the
        // constructor rejects nulls.
        return this.batchRefNum.hashCode() + (this.shipmentId.hashCode() * 31);
    }

    @Override
    public String toString() {
        // The closing text is built by AppUtils.appendAndBuild, which receives the reference
        // number and a ')' character.
        StringBuilder builder = AppUtils.newBuilder("BatchViewOrderFragmentArgs(shipmentId=");
        builder.append(this.shipmentId);
        builder.append(", batchRefNum=");
        return AppUtils.appendAndBuild(builder, this.batchRefNum, ')');
    }
}
