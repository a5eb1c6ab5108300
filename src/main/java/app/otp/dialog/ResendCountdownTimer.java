/*
 * A thirty-second countdown that writes the remaining whole seconds into a TextView once per
 * second and blanks the text when it finishes. Like any CountDownTimer, it runs only after start()
 * is called.
 */
package app.otp.dialog;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class ResendCountdownTimer extends CountDownTimer {

    public final TextView timerText;

    public ResendCountdownTimer(TextView textView) {
        // 30000 ms in total, with 1000 ms between ticks.
        super(30000, 1000);
        this.timerText = textView;
    }

    @Override
    public void onFinish() {
        this.timerText.setText("");
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick(long j) {
        // Integer division truncates. For example, 5400 ms left shows "seconds remaining: 00:05",
        // and 29000 ms shows "00:29".
        this.timerText.setText(Intrinsics.stringPlus("seconds remaining: 00:", new DecimalFormat("00").format(j / ((long) 1000))));
    }
}
