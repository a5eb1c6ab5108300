/*
 * Represents challenge results as variants holding a list of ShipmentChallenge, a list of
 * ChallengeProgress, or a single ChallengeProgress. Each variant keeps one non-null data field and
 * builds equals, hashCode and toString from it. The list variants therefore compare element by
 * element, in order, through List.equals.
 */
package api.response;

import app.shipment.model.ChallengeProgress;
import app.shipment.model.ShipmentChallenge;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChallengeAction {
    /**
     * Ignores its argument. The variants pass null only to choose this constructor.
     */
    public ChallengeAction(DefaultConstructorMarker marker) {}

    public ChallengeAction() {}
    public static final class ExpectedChallengeResponse extends ChallengeAction {
        /**
         * The list must not be null but may be empty. By the List contract an empty list hashes to
         * 1, so hashCode returns 1 in that case.
         */
        public final List<ShipmentChallenge> data;
        public ExpectedChallengeResponse(List<ShipmentChallenge> data) {
            super((DefaultConstructorMarker)null);
            // Throws at construction on null, so the later data.hashCode() call cannot meet null.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Only another ExpectedChallengeResponse can be equal. A GetViewAllAgentChallenge
                // whose list is equal still returns false.
                if (!(other instanceof ChallengeAction.ExpectedChallengeResponse)) {
                    return false;
                } else {
                    ChallengeAction.ExpectedChallengeResponse that = (ChallengeAction.ExpectedChallengeResponse)other;
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            // The label is a fixed literal, not taken from the class name, so renaming the class
            // does not change this text.
            StringBuilder builder = new StringBuilder("ExpectedChallengeResopns(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class GetViewAllAgentChallenge extends ChallengeAction {
        /**
         * Holds the same element type as the single-item variant below, but as a list.
         */
        public final List<ChallengeProgress> data;
        public GetViewAllAgentChallenge(List<ChallengeProgress> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ChallengeAction.GetViewAllAgentChallenge)) {
                    return false;
                } else {
                    ChallengeAction.GetViewAllAgentChallenge that = (ChallengeAction.GetViewAllAgentChallenge)other;
                    // Two lists with the same elements in a different order are not equal.
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("GetViewAllAgentChallenge(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class GetExpectedChallengesDetails extends ChallengeAction {
        /**
         * A single ChallengeProgress, so equality and hashing follow that class's own methods.
         */
        public final ChallengeProgress data;
        public GetExpectedChallengesDetails(ChallengeProgress data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ChallengeAction.GetExpectedChallengesDetails)) {
                    return false;
                } else {
                    ChallengeAction.GetExpectedChallengesDetails that = (ChallengeAction.GetExpectedChallengesDetails)other;
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            // The text form begins with this exact literal, including its casing, whatever the
            // class is named.
            StringBuilder builder = new StringBuilder("getExpectedChallengesDetails(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }
}
