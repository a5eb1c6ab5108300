/*
 * Navigation directions for the to_ViewOrderDetailsFragment action, carrying a single shipment id.
 * Two instances are equal when their shipment ids are equal, and hashCode and toString use the
 * same id.
 */
package returns.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class ToViewOrderDetailsAction implements NavDirections {
    public final String shipmentId;

    public ToViewOrderDetailsAction(String shipmentId) {
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        this.shipmentId = shipmentId;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("shipmentId", this.shipmentId);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.to_ViewOrderDetailsFragment;
    }

    /**
     * An identical reference returns true at once; otherwise equality depends only on shipmentId,
     * which keeps it consistent with hashCode.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ToViewOrderDetailsAction) && Intrinsics.areEqual(this.shipmentId, ((ToViewOrderDetailsAction) obj).shipmentId);
        }
        return true;
    }

    public int hashCode() {
        return this.shipmentId.hashCode();
    }

    public String toString() {
        // For example, a shipment id of 42 gives ToViewOrderDetailsFragment(shipmentId=42).
        return AppUtils.appendAndBuild(AppUtils.newBuilder("ToViewOrderDetailsFragment(shipmentId="), this.shipmentId, ')');
    }
}
