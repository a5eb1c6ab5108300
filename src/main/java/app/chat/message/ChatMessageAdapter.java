package app.chat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.constants.AppConstants;
import app.whatsapp.chat.ChatUpdate;

import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Display chat messages in whatsapp module
 * @param requireContext Context of the fragment
 * @param imageViewFull Image view for full screen image
 * @param layoutImageFull Layout for full screen image
 */
public final class ChatMessageAdapter extends RecyclerView.Adapter {
    /**
     * Used by OpenLinkClickListener and OpenUrlClickListener to start the ACTION_VIEW activity.
     */
    public final Context requireContext;

    /**
     * List of chat messages
     */
    public List<ChatUpdate> messages;

    /**
     * Binding never touches this view. ImageClickListener loads the tapped image into it and makes
     * layoutImageFull visible.
     */
    public final ImageView imageViewFull;
    public final RelativeLayout layoutImageFull;

    public ChatMessageAdapter(Context requireContext, ImageView imageViewFull, RelativeLayout layoutImageFull) {
        super();
        this.requireContext = requireContext;
        this.imageViewFull = imageViewFull;
        this.layoutImageFull = layoutImageFull;
        // An empty list makes getItemCount return 0 until messages is filled or replaced.
        this.messages = (List)(new ArrayList());
    }

    @Override
    public ChatMessageAdapter.ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026sage_item, parent, false)");
        return new ChatMessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder above.
        ChatMessageViewHolder holder = (ChatMessageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ChatUpdate currentMessage = messages.get(position);
        // A sender that equals neither constant, null included, skips both branches, and none of
        // the row's views is changed.
        Double messageId = currentMessage.getSender();

        // Intrinsics.areEqual compares with equals and handles null, so two boxed Doubles with the
        // same value match.
        if (Intrinsics.areEqual(messageId, AppConstants.SCALE_UNIT)) {
            String messageText = currentMessage.getMessage();
            // Throws NullPointerException when the message text is null, before any view is set.
            Intrinsics.checkNotNull(messageText);
            if (StringsKt.contains(messageText, "http://", false) || StringsKt.contains(messageText, "https://", false)) {
                holder.itemView.setOnClickListener(new OpenLinkClickListener(currentMessage, ChatMessageAdapter.this));
            } else {
                // Clearing the listener matters because holders are reused: a row that last showed
                // a link would otherwise keep opening it.
                holder.itemView.setOnClickListener(null);
            }

            ((TextView)holder.itemView.findViewById(R.id.tv_message)).setText((CharSequence)currentMessage.getMessage());
            ((TextView)holder.itemView.findViewById(R.id.tv_message)).setVisibility(View.VISIBLE);
            TextView textViewTime = (TextView)holder.itemView.findViewById(R.id.tv_time);
            String formattedTime2;
            // Tries three input patterns in turn and shows the result as HH:mm in the device's
            // default time zone. For example, 14:05:09.000+00:00 parses on the first try and shows
            // as 17:05 on a device three hours ahead.
            try {
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
                Date date2 = inputFormat2.parse(currentMessage.getCreatedAt());
                formattedTime2 = sdf2.format(date2);
            } catch (Exception e) {
                // The second pattern has a space separator and no zone, so the time is read in the
                // device zone and shown unchanged.
                try {
                    SimpleDateFormat sdf21 = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat inputFormat21 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date21 = inputFormat21.parse(currentMessage.getCreatedAt());
                    formattedTime2 = sdf21.format(date21);
                } catch (Exception s) {
                    // The third pattern differs from the first only by hh, the 1 to 12 hour field.
                    try {
                        SimpleDateFormat sdf21 = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat inputFormat21 = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX");
                        Date date21 = inputFormat21.parse(currentMessage.getCreatedAt());
                        formattedTime2 = sdf21.format(date21);
                    } catch (Exception ee) {
                        // When all three parses throw, including on a null createdAt, the raw
                        // value goes straight to setText.
                        formattedTime2 = currentMessage.getCreatedAt();
                    }
                }
            }
            textViewTime.setText((CharSequence)formattedTime2);
            textViewTime.setVisibility(View.VISIBLE);
            ((LinearLayout)holder.itemView.findViewById(R.id.layout_bot_message)).setVisibility(View.GONE);
            ((LinearLayout)holder.itemView.findViewById(R.id.layout_message)).setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(messageId, AppConstants.SCALE_DOUBLE)) {
            String botMessage = currentMessage.getMessage();
            Intrinsics.checkNotNull(botMessage);
            // Splits into three cases. With no image extension and no scheme, the row shows plain
            // text. With a scheme but no extension, it gets a URL listener. Any of the four
            // extensions sends the message to the image branch, even when it also has an https
            // scheme.
            if (!StringsKt.contains(botMessage, ".jpeg", false) &&
                !StringsKt.contains(botMessage, ".png", false) &&
                !StringsKt.contains(botMessage, ".jpg", false) &&
                !StringsKt.contains(botMessage, ".gif", false) &&
                !StringsKt.contains(botMessage, "http://", false) &&
                !StringsKt.contains(botMessage, "https://", false)) {

                ((TextView)holder.itemView.findViewById(R.id.tv_bot_message)).setText((CharSequence)currentMessage.getMessage());
                ((TextView)holder.itemView.findViewById(R.id.tv_bot_message)).setVisibility(View.VISIBLE);
                ((ImageView)holder.itemView.findViewById(R.id.image_view)).setVisibility(View.GONE);
                // Removes a listener left from an earlier bind of this reused holder.
                holder.itemView.setOnClickListener(null);
            } else if (!StringsKt.contains(botMessage, ".jpeg", false) &&
                !StringsKt.contains(botMessage, ".png", false) &&
                !StringsKt.contains(botMessage, ".jpg", false) &&
                !StringsKt.contains(botMessage, ".gif", false)) {
                // A link that is not an image
                holder.itemView.setOnClickListener(new OpenUrlClickListener(currentMessage, ChatMessageAdapter.this));
                ((ImageView)holder.itemView.findViewById(R.id.image_view)).setVisibility(View.GONE);
                ((TextView)holder.itemView.findViewById(R.id.tv_bot_message)).setText((CharSequence)currentMessage.getMessage());
                ((TextView)holder.itemView.findViewById(R.id.tv_bot_message)).setVisibility(View.VISIBLE);
            } else {
                // The message text itself is the image address, and Picasso loads it
                // asynchronously, so the view is shown before the bitmap arrives.
                Picasso.get().load(currentMessage.getMessage()).into((ImageView)holder.itemView.findViewById(R.id.image_view), null);
                ((TextView)holder.itemView.findViewById(R.id.tv_bot_message)).setVisibility(View.GONE);
                ((ImageView)holder.itemView.findViewById(R.id.image_view)).setVisibility(View.VISIBLE);
                // A tap shows this same image full screen through the adapter's imageViewFull and
                // layoutImageFull.
                holder.itemView.setOnClickListener(new ImageClickListener(currentMessage, ChatMessageAdapter.this));
            }

            // Uses the same three-pattern parse and raw fallback as the other branch, here for
            // tv_bot_time.
            TextView textViewBotTime = (TextView)holder.itemView.findViewById(R.id.tv_bot_time);
            String formattedTime;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
                Date date = inputFormat.parse(currentMessage.getCreatedAt());
                formattedTime = sdf.format(date);
            } catch (Exception e) {
                try {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date2 = inputFormat2.parse(currentMessage.getCreatedAt());
                    formattedTime = sdf2.format(date2);
                } catch (Exception s) {
                    try {
                        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX");
                        Date date2 = inputFormat2.parse(currentMessage.getCreatedAt());
                        formattedTime = sdf2.format(date2);
                    } catch (Exception ee) {
                        formattedTime = currentMessage.getCreatedAt();
                    }
                }
            }

            textViewBotTime.setText((CharSequence) formattedTime);
            textViewBotTime.setVisibility(View.VISIBLE);
            ((LinearLayout)holder.itemView.findViewById(R.id.layout_message)).setVisibility(View.GONE);
            ((LinearLayout)holder.itemView.findViewById(R.id.layout_bot_message)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds only itemView, so every bind looks its child views up again with findViewById.
     */
    public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        public ChatMessageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(ChatMessageAdapter.this, "this$0");
        }
    }
}
