package com.valmerix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valmerix.Course.CourseActivity;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.R;
import com.valmerix.activity.GroupChatActivity;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.sqlite.CourseContract;
import com.valmerix.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course screen, opened as the app's course lists open it: its chapters from the server, a chapter card, the study planner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseJobsTest {

    @Test
    public void anEnrolledCourseShowsItsChaptersAndOpensOne() {
        Activity course = openCourse();
        // A chapter card opens that chapter (the card reads the server's subCourses, not courseList).
        JobHarness.online();
        while (shadowOf(course).getNextStartedActivity() != null) ;
        clickComposeText(course, "Journal and Ledger");
        Intent chapter = JobHarness.next(course);
        assertEquals(SubCourseActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("301", chapter.getStringExtra("courseId"));
        // ... and the next chapter's details are fetched and kept on the phone for it.
        Uri next = Uri.withAppendedPath(CourseContract.Courses.contentUri, "302");
        assertTrue(JobHarness.settleUntil(() -> {
            try (Cursor stored = course.getContentResolver().query(next, null, null, null, null)) {
                return stored != null && stored.getCount() > 0;
            }
        }));
    }

    @Test
    public void aStudyPlanSetOnTheCourseScreenIsRecordedByTheServer() {
        CourseActivity course = (CourseActivity) openCourse();
        JobHarness.online();
        // The course screen's own handler for its "studyPlanner" event (no view of the screen sends it yet).
        String headers = "{\"201\":[{\"courseId\":\"301\"}]}";
        course.getViewModel().courseSchedulerPreferences.edit().putString("HEADER_COURSE_PLANNER_DATA", headers).commit();
        course.getViewModel().getCallback().onStatusChanged(0, 0, "studyPlanner");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvOkay).performClick();
        sheet.findViewById(R.id.tvDone).performClick();
        Store store = JobHarness.server.getStore();
        assertTrue(JobHarness.settleUntil(() -> !store.where("schedules", "userId", "101").isEmpty()));
        // The answer names no course, so it builds no headers and the ones kept for the course stay.
        assertTrue(JobHarness.settleUntil(() -> course.getViewModel().getPlannerDataLiveData().getValue() != null));
        assertEquals(headers, course.getViewModel().courseSchedulerPreferences.getString("HEADER_COURSE_PLANNER_DATA", ""));
        JsonObject plan = store.where("schedules", "userId", "101").get(0);
        store.table("schedules").remove(Store.num(plan, "id"));
        assertEquals(201, Store.num(plan, "courseId"));
        assertEquals(LocalDate.now().toString(), plan.get("startDate").getAsString());
        assertTrue(plan.get("endDate").getAsString().compareTo(plan.get("startDate").getAsString()) > 0);
    }

    /** A study reminder set on the course screen for the chosen days is scheduled and kept under the course. */
    @Test
    public void aReminderIsSetForTheChosenDays() {
        CourseActivity course = (CourseActivity) openCourse();
        course.getViewModel().getCallback().onStatusChanged(0, 0, "tvCourseReminder");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cbEveryMonday).performClick();
        sheet.findViewById(R.id.cbEveryWed).performClick();
        sheet.findViewById(R.id.tvSetReminder).performClick();
        assertEquals(java.util.Set.of(1, 3), course.getScheduledIds().get(201));
        android.app.AlarmManager alarms = course.getSystemService(android.app.AlarmManager.class);
        // One alarm for each chosen day.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> a.operation != null && shadowOf(a.operation).getSavedIntent().hasExtra("COURSE_NAME")).count());
        assertEquals("Financial Accounting", shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getStringExtra("COURSE_NAME"));
    }

    /** Leaving the course (its more options, then Yes) removes it from the user's courses on the server. */
    @Test
    public void leavingACourseRemovesItOnTheServer() {
        Activity course = openCourse();
        JobHarness.online();
        com.google.gson.JsonArray courses = Store.array(JobHarness.server.getStore().row("users", 101), "courses");
        try {
            ((CourseActivity) course).getViewModel().getCallback().onStatusChanged(0, -1, "tvLeaveCourse");
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            assertTrue(JobHarness.settleUntil(() -> !courses.contains(new JsonPrimitive(201L))));
        } finally {
            if (!courses.contains(new JsonPrimitive(201L))) courses.add(201L);
        }
    }

    /** Sharing the course opens the share sheet with the course's link and the screen's picture. */
    @Test
    public void sharingACourseOpensTheShareSheetWithItsLink() {
        Activity course = openCourse();
        JobHarness.online();
        while (shadowOf(course).getNextStartedActivity() != null) ;
        ((CourseActivity) course).getViewModel().getCallback().onStatusChanged(0, -1, "tvShareCourse");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShare).performClick();
        Intent[] sheet = new Intent[1];
        assertTrue(JobHarness.settleUntil(() -> (sheet[0] = shadowOf(course).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, sheet[0].getAction());
        Intent share = sheet[0].getParcelableExtra(Intent.EXTRA_INTENT);
        String link = Store.str(JobHarness.server.getStore().where("webUrls", "key", "13/201").get(0), "url");
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        assertEquals("com.valmerix.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void theCertificateRowOffersAUserWithoutAPlanThePlans() {
        Activity course = openCourse();
        JobHarness.online();
        while (shadowOf(course).getNextStartedActivity() != null) ;
        // Course 201 gives a certificate; the row asks for the plan first ("unlockCertificate").
        clickComposeText(course, "Get certificate");
        Intent plans = JobHarness.next(course);
        assertEquals(PaymentBaseActivity.class.getName(), plans.getComponent().getClassName());
        assertTrue(plans.getStringExtra("source"), plans.getStringExtra("source").startsWith("Certificate unlock"));
    }

    @Test
    public void aDemandIsRaisedFromTheCoursesMoreOptions() {
        Activity course = openCourse();
        JobHarness.online();
        // "View more" shows once the course's exam has plans; it opens the further options.
        clickComposeText(course, "View more");
        assertTrue(JobHarness.settleUntil(() -> findComposeText(course, "Raise a demand") != null));
        clickComposeText(course, "Raise a demand");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("What else do you need in this Course?", ((TextView) sheet.findViewById(R.id.tvType)).getText().toString());
        ((TextView) sheet.findViewById(R.id.etTopicName)).setText("Depreciation methods");
        TextView submit = JobHarness.shown(sheet.getWindow().getDecorView(), "Submit");
        assertTrue(submit != null);
        submit.performClick();
        assertFalse(sheet.isShowing());
    }

    /** The course's study group (in its more options) opens the group chat of the course's exam, with its doubts. */
    @Test
    public void theStudyGroupOpensTheCoursesGroupChat() {
        Activity course = openCourse();
        JobHarness.online();
        while (shadowOf(course).getNextStartedActivity() != null) ;
        clickComposeText(course, "View more");
        assertTrue(JobHarness.settleUntil(() -> composeTexts(course).stream().anyMatch(t -> t.endsWith(" study group"))));
        clickComposeText(course, composeTexts(course).stream().filter(t -> t.endsWith(" study group")).findFirst().get());
        Intent group = JobHarness.next(course);
        assertEquals(GroupChatActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(Store.str(JobHarness.server.getStore().row("courses", 201), "catId"), group.getStringExtra("chat_group_id"));
        ShadowChoreographer.setPaused(true); // the group's tabs' loading spinner repeats forever
        Activity chat = JobHarness.launch(group);
        assertTrue(JobHarness.texts(chat).toString(), JobHarness.settleUntil(() -> JobHarness.texts(chat).contains("Why is drawings debited?")));
    }

    @Test
    public void anOfflineCourseIsAssignedToTheUserOnReturningToIt() {
        Activity course = openCourse();
        Store store = JobHarness.server.getStore();
        Store.array(store.row("users", 101), "offlineCourses").remove(new JsonPrimitive(201));
        // Back on the course screen (e.g. from a chapter), its offline contents are assigned again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(course);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(course);
        assertTrue(JobHarness.settleUntil(() -> Store.ids(store.row("users", 101), "offlineCourses").contains(201L)));
    }

    @Test
    public void openingACourseRecordsTheVisitOnTheServer() {
        Store store = JobHarness.server.getStore();
        int before = store.where("courseVisits", "userId", "101").size();
        openCourse();
        assertTrue(JobHarness.settleUntil(() -> store.where("courseVisits", "userId", "101").stream().skip(before)
                .anyMatch(visit -> "201".equals(Store.str(visit, "courseId")))));
    }

    /** A course opened with its id alone (as links and notifications open it) stops asking for its details. */
    @Test
    public void aCourseOpenedByItsIdAloneStopsFetchingItsDetails() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity course = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("courseId", "201"));
        assertTrue(JobHarness.settleUntil(() -> composeTexts(course).contains("Trial Balance")));
        assertTrue(JobHarness.settleUntil(JobHarness.quietFor(40)));
    }

    /** A paid course's details arriving again while the user holds no plan: the earlier locked sheet closes, one stays. */
    @Test
    public void aPaidCoursesDetailsArrivingAgainLeaveOneLockedSheet() {
        CourseActivity course = (CourseActivity) openCourse();
        com.valmerix.datamodels.CourseDetailsObject details = course.getViewModel().getCourseDetailsLiveData().getValue();
        details.getCourse().isPaid = true;
        course.getViewModel().getCourseDetailsLiveData().setValue(details);
        Dialog first = course.getBottomSheetDialog();
        assertTrue(first.isShowing());
        course.getViewModel().getCourseDetailsLiveData().setValue(details);
        assertFalse(first.isShowing());
        assertTrue(course.getBottomSheetDialog().isShowing());
    }

    static Activity openCourse() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("courseId", "201").putExtra("IMAGE", "").putExtra("TITLE", "Financial Accounting")
                .putExtra("source", 0).putExtra("isInfinity", false);
        Activity course = JobHarness.launch(intent);
        boolean shown = JobHarness.settleUntil(() -> composeTexts(course).contains("Trial Balance"));
        assertTrue(composeTexts(course).toString(), shown);
        return course;
    }

    /** Taps the Compose row that shows the text, as the user does (its nearest clickable node). */
    static void clickComposeText(Activity activity, String text) {
        SemanticsNode node = findComposeText(activity, text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        assertTrue(text + " is not tappable", node != null);
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /** The texts a Compose screen shows (its semantics tree), as JobHarness.texts gives a view screen's. */
    public static List<String> composeTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (RootForTest root : composeRoots(activity.getWindow().getDecorView(), new ArrayList<>())) {
            collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /** The Compose node that shows the text, or null. */
    static SemanticsNode findComposeText(Activity activity, String text) {
        return findComposeNode(activity.getWindow().getDecorView(), node -> ownTexts(node).contains(text));
    }

    /** The first Compose node under the view that passes the check, or null. */
    static SemanticsNode findComposeNode(View view, java.util.function.Predicate<SemanticsNode> check) {
        for (RootForTest root : composeRoots(view, new ArrayList<>())) {
            SemanticsNode found = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), check);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, java.util.function.Predicate<SemanticsNode> check) {
        if (check.test(node)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, check);
            if (found != null) return found;
        }
        return null;
    }

    private static List<RootForTest> composeRoots(View view, List<RootForTest> out) {
        if (view instanceof RootForTest) {
            out.add((RootForTest) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        out.addAll(ownTexts(node));
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static List<String> ownTexts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        return out;
    }
}
