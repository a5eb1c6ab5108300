/*
 * The first click reveals the text input and the send button with a fade-in. The fragment's loaded
 * flag makes every later click do nothing.
 */
package app.profile.listeners;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.profile.fragment.ProfielFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SendButtonRevealListener implements View.OnClickListener {
    public final ProfielFragment fragment;
    public final AutoCompleteTextView input;

    public SendButtonRevealListener(ProfielFragment profielFragment, AutoCompleteTextView input) {
        fragment = profielFragment;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        ProfielFragment this$0 = this.fragment;
        int defaultCode = ProfielFragment.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The flag lives on the fragment, so the reveal runs once per fragment instance, whichever
        // listener instance triggers it.
        if (!this$0.loaded) {
            input.setVisibility(View.VISIBLE);
            // One 800 ms fade from fully transparent to opaque is shared by both the input and the
            // send button.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(800);
            input.startAnimation(anim);
            this$0.loaded = true;
            ((Button) this$0.findCachedView(R.id.send_btn)).setVisibility(View.VISIBLE);
            ((Button) this$0.findCachedView(R.id.send_btn)).startAnimation(anim);

        }
    }
}
