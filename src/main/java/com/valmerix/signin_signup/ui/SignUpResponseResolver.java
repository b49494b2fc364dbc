/*
 * Handles the sign-up API response for the sign-up screen. Errors show a dialog, and code 402 also
 * offers to open login with the email filled in. A success response carrying response code 500
 * likewise offers login with the email and code. Other successes record sign-up preferences. When
 * the user id and token are valid, the resolver also syncs device and demo data, saves the user,
 * starts session analytics, routes to course selection or home, and finishes the screen. The
 * sign-up button is re-enabled on every outcome.
 */
package com.valmerix.signin_signup.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.StringRes;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.microsoft.clarity.Clarity;
import com.microsoft.clarity.ClarityConfig;
import com.microsoft.clarity.models.LogLevel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SignUpResponseResolver extends ResponseResolver<UserData> {
  public final NewSignUpActivity activity;
  public final String email;
  public final String code;
  public final String firstName;

  /**
   * The first activity is used for dialogs, preferences and navigation; the second goes to the
   * ResponseResolver base together with the "Signup_v2" label and str.
   */
  public SignUpResponseResolver(NewSignUpActivity activity, NewSignUpActivity activity1, String str,
      String email, String code, String firstName) {
    super(activity1, true, false, "Signup_v2", str);
    this.activity = activity;
    this.email = email;
    this.code = code;
    this.firstName = firstName;
  }

  @Override
  public void onError(APIError apiError) {
    // Code 402 shows a two-button dialog: okay opens login with the email filled in and closes
    // this screen, while cancel does nothing.
    if (apiError.getCode() == 402) {
      new CommonDialog2(activity).showDialog(activity.getString(StringRes.error), apiError.getMessage(),
          activity.getString(StringRes.okay), activity.getString(StringRes.cancel), false,
          new CommonDialog2.DialogCallback() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
              activity.startActivity(new Intent(activity, LoginActivity.class)
                  .putExtra("email", email));
              activity.finish();
            }
          });
    } else {
      new CommonDialog(activity).showDialog(activity.getString(StringRes.error), apiError.getMessage(),
          activity.getString(StringRes.okay), false, new ErrorDismissListener());
    }
    // Re-enabled after either dialog so the user can try again.
    activity.binding.btnSignUp.setEnabled(true);
  }

  @Override
  public void success(UserData userData) {
    // A 500 response code that arrives through success is still shown as an error, and "Try
    // logging in" opens login with both the email and the code.
    if (userData.getResponseCode() == 500) {
      new CommonDialog(activity).showDialog(activity.getString(StringRes.error), userData.getMessage(),
          "Try logging in", false, new CommonDialog.CommonDialogCallback() {
        @Override
        public void onPositiveClick() {
          activity.startActivity(new Intent(activity, LoginActivity.class)
              .putExtra("email", email)
              .putExtra("code", code));
          activity.finish();
        }
      });
      activity.binding.btnSignUp.setEnabled(true);
    } else {
      activity.preferences.edit().putString("home_method", "signup").apply();
      activity.binding.btnSignUp.setEnabled(true);

      // Stored as MM/dd/yyyy using the device's current time and default time zone.
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
      String formattedDate = simpleDateFormat.format(calendar.getTime());
      activity.preferences.edit().putString("accountRegisteredTime", formattedDate).apply();
      // Counter kept in these preferences that starts from 0 when absent; for example, a stored 2
      // becomes 3.
      int accounts_created = activity.preferences.getInt("accounts_created", 0);
      activity.preferences.edit().putInt("accounts_created", accounts_created + 1).apply();

      // Only a positive user id with a non-empty token counts as a completed sign-up; otherwise a
      // credentials warning is shown and the screen stays open.
      if (userData.getUserId() > 0 && !TextUtils.isEmpty(userData.getToken())) {
        // Posted to the UI thread; all three calls use the new account's token.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            CommonUtil.Companion.sendDeviceInfo(activity, userData.getToken());
            CommonUtil.Companion.syncDemoPreferences(activity, userData.getToken(), userData, false);
            CommonUtil.Companion.loadChapterPercentage(activity, userData.getToken());
          }
        });

        activity.analytics.logEvent("SignUp_signup_successful", null);

        // Vibrates for 50 ms only when the VIBRATE permission is granted, because Android throws a
        // SecurityException without it.
        if (activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) ==
            PackageManager.PERMISSION_GRANTED) {
          activity.vibrator.vibrate(50);
        }

        activity.preferences.edit().putString("infinity_device_limit", "").apply();

        CommonUtil.Companion.cancelLoginReminder(activity);

        UserCacheManager.Companion.getInstance(activity).saveUser(userData);

        // Session analytics start only when a cached user name exists; that name becomes the
        // analytics user id, at Info log level.
        if (!TextUtils.isEmpty(activity.userCacheManager.getUserName())) {
          String userId = activity.userCacheManager.getUserName();
          ClarityConfig config = new ClarityConfig("CLARITY_PROJECT_ID");
          config.setUserId(userId);
          config.setLogLevel(LogLevel.Info);
          Clarity.initialize(activity.getApplicationContext(), config);
        }

        // Both branches set "is_signup" and "SignUpForStreak"; new users also get first-time and
        // challenge-popup extras for course selection.
        if (!userData.hasCourses()) {
          activity.preferences.edit().putBoolean("is_signup", true).apply();
          activity.preferences.edit().putBoolean("SignUpForStreak", true).apply();

          //No course dictionary means it is first time user
          //Take user to course select screen
          Intent intent = new Intent(activity, JoinNewCourseActivity.class);
          intent.putExtra("first_name", firstName);
          intent.putExtra("is_first_time", true);
          intent.putExtra("IS_SHOW_SEVEN_DAY_CHALLENGE_POP_UP", true);

          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          activity.startActivity(intent);
        } else {
          activity.preferences.edit().putBoolean("is_signup", true).apply();
          activity.preferences.edit().putBoolean("SignUpForStreak", true).apply();

          // Has a course. Take to home activity
          if (userData.getCourseDictionary() != null) {
            activity.preferences.edit().putBoolean("IsAddRemove", true).apply();
            CommonUtil.Companion.preloadCourseDictionary(activity, userData.getCourseDictionary(), activity.preferences);
          }
          Intent intent = new Intent(activity, HomeActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          activity.startActivity(intent);
          // The deep link here comes from activity.clickedLink. It is recorded with the token,
          // handled, and then its preference is removed.
          if (!TextUtils.isEmpty(activity.clickedLink)) {
            Uri uri = Uri.parse(activity.clickedLink);
            CommonUtil.Companion.saveAppOpenLink2(activity, activity.clickedLink, userData.getToken());
            CommonUtil.Companion.handleAppLink(uri, activity, "");
            activity.preferences.edit().remove("clicked_link").apply();
          }
        }

        activity.finish();
      } else {
        new CommonDialog(activity).showDialog(activity.getString(StringRes.warning),
            activity.getString(StringRes.error_credentials),
            activity.getString(StringRes.ok), false, new WarningDismissListener());
      }
    }
  }
}
