package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;
import com.valmerix.activity.CategoryCourseActivity;
import com.valmerix.activity.ChangeAddRemoveClassActivity;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.activity.LeaveCategoryActivity;
import com.valmerix.activity.RecommendedCourseActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.stubserver.Store;
import com.valmerix.util.UserCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam/course picker a new user meets after signing in: browse an exam's sub-category, join a free course (with a
 * paid one: the server's refusal shows and only the free one is cached);
 * and from home, change exams: remove one of two exams.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseDiscoveryJobsTest {

    @Test
    public void pickingAnExamAndAFreeCourseEnrolsTheUser() {
        JobHarness.signIn("ben@example.com", "ben-pass-7");
        // As LoginNavigationTask starts it for a new user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinNewCourseActivity.class)
                .putExtra("first_name", "Ben").setFlags(335577088);
        JoinNewCourseActivity picker = (JoinNewCourseActivity) JobHarness.launch(intent);
        tapText(picker, "Entrance Exams");
        // The exam grid gives way to the exam's sub-categories once the server answers.
        JobHarness.settleUntil(() -> !picker.binding.categoryRecycler.isShown());
        tapText(picker, "CA Foundation");
        tapText(picker, "Principles of Accounting");
        picker.binding.joinButton.performClick();
        Store store = JobHarness.server.getStore();
        assertTrue(JobHarness.settleUntil(() -> Store.ids(store.table("users").get(102L), "courses").contains(203L)));
    }

    @Test
    public void joiningAFreeAndAPaidCourseCachesTheFreeOneAndShowsTheServersRefusal() {
        JobHarness.signIn("ben@example.com", "ben-pass-7");
        JobHarness.online();
        JoinNewCourseActivity picker = (JoinNewCourseActivity) JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(),
                JoinNewCourseActivity.class).putExtra("first_name", "Ben").setFlags(335577088));
        tapText(picker, "Entrance Exams");
        JobHarness.settleUntil(() -> !picker.binding.categoryRecycler.isShown());
        tapText(picker, "CA Foundation");
        tapText(picker, "Principles of Accounting");
        tapText(picker, "Business Law");
        picker.binding.joinButton.performClick();
        assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() != null && JobHarness.shown(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy a plan to join Business Law") != null));
        // The server joined the free course only, and the cache holds what the server holds.
        assertTrue(JobHarness.settleUntil(() -> UserCacheManager.getInstance(picker).getUserData().courses.stream()
                .map(course -> course.courseId).collect(Collectors.toList()).equals(List.of(203L))));
    }

    @Test
    public void removingAnExamFromHomeLeavesItAndItsCoursesOnTheServer() {
        // Divya (seed row 104) follows two exams: 11 and 12 (course 205).
        Activity home = JobHarness.open(JobHarness.signIn("divya@example.com", "divya@321"));
        assertEquals(HomeActivity.class, home.getClass());
        JobHarness.online();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The drawer's change-exam row (ExamChangeListener, action 0).
        JobHarness.click(home, R.id.tvChangeExam);
        ChangeAddRemoveClassActivity exams = (ChangeAddRemoveClassActivity) JobHarness.open(JobHarness.next(home));
        // The remove card shows once the server lists more than one exam.
        assertTrue(JobHarness.settleUntil(() -> exams.binding.cvRemoveClass.isShown()));
        exams.binding.cvRemoveClass.performClick();
        Intent remove = JobHarness.next(exams);
        assertEquals("Remove exam", remove.getStringExtra("leaveCategoryActivityTitle"));
        LeaveCategoryActivity leave = (LeaveCategoryActivity) JobHarness.open(remove);
        tapText(leave, "CA Foundation");
        tapText(leave, "Proceed");
        Store store = JobHarness.server.getStore();
        assertTrue(JobHarness.settleUntil(() -> Store.ids(store.table("users").get(104L), "categories").equals(java.util.List.of(11L))));
        assertEquals(java.util.List.of(201L), Store.ids(store.table("users").get(104L), "courses"));
        // The server's answer takes the user back home.
        assertEquals(HomeActivity.class.getName(), JobHarness.next(leave).getComponent().getClassName());
    }

    @Test
    public void theStoreTabOffersThePlansOfTheUsersExams() {
        // Asha follows exam 11 (B.Com Semester 1), which has a plan she has not bought.
        Activity home = JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(JobHarness.texts(home).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(home).contains("B.Com Semester 1 plan")));
    }

    @Test
    public void viewAllOnTheLearnTabListsTheExamsCourses() {
        Activity home = JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(home).contains("Financial Accounting")));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The enrolled courses' "View all" (cvViewAll1) opens the courses of Asha's exam.
        View viewAll = home.findViewById(R.id.cvViewAll1);
        assertTrue(viewAll.isShown());
        viewAll.performClick();
        Intent next = JobHarness.next(home);
        assertEquals(CategoryCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("catId"));
        Activity courses = JobHarness.open(next);
        assertTrue(JobHarness.texts(courses).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(courses).containsAll(java.util.List.of("Financial Accounting", "Business Economics"))));
    }

    /**
     * The Learn tab's "Courses" opens the courses screen with its two tabs: the exam's courses and the courses to explore
     * (no no-internet block while the server answers), and its course filter's sheet; its header shows the learning minutes of the study days the server keeps.
     */
    @Test
    public void theLearnTabsCoursesOpensTheCoursesScreen() {
        Activity home = JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(home).contains("Financial Accounting")));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        JobHarness.click(home, R.id.tvCourse);
        Intent next = JobHarness.next(home);
        assertEquals(RecommendedCourseActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the screen's loading animations repeat frame after frame
        Activity courses = JobHarness.open(next);
        TabLayout tabs = courses.findViewById(R.id.tabs);
        assertEquals(courses.getString(R.string.explore_courses), String.valueOf(tabs.getTabAt(1).getText()));
        assertTrue(JobHarness.texts(courses).toString(), JobHarness.settleUntil(() -> JobHarness.texts(courses).contains("Financial Accounting")));
        long seconds = JobHarness.server.getStore().where("streaks", "userId", "101").stream().mapToLong(d -> d.get("readTime").getAsLong()).sum();
        TextView learningTime = ((RecommendedCourseActivity) courses).binding.learningTimeText;
        assertTrue(String.valueOf(learningTime.getText()), JobHarness.settleUntil(() -> (seconds / 60 + "m").contentEquals(learningTime.getText())));
        courses.findViewById(R.id.tvAllCourses).performClick(); // the course filter's sheet
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(filter != null && filter.isShowing());
        filter.findViewById(R.id.radio_partner_courses).performClick();
        assertFalse(filter.isShowing());
        tabs.getTabAt(1).select(); // Explore, without the no-internet block while the server answers
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(courses).contains(courses.getString(R.string.explore_other_courses))));
        assertFalse(JobHarness.texts(courses).contains("No internet connection"));
    }

    /** Once loaded, the courses screen keeps its exam's first page: opened again offline, it lists those courses. */
    @Test
    public void theCoursesScreenListsItsKeptCoursesOffline() {
        Activity home = JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(home).contains("Financial Accounting")));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        JobHarness.click(home, R.id.tvCourse);
        Intent next = JobHarness.next(home);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity courses = JobHarness.open(next);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(courses).contains("Financial Accounting")));
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(courses);
        assertTrue(JobHarness.settleUntil(() -> prefs.contains("GetCategoriesCoursesList_Pagination")));
        android.net.ConnectivityManager connectivity = courses.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(),
                org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()); // no internet
        Activity again = JobHarness.open(next);
        assertTrue(JobHarness.texts(again).toString(), JobHarness.settleUntil(() -> JobHarness.texts(again).contains("Financial Accounting")));
    }

    /** Waits for a row showing the text, then taps it as the user does. */
    private static void tapText(Activity activity, String text) {
        View[] row = new View[1];
        boolean shown = JobHarness.settleUntil(() -> (row[0] = find(activity.getWindow().getDecorView(), text)) != null);
        assertTrue(text + " not in " + JobHarness.texts(activity), shown);
        row[0].performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
