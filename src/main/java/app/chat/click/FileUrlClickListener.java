/*
 * Shows a full-size image when clicked: Picasso loads the stored URL into the adapter's
 * fullImageView with no callback, and the adapter's fullImageLayout is made visible.
 */
package app.chat.click;

import android.view.View;

import com.squareup.picasso.Picasso;

public final class FileUrlClickListener implements View.OnClickListener {
    public final MessageAdapter messageAdapter;
    public final String url;

    public FileUrlClickListener(String str, MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        String $url = url;
        MessageAdapter obj = messageAdapter;

        Picasso.get()
                .load($url)
                .into(obj.fullImageView, null);

        // The layout becomes visible right away, while Picasso's load of the image finishes
        // asynchronously.
        obj.fullImageLayout.setVisibility(View.VISIBLE);
    }
}
