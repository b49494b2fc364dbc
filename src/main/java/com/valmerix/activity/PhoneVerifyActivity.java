/*
 * Collects a phone number, has it verified by code and stores it on the server. onCreate binds the
 * views, fills the header and a success or failure state from intent extras, and routes the
 * continue, done and skip controls to onClick. Continue checks the number, asks the server for a
 * code and opens the code entry screen under request code 8751; when that screen returns OK,
 * onActivityResult sends the number on through updatePhoneNumber. A 30 second wait between code
 * requests is kept in shared preferences, so it still holds after the screen is reopened.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmerix.DrawableIds;
import com.valmerix.Drawables;
import com.valmerix.LayoutIds;
import com.valmerix.StringRes;
import com.valmerix.ViewIds;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CommonStringUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.truecaller.android.sdk.oAuth.TcSdk;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;

public class PhoneVerifyActivity extends BaseActivity implements View.OnClickListener {

    public String bundleTitle;
    public int retryCount = 0;
    public TelephonyManager telephonyManager;
    public FirebaseAnalytics firebaseAnalytics;
    public String bundleIcon;
    public com.valmerix.databinding.PhoneVerifyBinding binding;
    public SharedPreferences prefs;
    public UserData userProfile;
    /**
     * Two-letter region code, IN by default, replaced by the network country in onCreate when a
     * telephony service is available.
     */
    public String CountryCode = "IN";
    /**
     * Earliest time in epoch milliseconds at which Continue may request a code. The stored default
     * of -1 gives 29999 on a first visit, so the first request is allowed at once.
     */
    public long resendAllowedTime;
    public UserCacheManager userCacheManager;

    /**
     * Sends the number to the server as country code, hyphen, number; str is the number and str2
     * the country code, so 91 and 1234567890 give 91-1234567890. PhoneUpdateResolver handles the
     * reply and also receives both parts.
     */
    public final void updatePhoneNumber(String str, String str2) {
        CommonParams.Builder commonParamsBuilder = new CommonParams.Builder();
        commonParamsBuilder.add(userCacheManager.getUserName(), "token");
        commonParamsBuilder.add("YOUR_API_KEY", "apiKey");
        commonParamsBuilder.add(str2 + "-" + str, "Phone");
        CommonParams jsonParams = new CommonParams(commonParamsBuilder);
        RestClient.getApi().updateUserPhone(jsonParams.toMap()).enqueue(new PhoneUpdateResolver(this, this, jsonParams.toString(), str2, str));
    }

    /**
     * Request code 100 is handed on to TcSdk. 8751 belongs to the code entry screen opened from
     * onClick, and only its RESULT_OK (-1) triggers the server update, which reads the number
     * again from the still-filled input.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != 8751) {
            if (i == 100) {
                TcSdk.getInstance().onActivityResultObtained(this, i, i2, intent);
            }
        } else if (i2 == -1) {
            String selectedCountryCodeWithPlus = binding.countryCodePicker.getSelectedCountryCode();
            String trim = binding.etPhone.getText().toString().trim();
            updatePhoneNumber(trim, selectedCountryCodeWithPlus);
        }
    }


    /**
     * One handler serves the continue, done and skip controls, chosen by view id; the number is
     * read and trimmed once for all three.
     */
    @Override
    public void onClick(View view) {
        String phoneNumber = binding.etPhone.getText().toString().trim();
        int id = view.getId();
        if (id == ViewIds.tvContinue) {
            final String selectedCountryCodeWithoutPlus = binding.countryCodePicker.getSelectedCountryCode();
            // This check only blocks while the picker is visible. If it is hidden, the next branch
            // still needs a valid number, so an invalid one then does nothing.
            if (binding.countryCodePicker.getVisibility() == View.VISIBLE && !binding.countryCodePicker.isValidFullNumber()) {
                new CommonDialog(PhoneVerifyActivity.this).showDialog(null, PhoneVerifyActivity.this.getString(StringRes.error_invalid_phone_number), getString(StringRes.okay), false, new NoOpDialogCallback());
            } else if (binding.countryCodePicker.isValidFullNumber() && Calendar.getInstance().getTimeInMillis() > resendAllowedTime) {
                String deviceId = CommonUtil.Companion.getAppHash(PhoneVerifyActivity.this);
                CommonParams.Builder commonParamsBuilder = new CommonParams.Builder();
                commonParamsBuilder.add("YOUR_API_KEY", "apiKey");
                commonParamsBuilder.add(userCacheManager.getUserName(), "token");
                commonParamsBuilder.add(
                        CommonStringUtil.encode(phoneNumber), "ab_aa"
                );
                commonParamsBuilder.add(CommonStringUtil.encode(selectedCountryCodeWithoutPlus), "ab_bb");
                commonParamsBuilder.add(deviceId, "hashKey");
                CommonParams jsonParams = new CommonParams(commonParamsBuilder);
                // The request runs on a new thread and its result is observed on the main thread,
                // so the dialogs and startActivityForResult below run on the UI thread.
                RestClient.getRxApi().generateCode(jsonParams.toMap()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeedbackResponse>() {
                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onError(Throwable th) {
                        new CommonDialog(PhoneVerifyActivity.this).showDialog(null, "Unable to send code. Please try again.", getString(StringRes.okay), false, new NoOpDialogCallback());
                    }

                    @Override
                    public final void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public final void onNext(FeedbackResponse generateCodeResponse) {
                        // Only status 200 counts as a sent code; any other status shows the
                        // server's message in a dialog instead.
                        if (generateCodeResponse.getStatusCode() == 200) {
                            long timeInMillis = Calendar.getInstance().getTimeInMillis();
                            // The send time goes to preferences and to resendAllowedTime alike, so
                            // a code sent at time t blocks new requests until t + 30000 ms, even
                            // after the screen is recreated.
                            prefs.edit().putLong("apiHitTimeInmills", timeInMillis).apply();
                            resendAllowedTime = timeInMillis + 30000;
                            Intent intent = new Intent(PhoneVerifyActivity.this, OTPInputActivity.class);
                            // The reply message is passed on as securityCode; the code entry
                            // screen must return RESULT_OK under 8751 for onActivityResult to
                            // update the number.
                            intent.putExtra("securityCode", generateCodeResponse.getMessage());
                            intent.putExtra("phoneNumber", phoneNumber);
                            intent.putExtra("countryCode", selectedCountryCodeWithoutPlus);
                            startActivityForResult(intent, 8751);
                            return;
                        }
                        new CommonDialog(PhoneVerifyActivity.this).showDialog(null, generateCodeResponse.getMessage(), "Okay", false, () -> {
                        });
                    }
                });
            }
        }
        if (view.getId() == ViewIds.cvDone) {
            Intent intent = new Intent();
            // Done returns the number to the caller as countrycode-number, such as 91-1234567890,
            // together with RESULT_OK.
            intent.setData(Uri.parse(binding.countryCodePicker.getSelectedCountryCode() + "-" + phoneNumber));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        // Skip closes the screen without setting a result.
        if (view.getId() == ViewIds.tvSkip) {
            finish();
        }
    }

    /**
     * Inflates the layout and checks every required view before building the binding; only then
     * does it read extras, load the item image, set listeners and the resend time, and preselect
     * the country.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(LayoutIds.activity_phone_verify, null, false);
        int id;
        // Each lookup stores its id before searching, so a break leaves id pointing at the view
        // that was missing, and the code after this block names it in the exception.
        missingId:
        {
            id = ViewIds.countryCodePicker;
            CountryCodePicker countryCodePicker = view.findViewById(id);
            if (countryCodePicker == null) {
                break missingId;
            }
            id = ViewIds.cvDone;
            CardView cvDone = view.findViewById(id);
            if (cvDone == null) {
                break missingId;
            }
            id = ViewIds.etPhone;
            EditText etPhone = view.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }
            id = ViewIds.ivItemImage;
            RoundedImageView ivItemImage = view.findViewById(id);
            if (ivItemImage == null) {
                break missingId;
            }
            id = ViewIds.ivSuccessFailIcon;
            ImageView ivSuccessFailIcon = view.findViewById(id);
            if (ivSuccessFailIcon == null) {
                break missingId;
            }
            id = ViewIds.iv_zigzag;
            ImageView ivZigzag = view.findViewById(id);
            if (ivZigzag == null) {
                break missingId;
            }
            // These three views are only checked for presence and are not passed into the binding.
            id = ViewIds.llPackageView;
            if (view.findViewById(id) == null) {
                break missingId;
            }
            id = ViewIds.llPhoneInput;
            if (view.findViewById(id) == null) {
                break missingId;
            }
            id = ViewIds.llPhoneSuccess;
            if (view.findViewById(id) == null) {
                break missingId;
            }
            id = ViewIds.tvContinue;
            TextView tvContinue = view.findViewById(id);
            if (tvContinue == null) {
                break missingId;
            }
            id = ViewIds.tvHeader;
            TextView tvHeader = view.findViewById(id);
            if (tvHeader == null) {
                break missingId;
            }
            id = ViewIds.tvItemTitle;
            TextView tvItemTitle = view.findViewById(id);
            if (tvItemTitle == null) {
                break missingId;
            }
            id = ViewIds.tvSkip;
            TextView tvSkip = view.findViewById(id);
            if (tvSkip == null) {
                break missingId;
            }
            id = ViewIds.tvSubTitle;
            TextView tvSubTitle = view.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = ViewIds.tvSuccessFailText;
            TextView tvSuccessFailText = view.findViewById(id);
            if (tvSuccessFailText == null) {
                break missingId;
            }
            // The root is cast to ScrollView, so the layout's root element has to be one.
            ScrollView rootView = (ScrollView) view;
            binding = new com.valmerix.databinding.PhoneVerifyBinding(rootView, countryCodePicker, cvDone, etPhone,
                    ivItemImage, ivSuccessFailIcon, ivZigzag, tvContinue, tvHeader, tvItemTitle, tvSkip, tvSubTitle,
                    tvSuccessFailText);
            setContentView(rootView);
            userCacheManager =new UserCacheManager(this);
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

            userProfile = userCacheManager.getUserData();
            // Without extras the title and icon fields stay null, the header, subtitle and status
            // keep their layout content, and the image falls back to the default icon.
            if (getIntent().getExtras() != null) {
                String string = getIntent().getExtras().getString("header", "");
                boolean booleanExtra = getIntent().getBooleanExtra("isSuccess", false);
                bundleTitle = getIntent().getExtras().getString("BundleTitle", "");
                bundleIcon = getIntent().getExtras().getString("BundleIcon", "");
                // isSuccess chooses the subtitle, status text and bulb icon together; a missing
                // extra counts as false.
                if (booleanExtra) {
                    binding.tvSubTitle.setText(StringRes.all_notes_videos_amp_tests);
                    binding.tvSuccessFailText.setText(StringRes.transaction_success);
                    binding.ivSuccessFailIcon.setImageResource(DrawableIds.ic_bulb_success);
                } else {
                    binding.tvSubTitle.setText(StringRes.unlock_all_tests_videos_and_notes);
                    binding.tvSuccessFailText.setText(StringRes.transaction_failed);
                    binding.ivSuccessFailIcon.setImageResource(DrawableIds.ic_bulb_failed_grey);
                }
                binding.tvHeader.setText(CommonUtil.Companion.fromHtmlCompat(string));
            }
            binding.tvItemTitle.setText(bundleTitle);
            // Image loading is skipped for an activity that is already finishing or destroyed, and
            // the default icon is used instead.
            if (isFinishing() || isDestroyed()) {
                binding.ivItemImage.setImageResource(Drawables.ic_infinity_newer);
            } else {
                String str = bundleIcon;
                if (str == null || str.isEmpty()) {
                    binding.ivItemImage.setImageResource(Drawables.ic_infinity_newer);
                } else if (!bundleIcon.contains(".svg")) {
                    // fit scales the image to the view's size, and no_image_icon shows until the
                    // load completes.
                    RequestCreator requestCreator = Picasso.get().load(bundleIcon);
                    requestCreator.fit();
                    requestCreator.placeholder(Drawables.no_image_icon);
                    requestCreator.into(binding.ivItemImage, null);
                }
            }
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent("Phone_Number_screen_view", null);
            // Registering the edit text lets the picker judge the typed number against the
            // selected country, which isValidFullNumber in onClick depends on.
            binding.countryCodePicker.registerCarrierNumberEditText(binding.etPhone);
            binding.countryCodePicker.setPhoneNumberValidityChangeListener(isValidPhoneNumber -> {
            });
            CommonUtil.Companion.showKeyboard(this, binding.etPhone);
            binding.etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Action id 6 is IME_ACTION_DONE, so the keyboard's done key acts like tapping
                    // Continue; any other action is left to default handling.
                    if (i == 6) {
                        binding.tvContinue.performClick();
                        return true;
                    }
                    return false;
                }
            });
            binding.tvContinue.setOnClickListener(this);
            binding.cvDone.setOnClickListener(this);
            binding.tvSkip.setOnClickListener(this);
            // a new code may be requested 30 seconds after the last request
            resendAllowedTime = prefs.getLong("apiHitTimeInmills", -1) + 30000;
            binding.countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public final void onCountrySelected() {
                    // Codes starting with 91 cap the input at 10 characters and all others at 20;
                    // each call replaces any filters set on the field before.
                    if (!binding.countryCodePicker.getSelectedCountryCode().startsWith("91")) {
                        binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        return;
                    }
                    binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                }
            });
            // When a telephony service exists, the IN default is replaced by the network country,
            // which is then preselected in the picker.
            if (telephonyManager != null) {
                CountryCode = telephonyManager.getNetworkCountryIso();
                binding.countryCodePicker.setCountryForNameCode(CountryCode);
            }
            return;
        }
        // Reached only through a break, with id holding the first required view that was not
        // found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        Typeface createFromAsset2 = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
    }
}
