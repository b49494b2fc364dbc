package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.callback.ActivityCallback;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.databinding.DialogValmerixAlreadyInstalledBinding;
import com.valmerix.databinding.DialogFeedbackNewBinding;
import com.valmerix.databinding.DrawerBinding;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.databinding.NotificationDialogBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.LocaleHelper;
import com.valmerix.util.PayUtilUseCases;
import com.valmerix.util.PaymentApiUtility;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.PromptType;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.truecaller.android.sdk.oAuth.TcSdk;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApplySharedPref is suppressed because showRatingDialog saves with commit().
 */
@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {
    public DrawerBinding binding;
    public BottomSheetDialog bottomSheet;
    /**
     * This is static, so it is shared by every instance of this activity.
     */
    public static long lastBackPressTimeMillis;
    public static PromptType activePopup;

    public int retryCount;

    public SharedPreferences settingsPrefs;
    public SharedPreferences streakPrefs;

    public boolean drawerWasOpened;

    /**
     * hh with a gives 12-hour time with an AM/PM marker. Locale.US keeps the marker in English
     * whatever the device locale is. SimpleDateFormat is not thread-safe.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    public Long lastBackPressMillis = 0L;

    public String branchLabel;

    public boolean hasUnlimitedAccess;

    public PayUtilUseCases payUseCases;

    public SubscriptionViewModel paymentHelper;

    public String categoryName;
    public String selectedCategory;
    public String catId;

    public UserCacheManager userCacheManager;
    public FirebaseAnalytics firebaseAnalytics;
    public com.facebook.appevents.AppEventsLogger facebookLogger;
    public SharedPreferences prefs;

    public final Bundle eventParams = new Bundle();
    public final Bundle facebookBundle = new Bundle();
    public String amount;
    public String transactionId;
    public String currencyCode;
    public boolean isFinishRequested;
    public boolean isFromLeaveActivity;
    public boolean notifPermissionPending;
    public HomeActivity_Depriicated activity;
    public long infinityTimeMillis;
    public long exitCount;
    public LocalBroadcastManager localBroadcastManager;
    public int attemptCount;

    /**
     * Maps known full branch names to short labels; any other name is returned unchanged. The
     * result is also stored in branchLabel. str must not be null.
     */
    public final String buildCategoryTitle(String str) {
        if (str.equalsIgnoreCase("Computer science engineering (CSE)")) {
            branchLabel = "CSE";
        } else if (str.equalsIgnoreCase("Biotechnology Engineering (BT)")) {
            branchLabel = "Biotech";
        } else if (str.equalsIgnoreCase("Electrical Engineering (EE)")) {
            branchLabel = "EE";
        } else if (str.equalsIgnoreCase("Civil Engineering (CE)")) {
            branchLabel = "Civil";
        } else if (str.equalsIgnoreCase("Mechanical Engineering")) {
            branchLabel = "Mechanical";
        } else if (str.equalsIgnoreCase("Chemical Engineering")) {
            branchLabel = "Chemical";
        } else if (str.equalsIgnoreCase("Electronics and Communication Engineering (ECE)")) {
            branchLabel = "ECE ";
        } else {
            branchLabel = str;
        }
        // long labels go to a new line
        if (branchLabel.length() > 7) {
            branchLabel = "\n" + branchLabel;
        }

        return branchLabel;

    }

    /**
     * With isFromSwitchButton true, the action button opens the Play Store listing and the title,
     * button and description texts are replaced. With false, it clicks the toolbar switch button.
     * Either way the click is logged and the dialog closes.
     */
    public final void showDownloadAppDialog(boolean isFromSwitchButton) {
        DialogValmerixAlreadyInstalledBinding binding = DialogValmerixAlreadyInstalledBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView((LinearLayout) binding.rootLayout);
        dialog.setCancelable(true);

        firebaseAnalytics.logEvent("half_screen_pop_switch_download_view", null);

        View.OnClickListener onClickListener = v -> {
            if (isFromSwitchButton) {
                try {
                    // A failure to start the Play Store activity is swallowed, so the dialog still
                    // closes.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix"));
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            } else {
                ((ContentHomeBinding) HomeActivity_Depriicated.this.binding.toolbarBinding).switchButton.performClick();
            }

            firebaseAnalytics.logEvent("half_screen_pop_switch_download_click", null);

            dialog.dismiss();
        };

        ((TextView) binding.tvSwitchApp).setOnClickListener(onClickListener);
        ((TextView) binding.tvCancel).setOnClickListener(new DismissClickListener(dialog));

        if (isFromSwitchButton) {
            String string = getString(StringRes.download_the_main_app);
            ((TextView) binding.tvTitle).setText(string);

            ((TextView) binding.tvSwitchApp).setText(getString(StringRes.download));

            String string2 = getString(StringRes.unlock_download_app);
            ((TextView) binding.tvDescription).setText(string2);
        }

        try {
            if (!isDestroyed() && !isFinishing()) {
                dialog.show();
                // activePopup is set only when the dialog was actually shown.
                activePopup = PromptType.SWITCH_OR_DOWNLOAD_APP;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * activePopup is set before the show check, so it changes even when the dialog is not shown.
     * The dialog cannot be cancelled, so the user must tap one of the two actions. The activity
     * field must be set before any click.
     */
    public final void showNotificationPermissionDialog(String str, String str2) {
        activePopup = PromptType.NOTIFICATION_PERMISSION_USER;
        firebaseAnalytics.logEvent("Popup_TurnOn_Notifs_view", null);

        NotificationDialogBinding notificationDialogBinding = NotificationDialogBinding.inflate(getLayoutInflater());
        ((TextView) notificationDialogBinding.okView).setText(str);
        ((MaterialTextView) notificationDialogBinding.shareView).setText(str2);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, StyleRes.AppBottomSheetDialogTheme2);
        bottomSheetDialog.setContentView(notificationDialogBinding.rootLayout);
        bottomSheetDialog.setCancelable(false);

        View.OnClickListener onClickListener = view -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                firebaseAnalytics.logEvent("Popup_TurnOn_Notifs_no_click", null);
                prefs.edit().putBoolean("NOTIF_PERMISSION_DECLINED", true).apply();
                bottomSheetDialog.dismiss();
            }
            // This backend update runs on decline even if the activity is finishing and the dialog
            // stays open.
            updateBanckendWithNotificationPermission(true);
        };

        ((TextView) notificationDialogBinding.cancelView).setOnClickListener(onClickListener);

        View.OnClickListener onClickListener2 = view -> {
            try {
                // Accepting always stores a count of 2.
                prefs.edit().putInt("NOTIF_PERMISSION_COUNT", 2).apply();
                firebaseAnalytics.logEvent("Popup_TurnOn_Notifs_yes_click", null);
                // The per-app notification settings screen exists only from API 26 up. Below that,
                // accepting just closes the dialog.
                if (Build.VERSION.SDK_INT < 26) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        bottomSheetDialog.dismiss();
                    }
                } else {
                    startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        bottomSheetDialog.dismiss();
                    }
                }
                updateBanckendWithNotificationPermission(false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        };
        notificationDialogBinding.titleView.setOnClickListener(onClickListener2);

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            bottomSheetDialog.show();
        }
    }

    public final void showRatingDialog(String str) {
        DialogFeedbackNewBinding dialogFeedbackNewBinding = DialogFeedbackNewBinding.inflate(activity.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme3);

        dialogFeedbackNewBinding.llRating.setVisibility(View.GONE);
        dialogFeedbackNewBinding.ivStars.setVisibility(View.GONE);
        dialogFeedbackNewBinding.llLikeApp.setVisibility(View.GONE);
        dialogFeedbackNewBinding.llComment.setVisibility(View.GONE);
        dialogFeedbackNewBinding.tvThankYou.setVisibility(View.VISIBLE);
        // A null message falls back to the default thank-you string.
        if (str != null) {
            dialogFeedbackNewBinding.tvThankYou.setText(str);
        } else {
            dialogFeedbackNewBinding.tvThankYou.setText(activity.getResources().getString(StringRes.your_feedback_matters_to_us2));
        }
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(dialogFeedbackNewBinding.rootView);

        // The counter goes up each time this dialog is built. commit() writes it at once, so the
        // click handler below reads the new value.
        int ratingCounter = prefs.getInt("RATINGDIALOG_COUNT", 0);
        prefs.edit().putInt("RATINGDIALOG_COUNT", ratingCounter + 1).commit();

        dialogFeedbackNewBinding.imR5.setOnClickListener(view -> {
            // The Play Store opens only when the dialog has been built exactly three times.
            if (prefs.getInt("RATINGDIALOG_COUNT", 0) == 3) {
                CommonUtil.Companion.openPlayStore(HomeActivity_Depriicated.this);
            }
        });

        try {
            if (!isFinishing() && !isDestroyed()) {
                bottomSheetDialog.show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The dialog closes itself after 4 seconds. This is posted even if show() was skipped.
        // Handler() binds to the calling thread's looper, so this method must run on a looper
        // thread.
        new Handler().postDelayed(new DelayedDismissRunnable(bottomSheetDialog), 4000L);

    }

    /**
     * Marks a payment as failed or cancelled and logs eventName to the payment util, Facebook and
     * Firebase. Users with no mobile number are first asked for one. Truecaller is used when its
     * OAuth flow is usable and the number is not yet verified; otherwise PhoneVerifyActivity
     * opens. The prompt does not stop the logging that follows.
     */
    public final void handleTransactionFailure(String eventName) {
        UserData userData = userCacheManager.getUserData();
        if (userData != null && !userData.hasMobileNumber()) {
            TcSdk tcSdk = TruecallerSdkProvider.getSdk(activity);
            if (tcSdk.isOAuthFlowUsable() && !prefs.getBoolean("number_already_verified", false)) {
                firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                tcSdk.getAuthorizationCode(this);
            } else {
                // Use our custom PhoneVerifyActivity
                Intent intent = new Intent(this, PhoneVerifyActivity.class);
                intent.putExtra("isSuccess", false);
                intent.putExtra("header", "Please share your contact details so that we can get back to you");
                intent.putExtra("BundleTitle", "");
                intent.putExtra("BundleIcon", "");
                startActivity(intent);
            }
        }

        prefs.edit().putBoolean("failed_status", true).apply();
        PaymentUtil paymentUtil = new PaymentUtil(this);
        paymentUtil.updatePaymentStatus(0, null);
        paymentUtil.logTransactionEvent(eventName, transactionId);
        facebookLogger.logEvent(eventName, facebookBundle);
        firebaseAnalytics.logEvent(eventName, eventParams);
    }

    /**
     * amount must parse as a double, and currencyCode must be non-null and a valid ISO 4217 code.
     * Otherwise parseDouble or Currency.getInstance throws. The code is uppercased, so "inr" is
     * accepted.
     */
    public final void trackPurchase() {
        facebookLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(amount)), Currency.getInstance(currencyCode.toUpperCase()), facebookBundle);
        firebaseAnalytics.logEvent("purchase", eventParams);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The saved locale is applied to the base context, so resources load in the chosen
        // language from the start.
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(context));
    }

    @Override
    public final void onCategoryChanged(String categoryName) {
        Intent intent6;
        ((HomeActivityBinding) binding.navBinding).categoryText.setVisibility(View.VISIBLE);
        this.categoryName = categoryName;
        // Only a non-empty name is broadcast as "firstTimeCategoryCourse" and saved under
        // "catName".
        if (!TextUtils.isEmpty(this.categoryName)) {
            intent6 = new Intent("firstTimeCategoryCourse");
            intent6.putExtra("catName", this.categoryName);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent6);
            prefs.edit().putString("catName", this.categoryName).apply();

        }
        // A name of "0" is treated as no category. branchLabel then keeps its previous value,
        // which is shown as is.
        if (!TextUtils.isEmpty(this.categoryName) && !this.categoryName.equalsIgnoreCase("0")) {
            branchLabel = getCategoryLabel(this.categoryName);
        }
        ((HomeActivityBinding) binding.navBinding).categoryText.setText(branchLabel);
        ((HomeActivityBinding) binding.navBinding).categoryText.setEnabled(true);

        if (TextUtils.isEmpty(this.categoryName)) {
            ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);

        } else if (!TextUtils.isEmpty(this.categoryName)) {
            if (!this.categoryName.contains("Class") && !this.categoryName.contains("class")) {
                ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);
                return;
            }
            ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);
        } else {
            ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);
        }

    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // If 777 is the request code or the result code, the success path runs, but only when
        // extras are present. Otherwise nothing happens.
        if (i != 777 && i2 != 777) {
            // Requests other than 100 and 101 go to payUseCases, if it is set.
            if (!(i == 101 || i == 100)) {
                PaymentApiUtility paymentUtils = payUseCases;
                if (paymentUtils != null) {
                    paymentUtils.handleActivityResult(i, i2, intent);
                }
                return;
            } else if (i == 101) {
                if (intent != null) {
                    // A transaction id is read only when none is held yet. The "txnId" extra is
                    // tried first, then payu_response: its top-level "txnId", then the one inside
                    // "result".
                    if (!(intent.getExtras() == null || !TextUtils.isEmpty(transactionId))) {
                        if (!(intent.getExtras().getString("txnId", "") == null || androidx.compose.ui.modifier.f.h(intent, "txnId", ""))) {
                            transactionId = intent.getExtras().getString("txnId", "");
                        } else {
                            try {
                                if (intent.getExtras().getString("payu_response") != null) {
                                    // A missing "result" or "txnId" key throws JSONException,
                                    // which is caught. transactionId then stays as it was.
                                    JSONObject jSONObject = new JSONObject(intent.getExtras().getString("payu_response"));
                                    jSONObject.toString();
                                    JSONObject jSONObject2 = jSONObject.getJSONObject("result");
                                    if (!TextUtils.isEmpty(jSONObject.getString("txnId"))) {
                                        transactionId = jSONObject.getString("txnId");
                                    } else if (!TextUtils.isEmpty(jSONObject2.getString("txnId"))) {
                                        transactionId = jSONObject2.getString("txnId");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Purchase params are logged before the result code is checked, so they are logged
                // for success, failure, cancel and any other code alike.
                logPurchaseParams();
                // -1 is RESULT_OK and 0 is RESULT_CANCELED. Result code 3 is handled as a failed
                // transaction.
                if (i2 == -1) {
                    onPaymentResultOk(transactionId);
                } else if (i2 == 3) {
                    handleTransactionFailure("Transaction Failed");
                } else if (i2 == 0) {
                    handleTransactionFailure("Transaction Cancelled");
                }
                // paymentResult is reset to null after every request-101 result, whatever the
                // result code.
                paymentHelper.paymentResult.postValue(null);
                return;
            } else if (i == 3554) {
                if (i2 == -1) {
                    Toast.makeText(this, "Downloading update...", Toast.LENGTH_SHORT).show();
                    return;
                } else if (i2 == RESULT_CANCELED) {
                    Toast.makeText(this, "App Update Cancelled", Toast.LENGTH_SHORT).show();
                    return;
                } else if (i2 == RESULT_FIRST_USER) {
                    Toast.makeText(this, "App Update Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (i == 100) {
                // Request 100 is passed on to the Truecaller SDK.
                TcSdk.getInstance().onActivityResultObtained(this, i, i2, intent);
                return;
            }
        } else if (intent != null && intent.getExtras() != null) {
            // On the 777 path, success is reported before the params are logged, the reverse of
            // request 101.
            onPaymentResultOk(transactionId);
            logPurchaseParams();
        }
    }

    @Override
    public final void onBackPressed() {
        if (isFinishRequested) {
            finish();
        }
        Long l = System.currentTimeMillis();
        // Back presses within 1000 ms of the last accepted one are dropped. That keeps a quick
        // double tap from closing two layers at once. This stamp belongs to the instance; the
        // static lastBackPressTimeMillis drives the double-press exit.
        if (l - lastBackPressMillis > 1000) {
            lastBackPressMillis = l;
            long duration = streakPrefs.getLong("streak_duration", 0L);
            // Dividing by 60 gives whole minutes, which are compared with the 10-minute goal and
            // shown as MINS. For example, 450 stored gives 7.
            long streak_duration = duration / 60;


            String streak_date = streakPrefs.getString("streak_date", "");

            Date currentDate = new Date(System.currentTimeMillis());
            {
                if (!TextUtils.isEmpty(streak_date)) {
                    try {
                        Date streakDate = AppConstants.dateFormatUnderscore.parse(streak_date);

                        Calendar streakCal = Calendar.getInstance();
                        streakCal.setTimeInMillis(streakDate.getTime());
                        Calendar todayCal = Calendar.getInstance();
                        todayCal.setTimeInMillis(currentDate.getTime());
                        // Minutes count only if the streak was recorded today (same date, month
                        // and year); any other day resets them to 0. If parsing fails, the stored
                        // minutes are kept as they are.
                        if (!(todayCal.get(Calendar.DATE) == streakCal.get(Calendar.DATE) &&
                                todayCal.get(Calendar.MONTH) == streakCal.get(Calendar.MONTH) && todayCal.get(Calendar.YEAR) == streakCal.get(Calendar.YEAR))) {
                            streak_duration = 0;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            // Each press closes only one layer, in this order: bottom banner, sheet scroll view,
            // content view, drawer, pager page, then the exit prompts.
            if (((HomeActivityBinding) binding.navBinding).bannerBottom.root.getVisibility() == View.VISIBLE) {
                ((HomeActivityBinding) binding.navBinding).bannerBottom.root.setVisibility(View.GONE);
            } else if (((NestedScrollView) ((HomeActivityBinding) binding.navBinding).sheetInclude.scrollView).getVisibility() == View.VISIBLE) {
                ((NestedScrollView) ((HomeActivityBinding) binding.navBinding).sheetInclude.scrollView).setVisibility(View.GONE);
            } else if (((HomeActivityBinding) binding.navBinding).contentView.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else {
                if (((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.START)) {
                    ((DrawerLayout) binding.drawerLayout).closeDrawers();
                    drawerWasOpened = true;
                } else if (((HomeActivityBinding) binding.navBinding).viewPager.getCurrentItem() != 0) {
                    ((HomeActivityBinding) binding.navBinding).viewPager.setCurrentItem(0);
                } else if (drawerWasOpened) {
                    finish();
                } else {
                    // The streak popup needs under 10 minutes today and an exitCount that is not a
                    // multiple of 3. The level-up popup needs a multiple of 3 (0 counts) and at
                    // least 10 minutes. Every other mix falls through to the double-press exit.
                    if (streak_duration < 10 && exitCount % 3 != 0) {

                        // This is the number of minutes left to reach the 10-minute goal. For
                        // example, 7 minutes today gives 3.
                        int neededMins = (int) (10 - streak_duration);

                        bottomSheet = new BottomSheetDialog(this);


                        View view = LayoutInflater.from(this).inflate(LayoutRes.dialog_exit_streaks_new, null);

                        TextView tvContinueLearn = view.findViewById(IdRes.tvContinueLearn);
                        TextView tvQuit = view.findViewById(IdRes.tvQuit);
                        ImageView ivStreakFullFire = view.findViewById(IdRes.ivStreakFullFire);
                        ImageView imageView13 = view.findViewById(IdRes.imageView13);
                        ImageView progressBG = view.findViewById(IdRes.progressBG);
                        TextView tvTimeRemaining = view.findViewById(IdRes.tvTimeRemaining);
                        MaterialTextView tvMessage = view.findViewById(IdRes.tvMessage);
                        CircularProgressIndicator streakTimePg = view.findViewById(IdRes.cirStreakTimePg);


                        // With no minutes today, the full-fire image shows and the progress ring,
                        // its background and the time label are hidden.
                        if (streak_duration == 0) {
                            imageView13.setVisibility(View.GONE);
                            ivStreakFullFire.setVisibility(View.VISIBLE);

                            streakTimePg.setVisibility(View.INVISIBLE);
                            progressBG.setVisibility(View.INVISIBLE);
                            tvTimeRemaining.setVisibility(View.INVISIBLE);

                        } else {
                            imageView13.setVisibility(View.VISIBLE);


                            // This is progress toward the 10-minute goal. Here streak_duration is
                            // 1 to 9, so the result is 10 to 90; for example, 7 gives 70.
                            long percentage = streak_duration * 100 / 10;
                            streakTimePg.setProgress((int) percentage);
                            tvTimeRemaining.setText(streak_duration + " MINS");


                            ivStreakFullFire.setVisibility(View.GONE);

                            streakTimePg.setVisibility(View.VISIBLE);
                            progressBG.setVisibility(View.VISIBLE);
                            tvTimeRemaining.setVisibility(View.VISIBLE);
                        }
                        tvMessage.setText(getString(StringRes.only) + " " + neededMins + " " + getString(StringRes.more_minutes_left));


                        tvContinueLearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                firebaseAnalytics.logEvent("Act_streaks_Exitpop_continue", null);
                                bottomSheet.dismiss();
                            }
                        });
                        tvQuit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                firebaseAnalytics.logEvent("Act_streaks_Exitpop_quit", null);
                                bottomSheet.dismiss();
                                finish();
                            }
                        });

                        bottomSheet.setContentView(view);
                        bottomSheet.setCancelable(false);
                        bottomSheet.setCanceledOnTouchOutside(true);
                        try {
                            if (!isFinishing() && !isDestroyed()) {
                                firebaseAnalytics.logEvent("Act_streaks_Exitpop_view", null);
                                bottomSheet.show();
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }

                    } else if (exitCount % 3 == 0 && streak_duration >= 10) {

                        bottomSheet = new BottomSheetDialog(this);
                        View view = LayoutInflater.from(this).inflate(LayoutRes.dialog_exit_correct_questions, null);
                        TextView tvContinue = view.findViewById(IdRes.tvContinue);
                        TextView tvQuit = view.findViewById(IdRes.tvQuit);
                        TextView tvQuestionsLeft = view.findViewById(IdRes.tvQuestionsLeft);

                        int correctAns = settingsPrefs.getInt("correct_answers", 0);
                        // This is the number of correct answers needed to reach the next multiple
                        // of 10. For example, 23 gives 7 and 30 gives 10, so it is never 0.
                        int nextRemaining = 10 - (correctAns % 10);
                        tvQuestionsLeft.setText(getString(StringRes.give) + " " + nextRemaining + " " + getString(StringRes.more_correct_answers));

                        tvContinue.setTextColor(ContextCompat.getColor(this, ColorRes.white_black));

                        tvContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity_Depriicated.this, RecommendedDocActivity.class));
                                firebaseAnalytics.logEvent("Act_levelup_Exitpop_continue", null);
                                bottomSheet.dismiss();
                            }
                        });

                        tvQuit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                firebaseAnalytics.logEvent("Act_levelup_Exitpop_quit", null);
                                bottomSheet.dismiss();
                                finish();
                            }
                        });

                        bottomSheet.setContentView(view);
                        bottomSheet.setCancelable(false);
                        bottomSheet.setCanceledOnTouchOutside(true);
                        try {
                            if (!isFinishing() && !isDestroyed()) {
                                firebaseAnalytics.logEvent("Act_levelup_Exitpop_view", null);
                                bottomSheet.show();
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }


                    } else if (lastBackPressTimeMillis + 2000 > System.currentTimeMillis()) {
                        finish();
                    } else {

                        Toast.makeText(this, "Press once again to exit!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            drawerWasOpened = false;
            // This stamp is what the double-press exit check compares against on the next press.
            lastBackPressTimeMillis = System.currentTimeMillis();
        }

    }



    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int uiMode = newConfig.uiMode;
    }


}
