/*
 * Shared RxJava consumer for topic subscription errors: it writes the throwable's message to the
 * debug log under "exception - ", and String.valueOf turns a missing message into the text "null".
 */
package app.chat.support2;

import android.util.Log;

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import io.reactivex.functions.Consumer;

public final class SocketErrorListener implements Consumer {
    public static final SocketErrorListener INSTANCE = new SocketErrorListener();

    @Override
    public final void accept(Object d) {
        Throwable throwable = (Throwable) d;
        int zeroValue = SupportChatFragment.zeroValue;
        Log.d("exception - ", String.valueOf(throwable.getMessage()));
    }
}
