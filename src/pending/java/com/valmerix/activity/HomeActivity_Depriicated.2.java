package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.valmerix.StringRes;
import com.valmerix.callback.ActivityCallback;
import com.valmerix.databinding.DrawerBinding;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.EditProfileReminder;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {

    public DrawerBinding binding;
    public String amount, currencyCode, transactionId, categoryName, couponCode;
    public boolean hasUnlimitedAccess, isInfinityActive, hasPendingAction, isPaused;
    public UserData userProfile;
    public int counter, attemptCount, failedPurchaseType, retryCount;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Twelve-hour clock with an AM/PM marker; Locale.US keeps the marker as "AM" or "PM" whatever
     * the device locale. SimpleDateFormat is not thread-safe, so use it from one thread only.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    /**
     * Keeps at most two decimals and drops trailing zeros, so "10.00" becomes "10" and "3.456"
     * becomes "3.46".
     */
    public final DecimalFormat amountFormat = new DecimalFormat("#.##");
    public SharedPreferences prefs, settingsPrefs;
    public UserCacheManager userCacheManager;

    public final void fetchUserInfo() {
        // Without a network it returns silently and the cached user stays as it was.
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("apiKey", "YOUR_API_KEY");
        builder.add("userid", userCacheManager.getCacheUserId());
        builder.add("token", userCacheManager.getToken());
        CommonParams commonParams = builder.build();
        RestClient.getService().getUserInfo(commonParams.getMap()).enqueue(
                new ResponseResolver<UserData>(HomeActivity_Depriicated.this, "GetUserInfo", commonParams.toString()) {
                    @Override
                    public void success(UserData userInfo) {
                        if (userInfo != null) {
                            new Gson().toJson(userInfo);
                            userCacheManager.saveUser(userInfo);
                            isPaused = userCacheManager.hasItems();
                            // The stored balance is reformatted through amountFormat, so the text
                            // must parse as a number.
                            if (userInfo.getTotalEmoney() != null && !userInfo.getTotalEmoney().isEmpty()) {
                                Double emoney = Double.parseDouble(userInfo.getTotalEmoney());
                                prefs.edit().putString("total_emoney", amountFormat.format(emoney)).apply();
                            }
                            if (userInfo.isInfinityMember()) {
                                hasUnlimitedAccess = true;
                                isInfinityActive = true;
                                // This runs after the saveUser above, so the cached copy read here
                                // is the one just stored before it is marked and saved again.
                                UserData cachedUser = userCacheManager.getUserData();
                                isPaused = userCacheManager.hasItems();
                                cachedUser.markInfinityMember();
                                userCacheManager.saveUser(cachedUser);
                                // Infinity members see the share option instead of the upgrade prompts
                                binding.navBinding.upgradeLayout.scrollView.setVisibility(View.GONE);
                                binding.toolbarBinding.upgradeButton.setVisibility(View.GONE);
                                binding.toolbarBinding.upgradeIcon.setVisibility(View.GONE);
                                binding.toolbarBinding.shareEarnLayout.setVisibility(View.VISIBLE);
                                binding.toolbarBinding.tvShareEarn.setText("Share & Earn");
                                binding.toolbarBinding.shareEarnIcon.setVisibility(View.VISIBLE);
                                binding.toolbarBinding.tvMembership.setText(StringRes.infinity_member);
                                binding.toolbarBinding.freeTrialLayout.setVisibility(View.GONE);
                                binding.toolbarBinding.freeTrialText.setVisibility(View.GONE);
                                binding.toolbarBinding.infinityBadge.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // A failed request leaves the cache and toolbar unchanged.
                    @Override
                    public final void onError(APIError error) {}
                });
    }

    public final void updateAdvertiserId2(final String advertiserId) {
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("token", userCacheManager.getToken());
        builder.add("apiKey", "YOUR_API_KEY");
        builder.add("AndroidAdvertiserId", advertiserId);
        CommonParams headerMap = builder.build();
        // A call slower than 10 s times out. Upstream errors are logged and then replaced by an
        // empty stream, so the observer then completes without onNext.
        RestClient.getRxService().updateAdvertiserId(headerMap.getMap())
                .timeout(10L, TimeUnit.SECONDS)
                .doOnError(throwable -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("error", "" + throwable.getMessage());
                    firebaseAnalytics.logEvent("AdvertiserId_Error", null);
                })
                .onErrorResumeNext(throwable -> Observable.empty())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackResponse>() {

                    @Override
                    public final void onError(Throwable e) {
                        // Retry up to three times
                        if (retryCount <= 2) {
                            ++retryCount;
                            updateAdvertiserId2(advertiserId);
                        }
                    }

                    @Override
                    public final void onNext(final FeedbackResponse response) {
                        try {
                            if (response.getStatusCode() == 200) {
                                retryCount = 0;
                                // The hit time is stored only for ids that do not start with
                                // "0000".
                                if (!advertiserId.startsWith("0000")) {
                                    prefs.edit().putLong("update_advertizer_id_hit", System.currentTimeMillis()).apply();
                                }
                            } else if (retryCount <= 2) {
                                ++retryCount;
                                updateAdvertiserId2(advertiserId);
                            }
                        } catch (Exception e) {
                            firebaseAnalytics.logEvent("advertisin_response_crash", null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onSubscribe(Disposable d) {
                    }

                    @Override
                    public final void onComplete() {
                    }
                });
    }

    public final void cancelReminder() {
        // Cancelling only works if this intent matches the one the alarm was scheduled with,
        // including request code 0 and the EditProfileReminder target. Extras do not count toward
        // the match.
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, EditProfileReminder.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pIntent);
        }
    }

    /**
     * These bundles are fields reused across calls. A key left out on a later call (value,
     * currency, coupon, variant) keeps its earlier value.
     */
    public final Bundle eventParams = new Bundle(), facebookBundle = new Bundle();

    public final void logPurchaseParams() {
        if (!TextUtils.isEmpty(amount)) {
            eventParams.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(amount));
        }
        if (!TextUtils.isEmpty(currencyCode)) {
            eventParams.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode.toUpperCase());
        }
        eventParams.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        if (!TextUtils.isEmpty(couponCode)) {
            eventParams.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        }
        eventParams.putString(FirebaseAnalytics.Param.ITEM_NAME, null);
        facebookBundle.putString("fb_content", null);
        // Only 1, 2 and 3 map to Monthly, Annual and Biennial. Any other value adds no variant.
        switch (failedPurchaseType) {
            case 1:
                eventParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Monthly");
                facebookBundle.putString("fb_content_type", "Monthly");
                break;
            case 2:
                eventParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Annual");
                facebookBundle.putString("fb_content_type", "Annual");
                break;
            case 3:
                eventParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Biennial");
                facebookBundle.putString("fb_content_type", "Biennial");
                break;
        }
        // A null or non-numeric amount throws here. It is caught, so "price_" is left out and the
        // remaining keys are still written.
        try {
            eventParams.putDouble("price_", Double.valueOf(amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        eventParams.putString("CatName", categoryName);
        facebookBundle.putString("CatName", categoryName);
    }
}
