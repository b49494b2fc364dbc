/*
 * Runs the sign-in landing screen: onCreate binds the views, shows a device-limit message when one
 * is passed in, and wires the email, phone, sign-up and Google buttons. It then takes one of three
 * starts. A signed-in user not arriving from logout has the token renewed, and
 * SliderSignInObserver carries on. A previous login on this device gets the continue-as panel.
 * Otherwise the server is asked for the last account by ANDROID_ID, and SliderContinueAsObserver
 * decides. The public fields are the state those observers and listeners read and write, and the
 * static helpers chain the settings load, course completion and navigation after sign-in.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.credentials.CredentialManager;

import java.util.HashMap;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.datamodels.CourseList;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.signin_signup.utils.GoogleSignInCallback;
import com.valmerix.signin_signup.utils.GoogleSigninClass;
import com.valmerix.util.UserCacheManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The sign-in landing screen the splash opens when nobody is signed in (and the screen a logout or
 * a refused device lands on): the onboarding slides, "continue as" a known account, and the login
 * methods (Google here; email, phone/OTP and sign-up on their own screens).
 */
public class SliderActivity extends SliderInjectableActivity {
    /**
     * Default shared preferences; SliderLoginResultObserver writes the session fields here and
     * signInWithGoogle reads install_referrer from it.
     */
    public SharedPreferences preferences;
    public SharedPreferences defaultPreferences;
    public FirebaseAnalytics analytics;
    public UserCacheManager userCacheManager;
    /**
     * Set by the sign-in observers once the server returns a user with a positive id and a
     * non-empty token.
     */
    public UserData userData;
    public String deepLink;
    public String openLink;
    /**
     * First word of the continue-as account's full name, set by SliderContinueAsObserver.
     */
    public String firstName;
    /**
     * True only when the intent carries logout=true; it stops onCreate from renewing a stored
     * session.
     */
    public boolean isLogout;
    /**
     * Placeholder shown while a request runs; signInWithGoogle also dims it to half opacity, and
     * the Google error path hides it again.
     */
    public View loadingView;
    /**
     * The continue-as panel: showContinueAs shows it, and the error paths hide it and show
     * otherOptionsView instead.
     */
    public View loginOptionsView;
    public View otherOptionsView;
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        defaultPreferences = preferences;
        analytics = FirebaseAnalytics.getInstance(this);
        userCacheManager = new UserCacheManager(this);
        // An absent clicked_link key gives an empty string, so deepLink and openLink are never
        // null.
        deepLink = preferences.getString("clicked_link", "");
        openLink = deepLink;
        isLogout = getIntent().getBooleanExtra("logout", false);
        loadingView = findViewById(R.id.rlPlaceholder);
        loginOptionsView = findViewById(R.id.llLoginOptions);
        otherOptionsView = findViewById(R.id.llOtherOptions);
        messageView = findViewById(R.id.tvMessage);
        analytics.logEvent(isLogout ? "Slider_logout_view" : "Slider_view", null);

        // A refused device (checkDeviceUseAllowed) arrives here logged out, with the answer.
        String deviceLimit = getIntent().getStringExtra("device_limit");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty one.
        if (!TextUtils.isEmpty(deviceLimit)) {
            // The JSON answer is read into a CourseList with the type from SliderActivity$8; the
            // message shows only when parsing yields an object that reports the device as not
            // allowed.
            CourseList answer = new Gson().fromJson(deviceLimit, new SliderActivity$8().getType());
            if (answer != null && !answer.isDeviceAllowed()) {
                showMessage(getString(R.string.account_limit_message));
            }
        }

        findViewById(R.id.tvLoginEmail).setOnClickListener(v -> open(LoginActivity.class, "Slider_email_click"));
        findViewById(R.id.tvLoginPhone).setOnClickListener(v -> open(LoginOtpActivity.class, "Slider_phone_click"));
        findViewById(R.id.tvSignUp).setOnClickListener(v -> open(NewSignUpActivity.class, "Slider_signup_click"));
        // The credential goes to signInWithGoogle through runOnUiThread, so the loading view and
        // the request start on the main thread whatever thread the callback arrives on.
        GoogleSigninClass googleSignIn = new GoogleSigninClass(getString(R.string.default_web_client_id),
                CredentialManager.Companion.create(this), this, new GoogleSignInCallback() {
                    @Override
                    public void onCredentialReceived(GoogleIdTokenCredential credential) {
                        runOnUiThread(() -> signInWithGoogle(credential));
                    }
                });
        findViewById(R.id.cvGoogleButton).setOnClickListener(v -> {
            analytics.logEvent("Slider_google_click", null);
            googleSignIn.signIn();
        });

        UserData current = userCacheManager.getUserData();
        UserData cached = userCacheManager.getPreviousLogin();
        // Order matters: after a logout, renewal is skipped even when a token is stored, and the
        // previous-login check runs next.
        if (!isLogout && current != null && !TextUtils.isEmpty(current.getToken())) {
            // Still signed in: the session is renewed (tokenLogin) and the user moves on.
            loadingView.setVisibility(View.VISIBLE);
            CommonParams.Builder builder = new CommonParams.Builder();
            // Each put passes the value first and the parameter name second.
            builder.put("YOUR_API_KEY", "apiKey");
            builder.put(current.getToken(), "token");
            HashMap<String, String> params = new CommonParams(builder).getMap();
            // The Retrofit call runs synchronously with execute() inside fromCallable on the io
            // scheduler. If body() is null, RxJava 3 signals a NullPointerException, so
            // SliderSignInObserver.onError swaps in the other options panel.
            Observable.fromCallable(() -> RestClient.getInstance().tokenLogin(params).execute().body())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SliderSignInObserver(this));
        } else if (cached != null && !TextUtils.isEmpty(cached.getToken())) {
            // Passing null for the other-options listener makes showContinueAs install its default
            // panel swap.
            showContinueAs(cached, new SliderLoginContinueListener(this, cached), null);
        } else {
            // The account last used on this device, if the server knows one.
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            // The device's ANDROID_ID from Settings.Secure is the lookup key for the last login.
            builder.put(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), "androidId");
            RestClient.getInstance().getLastLoginFromAndroidId(new CommonParams(builder).getMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SliderContinueAsObserver(this));
        }
    }

    private void open(Class<?> screen, String event) {
        analytics.logEvent(event, null);
        startActivity(new Intent(this, screen));
    }

    /** Shows the "continue as" panel for a known account instead of the login methods. */
    public void showContinueAs(UserData user, View.OnClickListener onContinue, View.OnClickListener onOtherOptions) {
        ((TextView) findViewById(R.id.tvContinueAs)).setText(getString(R.string.continue_as, user.getFullName()));
        findViewById(R.id.tvContinueAs).setOnClickListener(onContinue);
        View tryOther = findViewById(R.id.tvTryOtherOptions);
        // With no listener given, tapping try-other just swaps the panels: the continue-as panel
        // hides and otherOptionsView shows.
        if (onOtherOptions != null) {
            tryOther.setOnClickListener(onOtherOptions);
        } else {
            tryOther.setOnClickListener(v -> {
                loginOptionsView.setVisibility(View.GONE);
                otherOptionsView.setVisibility(View.VISIBLE);
            });
        }
        // Whichever listener is set, the call ends with the continue-as panel visible and the
        // other options hidden.
        loginOptionsView.setVisibility(View.VISIBLE);
        otherOptionsView.setVisibility(View.GONE);
    }

    /**
     * Sends the Google account to socialLogin as userType g+. getId() goes both as email and as
     * socialUserID, and the answer goes to SliderLoginResultObserver.
     */
    public void signInWithGoogle(GoogleIdTokenCredential credential) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setAlpha(0.5f);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(credential.getId(), "email");
        builder.put(credential.getGivenName(), "first_name");
        builder.put(credential.getFamilyName(), "last_name");
        // Without a profile picture, pic_big is sent as an empty string rather than null.
        builder.put(credential.getProfilePictureUri() != null ? credential.getProfilePictureUri().toString() : "", "pic_big");
        builder.put(credential.getId(), "socialUserID");
        builder.put("g+", "userType");
        builder.put(557, "AppVersion");
        // registrationUrl takes the stored install_referrer, or an empty string when none was
        // saved.
        builder.put(preferences.getString("install_referrer", ""), "registrationUrl");
        RestClient.getInstance().socialLogin(new CommonParams(builder).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SliderLoginResultObserver(this));
    }

    /**
     * An empty or null message hides the view, so showMessage("") clears an earlier message.
     */
    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Fetches the user's saved settings (GetSharedPreference); DemoProgressObserver stores them. */
    public static void loadDemoSettings(SliderActivity activity, String token, boolean thenContinue) {
        // Sends the token with the api key; thenContinue passes unchanged to DemoProgressObserver,
        // which gets the answer on the main thread.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(token, "token");
        RestClient.getInstance().getSharedPreferences(new CommonParams(builder).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DemoProgressObserver(activity, thenContinue));
    }

    /** Fetches the chapter completion (updatechapterpercentage); CourseCompletionObserver keeps it. */
    public static void loadCourseCompletion(SliderActivity activity, String token) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(token, "token");
        // chapterdata is always sent as an empty string here.
        builder.put("", "chapterdata");
        RestClient.getInstance().getChapterPercentage(new CommonParams(builder).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseCompletionObserver(activity));
    }

    /** The settings are in: the signed-in user goes on to course selection or home. */
    public static void onDemoSettingsLoaded(SliderActivity activity) {
        // runOnUiThread runs SliderNavigator at once when already on the main thread; otherwise it
        // posts it there.
        activity.runOnUiThread(new SliderNavigator(activity));
    }
}
