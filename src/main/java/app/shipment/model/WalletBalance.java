/*
 * Carries a wallet total and a carry balance read from JSON; only the carry balance has a getter.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WalletBalance {
    @Expose
    @SerializedName("total")
    private Float total;
    /**
     * Starts at 0.0, so when the no-argument constructor runs, a reply without this key leaves
     * zero here rather than null.
     */
    @Expose
    @SerializedName("wallet_carry_balance")
    private Float walletCarryBalance = Float.valueOf(0.0f);

    public final Float getWalletCarryBalance() {
        return this.walletCarryBalance;
    }

}
