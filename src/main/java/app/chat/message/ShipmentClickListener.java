/*
 * Moves from a chat row to that shipment's conversation. It builds a WhatsAppMassageNavAction from
 * the row's ChatDetails and hands it to the NavController found from the row's itemView.
 * ChatUserAdapter creates one per bound row, so the listener always carries that row's current
 * ChatDetails.
 */
package app.chat.message;

import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.whatsapp.args.WhatsAppMassageNavAction;
import app.whatsapp.chat.ChatDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for opening the chat of a shipment
 *
 * @param message Chat message details
 * @param holder ViewHolder associated with the chat message
 */
public final class ShipmentClickListener implements View.OnClickListener {
    public final ChatDetails $message;
    public final ChatUserAdapter.ChatUserViewHolder $holder;

    @Override public final void onClick(View view) {
        final ChatDetails message = this.$message;
        final RecyclerView.ViewHolder holder = this.$holder;

        Intrinsics.checkNotNullParameter((ChatDetails)message, "$currentMessage");
        Intrinsics.checkNotNullParameter((RecyclerView.ViewHolder)holder, "$holder");

        // Both organization arguments are the fixed text "Any" and do not depend on the row.
        String organizationAr = "Any"
         ;
        String organizationEn = "Any"
         ;
        ChatDetails currentMessage = message;
        // Each argument goes through String.valueOf, so a null reference value arrives as the text
        // "null". The order is shipment id, customer name, mobile, chat id, then the two
        // organization strings.
        WhatsAppMassageNavAction action =
            new WhatsAppMassageNavAction(
                String.valueOf(currentMessage.getShipmentId())
                , String.valueOf(currentMessage.getCustomerName())
                , String.valueOf(currentMessage.getCustomerMobile()
                )
                , String.valueOf(currentMessage.getChatId())
                , organizationAr
                ,organizationEn
            );
        // findNavController searches up from itemView for a NavController and throws
        // IllegalStateException if the row sits outside a navigation host.
        Navigation.findNavController(holder.itemView).navigate(action);
    }

    public ShipmentClickListener(ChatDetails message, ChatUserAdapter.ChatUserViewHolder holder) {
        super();
        this.$message = message;
        this.$holder = holder;
    }
}
