package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import com.valmerix.Course.SubCourseActivity;
import com.valmerix.activity.HeaderSingleViewActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chapter, opened as the course screen's chapter card opens it: its contents, and a paid one's paywall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubCourseJobsTest {

    @Test
    public void aChapterListsItsContents() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity chapter = JobHarness.launch(chapterIntent("301", "201", "Journal and Ledger", 1, 2, true));
        boolean shown = JobHarness.settleUntil(() -> texts(chapter).contains("Journal entries explained"));
        assertTrue(texts(chapter).toString(), shown);
        assertFalse(texts(chapter).contains("Buy now")); // shown only once the app bar scrolls up
        // The Practice tab's question bank card names the chapter.
        assertTrue(texts(chapter).toString(), JobHarness.settleUntil(() ->
                texts(chapter).contains("Practice all questions of Journal and Ledger")));
        // Its test row shows the test's time limit (Journal basics quiz: 10 minutes).
        assertTrue(CourseJobsTest.composeTexts(chapter).toString(), JobHarness.settleUntil(() ->
                CourseJobsTest.composeTexts(chapter).contains("10 min")));
    }

    @Test
    public void aChaptersDocumentOpensInTheViewerWithTheContentsAfterItUpNext() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity chapter = JobHarness.launch(chapterIntent("301", "201", "Journal and Ledger", 1, 2, true));
        assertTrue(texts(chapter).toString(), JobHarness.settleUntil(() -> texts(chapter).contains("Journal entries explained")));
        JobHarness.online();
        JobHarness.settleUntil(() -> ((SubCourseActivity) chapter).getViewModel().getChapterNameLiveData().getValue() != null);
        CourseJobsTest.clickComposeText(chapter, "Journal entries explained");
        Intent open = JobHarness.next(chapter);
        assertEquals(DocViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(401L, open.getLongExtra("conId", 0));
        DocViewerActivity viewer = Robolectric.buildActivity(DocViewerActivity.class, open).setup().get();
        // The chapter's contents after it (its video among them) are handed on as up next.
        assertTrue(viewer.getMContVModel().getUpNextList().stream().anyMatch(next -> next.getConId() == 402));
        // The viewer's header and Ask AI take the chapter's name from the server's details, not the chapter-type code.
        assertEquals("Journal and Ledger", viewer.getMContVModel().getSubCouName());
        assertTrue(JobHarness.texts(viewer).toString(), JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
    }

    @Test
    public void aPaidCoursesContentShowsTheUnpaidUserThePlans() {
        // Business Law (204) is a paid course that the seed user has not bought.
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity chapter = JobHarness.launch(chapterIntent("306", "204", "Indian Contract Act", 0, 1, false));
        assertTrue(texts(chapter).toString(),
                JobHarness.settleUntil(() -> texts(chapter).contains("Offer and acceptance")));
        JobHarness.online();
        CourseJobsTest.clickComposeText(chapter, "Offer and acceptance");
        Intent next = JobHarness.next(chapter);
        assertEquals(PaymentBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Paid Content", next.getStringExtra("source"));
    }

    @Test
    public void aCoursesUnattemptedTestsAndUnreadContentsAreListed() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Store store = JobHarness.server.getStore();
        JsonObject course = store.row("courses", 201);
        JsonObject category = store.row("categories", Store.num(course, "catId"));
        JsonObject user = store.row("users", 101);
        // Earlier tests of the run may have attempted and read all of the course: a test and a doc of its own stay new.
        JsonObject ownTest = store.where("tests", "courseId", "201").get(0).deepCopy();
        ownTest.addProperty("name", "Ledger practice set");
        long ownTestId = store.insert("tests", ownTest).get("id").getAsLong();
        JsonObject ownDoc = store.where("contents", "courseId", "201").get(0).deepCopy();
        ownDoc.addProperty("title", "Ledger posting walk-through");
        long ownDocId = store.insert("contents", ownDoc).get("id").getAsLong();
        try {
            // The tests tab's enrolled course (CourseEnrolledResolver's list) opens its unattempted tests, by chapter.
            List<String> attempted = new ArrayList<>();
            for (JsonObject attempt : store.where("attempts", "userId", "101")) attempted.add(Store.str(attempt, "testId"));
            Map<String, Integer> testsByChapter = new LinkedHashMap<>();
            for (JsonObject test : store.where("tests", "courseId", "201")) {
                if (attempted.contains(Store.str(test, "id"))) continue;
                testsByChapter.merge(Store.str(store.row("chapters", Store.num(test, "chapterId")), "name"), 1, Integer::sum);
            }
            assertTrue(!testsByChapter.isEmpty());
            Activity tests = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), HeaderSingleViewActivity.class)
                    .putExtra("courseID", "201").putExtra("Title", Store.str(course, "name"))
                    .putExtra("TYPE", "TEST").putExtra("SubTitle", "All Tests"));
            for (Map.Entry<String, Integer> chapter : testsByChapter.entrySet()) {
                assertTrue(JobHarness.texts(tests).toString(), JobHarness.settleUntil(() ->
                        JobHarness.texts(tests).contains(chapter.getKey())
                                && JobHarness.texts(tests).contains(chapter.getValue() + " tests")));
            }
            // The docs tab's enrolled course (EnrolledCoursesResolver's list) opens its unread docs and videos, by chapter:
            // the first chapter with an unread content heads the list with all its unread contents.
            List<Long> viewed = Store.ids(user, "viewedContents");
            List<JsonObject> chapters = new ArrayList<>(store.where("chapters", "courseId", "201"));
            chapters.sort((a, b) -> Long.compare(Store.num(a, "sortOrder"), Store.num(b, "sortOrder")));
            List<String> first = new ArrayList<>();
            for (JsonObject chapter : chapters) {
                for (JsonObject content : store.where("contents", "chapterId", Store.str(chapter, "id"))) {
                    if (viewed.contains(Store.num(content, "id"))) continue;
                    if (first.isEmpty()) first.add(Store.str(chapter, "name"));
                    first.add(Store.str(content, "title"));
                }
                if (!first.isEmpty()) break;
            }
            assertTrue(!first.isEmpty());
            Activity contents = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), HeaderSingleViewActivity.class)
                    .putExtra("courseID", "201").putExtra("Title", Store.str(course, "name"))
                    .putExtra("TYPE", "DOCVIDEO").putExtra("SubTitle", "All Docs & Videos")
                    .putExtra("isActiveSubscriptionOfCourseID", false)
                    .putExtra("CAT_NAME", Store.str(category, "catName")).putExtra("CAT_ID", Store.str(category, "id"))
                    .putExtra("CAT_IMAGE", Store.str(category, "catImage")));
            assertTrue(JobHarness.texts(contents).toString(), JobHarness.settleUntil(() ->
                    JobHarness.texts(contents).containsAll(first)));
        } finally {
            store.table("tests").remove(ownTestId);
            store.table("contents").remove(ownDocId);
        }
    }

    /**
     * A plan holder's chapter shows "Mark as completed"; the sheet's "done" marks the chapter studied, sends it with
     * the user's chapter data, and the row turns to "Mark as incomplete", also when the chapter is reopened; its tap
     * turns it back, also on the next opening (Asha holds a plan for the course: the store records one she bought, the
     * test's own hook).
     */
    @Test
    public void aPlanHolderMarksAChapterCompletedAndThenIncomplete() {
        JsonObject asha = JobHarness.holdPlan("courseId", 201, java.time.LocalDate.now().plusMonths(12).toString());
        com.google.gson.JsonElement completions = asha.remove("chapterCompletion");
        try {
            Activity course = CourseJobsTest.openCourse();
            JobHarness.online();
            while (shadowOf(course).getNextStartedActivity() != null) ;
            CourseJobsTest.clickComposeText(course, "Trial Balance"); // the chapter's card on the course screen
            Activity chapter = JobHarness.launch(JobHarness.next(course));
            assertTrue(texts(chapter).toString(), JobHarness.settleUntil(() -> texts(chapter).contains("Mark as completed")));
            JobHarness.online();
            CourseJobsTest.clickComposeText(chapter, "Mark as completed");
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.valmerix.R.id.tvMarkDone).performClick();
            assertTrue(texts(chapter).toString(), JobHarness.settleUntil(() -> texts(chapter).contains("Mark as incomplete")
                    && asha.has("chapterCompletion") && asha.get("chapterCompletion").toString().contains("\"id\":\"302\",\"completed\":\"1\"")));
            // Reopened from the course screen, the chapter reads its completion from its details (isMarkedCompleted).
            Activity reopened = reopen(course, chapter);
            assertTrue(texts(reopened).toString(), JobHarness.settleUntil(() -> texts(reopened).contains("Mark as incomplete")));
            CourseJobsTest.clickComposeText(reopened, "Mark as incomplete");
            assertTrue(texts(reopened).toString(), JobHarness.settleUntil(() -> texts(reopened).contains("Mark as completed")
                    && !texts(reopened).contains("Mark as incomplete")));
            Activity again = reopen(course, reopened);
            JobHarness.settleUntil(JobHarness.quietFor(40));
            assertTrue(texts(again).toString(), texts(again).contains("Mark as completed") && !texts(again).contains("Mark as incomplete"));
        } finally {
            JobHarness.dropPlan();
            asha.remove("chapterCompletion");
            if (completions != null) asha.add("chapterCompletion", completions);
        }
    }

    /**
     * An unsubscribed user's fifth practice open: the instructions sheet shows the last free attempt, and its start
     * fetches the chapter's question counts by level (getQuestionTypeCount), whose answer leads to the plans.
     */
    @Test
    public void anUnsubscribedUsersLastFreePracticeFetchesTheQuestionCountsAndLeadsToThePlans() {
        JobHarness.signIn("asha@example.com", "asha@123");
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("practiceOpenCount", 4).commit();
        Activity chapter = JobHarness.launch(chapterIntent("301", "201", "Journal and Ledger", 1, 2, true));
        String card = "Practice all questions of Journal and Ledger";
        assertTrue(texts(chapter).toString(), JobHarness.settleUntil(() -> texts(chapter).contains(card)));
        JobHarness.online();
        CourseJobsTest.clickComposeText(chapter, card);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("1 out of 5 free attempts left",
                ((android.widget.TextView) sheet.findViewById(com.valmerix.R.id.tvFreeAttempts)).getText().toString());
        sheet.findViewById(com.valmerix.R.id.tvStart).performClick();
        Intent next = JobHarness.next(chapter);
        assertEquals(PaymentBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Paid Test", next.getStringExtra("source"));
        assertEquals("201", next.getStringExtra("courseId"));
    }

    /** Closes the chapter and taps its card on the course screen again. */
    private static Activity reopen(Activity course, Activity chapter) {
        chapter.finish();
        CourseJobsTest.clickComposeText(course, "Trial Balance");
        return JobHarness.launch(JobHarness.next(course));
    }

    /** The extras CourseEventHandler's "subcourseCard" puts for a chapter (its test and content counts). */
    private static Intent chapterIntent(String chapterId, String courseId, String title, int tests, int docs, boolean enrolled) {
        Bundle extras = new Bundle();
        if (tests > 0) extras.putInt("testsC", tests);
        extras.putInt("docsC", docs);
        extras.putString("courseId", chapterId);
        extras.putString("baseCourseId", courseId);
        extras.putString("mainBaseCourseId", courseId);
        extras.putBoolean("isEnrolled", enrolled);
        extras.putInt("itemPosition", 1);
        extras.putString("ParentCouresId", courseId);
        extras.putStringArrayList("hierarchyList", new ArrayList<>(Arrays.asList(courseId)));
        extras.putBoolean("isSubcourseScreen", false);
        extras.putInt("bundleId", 0);
        extras.putBoolean("isInfinity", false);
        extras.putString("upNextMainCourseTitle", "");
        extras.putString("dct_", tests > 0 ? "atl" : "al");
        extras.putString("TITLE", title);
        extras.putString("startDate", "");
        extras.putString("endDate", "");
        return new Intent(RuntimeEnvironment.getApplication(), SubCourseActivity.class).putExtras(extras);
    }

    private static ArrayList<String> texts(Activity activity) {
        ArrayList<String> out = new ArrayList<>(JobHarness.texts(activity));
        out.addAll(CourseJobsTest.composeTexts(activity));
        return out;
    }
}
