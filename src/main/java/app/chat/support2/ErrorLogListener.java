/*
 * Singleton RxJava error consumer that logs the throwable's message under the tag "exception - ";
 * a throwable without a message logs the text "null", since String.valueOf converts a null
 * reference that way.
 */
package app.chat.support2;

import android.util.Log;

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import io.reactivex.functions.Consumer;

public final class ErrorLogListener implements Consumer {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void accept(Object d) {
        Throwable throwable = (Throwable) d;
        int zeroValue = SupportChatFragment.zeroValue;
        Log.d("exception - ", String.valueOf(throwable.getMessage()));
    }
}
