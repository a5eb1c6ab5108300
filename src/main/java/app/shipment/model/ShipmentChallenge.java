/*
 * Gson target for one challenge tied to a shipment: a code, an image, and Ar and En variants of
 * its name, description and reward. Only the code has a getter, so the other values are reachable
 * only through serialization.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentChallenge {

    @SerializedName("challengeCode")
    @Expose
    private String challengeCode;

    @SerializedName("challengeDescriptionAr")
    @Expose
    private String challengeDescriptionAr;

    @SerializedName("challengeDescriptionEn")
    @Expose
    private String challengeDescriptionEn;

    @SerializedName("challengeImage")
    @Expose
    private String challengeImage;

    @SerializedName("challengeNameAr")
    @Expose
    private String challengeNameAr;

    @SerializedName("challengeNameEn")
    @Expose
    private String challengeNameEn;

    @SerializedName("rewardAr")
    @Expose
    private String rewardAr;

    @SerializedName("rewardEn")
    @Expose
    private String rewardEn;

    @SerializedName("shipmentChallengeId")
    @Expose
    private String shipmentChallengeId;

    /**
     * This key is snake_case, unlike its neighbours, so changing the annotation's spelling would
     * leave the field null without any error.
     */
    @SerializedName("shipment_id")
    @Expose
    private String shipmentId;

    public final String getChallengeCode() {
        return challengeCode;
    }
}
