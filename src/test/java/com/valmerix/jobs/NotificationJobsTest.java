/*
 * Robolectric tests that drive a signed-in user's notification flows against the harness server's
 * in-memory store, then check that store, the shadow NotificationManager or the shadow
 * AlarmManager. Each test signs Asha in through JobHarness and polls with settleUntil rather than
 * asserting at once, because fetches and background work finish on later loop turns. The store's
 * JsonObject rows are live and shared by every test, so a test that changes read flags, time spent
 * or sign-out rows puts them back in its finally block. Push tests call the Firebase service's
 * onMessageReceived directly, and alarm tests fire scheduled alarms by hand.
 */
package com.valmerix.jobs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;
import com.valmerix.Course.CourseActivity;
import com.valmerix.R;
import com.valmerix.activity.NotificationActivity;
import com.valmerix.activity.NotificationHandlerActivity;
import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.util.UserCacheManager;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.service.ValmerixFirebaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notifications a signed-in user opens from home, and a push notification tapped; the time spent reading and
 * the reminders shown, sent in the background (SaveTimeSpentWorker, NotificationApiWorker) as the user signs out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationJobsTest {

    /** Home's bell opens the list of the server's notifications; opening it marks them read. */
    @Test
    public void theBellOpensTheNotificationsAndMarksThemRead() {
        JobHarness.online();
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        // The result is not asserted, so if the badge never shows, the test goes on once
        // settleUntil gives up.
        JobHarness.settleUntil(() -> home.findViewById(R.id.notificationBadge).isShown());
        // These are the store's own row objects for user 101, so a read flag the server sets later
        // is visible through them.
        List<JsonObject> rows = JobHarness.server.getStore().where("notifications", "userId", "101");
        // The unread rows are captured before the bell is tapped, so the finally block resets
        // exactly these and nothing that was already read.
        List<JsonObject> unread = rows.stream().filter(n -> !n.get("read").getAsBoolean()).collect(Collectors.toList());
        // At least one unread row is needed, or the later all-read check would prove nothing.
        assertTrue(!unread.isEmpty());
        JobHarness.click(home, R.id.notificationButton);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        ShadowChoreographer.setPaused(true);
        NotificationActivity list = (NotificationActivity) JobHarness.launch(opened);
        try {
            for (JsonObject row : rows) {
                // Uses contains, not equals, because a row's text view may hold more than the bare
                // title.
                assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(list).stream().anyMatch(t -> t.contains(row.get("title").getAsString()))));
            }
            // Passes only once every row for user 101 is flagged read, which the screen's opening
            // triggers.
            assertTrue(JobHarness.settleUntil(() -> rows.stream().allMatch(n -> n.get("read").getAsBoolean())));
            // Seed row 961 is about course 201 (type 7, "Enrolled Course"): tapping the row opens that course.
            rowOf(list.getWindow().getDecorView(), "New test in Financial Accounting").performClick();
            Intent course = shadowOf(list).getNextStartedActivity();
            assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
            assertEquals("201", course.getStringExtra("courseId"));
        } finally {
            // Restores the seed state for later tests; rows that were read from the start are left
            // alone.
            unread.forEach(n -> n.addProperty("read", false));
        }
    }

    /** Offline, the notifications screen shows the list it kept from the last time it was opened. */
    @Test
    public void offlineTheScreenShowsTheNotificationsKeptFromLastTime() {
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        List<JsonObject> rows = JobHarness.server.getStore().where("notifications", "userId", "101");
        List<JsonObject> unread = rows.stream().filter(n -> !n.get("read").getAsBoolean()).collect(Collectors.toList());
        // The first row's title is the one that must survive going offline.
        String title = rows.get(0).get("title").getAsString();
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        try {
            Activity first = JobHarness.open(open);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(first).stream().anyMatch(t -> t.contains(title))));
            first.finish();
            // Waits for the harness to go quiet after the first screen closes, so what that screen
            // kept is in place before the network is cut.
            JobHarness.settleUntil(JobHarness.quietFor(10));
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            // A NetworkCapabilities with no capabilities set leaves the active network without
            // internet, so the second screen can only show the list it kept.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance()); // no internet
            Activity offline = JobHarness.open(open);
            assertTrue(JobHarness.texts(offline).toString(),
                    JobHarness.settleUntil(() -> JobHarness.texts(offline).stream().anyMatch(t -> t.contains(title))));
        } finally {
            unread.forEach(n -> n.addProperty("read", false));
        }
    }

    /** The notification row (llNotification) whose text holds the given title. */
    private static View rowOf(View view, String title) {
        // Depth-first search: on the first text view holding the title, it walks up through the
        // parents to the view whose id is llNotification.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(title)) {
            // If such a text view has no llNotification ancestor, the loop ends with nothing
            // returned and the search continues with the next sibling.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v.getId() == R.id.llNotification) return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), title);
                if (row != null) return row;
            }
        }
        // Null when no row matches; the caller's performClick would then throw and fail the test.
        return null;
    }

    /**
     * A push about an enrolment posts a notification; tapping it opens that course and the server records the tap. A chat
     * push posts the sender's message.
     */
    @Test
    public void aPushOpensItsCourseAndTheTapIsRecorded() {
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        ShadowChoreographer.setPaused(true);
        Map<String, String> data = new HashMap<>();
        // Type 2 with NotificationTypeValue 7 and UserName Ravi is the payload the check below
        // expects to read as "Ravi enrolled in your course".
        data.put("PushNotificationType", "2");
        data.put("NotificationTypeValue", "7");
        data.put("NotificationTypeName", "Enrolled Course");
        data.put("ContentGuid", "201");
        data.put("ContentHeading", "Financial Accounting");
        data.put("UserName", "Ravi");
        // The service is built and created directly, so no Firebase delivery is involved;
        // onMessageReceived runs on the test thread.
        ValmerixFirebaseService service = Robolectric.buildService(ValmerixFirebaseService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("valmerix@fcm").setData(data).build());
        ShadowNotificationManager shade = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // Single-element arrays let the settle lambda hand its match back out. When several
        // notifications match, the last one in the list wins.
        Notification[] posted = new Notification[1];
        assertTrue(JobHarness.settleUntil(() -> {
            for (Notification n : shade.getAllNotifications()) {
                if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Ravi enrolled in your course")) posted[0] = n;
            }
            return posted[0] != null;
        }));
        // The content intent's saved Intent is launched as NotificationHandlerActivity to stand in
        // for the user's tap.
        Activity handler = Robolectric.buildActivity(NotificationHandlerActivity.class,
                shadowOf(posted[0].contentIntent).getSavedIntent()).setup().get();
        Intent course = null;
        // Drains every intent the handler started and keeps the last one aimed at CourseActivity.
        // If there is none, course stays null and the next line throws.
        for (Intent next; (next = shadowOf(handler).getNextStartedActivity()) != null; ) {
            if (CourseActivity.class.getName().equals(next.getComponent().getClassName())) course = next;
        }
        assertEquals("201", course.getStringExtra("courseId"));
        assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore().where("notificationClicks", "userId", "101").isEmpty()));
        // Only the first click row is checked, and its notificationType must carry the push's
        // NotificationTypeValue, 7.
        assertEquals("7", JobHarness.server.getStore().where("notificationClicks", "userId", "101").get(0).get("notificationType").getAsString());
        // A chat push (type 3) posts the sender's message under their name and action.
        Map<String, String> chat = new HashMap<>();
        chat.put("PushNotificationType", "3");
        chat.put("UserId", "102");
        chat.put("UserName", "Ravi");
        chat.put("UserImage", "https://img.app.example/ravi.png");
        chat.put("UserMessage", "Are you ready for the test?");
        chat.put("UserAction", "sent you a message");
        service.onMessageReceived(new RemoteMessage.Builder("valmerix@fcm").setData(chat).build());
        Notification[] message = new Notification[1];
        // A chat push is matched by its title, which joins UserName and UserAction: "Ravi" and
        // "sent you a message".
        assertTrue(JobHarness.settleUntil(() -> {
            for (Notification n : shade.getAllNotifications()) {
                if ("Ravi sent you a message".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) message[0] = n;
            }
            return message[0] != null;
        }));
        assertEquals("Are you ready for the test?", String.valueOf(message[0].extras.getCharSequence(Notification.EXTRA_TEXT)));
        // A new-course push (type 46) names the course in its text.
        data.put("NotificationTypeValue", "46");
        service.onMessageReceived(new RemoteMessage.Builder("valmerix@fcm").setData(data).build());
        assertTrue(JobHarness.settleUntil(() -> shade.getAllNotifications().stream().anyMatch(n ->
                "Check out Financial Accounting course recommended for you".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))));
    }

    /**
     * Home's start sets the app's own reminders (ScheduleNotificationsCoroutine). When the streak reminder's alarm fires,
     * MyNotificationPublisher posts it; for Asha, who has bought no plan, its tap opens the plans.
     */
    @Test
    public void homeSetsTheStreakReminderAndItsAlarmPostsIt() {
        JobHarness.online();
        JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm[] reminder = new ShadowAlarmManager.ScheduledAlarm[1];
        assertTrue(JobHarness.settleUntil(() -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Alarms are told apart by the title extra on their PendingIntent's saved Intent,
                // not by trigger time.
                if ("Got 10 minutes?".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("title"))) reminder[0] = alarm;
            }
            return reminder[0] != null;
        }));
        // The reminder must be set for a moment still to come, not one already past.
        assertTrue(reminder[0].getTriggerAtMs() > System.currentTimeMillis());
        alarms.fireAlarm(reminder[0]);
        ShadowNotificationManager shade = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        Notification[] posted = new Notification[1];
        assertTrue(JobHarness.settleUntil(() -> {
            for (Notification n : shade.getAllNotifications()) {
                if ("Got 10 minutes?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) posted[0] = n;
            }
            return posted[0] != null;
        }));
        assertEquals("Practice for B.Com Semester 1 today and take your streak forward!",
                String.valueOf(posted[0].extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntents returns the whole back stack of the tap, so the last entry is the screen
        // that actually opens.
        Intent[] tap = shadowOf(posted[0].contentIntent).getSavedIntents(); // the home screen, then the target
        Intent opened = tap[tap.length - 1];
        assertEquals(PaymentBaseActivity.class.getName(), opened.getComponent().getClassName());
        // 3148 is the same reminder type id that the sign-out test broadcasts as
        // offlineNotificationTypeID.
        assertEquals("3148", opened.getStringExtra("notificationType"));
    }

    /** Home's Learn tab sets the Infinity launch offer for a user without a plan at the coming midnight, not at one already past. */
    @Test
    public void theLaunchOfferIsSetForTheComingMidnight() {
        JobHarness.online();
        JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm[] offer = new ShadowAlarmManager.ScheduledAlarm[1];
        assertTrue(JobHarness.settleUntil(() -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if ("3178".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("offlineNotificationTypeID"))) offer[0] = alarm;
            }
            return offer[0] != null;
        }));
        long now = System.currentTimeMillis();
        // The alarm must fall in (now, now + 24h]. For example, at 22:30 the coming midnight is 90
        // minutes away, while today's midnight, already past, would fail the lower bound.
        assertTrue(offer[0].getTriggerAtMs() > now && offer[0].getTriggerAtMs() <= now + 24 * 60 * 60 * 1000L);
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(offer[0].getTriggerAtMs());
        // Hour × 60 + minute is 0 only at 00:00, so any other minute of the day fails; seconds are
        // not checked.
        assertEquals(0, at.get(java.util.Calendar.HOUR_OF_DAY) * 60 + at.get(java.util.Calendar.MINUTE));
    }

    /**
     * The time read in a document and the reminders shown are kept; signing out from edit profile sends them to the server
     * in the background.
     */
    @Test
    public void theTimeReadIsSentInTheBackgroundAtSignOut() throws Exception {
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        JsonObject kept = timeOn413();
        // The baseline is 0 when the server has no row yet, so the later check needs at least 6000
        // ms more than the time kept before.
        long had = kept == null ? 0 : kept.get("milliSeconds").getAsLong();
        Application app = RuntimeEnvironment.getApplication();
        // The work manager that runs the sign-out uploads is owned by this test until it is closed
        // in finally.
        AutoCloseable work = JobHarness.ownWorkManager();
        try {
            // Read for six seconds.
            JobHarness.readTextFor(6000);
            // The streak reminder's alarm goes off (as home's start sets it).
            app.sendBroadcast(new Intent(app, MyNotificationPublisher.class).putExtra("title", "Got 10 minutes?")
                    .putExtra("text", "Practice today!").putExtra("offlineNotificationTypeID", "3148")
                    .putExtra("offlineNotificationName", "OLN_Got_10_minutes"));
            // As the Profile tab's edit opens it: Logout, then the sheet's confirm.
            Activity editor = Robolectric.buildActivity(EditProfileActivityKot.class).setup().get();
            // The first Logout only opens the confirm sheet; the sheet's own tvLogout is the tap
            // that signs out.
            JobHarness.click(editor, R.id.tvLogout);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout).performClick();
            // Uses >= because the six seconds read are added on top of any time the server already
            // kept.
            assertTrue(JobHarness.settleUntil(() -> timeOn413() != null && timeOn413().get("milliSeconds").getAsLong() >= had + 6000));
            // Checked after the upload, so the sign-out is confirmed to finish even though the
            // time is sent in the background.
            assertTrue(!new UserCacheManager(editor).isLoggedIn());
            assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore().where("remindersShown", "userId", "101").isEmpty()));
            // Each value under its own name: the reminder's type, its title, and Asha's exam (catId 11).
            JsonObject shown = JobHarness.server.getStore().where("remindersShown", "userId", "101").get(0);
            assertEquals("3148", shown.get("notificationTypeID").getAsString());
            assertEquals("Got 10 minutes?", shown.get("notificationName").getAsString());
            assertEquals("11", shown.get("catId").getAsString());
        } finally {
            work.close();
            JsonObject added = timeOn413();
            // Cleanup: a row the test created is removed; otherwise the kept row's milliseconds go
            // back to the baseline.
            if (kept == null && added != null) JobHarness.server.getStore().table("timeSpent").remove(added.get("id").getAsLong());
            else if (kept != null) kept.addProperty("milliSeconds", had);
            // Removes every signOuts and remindersShown row for user 101, not only those this test
            // added.
            for (String table : new String[] {"signOuts", "remindersShown"}) {
                for (JsonObject row : JobHarness.server.getStore().where(table, "userId", "101")) {
                    JobHarness.server.getStore().table(table).remove(row.get("id").getAsLong());
                }
            }
        }
    }

    /** Asha's time on "The accrual concept in brief" (413) as the server keeps it, or null. */
    private static JsonObject timeOn413() {
        // The first timeSpent row for user 101 whose contentId, read as a long, is 413, or null
        // when there is none.
        return JobHarness.server.getStore().where("timeSpent", "userId", "101").stream()
                .filter(t -> t.get("contentId").getAsLong() == 413).findFirst().orElse(null);
    }
}
