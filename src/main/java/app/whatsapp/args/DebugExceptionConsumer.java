/*
 * Shared stateless error sink for Rx streams, used by ChatTopicConsumer's topic subscription; it
 * logs the throwable's message at debug level.
 */
package app.whatsapp.args;

import io.reactivex.functions.Consumer;
import android.util.Log;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

public final class DebugExceptionConsumer implements Consumer {

    public static final DebugExceptionConsumer INSTANCE = new DebugExceptionConsumer();

    @Override // Consumer
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.d("exception - ", String.valueOf(throwable.getMessage()));
    }
}
