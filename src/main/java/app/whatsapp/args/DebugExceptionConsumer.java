package app.whatsapp.args;

import android.util.Log;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

/**
 * Error callback that only logs at debug level. A null message is logged as "null".
 */
public final class DebugExceptionConsumer implements e.a.r.b_2 {

    public static final DebugExceptionConsumer INSTANCE = new DebugExceptionConsumer();

    @Override // e.a.r.b_2
    public final void d(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Log.d("exception - ", String.valueOf(throwable.getMessage()));
    }
}
