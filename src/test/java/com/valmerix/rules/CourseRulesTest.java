/*
 * Tests for CourseViewModeln and the course screen. View-model tests use a MainRepository whose
 * ApiService is a dynamic proxy returning null from every call, so only local data shapes the
 * results. Each view model gets its own preference files. Course rows are written through the
 * content provider by store() and read back with getCourseFromDb. Screen tests run under
 * MyApplication; signedIn() starts a new harness process and caches a user from the stub store
 * before openCourse builds CourseActivity.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.valmerix.Course.CourseActivity;
import com.valmerix.MyApplication;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.jobs.JobHarness;
import com.valmerix.jobs.CourseJobsTest;
import com.valmerix.stubserver.Store;
import com.valmerix.util.UserCacheManager;
import org.robolectric.Robolectric;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.valmerix.Course.CourseViewModeln;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.CourseScheduleItem;
import com.valmerix.remote.api.ApiService;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.sqlite.CourseContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course screen: chapter progress carried up the course tree, and the study plan's dates on the chapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final Gson gson = new Gson();

    private CourseViewModeln viewModel() {
        CourseViewModeln viewModel = new CourseViewModeln(new MainRepository((ApiService) Proxy.newProxyInstance(
                ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> null)));
        // Separate preference files keep these tests off the app's default preferences.
        viewModel.defaultPreferences = app.getSharedPreferences("p06rules", 0);
        viewModel.courseSchedulerPreferences = app.getSharedPreferences("p06rules_schedule", 0);
        return viewModel;
    }

    private CourseDetailsObject details(String json) {
        return gson.fromJson(json, CourseDetailsObject.class);
    }

    /**
     * One provider row per course: its id, its details JSON and a fixed date.
     */
    private void store(String courseId, String json) {
        ContentValues row = new ContentValues();
        row.put("course_id", courseId);
        row.put("course_string", json);
        row.put("course_date", "2026-12-15");
        resolver.insert(CourseContract.Courses.contentUri, row);
    }

    /**
     * Reads the parent course back and returns the share stored on one of its sub-course entries.
     */
    private float shareOf(String courseId, int entry) {
        CourseDetailsObject stored = CourseViewModeln.getCourseFromDb(resolver, courseId);
        return stored.subCourses.get(entry).getPercentage();
    }

    @Test
    public void aFinishedShareIsDividedAmongEachParentsChaptersAndCappedAtAHundred() throws Exception {
        // Course 9100 holds 9200 (five chapters, 99% done) and 9201; 9200 holds chapter 9300 (four parts, 10% done).
        String grand = "{\"course\":{\"courseId\":9100,\"courseIdDirectParent\":\"\"},\"courseDate\":\"2026-12-15\","
                + "\"subCourses\":[{\"courseId\":9200,\"subCourseCount\":5,\"percentage\":99},{\"courseId\":9201,\"subCourseCount\":5,\"percentage\":40}]}";
        String parent = "{\"course\":{\"courseId\":9200,\"courseIdDirectParent\":\"9100\"},\"courseDate\":\"2026-12-15\","
                + "\"subCourses\":[{\"courseId\":9300,\"subCourseCount\":4,\"percentage\":10}]}";
        String chapter = "{\"course\":{\"courseId\":9300,\"courseIdDirectParent\":\"9200\"},\"courseDate\":\"2026-12-15\"}";
        // All three levels are stored, so the update can find each direct parent by id.
        store("9100", grand);
        store("9200", parent);
        store("9300", chapter);
        CourseViewModeln viewModel = viewModel();
        // The chapter is the one on screen, as the screen sets it.
        viewModel.setCourseUri(Uri.withAppendedPath(CourseContract.Courses.contentUri, "9300"));

        // runBlocking drives the suspend function by passing it the continuation. 50 is the
        // finished share and 0 the last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                viewModel.updateCoursePercentage(details(chapter), resolver, 50f, 0, continuation));

        // 50 / 4 = 12.5 goes onto 9300's entry in 9200; 12.5 / 5 = 2.5 onto 9200's entry in 9100, capped at 100.
        long until = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < until && (shareOf("9200", 0) != 22.5f || shareOf("9100", 0) != 100f)) {
            Thread.sleep(50);
        }
        assertEquals(22.5f, shareOf("9200", 0), 0.001f);
        // 99 plus 2.5 is 101.5, kept at the cap of 100.
        assertEquals(100f, shareOf("9100", 0), 0.001f);
        // The sibling entry 9201 keeps its 40.
        assertEquals(40f, shareOf("9100", 1), 0.001f);
        // Each parent is kept under its own id; the chapter's own row stays the chapter's.
        assertEquals("9300", CourseViewModeln.getCourseFromDb(resolver, "9300").course.getCourseId());
    }

    @Test
    public void plannedChaptersTakeThePlansDatesAndUnplannedOnesWaitAndComeBackInPlace() {
        CourseViewModeln viewModel = viewModel();
        ArrayList<CourseScheduleItem> plan = new ArrayList<>();
        // The plan covers chapters 302 and 304 only; 303 has no dates.
        plan.add(gson.fromJson("{\"courseId\":\"302\",\"startDate\":\"2026-01-05\",\"endDate\":\"2026-01-20\"}", CourseScheduleItem.class));
        plan.add(gson.fromJson("{\"courseId\":\"304\",\"startDate\":\"2026-01-21\",\"endDate\":\"2026-02-03\"}", CourseScheduleItem.class));
        viewModel.getPlannerDataLiveData().setValue(plan);
        CourseDetailsObject data = details("{\"course\":{\"courseId\":301},"
                + "\"subCourses\":[{\"courseId\":302},{\"courseId\":303},{\"courseId\":304}]}");

        viewModel.processCourseDetails(data);
        // Runs the main-thread work that posts the processed details.
        shadowOf(Looper.getMainLooper()).idle();
        CourseDetailsObject shown = viewModel.getCourseDetailsLiveData().getValue();
        // 303 is held out of the shown list while the plan's chapters are laid out.
        assertEquals(List.of("302", "304"), ids(shown.subCourses));
        Course first = shown.subCourses.get(0);
        assertEquals("2026-01-05", first.getStartDate());
        assertEquals("2026-01-20", first.getEndDate());
        // Labels are the short month name and a two-digit day.
        assertEquals("Jan 05", first.getStartDateLabel());
        assertEquals("Jan 20", first.getEndDateLabel());
        assertEquals("Feb 03", shown.subCourses.get(1).getEndDateLabel());
        assertEquals(List.of("303"), ids(shown.subCoursesAppended));
        // The held chapter remembers index 1, the place it had between 302 and 304.
        assertEquals(1, shown.subCoursesAppended.get(0).getPosition());

        // Once the plan's chapters are laid out, the waiting one goes back where it stood.
        viewModel.appendSubCourses();
        assertEquals(List.of("302", "303", "304"), ids(shown.subCourses));
        assertTrue(shown.subCoursesAppended.isEmpty());

        // Without a plan (deleted), held-back chapters are put back in place as the details come in.
        viewModel.processCourseDetails(data);
        shadowOf(Looper.getMainLooper()).idle();
        // With the plan still set, processing the same object again takes 303 out of its list once
        // more.
        assertEquals(List.of("302", "304"), ids(data.subCourses));
        viewModel.getPlannerDataLiveData().setValue(null);
        // With the plan cleared, 303 goes straight back in, and no looper idle is needed before
        // checking.
        viewModel.processCourseDetails(data);
        assertEquals(List.of("302", "303", "304"), ids(data.subCourses));
        assertTrue(data.subCoursesAppended.isEmpty());
    }

    @Test
    public void theReadShareKeptAtSignInGoesOntoTheCoursesChaptersOnce() throws Exception {
        CourseViewModeln viewModel = viewModel();
        // What sign-in keeps: each course's read share by id.
        viewModel.defaultPreferences.edit().putString("course_completion_perc",
                "[{\"id\":\"302\",\"readpercen\":\"40\"},{\"id\":\"999\",\"readpercen\":\"10\"},{\"id\":\"305\",\"readpercen\":\"75.5\"}]").commit();
        String json = "{\"course\":{\"courseId\":301},\"subCourses\":[{\"courseId\":302}],"
                + "\"courses\":[{\"courseId\":302},{\"courseId\":303}],\"extraCourses\":[{\"courseId\":305}]}";

        viewModel.processCourseDetails(details(json));
        long until = System.currentTimeMillis() + 4000;
        // Idles the main looper on each poll so a posted value can arrive.
        while (System.currentTimeMillis() < until && viewModel.getCourseDetailsLiveData().getValue() == null) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CourseDetailsObject shown = viewModel.getCourseDetailsLiveData().getValue();
        assertEquals(40f, shown.courses.get(0).getPercentage(), 0.001f);
        assertEquals(0f, shown.courses.get(1).getPercentage(), 0.001f);
        assertEquals(75.5f, shown.extraCourses.get(0).getPercentage(), 0.001f);
        // The flag key is the base course id followed by "PercentagesChecked".
        assertTrue(viewModel.courseSchedulerPreferences.getBoolean("301PercentagesChecked", false));

        // Once applied for the course, later openings keep the server's values.
        viewModel.processCourseDetails(details(json));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, viewModel.getCourseDetailsLiveData().getValue().courses.get(0).getPercentage(), 0.001f);
    }

    /** The course screen tells the server of a visit once a day a course: a second opening that day sends none. */
    @Test
    @Config(application = MyApplication.class)
    public void aCoursesVisitIsSentOnceADay() {
        Store store = signedIn();
        // Counts visits before opening, so visits already in the store do not affect the check.
        long before = visits(store);
        openCourse("201", "Financial Accounting");
        assertTrue(JobHarness.settleUntil(() -> visits(store) == before + 1));
        CourseActivity again = openCourse("201", "Financial Accounting");
        // Waits until the second screen has its details and the server is idle, so a second visit
        // would have arrived by now.
        assertTrue(JobHarness.settleUntil(() -> again.getViewModel().getCourseDetailsLiveData().getValue() != null
                && !JobHarness.server.busy()));
        assertEquals(before + 1, visits(store));
    }

    /** The certificate row is offered only on a course that gives one (201 does, 202 does not). */
    @Test
    @Config(application = MyApplication.class)
    public void onlyACourseThatGivesACertificateOffersIt() {
        signedIn();
        CourseActivity course = openCourse("202", "Business Economics");
        // A chapter title in the composed texts shows that the course has loaded.
        assertTrue(JobHarness.settleUntil(() -> CourseJobsTest.composeTexts(course).contains("Market Forms")));
        assertTrue(CourseJobsTest.composeTexts(course).contains("About this course"));
        assertFalse(CourseJobsTest.composeTexts(course).contains("Get certificate"));
    }

    /** The planner header keeps each planned chapter of a course: a chapter saved after another is kept beside it. */
    @Test
    public void aSecondPlannedChapterIsKeptInThePlannerHeader() {
        CourseViewModeln viewModel = viewModel();
        viewModel.setBaseCourseId("301");
        // The planner holds one empty item, so a plan counts as present when the chapters are
        // saved.
        viewModel.getPlannerDataLiveData().setValue(new ArrayList<>(List.of(new CourseScheduleItem())));
        for (String id : List.of("302", "303")) {
            viewModel.saveTodayNextData(gson.fromJson("{\"courseId\":" + id + ",\"title\":\"Chapter " + id
                    + "\",\"startDate\":\"2026-01-05\",\"endDate\":\"2026-01-20\"}", Course.class));
        }
        // The header data is a JSON object keyed by base course id, each value an array of saved
        // chapters.
        com.google.gson.JsonArray chapters = gson.fromJson(viewModel.courseSchedulerPreferences
                .getString("HEADER_COURSE_PLANNER_DATA", ""), JsonObject.class).getAsJsonArray("301");
        assertEquals(2, chapters.size());
        assertEquals("303", chapters.get(1).getAsJsonObject().get("courseId").getAsString());
    }

    /** Unchecking "every day" in the study reminder unchecks the day boxes too, so the day tapped next is the one kept. */
    @Test
    @Config(application = MyApplication.class)
    public void aDayTappedAfterEveryDayIsUncheckedIsTheOneKept() {
        signedIn();
        CourseActivity course = openCourse("201", "Financial Accounting");
        // Reports a status change tagged "tvCourseReminder", which opens the reminder sheet read
        // next.
        course.getViewModel().getCallback().onStatusChanged(0, 0, "tvCourseReminder");
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Taps Monday, then every day twice (on, then off), then Wednesday.
        for (int box : new int[]{R.id.cbEveryMonday, R.id.cbEveryDay, R.id.cbEveryDay, R.id.cbEveryWed}) {
            sheet.findViewById(box).performClick();
        }
        sheet.findViewById(R.id.tvSetReminder).performClick();
        // Only one day is kept for course 201, so Monday's earlier tick was cleared when every day
        // was unchecked.
        assertEquals(java.util.Set.of(3), course.getScheduledIds().get(201));
    }

    private Store signedIn() {
        // Starts a new harness process on each call, so screens see no earlier state.
        JobHarness.newProcess();
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.userByEmail("asha@example.com");
        new UserCacheManager(app).saveUser(gson.fromJson(store.userData(asha, store.issueToken(asha)), UserData.class));
        return store;
    }

    private CourseActivity openCourse(String courseId, String title) {
        // The extras the screen reads: course id, image, title, source and the isInfinity flag.
        Intent intent = new Intent(app, CourseActivity.class).putExtra("courseId", courseId).putExtra("IMAGE", "")
                .putExtra("TITLE", title).putExtra("source", 0).putExtra("isInfinity", false);
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    private static long visits(Store store) {
        // Counts only course 201's visits by user "101" among the store's visit rows.
        return store.where("courseVisits", "userId", "101").stream().filter(v -> "201".equals(Store.str(v, "courseId"))).count();
    }

    private static List<String> ids(List<Course> courses) {
        List<String> out = new ArrayList<>();
        for (Course course : courses) out.add(course.getCourseId());
        return out;
    }
}
