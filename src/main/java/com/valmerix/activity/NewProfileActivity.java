/*
 * Shows a user profile identified by the user_id extra, which may be the logged-in user's own.
 * onCreate reads the extras and preferences, wires the pager and click listeners, sends a
 * basic-counts request when online, and calls loadUserInfo once the id parses to a positive
 * integer. loadUserInfo shows a loading placeholder and hands the getUserInfo reply to
 * UserInfoResolver. The two retry listeners reach this activity through that resolver, increment
 * retryCount and call loadUserInfo again. Fields are public so these helper classes can read and
 * change them.
 */
package com.valmerix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityNewProfileBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.LocaleHelper;
import com.valmerix.util.PhoneNumberPrompt;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.text.DecimalFormat;

public class NewProfileActivity extends BaseActivity {
    public ActivityNewProfileBinding binding;
    public UserCacheManager userCacheManager;
    public ImageView moreButton;
    /**
     * viewedUserId comes from the "user_id" extra and is replaced in onNewIntent; sourceUrl is
     * read once in onCreate and sent with every getUserInfo request.
     */
    public String viewedUserId, sourceUrl, profileImageUrl;
    public SharedPreferences prefs;
    public UserData loggedInUser;
    public boolean isFirstLoad = true;
    /**
     * Read from default shared preferences with "0" as the fallback for both, and passed on
     * unchanged to the payment screen.
     */
    public String catId, catName;
    public FirebaseAnalytics analytics;
    /**
     * Starts null; the follow click and the level click both check it before using it.
     */
    public UserData userInfo;
    public boolean isFollowable = false;
    /**
     * Must stay a plain integer string because the level click parses it with Long.parseLong; the
     * default "0" sends 0 minutes.
     */
    public String learningMinutes = "0";
    /**
     * Counts getUserInfo retries; the retry listeners increment it before logging, so the first
     * retry logs Retry_GetUserInfo_1 and the second Retry_GetUserInfo_2.
     */
    public int retryCount = 0;
    /**
     * Pattern "#.##" keeps at most two fraction digits and drops trailing zeros, so 12.5 formats
     * as "12.5" and 3.0 as "3".
     */
    public final DecimalFormat emoneyFormat = new DecimalFormat("#.##");

    /**
     * Passes super the context returned by LocaleHelper.getSavedLocaleContext instead of the raw
     * base, so resource lookups in this activity go through that context.
     */
    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(base));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 is forwarded to the TcSdk instance; every other result stops after
        // super.
        if (requestCode == 100) {
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before any listener is attached, since the click handlers and
        // loadUserInfo all reach views through it.
        binding = ActivityNewProfileBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        CommonUtil.Companion.setStatusBarStyle(this);
        userCacheManager = new UserCacheManager(this);
        analytics = FirebaseAnalytics.getInstance(this);
        loggedInUser = userCacheManager.getUserData();

        // A missing extras bundle and a missing key both yield "" rather than null, so the later
        // TextUtils.isEmpty checks cover both cases.
        viewedUserId = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("user_id", "");
        sourceUrl = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("sourceUrl", "");
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        catId = prefs.getString("catId", "0");
        catName = prefs.getString("catName", "0");
        View backButton = findViewById(R.id.ivBackButton);

        moreButton = findViewById(R.id.ivMore);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Own profile: the logged-in id is positive and equals viewedUserId as text, e.g.
                // id 42 and "42"; then only page 0 is logged.
                if (loggedInUser != null && loggedInUser.getId() > 0
                        && !TextUtils.isEmpty(viewedUserId)
                        && viewedUserId.equalsIgnoreCase(String.valueOf(loggedInUser.getId()))) {
                    if (position == 0) {
                        analytics.logEvent("My_Profile_Analysis_Click", null);
                    }
                } else if (loggedInUser != null && loggedInUser.getId() > 0
                        && !TextUtils.isEmpty(viewedUserId)
                        && !viewedUserId.equalsIgnoreCase(String.valueOf(loggedInUser.getId()))) {
                    // Another user's profile: pages 0 and 1 each log their own event; other pages,
                    // a logged-out viewer or an empty viewedUserId log nothing.
                    if (position == 0) {
                        analytics.logEvent("Other_Profile_Comparison_Click", null);
                    } else if (position == 1) {
                        analytics.logEvent("Other_Profile_Timeline_Click", null);
                    }
                }

            }
        });
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_dotss_hollow, null));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("OtherProfile_follow_btn_click", null);
                UserData info = userCacheManager.getUserData();
                // Following needs both the loaded profile and a logged-in cached user; otherwise
                // the phone verification prompt is shown and no request is sent.
                if (userInfo != null && info != null && info.isLoggedIn()) {
                    CommonParams.Builder builder = new CommonParams.Builder();
                    builder.add("YOUR_API_KEY", "apiKey");
                    builder.add(userCacheManager.getUserName(), "token");
                    builder.add(viewedUserId, "PeopleUserId");
                    CommonParams params = builder.build();
                    Bundle bundle = new Bundle();
                    bundle.putString("apiname", "followUnFollow");
                    bundle.putString("useridd", userCacheManager.getUserId() + "");
                    analytics.logEvent("NewProfileActivity", bundle);
                    // The reply goes to FollowUnfollowCallback, which receives this activity twice
                    // plus the request parameters as text.
                    RestClient.getInstance().followUnFollow(params.getMap())
                            .enqueue(new FollowUnfollowCallback(NewProfileActivity.this, NewProfileActivity.this, params.toString()));
                } else {
                    PhoneNumberPrompt.showVerificationDialog(NewProfileActivity.this, "");
                }
            }
        });
        binding.tvInfinity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.Companion.logInfinityScreenView(NewProfileActivity.this, "Other Profile Infinity Text");
                Bundle bundle = new Bundle();
                // The payment screen gets the category saved in preferences, with courseId fixed
                // at "0".
                bundle.putString("catId", catId);
                bundle.putString("catName", catName);
                bundle.putString("courseId", "0");
                bundle.putString("source", "Other User Profile");
                bundle.putString("ad_text", getString(R.string.valmerix_infinity_member));

                Intent intent = new Intent(NewProfileActivity.this, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                analytics.logEvent("OtherProfile_infinity_user_text", null);
            }
        });

        binding.llLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("OtherProfile_level_click", null);
                Intent intent = new Intent(NewProfileActivity.this, LevelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", viewedUserId);
                // False until userInfo has been set, even if the viewed user is subscribed.
                bundle.putBoolean("isSubscribed", userInfo != null && userInfo.isSubscribed());
                bundle.putBoolean("isFromOtherProfile", true);
                bundle.putLong("LearningMinutes", Long.parseLong(learningMinutes));

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The basic-counts request is sent only when the network is available; offline it is
        // skipped, while the user-info load below still runs.
        if (CommonUtil.Companion.isNetworkAvailable(this)) {
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add("YOUR_API_KEY", "apiKey");
            builder.add(viewedUserId, "userId");
            builder.add(userCacheManager.getUserName(), "token");
            CommonParams params = builder.build();
            Bundle bundle = new Bundle();
            bundle.putString("apiname", "getOtherProfileBasicCounts");
            bundle.putString("useridd", userCacheManager.getUserId() + "");
            analytics.logEvent("NewProfileActivity", bundle);
            RestClient.getInstance().getOtherProfileBasicCounts(params.getMap())
                    .enqueue(new OtherProfileCountsResolver(this, NewProfileActivity.this, params.toString()));
        }

        // A non-numeric id stays 0 because the exception is ignored, so "abc" and "-5" both show
        // the deleted/blocked dialog whose OK button finishes the activity; an empty id triggers
        // neither the load nor the dialog.
        int parsedViewedUserId = 0;
        if (!TextUtils.isEmpty(viewedUserId)) {
            try {
                parsedViewedUserId = Integer.parseInt(viewedUserId);
            } catch (Exception ignored) {

            }
            if (parsedViewedUserId > 0) {
                loadUserInfo();
            } else {
                new CommonDialog(this)
                        .show(null, "This user has been deleted/blocked", getString(R.string.okay),
                                false, () -> finish());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes any loading dialog through the static dismiss before the activity is torn down.
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only viewedUserId is refreshed from the new intent; sourceUrl keeps its onCreate value,
        // and unlike onCreate any non-empty id reloads without the numeric check.
        viewedUserId = intent.getExtras() != null ? intent.getExtras().getString("user_id", "") : "";
        if (!TextUtils.isEmpty(viewedUserId)) {
            loadUserInfo();
        }
        // Stored after the reload so that later getIntent calls return this intent rather than the
        // one that created the activity.
        setIntent(intent);
    }

    /**
     * Shows the placeholder with a fresh quote and a spinning progress wheel, then posts
     * getUserInfo with viewedUserId, token and sourceUrl. Called from onCreate, onNewIntent and
     * both retry listeners, so every retry resets the screen to the same loading state.
     */
    public final void loadUserInfo() {
        ((RelativeLayout) binding.rlPlaceholder.getRoot()).setVisibility(View.VISIBLE);
        binding.rlPlaceholder.placeholderText.setText(CommonUtil.Companion.getNextQuote(this));
        ((ProgressWheel) binding.rlPlaceholder.progressBar).startSpinning();
        ((ProgressWheel) binding.rlPlaceholder.progressBar).setVisibility(View.VISIBLE);
        // Hides the no-internet layout so that a reload shows only the loading state.
        binding.rlPlaceholder.noInternetLayout.setVisibility(View.GONE);

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(viewedUserId, "userid");
        builder.add(userCacheManager.getUserName(), "token");
        builder.add(sourceUrl, "sourceUrl");
        CommonParams params = builder.build();
        userCacheManager.getUserName();
        // Each API call here logs a NewProfileActivity event naming the API and the cached user
        // id.
        Bundle bundle = new Bundle();
        bundle.putString("apiname", "getUserInfo");
        bundle.putString("useridd", userCacheManager.getUserId() + "");
        analytics.logEvent("NewProfileActivity", bundle);
        RestClient.getInstance().getUserInfo(params.getMap())
                .enqueue(new UserInfoResolver(this, NewProfileActivity.this, params.toString()));
    }
}
