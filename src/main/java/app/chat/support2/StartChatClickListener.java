/*
 * Starts a support chat when clicked. It hides the start prompt and shows the message field and
 * the media, audio, attachment and send buttons, then launches OnCreateViewContinuation in
 * GlobalScope and connects the shared STOMP client. These visibility changes undo the ones
 * ChatMessageRunnable makes when a chat's status becomes "ended", so the two switch the screen
 * between its idle and chatting layouts.
 */
package app.chat.support2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.net.stomp.StompManager;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class StartChatClickListener implements View.OnClickListener {
    public final SupportChatFragment supportChatFragment;

    public StartChatClickListener(
            SupportChatFragment supportChatFragment
    ) {
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void onClick(View view) {
        SupportChatFragment this$0 = supportChatFragment;
        int zeroValue = SupportChatFragment.zeroValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.startMessage;
        // startMessage must already be initialized by the fragment; otherwise the click throws
        // before any view changes.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startMessage");
            throw null;
        }

        textView.setVisibility(View.GONE);
        this$0.getBtnSend().setVisibility(View.VISIBLE);
        ((EditText) this$0.findCachedView(R.id.et_message)).setVisibility(View.VISIBLE);
        ((Button) this$0.findCachedView(R.id.btn_media)).setVisibility(View.VISIBLE);
        this$0.getBtnAudio().setVisibility(View.VISIBLE);
        this$0.getBtnAttachment().setVisibility(View.VISIBLE);

        // The coroutine is launched before connect, but it runs on the default dispatcher, so its
        // work and the connection may proceed in either order.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> OnCreateViewContinuationKt.OnCreateViewContinuation(this$0, continuation));

        StompManager manager = StompManager.INSTANCE;
        StompManager.getInstance().connect();
    }
}
