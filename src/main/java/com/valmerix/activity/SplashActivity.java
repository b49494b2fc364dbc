/*
 * Runs a splash screen. It loads preferences and the cached user, keeping that user's token (empty
 * when no user is cached), and shows a quote. It then opens an install-referrer connection, asks
 * for deferred app-link data, and loads the splash GIF with Glide. SplashOwner sets the GIF to
 * play once and registers a GifDrawableAnimationCallback on it. If the GIF fails to load,
 * SplashOwner calls openNextScreen at once. openNextScreen hands routing to
 * SplashScreenActivity.routeAfterSplash together with the intent's "logout" flag.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.valmerix.databinding.StatusDialogBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

/**
 * The second splash (LogoutTask starts it with "logout"): the same start as SplashScreenActivity,
 * through InstallReferrerListener, the deferred app link in insets.c and GifDrawableAnimationCallback.
 */
public class SplashActivity extends HiltSplashBaseActivity {

    public String installReferrer;
    /**
     * The cached user's token, or "" when getUserData returns null.
     */
    public String userToken;
    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public UserCacheManager userManager;

    /** Registers GifDrawableAnimationCallback on the loaded GIF; a failed load goes straight on. */
    public static final class SplashOwner implements RequestListener<GifDrawable> {
        /**
         * Activity the Glide callbacks act on.
         */
        public final SplashActivity this$0;

        public SplashOwner(SplashActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            this$0.openNextScreen();
            // A failed load still moves on to the next screen. Returning false lets Glide go on
            // with its own failure handling.
            return false;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            // A loop count of 1 plays the GIF a single time instead of repeating.
            resource.setLoopCount(1);
            resource.registerAnimationCallback(new GifDrawableAnimationCallback(this, resource));
            // Returning false lets Glide put the drawable into the ImageView as usual.
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusDialogBinding binding = StatusDialogBinding.inflateSplash(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userManager = new UserCacheManager(this);
        UserData userData = userManager.getUserData();
        userToken = userData == null ? "" : userData.getToken();
        ((TextView) binding.quoteText).setText(CommonUtil.Companion.getNextQuote(this));

        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        // The listener receives both this activity and the client it is connected through.
        referrerClient.startConnection(new InstallReferrerListener(this, referrerClient));
        AppLinkData.fetchDeferredAppLinkData(this, new androidx.core.view.insets.c(this, 0));
        Glide.with(this).asGif().load(R.raw.splash).listener(new SplashOwner(this)).into((ImageView) binding.gifImage);
    }

    /** Runs once per install, when the install referrer first arrives. */
    public static void makeFirstApiCall(SplashActivity activity) {
        // The first commit shows only that this runs once per install; what it calls is not shown.
    }

    public void openNextScreen() {
        // A missing "logout" extra counts as false.
        SplashScreenActivity.routeAfterSplash(this, userManager, prefs, getIntent().getBooleanExtra("logout", false));
    }
}
