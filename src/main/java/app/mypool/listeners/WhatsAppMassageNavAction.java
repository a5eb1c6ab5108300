/*
 * Navigation directions to the WhatsApp message screen, carrying six required strings about a
 * shipment and its customer. The constructor rejects null for any of them with Kotlin's parameter
 * check. getActionId returns the whatsAppMassageFragment id. getArguments packs each field into a
 * new Bundle under a key equal to its field name, so the destination must read those same keys.
 * equals, hashCode and toString work over all six fields, so two directions holding the same
 * strings compare equal.
 */
package app.mypool.listeners;

import android.os.Bundle;

import com.solsato.zalsavio.plus.R;

import androidx.navigation.NavDirections;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppMassageNavAction implements NavDirections {
    public final String shipmentId;
    public final String customerName;
    public final String customerMobile;
    public final String chatId;
    public final String organizationAr;
    public final String organizationEn;

    public WhatsAppMassageNavAction(String shipmentId, String customerName, String customerMobile, String chatId, String organizationAr, String organizationEn) {
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(customerName, "customerName");
        Intrinsics.checkNotNullParameter(customerMobile, "customerMobile");
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(organizationAr, "organizationAr");
        Intrinsics.checkNotNullParameter(organizationEn, "organizationEn");
        this.shipmentId = shipmentId;
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.chatId = chatId;
        this.organizationAr = organizationAr;
        this.organizationEn = organizationEn;
    }

    @Override
    public int getActionId() {
        // NavController resolves this id as an action or else as a destination, so navigating goes
        // straight to the WhatsApp message screen.
        return R.id.whatsAppMassageFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changing one does not affect later calls.
        Bundle __result = new Bundle();
        __result.putString("shipmentId", shipmentId);
        __result.putString("customerName", customerName);
        __result.putString("customerMobile", customerMobile);
        __result.putString("chatId", chatId);
        __result.putString("organizationAr", organizationAr);
        __result.putString("organizationEn", organizationEn);
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        // Only another instance of this same final class can be equal. Fields are compared in
        // declaration order, and the first difference returns false.
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WhatsAppMassageNavAction that = (WhatsAppMassageNavAction) object;
        if (shipmentId != null ? !shipmentId.equals(that.shipmentId) : that.shipmentId != null) {
            return false;
        }
        if (customerName != null ? !customerName.equals(that.customerName) : that.customerName != null) {
            return false;
        }
        if (customerMobile != null ? !customerMobile.equals(that.customerMobile) : that.customerMobile != null) {
            return false;
        }
        if (chatId != null ? !chatId.equals(that.chatId) : that.chatId != null) {
            return false;
        }
        if (organizationAr != null ? !organizationAr.equals(that.organizationAr) : that.organizationAr != null) {
            return false;
        }
        if (organizationEn != null ? !organizationEn.equals(that.organizationEn) : that.organizationEn != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order. shipmentId's hash is multiplied by 31, and the
        // four middle fields go through AppUtils.combineHash with 31. organizationEn's hash is
        // added last without a multiplier. All fields are non-null after construction, so the
        // direct hashCode calls do not throw.
        int result = shipmentId.hashCode() * 31;
        result = AppUtils.combineHash(customerName, result, 31);
        result = AppUtils.combineHash(customerMobile, result, 31);
        result = AppUtils.combineHash(chatId, result, 31);
        result = AppUtils.combineHash(organizationAr, result, 31);
        return organizationEn.hashCode() + result;
    }

    @Override
    public String toString() {
        // The label reads WhatsAppMassageFragment rather than this class's name, followed by each
        // field as name=value.
        return "WhatsAppMassageFragment(" +
                "shipmentId=" + shipmentId +
                ", " + "customerName=" + customerName +
                ", " + "customerMobile=" + customerMobile +
                ", " + "chatId=" + chatId +
                ", " + "organizationAr=" + organizationAr +
                ", " + "organizationEn=" + organizationEn +
                ")";
    }
}
