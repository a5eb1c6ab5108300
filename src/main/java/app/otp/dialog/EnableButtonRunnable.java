/*
 * Re-enables a button and restores its blue rounded background. ResendCodeClickListener posts it
 * on the button 30000 ms after greying the button out.
 */
package app.otp.dialog;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class EnableButtonRunnable implements Runnable {
    public final Button button;
    public final Context context;

    @Override
    public final void run() {
        Button button = this.button;
        Context context = this.context;
        // Only context is checked; a null button would fail on the next line instead.
        Intrinsics.checkNotNullParameter(context, "$context");
        button.setEnabled(true);
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_blue_big));
    }

    public EnableButtonRunnable(Button button, Context context) {
        this.button = button;
        this.context = context;
    }
}
