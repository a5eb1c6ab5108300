/*
 * Decides where the app goes after the splash delay, using the stored user token, the isChecking
 * flag and two integer preferences. Three outcomes start a new activity and finish the splash:
 * user-data entry, onboarding or login. A user with a token who has finished onboarding either
 * sees a reward dialog built from the launch intent's extras or goes to submitPoolRequest.
 * SplashStateObserver posts this task after a profile response, and that observer may set
 * isChecking first.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solsato.zalsavio.plus.OnboardingActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.SplashActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashNavigationTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.splashActivity;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // The default of 1 means a missing key is treated as still requiring basic info.
        Integer showUserDataPage = splashActivity.getConfigInstance().preferences.getInt("is_require_insert_basic_info", 1);
        Intent intent;
        if (showUserDataPage != null && showUserDataPage.intValue() == 1) {
            String userToken = splashActivity.getConfigInstance().getUserToken();
            // User-data entry needs both a non-empty token and isChecking false. Otherwise control
            // falls through to the checks below, even when basic info is required.
            if (!(userToken == null || userToken.length() == 0) && !splashActivity.isChecking) {
                intent = new Intent(splashActivity, UserDataActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return;
            }
        }
        String userToken = splashActivity.getConfigInstance().getUserToken();
        // This repeats the token and isChecking test above. Failing it, for example with token ""
        // or with isChecking true, ends at LoginActivity.
        if (!(userToken == null || userToken.length() == 0) && !splashActivity.isChecking) {
            Integer showOnboardingScreen = splashActivity.getConfigInstance().preferences.getInt("show_onboarding_screen", 1);
            // Any value other than 1 means onboarding is done. A missing key reads as 1 and leads
            // to OnboardingActivity.
            if (showOnboardingScreen == null || showOnboardingScreen.intValue() != 1) {
                Bundle data = splashActivity.getIntent().getExtras();
                if (data != null) {
                    String rewardKey = "reward_en";
                    String rewardEn = data.getString("reward_en");
                    // The dialog is skipped only when reward_en and reward_ar are both absent or
                    // empty. For example, reward_en "" with reward_ar "50" still shows it.
                    if (rewardEn == null || rewardEn.length() == 0) {
                        String rewardAr = data.getString("reward_ar");
                        if (rewardAr == null || rewardAr.length() == 0) {
                            splashActivity.submitPoolRequest();
                            return;
                        }
                    }
                    Dialog dialog2 = new Dialog(splashActivity);
                    dialog2.requestWindowFeature(1);
                    dialog2.setCancelable(false);
                    dialog2.setContentView(R.layout.dialogue_challenge_achievment);
                    TextView title_message = (TextView) dialog2.findViewById(R.id.title_message);
                    TextView title = (TextView) dialog2.findViewById(R.id.title);
                    TextView message = (TextView) dialog2.findViewById(R.id.message);
                    TextView close = (TextView) dialog2.findViewById(R.id.close);
                    // Any language other than "en", including null, uses the _ar title, body and
                    // reward keys.
                    if (Intrinsics.areEqual(splashActivity.getConfigInstance().getLanguage(), "en")) {
                        title.setText(data.getString("title_en"));
                        title_message.setText(data.getString("body_en"));
                    } else {
                        title.setText(data.getString("title_ar"));
                        title_message.setText(data.getString("body_ar"));
                        rewardKey = "reward_ar";
                    }
                    message.setText(data.getString(rewardKey));
                    // Because the dialog is not cancelable, back presses and outside touches leave
                    // it open, and closing goes through this listener.
                    close.setOnClickListener(new NavigateAndDismissListener(splashActivity, dialog2));
                    dialog2.show();
                    return;
                }
                splashActivity.submitPoolRequest();
                return;
            }
            intent = new Intent(splashActivity, OnboardingActivity.class);
        } else {
            intent = new Intent(splashActivity, LoginActivity.class);
        }
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
