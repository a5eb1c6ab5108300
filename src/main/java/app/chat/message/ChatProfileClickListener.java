package app.chat.message;

import android.view.View;

import app.whatsapp.chat.ChatDetails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Click listener that passes the shipment id of a chat to the adapter's onView callback
 *
 * @param adapter Adapter that owns the callback
 * @param message Chat conversation details
 */
public final class ChatProfileClickListener implements View.OnClickListener {
    public final ChatUserAdapter $this;
    public final ChatDetails $message;

    /**
     * This listener sits on the profile image, so a tap there runs this callback instead of the
     * row's ShipmentClickListener.
     */
    @Override public final void onClick(View view) {
        final ChatUserAdapter adapter = this.$this;
        final ChatDetails message = this.$message;

        Intrinsics.checkNotNullParameter((ChatUserAdapter)adapter, "this$0");
        Intrinsics.checkNotNullParameter((ChatDetails)message, "$currentMessage");
        // onView is fixed when the adapter is built, so every row's profile tap reaches the same
        // callback.
        Function1<String, Unit> function1 = adapter.onView;
        String id = String.valueOf(message.getShipmentId());
        function1.invoke(id);
    }

    public ChatProfileClickListener(ChatUserAdapter adapter, ChatDetails message) {
        super();
        this.$this = adapter;
        this.$message = message;
    }
}
