/*
 * On click, asks the owning MessageAdapter to download a file, passing the message's text, an
 * empty string and the URL captured when the listener was built.
 */
package app.chat.click;

import android.view.View;

import app.support.chat.models.SupportChatMessage;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDownloadClickListener implements View.OnClickListener {
    public final MessageAdapter messageAdapter;
    public final SupportChatMessage message;
    public final String url;

    public MessageDownloadClickListener(MessageAdapter messageAdapter, SupportChatMessage message, String url) {
        this.messageAdapter = messageAdapter;
        this.message = message;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        MessageAdapter this$0 = messageAdapter;
        SupportChatMessage $currentMessage = message;
        String $url = url;
        String str = $currentMessage.getMessage();
        // A null message text fails here with a NullPointerException, so downloadFile is never
        // reached.
        Intrinsics.checkNotNull(str);
        this$0.downloadFile(str, "", $url);
    }
}
