/*
 * Binds ChatDetails entries to rows of item_whatsapp_user_list. Each row shows the shipment id
 * label, the customer name, the last message and the updatedAt time as HH:mm; when the message
 * names an image file, the whatsapp_image string replaces its text. Tapping the row navigates
 * through ShipmentClickListener. Tapping the profile image sends the shipment id as text to onView
 * through ChatProfileClickListener. Text alignment follows the first locale of the context's
 * configuration. Any exception thrown while binding passes out unchanged through rethrow.
 */
package app.chat.message;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.ConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.whatsapp.chat.ChatDetails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Display chat users in whatsapp module
 * @param requireContext Context of the fragment
 * @param onView Callback that receives the shipment id of a chat user
 */
public final class ChatUserAdapter extends RecyclerView.Adapter {
    public final Context requireContext;
    /**
     * Called with String.valueOf of the shipment id when the profile image is tapped.
     */
    public final Function1<String, Unit> onView;

    /**
     * List of chat users
     */
    public List<ChatDetails> messages;

    public ChatUserAdapter(Context requireContext, Function1<? super String, Unit> onView) {
        super();
        // This unchecked narrowing holds because a function that accepts any supertype of String
        // also accepts a String.
        this.onView = (Function1<String, Unit>)onView;
        this.requireContext = requireContext;
        // Starts empty, so the list shows no rows until messages is set.
        this.messages = (List)(new ArrayList());
    }

    @Override
    public ChatUserAdapter.ChatUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_user_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026user_list, parent, false)");
        return new ChatUserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Catches everything only so that rethrow can pass the checked ParseException from date
        // parsing through onBindViewHolder unchanged.
        try {
            ChatUserViewHolder holder = (ChatUserViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(holder, "holder");
            ChatDetails currentMessage = messages.get(position);
            // Only the first locale in the configuration's list decides the alignment below.
            Locale locale = ConfigurationCompat.getLocales(requireContext.getResources().getConfiguration()).get(0);

            // Joins the localized label and the id with one space.
            String shipmentIdText = requireContext.getString(R.string.shipmentIDForChat) + " " + currentMessage.getShipmentId();
            ((TextView)holder.itemView.findViewById(R.id.text_view_shipment_id)).setText(shipmentIdText);
            CharSequence lastMessageText;
            String lastMessage = currentMessage.getMessage();
            Intrinsics.checkNotNull(lastMessage);
            // The match is case-sensitive, so a name ending in ".PNG" is shown as text rather than
            // as the image label.
            if (!StringsKt.contains(lastMessage, ".jpeg", false) &&
              !StringsKt.contains(lastMessage, ".png", false) &&
                !StringsKt.contains(lastMessage, ".jpg", false) &&
                !StringsKt.contains(lastMessage, ".gif", false)) {
                lastMessageText = (CharSequence)currentMessage.getMessage();
            } else {
                lastMessageText = (CharSequence)requireContext.getString(R.string.whatsapp_image);
            }

            ((TextView)holder.itemView.findViewById(R.id.text_view_last_message)).setText(lastMessageText);
            // Only one input pattern is used here. When updatedAt does not match it, parse throws
            // ParseException, so the time, name, gravity and listeners of this row are not set.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            Date date = inputFormat.parse(currentMessage.getUpdatedAt());
            String currentTime = sdf.format(date);
            ((TextView)holder.itemView.findViewById(R.id.text_view_time)).setText((CharSequence)currentTime);
            ((TextView)holder.itemView.findViewById(R.id.text_view_customer_name)).setText((CharSequence)currentMessage.getCustomerName());

            // A locale whose language is "ar", with or without a region such as ar_SA, gets
            // Gravity.RIGHT. Any other language gets Gravity.LEFT.
            if (Intrinsics.areEqual(locale.getLanguage(), "ar")) {
                ((TextView)holder.itemView.findViewById(R.id.text_view_customer_name)).setGravity(Gravity.RIGHT);
                ((TextView)holder.itemView.findViewById(R.id.text_view_last_message)).setGravity(Gravity.RIGHT);
            } else {
                ((TextView)holder.itemView.findViewById(R.id.text_view_customer_name)).setGravity(Gravity.LEFT);
                ((TextView)holder.itemView.findViewById(R.id.text_view_last_message)).setGravity(Gravity.LEFT);
            }

            // Set click listener
            holder.itemView.setOnClickListener(new ShipmentClickListener(currentMessage, holder));
            ((ImageView)holder.itemView.findViewById(R.id.image_view_profile)).setOnClickListener(new ChatProfileClickListener(ChatUserAdapter.this, currentMessage));
        } catch (Throwable throwable) {
            // Declared to return RuntimeException so that this line can be written as a throw, but
            // rethrow never returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from date parsing) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked Throwable passes
        // without a throws clause. The cast is erased and has no effect at run time.
        throw (T) thrown;
    }

    /**
     * Holds only itemView, so each bind looks its child views up by id.
     */
    public final class ChatUserViewHolder extends RecyclerView.ViewHolder {
        public ChatUserViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(ChatUserAdapter.this, "this$0");
        }
    }
}
