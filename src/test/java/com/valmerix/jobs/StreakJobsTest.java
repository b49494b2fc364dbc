package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.LevelActivity;
import com.valmerix.activity.StreakDetailActivityNew;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.fragment.ReferEarnDialogFragment;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.ui.activities.EditProfileActivityKot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The streak screen and the refer-and-earn sheet of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StreakJobsTest {

    /**
     * The seed's three study days in a row give Asha a longest streak of 3, which the streak screen shows; the Learn tab,
     * finding no local streak row, keeps the server's last streak day in the phone's streak table.
     */
    @Test
    public void theStreakScreenShowsTheLongestStreakFromTheServer() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        List<JsonObject> days = JobHarness.server.getStore().where("streaks", "userId", "101");
        JsonObject last = days.stream().max(Comparator.comparing(d -> d.get("date").getAsString())).get();
        Uri lastRow = Uri.withAppendedPath(StreakContract.DailyStreaks.CONTENT_URI,
                LocalDate.parse(last.get("date").getAsString()).format(DateTimeFormatter.ofPattern("dd_MM_yyyy")));
        assertTrue(JobHarness.settleUntil(() -> {
            try (Cursor row = home.getContentResolver().query(lastRow, new String[]{"streak_count"}, null, null, null)) {
                return row.moveToFirst() && row.getInt(0) == last.get("streakCount").getAsInt();
            }
        }));
        JobHarness.online(); // the screen saves the day the phone keeps, then loads its figures from the server
        frameByFrame();
        Activity streak = JobHarness.launch(new Intent(home, StreakDetailActivityNew.class));
        TextView longest = streak.findViewById(R.id.tvLongestStreak);
        assertTrue(JobHarness.texts(streak).toString(),
                JobHarness.settleUntil(() -> "3".contentEquals(longest.getText())));
        // Once she has opened a document today (the viewer keeps the day, with no time read yet, on the phone), the
        // screen also shows her learning time: the minutes of her study days.
        home.getSharedPreferences("pref_streak_cache", Activity.MODE_PRIVATE).edit()
                .putString("streak_date", java.time.LocalDate.now().toString()).putLong("streak_duration", 0).apply();
        Activity again = JobHarness.launch(new Intent(home, StreakDetailActivityNew.class));
        long seconds = days.stream().mapToLong(d -> d.get("readTime").getAsLong()).sum();
        TextView learningTime = ((StreakDetailActivityNew) again).binding.learningTimeText;
        assertTrue(String.valueOf(learningTime.getText()), JobHarness.settleUntil(() -> (seconds / 60 + "m").contentEquals(learningTime.getText())));
        JobHarness.server.getStore().table("streaks").remove(streakDay(LocalDate.now().toString()).get("id").getAsLong()); // the day the screen saved
    }

    /**
     * Twelve minutes read in a document make today a streak day: the phone records it and sends it in the background
     * (SaveStreakWorker) with its read time, streak count and total days, without the streak screen being opened. Signed
     * out (edit profile's Logout, which clears the phone's streak data) and in again the same day, the phone keeps the server's day as its own row of that day and its running total, which a
     * minute read on adds to (12 + 1 minutes on the server): the streak screen then shows the learning minutes with them, and today's cell of its week strip full.
     */
    @Test
    public void readingADocumentSendsTheDaysStreakInTheBackground() throws Exception {
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        AutoCloseable work = JobHarness.ownWorkManager();
        String today = LocalDate.now().toString();
        try {
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("catName", "B.Com Semester 1").apply();
            Activity viewer = JobHarness.readTextFor(12 * 60_000);
            assertTrue(JobHarness.settleUntil(() -> streakDay(today) != null && streakDay(today).get("streakCount").getAsInt() == 1));
            assertTrue(streakDay(today).get("readTime").getAsLong() >= 720);
            assertEquals(1, streakDay(today).get("totalDays").getAsInt());
            // With a streak and the exam's name, its 3-day reminder is set; without the exact-alarm permission, inexact.
            assertTrue(shadowOf(viewer.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().stream()
                    .anyMatch(a -> a.operation != null && "Good Habits Pay Back".equals(shadowOf(a.operation).getSavedIntent().getStringExtra("title")) && a.getWindowLengthMs() != 0));
            Activity editor = Robolectric.buildActivity(EditProfileActivityKot.class).setup().get();
            JobHarness.click(editor, R.id.tvLogout);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout).performClick();
            Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
            assertTrue(JobHarness.settleUntil(() -> {
                try (Cursor rows = home.getContentResolver().query(StreakContract.DailyStreaks.CONTENT_URI, null, null, null, null)) {
                    return rows.getCount() > 0;
                }
            }));
            JobHarness.readTextFor(60_000);
            assertTrue(JobHarness.settleUntil(() -> streakDay(today).get("readTime").getAsLong() >= 780));
            frameByFrame();
            StreakDetailActivityNew streak = (StreakDetailActivityNew) JobHarness.launch(new Intent(home, StreakDetailActivityNew.class));
            TextView learningTime = streak.binding.learningTimeText;
            assertTrue(String.valueOf(learningTime.getText()), JobHarness.settleUntil(() -> (JobHarness.server.getStore().where("streaks", "userId", "101")
                    .stream().mapToLong(d -> d.get("readTime").getAsLong()).sum() / 60 + "m").contentEquals(learningTime.getText())));
            // Today's cell in the week strip is full: 5 a minute, capped at 10 minutes.
            assertTrue(JobHarness.settleUntil(() -> todaysCell(streak) != null && todaysCell(streak).getProgress() == 50));
            assertEquals(50, todaysCell(streak).getMax());
        } finally {
            work.close();
            JsonObject added = streakDay(today);
            if (added != null) JobHarness.server.getStore().table("streaks").remove(added.get("id").getAsLong());
            for (String table : new String[] {"signOuts", "remindersShown"}) {
                for (JsonObject row : JobHarness.server.getStore().where(table, "userId", "101")) {
                    JobHarness.server.getStore().table(table).remove(row.get("id").getAsLong());
                }
            }
        }
    }

    /**
     * Seven minutes read today (sent in the background) show on the streak screen as today's minutes of the ten a
     * streak day needs: "7/10 min Today", "7 MIN" and the today bar at 70; today's cell of the week strip 35 of 50.
     */
    @Test
    public void sevenMinutesReadTodayShowOnTheStreakScreen() throws Exception {
        JobHarness.online();
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        AutoCloseable work = JobHarness.ownWorkManager();
        String today = LocalDate.now().toString();
        try {
            JobHarness.readTextFor(7 * 60_000);
            assertTrue(JobHarness.settleUntil(() -> streakDay(today) != null && streakDay(today).get("readTime").getAsLong() >= 420));
            frameByFrame();
            StreakDetailActivityNew streak = (StreakDetailActivityNew) JobHarness.launch(new Intent(home, StreakDetailActivityNew.class));
            assertTrue(JobHarness.texts(streak).toString(), JobHarness.settleUntil(() -> "7/10 min Today".contentEquals(streak.binding.minutesText.getText())));
            assertEquals("7 MIN", streak.binding.progressSection.minutesLabel.getText().toString());
            assertEquals(70, streak.binding.progressSection.progressBar.getProgress());
            assertTrue(JobHarness.settleUntil(() -> todaysCell(streak) != null && todaysCell(streak).getProgress() == 35)); // of the strip's 50
        } finally {
            work.close();
            JobHarness.settleUntil(JobHarness.quietFor(10)); // the screen's own save of the day lands before the day goes
            JsonObject added = streakDay(today);
            if (added != null) JobHarness.server.getStore().table("streaks").remove(added.get("id").getAsLong());
        }
    }

    /** The progress bar of today's cell in the streak screen's week strip (Monday to Sunday), or null before it is bound. */
    private static android.widget.ProgressBar todaysCell(StreakDetailActivityNew streak) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder cell = streak.binding.rvAttendenceDays
                .findViewHolderForAdapterPosition(LocalDate.now().getDayOfWeek().getValue() - 1);
        return cell == null ? null : cell.itemView.findViewById(R.id.cpiSTreakProgress12);
    }

    /** Asha's streak day of that date (yyyy-MM-dd) as the server keeps it, or null. */
    private static JsonObject streakDay(String date) {
        return JobHarness.server.getStore().where("streaks", "userId", "101").stream()
                .filter(d -> date.equals(d.get("date").getAsString())).findFirst().orElse(null);
    }

    /** Share-with-friends on the Learn tab opens the refer-and-earn sheet with the code of the coupon the user owns on the server. */
    @Test
    public void shareWithFriendsShowsTheUsersReferralCode() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.settleUntil(() -> home.findViewById(R.id.cvShareWithFriends) != null);
        JobHarness.online();
        JobHarness.click(home, R.id.cvShareWithFriends);
        Fragment learn = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnFragmentNew) learn = f;
        }
        ReferEarnDialogFragment sheet = (ReferEarnDialogFragment) learn.getChildFragmentManager().findFragmentByTag("ReferEarn");
        assertTrue(String.valueOf(sheet.getBinding().tvInviteYourFriend.getText()), JobHarness.settleUntil(() -> sheet.getBinding().tvInviteYourFriend.getText().toString().endsWith("ASHA120")));
    }

    /**
     * The level screen, opened as another user's profile opens it, shows the user's 3x-streak badge count from the
     * server and the viewed user's learning minutes (from the study days the server keeps); its badges button hands the
     * count to the badges screen.
     */
    @Test
    public void theLevelAndBadgesScreensShowTheStreakBadgeCount() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        // Ben studied 25 minutes yesterday: this test's own study day.
        JsonObject bensDay = new JsonObject();
        bensDay.addProperty("userId", 102);
        bensDay.addProperty("date", java.time.LocalDate.now().minusDays(1).toString());
        bensDay.addProperty("readTime", 1500);
        JobHarness.server.getStore().insert("streaks", bensDay);
        try {
            showsTheBadgesAndBensMinutes(home);
        } finally {
            JobHarness.server.getStore().table("streaks").remove(bensDay.get("id").getAsLong());
        }
    }

    private static void showsTheBadgesAndBensMinutes(Activity home) {
        Intent intent = new Intent(home, LevelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", "102");
        bundle.putBoolean("isSubscribed", false);
        bundle.putBoolean("isFromOtherProfile", true);
        bundle.putLong("LearningMinutes", 0L);
        intent.putExtras(bundle);
        frameByFrame();
        Activity level = JobHarness.launch(intent);
        TextView count3x = level.findViewById(R.id.count3xText);
        String once = "1 " + level.getString(R.string.time1);
        assertTrue(JobHarness.texts(level).toString(), JobHarness.settleUntil(() -> once.contentEquals(count3x.getText())));
        assertTrue(JobHarness.texts(level).toString(), JobHarness.settleUntil(() -> JobHarness.texts(level).containsAll(List.of("For 25 learning minutes", "+2"))));
        JobHarness.click(level, R.id.tvStartLearning);
        Activity badges = JobHarness.launch(shadowOf(level).getNextStartedActivity());
        assertTrue(JobHarness.texts(badges).toString(), JobHarness.texts(badges).contains("1 " + badges.getString(R.string.time)));
    }

    /**
     * As the app counts a day, the server counts a learned day at ten minutes read: Ben, who read 6 minutes yesterday (the
     * day the server keeps) and reads 4 today, sees 0 days on the streak screen (current, week, longest, total) and on
     * its leaderboard; after 12 minutes and 11, 2 days.
     */
    @Test
    public void aLearnedDayTakesTenMinutesOfReading() throws Exception {
        assertEquals(List.of("0", "Day 0 out of 7", "0", "0", "0 days"), bensStreakAfter(6, 4));
        assertEquals(List.of("2", "Day 2 out of 7", "2", "2", "2 days"), bensStreakAfter(12, 11));
    }

    /** The figures of Ben's streak screen, and his days on its leaderboard, once he has read these minutes yesterday and today. */
    private static List<String> bensStreakAfter(int yesterday, int today) throws Exception {
        JsonObject day = new JsonObject(); // as the app saved yesterday
        day.addProperty("userId", 102);
        day.addProperty("date", LocalDate.now().minusDays(1).toString());
        day.addProperty("readTime", yesterday * 60);
        day.addProperty("streakCount", yesterday >= 10 ? 1 : 0);
        day.addProperty("totalDays", yesterday >= 10 ? 1 : 0);
        JsonObject ben = JobHarness.server.getStore().userByEmail("ben@example.com");
        JobHarness.signIn("ben@example.com", "ben-pass-7");
        AutoCloseable work = JobHarness.ownWorkManager();
        try {
            JobHarness.server.getStore().insert("streaks", day);
            JobHarness.online();
            JobHarness.readTextFor(today * 60_000L);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("streaks", "userId", "102").size() == 2));
            frameByFrame();
            StreakDetailActivityNew streak = (StreakDetailActivityNew) JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), StreakDetailActivityNew.class));
            assertTrue(JobHarness.texts(streak).toString(), JobHarness.settleUntil(() -> JobHarness.texts(streak).contains("Ben Carter")));
            JobHarness.settleUntil(JobHarness.quietFor(10));
            List<String> texts = JobHarness.texts(streak);
            List<String> shown = List.of(String.valueOf(streak.binding.tvnDays.getText()), String.valueOf(streak.binding.latestAchievements.weekProgress.progressText.getText()),
                    String.valueOf(streak.binding.tvLongestStreak.getText()), String.valueOf(streak.binding.tvTotalDays.getText()), texts.get(texts.lastIndexOf("Ben Carter") + 2));
            Activity editor = Robolectric.buildActivity(EditProfileActivityKot.class).setup().get(); // signs out: a new phone's start
            JobHarness.click(editor, R.id.tvLogout);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout).performClick();
            return shown;
        } finally {
            work.close();
            for (String table : new String[] {"streaks", "timeSpent", "remindersShown", "signOuts"}) {
                for (JsonObject row : JobHarness.server.getStore().where(table, "userId", "102")) {
                    JobHarness.server.getStore().table(table).remove(row.get("id").getAsLong());
                }
            }
            ben.remove("viewedContents");
        }
    }

    /** The streak screen's leaderboard lists the learners the server ranks, with their minutes of study. */
    @Test
    public void theStreakLeaderboardListsLearnersWithTheirMinutes() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        frameByFrame();
        Activity streak = JobHarness.launch(new Intent(home, StreakDetailActivityNew.class));
        assertTrue(JobHarness.texts(streak).toString(), JobHarness.settleUntil(() -> {
            long seconds = JobHarness.server.getStore().where("streaks", "userId", "101").stream()
                    .mapToLong(d -> d.get("readTime").getAsLong()).sum();
            List<String> texts = JobHarness.texts(streak);
            int row = texts.indexOf("Asha Rao");
            return row >= 0 && texts.subList(row, texts.size()).contains(String.valueOf(seconds / 60));
        }));
    }

    /**
     * Screens with a looping animation (the level screen's spinner, the streak screen's flame) draw frame after frame;
     * as on a phone, frames come only as time passes, not all at once while the looper idles.
     */
    private static void frameByFrame() {
        ShadowChoreographer.setPaused(true);
    }
}
