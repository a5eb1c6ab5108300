/*
 * Stateless error sink for Rx streams that logs the throwable's message at error level under a
 * blank tag, prefixed with "Error: ".
 */
package app.whatsapp.args;

import io.reactivex.functions.Consumer;
import android.util.Log;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogConsumer implements Consumer {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override // Consumer
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        // stringPlus accepts a null message and appends it as text.
        Log.e(" ", Intrinsics.stringPlus("Error: ", throwable.getMessage()));
    }
}
