package app.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.settings.SharedPrefs;
import app.shipment.model.ClosingDay;
import app.shipment.model.TimePeriod;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Lists closing days in a RecyclerView. A row whose code is no_off shows a no-closing-days
 * message. Any other row shows the day name in English or Arabic, according to the language stored
 * in SharedPrefs, with every closing period's start and end times stacked in two text views. Each
 * mode sets the visibility of both the message and the hours layout, because holders are reused
 * across rows of either mode.
 */
public final class ClosingDaysAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference; the item count follows the list's current size.
     */
    public final List<ClosingDay> closingDays;

    public ClosingDaysAdapter(Context context, List<ClosingDay> clodingDayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(clodingDayList, "clodingDayList");
        this.context = context;
        this.closingDays = clodingDayList;
    }

    @Override
    public int getItemCount() {
        return closingDays.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p1) {
        ClosingDayViewHolder holder = (ClosingDayViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ClosingDay currentDay = closingDays.get(p1);
        // The false argument makes the match case-sensitive, so a code of "NO_OFF" is shown as a
        // normal day.
        if (StringsKt.equals(currentDay.getClosingDayCode(), "no_off", false)) {
            // In this mode only the message is set; dayText and the hour views are left with
            // whatever an earlier bind wrote.
            holder.noClosingText.setText(this.context.getString(R.string.no_closing_days));
            holder.noClosingText.setVisibility(View.VISIBLE);
            holder.hoursLayout.setVisibility(View.GONE);
        } else {
            SharedPrefs instance = SharedPrefs.instance;
            if (instance == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            // Only the exact code "en" selects the English name; any other value, including null,
            // selects the Arabic one.
            if (Intrinsics.areEqual(instance.getLanguage(), "en")) {
                holder.dayText.setText(currentDay.getClosingDayEn());
            } else {
                holder.dayText.setText(currentDay.getClosingDayAr());
            }
            Iterable $this$forEachIndexed$iv = currentDay.getClosingPeriods();
            // A null period list on a day whose code is not no_off fails this check with an
            // exception.
            Intrinsics.checkNotNull($this$forEachIndexed$iv);
            int index$iv = 0;
            StringBuilder startHours = new StringBuilder();
            StringBuilder endHours = new StringBuilder();
            // Each period is listed on its own line in the two views, so a day with 08:00-12:00 and
            // 16:00-20:00 shows both; an empty list clears the holder's earlier text.
            for (Object item$iv : $this$forEachIndexed$iv) {
                int i2 = index$iv + 1;
                // This guard comes from forEachIndexed: past Integer.MAX_VALUE items the counter
                // wraps negative and the loop throws.
                if (index$iv < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TimePeriod it2 = (TimePeriod) item$iv;
                // A separator goes before every period except the first, leaving no leading or
                // trailing blank line; three periods put two newlines in each view.
                if (index$iv > 0) {
                    startHours.append('\n');
                    endHours.append('\n');
                }
                // A null from or to value is appended as the text "null" by StringBuilder.
                startHours.append(it2.getFrom());
                endHours.append(it2.getTo());
                index$iv = i2;
            }
            // Both builders grow in step, so line n of the start view pairs with line n of the end
            // view.
            holder.startHourText.setText(startHours);
            holder.endHourText.setText(endHours);
            holder.hoursLayout.setVisibility(View.VISIBLE);
            holder.noClosingText.setVisibility(View.GONE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the adapter's context rather than the parent's and uses the parent only
        // for layout parameters, without attaching the row to it.
        View v1 = LayoutInflater.from(this.context).inflate(R.layout.item_closing_days, parent, false);
        Intrinsics.checkNotNullExpressionValue(v1, "v");
        return new ClosingDayViewHolder(v1);
    }

    public final class ClosingDayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView startHourText;
        public TextView endHourText;
        public TextView noClosingText;
        public ConstraintLayout hoursLayout;

        public ClosingDayViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.closing_day);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.closing_day)");
            View findViewById2 = itemView.findViewById(R.id.start_w_hour);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.start_w_hour)");
            View findViewById3 = itemView.findViewById(R.id.end_w_hour);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.end_w_hour)");
            View findViewById4 = itemView.findViewById(R.id.noClosingTV);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.noClosingTV)");
            View findViewById5 = itemView.findViewById(R.id.closing_hours_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.closing_hours_layout)");
            this.dayText = (TextView) findViewById;
            this.startHourText = (TextView) findViewById2;
            this.endHourText = (TextView) findViewById3;
            this.noClosingText = (TextView) findViewById4;
            this.hoursLayout = (ConstraintLayout) findViewById5;
        }
    }
}
