package com.valmerix.rules;

import android.app.AlarmManager;
import android.app.Application;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.datamodels.ContentItem2;
import com.valmerix.remote.api.ApiService;
import com.valmerix.remote.repository.MainRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules that hang on the wall clock (the hour of day, the day of the week), checked at whatever time the test runs:
 * each test asserts the branch that the time it runs at takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallClockRulesTest {

    /**
     * P07: opening a chapter's content sets reminders to study the next one in 6 and 24 hours
     * (SubCourseActivity.scheduleNotification); one due in the night, 23:00 to 08:00, waits for 8 AM the next day.
     */
    @Test
    public void aNextContentReminderDueInTheNightWaitsForEightInTheMorning() {
        SubCourseActivity chapter = Robolectric.buildActivity(SubCourseActivity.class).get();
        ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    throw new AssertionError("no request expected: " + method.getName());
                });
        chapter.setViewModelSubCoures(new CourseViewModeln(new MainRepository(api)));
        ContentItem2 next = new ContentItem2();
        next.contentId = 402;
        next.contentType = "p";
        next.type = 1;
        next.title = "Ledger posting";
        ShadowAlarmManager alarms = shadowOf(chapter.getSystemService(AlarmManager.class));
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        for (int hours : new int[]{6, 24}) {
            long now = System.currentTimeMillis();
            chapter.scheduleNotification(chapter, hours * 3_600_000, next, 270 + hours);
            ShadowAlarmManager.ScheduledAlarm alarm = null;
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                if (shadowOf(a.operation).getRequestCode() == 270 + hours) alarm = a;
            }
            Calendar due = Calendar.getInstance();
            due.setTimeInMillis(now + hours * 3_600_000L);
            if (due.get(Calendar.HOUR_OF_DAY) >= 23 || due.get(Calendar.HOUR_OF_DAY) < 8) {
                Calendar morning = Calendar.getInstance();
                morning.setTimeInMillis(now);
                morning.add(Calendar.DAY_OF_YEAR, 1);
                morning.set(Calendar.HOUR_OF_DAY, 8);
                morning.set(Calendar.MINUTE, 0);
                assertEquals(hours + " h", minute.format(morning.getTime()), minute.format(new Date(alarm.getTriggerAtMs())));
            } else {
                assertEquals(hours + " h", now + hours * 3_600_000L, alarm.getTriggerAtMs(), 5_000);
            }
            assertEquals("Ledger posting", shadowOf(alarm.operation).getSavedIntent().getStringExtra("text"));
        }
    }
}
