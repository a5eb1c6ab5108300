package app.whatsapp.args;

import android.util.Log;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error callback that logs at error level. A null message appears as "Error: null".
 */
public final class ErrorLogConsumer implements e.a.r.b_2 {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override // e.a.r.b_2
    public final void d(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Log.e(" ", Intrinsics.stringPlus("Error: ", throwable.getMessage()));
    }
}
