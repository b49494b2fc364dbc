package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmerix.Course.CourseActivity;
import com.valmerix.R;
import com.valmerix.activity.MySavedListActivity;
import com.valmerix.activity.OfflineContentActivity;
import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.activity.SavedDocVideoActivity;
import com.valmerix.activity.StudyActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.sqlite.ContentPageContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A document the user saved shows in My saved list, counted among the saved documents, and its documents row opens
 * the saved documents, where the row's menu removes it from the user's list. A document read in the viewer is kept on the
 * phone (its file and its details) and listed in Downloads, whose row opens it again, offline too. A saved forum
 * question shows among the saved doubts till removed; the Recommended tab lists the unread documents of the user's courses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedListJobsTest {

    @Test
    public void aSavedDocumentShowsInTheSavedDocumentsTillRemoved() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The row addToSavedList keeps when the user saves document 403.
        JsonObject saved = new JsonObject();
        saved.addProperty("userId", 101);
        saved.addProperty("contentId", 403);
        saved.addProperty("type", "1");
        JobHarness.server.getStore().insert("savedItems", saved);
        // The home sidebar's "my saved list" starts the screen with no extras.
        Activity list = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
        assertTrue(String.valueOf(JobHarness.texts(list)),
                JobHarness.settleUntil(() -> JobHarness.texts(list).contains("Preparing a trial balance")));
        assertEquals("1 Doc", ((TextView) list.findViewById(R.id.tvDocCount)).getText().toString());
        JobHarness.click(list, R.id.llSavedDoc);
        Intent docs = shadowOf(list).getNextStartedActivity();
        assertEquals(SavedDocVideoActivity.class.getName(), docs.getComponent().getClassName());
        Activity saved403 = JobHarness.launch(docs);
        assertTrue(String.valueOf(JobHarness.texts(saved403)),
                JobHarness.settleUntil(() -> JobHarness.texts(saved403).contains("Preparing a trial balance")));
        // The row's card holds its texts, and a tap on it opens the document.
        assertTrue(saved403.findViewById(R.id.feed_card).getHeight() > 0);
        JobHarness.click(saved403, R.id.feed_card);
        Intent open = shadowOf(saved403).getNextStartedActivity();
        assertEquals(DocViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(403L, open.getLongExtra("conId", 0));
        // The row's dots open its menu; its one item, Remove, takes the document off the list.
        JobHarness.click(saved403, R.id.ivDots);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("savedItems", "userId", "101").stream()
                .noneMatch(row -> row.get("contentId").getAsLong() == 403)));
        assertTrue(String.valueOf(JobHarness.texts(saved403)),
                JobHarness.settleUntil(() -> !JobHarness.texts(saved403).contains("Preparing a trial balance")));
        // Back on My saved list, which asks the server again: no document is counted any more.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        TextView docCount = list.findViewById(R.id.tvDocCount);
        assertTrue(docCount.getText().toString(), JobHarness.settleUntil(() -> "0 Doc".contentEquals(docCount.getText())));
    }

    @Test
    public void aDocumentReadInTheViewerIsListedInDownloadsAndOpensFromThere() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        // The document's file downloads; the PDF renderer's decoding (pdfium, native: it can't run under Robolectric, and
        // the viewer deletes a file it fails to open) waits, as while the user reads.
        AtomicInteger tasks = new AtomicInteger();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            if (tasks.getAndIncrement() == 0) new Thread(task).start();
        });
        // The extras the course screen's content list gives the viewer (CourseItemClickListener2).
        Intent read = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 401L).putExtra("contentType", "p")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
        Activity viewer = Robolectric.buildActivity(DocViewerActivity.class, read).setup().get();
        File kept = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ValmeRix/401.pdf");
        assertTrue(JobHarness.settleUntil(() -> kept.exists() && offlineCopies(viewer) > 0));
        // The Downloads card starts the screen with no extras (DownloadsClickListener).
        Activity downloads = Robolectric.buildActivity(OfflineContentActivity.class,
                new Intent(viewer, OfflineContentActivity.class)).setup().get();
        assertTrue(String.valueOf(JobHarness.texts(downloads)),
                JobHarness.settleUntil(() -> JobHarness.texts(downloads).contains("Journal entries explained")));
        JobHarness.click(downloads, R.id.mCardView);
        Intent again = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DocViewerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(401L, again.getLongExtra("conId", 0));
        assertEquals("p", again.getStringExtra("contentType"));
        // Offline, the row's viewer shows the kept copy.
        ConnectivityManager connectivity = viewer.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        Activity reread = Robolectric.buildActivity(DocViewerActivity.class, again).setup().get();
        assertTrue(JobHarness.settleUntil(() -> reread.findViewById(R.id.pdfView).isShown()));
    }

    /** A text read in the viewer shows under today in My study (getUserViewedDetails), as the home menu opens it. */
    @Test
    public void aTextReadTodayShowsUnderTodayInMyStudy() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Intent read = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 413L).putExtra("contentType", "t")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
        Activity viewer = JobHarness.launch(read);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("The accrual concept in brief")));
        // The day's row animates forever: frames run only as the harness advances the clock.
        ShadowChoreographer.setPaused(true);
        Activity study = JobHarness.launch(new Intent(viewer, StudyActivity.class));
        // The day's row lists what Asha opened, first the first content opened that the server still holds (other
        // jobs' reading included; some add contents of their own and take them away again).
        JsonObject asha = JobHarness.server.getStore().userByEmail("asha@example.com");
        assertTrue(asha.getAsJsonArray("viewedContents").contains(new com.google.gson.JsonPrimitive(413)));
        String first = null;
        for (com.google.gson.JsonElement id : asha.getAsJsonArray("viewedContents")) {
            JsonObject content = JobHarness.server.getStore().row("contents", id.getAsLong());
            if (first == null && content != null) first = content.get("title").getAsString();
        }
        String firstTitle = first;
        assertTrue(String.valueOf(JobHarness.texts(study)), JobHarness.settleUntil(() ->
                JobHarness.texts(study).contains(firstTitle) && JobHarness.texts(study).contains("Today")));
    }

    /** A forum question the user saved shows in My saved list's doubts, and the row's menu takes it off the list. */
    @Test
    public void aSavedDoubtShowsInTheSavedDoubtsTillRemoved() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        // The row addToSavedList keeps when the user saves the forum question 701 (Type 3).
        JsonObject saved = new JsonObject();
        saved.addProperty("userId", 101);
        saved.addProperty("contentId", 701);
        saved.addProperty("type", "3");
        long row = JobHarness.server.getStore().insert("savedItems", saved).get("id").getAsLong();
        try {
            Activity list = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
            TextView count = list.findViewById(R.id.tvDoubtCount);
            assertTrue(JobHarness.settleUntil(() -> count.getText().toString().matches("[1-9]\\d* Doubts?")));
            JobHarness.click(list, R.id.llDoubt);
            Intent doubts = shadowOf(list).getNextStartedActivity();
            assertEquals("DOUBT", doubts.getStringExtra("TYPE"));
            Activity savedDoubts = JobHarness.launch(doubts);
            String question = "Drawings reduce capital, so why do we debit it?";
            assertTrue(String.valueOf(JobHarness.texts(savedDoubts)),
                    JobHarness.settleUntil(() -> JobHarness.texts(savedDoubts).contains(question)));
            // A tap on the question's text opens that question, as a tap on its row does.
            JobHarness.click(savedDoubts, R.id.tvQuestion);
            assertEquals("701", shadowOf(savedDoubts).getNextStartedActivity().getStringExtra("forum_id"));
            // The newest saved doubt is the first row; its menu's one item, Remove, takes it off the list.
            JobHarness.click(savedDoubts, R.id.ivDotMenu);
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
            items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().table("savedItems").get(row) == null));
            assertTrue(JobHarness.settleUntil(() -> !JobHarness.texts(savedDoubts).contains(question)));
        } finally { // the server is shared by the other job tests
            JobHarness.server.getStore().table("savedItems").remove(row);
        }
    }

    /** A test taken with its questions answered wrong is offered among My saved list's weak tests, with its incorrect count. */
    @Test
    public void aTestAnsweredWrongShowsAmongTheWeakTests() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        // Asha's attempt of the quiz 501 with both questions wrong, as TestEndpoints keeps it.
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userId", 101);
        attempt.addProperty("testId", "501");
        attempt.addProperty("wrong", 2);
        attempt.addProperty("total", 2);
        long row = JobHarness.server.getStore().insert("attempts", attempt).get("id").getAsLong();
        try {
            Activity list = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
            assertTrue(String.valueOf(JobHarness.texts(list)), JobHarness.settleUntil(() ->
                    JobHarness.texts(list).contains("Journal basics quiz") && JobHarness.texts(list).contains("Incorrect questions: 2")));
        } finally {
            JobHarness.server.getStore().table("attempts").remove(row);
        }
    }

    /** The weak TEST row's "Practice incorrect questions" opens its quiz (quizId); submitted, it shows the new score. */
    @Test
    public void aWeakTestsPracticeOpensItsResultWithTheNewScore() {
        practiseFromTheWeakRow("Journal basics quiz", R.id.tvPracticeIncorrect);
    }

    /** The weak TEST row's Re-attempt opens the quiz it hands on as contentId; submitted, it shows the new score. */
    @Test
    public void aWeakTestsReattemptOpensItsResultWithTheNewScore() {
        practiseFromTheWeakRow("Journal basics quiz", R.id.tvReAttempt);
    }

    /** A weak topic row's practice opens its chapter's questions (topicId) as a practice; submitted, it shows its score. */
    @Test
    public void aWeakTopicsPracticeOpensItsResultWithTheNewScore() {
        practiseFromTheWeakRow("Journal and Ledger", R.id.tvPracticeIncorrect);
    }

    /**
     * Asha's attempt at the journal quiz (501) with both answers wrong lists the quiz and its chapter among My saved list's
     * weak rows; the row's button opens the quiz's two questions, and the first answered right, Submit opens the result.
     */
    private static void practiseFromTheWeakRow(String title, int button) {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        JsonObject attempt = JsonParser.parseString("{userId: 101, testId: '501', wrong: 2, total: 2, answers: {601: 'A', 602: 'A'}}").getAsJsonObject();
        long attemptId = JobHarness.server.getStore().insert("attempts", attempt).get("id").getAsLong();
        try {
            Activity list = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
            View[] row = new View[1];
            assertTrue(JobHarness.texts(list).toString(), JobHarness.settleUntil(() -> { // the rows page sideways
                RecyclerView rows = list.findViewById(R.id.rvWeakTests);
                if (rows != null && (row[0] = row(rows, title)) == null) rows.scrollBy(rows.getWidth(), 0);
                return row[0] != null;
            }));
            row[0].findViewById(button).performClick();
            TestActivity shown = (TestActivity) JobHarness.open(JobHarness.next(list));
            assertTrue(JobHarness.texts(shown).toString(), JobHarness.settleUntil(() -> JobHarness.texts(shown).contains("Which account is debited when goods are bought for cash?")));
            assertEquals(2, shown.questions.size());
            assertEquals(title, shown.binding.titleView.getText().toString());
            ((View) JobHarness.shown(shown.getWindow().getDecorView(), "Purchases").getParent()).performClick();
            JobHarness.click(shown, R.id.submitButton);
            Activity result = JobHarness.launch(JobHarness.next(shown));
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() ->
                    JobHarness.texts(result).contains("You have attempted 1/2 questions") && JobHarness.texts(result).contains("50.00%")));
        } finally { // the server is shared by the other job tests: the attempt, and those (and practices) made since, go
            JobHarness.server.getStore().table("attempts").keySet().removeIf(id -> id >= attemptId);
            JobHarness.server.getStore().table("practiceTests").clear();
            JobHarness.server.getStore().table("dynamicTests").clear();
        }
    }

    /** The document screen's Recommended tab lists a document of the user's courses not yet read; its row opens the course. */
    /**
     * The practice-incorrect card opens a test of the questions the user answered wrong, handed to the test screen; answered
     * anew and submitted, the practice opens its result with the score the new answers earn and the times on right and on
     * wrong answers, kept apart from the quiz; the next practice leaves out the question answered right.
     */
    @Test
    public void practisingIncorrectQuestionsShowsTheOnesAnsweredWrong() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // Asha's attempt at the journal quiz (501): 601 and 602 answered wrong (both keys are B).
        JsonObject answers = new JsonObject();
        answers.addProperty("601", "A");
        answers.addProperty("602", "A");
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userId", 101);
        attempt.addProperty("testId", "501");
        attempt.add("answers", answers);
        long attemptId = JobHarness.server.getStore().insert("attempts", attempt).get("id").getAsLong();
        try {
            Activity list = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
            JobHarness.click(list, R.id.cvPracticeIncorrect);
            Intent practice = JobHarness.next(list);
            List<String> handed = new ArrayList<>();
            JsonParser.parseString(practice.getStringExtra("markedQuesList")).getAsJsonArray()
                    .forEach(question -> handed.add(question.getAsJsonObject().get("questionId").getAsString()));
            TestActivity shown = (TestActivity) JobHarness.open(practice);
            assertTrue(JobHarness.texts(shown).toString(), JobHarness.settleUntil(() -> JobHarness.texts(shown).contains("Which account is debited when goods are bought for cash?")));
            List<String> asked = new ArrayList<>();
            shown.questions.forEach(question -> asked.add(question.getQuestionId()));
            assertEquals(handed, asked);
            assertTrue(asked.containsAll(List.of("601", "602")));
            int quizAttempts = JobHarness.server.getStore().where("attempts", "testId", "501").size();
            // 601 answered right (Purchases) after 20 s and 602 wrong (Original entry) after 35 s, the screen's stamp of
            // its last count set back as the wall clock would.
            shown.binding.viewPager.setCurrentItem(asked.indexOf("601"));
            shown.startTime = System.currentTimeMillis() - 20_000;
            ((View) JobHarness.shown(shown.questionAdapter.getPageViews().get(asked.indexOf("601")), "Purchases").getParent()).performClick();
            shown.binding.viewPager.setCurrentItem(asked.indexOf("602"));
            shown.startTime = System.currentTimeMillis() - 35_000;
            ((View) JobHarness.shown(shown.questionAdapter.getPageViews().get(asked.indexOf("602")), "Original entry").getParent()).performClick();
            assertEquals("2/" + asked.size(), shown.binding.tvSubHeading.getText().toString());
            JobHarness.click(shown, R.id.submitButton);
            Activity result = JobHarness.launch(JobHarness.next(shown));
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() ->
                    JobHarness.texts(result).contains("You have attempted 2/" + asked.size() + " questions")));
            assertTrue(JobHarness.texts(result).toString(), JobHarness.texts(result).contains(String.format("%.2f%%", 100.0 / asked.size())));
            assertEquals(quizAttempts, JobHarness.server.getStore().where("attempts", "testId", "501").size());
            // The result's row: 20s on the right answer, 35s on the wrong one.
            RecyclerView rows = result.findViewById(R.id.upNextRecycler);
            assertTrue(JobHarness.settleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null));
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(List.of("20s", "35s"), List.of(((TextView) row.findViewById(R.id.tvCorrectTime)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tvIncorrTime)).getText().toString()));
            // The next practice hands the same questions but 601, answered right in the practice.
            Activity again = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
            JobHarness.click(again, R.id.cvPracticeIncorrect);
            List<String> handedAgain = new ArrayList<>();
            JsonParser.parseString(JobHarness.next(again).getStringExtra("markedQuesList")).getAsJsonArray()
                    .forEach(question -> handedAgain.add(question.getAsJsonObject().get("questionId").getAsString()));
            handed.remove("601");
            assertEquals(handed, handedAgain);
        } finally { // the server is shared by the other job tests
            JobHarness.server.getStore().table("attempts").remove(attemptId);
            JobHarness.server.getStore().table("attempts").values().removeIf(kept ->
                    JobHarness.server.getStore().table("practiceTests").containsKey(kept.get("testId").getAsLong()));
            JobHarness.server.getStore().table("practiceTests").clear();
        }
    }

    /** With no question answered wrong, the practice-incorrect card opens nothing and its loading dialog closes. */
    @Test
    public void practisingIncorrectQuestionsWithNoneOpensNothingAndLetsTheListBeUsed() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // None: the attempts other job classes leave Asha with are set aside for this test.
        java.util.Map<Long, JsonObject> attempts = JobHarness.server.getStore().table("attempts");
        java.util.Map<Long, JsonObject> ashas = new java.util.HashMap<>(attempts);
        ashas.values().removeIf(attempt -> !attempt.has("userId") || !"101".equals(attempt.get("userId").getAsString()));
        attempts.keySet().removeAll(ashas.keySet());
        try {
            Activity list = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
            JobHarness.click(list, R.id.cvPracticeIncorrect);
            assertTrue(JobHarness.settleUntil(() -> !LoadingDialog.isShowing()));
            assertNull(shadowOf(list).getNextStartedActivity());
        } finally {
            attempts.putAll(ashas);
        }
    }

    @Test
    public void theRecommendedTabListsAnUnreadDocumentOfTheUsersCourses() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        // As the plans page's recommended link starts the screen. Its loading animations repeat forever: frames run only
        // as the harness advances the clock.
        ShadowChoreographer.setPaused(true);
        RecommendedDocActivity doc = (RecommendedDocActivity) JobHarness.open(
                new Intent(RuntimeEnvironment.getApplication(), RecommendedDocActivity.class).putExtra("recommended", true));
        assertTrue(JobHarness.settleUntil(() -> doc.binding.tabs.getTabCount() == 4));
        TabLayout.Tab recommended = doc.binding.tabs.getTabAt(3);
        assertEquals("Recommended", recommended.getText().toString());
        recommended.view.performClick();
        // Law of demand, a document of Business Economics that no job opens.
        RecyclerView rows = doc.findViewById(R.id.rvRecommendedDocs);
        assertTrue(String.valueOf(JobHarness.texts(doc)), JobHarness.settleUntil(() -> row(rows, "Law of demand") != null));
        assertEquals(null, JobHarness.shown(row(rows, "Law of demand"), "Premium"));
        row(rows, "Law of demand").findViewById(R.id.mCardView).performClick();
        Intent course = JobHarness.next(doc);
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("202", course.getStringExtra("courseId"));
    }

    /** The row of list that shows text; null for none. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobHarness.shown(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The documents the phone's offline store holds. */
    private static int offlineCopies(Activity activity) {
        try (Cursor rows = activity.getContentResolver().query(ContentPageContract.ContentPageOffline.CONTENT_URI, null, null, null, null)) {
            return rows == null ? 0 : rows.getCount();
        }
    }
}
