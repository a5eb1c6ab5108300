/*
 * Holds an agent's progress on one challenge as read from JSON: codes, names, points, status and
 * rewards, mostly as public string fields. Three getters throw through Intrinsics when their field
 * is still null. The description and numeric getters return whatever is stored, null included.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeProgress {
    /**
     * This field and the other public ones are not final, so any code can assign them directly as
     * well as through Gson.
     */
    @Expose
    @SerializedName("agentChallengeId")
    public String agentChallengeId;
    @Expose
    @SerializedName("challengeCode")
    public String challengeCode;
    @Expose
    @SerializedName("challengeImage")
    public String challengeImage;
    @Expose
    @SerializedName("challengeNameAr")
    public String challengeNameAr;
    @Expose
    @SerializedName("challengeNameEn")
    public String challengeNameEn;
    /**
     * The current points, the maximum and the achieved total are all strings, so any comparison
     * between them must parse them first.
     */
    @Expose
    @SerializedName("currentPoints")
    public String currentPoints;
    @Expose
    @SerializedName("currentStatus")
    public String currentStatus;
    @Expose
    @SerializedName("descriptionAr")
    private String descriptionAr;
    @Expose
    @SerializedName("descriptionEn")
    private String descriptionEn;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("maxPoints")
    public String maxPoints;
    @Expose
    @SerializedName("nationalId")
    public String nationalId;
    @Expose
    @SerializedName("progress")
    private Integer progress;
    @Expose
    @SerializedName("rewardAr")
    public String rewardAr;
    @Expose
    @SerializedName("rewardEn")
    public String rewardEn;
    @Expose
    @SerializedName("totalAchieved")
    public String totalAchieved;
    @Expose
    @SerializedName("week")
    public String week;

    /**
     * Returns the code when it is set. A null field makes Intrinsics throw
     * UninitializedPropertyAccessException naming the property, so the trailing throw null is
     * never reached.
     */
    public final String getChallengeCode() {
        String challengeCode = this.challengeCode;
        if (challengeCode != null) {
            return challengeCode;
        }
        Intrinsics.throwUninitializedPropertyAccessException("challengeCode");
        throw null;
    }

    /**
     * Follows the same null rule as getChallengeCode: a missing status throws instead of returning
     * null.
     */
    public final String getCurrentStatus() {
        String currentStatus = this.currentStatus;
        if (currentStatus != null) {
            return currentStatus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentStatus");
        throw null;
    }

    public final String getDescriptionAr() {
        return this.descriptionAr;
    }

    public final String getDescriptionEn() {
        return this.descriptionEn;
    }

    public final Integer getProgress() {
        return this.progress;
    }

    public final String getTotalAchieved() {
        String totalAchieved = this.totalAchieved;
        if (totalAchieved != null) {
            return totalAchieved;
        }
        Intrinsics.throwUninitializedPropertyAccessException("totalAchieved");
        throw null;
    }
}
