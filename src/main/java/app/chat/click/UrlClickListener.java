/*
 * Loads the captured image URL into the adapter's fullImageView through Picasso and shows
 * fullImageLayout, the same steps FileUrlClickListener takes.
 */
package app.chat.click;

import android.view.View;

import com.squareup.picasso.Picasso;

public final class UrlClickListener implements View.OnClickListener {
    public final MessageAdapter messageAdapter;
    public final String url;

    public UrlClickListener(String url, MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        String $url = url;
        MessageAdapter obj = messageAdapter;
        Picasso.get()
                .load($url)
                .into(obj.fullImageView, null);

        // Shown at once; the image itself appears whenever Picasso's asynchronous load completes.
        obj.fullImageLayout.setVisibility(View.VISIBLE);
    }
}
