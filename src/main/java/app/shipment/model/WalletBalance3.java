/*
 * Gson target for a wallet reply holding a message plus commission and engine balances, all as
 * Strings; only the two balances have getters.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WalletBalance3 {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("wallet_commission_balance")
    private String walletCommissionBalance;
    @Expose
    @SerializedName("wallet_engine_balance")
    private String walletEngineBalance;

    public final String getWalletCommissionBalance() {
        return walletCommissionBalance;
    }

    public final String getWalletEngineBalance() {
        return walletEngineBalance;
    }
}
