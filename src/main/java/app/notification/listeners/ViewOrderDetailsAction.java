/*
 * Navigation directions to the order details screen carrying one shipment id. getActionId gives
 * the navigation action, and getArguments puts the id into a Bundle under the key shipmentId.
 * Equality and the hash code depend only on the id, so two actions for the same shipment are
 * equal.
 */
package app.notification.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ViewOrderDetailsAction implements NavDirections {
    public final String shipmentId;

    public ViewOrderDetailsAction(String shipmentId2) {
        // A null id is rejected here, so hashCode and equals never see a null field.
        Intrinsics.checkNotNullParameter(shipmentId2, "shipmentId");
        this.shipmentId = shipmentId2;
    }

    @Override
    public int hashCode() {
        return this.shipmentId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewOrderDetailsAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shipmentId, ((ViewOrderDetailsAction) obj).shipmentId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return AppUtils.appendAndFinish(AppUtils.startBuilder("ActionNotificationFragmentToViewOrderDetailsFragment(shipmentId="), this.shipmentId, ')');
    }

    @Override
    public int getActionId() {
        return R.id.action_notificationFragment_to_ViewOrderDetailsFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changing a returned Bundle never affects later
        // calls.
        Bundle result = new Bundle();
        result.putString("shipmentId", this.shipmentId);
        return result;
    }
}
