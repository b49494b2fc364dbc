/*
 * Lets a user get back into the account either with a phone code or with Google sign-in. onCreate
 * binds the views, connects the phone field to the country picker and sets up both buttons. Typing
 * keeps userInput current, and sendCode validates that value and posts it. The Google credential
 * arrives through a callback and is handed to signInWithGoogle on the UI thread. Both requests run
 * on the io scheduler and deliver their results on the main thread to observer objects that handle
 * the answer.
 */
package com.valmerix.signin_signup.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.credentials.CredentialManager;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;
import com.valmerix.R;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.signin_signup.utils.GoogleSignInCallback;
import com.valmerix.signin_signup.utils.GoogleSigninClass;
import com.valmerix.util.UserCacheManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Trouble signing in, "forgot password" (opened from LoginActivity's trouble sheet and from
 * ChangePasswordActivity): the user gets a one-time code on the account's phone number
 * (GenerateOTP_Login, answered by SignupActivity, which opens OTPInputActivity), or signs in with
 * Google (SocialLogin_v2, answered by GoogleSignInObserver).
 */
public class ForgotPasswordActivity extends ForgotPasswordInjectableActivity {

    /** The views of activity_forgot_password. */
    public static final class Binding {
        public final View root;
        public final CountryCodePicker countryCodePicker;
        public final EditText etPhone;
        public final View inputContainer;
        public final TextView submitButton;
        public final ProgressBar progressBar;
        public final View googleButton;
        public final TextView googleButtonText;

        /**
         * findViewById returns null for an id that is missing from the layout, and these fields
         * keep that null.
         */
        Binding(View root) {
            this.root = root;
            countryCodePicker = root.findViewById(R.id.countryCodePicker);
            etPhone = root.findViewById(R.id.etPhone);
            inputContainer = root.findViewById(R.id.llPhoneInput);
            submitButton = root.findViewById(R.id.btnSubmit);
            progressBar = root.findViewById(R.id.progressBar);
            googleButton = root.findViewById(R.id.cvGoogleButton);
            googleButtonText = root.findViewById(R.id.tvGoogleButton);
        }
    }

    public Binding binding;
    public Context context;
    public SharedPreferences defaultPreferences;
    public FirebaseAnalytics firebaseAnalytics;
    public Vibrator vibrator;
    public UserCacheManager userCacheManager;
    public String firstName;
    public String openLink;
    public String userInput = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches the root right after.
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_forgot_password, null, false));
        setContentView(binding.root);
        context = this;
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        userCacheManager = new UserCacheManager(this);
        // An empty string when no link was stored.
        openLink = defaultPreferences.getString("clicked_link", "");

        // Links the field to the picker so that isValidFullNumber checks the typed digits against
        // the selected country.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.etPhone);
        binding.countryCodePicker.setPhoneNumberValidityChangeListener(new androidx.compose.ui.graphics.colorspace.v(this, 0));
        binding.etPhone.setOnFocusChangeListener(new ForgotPasswordFocusListener(this));
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is what sendCode submits, and it stays empty until the user
                // types.
                userInput = s.toString().trim();
            }
        });
        binding.submitButton.setOnClickListener(v -> sendCode());

        GoogleSigninClass googleSignIn = new GoogleSigninClass(getString(R.string.default_web_client_id),
                CredentialManager.Companion.create(this), this, new GoogleSignInCallback() {
                    @Override
                    public void onCredentialReceived(GoogleIdTokenCredential credential) {
                        // The callback may run off the main thread, and signInWithGoogle touches
                        // views, so the call is posted to the UI thread.
                        runOnUiThread(() -> signInWithGoogle(credential));
                    }
                });
        binding.googleButton.setOnClickListener(v -> {
            // Logged before the sign-in prompt appears, so it counts taps rather than successful
            // sign-ins.
            firebaseAnalytics.logEvent("ForgotPassScr_google_button_click", null);
            googleSignIn.signIn();
        });
    }

    /** Asks for a one-time code on the entered number (the account's phone). */
    public void sendCode() {
        String phoneNumber = userInput;
        // Blank input or a number the picker rejects shows a toast and sends nothing. The
        // analytics event is logged only for input that passes this check.
        if (TextUtils.isEmpty(phoneNumber) || !binding.countryCodePicker.isValidFullNumber()) {
            Toast.makeText(this, getString(R.string.error_invalid_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }
        firebaseAnalytics.logEvent("ForgotPassScr_submit_click", null);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(phoneNumber, "phoneNumber");
        builder.put(binding.countryCodePicker.getSelectedCountryCode(), "countryCode");
        // Uses the shared cached service. The network call runs on the io scheduler, and the
        // observer receives the answer on the main thread.
        RestClient.getInstance().generateOTPForLogin(new CommonParams(builder).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignupActivity(this, phoneNumber));
    }

    public void signInWithGoogle(GoogleIdTokenCredential credential) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The button shows a signing-in label while the request runs.
        updateGoogleButtonText(getString(R.string.signin_in));
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(credential.getId(), "email");
        builder.put(credential.getGivenName(), "first_name");
        builder.put(credential.getFamilyName(), "last_name");
        // An account without a profile picture sends an empty string.
        builder.put(credential.getProfilePictureUri() != null ? credential.getProfilePictureUri().toString() : "", "pic_big");
        // The credential id is sent both as the email and as socialUserID.
        builder.put(credential.getId(), "socialUserID");
        builder.put("g+", "userType");
        // A fixed version number, not read from the installed package.
        builder.put(557, "AppVersion");
        // An empty string when no install referrer was saved.
        builder.put(defaultPreferences.getString("install_referrer", ""), "registrationUrl");
        RestClient.getInstance().socialLogin(new CommonParams(builder).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoogleSignInObserver(this));
    }

    public void updateGoogleButtonText(String text) {
        binding.googleButtonText.setText(text);
    }
}
