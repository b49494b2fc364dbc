package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmerix.R;
import com.valmerix.activity.MarkedForReviewActivity;
import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.util.NavigationUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After a test is submitted, the result screen the test opens shows the score the server computed, the user's
 * rank among those who took the test and its top scorers, the time taken, and its
 * solutions page each question of the attempt, marked right or wrong, with the answer given, the right one, its time and
 * the average time on it; a question marked for review there shows on the marked-for-review screen. The document
 * screen's practice page (the unattempted-tests list) leads to a course's tests not yet attempted, and starts one within
 * the free attempts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultJobsTest {

    @Test
    public void submittingATestOpensItsResultWithTheServersScore() {
        // Chitra (103) took the test too and got both right: this test's own row, removed at the end.
        JsonObject chitras = new JsonObject();
        chitras.addProperty("userId", 103);
        chitras.addProperty("testId", "501");
        for (String field : List.of("score", "correct", "total")) chitras.addProperty(field, 2);
        chitras.addProperty("wrong", 0);
        chitras.addProperty("timeTaken", 60000);
        chitras.add("answers", new JsonObject());
        JobHarness.server.getStore().insert("attempts", chitras);
        // Ben (102) took it too and got none right.
        JsonObject bens = chitras.deepCopy();
        bens.remove("id");
        bens.addProperty("userId", 102);
        for (String field : List.of("score", "correct")) bens.addProperty(field, 0);
        JobHarness.server.getStore().insert("attempts", bens);
        try {
            Activity test = JobHarness.openFreeTest();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Final entry")));
            // The right answer to the second question, tapped on its option row.
            ((View) JobHarness.shown(test.getWindow().getDecorView(), "Final entry").getParent()).performClick();
            JobHarness.click(test, R.id.submitButton);
            Activity result = JobHarness.launch(JobHarness.next(test));
            assertEquals(TestResultActivity.class, result.getClass());
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(
                    () -> JobHarness.texts(result).contains("You have attempted 1/2 questions")));
            assertTrue(JobHarness.texts(result).contains("Result: Journal basics quiz"));
            // Rank among those who took it, and the top scorers: Chitra first with 2, Asha second with 1.
            long takers = JobHarness.server.getStore().where("attempts", "testId", "501").stream()
                    .map(a -> a.get("userId").getAsLong()).distinct().count();
            RecyclerView leaderboard = result.findViewById(R.id.leaderboardRecycler);
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(
                    () -> JobHarness.texts(result).contains("2/" + takers)
                            && rows(leaderboard).stream().anyMatch(row -> row.containsAll(List.of("1", "Chitra Nair", "2")))
                            && rows(leaderboard).stream().anyMatch(row -> row.containsAll(List.of("2", "Asha Rao", "1")))));
            // One of the two others (Chitra) is ahead of Asha.
            assertTrue(JobHarness.texts(result).toString(), JobHarness.texts(result).contains("50% of all students are ahead of you"));
        } finally {
            JobHarness.server.getStore().table("attempts").remove(bens.get("id").getAsLong());
            JobHarness.server.getStore().table("attempts").remove(chitras.get("id").getAsLong());
        }
    }

    @Test
    public void theResultsSolutionsShowEachQuestionMarkedRightOrWrong() {
        // Chitra (103) and Ben (102) took the test before, 30 s and 50 s on its first question: this test's own rows. The
        // run's other attempts keep their times aside till the end, so the average times are theirs and Asha's alone.
        Map<JsonObject, JsonElement> aside = new IdentityHashMap<>();
        for (JsonObject attempt : JobHarness.server.getStore().table("attempts").values()) {
            if (attempt.has("times")) aside.put(attempt, attempt.remove("times"));
        }
        JsonObject chitras = JobHarness.server.getStore().insert("attempts",
                JsonParser.parseString("{userId: 103, testId: '501', answers: {}, times: {601: 30000}}").getAsJsonObject());
        JsonObject bens = JobHarness.server.getStore().insert("attempts",
                JsonParser.parseString("{userId: 102, testId: '501', answers: {}, times: {601: 50000}}").getAsJsonObject());
        try {
            JobHarness.signIn("asha@example.com", "asha@123");
            JobHarness.online();
            Application app = RuntimeEnvironment.getApplication();
            ShadowChoreographer.setPaused(true);
            NavigationUtil.openTest(app, "501", "Journal basics quiz", "201");
            Activity test = JobHarness.launch(shadowOf(app).getNextStartedActivity());
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Cash")));
            // A wrong answer (A) to the first question after 20 s, Next 20 s later, and the right one (B) to the second after
            // two minutes (the screen's one stamp of its last count set back, as the wall clock would): 2m 40s in all.
            ((TestActivity) test).startTime = System.currentTimeMillis() - 20_000;
            ((View) JobHarness.shown(test.getWindow().getDecorView(), "Cash").getParent()).performClick();
            ((TestActivity) test).startTime -= 20_000;
            JobHarness.click(test, R.id.nextButton);
            ((TestActivity) test).startTime -= 120_000;
            ((View) JobHarness.shown(test.getWindow().getDecorView(), "Final entry").getParent()).performClick();
            JobHarness.click(test, R.id.submitButton);
            TestResultActivity result = (TestResultActivity) JobHarness.launch(JobHarness.next(test));
            // The result and its comparison (beside the topper) show the time spent, counted once: 2m 40s.
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() -> result.findViewById(R.id.timeYouText) != null
                    && ((TextView) result.findViewById(R.id.timeValue)).getText().toString().startsWith("2m 4")
                    && ((TextView) result.findViewById(R.id.timeYouText)).getText().toString().startsWith("2m 4")));
            // The solutions are the result's second page, a swipe away.
            result.binding.viewPager.setCurrentItem(1);
            RecyclerView solutions = (RecyclerView) result.pagerAdapter.getItem(1).getView();
            // Single-answer questions show the answers in the options' colours, not as text; the average time is the stored
            // attempts' mean: Chitra's 30 s, Ben's 50 s and Asha's 40 s on the first, Asha's two minutes alone on the second.
            List<String> first = List.of("Q1", "Incorrect", "40s", "Average Time Taken: 40 s");
            List<String> second = List.of("Q2", "Correct", "Average Time Taken: 120 s");
            assertTrue(rows(solutions).toString(), JobHarness.settleUntil(() -> rows(solutions).stream().anyMatch(row -> row.containsAll(first))
                    && rows(solutions).stream().anyMatch(row -> row.containsAll(second) && row.stream().anyMatch(text -> text.startsWith("2m ")))));
            // Asha marks the first question for review on its solution row; the marked-for-review screen, opened as the
            // tests tab's "Marked for review" card opens it (AttemptedTestFragment), shows it.
            View firstRow = null;
            for (int i = 0; i < solutions.getChildCount(); i++) {
                if (texts(solutions.getChildAt(i), new ArrayList<>()).contains("Q1")) firstRow = solutions.getChildAt(i);
            }
            firstRow.findViewById(R.id.ivMarkForReview).performClick();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("markedQuestions", "questionId", "601")
                    .stream().anyMatch(row -> row.get("userId").getAsLong() == 101)));
            Activity marked = Robolectric.buildActivity(MarkedForReviewActivity.class,
                    new Intent(result, MarkedForReviewActivity.class)).setup().get();
            RecyclerView list = marked.findViewById(R.id.rvCustomList);
            assertTrue(JobHarness.texts(marked).toString(), JobHarness.settleUntil(() -> list.getChildCount() > 0
                    && JobHarness.texts(marked).contains("Journal basics quiz")
                    && shadowOf((WebView) list.getChildAt(0).findViewById(R.id.wvQuestion)).getLastLoadDataWithBaseURL().data
                            .contains("Which account is debited when goods are bought for cash?")));
        } finally {
            for (JsonObject row : JobHarness.server.getStore().where("markedQuestions", "questionId", "601")) {
                JobHarness.server.getStore().table("markedQuestions").remove(row.get("id").getAsLong());
            }
            JobHarness.server.getStore().table("attempts").remove(bens.get("id").getAsLong());
            JobHarness.server.getStore().table("attempts").remove(chitras.get("id").getAsLong());
            aside.forEach((attempt, times) -> attempt.add("times", times));
        }
    }

    /** A test of each answer type taken with typed answers: its solutions show each answer given, marked, and the key. */
    @Test
    public void theSolutionsShowEachTypedAnswerAndTheRightOne() {
        JsonObject typed = JobHarness.typedTest();
        try {
            JobHarness.signIn("asha@example.com", "asha@123");
            JobHarness.online();
            ShadowChoreographer.setPaused(true);
            // Rome on the first page, then a text, a number and a range typed in the answer boxes of the next three.
            TestResultActivity result = (TestResultActivity) JobHarness.takeTyped(typed, "Rome", "paris", "13", "2.75");
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(
                    () -> JobHarness.texts(result).contains("You have attempted 4/4 questions")));
            result.binding.viewPager.setCurrentItem(1);
            RecyclerView solutions = (RecyclerView) result.pagerAdapter.getItem(1).getView();
            // The user scrolls down the solutions (three more rows each time the list stops at its end): each typed row shows
            // the answer given, marked by the app's rules, and the right one as the test keeps it.
            List<List<String>> typedRows = List.of(List.of("Q2", "Correct", "Your Answer: paris", "Correct Answer: Paris"),
                    List.of("Q3", "Incorrect", "Your Answer: 13", "Correct Answer: 12.5"),
                    List.of("Q4", "Correct", "Your Answer: 2.75", "Correct Answer: 2.5,3"));
            Set<List<String>> seen = new LinkedHashSet<>();
            boolean shown = JobHarness.settleUntil(() -> {
                seen.addAll(rows(solutions));
                if (solutions.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) solutions.smoothScrollBy(0, 300);
                return typedRows.stream().allMatch(row -> seen.stream().anyMatch(texts -> texts.containsAll(row)));
            });
            assertTrue(seen.toString(), shown);
        } finally {
            JobHarness.dropTest(typed);
        }
    }

    @Test
    public void theDocScreensPracticePageListsACoursesUnattemptedTestsAndStartsOneWithinTheFreeAttempts() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        // Earlier tests of the run may have attempted all of the first chapter's tests: a test of its own stays new.
        JsonObject ownTest = JobHarness.server.getStore().row("tests", 501).deepCopy();
        ownTest.addProperty("name", "Ledger practice set");
        long ownTestId = JobHarness.server.getStore().insert("tests", ownTest).get("id").getAsLong();
        try {
            // The paid test 504, not bought, opens its instructions; the scheduled-test page's "unlock tests" link
            // opens the document screen, whose third tab is the practice page.
            NavigationUtil.openTest(app, "504", "Contract formation quiz", "204");
            TestInstructionsActivity instructions = (TestInstructionsActivity) JobHarness.launch(shadowOf(app).getNextStartedActivity());
            JobHarness.click(instructions, R.id.llUnlockTests);
            RecommendedDocActivity doc = (RecommendedDocActivity) JobHarness.open(JobHarness.next(instructions));
            assertTrue(JobHarness.settleUntil(() -> doc.binding.tabs.getTabCount() == 4));
            TabLayout.Tab practice = doc.binding.tabs.getTabAt(2);
            assertEquals("Practice", practice.getText().toString());
            practice.view.performClick();
            // The page lists the courses Asha is enrolled in; Financial Accounting opens its tests not yet attempted,
            // by chapter.
            assertTrue(JobHarness.texts(doc).toString(), JobHarness.settleUntil(() -> doc.unAttemptedTestFragment.binding != null
                    && rows(doc.unAttemptedTestFragment.binding.lvCourses).stream().anyMatch(row -> row.contains("Financial Accounting"))));
            RecyclerView courses = doc.unAttemptedTestFragment.binding.lvCourses;
            for (int i = 0; i < courses.getChildCount(); i++) {
                if (texts(courses.getChildAt(i), new ArrayList<>()).contains("Financial Accounting")) courses.getChildAt(i).performClick();
            }
            Activity tests = JobHarness.open(JobHarness.next(doc));
            List<String> attempted = new ArrayList<>();
            for (JsonObject attempt : JobHarness.server.getStore().where("attempts", "userId", "101")) attempted.add(attempt.get("testId").getAsString());
            long left = JobHarness.server.getStore().where("tests", "chapterId", "301").stream()
                    .filter(test -> !attempted.contains(test.get("id").getAsString())).count();
            RecyclerView chapters = tests.findViewById(R.id.rvContent);
            assertTrue(JobHarness.texts(tests).toString(), JobHarness.settleUntil(
                    () -> rows(chapters).stream().anyMatch(row -> row.containsAll(List.of("Journal and Ledger", left + " tests")))));
            for (int i = 0; i < chapters.getChildCount(); i++) {
                if (texts(chapters.getChildAt(i), new ArrayList<>()).contains("Journal and Ledger")) chapters.getChildAt(i).performClick();
            }
            // Without a plan, a practice test starts through the free attempts' sheet, which counts the attempt.
            View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.tvfreetests).getRootView();
            assertTrue(texts(sheet, new ArrayList<>()).contains("5 out of 5 free attempts left"));
            sheet.findViewById(R.id.tvOk).performClick();
            Intent started = JobHarness.next(tests);
            assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("301", started.getStringExtra("ChapterIdPracticeTest"));
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("practiceOpenCount", 0));
            // The practice test is the chapter's test the server finds or makes for it, with that test's questions.
            Activity practiceTest = JobHarness.open(started);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(practiceTest).contains("Which account is debited when goods are bought for cash?")));
        } finally {
            JobHarness.server.getStore().table("tests").remove(ownTestId);
        }
    }

    /** The texts each row of a list shows. */
    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i), new ArrayList<>()));
        return rows;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
