/*
 * Wraps the outcomes of onboarding network calls as distinct result types under one abstract base,
 * so a receiver can branch on the concrete subclass with instanceof and then read its data field.
 * Each of the nine final nested subclasses holds a single ApiResponse<Object>, which its
 * constructor rejects when null, and exposes it unchanged through a public final field. Equality,
 * hashing and text are all derived from that payload alone, scoped to the exact subclass. The base
 * holds no state; subclasses reach it through the marker constructor, which only forwards to the
 * no-argument one.
 */
package api.response;

import app.util.AppUtils;
import app.shipment.model.ApiResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OnboardingResponse {

    public OnboardingResponse() {
    }

    /**
     * Takes a DefaultConstructorMarker and ignores it, then chains to the no-argument constructor.
     * Every subclass here passes null, which is harmless because the argument is never read.
     */
    public OnboardingResponse(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class RegisterResponse extends OnboardingResponse {

        /**
         * Reference to the server response. It is never null after construction, because the
         * constructor checks it before assigning.
         */
        public final ApiResponse<Object> data;

        public RegisterResponse(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            // Throws before assignment if the argument is null, naming the parameter "data" in the
            // error. This guarantee is what lets hashCode call data.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        /**
         * Equal only to another RegisterResponse with an equal payload. A GetBanksResponse
         * wrapping the very same ApiResponse is unequal, because the instanceof test fails first.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RegisterResponse)) {
                return false;
            }
            RegisterResponse registerResponse = (RegisterResponse) obj;
            // Intrinsics.areEqual is a null-tolerant equals: it returns true for two nulls and
            // otherwise calls this.data.equals. Payload equality therefore rests on ApiResponse's
            // own equals.
            return Intrinsics.areEqual(this.data, registerResponse.data);
        }

        public int hashCode() {
            // Consistent with equals, since equal payloads give equal hashes. A RegisterResponse
            // and a GetAllZonesResponse wrapping the same payload share a hash yet are unequal,
            // which hash collections tolerate.
            return this.data.hashCode();
        }

        public String toString() {
            // Passes the label, the payload and a closing parenthesis to the AppUtils helpers,
            // giving log text of the form RegisterResponse(data=...).
            return AppUtils.appendAndBuild(AppUtils.newBuilder("RegisterResponse(data="), this.data, ')');
        }
    }

    public static final class GetAllZonesResponse extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public GetAllZonesResponse(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            // Same null check as the other results, so a null response fails here rather than at a
            // later hashCode call.
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetAllZonesResponse)) {
                return false;
            }
            GetAllZonesResponse getAllZonesResponse = (GetAllZonesResponse) obj;
            return Intrinsics.areEqual(this.data, getAllZonesResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("GetAllZonesResponse(data="), this.data, ')');
        }
    }

    public static final class GetBanksResponse extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public GetBanksResponse(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetBanksResponse)) {
                return false;
            }
            GetBanksResponse getBanksResponse = (GetBanksResponse) obj;
            return Intrinsics.areEqual(this.data, getBanksResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("GetBanksResponse(data="), this.data, ')');
        }
    }

    /**
     * Named without the Response suffix but shaped exactly like its siblings: one non-null
     * ApiResponse<Object> payload.
     */
    public static final class UpdateAgentBasicInfo extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public UpdateAgentBasicInfo(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateAgentBasicInfo)) {
                return false;
            }
            UpdateAgentBasicInfo updateAgentBasicInfo = (UpdateAgentBasicInfo) obj;
            return Intrinsics.areEqual(this.data, updateAgentBasicInfo.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("UpdateAgentBasicInfo(data="), this.data, ')');
        }
    }

    public static final class GetTermsResponse extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public GetTermsResponse(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetTermsResponse)) {
                return false;
            }
            GetTermsResponse getTermsResponse = (GetTermsResponse) obj;
            return Intrinsics.areEqual(this.data, getTermsResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("GetTermsResponse(data="), this.data, ')');
        }
    }

    /**
     * One of two OTP-sending results. SendOtpByEmail below has the same shape, but the two are
     * never equal to each other, even for an identical payload.
     */
    public static final class SendOtpByPhone extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public SendOtpByPhone(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SendOtpByPhone)) {
                return false;
            }
            SendOtpByPhone sendOtpByPhone = (SendOtpByPhone) obj;
            return Intrinsics.areEqual(this.data, sendOtpByPhone.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("SendOtpByPhone(data="), this.data, ')');
        }
    }

    public static final class SendOtpByEmail extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public SendOtpByEmail(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SendOtpByEmail)) {
                return false;
            }
            SendOtpByEmail sendOtpByEmail = (SendOtpByEmail) obj;
            return Intrinsics.areEqual(this.data, sendOtpByEmail.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("SendOtpByEmail(data="), this.data, ')');
        }
    }

    public static final class CheckOtp extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public CheckOtp(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CheckOtp)) {
                return false;
            }
            CheckOtp checkOtp = (CheckOtp) obj;
            return Intrinsics.areEqual(this.data, checkOtp.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            // Prints under the label CheckOTP, whose capitals differ from the class name CheckOtp,
            // so log searches must use that spelling.
            return AppUtils.appendAndBuild(AppUtils.newBuilder("CheckOTP(data="), this.data, ')');
        }
    }

    public static final class GetDomainsResponse extends OnboardingResponse {

        public final ApiResponse<Object> data;

        public GetDomainsResponse(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetDomainsResponse)) {
                return false;
            }
            GetDomainsResponse getDomainsResponse = (GetDomainsResponse) obj;
            return Intrinsics.areEqual(this.data, getDomainsResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            // Prints under the label GetStcDomainsResponse rather than the class name, so the log
            // text and the class name do not match.
            return AppUtils.appendAndBuild(AppUtils.newBuilder("GetStcDomainsResponse(data="), this.data, ')');
        }
    }
}
