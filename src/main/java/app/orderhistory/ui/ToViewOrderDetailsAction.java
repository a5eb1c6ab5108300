/*
 * Navigation direction to the order details screen that carries one shipment id. getActionId names
 * the navigation action. getArguments packs the id under the key "shipmentId", which the
 * destination must read with the same key.
 */
package app.orderhistory.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ToViewOrderDetailsAction implements NavDirections {
    public final String shipmentId;

    public ToViewOrderDetailsAction(String shipmentId) {
        // A null id is rejected here, so hashCode never meets null.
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToViewOrderDetailsAction)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.shipmentId, (Object) ((ToViewOrderDetailsAction) obj).shipmentId);
    }

    @Override
    public int hashCode() {
        return this.shipmentId.hashCode();
    }

    @Override
    public String toString() {
        return AppUtils.appendAndBuild(AppUtils.startBuilder("ToViewOrderDetailsFragment(shipmentId="), this.shipmentId, ')');
    }
}
