/*
 * Parcelable time value stored as hour, minute and second, ordered and compared by its total
 * seconds.
 */
package app.widget.timepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeValue implements Parcelable, Comparable {
    public static final Parcelable.Creator<TimeValue> CREATOR
            = new Parcelable.Creator<>() {
        public TimeValue createFromParcel(Parcel in) {
            return new TimeValue(in);
        }

        public TimeValue[] newArray(int size) {
            return new TimeValue[size];
        }
    };

    public int hour;
    public int minute;
    public int second;

    /**
     * Reads the ints in the order writeToParcel writes them; changing one order without the other
     * swaps fields.
     */
    public TimeValue(Parcel parcel) {
        hour = parcel.readInt();
        minute = parcel.readInt();
        second = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeValue.class != obj.getClass()) {
            return false;
        }
        // Equality is by total seconds, so 0h 90m 0s equals 1h 30m 0s, both 5400; the getClass
        // check also rejects subclasses.
        return hashCode() == ((TimeValue) obj).hashCode();
    }

    @Override
    public int hashCode() {
        // E.g. 1h 2m 3s gives 3600 + 120 + 3 = 3723; fields are not range-checked.
        return hour * 60 * 60 + minute * 60 + second;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(hour).append("h ").append(minute).append("m ").append(second).append("s").toString();
    }

    @Override
    public int compareTo(Object o) {
        // A non-TimeValue argument throws ClassCastException here.
        TimeValue value = (TimeValue) o;
        return this.hashCode() - value.hashCode();
    }
}
