/*
 * Closes the full-screen image by hiding the fragment's layoutImageFull when clicked.
 */
package app.chat.support2;

import android.view.View;
import android.widget.RelativeLayout;

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideImageClickListener implements View.OnClickListener {
    public final SupportChatFragment supportChatFragment;

    public HideImageClickListener(SupportChatFragment supportChatFragment) {
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void onClick(View view) {
        SupportChatFragment this$0 = supportChatFragment;
        int zeroValue = SupportChatFragment.zeroValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RelativeLayout relativeLayout = this$0.layoutImageFull;
        // layoutImageFull is set up after construction; a click before that throws
        // UninitializedPropertyAccessException naming the property instead of hiding anything.
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutImageFull");
            throw null;
        }
        // GONE rather than INVISIBLE, so the layout also stops taking up space.
        relativeLayout.setVisibility(View.GONE);
    }
}
