/*
 * Shows NotificationItem messages in rows of item_notifications. The holder finds the title,
 * message and date views once. Each bind fades the row in over 500 ms, titles it with the app
 * name, shows the message text and reformats the sent time for display. The list is held by
 * reference, and its current size is the item count.
 */
package app.notification.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.model.NotificationItem;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public final Context context;
    public final List<NotificationItem> notifications;

    /**
     * Each view lookup is checked, so a layout that lacks one of the ids fails when the holder is
     * built.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView notificationText;
        public final TextView dateText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.idenififer_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.idenififer_text_view)");
            this.titleText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.noification_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.noification_text_view)");
            this.notificationText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.date_notification_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026e_notification_text_view)");
            this.dateText = (TextView) findViewById3;
        }
    }

    public NotificationAdapter(Context context, List<NotificationItem> notificaioModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificaioModel, "notificaioModel");
        this.context = context;
        this.notifications = notificaioModel;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so RecyclerView attaches the row itself while it still gets the
        // parent's layout params.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_notifications, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        int animationDuration = 500;
        int animationDuration2 = animationDuration;
        float startAnimation = 0.0f;
        float endAnimation = (float) 1;
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAnimation, endAnimation);
        alphaAnimation.setDuration((long) animationDuration2);
        view.startAnimation(alphaAnimation);
        NotificationItem item = this.notifications.get(position);
        // Every row shows the same title, the app name, whatever the item holds.
        holder.titleText.setText(this.context.getString(R.string.app_name));
        holder.notificationText.setText(item.getMsg());
        Date date;
        try {
            // The sent time must start with yyyy-MM-dd HH:mm:ss on a 24-hour clock; parse reads
            // from the start and ignores any text after it. String.valueOf turns a null into
            // "null", which fails to parse and takes the catch path.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(item.getSentAt()));
        } catch (ParseException e) {
            // An unparseable sent time leaves the date text empty for this row.
            holder.dateText.setText("");
            return;
        }
        // The output uses the full month name and a 12-hour clock with an AM/PM marker, in the
        // default locale, so month names follow the device language.
        String dates = new SimpleDateFormat("dd-MMMM-yyyy hh:mm a").format(date);

        holder.dateText.setText(dates);
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
