/*
 * Binds a list of ShipmentDelay records to rows of item_delayed_shipment. onCreateViewHolder
 * inflates a row and wraps it in DelayedViewHolder, which looks up the four text views once.
 * onBindViewHolder fades the row in, sends card clicks to DelayedItemClickListener and fills in
 * the shipment id, the source and status in the chosen language, and a short delay label. Both
 * methods read the SharedPrefs singleton and throw a RuntimeException when it is null, so it must
 * be set up before the list is shown.
 */
package app.notification.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.model.ShipmentDelay;

import app.settings.SharedPrefs;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class DelayedShipmentAdapter extends RecyclerView.Adapter<DelayedShipmentAdapter.DelayedViewHolder> {
    public final Context context;
    /**
     * Held by reference, so changes the caller makes to the list appear only after the adapter is
     * notified.
     */
    public final List<ShipmentDelay> delayedShipments;

    /**
     * The four views are found once for each inflated row, so binding never searches the tree; a
     * layout that lacks any of the ids fails with an exception when the holder is built.
     */
    public final class DelayedViewHolder extends RecyclerView.ViewHolder {
        public final TextView hourText;
        public final TextView orderIdText;
        public final TextView sourceText;
        public final TextView statusText;

        public DelayedViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.delayed_hour_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.delayed_hour_text_view)");
            this.hourText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.order_id_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.order_id_text_view)");
            this.orderIdText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.source_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.source_text_view)");
            this.sourceText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.order_status_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.order_status_text_view)");
            this.statusText = (TextView) findViewById4;
        }
    }

    public DelayedShipmentAdapter(Context context, List<ShipmentDelay> pools) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pools, "pools");

        this.context = context;
        this.delayedShipments = pools;
    }

    @Override
    public DelayedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_delayed_shipment, parent, false);

        // Precondition: SharedPrefs must be initialized before the first row is created, or
        // creation throws.
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        String currency;
        // The stored code is tested against sar, bhd, omr and kwd in that order with exact string
        // equality, so a code in another case matches none of them.
        if (Intrinsics.areEqual(prefs.getCurrencyCode(), "sar")) {
            currency = this.context.getString(R.string.sar);
        } else {
            SharedPrefs prefs1 = SharedPrefs.instance;
            if (prefs1 == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            if (Intrinsics.areEqual(prefs1.getCurrencyCode(), "bhd")) {
                currency = this.context.getString(R.string.bhd);
            } else {
                SharedPrefs prefs2 = SharedPrefs.instance;
                if (prefs2 == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                if (Intrinsics.areEqual(prefs2.getCurrencyCode(), "omr")) {
                    currency = this.context.getString(R.string.omr);
                } else {
                    SharedPrefs prefs3 = SharedPrefs.instance;
                    if (prefs3 == null) {
                        throw new RuntimeException("Please Initialize class first");
                    }
                    if (Intrinsics.areEqual(prefs3.getCurrencyCode(), "kwd")) {
                        currency = this.context.getString(R.string.KWD);
                    }
                }
            }
        }

        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new DelayedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DelayedViewHolder holder, int position) {
        ShipmentDelay item = this.delayedShipments.get(position);
        int animationDuration = 500;
        int animationDuration1 = animationDuration;
        float startAnimation = 0.0F;
        float endAnimation = 1.0F;

        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // The row fades from transparent to opaque over 500 ms on every bind, including recycled
        // rows.
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAnimation, endAnimation);

        alphaAnimation.setDuration((long) animationDuration1);
        view.startAnimation(alphaAnimation);


        CardView card = (CardView) view.findViewById(R.id.card);

        // A new listener is made on each bind, so a recycled card always opens the item it
        // currently shows.
        card.setOnClickListener(new DelayedItemClickListener(item, holder));

        holder.orderIdText.setText(item.getShipmentId());
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Only a language value of exactly "en" selects the English name; any other value,
        // including null, selects the Arabic one.
        holder.sourceText.setText(Intrinsics.areEqual(prefs.getLanguage(), "en")
                ? item.getOrganizationNameEn() : item.getOrganizationNameAr());
        SharedPrefs prefs1 = SharedPrefs.instance;
        if (prefs1 == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        holder.statusText.setText(Intrinsics.areEqual(prefs1.getLanguage(), "en")
                ? item.getNameEn() : item.getNameAr());

        Integer hoursOfDelay = item.getHoursOfDelay();
        // A null delay makes this check throw, so the bind fails instead of showing a label.
        Intrinsics.checkNotNull(hoursOfDelay);

        // The total hours are split into whole days and leftover hours, e.g. 130 gives days 5 and
        // hours 10.
        long numHours1 = (long) hoursOfDelay.intValue();
        long days1 = numHours1 / (long) 24;
        long hours1 = numHours1 % ((long) 24);
        long minutes1 = (numHours1 * (long) 60) % (long) 60;

        String valueWithLocale;
        // Above 100 hours the label uses only D and H parts: 130 hours gives "5D 10H" and 120
        // hours gives "5D".
        if (numHours1 > (long) 100) {
            // In the mixed days and hours case under this branch, the hour part is rounded up by
            // one.
            if (minutes1 >= (long) 30) {
                if (days1 == 0 && hours1 != 0) {
                    // Formatting with Locale.US keeps Latin digits and comma grouping whatever the
                    // device locale is.
                    valueWithLocale = NumberFormat.getInstance(Locale.US).format(Long.valueOf(hours1)) + 'H';
                } else if (days1 != 0 && hours1 == 0) {
                    valueWithLocale = NumberFormat.getInstance(Locale.US).format(Long.valueOf(days1)) + 'D';
                } else {
                    valueWithLocale = NumberFormat.getInstance(Locale.US).format(Long.valueOf(days1)) + "D "
                            + NumberFormat.getInstance(Locale.US).format(Long.valueOf(hours1 + 1)) + 'H';
                }
            } else if (days1 == 0 && hours1 != 0) {
                valueWithLocale = NumberFormat.getInstance(Locale.US).format(Long.valueOf(hours1)) + 'H';
            } else if (days1 != 0 && hours1 == 0) {
                valueWithLocale = NumberFormat.getInstance(Locale.US).format(Long.valueOf(days1)) + 'D';
            } else if (days1 == 0 && hours1 == 0) {
                valueWithLocale = NumberFormat.getInstance(Locale.US).format(Long.valueOf(minutes1)) + 'M';
            } else {
                valueWithLocale = NumberFormat.getInstance(Locale.US).format(Long.valueOf(days1)) + "D "
                        + NumberFormat.getInstance(Locale.US).format(Long.valueOf(hours1)) + 'H';
            }

        } else {
            // check for the values if they are zero
            String daysWithF = Intrinsics.stringPlus("", Long.valueOf(days1));
            String stringPlus = Intrinsics.stringPlus("", Long.valueOf(hours1));
            String stringPlus2 = Intrinsics.stringPlus("", Long.valueOf(minutes1));
            // Up to 100 hours every part is printed, separated by spaces. 30 hours gives "1D 6H
            // 0M", 48 gives "2D  0M" because the zero hour part is empty, 5 gives " 5H 0M" with a
            // leading space, and zero or negative hours give "  0M".
            if (Integer.parseInt(daysWithF) <= 0) {
                // the value is smaller than or equal 0
                valueWithLocale = "" + ' ' +
                        (Integer.parseInt(stringPlus) <= 0 ? "" : Intrinsics.stringPlus(NumberFormat.getInstance(Locale.US).format(Long.parseLong(stringPlus)), "H"))
                        + ' ' +
                        (Integer.parseInt(stringPlus2) <= 0 ? "0M" :
                                Intrinsics.stringPlus(NumberFormat.getInstance(Locale.US).format(Long.parseLong(stringPlus2)), "M"));
            } else {
                valueWithLocale = Intrinsics.stringPlus(NumberFormat.getInstance(Locale.US).format(Long.parseLong(daysWithF)), "D")
                        + ' ' +
                        (Integer.parseInt(stringPlus) <= 0 ? "" : Intrinsics.stringPlus(NumberFormat.getInstance(Locale.US).format(Long.parseLong(stringPlus)), "H"))
                        + ' ' +
                        (Integer.parseInt(stringPlus2) <= 0 ? "0M" :
                                Intrinsics.stringPlus(NumberFormat.getInstance(Locale.US).format(Long.parseLong(stringPlus2)), "M"));
            }
        }

        holder.hourText.setText(valueWithLocale);
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list on each call.
        return this.delayedShipments.size();
    }

}
