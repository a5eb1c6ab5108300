/*
 * Navigation directions that carry six required strings to the message screen. The strings are
 * checked non-null when built, packed into a Bundle under keys equal to the field names, and
 * paired with the to_whatsAppMassageFragment action id. Equality, hashing and toString cover all
 * six fields, so two directions with the same values are interchangeable.
 */
package app.whatsapp.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppMassageNavAction implements NavDirections {

    /**
     * All six fields are final and non-null once the constructor returns.
     */
    public final String shipmentId;
    public final String customerName;
    public final String customerMobile;
    public final String chatId;
    public final String organizationAr;
    public final String organizationEn;

    public WhatsAppMassageNavAction(String shipmentId, String customerName, String customerMobile, String chatId, String organizationAr, String organizationEn) {
        // Every argument is required; a null fails here, so the Bundle never holds a null for
        // these keys.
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

    @Override // c.t.j_2
    public Bundle getArguments() {
        // A fresh Bundle is built on each call, so a caller changing it does not affect this
        // object or later calls.
        Bundle bundle = new Bundle();
        bundle.putString("shipmentId", this.shipmentId);
        bundle.putString("customerName", this.customerName);
        bundle.putString("customerMobile", this.customerMobile);
        bundle.putString("chatId", this.chatId);
        bundle.putString("organizationAr", this.organizationAr);
        bundle.putString("organizationEn", this.organizationEn);
        return bundle;
    }

    @Override // c.t.j_2
    public int getActionId() {
        // The navigation component resolves this id against the current destination's actions.
        return R.id.to_whatsAppMassageFragment;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhatsAppMassageNavAction)) {
            return false;
        }
        WhatsAppMassageNavAction whatsAppMassageNavAction = (WhatsAppMassageNavAction) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.shipmentId, whatsAppMassageNavAction.shipmentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerName, whatsAppMassageNavAction.customerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerMobile, whatsAppMassageNavAction.customerMobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatId, whatsAppMassageNavAction.chatId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.organizationAr, whatsAppMassageNavAction.organizationAr)) {
            return false;
        }
        return Intrinsics.areEqual(this.organizationEn, whatsAppMassageNavAction.organizationEn);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Starts from shipmentId's hash times 31, then folds each following field in through
        // hashStep with 31, and adds organizationEn's hash last without a multiply.
        int hash = this.shipmentId.hashCode() * 31;
        int hash1 = AppUtils.hashStep(this.customerName, hash, 31);
        int hash2 = AppUtils.hashStep(this.customerMobile, hash1, 31);
        int hash3 = AppUtils.hashStep(this.chatId, hash2, 31);
        int hash4 = AppUtils.hashStep(this.organizationAr, hash3, 31);
        // The fields are non-null by construction, so calling hashCode on them cannot throw here.
        return this.organizationEn.hashCode() + hash4;
    }

    @Override // java.lang.Object
    public String toString() {
        // Builds text such as ToWhatsAppMassageFragment(shipmentId=S1, customerName=A, …,
        // organizationEn=E); finishString appends the last value and the closing parenthesis.
        StringBuilder builder = AppUtils.startBuilder("ToWhatsAppMassageFragment(shipmentId=");
        builder.append(this.shipmentId);
        builder.append(", customerName=");
        builder.append(this.customerName);
        builder.append(", customerMobile=");
        builder.append(this.customerMobile);
        builder.append(", chatId=");
        builder.append(this.chatId);
        builder.append(", organizationAr=");
        builder.append(this.organizationAr);
        builder.append(", organizationEn=");
        return AppUtils.finishString(builder, this.organizationEn, ')');
    }
}
