/*
 * Handles each STOMP frame on the chat topic. It parses the payload as JSON and, when the
 * timestamp differs from the last one seen on this subscription, posts the message to the UI
 * thread for the adapter and starts a history coroutine. The timestamp holder comes from
 * ChatTopicConsumer and is updated after every frame.
 */
package app.whatsapp.args;


import io.reactivex.functions.Consumer;
import android.app.Activity;
import android.util.Log;


import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.dto.StompMessage;

public final class ChatTopicMessageConsumer implements Consumer {

    /**
     * Mutable box created per subscription; it holds the previous frame's timestamp so
     * back-to-back frames with the same timestamp are shown once.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef lastTimestamp;
    public final whatsAppMassageFragment fragment;

    public ChatTopicMessageConsumer(kotlin.jvm.internal.Ref.ObjectRef time, whatsAppMassageFragment whatsappmassagefragment) {
        this.lastTimestamp = time;
        this.fragment = whatsappmassagefragment;
    }

    @Override // Consumer
    public void accept(Object obj) throws JSONException {
        kotlin.jvm.internal.Ref.ObjectRef time = this.lastTimestamp;
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        StompMessage stompMessage = (StompMessage) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(time, "$time");
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        // A payload that is not a JSON object, or that lacks timestamp, throws JSONException out
        // of accept to the subscription's error consumer.
        JSONObject jSONObject = new JSONObject(stompMessage.getPayload());
        if (!Intrinsics.areEqual(time.element, jSONObject.getString("timestamp"))) {
            try {
                // getActivity() is null once the fragment is detached; the null check then throws
                // and the catch below logs it.
                Activity activity = whatsappmassagefragment.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.runOnUiThread(new ChatMessageAddTask(jSONObject, whatsappmassagefragment));
                // Each new message also launches a GlobalScope history coroutine, whether or not
                // the UI task has run yet.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChatHistoryCoroutineKt.ChatHistoryCoroutine(whatsappmassagefragment, continuation));
            } catch (Exception e) {
                Log.d("a", Intrinsics.stringPlus("Exceptionis receving ", e));
            }
        }
        // Updated for repeats and after a caught exception too, so frames stamped T1, T1, T2 show
        // T1 once and T2 once.
        String string = jSONObject.getString("timestamp");
        Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(\"timestamp\")");
        time.element = string;
    }
}
