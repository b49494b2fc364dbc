/*
 * Runs the phone-number login screen, with Google sign-in offered from an exit sheet. onCreate
 * binds the views, styles the system bars and background, and links the country code picker to the
 * phone field. It also prefills the number from the intent. The Send button, or the keyboard's
 * Done action, validates the number and posts an OTP request, with isSubmitting blocking duplicate
 * requests until onResume clears it. The back key opens a bottom sheet instead of leaving. From
 * that sheet the Google credential helper can start, and its callback posts a social-login request
 * whose result goes to LoginObserver.
 */
package com.valmerix.signin_signup.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.FontRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityLoginOtpBinding;
import com.valmerix.databinding.SliderBackDialogBinding;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.signin_signup.utils.GoogleSignInCallback;
import com.valmerix.signin_signup.utils.GoogleSigninClass;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.FacebookLoginHolder;
import com.valmerix.util.UserCacheManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * State lives in public fields because this activity is passed as the only link back to the screen
 * to the observers and listeners it creates.
 */
public class LoginOtpActivity extends AppBaseActivity {

    /** Read by the sign-in observers on the way to the next screen, as NewSignUpActivity.defaultIndex. */
    public static final int defaultIndex = 0;
    // defaultIndex under the name the sheets' dismiss listener reads.
    public static final int zeroValue = defaultIndex;

    public String pendingText = "";
    public ActivityLoginOtpBinding binding;

    /**
     * Read once in onCreate from the default preferences, and empty when nothing was stored under
     * that key.
     */
    public String clickedLink;
    public TelephonyManager telephonyManager;
    public androidx.credentials.CredentialManager credentialManager;
    /**
     * Built in onCreate; in this class signIn is started only from the exit sheet's Google button.
     */
    public GoogleSigninClass googleIdHelper;

    public Vibrator vibrator;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences preferences;
    public UserCacheManager userCacheManager;
    public SliderBackDialogBinding exitPopupBinding;
    /**
     * Guards against sending the OTP request twice. A tap only proceeds while this is false, and
     * in this class it goes back to false only on the invalid-number path and in onResume.
     */
    public boolean isSubmitting = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and without attaching, so root is the layout's own
        // top view, which is later cast to ConstraintLayout.
        View root = getLayoutInflater().inflate(LayoutRes.activity_login_otp, null, false);
        // Bind the layout's views; the first missing one is reported below
        int viewId = IdRes.btnSend;
        // Each lookup stores its id in viewId before searching, and the nesting stops at the first
        // null. So binding is built only if all eleven lookups succeed, and viewId is left naming
        // the view that failed.
        TextView btnSend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
        if (btnSend != null) {
            viewId = IdRes.ccp;
            CountryCodePicker ccp = (CountryCodePicker) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
            if (ccp != null) {
                viewId = IdRes.clLoginOtp;
                ConstraintLayout clLoginOtp = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                if (clLoginOtp != null) {
                    viewId = IdRes.cvSendButton;
                    RelativeLayout cvSendButton = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                    if (cvSendButton != null) {
                        viewId = IdRes.etPhoneNumber;
                        EditText etPhoneNumber = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                        if (etPhoneNumber != null) {
                            viewId = IdRes.ivLogo;
                            ImageView ivLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                            if (ivLogo != null) {
                                viewId = IdRes.ivOTPBack;
                                ImageView ivOTPBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                if (ivOTPBack != null) {
                                    viewId = IdRes.llPhoneNumber;
                                    LinearLayout llPhoneNumber = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                    if (llPhoneNumber != null) {
                                        viewId = IdRes.rlPlaceholder;
                                        RelativeLayout rlPlaceholder = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                        if (rlPlaceholder != null) {
                                            // The same root layout is passed to the binding twice,
                                            // as its first and last arguments.
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            viewId = IdRes.tvEnterPhoneNumber;
                                            // These two views are only checked for presence; they
                                            // are not handed to the binding.
                                            if (androidx.viewbinding.ViewBindings.findChildViewById(root, viewId) != null) {
                                                viewId = IdRes.tvSignInOTP;
                                                if (androidx.viewbinding.ViewBindings.findChildViewById(root, viewId) != null) {
                                                    binding = new ActivityLoginOtpBinding(rootLayout, btnSend, ccp,
                                                            clLoginOtp, cvSendButton, etPhoneNumber, ivLogo, ivOTPBack,
                                                            llPhoneNumber, rlPlaceholder, rootLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ccp is absent the chain stops at its lookup, viewId still equals
        // IdRes.ccp, and the exception message ends with that view's resource name.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(binding.rootView);
        /* Below codes are for updating status bar text color */
        Window window = getWindow();
        androidx.core.view.SoftwareKeyboardControllerCompat keyboardController = new androidx.core.view.SoftwareKeyboardControllerCompat(binding.rootView);
        int sdkInt = Build.VERSION.SDK_INT;
        // Light status bars give dark status icons, which suits the light backgrounds set below.
        new androidx.core.view.WindowInsetsControllerCompat(window, binding.rootView).setAppearanceLightStatusBars(true);

        // Above API 34 the window goes edge to edge and hides the navigation bar. API 24 to 34
        // gets a tinted status bar, and older versions get a white one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // With this off, content draws behind the system bars, which is what the insets
            // listener at the end of onCreate compensates for by padding loginLayout.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            View decorView = getWindow().getDecorView();
            Window decorWindow = getWindow();
            androidx.core.view.SoftwareKeyboardControllerCompat decorKeyboardController = new androidx.core.view.SoftwareKeyboardControllerCompat(decorView);
            int decorSdkInt = Build.VERSION.SDK_INT;
            androidx.core.view.WindowInsetsControllerCompat insetsController;
            insetsController = new androidx.core.view.WindowInsetsControllerCompat(decorWindow, decorView);
            insetsController.setSystemBarsBehavior(2);
            // Only the navigation bar is hidden; the status bar stays visible.
            insetsController.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For API 24-34, use the deprecated method
            getWindow().setStatusBarColor(Color.parseColor("#ECF9FF"));
        }
        else
            getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GradientDrawable gradient = (GradientDrawable) ContextCompat.getDrawable(this, DrawableIds.gradient_login);
            if (gradient != null) {
                // mutate() gives this drawable its own state, so changing its colors does not
                // alter other drawables loaded from the same resource.
                GradientDrawable mutableGradient = (GradientDrawable) gradient.mutate();
                mutableGradient.setColors(new int[]{
                        Color.parseColor("#ECF9FF"),
                        Color.WHITE,
                        Color.WHITE
                });
                binding.rootView.setBackground(mutableGradient);
            }
            binding.rootView.setBackgroundResource(DrawableIds.gradient_login);
            binding.clLoginOtp.setBackgroundResource(DrawableIds.gradient_login);
        }

        userCacheManager = new UserCacheManager(this);

        // May be null on devices without telephony; the prefill step below checks for that before
        // using it.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        firebaseAnalytics = FirebaseAnalytics.getInstance(LoginOtpActivity.this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(LoginOtpActivity.this);
        clickedLink = preferences.getString("clicked_link", "");

        // Registering the field lets the picker judge validity from the selected country code plus
        // the typed digits, which both the validity listener and the Send handler rely on.
        binding.ccp.registerCarrierNumberEditText(binding.etPhoneNumber);

        credentialManager = androidx.credentials.CredentialManager.create(this);
        googleIdHelper = new GoogleSigninClass(
                getString(StringRes.default_web_client_id),
                credentialManager,
                this,
                new GoogleSignInCallback() {
                    @Override
                    public void onCredentialReceived(com.google.android.libraries.identity.googleid.GoogleIdTokenCredential idTokenCredential) {
                        // Views are touched only on the UI thread, whatever thread the helper
                        // delivers the credential on.
                        runOnUiThread(() -> {
                            final String email = idTokenCredential.getId();
                            final String firstName = idTokenCredential.getGivenName();
                            final String lastName = idTokenCredential.getFamilyName();
                            // A missing profile picture is sent as an empty string rather than
                            // null.
                            final String photoUrl = idTokenCredential.getProfilePictureUri() != null
                                    ? idTokenCredential.getProfilePictureUri().toString()
                                    : "";
                            // The ID token string, not an account number, is what goes out as
                            // socialUserID.
                            final String userId = idTokenCredential.getIdToken();

                            try {
                                // In the flow shown, sign-in starts only from the exit sheet,
                                // after exitPopupBinding is set, so the progress text lands in
                                // that sheet's label.
                                binding.rlPlaceholder.setVisibility(View.VISIBLE);
                                setProgressText(getString(StringRes.signin_up));

                                String installReferrer = preferences.getString("install_referrer", "");

                                // add takes the value first and the key second, so each line pairs
                                // a value with the request field named after it.
                                CommonParams.Builder builder = new CommonParams.Builder();
                                builder.add("YOUR_API_KEY", "apiKey");
                                builder.add(email, "email");
                                builder.add(firstName, "first_name");
                                builder.add(lastName, "last_name");
                                builder.add("", "birthday_date");
                                builder.add("", "sex");
                                builder.add("", "access_token");
                                builder.add(photoUrl, "pic_big");
                                builder.add(userId, "socialUserID");
                                builder.add("g+", "userType");
                                builder.add(557, "AppVersion");
                                builder.add(installReferrer, "registrationUrl");
                                builder.add(preferences.getString("AndroidAdvertiserId", ""), "AndroidAdvertiserId");
                                // Concatenating with an empty string turns each constant into a
                                // String, whatever its declared type.
                                builder.add(AppConstants.carrierNameKey + "", "ER_CarrierName");
                                builder.add(AppConstants.countryCodeKey + "", "ER_CountryCode");
                                CommonParams params = new CommonParams(builder);

                                // The request runs on a new thread and its result is delivered on
                                // the main thread, where LoginObserver can update the views.
                                RestClient.getService().socialLogin(params.getMap())
                                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new LoginObserver(LoginOtpActivity.this));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
        );

        binding.ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Setting filters replaces the whole filter list. Any code whose text starts with
                // 91 caps the field at 10 characters, and every other code caps it at 20; for
                // example, "1" allows 20.
                if (binding.ccp.getSelectedCountryCode().startsWith("91")) {
                    binding.etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else {
                    binding.etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }
            }
        });

        binding.ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean z) {
                // Only the button's look changes here; it stays clickable, and the click handler
                // checks validity again itself.
                if (z) {
                    binding.btnSend.setTextColor(ContextCompat.getColor(LoginOtpActivity.this, ColorRes.white_only));
                    binding.btnSend.setBackgroundResource(DrawableIds.rounded_corner_login_enable);
                } else {
                    binding.btnSend.setTextColor(ContextCompat.getColor(LoginOtpActivity.this, ColorRes.login_hint));
                    binding.btnSend.setBackgroundResource(DrawableIds.rounded_corner_login_disable);
                }
            }
        });

        binding.etPhoneNumber.setOnFocusChangeListener(new FocusBackgroundListener(this, 0));

        ImageView ivLogo = findViewById(IdRes.ivLogo);
        CommonUtil.Companion.getDarkMode(this);
        final int darkModeFlag = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // SHOW_IMPLICIT is only a request, so the keyboard may not appear even though the field
        // has focus.
        binding.etPhoneNumber.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(LoginOtpActivity.this.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.etPhoneNumber, InputMethodManager.SHOW_IMPLICIT);
        }

        binding.etPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done goes through btnSend's click listener, so the same validation and duplicate
                // guard apply. Returning true consumes the action, and other actions fall through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btnSend.performClick();
                    return true;
                }
                return false;
            }
        });

        binding.ivOTPBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This back arrow finishes at once, without the exit sheet that the system back
                // key shows.
                firebaseAnalytics.logEvent("LoginOTPScr_exit", null);

                finish();
            }
        });

        Typeface font = ResourcesCompat.getFont(this, FontRes.lato_bold);
        binding.ccp.setTypeFace(font);


        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("LoginOTPScr_submit_click", null);
                // If country code picker is visible, ensure number is valid
                if (binding.ccp.getVisibility() == View.VISIBLE && !binding.ccp.isValidFullNumber()) {
                    isSubmitting = false; // Reset if validation fails
                    new CommonDialog(LoginOtpActivity.this)
                            .showDialog(null, getString(StringRes.error_invalid_phone_number), getString(StringRes.okay), false, new androidx.compose.animation.a(11));
                    return;
                }

                // For example, two quick taps on a valid number send one request: the first sets
                // isSubmitting, so the second sees true and returns without doing anything.
                if (binding.ccp.isValidFullNumber() && !isSubmitting) {
                    isSubmitting = true;
                    String carrierCode = binding.ccp.getSelectedCountryCode();
                    String number = binding.etPhoneNumber.getText().toString();
                    String hashKey = CommonUtil.Companion.getAppSignature(LoginOtpActivity.this);

                    // put chains onto the builder and add appends; both take the value before the
                    // key.
                    CommonParams.Builder builder = new CommonParams.Builder().put("YOUR_API_KEY", "apiKey").put("", "token");
                    builder.add(number, "phoneNumber");
                    builder.add(carrierCode, "countryCode");
                    builder.add(hashKey, "hashKey");
                    CommonParams params = new CommonParams(builder);

                    params.getMap().toString();
                    RestClient.getService().generateOTPForLogin(params.getMap())
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PhoneCheckObserver(LoginOtpActivity.this, number, carrierCode));
                }
            }
        });

        // For example, if the picker code is 91, carrierCode is "+91", and a NUMBER extra of
        // "+911234567890" fills the field with "1234567890". An extra without that exact prefix
        // leaves the field empty.
        if (telephonyManager != null) {
            String countryCode = telephonyManager.getNetworkCountryIso();
            binding.ccp.setCountryForNameCode(countryCode);
            String carrierCode = "+" + binding.ccp.getSelectedCountryCode();
            if (getIntent().getStringExtra("NUMBER") != null) {
                if (getIntent().getStringExtra("NUMBER").startsWith(carrierCode)) {
                    String extractedNumber = getIntent().getStringExtra("NUMBER")
                            .substring(carrierCode.length());
                    binding.etPhoneNumber.setText(extractedNumber);
                }
            }
        }
        // Padding comes from the combined status and navigation bar insets and replaces any
        // padding set in the layout, so it updates whenever insets change.
        final ConstraintLayout mLoginLayout = binding.loginLayout;
        // Pad the layout so it clears the system bars
        ViewCompat.setOnApplyWindowInsetsListener(mLoginLayout, (v, insets) -> {
            Insets systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars() |
                            WindowInsetsCompat.Type.navigationBars()
            );

            v.setPadding(
                    systemInsets.left,
                    systemInsets.top,
                    systemInsets.right,
                    systemInsets.bottom
            );
            // The insets are returned unchanged, so the listener does not consume them.
            return insets;
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for this request code are handled; a null result is ignored.
        if (requestCode == 810) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null) {
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                } else {
                    // A cancelled sign-in shows a long toast and any other failure a short one,
                    // and both dismiss the loading dialog.
                    if (result.getStatus().getStatusCode() ==
                            GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        Toast.makeText(this, getString(StringRes.google_login_cancelled), Toast.LENGTH_LONG).show();
                        LoadingDialog.dismiss();
                    } else {
                        Toast.makeText(this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                        LoadingDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Each back press inflates a new sheet and replaces exitPopupBinding, so setProgressText
        // writes into the latest one. Since super is not called, the back key never closes the
        // screen directly.
        exitPopupBinding = SliderBackDialogBinding.inflate(getLayoutInflater());
        // Create and initialize the BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LoginOtpActivity.this);
        bottomSheetDialog.setContentView(exitPopupBinding.rootLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            exitPopupBinding.labelText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_google_color, 0, 0, 0);
        }
        // The OTP option is hidden on this screen, leaving the Google and exit choices.
        exitPopupBinding.otpOrImage.setVisibility(View.GONE);
        // Set the click listeners for the dialog views
        exitPopupBinding.googleButtonOrImage.setOnClickListener(v -> {
            // Handle Google sign-in click
            firebaseAnalytics.logEvent("LoginOTPScr_exit_popup_google", null);
            // The holder is given this activity before the check. If isReady() returns false, the
            // tap only logs the event and sets the holder, and no sign-in starts.
            FacebookLoginHolder.activity = LoginOtpActivity.this;
            if (FacebookLoginHolder.Companion.isReady())
                googleIdHelper.signIn();
        });

        ((TextView) exitPopupBinding.exitOrImage).setText(StringRes.cancel);
        // This button carries the cancel text, and tapping it logs the quit event and finishes the
        // activity.
        exitPopupBinding.exitOrImage.setOnClickListener(v -> {
            // Handle Quit button click
            firebaseAnalytics.logEvent("LoginOTPScr_exit_popup_quit", null);
            finish();
        });
        // Showing a dialog for a finishing or destroyed activity can fail with a window error, so
        // the sheet is shown and the view event logged only while the activity is alive.
        if (!isFinishing() && !isDestroyed()) {
            firebaseAnalytics.logEvent("LoginOTPScr_exit_popup_view", null);
            bottomSheetDialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Typeface lato_regular = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        Typeface lato_bold = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Coming back to the screen allows another OTP request even if an earlier one left the
        // flag set.
        isSubmitting = false;
    }

    public final void setProgressText(String txt) {
        // Does nothing until onBackPressed has inflated the exit sheet at least once.
        if (exitPopupBinding != null) {
            exitPopupBinding.labelText.setText(txt);
        }
    }

}
