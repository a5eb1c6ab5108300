/*
 * Acts as a value object for a Navigation action. Two instances with the same shipmentId are equal
 * and hash alike, so they can be compared or used as map keys.
 */
package app.chat.limit;

import android.os.Bundle;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one shipmentId for the to_ViewOrderDetailsFragment destination. getArguments() packs it
 * into a Bundle and getActionId() returns that action id.
 */
public final class ShipmentDetailsDirections implements NavDirections {
    public final String shipmentId;

    public ShipmentDetailsDirections(String shipmentId) {
        // A null id throws here, so hashCode and getArguments never see a null shipmentId.
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        this.shipmentId = shipmentId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("shipmentId", this.shipmentId);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_ViewOrderDetailsFragment;
    }

    @Override
    public boolean equals(Object object) {
        // The same instance is equal at once. Otherwise the other object must be this type with an
        // equal shipmentId.
        if (this != object) {
            if (!(object instanceof ShipmentDetailsDirections)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.shipmentId, ((ShipmentDetailsDirections) object).shipmentId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.shipmentId.hashCode();
    }

    @Override
    public String toString() {
        return AppUtils.appendAndFinish(AppUtils.startBuilder("ToViewOrderDetailsFragment(shipmentId="), this.shipmentId, ')');
    }
}
