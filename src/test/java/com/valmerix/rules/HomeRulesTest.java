package com.valmerix.rules;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.ClearUnlimitedAccessTask;
import com.valmerix.home.CouponApplyResolver;
import com.valmerix.home.HomeActivity;
import com.valmerix.jobs.JobHarness;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.stubserver.Store;
import com.valmerix.util.RatingDialogHelper;
import com.valmerix.util.UserCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's weekly and thirty-day access resets, its answer to a referral coupon, the unpaid user's study reminders,
 * the rating prompt's openings and comment, and the feedback's length.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * ClearUnlimitedAccessTask: the AI access count is cleared once its date is 30 whole days old and its reset is
     * allowed; the weekly unlimited-access count is cleared on Mondays (once the stored date has passed), and every other
     * day only re-arms the Monday reset.
     */
    @Test
    public void accessCountsAreClearedOnlyWhenTheirTimeHasCome() {
        HomeActivity home = home();
        SharedPreferences prefs = home.getHomeViewModel().getDefaultPreferences();
        long now = System.currentTimeMillis();
        prefs.edit().putString("ai_access_count_date", String.valueOf(now - 29 * DAY - 23 * 3600_000L))
                .putBoolean("reset_ai_access_count", true).putInt("ai_access_count", 9).apply();
        new ClearUnlimitedAccessTask(home).run();
        assertEquals(9, prefs.getInt("ai_access_count", 0));
        prefs.edit().putString("ai_access_count_date", String.valueOf(now - 30 * DAY - 3600_000L))
                .putBoolean("reset_ai_access_count", false).apply();
        new ClearUnlimitedAccessTask(home).run();
        assertEquals(9, prefs.getInt("ai_access_count", 0));
        prefs.edit().putBoolean("reset_ai_access_count", true).apply();
        new ClearUnlimitedAccessTask(home).run();
        assertFalse(prefs.contains("ai_access_count"));
        assertFalse(prefs.contains("ai_access_count_date"));
        assertFalse(prefs.contains("reset_ai_access_count"));

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(now + DAY));
        prefs.edit().putInt("unlimited_access_count", 4).putString("UNLIMITED_ACCESS_DATE", tomorrow)
                .putBoolean("UNLIMITED_ACCESS_CLEAR", true).apply();
        new ClearUnlimitedAccessTask(home).run();
        boolean monday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
        assertEquals(4, prefs.getInt("unlimited_access_count", 0));
        assertEquals(monday, prefs.getBoolean("UNLIMITED_ACCESS_CLEAR", !monday));
        prefs.edit().putString("UNLIMITED_ACCESS_DATE", today).putBoolean("UNLIMITED_ACCESS_CLEAR", true).apply();
        new ClearUnlimitedAccessTask(home).run();
        assertEquals(monday ? 0 : 4, prefs.getInt("unlimited_access_count", 0));
        assertEquals(today, prefs.getString("UNLIMITED_ACCESS_DATE", ""));
    }

    private static void answer(HomeActivity home, String json) {
        new CouponApplyResolver(home, true, "").success(new Gson().fromJson(json, FeedbackResponse.class));
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * ApplyUserSpecificCouponCode's answer: a refusal other than 400 leaves the referral to be tried again; 400 marks it
     * applied without credit; 200 marks it applied and shows the balance the server gives (none for a zero balance).
     */
    @Test
    public void aReferralCouponCreditsTheWalletOnlyWhenAccepted() {
        HomeActivity home = home();
        home.getHomeViewModel().setUserData(new Gson().fromJson("{\"userId\":101}", UserData.class));
        SharedPreferences prefs = home.getHomeViewModel().getDefaultPreferences();
        TextView wallet = home.binding.primaryText.tvEmoney;
        TextView balance = home.binding.iconView.tvEmoneyBalance;
        CharSequence walletBefore = wallet.getText();

        answer(home, "{\"status\":500,\"message\":\"Please try again later\",\"emoney\":150}");
        assertEquals("Please try again later", shownMessage());
        assertFalse(prefs.getBoolean("referral_applied", false));

        answer(home, "{\"status\":400,\"message\":\"This code has already been used\",\"emoney\":150}");
        assertEquals("This code has already been used", shownMessage());
        assertTrue(prefs.getBoolean("referral_applied", false));
        assertNull(prefs.getString("total_emoney", null));
        assertEquals(walletBefore.toString(), wallet.getText().toString());

        prefs.edit().putBoolean("referral_applied", false).apply();
        answer(home, "{\"status\":200,\"message\":\"\",\"emoney\":0}");
        assertTrue(prefs.getBoolean("referral_applied", false));
        assertNull(prefs.getString("total_emoney", null));

        prefs.edit().putString("total_emoney_currency", "$").apply();
        answer(home, "{\"status\":200,\"message\":\"Coupon applied\",\"emoney\":150}");
        assertEquals("Coupon applied", shownMessage());
        assertEquals("150", prefs.getString("total_emoney", null));
        assertEquals("$150", wallet.getText().toString());
        assertEquals("ValmeRix Money: $150", balance.getText().toString());
        assertEquals(View.VISIBLE, balance.getVisibility());
        assertEquals(View.GONE, home.binding.iconView.referralLayout.getVisibility());
    }

    private static ShadowAlarmManager.ScheduledAlarm reminder(ShadowAlarmManager alarms, int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getRequestCode() == requestCode) return alarm;
        }
        return null;
    }

    /**
     * The study reminders home schedules (scheduleNotificationsCoroutine): an enrolled user without a plan gets the two
     * daily streak reminders for noon tomorrow, naming the exam, and they open the plans rather than the streak screen.
     */
    @Test
    public void anUnpaidUsersStreakRemindersOpenThePlans() {
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.userByEmail("asha@example.com");
        Application app = RuntimeEnvironment.getApplication();
        new UserCacheManager(app).saveUser(new Gson().fromJson(store.userData(asha, store.issueToken(asha)), UserData.class));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catName", "Banking exams").apply();
        home();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertTrue(JobHarness.settleUntil(() -> reminder(alarms, 474) != null));
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        for (int requestCode : new int[]{473, 474}) {
            ShadowAlarmManager.ScheduledAlarm alarm = reminder(alarms, requestCode);
            assertEquals(noon.getTimeInMillis() + DAY, alarm.getTriggerAtMs());
            Intent notification = shadowOf(alarm.operation).getSavedIntent();
            assertTrue(notification.getStringExtra("text").contains("Banking exams"));
            Intent opens = notification.getParcelableExtra("intent");
            assertEquals(PaymentBaseActivity.class.getName(), opens.getComponent().getClassName());
        }
    }

    /**
     * The rating prompt counts each opening of home: it comes on the fifth and eleventh, not the sixth; below four
     * stars Submit needs a comment and keeps the sheet open; with one it thanks the user and opens no store page.
     */
    @Test
    public void theRatingPromptComesOnTheFifthAndEleventhOpeningAndALowRatingNeedsAComment() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences rater = app.getSharedPreferences("apprater", android.content.Context.MODE_PRIVATE);
        RatingDialogHelper.feedbackDialog = null;
        HomeActivity.currentPopupType = null; // as a new process starts
        rater.edit().putLong("launch_count", 5).commit();
        home();
        assertNull(RatingDialogHelper.feedbackDialog);
        rater.edit().putLong("launch_count", 10).commit();
        HomeActivity eleventh = home();
        Dialog sheet = RatingDialogHelper.feedbackDialog;
        HomeActivity.currentPopupType = null; // a static of the app's process, which the next test's app starts without
        assertTrue(sheet.isShowing());
        ((RatingBar) sheet.findViewById(R.id.mRatingBar)).setRating(2);
        sheet.findViewById(R.id.tvSubmit).performClick();
        assertEquals(app.getString(R.string.we_are_sorry_please_write_feedback_point), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        ((TextView) sheet.findViewById(R.id.etComment)).setText("The videos stall on my phone");
        sheet.findViewById(R.id.tvSubmit).performClick();
        assertTrue(JobHarness.settleUntil(() -> !sheet.isShowing()));
        assertEquals(app.getString(R.string.thanks_for_valuable_feedback_point), ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(eleventh).getNextStartedActivity()) != null; ) {
            assertNull(started.getData());
        }
    }

    /** The Learn tab's "How can we improve?" sends nothing under ten characters: it asks for more and stays open. */
    @Test
    public void feedbackUnderTenCharactersIsNotSent() {
        Store store = JobHarness.server.getStore();
        JsonObject asha = JobHarness.holdPlan("bundleId", 501, java.time.LocalDate.now().plusMonths(12).toString());
        new UserCacheManager(RuntimeEnvironment.getApplication()).saveUser(new Gson().fromJson(store.userData(asha, store.issueToken(asha)), UserData.class));
        JobHarness.dropPlan();
        int sent = store.where("feedback", "userId", "101").size();
        HomeActivity home = home();
        JobHarness.online();
        assertTrue(JobHarness.settleUntil(() -> home.findViewById(R.id.cvHowToImprove) != null && home.findViewById(R.id.cvHowToImprove).isShown()));
        home.findViewById(R.id.cvHowToImprove).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etUserInput)).setText("Too slow");
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Please add a bit more detail so our team can work on it.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(sent, store.where("feedback", "userId", "101").size());
    }

    /**
     * The drawer's upgrade header (a user without a plan) opens the payment with the user's e-money applied only when the
     * stored balance is neither empty nor "0"; with it applied, the drawer's offer text goes along.
     */
    @Test
    public void theDrawersUpgradeAppliesEmoneyOnlyWithABalance() {
        HomeActivity home = home();
        JobHarness.online();
        SharedPreferences prefs = home.getHomeViewModel().getDefaultPreferences();
        ((TextView) home.findViewById(R.id.adText)).setText("Save 20% today");
        prefs.edit().putString("total_emoney", "0").apply();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        home.findViewById(R.id.headerLayout).performClick();
        Intent none = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentBaseActivity.class.getName(), none.getComponent().getClassName());
        assertFalse(none.getBooleanExtra("apply_emoney", true));
        assertNull(none.getStringExtra("ad_text"));
        prefs.edit().putString("total_emoney", "150").apply();
        home.findViewById(R.id.headerLayout).performClick();
        Intent some = shadowOf(home).getNextStartedActivity();
        assertTrue(some.getBooleanExtra("apply_emoney", false));
        assertEquals("Save 20% today", some.getStringExtra("ad_text"));
    }
}
