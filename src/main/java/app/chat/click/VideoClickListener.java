package app.chat.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    public final MessageAdapter messageAdapter;
    public final Uri uri;

    public VideoClickListener(Uri uri, MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {

        Uri videoUri = uri;
        MessageAdapter obj = messageAdapter;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Data and MIME type are set in one call because Intent.setType alone clears any data
        // already set, which would drop the URI.
        intent.setDataAndType(videoUri, "video/*");
        obj.context.startActivity(intent);
    }
}
