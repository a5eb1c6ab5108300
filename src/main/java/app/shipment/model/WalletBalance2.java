/*
 * Reads wallet_default_carry_balance into a Float that starts at 0 and stays 0 when the key is
 * absent.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WalletBalance2 {

    @Expose
    @SerializedName("wallet_default_carry_balance")
    private Float walletCarryBalance = Float.valueOf(0);

    public final Float getWalletCarryBalance() {
        return this.walletCarryBalance;
    }
}
