/*
 * Shows a title-less popup with title, body and reward texts taken from the launching intent's
 * extras. It picks English or Arabic keys from the saved language and hands the close button a
 * DialogCloseListener built on this activity.
 */
package com.solsato.zalsavio.plus;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import app.main.handlers.DialogCloseListener;

import app.settings.LocaleHelper;

import app.delivery.agent.main.features.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class DialogActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public DialogActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before setContentView below, because requesting a window feature after
        // content is set throws AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Both the platform and the AppCompat action bar are hidden, since which one exists
        // depends on the theme.
        androidx.appcompat.app.ActionBar appCompatActionBar = getSupportActionBar();
        if (appCompatActionBar != null) {
            appCompatActionBar.hide();
        }
        setContentView(R.layout.dialogue_challenge_achievment);
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        // Without extras, the layout's own texts remain and the close button gets no listener.
        if (extras != null) {
            TextView txtTitleMessage = findViewById(R.id.title_message);
            TextView txtMessage = findViewById(R.id.message);
            TextView txtTitle = findViewById(R.id.title);
            TextView txtClose = findViewById(R.id.close);

            // Any language other than "en", including null, selects the "_ar" keys. A missing key
            // shows the text "null", because String.valueOf turns a null extra into that word.
            if (Intrinsics.areEqual(LocaleHelper.prefs.getLanguage(), "en")) {
                txtTitle.setText(String.valueOf(extras.get("title_en")));
                txtTitleMessage.setText(String.valueOf(extras.get("body_en")));
                txtMessage.setText(String.valueOf(extras.get("reward_en")));
            } else {
                txtTitle.setText(String.valueOf(extras.get("title_ar")));
                txtTitleMessage.setText(String.valueOf(extras.get("body_ar")));
                txtMessage.setText(String.valueOf(extras.get("reward_ar")));
            }
            txtClose.setOnClickListener(new DialogCloseListener(this));
        }
    }

}
