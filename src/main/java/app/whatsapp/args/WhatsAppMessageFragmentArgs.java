/*
 * Carries the six String arguments a chat screen is opened with and rebuilds them from an Android
 * Bundle. fromBundle hands off to Companion.fromBundle, which reads each key in a fixed order and
 * throws IllegalArgumentException at the first one that is absent or null, so any instance it
 * returns has all six fields non-null. equals, hashCode and toString treat an instance as a value
 * made of all six fields, so two instances built from the same strings are equal and hash alike.
 */
package app.whatsapp.args;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppMessageFragmentArgs {

    /**
     * Fields are final and set only by the constructor; the constructor itself does no null check,
     * only fromBundle does.
     */
    public final String shipmentId;

    public final String customerName;

    public final String customerMobile;

    public final String chatId;

    public final String organizationAr;

    public final String organizationEn;

    /**
     * Argument order matters: organizationAr comes before organizationEn.
     * ChatMessageCase.createChat takes them in the same order.
     */
    public WhatsAppMessageFragmentArgs(final String shipmentId, final String customerName, final String customerMobile, final String chatId, final String organizationAr, final String organizationEn) {
        super();

        this.shipmentId = shipmentId;
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.chatId = chatId;
        this.organizationAr = organizationAr;
        this.organizationEn = organizationEn;
    }

    /**
     * Static entry point matching Companion.fromBundle; callers get the same result and the same
     * exceptions.
     */
    public static final WhatsAppMessageFragmentArgs fromBundle(Bundle bundle) {
        return WhatsAppMessageFragmentArgs.Companion.fromBundle(bundle);
    }

    /**
     * Folds the six field hashes with the multiplier 31 in declaration order; e.g. with field
     * hashes 1,0,0,0,0,0 the result is 31^5 = 28629151. Arithmetic wraps silently on int overflow,
     * and a null field throws NullPointerException here because hashCode is called on it directly.
     */
    public int hashCode() {
        int result = this.shipmentId.hashCode();
        result = result * 31 + this.customerName.hashCode();
        result = result * 31 + this.customerMobile.hashCode();
        result = result * 31 + this.chatId.hashCode();
        result = result * 31 + this.organizationAr.hashCode();
        result = result * 31 + this.organizationEn.hashCode();
        return result;
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch;
     * Intrinsics.areEqual treats two nulls as equal, so unlike hashCode this method tolerates null
     * fields.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WhatsAppMessageFragmentArgs)) {
            return false;
        } else {
            WhatsAppMessageFragmentArgs that = (WhatsAppMessageFragmentArgs)other;
            if (!Intrinsics.areEqual(this.shipmentId, that.shipmentId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerName, that.customerName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerMobile, that.customerMobile)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chatId, that.chatId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.organizationAr, that.organizationAr)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.organizationEn, that.organizationEn);
            }
        }
    }

    /**
     * Writes the class label, then each field as name=value separated by commas, closed by a
     * parenthesis.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("whatsAppMassageFragmentArgs(shipmentId=").append(this.shipmentId);
        builder.append(", customerName=").append(this.customerName);
        builder.append(", customerMobile=").append(this.customerMobile);
        builder.append(", chatId=").append(this.chatId);
        builder.append(", organizationAr=").append(this.organizationAr);
        builder.append(", organizationEn=").append(this.organizationEn).append(')');
        return builder.toString();
    }

    /**
     * Holds the Bundle parsing that the static fromBundle delegates to.
     */
    public static final class Companion {
        /**
         * Reads the keys in the order shipmentId, customerName, customerMobile, chatId,
         * organizationAr, organizationEn and builds the args only when all pass; a failure on one
         * key stops the checks, so later keys are never inspected. A null bundle fails at the
         * first call on it with NullPointerException.
         */
        public static final WhatsAppMessageFragmentArgs fromBundle(Bundle bundle) {
            // Sets the loader the bundle uses when it unparcels its contents, done before
            // containsKey triggers that unparceling.
            bundle.setClassLoader(WhatsAppMessageFragmentArgs.class.getClassLoader());
            // containsKey separates an absent key, reported as missing, from a key present with a
            // null value, reported as null; e.g. a bundle with shipmentId mapped to null fails
            // with the non-null message, not the missing one.
            if (bundle.containsKey("shipmentId")) {
                // Bundle.getString returns null when the stored value is not a String, so a key of
                // the wrong type also ends in the null-value exception.
                String shipmentId = bundle.getString("shipmentId");
                if (shipmentId != null) {
                    if (bundle.containsKey("customerName")) {
                        String customerName = bundle.getString("customerName");
                        if (customerName != null) {
                            if (bundle.containsKey("customerMobile")) {
                                String customerMobile = bundle.getString("customerMobile");
                                if (customerMobile != null) {
                                    if (bundle.containsKey("chatId")) {
                                        String chatId = bundle.getString("chatId");
                                        if (chatId != null) {
                                            if (bundle.containsKey("organizationAr")) {
                                                String organizationAr = bundle.getString("organizationAr");
                                                if (organizationAr != null) {
                                                    if (bundle.containsKey("organizationEn")) {
                                                        String organizationEn = bundle.getString("organizationEn");
                                                        if (organizationEn != null) {
                                                            return new WhatsAppMessageFragmentArgs(shipmentId, customerName, customerMobile, chatId, organizationAr, organizationEn);
                                                        } else {
                                                            throw new IllegalArgumentException("Argument \"organizationEn\" is marked as non-null but was passed a null value.");
                                                        }
                                                    } else {
                                                        throw new IllegalArgumentException("Required argument \"organizationEn\" is missing and does not have an android:defaultValue");
                                                    }
                                                } else {
                                                    throw new IllegalArgumentException("Argument \"organizationAr\" is marked as non-null but was passed a null value.");
                                                }
                                            } else {
                                                throw new IllegalArgumentException("Required argument \"organizationAr\" is missing and does not have an android:defaultValue");
                                            }
                                        } else {
                                            throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
                                        }
                                    } else {
                                        throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
                                    }
                                } else {
                                    throw new IllegalArgumentException("Argument \"customerMobile\" is marked as non-null but was passed a null value.");
                                }
                            } else {
                                throw new IllegalArgumentException("Required argument \"customerMobile\" is missing and does not have an android:defaultValue");
                            }
                        } else {
                            throw new IllegalArgumentException("Argument \"customerName\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"customerName\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
            }
        }
    }
}
