/*
 * Holds the criteria for a challenge query: an agent id, lists of organization ids and challenge
 * codes, an active-only number and a page. Gson maps each field to the snake_case key in its
 * annotation. Callers create the filter and then fill it through the setters. With Gson's default
 * settings, any field still null when the filter is serialized is left out of the JSON.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChallengeFilter {

    /**
     * Serialized under agent_id whatever the Java field is called, so the annotation's key, not
     * the field name, must match what the receiver expects.
     */
    @SerializedName("agent_id")
    @Expose
    private String agent_id;

    @SerializedName("organization_id")
    @Expose
    private List<String> organizationId;

    @SerializedName("challenges")
    @Expose
    private List<String> challenges;

    @SerializedName("show_active_only")
    @Expose
    private Integer showActiveOnly;

    @SerializedName("page")
    @Expose
    private Integer page;

    // Kotlin default-argument constructor; every field starts out null whatever is passed.
    public ChallengeFilter(String agentId, List<String> organizationIds, List<String> challengeCodes,
                           Integer activeOnly, Integer pageNumber, int defaultsMask) {
        String agentIdArg = (defaultsMask & 1) != 0 ? null : agentId;
        int organizationIdBit = defaultsMask & 2;
        List organizationIdArg = organizationIdBit != 0 ? null : organizationIds;
        List challengesArg = (defaultsMask & 4) != 0 ? null : challengeCodes;
        Integer showActiveOnlyArg = (defaultsMask & 8) != 0 ? null : activeOnly;
        Integer pageArg = (defaultsMask & 16) != 0 ? null : pageNumber;
        this.agent_id = null;
        this.organizationId = null;
        this.challenges = null;
        this.showActiveOnly = null;
        this.page = null;
    }

    /**
     * Mask 31 is 1+2+4+8+16, which sets the bit for each of the five parameters and so marks every
     * argument slot as defaulted.
     */
    public ChallengeFilter() {
        this(null, null, null, null, null, 31);
    }

    // Getters pair with the setters, so Kotlin callers can assign these as properties.
    public final String getAgentId() {
        return this.agent_id;
    }

    public final List<String> getOrganizationId() {
        return this.organizationId;
    }

    public final List<String> getChallenges() {
        return this.challenges;
    }

    public final Integer getShowActiveOnly() {
        return this.showActiveOnly;
    }

    public final void setAgentId(String agentId) {
        this.agent_id = agentId;
    }

    public final void setChallenges(List<String> challenges) {
        this.challenges = challenges;
    }

    public final void setOrganizationId(List<String> organizationId) {
        this.organizationId = organizationId;
    }

    public final void setShowActiveOnly(Integer showActiveOnly) {
        this.showActiveOnly = showActiveOnly;
    }
}
