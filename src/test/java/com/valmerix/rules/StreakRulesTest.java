/*
 * Robolectric tests of the streak screen, the way it caps today's minutes, the refer-and-earn
 * sheet and the level screen when its request fails. The streak tests seed the DailyStreaks
 * content provider with the day before, in day_month_year form, and put today's study seconds in
 * the pref_streak_cache preferences. They then open StreakDetailActivityNew and read back, under
 * the date the cache holds, the row it wrote. The daylight-saving test records the day through
 * CommonUtil.runInBackground instead and polls the provider until the row appears. The refer sheet
 * is shown inside a plain AppCompatActivity after its preferences are seeded.
 */
package com.valmerix.rules;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.valmerix.R;
import com.valmerix.activity.LevelActivity;
import com.valmerix.activity.StreakDetailActivityNew;
import com.valmerix.databinding.LevelBinding;
import com.valmerix.fragment.ReferEarnDialogFragment;
import com.valmerix.jobs.JobHarness;
import com.valmerix.sqlite.StreakContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How the streak screen counts the stored study day onto the day before (StreakDetailActivityNew), the daily
 * minutes it shows against the goal of ten, and what the refer-and-earn sheet offers (ReferEarnDialogFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class StreakRulesTest {

    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    /**
     * The application's resolver, which every helper and test here uses to seed and read the
     * DailyStreaks provider.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** The streak screen opened with the day's stored study time; returns the row it keeps for that day. */
    private int[] openStreakScreenAfterStudying(long seconds) {
        // Seeds the date and seconds that the screen reads as today's study. The same date string
        // is then used to look up the row the screen writes.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE).edit()
                .putString("streak_date", "2026-06-10").putLong("streak_duration", seconds).commit();
        // setup runs create, start and resume. The row is read straight afterwards with no
        // waiting, so the screen must have written it by then.
        Robolectric.buildActivity(StreakDetailActivityNew.class).setup();
        try (Cursor day = resolver.query(Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, "2026-06-10"), null, null, null, null)) {
            assertTrue(day.moveToFirst());
            // Returns streak count, longest streak and total learning days, in that order, for
            // join to print.
            return new int[]{day.getInt(day.getColumnIndexOrThrow("streak_count")), day.getInt(day.getColumnIndexOrThrow("longest_streak")),
                    day.getInt(day.getColumnIndexOrThrow("total_learning_days"))};
        }
    }

    /**
     * The day before holds streak 4, longest 6 and 30 days in total. With 720 seconds (12 minutes)
     * the screen writes 5 6 31; with 300 seconds it writes 0 6 30. Each call rewrites the cache
     * and reopens the screen against the same day-before row, so the results do not build on one
     * another.
     */
    @Test
    public void tenMinutesOfStudyExtendTheDayBeforesStreakAndLessResetsIt() {
        // The day before, as the screen looks it up (day_month_year): a 4-day streak, longest 6, 30 days in all.
        ContentValues before = new ContentValues();
        before.put("date", "09_06_2026");
        before.put("duration", 900L);
        before.put("streak_count", 4);
        before.put("longest_streak", 6);
        before.put("total_learning_days", 30);
        resolver.insert(StreakContract.DailyStreaks.contentUri, before);

        assertEquals("streak, longest, total", "5 6 31", join(openStreakScreenAfterStudying(720)));
        assertEquals("5 minutes: the streak breaks, the days stay", "0 6 30", join(openStreakScreenAfterStudying(300)));
        // Exactly ten minutes count; a streak past the longest becomes the longest.
        before.put("streak_count", 6);
        // update replaces the row keyed by that date. The ContentValues still holds the other
        // fields, so only the streak changes, to 6, which equals the longest.
        resolver.update(Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, "09_06_2026"), before, null, null);
        assertEquals("7 7 31", join(openStreakScreenAfterStudying(600)));
    }

    /** The day after the clocks go forward (Berlin, 29 March 2026), ten minutes read extend the 23-hour day before's streak. */
    @Test
    public void aDayAfterTheClocksGoForwardExtendsTheStreakOfTheDayBefore() {
        // The default zone is saved first and restored in finally, because TimeZone.setDefault
        // affects the whole JVM and every later test.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"));
        try {
            ContentValues before = new ContentValues();
            before.put("date", "29_03_2026");
            before.put("duration", 900L);
            before.put("streak_count", 4);
            before.put("longest_streak", 4);
            // Only the day before is seeded: a streak of 4 that is also the longest.
            resolver.insert(StreakContract.DailyStreaks.contentUri, before);
            // As the doc viewer records the day's reading.
            com.valmerix.util.CommonUtil.runInBackground(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "30_03_2026", 720, null);
            // The day is recorded with 720 seconds, and the test polls for its row with
            // settleUntil rather than reading it at once.
            Uri day = Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, "30_03_2026");
            assertTrue(JobHarness.settleUntil(() -> {
                try (Cursor row = resolver.query(day, new String[]{"streak_count"}, null, null, null)) {
                    return row.moveToFirst();
                }
            }));
            // Reads the row again outside the poll to check the count. 4 plus one day gives 5,
            // even though the day before lasted only 23 hours.
            try (Cursor row = resolver.query(day, new String[]{"streak_count"}, null, null, null)) {
                assertTrue(row.moveToFirst());
                assertEquals(5, row.getInt(0));
            }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * Formats the three values as "streak longest total", the form each assertion compares
     * against.
     */
    private static String join(int[] values) {
        return values[0] + " " + values[1] + " " + values[2];
    }

    @Test
    public void todaysMinutesAreWholeMinutesOfTheSecondsStudiedUpToTheGoalOfTen() {
        // Only built, not set up. The test calls nothing on it except toCappedHours.
        StreakDetailActivityNew streak = Robolectric.buildActivity(StreakDetailActivityNew.class).get();
        // The result is in whole minutes: seconds divided by 60, rounded down, capped at 10. An
        // empty string gives 0, 119 seconds gives 1, and 725 seconds gives 12, which is capped to
        // 10.
        assertEquals(0, streak.toCappedHours(""));
        assertEquals(0, streak.toCappedHours("59"));
        assertEquals(1, streak.toCappedHours("119"));
        assertEquals(10, streak.toCappedHours("600"));
        assertEquals(10, streak.toCappedHours("725"));
    }

    /**
     * Seeds the coupon code, earned amount and currency, then shows the sheet. It then runs
     * pending fragment transactions and idles the main looper, so the sheet's view exists when
     * this returns.
     */
    private ReferEarnDialogFragment openReferSheet(AppCompatActivity host, String earned) {
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("user_coupon_code", "ASHA50")
                .putString("total_emoney", earned).putString("total_emoney_currency", "₹").commit();
        ReferEarnDialogFragment sheet = new ReferEarnDialogFragment();
        sheet.show(host.getSupportFragmentManager(), "refer");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void referSheetSharesTheCodeMarksItAndShowsMoneyEarnedOnlyFromOneWholeUnit() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // 12.5 is at least one whole unit, so the earned line shows, with the currency sign in
        // front.
        ReferEarnDialogFragment sheet = openReferSheet(host, "12.5");
        TextView earned = sheet.requireView().findViewById(R.id.tvEmoneyEarned);
        assertEquals(View.VISIBLE, earned.getVisibility());
        assertEquals("₹12.5 ValmeRix money earned", earned.getText().toString());

        String invite = "Invite your friend to ValmeRix with your unique referral link/code:\nASHA50";
        TextView text = sheet.requireView().findViewById(R.id.tvInviteYourFriend);
        assertEquals(invite, text.getText().toString());
        // The invite text must be a Spanned with exactly one ClickableSpan, running from the first
        // character of the code to the end of the text.
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] code = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, code.length);
        assertEquals(invite.indexOf("ASHA50"), spanned.getSpanStart(code[0]));
        assertEquals(invite.length(), spanned.getSpanEnd(code[0]));

        // Clicking the invite line starts a chooser that wraps an ACTION_SEND intent carrying the
        // same invite text.
        sheet.requireView().findViewById(R.id.tvReferInvite).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(invite, share.getStringExtra(Intent.EXTRA_TEXT));
        // The first sheet is dismissed before a second one opens with 0.4, which is below one
        // unit.
        sheet.dismiss();

        // Less than one whole unit earned: the line stays hidden.
        ReferEarnDialogFragment none = openReferSheet(host, "0.4");
        assertEquals(View.GONE, none.requireView().findViewById(R.id.tvEmoneyEarned).getVisibility());
    }

    @Test
    public void levelScreenStopsLoadingAndKeepsItsPlaceholderWhenTheRequestFails() {
        // Signed out, the level request fails (the server refuses it). The spinner repeats forever: frames run
        // only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        // The activity is built with only a userId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class).putExtra("userId", "101");
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        // The binding is read straight from the activity's field, so its views can be checked
        // after the request settles.
        LevelBinding binding = level.binding;
        // Failure is seen as the progress wheel becoming GONE. After that, the placeholder must
        // still be visible and the swipe refresh must have stopped.
        assertTrue(JobHarness.settleUntil(() -> binding.placeholder.progressWheel.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, ((View) binding.placeholder.placeholderLayout).getVisibility());
        assertFalse(binding.mSwipeRefreshLayout.isRefreshing());
    }
}
