/*
 * Groups a list of open periods with a list of closing days, read from the keys periods and
 * closingdays; either getter returns null when its key is absent.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WorkingHours {

    @Expose
    @SerializedName("periods")
    private List<TimePeriod> periods;

    @Expose
    @SerializedName("closingdays")
    private List<ClosingDay> closingdays;

    public final List<ClosingDay> getClosingdays() {
        return this.closingdays;
    }

    public final List<TimePeriod> getPeriods() {
        return this.periods;
    }
}
