/*
 * Handles each frame received on the chat topic. The payload is parsed into a JSONObject on the
 * calling thread, then a ChatMessageRunnable is posted to the fragment's Activity so the list is
 * updated on the UI thread, and a coroutine running HandleMessageContinuation is launched in
 * GlobalScope.
 */
package app.chat.support2;

import android.app.Activity;
import android.util.Log;


import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.dto.StompMessage;

public final class MessageReceiveListener implements Consumer {

    public final SupportChatFragment supportChatFragment;

    public MessageReceiveListener(SupportChatFragment supportChatFragment) {
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void accept(Object d) throws JSONException {
        SupportChatFragment this$0 = supportChatFragment;
        final StompMessage topicMessage = (StompMessage) d;
        int zeroValue = SupportChatFragment.zeroValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Parsing happens before the try, so a malformed payload's JSONException propagates out of
        // accept instead of being logged below.
        JSONObject obj = new JSONObject(topicMessage.getPayload());
        try {
            Activity activity = this$0.getActivity();
            // A detached fragment has a null activity; checkNotNull then throws, the catch logs
            // it, and neither the runnable nor the coroutine starts.
            Intrinsics.checkNotNull(activity);
            activity.runOnUiThread(new ChatMessageRunnable(obj, this$0));

            // Launched right after posting, so the coroutine may run before the runnable has added
            // the message to the list.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> HandleMessageContinuationKt.HandleMessageContinuation(this$0, continuation));
        } catch (Exception e) {
            Log.d("a", Intrinsics.stringPlus("Exceptionis receving ", e));
        }
    }
}
