/*
 * Wraps the results of user-account and campaign calls as an abstract base with seven final nested
 * subclasses, which a receiver tells apart by type. Six of them hold one non-null payload in a
 * public final data field, either an ApiResponse or a plain List, checked at construction; equals,
 * hashCode and toString derive from it within the exact subclass. RequestRestPassword alone
 * carries nothing, so all its instances are interchangeable. The base constructors keep no state,
 * and the marker one only forwards to the no-argument one.
 */
package api.response;

import app.util.AppUtils;
import app.shipment.model.ApiResponse;
import app.shipment.model.BankAccount;
import app.shipment.model.Campaign;
import app.shipment.model.ChallengeProgress;
import app.shipment.model.UserProfile;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class UserAction {

    public UserAction() {
    }

    /**
     * Ignores the marker. Subclasses with a payload pass null, while RequestRestPassword reaches
     * the no-argument constructor through its implicit default constructor.
     */
    public UserAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class ProfileResponse extends UserAction {

        public final ApiResponse<UserProfile> data;

        public ProfileResponse(ApiResponse<UserProfile> apiResponse) {
            super((DefaultConstructorMarker) null);
            // Throws on a null response before assignment, so hashCode may call data.hashCode()
            // unguarded.
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProfileResponse)) {
                return false;
            }
            ProfileResponse profileResponse = (ProfileResponse) obj;
            return Intrinsics.areEqual(this.data, profileResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("ProfileResponse(data="), this.data, ')');
        }
    }

    // Carries no payload.
    public static final class RequestRestPassword extends UserAction {

        /**
         * With no field to compare, any two RequestRestPassword instances are equal: after the
         * type check, the comparison is of null with null, which Intrinsics.areEqual reports as
         * true.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RequestRestPassword)) {
                return false;
            }
            return Intrinsics.areEqual((Object) null, (Object) null);
        }

        public int hashCode() {
            // Fixed at 0 so every instance hashes alike, matching equals, which treats all
            // instances as equal.
            return 0;
        }

        public String toString() {
            // Constant text showing a null payload, since there is no field to print.
            return "requestRestPassword(data=null)";
        }
    }

    public static final class RequestBankInfo extends UserAction {

        public final ApiResponse<BankAccount> data;

        public RequestBankInfo(ApiResponse<BankAccount> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RequestBankInfo)) {
                return false;
            }
            RequestBankInfo requestBankInfo = (RequestBankInfo) obj;
            return Intrinsics.areEqual(this.data, requestBankInfo.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("requestBankInfo(data="), this.data, ')');
        }
    }

    public static final class SubmitRestPassword extends UserAction {

        /**
         * Same UserProfile payload type as ProfileResponse. Only the subclass distinguishes a
         * password-reset result from a profile fetch, and the two are never equal.
         */
        public final ApiResponse<UserProfile> data;

        public SubmitRestPassword(ApiResponse<UserProfile> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitRestPassword)) {
                return false;
            }
            SubmitRestPassword submitRestPassword = (SubmitRestPassword) obj;
            return Intrinsics.areEqual(this.data, submitRestPassword.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("submitRestPassword(data="), this.data, ')');
        }
    }

    public static final class GetCompleteShipment extends UserAction {

        /**
         * Untyped ApiResponse<Object> payload, unlike the profile and bank results, so readers
         * must cast whatever it holds.
         */
        public final ApiResponse<Object> data;

        public GetCompleteShipment(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetCompleteShipment)) {
                return false;
            }
            GetCompleteShipment getCompleteShipment = (GetCompleteShipment) obj;
            return Intrinsics.areEqual(this.data, getCompleteShipment.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("GetCompleteShipment(data="), this.data, ')');
        }
    }

    public static final class GetAgentChallenge extends UserAction {

        /**
         * A bare List rather than an ApiResponse, stored by reference without a copy, so mutating
         * the caller's list afterwards changes the results of equals and hashCode.
         */
        public final List<ChallengeProgress> data;

        public GetAgentChallenge(List<ChallengeProgress> list) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(list, "data");
            this.data = list;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetAgentChallenge)) {
                return false;
            }
            GetAgentChallenge getAgentChallenge = (GetAgentChallenge) obj;
            // Compares the lists element by element in order, so the same progress entries in
            // another order are unequal.
            return Intrinsics.areEqual(this.data, getAgentChallenge.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            StringBuilder builder = AppUtils.newBuilder("GetAgentChallenge(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class GetActiveChallenge extends UserAction {

        /**
         * Also a bare List, held by reference like GetAgentChallenge's, so changes to it after
         * construction alter the hash.
         */
        public final List<Campaign> data;

        public GetActiveChallenge(List<Campaign> list) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(list, "data");
            this.data = list;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetActiveChallenge)) {
                return false;
            }
            GetActiveChallenge getActiveChallenge = (GetActiveChallenge) obj;
            return Intrinsics.areEqual(this.data, getActiveChallenge.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            // Built by hand from the StringBuilder that AppUtils.newBuilder returns. Its label,
            // getActiveChallenge, starts in lowercase, unlike GetAgentChallenge's label.
            StringBuilder builder = AppUtils.newBuilder("getActiveChallenge(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }
}
