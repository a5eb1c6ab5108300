/*
 * Shows a four-page onboarding pager and gives the skip button to OnboardingDoneClickListener. The
 * constructor requires the SharedPrefs singleton to be set already and keeps it in appConfig.
 * onCreate builds the pages, passes them to a PaperOnboardingFragment through its arguments, and
 * attaches that fragment to the layout's frame_layout container.
 */
package com.solsato.zalsavio.plus;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.main.handlers.OnboardingDoneClickListener;
import app.settings.SharedPrefs;

import com.ramotion.paperonboarding.PaperOnboardingFragment;
import com.ramotion.paperonboarding.PaperOnboardingPage;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class OnboardingActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    public final SharedPrefs appConfig;

    public FragmentManager fragmentManager;


    /**
     * Android creates activities through this no-argument constructor, so SharedPrefs.instance
     * must be assigned before the activity is launched. If it is still null, construction fails
     * with a RuntimeException and the activity cannot open.
     */
    public OnboardingActivity() {
        new LinkedHashMap();
        SharedPrefs instance = SharedPrefs.instance;
        if (instance != null) {
            this.appConfig = instance;
            return;
        }
        throw new RuntimeException("Please Initialize class first");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        fragmentManager = getSupportFragmentManager();

        // All four pages share a white background and the same pager icon; only the title,
        // description and main drawable differ from page to page.
        PaperOnboardingPage page1 = new PaperOnboardingPage(getString(R.string.welcome_to_dal), getString(R.string.welcome_description), Color.parseColor("#ffffff"), R.drawable.car, R.drawable.onboarding_pager_circle_icon);
        PaperOnboardingPage page2 = new PaperOnboardingPage(getString(R.string.map_features), getString(R.string.map_features_description), Color.parseColor("#ffffff"), R.drawable.step1, R.drawable.onboarding_pager_circle_icon);
        PaperOnboardingPage page3 = new PaperOnboardingPage(getString(R.string.order_details_feature), getString(R.string.order_details_feature_desc), Color.parseColor("#ffffff"), R.drawable.step2, R.drawable.onboarding_pager_circle_icon);
        PaperOnboardingPage page4 = new PaperOnboardingPage(getString(R.string.thank_you), getString(R.string.thank_you_desc), Color.parseColor("#ffffff"), R.drawable.thankyou, R.drawable.onboarding_pager_circle_icon);

        // The order of the add calls below is the order in which the pages appear in the pager.
        ArrayList<PaperOnboardingPage> elements = new ArrayList<>();
        elements.add(page1);
        elements.add(page2);
        elements.add(page3);
        elements.add(page4);

        PaperOnboardingFragment f1 = new PaperOnboardingFragment();

        Bundle bundle = new Bundle();
        // PaperOnboardingFragment reads its pages from the "elements" argument, so the key must
        // stay as written; ArrayList is Serializable, which putSerializable requires.
        bundle.putSerializable("elements", elements);
        f1.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_layout, f1);
        fragmentTransaction.commit();


        ImageView skipNow = findViewById(R.id.skip);
        skipNow.setOnClickListener(new OnboardingDoneClickListener(this));



    }
}
