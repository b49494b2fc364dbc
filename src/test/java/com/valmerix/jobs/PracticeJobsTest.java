package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmerix.R;
import com.valmerix.activity.AiMoreFeatureActivity;
import com.valmerix.activity.AskAIChapterSelectionActivity;
import com.valmerix.activity.CustomPracticeActivity;
import com.valmerix.activity.DynamicTestActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.contentLearn.DocViewerActivity;

import com.valmerix.activity.AskValmerixAi;
import com.valmerix.activity.MindMapsMoreActivity;
import com.valmerix.activity.PracticeReviseActivity;
import com.valmerix.ui.FlashCardActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Practice by chapter, opened as the enrolled-course list opens it, lists the chapters the server has questions
 * for; Ask AI, opened from a quiz question as the solutions page opens it, shows the server's answer; a flash card set,
 * opened as the chapter screen opens it, shows its cards; a chapter's mind maps, opened together as the Ask AI tab
 * opens them, show in one page from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PracticeJobsTest {

    @Test
    public void practiceListsTheCoursesChaptersWithQuestions() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeReviseActivity.class)
                .putExtra("courseId", "201").putExtra("courseName", "Financial Accounting");
        Activity practice = JobHarness.launch(intent);
        assertTrue(JobHarness.texts(practice).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(practice).contains("Journal and Ledger")));
        assertTrue(JobHarness.texts(practice).contains("2+ Practice Questions"));
        assertFalse(JobHarness.texts(practice).contains("Trial Balance"));
        // The chapter's Practice, then the free-attempt sheet's OK, start its practice with the plan of the course's
        // exam (B.Com Semester 1 plan, 501).
        ((View) JobHarness.shown(practice.getWindow().getDecorView(), "Journal and Ledger").getParent())
                .findViewById(R.id.tvPractice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        Intent started = shadowOf(practice).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(501, started.getIntExtra("bundleId", 0));
    }

    /**
     * Practice by level, opened as the course's test screen opens it: the levels with five questions or more show; the
     * level tapped is the one the practice starts with (Start, then Proceed). Answered with taps and submitted, it opens
     * the result screen with the score those answers earn.
     */
    @Test
    public void practiceStartsAtTheLevelChosen() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // A drill for Market Forms (chapter 304): five easy and five medium questions.
        JsonObject drill = new JsonObject();
        drill.addProperty("chapterId", "304");
        drill.addProperty("courseId", "202");
        drill.addProperty("name", "Market forms drill");
        drill = JobHarness.server.getStore().insert("tests", drill);
        List<Long> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JsonObject question = new JsonObject();
            question.addProperty("testId", drill.get("id").getAsLong());
            question.addProperty("question", "Market forms question " + i);
            question.addProperty("level", i < 5 ? 1 : 2);
            question.add("options", JsonParser.parseString("[\"Right " + i + "\", \"Wrong " + i + "\"]"));
            added.add(JobHarness.server.getStore().insert("questions", question).get("id").getAsLong());
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPracticeActivity.class)
                    .putExtra("contentId", 0L).putExtra("name", "").putExtra("subCourseId", "304")
                    .putExtra("isActiveSubscription", false).putExtra("courseId", "202").putExtra("contentName", "");
            Activity practice = JobHarness.open(intent);
            assertTrue(JobHarness.settleUntil(() -> practice.findViewById(R.id.tvHard).getVisibility() == View.GONE));
            assertTrue(practice.findViewById(R.id.tvMedium).isShown());
            JobHarness.click(practice, R.id.tvMedium);
            RecyclerView timeLimits = practice.findViewById(R.id.rvTimer);
            assertTrue(JobHarness.settleUntil(() -> timeLimits.getChildCount() == 4));
            timeLimits.getChildAt(1).performClick(); // 60 sec a question
            JobHarness.click(practice, R.id.tvStart);
            TextView proceed = practice.findViewById(R.id.optionsButton);
            assertTrue(proceed.isShown() && proceed.getWidth() > 0 && proceed.getHeight() > 0);
            JobHarness.click(practice, R.id.optionsButton);
            Intent test = shadowOf(practice).getNextStartedActivity();
            assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
            assertEquals(2, test.getIntExtra("quesLevel", 0));
            assertEquals(5, test.getIntExtra("count", 0));
            // The test screen gets the chapter's five medium questions from the server, each on its own minute.
            TestActivity shown = (TestActivity) JobHarness.open(test);
            assertTrue(JobHarness.settleUntil(() -> "1/5".contentEquals(shown.binding.tvHeading.getText())));
            Set<String> asked = new HashSet<>();
            shown.questions.forEach(question -> asked.add(question.getQues()));
            assertEquals(new HashSet<>(Arrays.asList("Market forms question 5", "Market forms question 6",
                    "Market forms question 7", "Market forms question 8", "Market forms question 9")), asked);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(shown).contains(shown.questions.get(0).getQues())));
            for (int page = 0; page < 2; page++) { // each question runs its own minute; the first answered right, the second wrong
                View pageView = shown.questionAdapter.getPageViews().get(page);
                TextView clock = pageView.findViewById(R.id.tvCountDownTimer);
                assertTrue(JobHarness.settleUntil(() -> clock.isShown() && clock.getText().toString().matches("00:5\\d|01:00")));
                String number = shown.questions.get(page).getQues().substring("Market forms question ".length());
                ((View) JobHarness.shown(pageView, (page == 0 ? "Right " : "Wrong ") + number).getParent()).performClick();
                // Untimed practice checks the answer at the tap: the pick is marked right or wrong, and the count under the heading takes it.
                assertTrue(JobHarness.shown(pageView, shown.getString(page == 0 ? R.string.correct_answer_emoji : R.string.your_answer_emoji)) != null);
                assertEquals((page + 1) + "/5", shown.binding.tvSubHeading.getText().toString());
                JobHarness.click(shown, R.id.nextButton);
            }
            assertEquals("2/5", shown.binding.tvSubHeading.getText().toString());
            JobHarness.click(shown, R.id.submitButton);
            Activity result = JobHarness.launch(JobHarness.next(shown));
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() -> JobHarness.texts(result).contains("You have attempted 2/5 questions")));
            assertTrue(JobHarness.texts(result).toString(), JobHarness.texts(result).contains("20.00%")); // one right of five
        } finally { // the server is shared by the other job tests
            JobHarness.server.getStore().table("tests").remove(drill.get("id").getAsLong());
            added.forEach(JobHarness.server.getStore().table("questions")::remove);
            JobHarness.server.getStore().table("dynamicTests").clear();
            JobHarness.server.getStore().table("attempts").values().removeIf(kept ->
                    JobHarness.server.getStore().table("practiceTests").containsKey(kept.get("testId").getAsLong()));
            JobHarness.server.getStore().table("practiceTests").clear();
        }
    }

    /**
     * Practice by level from the count grid (DynamicTestActivity): the count cell and level tapped, Create starts it with them.
     * Untimed, it checks each answer at once: a typed number checks right when it is the key, else wrong (a second run).
     */
    @Test
    public void practiceStartsWithTheCountAndLevelTapped() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JsonObject typed = JobHarness.typedTest(); // after chapter 301's two seed questions; none has a level, so all are medium
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicTestActivity.class).putExtra("courseId", "201")
                    .putExtra("subCourseId", "301").putExtra("name", "Journal and Ledger");
            Activity create = JobHarness.open(intent);
            View cell = (View) JobHarness.shown(create.findViewById(R.id.gridView), "5").getParent();
            assertTrue(cell.getId() == R.id.cvNumber && cell.getWidth() > 0 && cell.getHeight() > 0);
            cell.performClick();
            JobHarness.shown(create.findViewById(R.id.rvDifficultyLevel), "Medium").performClick();
            JobHarness.click(create, R.id.tvCreateTest);
            Intent test = shadowOf(create).getNextStartedActivity();
            assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
            assertEquals(5, test.getIntExtra("count", 0));
            assertEquals(2, test.getIntExtra("quesLevel", -1));
            for (String given : new String[] {"12.5", "13"}) { // the key is 12.5
                TestActivity shown = (TestActivity) JobHarness.open(test);
                assertTrue(JobHarness.settleUntil(() -> shown.questions.size() == 5));
                int page = 4;
                assertEquals("What is 25 divided by 2?", shown.questions.get(page).getQues());
                while (shown.binding.viewPager.getCurrentItem() < page) JobHarness.click(shown, R.id.nextButton);
                View pageView = shown.questionAdapter.getPageViews().get(page);
                TextView answer = pageView.findViewById(R.id.etAnswer);
                answer.setText(given);
                assertTrue(pageView.findViewById(R.id.btnCheck).isShown());
                pageView.findViewById(R.id.btnCheck).performClick();
                boolean right = given.equals("12.5");
                assertEquals(right ? 5 : 55, shown.questions.get(page).getState());
                assertEquals(right ? R.drawable.green_border : R.drawable.button_rounded_corner_red, shadowOf(answer.getBackground()).getCreatedFromResId());
            }
        } finally { // the server is shared by the other job tests
            JobHarness.dropTest(typed);
            JobHarness.server.getStore().table("dynamicTests").clear();
        }
    }

    @Test
    public void askingTheAiForASolutionShowsTheAnswer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskValmerixAi.class).putExtra("quizId", "501")
                .putExtra("quesId", "601").putExtra("question", "Which account is debited when goods are bought for cash?");
        Activity ask = JobHarness.launch(intent);
        assertTrue(JobHarness.texts(ask).toString(), JobHarness.settleUntil(() -> JobHarness.texts(ask).stream()
                .anyMatch(text -> text.contains("Purchases is debited and cash is credited."))));
    }

    /** Under an answer, Ask AI's study plan row opens the study planner for the group; the back button closes the screen. */
    @Test
    public void askAisStudyPlanOpensThePlannerAndBackCloses() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskValmerixAi.class).putExtra("quizId", "501")
                .putExtra("quesId", "601").putExtra("question", "Which account is debited?").putExtra("chat_group_id", "11");
        Activity ask = JobHarness.launch(intent);
        assertTrue(JobHarness.settleUntil(() -> ask.findViewById(R.id.rlStudyPlan).isShown()));
        JobHarness.click(ask, R.id.rlStudyPlan);
        Intent planner = shadowOf(ask).getNextStartedActivity();
        assertEquals(AiMoreFeatureActivity.class.getName(), planner.getComponent().getClassName());
        assertEquals(2, planner.getIntExtra("CREATE_TYPE", 0));
        assertEquals("11", planner.getStringExtra("GROUPID"));
        JobHarness.click(ask, R.id.ivBackButton);
        assertTrue(ask.isFinishing());
        assertTrue(shadowOf(ask).getResultIntent().getBooleanExtra("result_key", false));
    }

    /**
     * A question typed in Ask AI, opened as a study group's ask button opens it (the group's id and name), and sent
     * (ivSend) gets the stored explanation that shares its meaningful words.
     */
    @Test
    public void askingTheAiAQuestionShowsTheMatchingExplanation() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskValmerixAi.class).putExtra("chat_group_id", "11")
                .putExtra("chat_name", "B.Com Semester 1");
        try {
            Activity ask = JobHarness.launch(intent);
            JobHarness.type(ask, R.id.etChat, "Why does the demand curve slope downward");
            JobHarness.click(ask, R.id.ivSend);
            assertTrue(JobHarness.texts(ask).toString(), JobHarness.settleUntil(() -> JobHarness.texts(ask).stream()
                    .anyMatch(text -> text.contains("Price and quantity move in opposite directions."))));
        } finally { // the server keeps the question as a post; the server is shared by the other job tests
            JobHarness.server.getStore().where("forumPosts", "title", "Why does the demand curve slope downward")
                    .forEach(post -> JobHarness.server.getStore().table("forumPosts").remove(post.get("id").getAsLong()));
        }
    }

    /**
     * Ask AI's quick summary, opened for a course as its course sheet opens it (CREATE_TYPE 5): the course's chapters from
     * the server; a chapter's summary (getQuickSummaryOfAQuery) opens in the document viewer.
     */
    @Test
    public void aChaptersQuickSummaryOpensInTheViewer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskAIChapterSelectionActivity.class)
                .putExtra("courseName", "Financial Accounting").putExtra("courseId", "201").putExtra("catId", "11")
                .putExtra("COURSE_TYPE", "doc").putExtra("CREATE_TYPE", 5);
        Activity chapters = JobHarness.open(intent);
        TextView[] row = new TextView[1];
        assertTrue(JobHarness.settleUntil(() ->
                (row[0] = JobHarness.shown(chapters.getWindow().getDecorView(), "Journal and Ledger")) != null));
        View item = row[0];
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent viewer = JobHarness.next(chapters);
        assertEquals(DocViewerActivity.class.getName(), viewer.getComponent().getClassName());
        JsonObject summary = JobHarness.server.getStore().row("contents", viewer.getLongExtra("conId", 0));
        assertEquals("summary", summary.get("type").getAsString());
        assertEquals("301", summary.get("chapterId").getAsString());
    }

    @Test
    public void aFlashCardSetShowsItsCards() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The loading circle repeats forever: frames run only as the harness advances the clock.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashCardActivityNew.class).putExtra("content_ID", "410")
                .putExtra("courseId", "201").putExtra("TITLE", "Trial balance cards").putExtra("DURATION", "3 cards");
        Activity cards = JobHarness.launch(intent);
        // The set's cards as the server keeps them (seed content 410); the screen shows the one it is on.
        Set<String> questions = new HashSet<>();
        JobHarness.server.getStore().row("contents", 410).getAsJsonArray("items")
                .forEach(card -> questions.add(card.getAsJsonObject().get("question").getAsString()));
        assertTrue(JobHarness.texts(cards).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(cards).stream().anyMatch(questions::contains)));
        assertTrue(JobHarness.texts(cards).contains("3 Flashcards"));
    }

    @Test
    public void aChaptersMindMapsShowTogether() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // As AskAiFragment.requestMindMap opens a chapter's mind maps when it holds more than one (seed 411, 412).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MindMapsMoreActivity.class)
                .putStringArrayListExtra("conIdList", new ArrayList<>(Arrays.asList("411", "412")));
        Activity maps = Robolectric.buildActivity(MindMapsMoreActivity.class, intent).setup().get();
        WebView page = maps.findViewById(com.valmerix.R.id.wvDoc);
        assertTrue(JobHarness.settleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        for (long id : new long[] {411, 412}) {
            assertTrue(shown, shown.contains(JobHarness.server.getStore().row("contents", id).get("title").getAsString()));
        }
    }
}
