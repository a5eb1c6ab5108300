/*
 * Opens the message text as a Uri in an ACTION_VIEW activity started from the adapter's
 * requireContext. ChatMessageAdapter attaches it to SCALE_DOUBLE rows whose text has an http or
 * https scheme but none of the four image extensions.
 */
package app.chat.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.whatsapp.chat.ChatUpdate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for opening the message URL
 *
 * @param message Chat message details
 */
public final class OpenUrlClickListener implements View.OnClickListener {
    public final ChatUpdate $message;
    public final ChatMessageAdapter $this;

    @Override public final void onClick(View view) {
        final ChatUpdate message = this.$message;
        final ChatMessageAdapter adapter = this.$this;

        Intrinsics.checkNotNullParameter((ChatUpdate)message, "$currentMessage");
        Intrinsics.checkNotNullParameter((ChatMessageAdapter)adapter, "this$0");

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The entire message text is parsed as the Uri, so surrounding words become part of it.
        browserIntent.setData(Uri.parse(message.getMessage()));
        // If no installed activity handles the Uri, this throws ActivityNotFoundException, which
        // is not caught here.
        adapter.requireContext.startActivity(browserIntent);
    }

    public OpenUrlClickListener(ChatUpdate message, ChatMessageAdapter adapter) {
        super();
        this.$message = message;
        this.$this = adapter;
    }
}
