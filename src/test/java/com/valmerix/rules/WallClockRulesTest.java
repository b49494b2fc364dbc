/*
 * Checks rules whose outcome depends on the real current time, so each test works out from the
 * clock which branch that moment should take and asserts only that branch. Screens and the view
 * model are built with an ApiService proxy that fails on any call, so everything checked comes
 * from local logic. Results are read back through Robolectric shadows: the alarms the code
 * scheduled, the dialog it showed last, and the activity it started. A test run near a boundary
 * such as 23:00 or 19:00 IST may take either branch.
 */
package com.valmerix.rules;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseScheduleItem;
import com.google.gson.Gson;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.R;
import com.valmerix.activity.ScheduleCallBackActivity;
import com.valmerix.activity.ScheduleCallResponseResolver;
import com.valmerix.datamodels.ContentItem2;
import com.valmerix.datamodels.ScheduleCallResponse;
import com.valmerix.jobs.JobHarness;
import com.valmerix.remote.api.ApiService;
import com.valmerix.remote.repository.MainRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules that hang on the wall clock (the hour of day, the day of the week), checked at whatever time the test runs:
 * each test asserts the branch that the time it runs at takes.
 */
@RunWith(RobolectricTestRunner.class)
public class WallClockRulesTest {

    /**
     * Runs before every test method, ahead of any activity or view model being built.
     */
    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    /**
     * Opening a chapter's content sets reminders to study the next one in 6 and 24 hours
     * (SubCourseActivity.scheduleNotification); one due in the night, 23:00 to 08:00, waits for the 8 AM that follows.
     */
    @Test
    public void aNextContentReminderDueInTheNightWaitsForEightInTheMorning() {
        // The activity is only created, not set up, so no lifecycle callbacks run;
        // scheduleNotification is called on it directly.
        SubCourseActivity chapter = Robolectric.buildActivity(SubCourseActivity.class).get();
        // Any request the repository makes fails the test with an AssertionError naming the
        // method.
        chapter.setViewModelSubCoures(new CourseViewModeln(new MainRepository(noRequests())));
        ContentItem2 next = new ContentItem2();
        next.contentId = 402;
        next.contentType = "p";
        next.type = 1;
        next.title = "Ledger posting";
        ShadowAlarmManager alarms = shadowOf(chapter.getSystemService(AlarmManager.class));
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // Each delay gets its own request code, 276 for 6 hours and 294 for 24, so the two alarms
        // can be told apart below.
        for (int hours : new int[]{6, 24}) {
            // Read just before the call so the expected due time matches the moment the code
            // itself used, give or take the 5 second tolerance below.
            long now = System.currentTimeMillis();
            chapter.scheduleNotification(chapter, hours * 3_600_000, next, 270 + hours);
            ShadowAlarmManager.ScheduledAlarm alarm = null;
            // If no alarm carries the request code, alarm stays null and the assertions below fail
            // with a NullPointerException.
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                if (shadowOf(a.operation).getRequestCode() == 270 + hours) alarm = a;
            }
            Calendar due = Calendar.getInstance();
            due.setTimeInMillis(now + hours * 3_600_000L);
            // Night runs from 23:00 to 07:59 in the default time zone; for example, now 20:30 plus
            // 6 hours is due 02:30, which is night.
            if (due.get(Calendar.HOUR_OF_DAY) >= 23 || due.get(Calendar.HOUR_OF_DAY) < 8) {
                // The first 8 AM after the due time: the same day after midnight, the next day before it.
                Calendar morning = (Calendar) due.clone();
                // A due time of 23:15 moves to 08:00 the next day, while 02:30 stays on its own
                // date and becomes 08:00 that day.
                if (due.get(Calendar.HOUR_OF_DAY) >= 23) morning.add(Calendar.DAY_OF_YEAR, 1);
                morning.set(Calendar.HOUR_OF_DAY, 8);
                morning.set(Calendar.MINUTE, 0);
                // Compared as formatted minutes, so the seconds of the trigger time are not
                // checked.
                assertEquals(hours + " h", minute.format(morning.getTime()), minute.format(new Date(alarm.getTriggerAtMs())));
            } else {
                assertEquals(hours + " h", now + hours * 3_600_000L, alarm.getTriggerAtMs(), 5_000);
            }
            // The next content's title travels to the reminder as the text extra of the saved
            // intent.
            assertEquals("Ledger posting", shadowOf(alarm.operation).getSavedIntent().getStringExtra("text"));
        }
    }

    /**
     * The answer to a call-back request (ScheduleCallResponseResolver) shows, Monday to Saturday within office
     * hours (10:00 to 19:00 IST), the office-hours sheet whose Call us opens the dialer; at other times the confirmation
     * dialog, which Okay closes. Either way the message typed is cleared.
     */
    @Test
    public void aCallBackAnswerShowsTheOfficeHoursSheetOnlyWithinOfficeHours() {
        Application app = RuntimeEnvironment.getApplication();
        ScheduleCallBackActivity call = Robolectric.buildActivity(ScheduleCallBackActivity.class,
                new Intent(app, ScheduleCallBackActivity.class)).setup().get();
        // The message is typed first so the clearing can be checked after the answer.
        JobHarness.type(call, R.id.etMessage, "Please call me about the yearly plan");
        // Taken in India time whatever the machine's zone, because office hours are defined in
        // IST.
        ZonedDateTime ist = ZonedDateTime.now(ZoneId.of("Asia/Kolkata"));
        new ScheduleCallResponseResolver(call, call, "").success(new ScheduleCallResponse());
        // Both bounds are exclusive: exactly 10:00:00 or 19:00:00 counts as outside, and a
        // Saturday at 18:59 counts as inside.
        boolean officeHours = ist.getDayOfWeek() != DayOfWeek.SUNDAY
                && ist.toLocalTime().isAfter(LocalTime.of(10, 0)) && ist.toLocalTime().isBefore(LocalTime.of(19, 0));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("", ((TextView) call.findViewById(R.id.etMessage)).getText().toString());
        if (officeHours) {
            assertTrue(shown instanceof BottomSheetDialog);
            TextView callUs = shown.findViewById(R.id.tvCallUs);
            assertEquals("Call us", callUs.getText().toString());
            callUs.performClick();
            // Call us starts an ACTION_DIAL intent rather than placing the call.
            assertEquals(Intent.ACTION_DIAL, shadowOf(call).getNextStartedActivity().getAction());
        } else {
            // The confirmation is the activity's own dialog field, not a new one.
            assertSame(call.dialog, shown);
            TextView okay = shown.findViewById(R.id.tvOkay);
            assertEquals(call.getString(R.string.okay), okay.getText().toString());
            okay.performClick();
        }
        assertFalse(shown.isShowing());
    }

    /**
     * A study plan starting within the week gets a reminder at 19:00 on each of its days
     * (CourseViewModeln.scheduleCourseNotifications hands CommonUtil.SetPlannerNotification each day's date).
     */
    @Test
    public void aStudyPlanGetsAReminderAtSevenInTheEveningOnEachOfItsDays() {
        SubCourseActivity host = Robolectric.buildActivity(SubCourseActivity.class).get();
        CourseViewModeln model = new CourseViewModeln(new MainRepository(noRequests()));
        model.setBaseActivity(host);
        model.setBaseCourseId("301");
        // A separate preferences file keeps this test's planner state apart from the app's.
        model.courseSchedulerPreferences = host.getSharedPreferences("wallclock_planner", 0);
        // The planner list must hold an item before scheduling; an empty CourseScheduleItem is
        // enough here.
        model.getPlannerDataLiveData().setValue(new ArrayList<>(List.of(new CourseScheduleItem())));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<String> expected = new ArrayList<>();
        Calendar planned = Calendar.getInstance();
        // The plan starts two days from today and lasts three days, so on the 10th the reminders
        // fall on the 12th, 13th and 14th at 19:00.
        planned.add(Calendar.DAY_OF_YEAR, 2);
        String start = day.format(planned.getTime());
        for (int i = 0; i < 3; i++) {
            expected.add(day.format(planned.getTime()) + " 19:00");
            planned.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The loop leaves the date one day past the last reminder; stepping back makes the end
        // date the last planned day, so the end is inclusive.
        planned.add(Calendar.DAY_OF_YEAR, -1);
        Course course = new Gson().fromJson("{\"courseId\":\"302\",\"startDate\":\"" + start
                + "\",\"endDate\":\"" + day.format(planned.getTime()) + "\"}", Course.class);

        model.scheduleCourseNotifications(course);

        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        List<String> reminders = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(host.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Only alarms titled Study planner count; any others scheduled are ignored.
            if ("Study planner".equals(shadowOf(a.operation).getSavedIntent().getStringExtra("title"))) {
                reminders.add(minute.format(new Date(a.getTriggerAtMs())));
            }
        }
        // Alarm order is not part of the rule; these date strings sort chronologically.
        Collections.sort(reminders);
        assertEquals(expected, reminders);
    }

    /**
     * Every method of this proxy throws, so it stands for a service that must never be called.
     */
    private static ApiService noRequests() {
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    throw new AssertionError("no request expected: " + method.getName());
                });
    }
}
