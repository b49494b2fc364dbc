package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.applinks.AppLinkData;
import com.valmerix.R;
import com.valmerix.asynctask.AppUpdateCheckTask;
import com.valmerix.databinding.StatusDialogBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.signin_signup.ui.SliderActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

/**
 * The launcher. It shows the splash GIF and a quote, reads the install referrer
 * (InstallReferrerListener2) and the deferred app link (colorspace.t), keeps a deep link handed in
 * as ACTION_VIEW data under clicked_link, and when the GIF has played (GifAnimationEndCallback)
 * routes the user on: nobody signed in to SliderActivity, signed in without a joined course to
 * JoinNewCourseActivity, otherwise to HomeActivity and then the pending link.
 */
public class SplashScreenActivity extends Hilt_SplashScreenActivity {

    public static final int REQUEST_CODE = 1;

    public String installReferrer;
    /** The signed-in user's token; empty when nobody is signed in, so a deferred link waits. */
    public String pendingLink;
    public SharedPreferences prefs;
    public SharedPreferences sharedPrefs;
    public UserCacheManager userCacheManager;
    public StatusDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StatusDialogBinding.inflateSplash(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        userCacheManager = new UserCacheManager(this);
        UserData userData = userCacheManager.getUserData();
        pendingLink = userData == null ? "" : userData.getToken();
        Uri link = getIntent().getData();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && link != null) {
            prefs.edit().putString("clicked_link", link.toString()).apply();
        }
        ((TextView) binding.quoteText).setText(CommonUtil.Companion.getNextQuote(this));
        new AppUpdateCheckTask(this).execute();

        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerListener2(referrerClient, this));
        AppLinkData.fetchDeferredAppLinkData(this, new androidx.compose.ui.graphics.colorspace.t(this, 0));

        Glide.with(this).asGif().load(R.raw.splash).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                continueAfterSplash();
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new GifAnimationEndCallback(resource, SplashScreenActivity.this));
                return false;
            }
        }).into((ImageView) binding.gifImage);
    }

    /** Runs once per install, when the install referrer first arrives. */
    public static void makeFirstApiCall(SplashScreenActivity activity) {
        // The first commit shows only that this runs once per install; what it calls is not shown.
    }

    public void continueAfterSplash() {
        routeAfterSplash(this, userCacheManager, prefs, getIntent().getBooleanExtra("logout", false));
    }

    /**
     * The routing every post-login helper shows, shared with SplashActivity. A link kept under
     * clicked_link is opened after Home starts; before sign-in it waits for the sign-in screens.
     */
    public static void routeAfterSplash(Activity activity, UserCacheManager userCacheManager, SharedPreferences prefs, boolean logout) {
        UserData userData = userCacheManager.getUserData();
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        if (userData == null || TextUtils.isEmpty(userData.getToken())) {
            activity.startActivity(new Intent(activity, SliderActivity.class).putExtra("logout", logout));
        } else if (!userData.hasJoinedCourse()) {
            Intent intent = new Intent(activity, JoinNewCourseActivity.class);
            String fullName = userData.getFullName();
            intent.putExtra("first_name", fullName.split(" ").length > 1 ? fullName.split(" ")[0] : fullName);
            intent.setFlags(clearTask);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, HomeActivity.class).setFlags(clearTask));
            String openLink = prefs.getString("clicked_link", "");
            if (!TextUtils.isEmpty(openLink)) {
                CommonUtil.Companion.saveAppOpenLink2(activity, openLink, userData.getToken());
                CommonUtil.Companion.handleAppLink(Uri.parse(openLink), activity, "");
                prefs.edit().remove("clicked_link").apply();
            }
        }
        activity.finish();
    }
}
