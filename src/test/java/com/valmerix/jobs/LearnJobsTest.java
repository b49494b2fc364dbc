package com.valmerix.jobs;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.valmerix.R;

import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** After sign-in, the home screen's Learn tab shows the courses the user is enrolled in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearnJobsTest {

    @Test
    public void theLearnTabShowsTheEnrolledCourses() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(JobHarness.texts(home).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(home).contains("Financial Accounting")
                        && JobHarness.texts(home).contains("Business Economics")));
    }

    /** A course card of My Courses opens the course screen with the extras the Learn tab's course cards give it. */
    @Test
    public void aMyCoursesCardOpensTheCourse() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(home.findViewById(R.id.rvEnrolledCourses), "Financial Accounting") != null));
        JobHarness.online();
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        android.view.View card = JobHarness.shown(home.findViewById(R.id.rvEnrolledCourses), "Financial Accounting");
        while (!card.hasOnClickListeners()) card = (android.view.View) card.getParent();
        card.performClick();
        android.content.Intent course = JobHarness.next(home);
        assertEquals(com.valmerix.Course.CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("201", course.getStringExtra("courseId"));
        assertEquals("Financial Accounting", course.getStringExtra("TITLE"));
    }

    /**
     * The Learn tab's night-mode card: "No" offers the switch to day mode in a sheet, which Cancel closes; its Change mode
     * opens the home screen's dark-mode choices, and Off is kept and applied.
     */
    @Test
    public void theNightModeCardsNoOffersDayModeThatCancelClosesAndChangeModeApplies() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        assertTrue(JobHarness.settleUntil(() -> home.findViewById(R.id.tvNightModeNo) != null && home.findViewById(R.id.tvNightModeNo).isShown()));
        JobHarness.click(home, R.id.tvNightModeNo);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        JobHarness.shown(sheet.getWindow().getDecorView(), "Cancel").performClick();
        assertFalse(sheet.isShowing());
        int before = AppCompatDelegate.getDefaultNightMode();
        try {
            JobHarness.click(home, R.id.tvNightModeNo);
            JobHarness.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Change mode").performClick();
            JobHarness.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Off").performClick();
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            assertEquals("dark_mode_no", CommonUtil.getDarkMode(home));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AppCompatDelegate.setDefaultNightMode(before);
        }
    }

    /**
     * A plan that ends within three weeks: the Learn tab counts down the days left to renew it (Asha holds her
     * exam's plan until five days and three hours from now).
     */
    @Test
    public void aPlanEndingWithinThreeWeeksShowsTheRenewCountdown() {
        JobHarness.holdPlan("bundleId", 501, LocalDateTime.now().plusDays(5).plusHours(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        try {
            Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
            assertTrue(JobHarness.texts(home).toString(), JobHarness.settleUntil(() -> {
                TextView days = home.findViewById(R.id.tvDays);
                return days != null && days.isShown() && "05".contentEquals(days.getText());
            }));
        } finally {
            JobHarness.dropPlan();
        }
    }

    /** A plan holder's Learn tab opens the unattempted tests: the courses with tests, and a course's tests by chapter. */
    @Test
    public void aPlanHolderSeesTheUnattemptedTestsOfACourse() {
        JobHarness.holdPlan("bundleId", 501, java.time.LocalDate.now().plusMonths(12).toString());
        try {
            Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
            assertTrue(JobHarness.settleUntil(() -> home.findViewById(R.id.cvTestUnattempted) != null && home.findViewById(R.id.cvTestUnattempted).isShown()));
            JobHarness.click(home, R.id.cvTestUnattempted);
            Activity tests = JobHarness.launch(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
            assertTrue(JobHarness.texts(tests).toString(), JobHarness.settleUntil(() -> JobHarness.shown(tests.getWindow().getDecorView(), "Business Economics") != null));
            android.view.View row = JobHarness.shown(tests.getWindow().getDecorView(), "Business Economics");
            while (!(row.getParent() instanceof android.widget.ListView)) row = (android.view.View) row.getParent();
            row.findViewById(R.id.mCardView).performClick(); // the course's card
            assertTrue(JobHarness.texts(tests).toString(), JobHarness.settleUntil(() -> JobHarness.texts(tests).contains("Demand quiz")));
        } finally {
            JobHarness.dropPlan();
        }
    }

    /**
     * The Learn tab's streak card shows the minutes studied on the last streak day it holds; a tap tells the minutes
     * left of the day's ten.
     */
    @Test
    public void theStreakCardShowsTheMinutesStudiedAndWhatIsLeft() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the card's flame loops frame after frame
        assertTrue(JobHarness.texts(home).toString(), JobHarness.settleUntil(() -> {
            TextView left = home.findViewById(R.id.tvTimeLeft);
            return left != null && left.isShown() && left.getText().toString().matches("\\d+ mins?");
        }));
        int minutes = Integer.parseInt(((TextView) home.findViewById(R.id.tvTimeLeft)).getText().toString().split(" ")[0]);
        android.view.View card = home.findViewById(R.id.cvStreak);
        while (!card.hasOnClickListeners()) card = (android.view.View) card.getParent();
        card.performClick();
        assertEquals((10 - minutes) + " minutes remaining to complete today's streak.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A day read on the phone before today (its row in the streak table, kept as the streak date): the card shows its minutes. */
    @Test
    public void theStreakCardShowsTheMinutesOfTheLastDayReadOnThePhone() {
        android.content.Intent signedIn = JobHarness.signIn("asha@example.com", "asha@123");
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_id", yesterday.getDayOfYear());
        row.put("date", yesterday.format(DateTimeFormatter.ofPattern("dd_MM_yyyy")));
        row.put("duration", 420);
        row.put("duration_web", 0);
        row.put("streak_count", 1);
        row.put("longest_streak", 1);
        row.put("total_learning_days", 1);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getContentResolver().insert(com.valmerix.sqlite.StreakContract.DailyStreaks.CONTENT_URI, row);
        app.getSharedPreferences("pref_streak_cache", 0).edit().putString("streak_date", yesterday.toString()).commit();
        Activity home = JobHarness.launch(signedIn);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the card's flame loops frame after frame
        assertTrue(JobHarness.texts(home).toString(), JobHarness.settleUntil(() -> {
            TextView left = home.findViewById(R.id.tvTimeLeft);
            return left != null && left.isShown() && "7 mins".contentEquals(left.getText());
        }));
    }
}
