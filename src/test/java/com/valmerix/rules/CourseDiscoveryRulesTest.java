/*
 * Robolectric tests for the planner's week-label ordering, the exam-date pickers, the leave or
 * change exam screen, and the purchased-course filter. Each test starts from a fresh harness
 * process. Some tests call listener and comparator classes directly against inflated views. Others
 * build activities, click their views, and read started intents from Robolectric's activity
 * shadow. The purchase test adds a course to a stub-store user and removes it in finally, because
 * the store is shared across tests.
 */
package com.valmerix.rules;

import com.valmerix.jobs.JobHarness;
import android.content.Intent;
import android.app.Activity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valmerix.activity.CategoryCourseActivity;
import com.valmerix.activity.ExamPrepActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.stubserver.Store;
import com.valmerix.util.UserCacheManager;
import static org.junit.Assert.assertFalse;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.activity.LeaveCategoryActivity;
import com.valmerix.databinding.DatePlannerBsdBinding;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.fragment.DateStringComparator;
import com.valmerix.fragment.ExamDatePickerListener;
import com.valmerix.fragment.HeaderPlannerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study planner's week order, the exam date the countdown keeps, and where leaving or changing exams goes. */
@RunWith(RobolectricTestRunner.class)
public class CourseDiscoveryRulesTest {

    @Before
    public void newProcess() {
        // Resets the harness for each test, so no screen or cached state carries over from earlier
        // tests.
        JobHarness.newProcess();
    }

    @Test
    public void plannerWeeksSortByTheDayTheyStartAcrossMonthsAndYears() {
        // Labels as the planner header writes them: the week's Monday and Sunday, the Monday's year,
        // the last, current and next weeks named in front.
        List<String> weeks = new ArrayList<>(Arrays.asList(
                "Next Week (Jan 12 - 18, 2026)", "Feb 2 - 8, 2026", "Dec 29 - Jan 4, 2025",
                "This Week (Jan 5 - 11, 2026)", "Jan 26 - Feb 1, 2026", "Last Week (Dec 22 - 28, 2025)"));
        // Order follows each label's start day, whatever the "Last/This/Next Week" prefix. "Dec 29
        // - Jan 4, 2025" carries its Monday's year, so it falls between Dec 22, 2025 and Jan 5,
        // 2026.
        weeks.sort(new DateStringComparator<>());
        assertEquals(Arrays.asList(
                "Last Week (Dec 22 - 28, 2025)", "Dec 29 - Jan 4, 2025", "This Week (Jan 5 - 11, 2026)",
                "Next Week (Jan 12 - 18, 2026)", "Jan 26 - Feb 1, 2026", "Feb 2 - 8, 2026"), weeks);
    }

    @Test
    public void anExamDateWithinTheComingYearIsKeptForTheCountdownAndShownDayFirst() {
        // Inflating the sheet needs the app theme's attributes, which the bare application context
        // lacks.
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        DatePlannerBsdBinding sheet = DatePlannerBsdBinding.inflate(LayoutInflater.from(themed));
        // A Kotlin mutable holder; the listener writes the stored form of the chosen date into its
        // element.
        Ref.ObjectRef<String> picked = new Ref.ObjectRef<>();
        // The fragment is created unattached; only the holder and the sheet's field are checked.
        ExamDatePickerListener listener = new ExamDatePickerListener(picked, new HeaderPlannerFragment(), sheet);

        // Tomorrow; the picker's months count from 0.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // The picker view is passed as null, so the listener works only from the three numbers.
        listener.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Stored as year-month-day plus " 00:00"; the sheet shows the same day as day/month/year.
        assertEquals(String.format(Locale.US, "%1$tY-%1$tm-%1$td 00:00", day), picked.element);
        assertEquals(String.format(Locale.US, "%1$td/%1$tm/%1$tY", day), sheet.searchEditText.getText().toString());

        // Eleven months ahead is still within the coming twelve.
        day = Calendar.getInstance();
        day.add(Calendar.MONTH, 11);
        // Day 3 exists in every month, so the expected strings do not depend on which day the test
        // runs.
        day.set(Calendar.DAY_OF_MONTH, 3);
        listener.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), 3);
        assertEquals(String.format(Locale.US, "%1$tY-%1$tm-03 00:00", day), picked.element);
        assertEquals(String.format(Locale.US, "03/%1$tm/%1$tY", day), sheet.searchEditText.getText().toString());
    }

    /** The exam set-up screen keeps no countdown for today, the day its picker opens on; tomorrow is kept. */
    @Test
    public void theExamSetUpKeepsOnlyADateAfterToday() {
        Activity prep = Robolectric.buildActivity(ExamPrepActivity.class).setup().get();
        // Relies on the screen's layout order: the column's second child is the date picker and
        // its last child is the save button.
        ViewGroup column = (ViewGroup) ((ViewGroup) prep.findViewById(android.R.id.content)).getChildAt(0);
        DatePicker picker = (DatePicker) column.getChildAt(1);
        View save = column.getChildAt(column.getChildCount() - 1);
        // The first save uses the picker's opening date, today, so nothing is stored.
        save.performClick();
        assertNull(PreferenceManager.getDefaultSharedPreferences(prep).getString("EXAMDATE", null));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        save.performClick();
        // Tomorrow is stored in the same year-month-day " 00:00" form as the planner sheet uses.
        assertEquals(String.format(Locale.US, "%1$tY-%1$tm-%1$td 00:00", day),
                PreferenceManager.getDefaultSharedPreferences(prep).getString("EXAMDATE", null));
    }

    @Test
    public void removingEveryExamOrChangingExamsGoesToThePickerWhileRemovingSomeAsksTheServer() {
        // Remove mode, both exams ticked: the picker is to choose what comes instead.
        LeaveCategoryActivity leave = leave("Remove exam", 11, 12);
        // With every listed exam ticked, the action button reads next_step.
        assertEquals(leave.getString(R.string.next_step), leave.b.secondText.getText().toString());
        leave.b.secondText.performClick();
        Intent next = picker(leave);
        assertTrue(next.getBooleanExtra("isFromLeaveActivity", false));
        assertTrue(next.getBooleanExtra("removed_all_courses", false));
        // Removed ids are joined with commas in list order.
        assertEquals("11,12", next.getStringExtra("categoriesRemovedList"));

        // Remove mode, one of two ticked: the removal goes to the server, no screen opens.
        leave = leave("Remove exam", 12);
        // With only some exams ticked, the button reads proceed.
        assertEquals(leave.getString(R.string.proceed), leave.b.secondText.getText().toString());
        leave.b.secondText.performClick();
        assertNull(picker(leave));

        // Change mode: the ticked exam is handed to the picker, the others stay.
        leave = leave("Change exam", 12);
        leave.b.secondText.performClick();
        next = picker(leave);
        // The default is true, so reading false shows that the extra was set to false.
        assertEquals(false, next.getBooleanExtra("removed_all_courses", true));
        assertEquals("12", next.getStringExtra("categoriesRemovedList"));
    }

    /** An exam's course list from "Buy now" keeps only the courses the user bought; the plain list keeps them all. */
    @Test
    public void thePurchasedCoursesListKeepsOnlyTheCoursesBought() {
        Store store = JobHarness.server.getStore();
        JsonObject chitra = store.userByEmail("chitra@example.com");
        // Caches the user as signed in, built from the store's user data with a freshly issued
        // token.
        new UserCacheManager(RuntimeEnvironment.getApplication()).saveUser(
                new Gson().fromJson(store.userData(chitra, store.issueToken(chitra)), UserData.class));
        JsonArray bought = Store.array(chitra, "purchasedCourses");
        // Marks course 204 as bought; the finally block removes it again.
        bought.add(204);
        try {
            Activity purchased = courses(true);
            // The screen's texts are the failure message, so a failed wait shows what was on
            // screen.
            assertTrue(JobHarness.texts(purchased).toString(),
                    JobHarness.settleUntil(() -> JobHarness.texts(purchased).contains("Business Law")));
            assertFalse(JobHarness.texts(purchased).contains("Principles of Accounting"));
            Activity all = courses(false);
            assertTrue(JobHarness.texts(all).toString(), JobHarness.settleUntil(() ->
                    JobHarness.texts(all).containsAll(Arrays.asList("Business Law", "Principles of Accounting"))));
        } finally {
            bought.remove(new JsonPrimitive(204));
        }
    }

    private static Activity courses(boolean fromBuyNow) {
        // Category 12 opened with or without the Buy now flag; setup() runs the full
        // create-to-resume cycle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryCourseActivity.class)
                .putExtra("catId", "12").putExtra("catName", "CA Foundation").putExtra("isFromBuyNow", fromBuyNow);
        return Robolectric.buildActivity(CategoryCourseActivity.class, intent).setup().get();
    }

    /** The exam picker the screen started, or null (a failed call may also have shown the error screen). */
    private static Intent picker(LeaveCategoryActivity leave) {
        // Drains the started intents in order, skipping others such as an error screen. It returns
        // null when none was the exam picker.
        for (Intent next; (next = shadowOf(leave).getNextStartedActivity()) != null; ) {
            if (JoinNewCourseActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** The leave screen with the user's exams 11 and 12 listed, the given ones ticked as the user ticks them. */
    private static LeaveCategoryActivity leave(String title, int... ticked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveCategoryActivity.class)
                .putExtra("leaveCategoryActivityTitle", title);
        LeaveCategoryActivity leave = Robolectric.buildActivity(LeaveCategoryActivity.class, intent).setup().get();
        // Replaces whatever the screen loaded with exams 11 and 12, then tells the adapter so that
        // rows exist for them.
        leave.userCategories.clear();
        for (int id : new int[]{11, 12}) {
            CourseDictionary.UserCategoriesOfInterest exam = new CourseDictionary.UserCategoriesOfInterest();
            exam.setId(id);
            exam.setName("Exam " + id);
            leave.userCategories.add(exam);
        }
        leave.categoryAdapter.notifyDataSetChanged();
        RecyclerView rows = leave.findViewById(R.id.rvEnrolledCategories);
        // Measured and laid out so the rows become child views; 1920 caps the height but fits both
        // rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        for (int id : ticked) {
            // Row index is id minus 11, so 11 maps to row 0 and 12 to row 1. The checkbox is
            // clicked as a user would tap it.
            rows.getChildAt(id - 11).findViewById(R.id.cbCategory).performClick();
        }
        return leave;
    }
}
