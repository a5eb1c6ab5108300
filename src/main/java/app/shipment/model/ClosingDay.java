/*
 * Maps a closing-day entry: English and Arabic labels, a code and a list of from/to periods.
 * Unlike its snake_case neighbours, the period list is read from the camelCase key closingPeriods.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ClosingDay {

    @Expose
    @SerializedName("closing_day_ar")
    private String closing_day_ar;

    @Expose
    @SerializedName("closing_day_en")
    private String closing_day_en;

    @Expose
    @SerializedName("closing_day_code")
    private String closing_day_code;

    @Expose
    @SerializedName("closingPeriods")
    private List<TimePeriod> closingPeriods;

    public final String getClosingDayAr() {
        return this.closing_day_ar;
    }

    public final String getClosingDayCode() {
        return this.closing_day_code;
    }

    public final String getClosingDayEn() {
        return this.closing_day_en;
    }

    /**
     * Null when closingPeriods is absent; an empty JSON array gives an empty list.
     */
    public final List<TimePeriod> getClosingPeriods() {
        return this.closingPeriods;
    }
}
