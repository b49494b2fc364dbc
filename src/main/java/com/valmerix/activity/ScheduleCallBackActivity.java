/*
 * Shows a request-a-callback screen: when a cached user name exists it loads schedule data, on
 * each resume it fills the name and phone from cached user data, and on submit it checks the
 * phone, purpose and message before sending a callback request. The phone can be changed through
 * the SDK's OAuth flow or the phone-input activity, and a local "user_data_updated" broadcast also
 * overwrites it. phoneNumber, userName and purposeId are shared by the lifecycle methods, the
 * receiver and the submit listener. onCreate binds views and registers the launcher and receiver;
 * onStart sets truecallerSdk before any verify tap uses it.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.databinding.ActivityCallBackBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.truecaller.android.sdk.oAuth.TcSdk;

public class ScheduleCallBackActivity extends AppCompatActivity  {
    public ActivityCallBackBinding binding;
    public UserCacheManager userCacheManager;
    public UserData userData;
    public TcSdk truecallerSdk;
    /**
     * Default shared preferences; the "number_already_verified" flag read here decides whether the
     * OAuth flow is offered again.
     */
    public SharedPreferences prefs;
    public String userName =  "";
    /**
     * Phone value that is sent on submit. onResume rebuilds it as "code-number", and the broadcast
     * receiver replaces it with the raw extra.
     */
    public String phoneNumber = "";
    public ActivityResultLauncher<Intent> phoneInputLauncher;
    /**
     * Guard against sending twice: the submit listener clears it before enqueueing, and nothing in
     * this class sets it back to true.
     */
    public boolean submitEnabled = true;
    public AlertDialog dialog;
    public FirebaseAnalytics firebaseAnalytics;

    public String[] choices;
    /**
     * Sentinel for no chosen purpose; submit is refused while purposeId still equals it.
     */
    public static final int NO_PURPOSE=0;
    /**
     * Listens on the local "user_data_updated" action from onCreate until onDestroy. It only
     * reacts when the "phone_number" extra is present, stores the value unchanged and shows it
     * with a leading "+", so "919876543210" is displayed as "+919876543210".
     */
    public final BroadcastReceiver phoneNumberReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("phone_number")) {
                String phoneNumberFromIntent = intent.getStringExtra("phone_number");
                phoneNumber = phoneNumberFromIntent;
                TextView tvMobileNumber = binding.tvPhoneNumber;
                tvMobileNumber.setText("+" + phoneNumber);
            }
        }
    };
    public int purposeId = NO_PURPOSE;
    /**
     * Tracks whether the purpose card is open; it starts false, so the first toggle opens it.
     */
    public boolean expanded;

    /**
     * Opens the dialer with the number prefilled rather than placing the call, then closes this
     * screen; any exception while starting the dialer is swallowed and the screen stays open.
     */
    public final void dialSupportNumber() {
        Intent intent;
        try {
            String phone = "+91 0000000000";
            intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phone, null));
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Chooses between the SDK's OAuth authorization and the in-app phone-input screen. OAuth is
     * used only when the SDK reports the flow usable and the preference does not mark the number
     * as verified; otherwise the activity is launched through phoneInputLauncher, which onCreate
     * must already have registered. On any exception the same choice is tried a second time, and a
     * second failure is only printed.
     */
    public final void verifyPhoneNumber() {
        try {
            if (truecallerSdk.isOAuthFlowUsable() && !prefs.getBoolean("number_already_verified", false)) {
                firebaseAnalytics.logEvent("Phone_truecaller_view",null);
                truecallerSdk.getAuthorizationCode(this);
                return;
            }
            Intent intent = new Intent(this, PhoneInputActivity.class);
            phoneInputLauncher.launch(intent);
        } catch (Exception e) {
            try {
                if (truecallerSdk.isOAuthFlowUsable() && !prefs.getBoolean("number_already_verified", false)) {
                    firebaseAnalytics.logEvent("Phone_truecaller_view",null);
                    truecallerSdk.getAuthorizationCode(this);
                } else {
                    Intent intent = new Intent(this, PhoneInputActivity.class);
                    phoneInputLauncher.launch(intent);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Only request code 100 is passed to the SDK, which handles the result of its authorization
     * screen; other codes just reach the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            truecallerSdk.onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    // Looks up every required view of the layout and fails on the first one that is missing
    private static ActivityCallBackBinding bindViews(View root) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; the return is
        // reached only when every view exists.
        missingView:
        {
            id = IdRes.btnCallBack;
            TextView btnCallBack = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnCallBack == null) break missingView;
            id = IdRes.btnOk;
            // Some views, such as this one, must be present in the layout but are not kept in the
            // binding.
            if ((Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missingView;
            id = IdRes.cvPurpose;
            CardView cvPurpose = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (cvPurpose == null) break missingView;
            id = IdRes.cvRetry;
            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missingView;
            id = IdRes.dropDown;
            ImageView dropDown = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (dropDown == null) break missingView;
            id = IdRes.etMessage;
            EditText etMessage = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (etMessage == null) break missingView;
            id = IdRes.ivBackButton;
            ImageView ivBackButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivBackButton == null) break missingView;
            id = IdRes.ivPlaceholder;
            ImageView ivPlaceholder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivPlaceholder == null) break missingView;
            id = IdRes.layoutBefore;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missingView;
            id = IdRes.lvPurpose;
            ListView lvPurpose = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (lvPurpose == null) break missingView;
            id = IdRes.progress_wheel;
            ProgressWheel progressWheel = (ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (progressWheel == null) break missingView;
            id = IdRes.progress_wheel_small;
            if ((ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missingView;
            id = IdRes.rlChange;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missingView;
            id = IdRes.rlParent;
            LinearLayout rlParent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (rlParent == null) break missingView;
            id = IdRes.rlPlaceholder;
            RelativeLayout rlPlaceholder = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (rlPlaceholder == null) break missingView;
            id = IdRes.rlPurpose;
            RelativeLayout rlPurpose = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (rlPurpose == null) break missingView;
            id = IdRes.tvChange;
            TextView tvChange = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvChange == null) break missingView;
            id = IdRes.tvMsg;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missingView;
            id = IdRes.tvName;
            TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvName == null) break missingView;
            id = IdRes.tvPhoneNumber;
            TextView tvPhoneNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvPhoneNumber == null) break missingView;
            id = IdRes.tvPlaceholder;
            TextView tvPlaceholder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvPlaceholder == null) break missingView;
            id = IdRes.tvPurpose;
            TextView tvPurpose = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvPurpose == null) break missingView;
            id = IdRes.tvRetry;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missingView;
            // The root is cast to LinearLayout, so the layout's top-level view has to be one.
            return new ActivityCallBackBinding((LinearLayout) root, btnCallBack, cvPurpose, dropDown, etMessage,
                    ivBackButton, ivPlaceholder, lvPurpose, progressWheel, rlParent, rlPlaceholder, rlPurpose,
                    tvChange, tvName, tvPhoneNumber, tvPlaceholder, tvPurpose);
        }
        // Builds the message from the resource name of the last ID tried, which is the ID of the
        // missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates without a parent and passes the root to setContentView, so bindViews runs
        // before any binding field is read below.
        View root = getLayoutInflater().inflate(LayoutRes.activity_call_back, null, false);
        binding = bindViews(root);
        setContentView(binding.root);
        CommonUtil.Companion.setStatusBarStyle(this);

        userCacheManager = new UserCacheManager(this);
        userData = userCacheManager.getUserData();
        prefs  = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        // A verification prompt appears over the screen only when cached user data exists and its
        // phone is not verified; with no cached data nothing is prompted.
        if (userData != null && !userData.isPhoneVerified()) {
            PhoneNumberPrompt.showVerificationDialog(this, "Please enter phone number to proceed to next step");
        }

        // A non-empty cached user name triggers a load of schedule data. Until the response is
        // handled, the content is hidden behind a placeholder with a quote and a spinning wheel.
        if (!TextUtils.isEmpty(userCacheManager.getUserName())) {
            binding.rlPlaceholder.setVisibility(View.VISIBLE);
            binding.tvPlaceholder.setText(CommonUtil.Companion.getNextQuote(this));
            binding.progressWheel.setVisibility(View.VISIBLE);
            binding.progressWheel.spin();
            binding.rlParent.setVisibility(View.GONE);
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add("YOUR_API_KEY", "apiKey");
            CommonParams commonParams = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
            // The resolver gets this activity and the parameters both as an object and as a
            // string.
            RestClient.getApiService().getScheduleCallData(commonParams.getMap()).enqueue(new ScheduleDataResolver(this, this, commonParams.toString(),commonParams));
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("ScheduleCall_view",null);

        // The back arrow is made visible here and closes only this activity.
        binding.ivBackButton.setVisibility(View.VISIBLE);
        binding.ivBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();

            }
        });

        binding.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyPhoneNumber();
            }
        });

        binding.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyPhoneNumber();
            }
        });


        binding.rlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               toggleDropdown();
            }
        });

        binding.dropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropdown();
            }
        });


        // Checks run in a fixed order, phone, then purpose, then message, and the first failure
        // shows a single dialog and stops the submit.
        binding.btnCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phoneNumber)) {
                    new CommonDialog(ScheduleCallBackActivity.this).show(null, getString(StringRes.error_phone_number_field_empty),
                            getString(StringRes.okay), true, new androidx.compose.animation.a(13));
                    return;
                }

                if (purposeId == NO_PURPOSE) {
                    new CommonDialog(ScheduleCallBackActivity.this).show(null, getString(StringRes.error_purpose_enter),
                            getString(StringRes.okay), true, new androidx.compose.animation.a(13));
                    return;
                }


                // The message is trimmed before its length is tested, so "   hello world   "
                // counts as 11 characters and is rejected; the isEmpty test is already covered by
                // the length test.
                if (TextUtils.isEmpty(binding.etMessage.getText().toString().trim())||binding.etMessage.getText().toString().trim().length()<15) {
                    new CommonDialog(ScheduleCallBackActivity.this).show(null, getString(StringRes.your_message_atleast_15_char),
                            getString(StringRes.okay), true, new androidx.compose.animation.a(13));
                    return;
                }


                // While submitEnabled is false, a tap that passes every check sends nothing.
                if (submitEnabled) {
                    submitEnabled = false;
                    CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                    builder.put("YOUR_API_KEY", "apiKey");
                    // The cached user name is sent under the "token" key.
                    builder.add(userCacheManager.getUserName(), "token");
                    builder.add(userName, "name");
                    builder.add(phoneNumber, "phone");
                    builder.add(purposeId, "purpose");
                    // Slot 0 and an empty call date are always sent, since this screen has no slot
                    // or date input.
                    builder.add(0, "slot");
                    builder.add("", "calldate");
                    // The message is sent untrimmed, even though its length was checked on the
                    // trimmed text.
                    builder.add(binding.etMessage.getText().toString(), "details");
                    CommonParams commonParams = new CommonParams(builder);
                    RestClient.getApiService().scheduleCallApi(commonParams.getMap())
                            .enqueue(new ScheduleCallResponseResolver(ScheduleCallBackActivity.this,
                                    ScheduleCallBackActivity.this, commonParams.toString()));
                }
            }
        });

        // Registered again for the same view; a view keeps only its latest click listener, and
        // this one also calls verifyPhoneNumber.
        binding.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyPhoneNumber();
            }
        });

        // The tag records the initial arrow drawable; toggleDropdown changes the image but leaves
        // this tag as it is.
        binding.dropDown.setTag(DrawableIds.ic_arrow_down);
        // Registered during onCreate, before the activity is started, which the result API
        // requires. A successful result with a Uri only changes the label, so phoneNumber keeps
        // its old value; a canceled result or one without data changes nothing.
        phoneInputLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    binding.tvPhoneNumber.setText(uri.toString());
                }

            }
        });

        binding.rlPurpose.setOnFocusChangeListener(new FocusChangeListener());
        // Pairs with the unregister in onDestroy, so the receiver lives as long as this activity
        // instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(phoneNumberReceiver, new IntentFilter("user_data_updated"));
    }


    /**
     * Opened from both the purpose row and the arrow icon. It switches the purpose card's
     * visibility and the arrow image together with expanded, and it sets the bordered background
     * on tvPurpose on every call, whether opening or closing.
     */
    public final void toggleDropdown() {
        binding.tvPurpose.setBackground(getResources().getDrawable(DrawableIds.blue_border_whitecard, null));
        if(!expanded) {
            binding.cvPurpose.setVisibility(View.VISIBLE);
            binding.dropDown.setImageResource(DrawableIds.ic_keyboard_arrow_up_16dp);
            expanded = true;
        } else {
            binding.cvPurpose.setVisibility(View.GONE);
            binding.dropDown.setImageResource(DrawableIds.ic_arrow_down);
            expanded = false;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Cached user data is read again on every resume, so edits made in other screens appear
        // when the user returns.
        userData = userCacheManager.getUserData();
        if (userData != null) {
            // For an unverified phone, only the label and the button text change; phoneNumber
            // keeps any value set earlier, for example by the receiver.
            if (!userData.isPhoneVerified()) {
                binding.tvPhoneNumber.setText(StringRes.enter_phone_number);
                binding.tvPhoneNumber.setTextColor(getResources().getColor(ColorRes.gray_new));
                binding.tvChange.setText(StringRes.verify);
            } else {
                // Cleared first so that repeated resumes do not append to the old value. Country
                // code "91" and number "9876543210" give "91-9876543210". With a code and no
                // number it becomes "91-", and the label is not updated.
                phoneNumber = "";
                binding.tvChange.setText(StringRes.change);
                if (!TextUtils.isEmpty(userData.getCountryCode())) {
                    phoneNumber += userData.getCountryCode() + "-";
                }

                if (!TextUtils.isEmpty(userData.getPhoneNumber())) {
                    phoneNumber += userData.getPhoneNumber();
                    binding.tvPhoneNumber.setText(phoneNumber);
                }

            }
            // userName is set only from a non-empty cached name, so the name sent on submit stays
            // "" when none is cached.
            if (!TextUtils.isEmpty(userData.getName())) {
                userName = userData.getName();
                binding.tvName.setText(userData.getName());

            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the same request code 100 as onActivityResult. The dialer opens only when the first
        // permission in the result is granted; an empty result, which can occur when the request
        // is interrupted, is ignored.
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                dialSupportNumber();
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        // The SDK instance is fetched on every start, so verifyPhoneNumber can rely on it once the
        // activity is visible.
        truecallerSdk = TruecallerSdkProvider.getInstance(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(phoneNumberReceiver);
    }

}
