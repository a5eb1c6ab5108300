/*
 * Maps a user profile: identity and contact details, role, active, deleted and basic-info flags,
 * bank and wallet data, a token, notification and language settings, a terminal id, zone ids and
 * group names. Counts and flags are boxed Integers that stay null when a key is absent, and both
 * wallet balances are nullable Floats. Getters cover most fields, and five setters let callers
 * overwrite the bank id, birth date, gender, IBAN and user id of a parsed profile.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserProfile {

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    /**
     * An Integer code: Gson accepts 2 or the quoted "2", but a non-numeric string such as "male"
     * makes parsing fail with JsonSyntaxException.
     */
    @Expose
    @SerializedName("gender")
    private Integer gender;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("role_code")
    private String roleCode;

    @Expose
    @SerializedName("is_active")
    private Integer isActive;

    @Expose
    @SerializedName("is_deleted")
    private Integer isDeleted;

    @Expose
    @SerializedName("is_require_insert_basic_info")
    private Integer requireInsertBasicInfo;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Boxed count, null when absent; unboxing it for display or arithmetic needs a null check.
     */
    @Expose
    @SerializedName("shipments_onhand_counts")
    private Integer shipmentsOnhandCounts;

    @Expose
    @SerializedName("iban_number")
    private String ibanNum;

    @Expose
    @SerializedName("bank_id")
    private String bankId;

    @Expose
    @SerializedName("national_id")
    private String nationalId;

    @Expose
    @SerializedName("wallet_id")
    private String walletId;

    /**
     * Float balances keep about seven significant digits, so 0.1 is held as roughly 0.10000000149;
     * unlike WalletBalance2, an absent key leaves null, not 0.
     */
    @Expose
    @SerializedName("wallet_carry_balance")
    private Float walletCarryBalance;

    @Expose
    @SerializedName("wallet_commission_balance")
    private Float walletCommissionBalance;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("created_at_en")
    private String createdAtEn;

    @Expose
    @SerializedName("created_at_ar")
    private String createdAtAr;

    @Expose
    @SerializedName("is_eligible_for_commission")
    private Integer isEligibleForCommission;

    @Expose
    @SerializedName("notification_new_order")
    private Integer notificationNewOrder;

    @Expose
    @SerializedName("notification_nearby_order")
    private Integer notificationNearbyOrder;

    @Expose
    @SerializedName("prefered_language_id")
    private Integer preferedLanguageId;

    @Expose
    @SerializedName("terminal_id")
    private String terminalId;

    /**
     * Integer elements: a null inside the JSON array stays null in the list, so unboxing that
     * element throws NullPointerException.
     */
    @Expose
    @SerializedName("zones")
    private List<Integer> zones;

    /**
     * Group names as strings; null when the key is absent, empty for [].
     */
    @Expose
    @SerializedName("member_of_groups")
    private List<String> memberOfGroups;

    public final String getBankId() {
        return this.bankId;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getIbanNum() {
        return this.ibanNum;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getNationalId() {
        return this.nationalId;
    }

    public final Integer getRequireInsertBasicInfo() {
        return this.requireInsertBasicInfo;
    }

    public final Integer getShipmentsOnhandCounts() {
        return this.shipmentsOnhandCounts;
    }

    public final String getTerminalId() {
        return this.terminalId;
    }

    public final String getToken() {
        return this.token;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final Float getWalletCarryBalance() {
        return this.walletCarryBalance;
    }

    public final Float getWalletCommissionBalance() {
        return this.walletCommissionBalance;
    }

    public final String getWalletId() {
        return this.walletId;
    }

    public final void setBankId(String value) {
        this.bankId = value;
    }

    public final void setDateOfBirth(String value) {
        this.dateOfBirth = value;
    }

    public final void setGender(Integer value) {
        this.gender = value;
    }

    /**
     * Stores the value as given, null included, and Gson writes it back under iban_number when the
     * profile is serialized.
     */
    public final void setIbanNum(String value) {
        this.ibanNum = value;
    }

    /**
     * Overwrites the id read from user_id; a later serialization writes the new value under that
     * key.
     */
    public final void setUserId(Integer value) {
        this.userId = value;
    }
}
