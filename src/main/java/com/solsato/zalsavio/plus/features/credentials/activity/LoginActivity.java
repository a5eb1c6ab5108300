/*
 * Runs the login screen. The constructor builds four view-model factories from the shared
 * ZalsavioApiClient, and onCreate creates the matching view models and passes their LiveData to
 * observer classes that react to state changes. onCreate also wires the input fields and buttons
 * to listener objects that hold this activity, and those listeners can drive signIn, submitOtp and
 * switchLanguage. Every view lookup goes through findViewCached. The view models must be assigned
 * in onCreate before signIn or submitOtp run, or those methods throw. The language toggle restarts
 * the activity in a new task, so attachBaseContext runs again with the new setting.
 */
package com.solsato.zalsavio.plus.features.credentials.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.internal.LinkedTreeMap;

import app.gamification.AccountRepository;
import app.user.remote.AuthRepository;
import app.user.remote.UserAccountService;
import app.shipment.api.ShipmentApiClient;
import app.credentials.listeners.ActionClickListener;
import app.credentials.listeners.CredentialStateObserver;
import app.credentials.listeners.EnterKeyNavigationListener;
import app.credentials.listeners.LanguageToggleListener;
import app.credentials.listeners.LoginClickListener;
import app.credentials.listeners.LoginRetryClickListener;
import app.credentials.listeners.LoginStateObserver;
import app.credentials.listeners.LoginStateObserver2;
import app.credentials.listeners.LoginStateObserver3;
import app.credentials.listeners.LoginSubmitClickListener;
import app.credentials.listeners.OpenRegistrationListener;
import app.credentials.listeners.OtpBackspaceKeyListener;
import app.credentials.listeners.OtpBackspaceToOtp2Listener;
import app.credentials.listeners.OtpBackspaceToOtp3Listener;
import app.credentials.listeners.OtpBackspaceToOtp4Listener;
import app.credentials.listeners.OtpKeyListener;
import app.credentials.listeners.RegisterClickListener;
import app.credentials.listeners.ResetLoginFormClickListener;
import app.credentials.listeners.ShowResetPasswordClickListener;
import app.credentials.listeners.ShowSignInViewListener;
import app.credentials.listeners.SubmitOnEnterKeyListener;
import app.credentials.cases.LoginViewModel;
import app.credentials.cases.LoginViewModelFactory;
import app.credentials.cases.RegisterViewModel;
import app.credentials.cases.RegisterViewModelFactory;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.core.ZalsavioApiClient;
import app.otp.dialog.DialogFactory;
import app.settings.LocaleHelper;
import app.settings.SharedPrefs;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Login screen with sign-in, OTP verification, password reset and
 * language switching.
 */
public final class LoginActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Each factory holds its own repository built around the same api client instance. onCreate
     * requests ProfileViewModel from otpViewModelFactory and MyPoolViewModel from
     * verifyOtpViewModelFactory, so check the class requested there before changing one of these.
     */
    public final LoginViewModelFactory loginViewModelFactory;
    public final RegisterViewModelFactory registerViewModelFactory;
    public final ProfileViewModelFactory otpViewModelFactory;
    public final BusRouteRepository verifyOtpViewModelFactory;

    /**
     * These stay null until onCreate assigns them. signIn and submitOtp check loginViewModel and
     * throw an UninitializedPropertyAccessException while it is null.
     */
    public LoginViewModel loginViewModel;
    public RegisterViewModel registerViewModel;
    public ProfileViewModel otpViewModel;
    public MyPoolViewModel verifyOtpViewModel;

    public int otpLength;
    public CountDownTimer otpCountDownTimer;
    public String username = "";
    /**
     * Holds the password captured by the most recent signIn call and starts empty.
     */
    public String password = "";
    public int otpResendCount;
    /**
     * signIn reads the "version" and "versionNumber" keys of each entry, but only the last entry's
     * values are sent.
     */
    public ArrayList<LinkedTreeMap<String, String>> versionList;
    /**
     * onCreate sets this to true once the register, login and profile view models and their
     * observers exist.
     */
    public boolean registerInitialized;
    /**
     * onCreate seeds the keys "english", "arabic" and "tcType" with empty values.
     */
    public LinkedTreeMap<String, String> languageStrings;
    /**
     * Maps a view id to the view found for it. findViewCached fills it lazily, and this class
     * never removes entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public LoginActivity() {
        ZalsavioApiClient apiClient;
        // ZalsavioApiClient.instance must be set before the framework instantiates this activity;
        // otherwise construction throws and the screen cannot open. The same check guards each of
        // the four factories below.
        synchronized (ZalsavioApiClient.lock) {
            apiClient = ZalsavioApiClient.instance;
            if (apiClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        // Each factory gets a new repository wrapping the instance fetched just above. The
        // instance is read again under the lock before each of the next three factories.
        AuthRepository authRepository = new AuthRepository(apiClient);
        this.loginViewModelFactory = new LoginViewModelFactory(authRepository);
        ZalsavioApiClient apiClient2;
        synchronized (ZalsavioApiClient.lock) {
            apiClient2 = ZalsavioApiClient.instance;
            if (apiClient2 == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        UserAccountService userAccountService = new UserAccountService(apiClient2);
        this.registerViewModelFactory = new RegisterViewModelFactory(userAccountService);
        ZalsavioApiClient apiClient3;
        synchronized (ZalsavioApiClient.lock) {
            apiClient3 = ZalsavioApiClient.instance;
            if (apiClient3 == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        AccountRepository accountRepository = new AccountRepository(apiClient3);
        this.otpViewModelFactory = new ProfileViewModelFactory(accountRepository);
        ZalsavioApiClient apiClient4;
        synchronized (ZalsavioApiClient.lock) {
            apiClient4 = ZalsavioApiClient.instance;
            if (apiClient4 == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        ShipmentApiClient shipmentApiClient = new ShipmentApiClient(apiClient4);
        this.verifyOtpViewModelFactory = new BusRouteRepository(shipmentApiClient);
        // These repeat the field initializers. versionList and languageStrings start empty, so a
        // signIn before any entries are added sends empty version values.
        this.username = "";
        this.password = "";
        this.versionList = new ArrayList<>();
        this.languageStrings = new LinkedTreeMap<>();
    }

    /**
     * Reads the credentials from the input fields and the version metadata from
     * the version list, then invokes the sign-in flow on the view model.
     */
    public final void signIn() {
        // The password is stored on the activity before the request. The username is read straight
        // from its field further down and is not kept.
        Editable text = ((TextInputEditText) findViewCached(com.solsato.zalsavio.plus.R.id.password_edittext)).getText();
        this.password = String.valueOf(text);
        // str becomes the version and str2 the version number. Both stay "" when versionList is
        // empty.
        String str = "";
        String str2 = str;
        int i2 = 0;
        // Each iteration overwrites both values. With entries {version: a, versionNumber: 1} then
        // {version: b, versionNumber: 2}, the call sends "b" and "2". A missing key makes get
        // return null, which String.valueOf turns into the text "null".
        for (Object next : this.versionList) {
            int i3 = i2 + 1;
            // The index goes negative only after int overflow. In that case throwIndexOverflow
            // throws before any more entries are read.
            if (i2 >= 0) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) next;
                str = String.valueOf(linkedTreeMap.get("version"));
                str2 = String.valueOf(linkedTreeMap.get("versionNumber"));
                i2 = i3;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }

        LoginViewModel loginViewModel = this.loginViewModel;
        // If onCreate has not yet assigned the view model, this throws and no login request is
        // sent.
        if (loginViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginVM");
            throw null;
        }
        Editable text2 = ((TextInputEditText) findViewCached(com.solsato.zalsavio.plus.R.id.username_sign_in_edittext)).getText();
        String valueOf = String.valueOf(text2);
        String str3 = this.password;
        // The arguments go in the order username, password, version, version number.
        loginViewModel.loginCase.login(valueOf, str3, str, str2);
    }

    /**
     * Looks up a view by id, caching it for later lookups.
     */
    public View findViewCached(int i2) {
        Map<Integer, View> map = this.viewCache;
        // Only views that were found are cached. An id with no view returns null and goes through
        // the delegate lookup again on the next call.
        View findViewById = map.get(i2);
        if (findViewById == null) {
            View view = getDelegate().findViewById(i2);
            if (view == null) {
                findViewById = null;
            } else {
                map.put(i2, view);
                findViewById = view;
            }
        }
        return findViewById;
    }

    /**
     * Returns the process-wide SharedPrefs instance and throws a RuntimeException when it has not
     * been set. submitOtp calls this, so it fails there instead of sending a request.
     */
    public final SharedPrefs getSessionManager() {
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        throw new RuntimeException("Please Initialize class first");
    }

    /**
     * Collects the 6-digit OTP from individual digit fields and submits it to the view model.
     */
    public final void submitOtp() {
        // The digits are joined in field order, otp1 to otp6. An empty field adds nothing, so a
        // skipped box gives a shorter code rather than a gap.
        StringBuilder sb = new StringBuilder();
        sb.append(((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp1)).getText());
        sb.append(((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp2)).getText());
        sb.append(((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp3)).getText());
        sb.append(((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp4)).getText());
        sb.append(((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp5)).getText());
        // The sixth field is added through AppUtils.appendText, and whatever string it returns is
        // the code that gets sent.
        String otp = AppUtils.appendText((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp6), sb);
        LoginViewModel loginViewModel = this.loginViewModel;
        if (loginViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginVM");
            throw null;
        }
        // The user id comes from the saved session, not from the username field.
        String valueOf = String.valueOf(getSessionManager().getUserId());
        // The platform argument is always the literal "android".
        loginViewModel.loginCase.verifyOtp(valueOf, otp, "android");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Any failure that reaches the outer catch is logged and the screen is closed, since every
        // step after the failing one is skipped.
        try {
            // setContentView has to run before any findViewCached call below, because the lookups
            // only succeed once the layout is installed.
            super.onCreate(bundle);
            setContentView(com.solsato.zalsavio.plus.R.layout.activity_login);
            // ViewModelProviders returns the instance already held for this activity across
            // configuration changes, so the factory only builds a view model the first time.
            ViewModel viewModel = ViewModelProviders.of(this, this.registerViewModelFactory).get(RegisterViewModel.class);
            RegisterViewModel registerViewModel2 = (RegisterViewModel) viewModel;
            this.registerViewModel = registerViewModel2;
            // Each observer uses this activity as its lifecycle owner, so it only receives updates
            // while the activity is active and is removed once it is destroyed.
            registerViewModel2.registerState.observe(this, new LoginStateObserver(this));
            this.languageStrings.put("english", "");
            this.languageStrings.put("arabic", "");
            this.languageStrings.put("tcType", "");
            ViewModel viewModel2 = ViewModelProviders.of(this, this.loginViewModelFactory).get(LoginViewModel.class);
            LoginViewModel loginViewModel2 = (LoginViewModel) viewModel2;
            this.loginViewModel = loginViewModel2;
            loginViewModel2.state.observe(this, new LoginStateObserver3(this));
            ViewModel viewModel3 = ViewModelProviders.of(this, this.otpViewModelFactory).get(ProfileViewModel.class);
            ProfileViewModel profileViewModel = (ProfileViewModel) viewModel3;
            this.otpViewModel = profileViewModel;
            profileViewModel.state.observe(this, new CredentialStateObserver(this));
            this.registerInitialized = true;
            RegisterViewModel registerViewModel3 = this.registerViewModel;
            if (registerViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("registerVM");
                throw null;
            }
            // This runs only after registerState already has LoginStateObserver attached.
            registerViewModel3.registerCase.showLoading();
            // MyPoolViewModel is created last, after the loading call, from the factory stored as
            // verifyOtpViewModelFactory.
            ViewModel viewModel4 = ViewModelProviders.of(this, this.verifyOtpViewModelFactory).get(MyPoolViewModel.class);
            MyPoolViewModel myPoolViewModel = (MyPoolViewModel) viewModel4;
            this.verifyOtpViewModel = myPoolViewModel;
            myPoolViewModel.poolState.observe(this, new LoginStateObserver2(this));
            // The timer runs for 180000 ms, which is three minutes, and ticks every 1000 ms. It is
            // created here but not started. Calling start() on the field before onCreate reaches
            // this line would hit null.
            this.otpCountDownTimer = new CountDownTimer(180000L, 1000L) {

                // When the countdown ends, the resend button appears, the verify button is hidden
                // and the countdown text is cleared.
                public void onFinish() {
                    ((Button) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.resend_otp)).setVisibility(View.VISIBLE);
                    ((Button) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.verifieOTPBtn)).setVisibility(View.GONE);
                    ((TextView) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.countDownText)).setText("");
                }

                @SuppressLint({"SetTextI18n"})
                public void onTick(long millisUntilFinished) {
                    DecimalFormat format = new DecimalFormat("00");
                    // Example: 125400 ms left gives 125 whole seconds, which is 2 minutes and 5
                    // seconds, shown as "seconds remaining:2:05". The seconds are padded to two
                    // digits and the minutes are not.
                    long j2 = millisUntilFinished / 1000;
                    long j3 = j2 / ((long) 60);
                    long j4 = j2 % ((long) 60);
                    ((TextView) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.countDownText)).setText("seconds remaining:" + j3 + ":" + format.format(j4));
                }
            };
            ((TextInputEditText) findViewCached(com.solsato.zalsavio.plus.R.id.password_edittext)).setOnKeyListener(new SubmitOnEnterKeyListener(this));

            // Failures inside this inner block are only logged and the screen stays open. Any
            // listener not yet attached when the exception occurred remains unattached.
            try {
                ((TextView) findViewCached(com.solsato.zalsavio.plus.R.id.textView22)).setOnClickListener(new OpenRegistrationListener(this));
                ShapeDrawable shapeDrawable = new ShapeDrawable();
                shapeDrawable.setShape(new RectShape());
                shapeDrawable.getPaint().setColor(-7829368);
                shapeDrawable.getPaint().setStrokeWidth(10.0f);
                shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
                ((Button) findViewCached(com.solsato.zalsavio.plus.R.id.backBtnLogin)).setOnClickListener(new ResetLoginFormClickListener(this));
                // The username field gets both a text watcher and a key listener, so focus can
                // move on either by length or by key.
                TextInputEditText textInputEditText = (TextInputEditText) findViewCached(com.solsato.zalsavio.plus.R.id.username_sign_in_edittext);
                textInputEditText.addTextChangedListener(new TextWatcher() {

                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        // Focus jumps to the password field when the username reaches exactly 13
                        // characters, whether typed or pasted. A 14th character does not trigger
                        // it, but deleting back to 13 triggers it again.
                        if (charSequence != null && charSequence.length() == 13) {
                            ((TextInputEditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.username_sign_in_edittext)).clearFocus();
                            ((TextInputEditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.password_edittext)).requestFocus();
                        }
                    }
                });
                ((TextInputEditText) findViewCached(com.solsato.zalsavio.plus.R.id.username_sign_in_edittext)).setOnKeyListener(new EnterKeyNavigationListener(this));
                // Each of otp1 to otp5 moves focus to the next box once it holds exactly one
                // character, so typing six digits walks through all six fields. otp6 has no
                // watcher and ends the chain. Key listeners are set below only on otp2 through
                // otp6.
                EditText editText = (EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp1);
                editText.addTextChangedListener(new TextWatcher() {

                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        if (charSequence != null && charSequence.length() == 1) {
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp1)).clearFocus();
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp2)).requestFocus();
                        }
                    }
                });
                EditText editText2 = (EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp2);
                editText2.addTextChangedListener(new TextWatcher() {

                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        if (charSequence != null && charSequence.length() == 1) {
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp2)).clearFocus();
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp3)).requestFocus();
                        }
                    }
                });
                EditText editText3 = (EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp3);
                editText3.addTextChangedListener(new TextWatcher() {

                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        if (charSequence != null && charSequence.length() == 1) {
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp3)).clearFocus();
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp4)).requestFocus();
                        }
                    }
                });
                EditText editText4 = (EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp4);
                editText4.addTextChangedListener(new TextWatcher() {

                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        if (charSequence != null && charSequence.length() == 1) {
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp4)).clearFocus();
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp5)).requestFocus();
                        }
                    }
                });
                EditText editText5 = (EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp5);
                editText5.addTextChangedListener(new TextWatcher() {

                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        if (charSequence != null && charSequence.length() == 1) {
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp5)).clearFocus();
                            ((EditText) LoginActivity.this.findViewCached(com.solsato.zalsavio.plus.R.id.otp6)).requestFocus();
                        }
                    }
                });
                ((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp2)).setOnKeyListener(new OtpBackspaceKeyListener(this));
                ((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp3)).setOnKeyListener(new OtpBackspaceToOtp2Listener(this));
                ((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp4)).setOnKeyListener(new OtpBackspaceToOtp3Listener(this));
                ((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp5)).setOnKeyListener(new OtpBackspaceToOtp4Listener(this));
                ((EditText) findViewCached(com.solsato.zalsavio.plus.R.id.otp6)).setOnKeyListener(new OtpKeyListener(this));
                ((Button) findViewCached(com.solsato.zalsavio.plus.R.id.verifieOTPBtn)).setOnClickListener(new LoginRetryClickListener(this));
                ((Button) findViewCached(com.solsato.zalsavio.plus.R.id.sign_in_button)).setOnClickListener(new LoginSubmitClickListener(this));
                ((TextView) findViewCached(com.solsato.zalsavio.plus.R.id.termsAndConditions)).setOnClickListener(new RegisterClickListener(this));
                ((Button) findViewCached(com.solsato.zalsavio.plus.R.id.resend_otp)).setOnClickListener(new ActionClickListener(this));
                ((TextView) findViewCached(com.solsato.zalsavio.plus.R.id.appVersion)).setText("v3.17");
                ((TextView) findViewCached(com.solsato.zalsavio.plus.R.id.resetPassword)).setOnClickListener(new ShowResetPasswordClickListener(this));
                ((Button) findViewCached(com.solsato.zalsavio.plus.R.id.backBtn1)).setOnClickListener(new ShowSignInViewListener(this));
                ((Button) findViewCached(com.solsato.zalsavio.plus.R.id.sendResetPasswordBtn)).setOnClickListener(new LoginClickListener(this));
                // The label shows the language the user can switch to. An "ar" setting shows the
                // English label, and any other value shows the Arabic one.
                if (Intrinsics.areEqual(LocaleHelper.prefs.getLanguage(), "ar")) {
                    TextView textView2 = (TextView) findViewCached(com.solsato.zalsavio.plus.R.id.loginLagTXT);
                    // These null checks keep a layout without loginLagTXT from throwing, and in
                    // that case no toggle listener is attached.
                    if (textView2 != null) {
                        textView2.setText(getString(com.solsato.zalsavio.plus.R.string.en));
                    }
                } else {
                    TextView textView3 = (TextView) findViewCached(com.solsato.zalsavio.plus.R.id.loginLagTXT);
                    if (textView3 != null) {
                        textView3.setText(getString(com.solsato.zalsavio.plus.R.string.ar));
                    }
                }
                // The click handler is attached whichever label was shown.
                TextView textView4 = (TextView) findViewCached(com.solsato.zalsavio.plus.R.id.loginLagTXT);
                if (textView4 != null) {
                    textView4.setOnClickListener(new LanguageToggleListener(this));
                }
            } catch (Exception e2) {
                // The tag matches the outer handler, but unlike the outer handler this one does
                // not finish the activity.
                Log.e("test00", Intrinsics.stringPlus("Error: ", e2.getMessage()));
            }
        } catch (Exception e3) {
            // Reached for failures in super.onCreate, layout inflation, view-model setup or timer
            // creation, that is, anything before the inner block.
            AppUtils.logError(e3, "Error: ", "test00");
            finish();
        }
    }

    /**
     * Toggles the app language between Arabic and English and restarts the screen.
     */
    public final void switchLanguage(String str) {
        // Passing "ar" switches to "en". Any other value, including null, switches to "ar", since
        // areEqual accepts null.
        LocaleHelper.instance.setLanguage(this, Intrinsics.areEqual(str, "ar") ? "en" : "ar");
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK starts the new instance in a fresh task and removes
        // the old task's activities, so no screen with the previous setting stays on the back
        // stack. finish() then ends this instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void attachBaseContext(Context context) {
        // A null context throws a NullPointerException here instead of reaching the locale helper.
        Intrinsics.checkNotNull(context);
        // The context returned by LocaleHelper becomes this activity's base context, so resources
        // and getString calls here resolve through it.
        super.attachBaseContext(LocaleHelper.instance.toggleLanguage(context));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not close the screen directly. It shows
        // the close-app dialog, and the callback passed to the dialog finishes the activity.
        DialogFactory dialogFactory = DialogFactory.instance;
        String string = getString(com.solsato.zalsavio.plus.R.string.close_app);
        dialogFactory.showInfoDialog(this, string, dialog -> {
            LoginActivity.this.finish();
            // The callback returns Unit.INSTANCE because it implements a Kotlin function type that
            // returns Unit.
            return Unit.INSTANCE;
        });
    }
}
