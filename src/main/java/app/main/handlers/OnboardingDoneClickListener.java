/*
 * Ends onboarding when clicked. The OnboardingActivity finishes, MainActivity is started, and the
 * preference show_onboarding_screen is written as 0. SplashNavigationTask routes to onboarding
 * only while that key reads 1, which is also its default, so storing 0 is what closes that route.
 */
package app.main.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.settings.SharedPrefs;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.OnboardingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingDoneClickListener implements View.OnClickListener {
    public final OnboardingActivity onboardingActivity;

    public OnboardingDoneClickListener(OnboardingActivity onboardingActivity) {
        this.onboardingActivity = onboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity onboardingActivity = this.onboardingActivity;
        int zero = OnboardingActivity.ZERO;
        Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
        // finish() only marks the activity to close after this handler returns, so the
        // startActivity call that follows still runs on a live activity.
        onboardingActivity.finish();
        onboardingActivity.startActivity(new Intent(onboardingActivity, MainActivity.class));
        SharedPrefs sharedPrefs = onboardingActivity.appConfig;
        Integer notShown = 0;
        SharedPreferences.Editor editor = sharedPrefs.preferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        Intrinsics.checkNotNull(notShown);
        editor.putInt("show_onboarding_screen", notShown);
        // apply() writes in the background and reports no failure to the caller.
        editor.apply();
    }
}
