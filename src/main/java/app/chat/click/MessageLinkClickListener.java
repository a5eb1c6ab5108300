/*
 * Opens the message text as a URI with an ACTION_VIEW intent started from the adapter's context,
 * so whichever installed app handles that URI shows it.
 */
package app.chat.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.chat.models.SupportChatMessage;

public final class MessageLinkClickListener implements View.OnClickListener {
    public final MessageAdapter messageAdapter;
    public final SupportChatMessage message;

    public MessageLinkClickListener(SupportChatMessage message, MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        SupportChatMessage $currentMessage = message;
        MessageAdapter obj = messageAdapter;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse($currentMessage.getMessage()));
        // If no installed app can handle the parsed URI, startActivity throws
        // ActivityNotFoundException.
        obj.context.startActivity(intent);
    }
}
