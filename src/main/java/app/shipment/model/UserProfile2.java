/*
 * Mutable Gson model for a user profile: a name, email, city, country id, national id, an
 * absher_phone_number value and two OTP UUID strings. All eight fields are Strings, each with a
 * getter and a setter. The object can therefore be filled from a response or built up by a caller,
 * then serialized back under the annotated keys.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProfile2 {

    @SerializedName("absher_phone_number")
    @Expose
    private String absherPhoneNumber;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Unlike most keys here, emailOtpUUID and smsOtpUUID are camelCase in the JSON, so the
     * annotations must keep that exact spelling.
     */
    @SerializedName("emailOtpUUID")
    @Expose
    private String emailOtpUUID;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("national_id")
    @Expose
    private String nationalId;

    @SerializedName("smsOtpUUID")
    @Expose
    private String smsOtpUUID;

    public final String getAbsherPhoneNumber() {
        return absherPhoneNumber;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountryId() {
        return countryId;
    }

    public final String getEmail() {
        return email;
    }

    public final String getEmailOtpUUID() {
        return emailOtpUUID;
    }

    public final String getName() {
        return name;
    }

    public final String getNationalId() {
        return nationalId;
    }

    public final String getSmsOtpUUID() {
        return smsOtpUUID;
    }

    /**
     * Each setter stores the value as given, including null, with no format check.
     */
    public final void setAbsherPhoneNumber(String absherPhoneNumber) {
        this.absherPhoneNumber = absherPhoneNumber;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setEmailOtpUUID(String emailOtpUUID) {
        this.emailOtpUUID = emailOtpUUID;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public final void setSmsOtpUUID(String smsOtpUUID) {
        this.smsOtpUUID = smsOtpUUID;
    }
}
