/*
 * Gives typed access to one SharedPreferences store, reached through the static volatile instance.
 * Each getter reads a fixed key with a fixed default. String setters hand their key and value to
 * AppUtils.putString. The other setters open their own editor, refuse null, and call apply, which
 * updates the in-memory values at once and writes to disk in the background without reporting
 * failure. Code that reads instance must handle null, as callers in LocaleHelper and
 * MarkerIconFactory do by throwing.
 */
package app.settings;

import android.content.SharedPreferences;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefs {
    /**
     * Volatile so a value assigned on one thread is visible to others without locking; it is a
     * plain public field, so a later assignment replaces it for every reader.
     */
    public static volatile SharedPrefs instance;
    public SharedPreferences preferences;

    public SharedPrefs(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPref");
        this.preferences = sharedPreferences;
    }

    /** The instance, or null before MainApp has set it. */
    public static SharedPrefs getInstance() {
        return instance;
    }

    /**
     * Defaults are currency "sar" and language "ar", matching the first branches taken in
     * MarkerIconFactory and LocaleHelper.
     */
    public final String getCurrencyCode() {
        return this.preferences.getString("currency_code", "sar");
    }

    public final String getLanguage() {
        return this.preferences.getString("app_lang", "ar");
    }

    /**
     * Returns null when the key was never written.
     */
    public final String getNationalId() {
        return this.preferences.getString("nationnal_id", null);
    }

    /**
     * A missing key reads as 0, so an unset count and a stored 0 look the same; the result is
     * boxed and never null.
     */
    public final Integer getPoolCount() {
        return Integer.valueOf(this.preferences.getInt("my_pool_count", 0));
    }

    /**
     * Defaults to "destination", the value for which MarkerIconFactory labels markers with amount
     * and currency.
     */
    public final String getShowOrders() {
        return this.preferences.getString("show_orders", "destination");
    }

    public final String getTerminalId() {
        return this.preferences.getString("terminal_id", "");
    }

    /**
     * Returns 0 when no user id has been stored; callers cannot tell that apart from a stored id
     * of 0.
     */
    public final Integer getUserId() {
        return Integer.valueOf(this.preferences.getInt("user_id", 0));
    }

    public final String getUserName() {
        return this.preferences.getString("user_name", "");
    }

    public final String getUserPhone() {
        return this.preferences.getString("user_phone", null);
    }

    /** The profile screen's names for the user name, the user phone and the preferences. */
    public final String getName() {
        return getUserName();
    }

    public final String getPhone() {
        return getUserPhone();
    }

    /**
     * Exposes the underlying store, so writes through it skip these typed setters and their key
     * names.
     */
    public final SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    /** The chat screens name the logged-in user the agent: its id, name and phone. */
    public final Integer getAgentId() {
        return getUserId();
    }

    public final String getAgentName() {
        return getUserName();
    }

    public final String getAgentMobile() {
        return getUserPhone();
    }

    /**
     * Both pool filters default to off when never set.
     */
    public final Boolean getPrivatePoolFilterEnabled() {
        return Boolean.valueOf(this.preferences.getBoolean("is_PrivatePoolFilter_enabled", false));
    }

    public final Boolean getPublicPoolFilterEnabled() {
        return Boolean.valueOf(this.preferences.getBoolean("is_PublicPoolFilter_enabled", false));
    }

    /**
     * Only the key and value are chosen here; the write itself is done by AppUtils.putString.
     */
    public final void setCountryCode(String str) {
        AppUtils.putString(this.preferences, "editor", "country_code", str);
    }

    public final void setCurrencyCode(String str) {
        AppUtils.putString(this.preferences, "editor", "currency_code", str);
    }

    /**
     * Unlike the other String setters, this one edits directly; passing null to putString is
     * treated by SharedPreferences as removing the key.
     */
    public final void setDateOfBirth(String str) {
        SharedPreferences.Editor editor = this.preferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putString("date_of_birth", str);
        editor.apply();
    }

    /**
     * checkNotNull throws NullPointerException before anything is written, so a null gender leaves
     * the stored value unchanged; the same holds for every boxed number or boolean setter below.
     */
    public final void setGender(Integer num) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(num);
        editor.putInt("gender", num);
        editor.apply();
    }

    public final void setIbanNumber(String str) {
        AppUtils.putString(this.preferences, "editor", "iban_number", str);
    }

    public final void setLanguage(String str) {
        AppUtils.putString(this.preferences, "editor", "app_lang", str);
    }

    public final void setLastCalledNumber(String str) {
        AppUtils.putString(this.preferences, "editor", "last_called_number", str);
    }

    public final void setLastCalledNumberOrderId(String str) {
        AppUtils.putString(this.preferences, "editor", "last_called_number_order_id", str);
    }

    public final void setPoolCount(Integer num) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(num);
        editor.putInt("my_pool_count", num);
        editor.apply();
    }

    public final void setPrivatePoolFilterEnabled(Boolean bool) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(bool);
        editor.putBoolean("is_PrivatePoolFilter_enabled", bool.booleanValue());
        editor.apply();
    }

    public final void setPublicPoolFilterEnabled(Boolean bool) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(bool);
        editor.putBoolean("is_PublicPoolFilter_enabled", bool.booleanValue());
        editor.apply();
    }

    public final void setRequireInsertBasicInfo(Integer num) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(num);
        editor.putInt("is_require_insert_basic_info", num);
        editor.apply();
    }

    public final void setTerminalId(String str) {
        AppUtils.putString(this.preferences, "editor", "terminal_id", str);
    }

    public final void setUserEmail(String str) {
        AppUtils.putString(this.preferences, "editor", "user_email", str);
    }

    public final void setUserId(Integer num) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(num);
        editor.putInt("user_id", num);
        editor.apply();
    }

    public final void setUserJoinDate(String str) {
        AppUtils.putString(this.preferences, "editor", "user_join_date", str);
    }

    public final void setUserName(String str) {
        AppUtils.putString(this.preferences, "editor", "user_name", str);
    }

    public final void setUserPhone(String str) {
        AppUtils.putString(this.preferences, "editor", "user_phone", str);
    }

    /**
     * Balances are stored with putFloat, so they keep only float precision, about seven
     * significant digits.
     */
    public final void setWalletCarryBalance(Float f2) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(f2);
        editor.putFloat("user_wallet_carry_balance", f2);
        editor.apply();
    }

    public final void setWalletCommissionBalance(Float f2) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(f2);
        editor.putFloat("user_wallet_commission_balance", f2);
        editor.apply();
    }

    public final void setUserWalletId(String str) {
        AppUtils.putString(this.preferences, "editor", "user_wallet_id", str);
    }

    /**
     * Returns null when no token has been stored, so callers must check before use.
     */
    public final String getUserToken() {
        return this.preferences.getString("user_token", null);
    }
}
