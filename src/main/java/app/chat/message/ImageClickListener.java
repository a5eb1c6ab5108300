/*
 * Handles a tap on an image message: it loads the message text as an image address with Picasso
 * into the adapter's imageViewFull and shows layoutImageFull. ChatMessageAdapter attaches it only
 * to rows whose text contains an image extension.
 */
package app.chat.message;

import android.view.View;

import app.whatsapp.chat.ChatUpdate;

import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that shows the message image in the full screen view
 *
 * @param message Chat message details
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ChatUpdate $message;
    public final ChatMessageAdapter $this;

    @Override public final void onClick(View view) {
        final ChatUpdate message = this.$message;
        final ChatMessageAdapter adapter = this.$this;

        Intrinsics.checkNotNullParameter((ChatUpdate)message, "$currentMessage");
        Intrinsics.checkNotNullParameter((ChatMessageAdapter)adapter, "this$0");
        // Picasso loads asynchronously, so the layout becomes visible before the image has
        // arrived.
        Picasso.get().load(message.getMessage()).into(adapter.imageViewFull, null);
        adapter.layoutImageFull.setVisibility(View.VISIBLE);
    }

    public ImageClickListener(ChatUpdate message, ChatMessageAdapter adapter) {
        super();
        this.$message = message;
        this.$this = adapter;
    }
}
