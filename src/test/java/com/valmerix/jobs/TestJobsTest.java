package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.valmerix.activity.CustomPracticeActivity;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.activity.DynamicPopularTestActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.activity.TestCourseActivity;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.databinding.ItemQuizBinding;
import com.valmerix.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user opens a seed test as the app opens it, gets its questions from the server, moves through them
 * with Next and the question numbers and submits it, or lets its time run out, which submits it; marks a question for
 * review (and takes the mark back) and reports a question, both kept by the server, discusses a question and is offered
 * its discussion, or leaves it unsubmitted; answers
 * typed in a page's box (a text, a number, a range) are sent as typed; a
 * test of a paid course the user has not bought shows its instructions, and starting it opens the plans. A self-built
 * test starts from a course and the chapters picked on the "create your own test" screens. An attempted test is
 * attempted again from Take a test's attempted list, through its mode sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestJobsTest {
    @Test
    public void openingAFreeTestShowsItsQuestionsAndSubmittingRecordsTheAttempt() {
        Activity shown = JobHarness.openFreeTest();
        assertEquals(TestActivity.class, shown.getClass());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(shown).contains("Which account is debited when goods are bought for cash?")));
        // The user moves through the questions with Next, and back with the question numbers, before submitting.
        ViewPager pager = shown.findViewById(com.valmerix.R.id.viewPager);
        TextView heading = shown.findViewById(com.valmerix.R.id.tvHeading);
        assertEquals("1/2", heading.getText().toString());
        // A single-answer question keeps one choice: a second tap moves it. The count under the heading follows each tap.
        View first = ((TestActivity) shown).questionAdapter.getPageViews().get(0);
        View cash = (View) JobHarness.shown(first, "Cash").getParent(), purchases = (View) JobHarness.shown(first, "Purchases").getParent();
        cash.performClick();
        TextView answered = shown.findViewById(com.valmerix.R.id.tvSubHeading);
        assertEquals("1/2", answered.getText().toString());
        purchases.performClick();
        assertTrue(purchases.isSelected() && !cash.isSelected());
        JobHarness.click(shown, com.valmerix.R.id.nextButton);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown.findViewById(com.valmerix.R.id.previousButton).isShown());
        // The heading follows the question shown, and the last question has no Next.
        assertEquals("2/2", heading.getText().toString());
        assertFalse(shown.findViewById(com.valmerix.R.id.nextButton).isShown());
        ((View) JobHarness.shown(((TestActivity) shown).questionAdapter.getPageViews().get(1), "Final entry").getParent()).performClick();
        assertEquals("2/2", answered.getText().toString());
        RecyclerView numbers = shown.findViewById(com.valmerix.R.id.questionNumberRecycler);
        assertTrue(JobHarness.settleUntil(() -> numbers.getChildCount() == 2));
        numbers.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", heading.getText().toString());
        assertTrue(shown.findViewById(com.valmerix.R.id.nextButton).isShown());
        int before = JobHarness.server.getStore().where("attempts", "testId", "501").size();
        JobHarness.click(shown, com.valmerix.R.id.submitButton);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("attempts", "testId", "501").size() == before + 1));
        assertEquals("B", JobHarness.server.getStore().where("attempts", "testId", "501").get(before).getAsJsonObject("answers").get("601").getAsString());
    }

    /**
     * A test whose questions the server puts in sections shows a tab for each section; "Submit Section" asks to confirm
     * with the section's counts and moves on to the next section, only the last section's button ends the test, and
     * the result shows each section with its own figures and time.
     */
    @Test
    public void aSectionedTestIsSubmittedSectionBySectionAndItsResultShowsEachSection() {
        // Test 501's two questions and test 502's two, three in a first section and one in a second, for this test only.
        List<JsonObject> questions = new ArrayList<>(JobHarness.server.getStore().where("questions", "testId", "501"));
        questions.addAll(JobHarness.server.getStore().where("questions", "testId", "502"));
        for (int i = 0; i < 4; i++) questions.get(i).addProperty("section", i < 3 ? "Journal" : "Ledger");
        questions.subList(2, 4).forEach(question -> question.addProperty("testId", 501));
        try {
            Activity shown = JobHarness.openFreeTest();
            TabLayout tabs = shown.findViewById(com.valmerix.R.id.sectionTabLayout);
            TextView submit = shown.findViewById(com.valmerix.R.id.submitButton);
            assertTrue(JobHarness.settleUntil(() -> tabs.isShown() && tabs.getTabCount() == 2 && "Submit Section".contentEquals(submit.getText())));
            assertEquals("Ledger", String.valueOf(tabs.getTabAt(1).getText()));
            int before = JobHarness.server.getStore().where("attempts", "testId", "501").size();
            // In the first section a wrong answer (Cash) after 40 s, the right one (Final entry) after 20 s, and the third
            // question marked for review and left after 10 s (the screen's stamp of its last count set back, as the wall
            // clock would): the confirm counts 2 attempted, 1 correct, 1 incorrect, 1 marked and 1 unattempted.
            ((TestActivity) shown).startTime = System.currentTimeMillis() - 40_000;
            answer((TestActivity) shown, "Cash");
            JobHarness.click(shown, com.valmerix.R.id.nextButton);
            ((TestActivity) shown).startTime = System.currentTimeMillis() - 20_000;
            ((View) JobHarness.shown(((TestActivity) shown).questionAdapter.getPageViews().get(1), "Final entry").getParent()).performClick();
            JobHarness.click(shown, com.valmerix.R.id.nextButton);
            ((TestActivity) shown).startTime = System.currentTimeMillis() - 10_000;
            ItemQuizBinding.bind(((TestActivity) shown).questionAdapter.getPageViews().get(2)).ivReattempt.performClick();
            submit.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(List.of("2", "1", "1", "1", "1"), Stream.of(com.valmerix.R.id.tvAttemptedCount, com.valmerix.R.id.tvCorrectCount,
                    com.valmerix.R.id.tvIncorrectCount, com.valmerix.R.id.tvMarkedCount, com.valmerix.R.id.tvUnAttemptedCount)
                    .map(id -> ((TextView) confirm.findViewById(id)).getText().toString()).collect(Collectors.toList()));
            // Submitted once confirmed: the second section follows.
            confirm.findViewById(com.valmerix.R.id.tvSubmit).performClick();
            ViewPager pager = shown.findViewById(com.valmerix.R.id.viewPager);
            assertTrue(JobHarness.settleUntil(() -> pager.getCurrentItem() == 3 && tabs.getSelectedTabPosition() == 1 && "End Test".contentEquals(submit.getText())));
            assertEquals(before, JobHarness.server.getStore().where("attempts", "testId", "501").size());
            // The right answer (Downward) in the last section after two minutes, whose button ends the test.
            ((TestActivity) shown).startTime = System.currentTimeMillis() - 120_000;
            ((View) JobHarness.shown(shown.getWindow().getDecorView(), "Downward").getParent()).performClick();
            JobHarness.click(shown, com.valmerix.R.id.submitButton);
            Activity result = JobHarness.launch(JobHarness.next(shown));
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() -> JobHarness.texts(result).containsAll(List.of("Journal", "Correct: 1", "Incorrect: 1"))));
            RecyclerView rows = result.findViewById(com.valmerix.R.id.upNextRecycler);
            List<String> journal = sectionTimes(rows, 0);
            rows.scrollToPosition(1);
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() -> JobHarness.texts(result).containsAll(List.of("Ledger", "Correct: 1", "Incorrect: 0"))));
            List<String> ledger = sectionTimes(rows, 1);
            // Each row shows its section's time, 1m 10s and 2m, together the test's 3m 10s, and its times on right and on
            // wrong answers: 20 s and 40 s in the first (its blank page's 10 s in neither), 2m and none in the second.
            assertEquals(List.of("1m 1", "2m 0", "3m 1"), Stream.of(journal.get(0), ledger.get(0),
                    ((TextView) result.findViewById(com.valmerix.R.id.timeValue)).getText().toString()).map(time -> time.substring(0, 4)).collect(Collectors.toList()));
            assertEquals(List.of("20s", "40s", "2m 0s", "0s"), List.of(journal.get(1), journal.get(2), ledger.get(1), ledger.get(2)));
        } finally {
            questions.forEach(question -> question.remove("section"));
            questions.subList(2, 4).forEach(question -> question.addProperty("testId", 502));
            JobHarness.server.getStore().where("markedQuestions", "questionId", "603")
                    .forEach(row -> JobHarness.server.getStore().table("markedQuestions").remove(row.get("id").getAsLong()));
        }
    }

    @Test
    public void startingAPaidTestWithoutBuyingOpensThePlans() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        NavigationUtil.openTest(app, "504", "Contract formation quiz", "204");
        Activity instructions = JobHarness.launch(shadowOf(app).getNextStartedActivity());
        assertEquals(TestInstructionsActivity.class, instructions.getClass());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(instructions).contains("Contract formation quiz")));
        // The waiting quote goes once the test has loaded.
        assertFalse(instructions.findViewById(com.valmerix.R.id.tvPlaceholder).isShown());
        JobHarness.click(instructions, com.valmerix.IdRes.rlStartQuiz);
        assertEquals(PaymentBaseActivity.class.getName(), JobHarness.next(instructions).getComponent().getClassName());
        assertTrue(JobHarness.server.getStore().where("attempts", "testId", "504").isEmpty());
    }

    /**
     * A plan holder's second start of a one-time test she took is refused with the server's message: her taken test
     * shows its attempt-again sheet, and attempting again asks the one-time-attempt check (Asha holds her exam's plan
     * and took Business Law's test once, set by the test's own hooks in the store).
     */
    @Test
    public void aPlanHoldersSecondStartOfAOneTimeTestIsRefused() {
        com.valmerix.stubserver.Store store = JobHarness.server.getStore();
        JobHarness.holdPlan("bundleId", 501, java.time.LocalDate.now().plusMonths(12).toString());
        com.google.gson.JsonObject test = store.row("tests", 504);
        test.addProperty("oneTimeAttempt", true);
        com.google.gson.JsonObject taken = new com.google.gson.JsonObject();
        taken.addProperty("userId", 101);
        taken.addProperty("testId", "504");
        long takenId = store.insert("attempts", taken).get("id").getAsLong();
        try {
            JobHarness.signIn("asha@example.com", "asha@123");
            Application app = RuntimeEnvironment.getApplication();
            ShadowChoreographer.setPaused(true);
            NavigationUtil.openTest(app, "504", "Contract formation quiz", "204");
            Activity instructions = JobHarness.launch(shadowOf(app).getNextStartedActivity());
            assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(com.valmerix.R.id.tvAttemptAgain) != null));
            ShadowDialog.getLatestDialog().findViewById(com.valmerix.R.id.tvAttemptAgain).performClick();
            Intent refused = JobHarness.next(instructions);
            assertEquals(com.valmerix.activity.ErrorActivity.class.getName(), refused.getComponent().getClassName());
            assertEquals("This test can be attempted only once", refused.getStringExtra("error_message"));
            assertEquals(1, store.where("attempts", "testId", "504").size());
        } finally {
            JobHarness.dropPlan();
            test.remove("oneTimeAttempt");
            store.table("attempts").remove(takenId);
        }
    }

    /**
     * The same taken one-time test opened on the mode screen, as a second attempt opens it, shows its attempt-again
     * sheet; View Result opens her result and takes the sheet away with the screen.
     */
    @Test
    public void aTakenOneTimeTestOnTheModeScreenShowsItsAttemptAgainSheet() {
        com.valmerix.stubserver.Store store = JobHarness.server.getStore();
        com.google.gson.JsonObject test = store.row("tests", 504);
        test.addProperty("oneTimeAttempt", true);
        com.google.gson.JsonObject taken = new com.google.gson.JsonObject();
        taken.addProperty("userId", 101);
        taken.addProperty("testId", "504");
        long takenId = store.insert("attempts", taken).get("id").getAsLong();
        try {
            JobHarness.signIn("asha@example.com", "asha@123");
            ShadowChoreographer.setPaused(true);
            Activity mode = JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), com.valmerix.activity.TestModeChooseActivity.class)
                    .putExtra("quizId", "504").putExtra("quizGuid", "504").putExtra("courseId", "204").putExtra("secondAttempt", true));
            assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(com.valmerix.R.id.tvAttemptAgain) != null));
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(com.valmerix.R.id.cvViewResult).performClick();
            assertEquals(com.valmerix.activity.TestResultActivity.class.getName(), JobHarness.next(mode).getComponent().getClassName());
            assertFalse(sheet.isShowing());
        } finally {
            test.remove("oneTimeAttempt");
            store.table("attempts").remove(takenId);
        }
    }

    @Test
    public void aTestWhoseTimeRunsOutIsSubmittedForTheUser() {
        Activity shown = JobHarness.openFreeTest();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(shown).contains("Which account is debited when goods are bought for cash?")));
        int before = JobHarness.server.getStore().where("attempts", "testId", "501").size();
        TextView timer = shown.findViewById(com.valmerix.R.id.timerText);
        int minutes = 0;
        for (; minutes < 15 && !"Time’s up!".contentEquals(timer.getText()); minutes++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
        // The test's own ten minutes, not two a question.
        assertEquals(10, minutes);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("attempts", "testId", "501").size() == before + 1));
    }

    @Test
    public void aSelfBuiltTestStartsFromACourseAndTheChaptersPicked() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        // As the unattempted tests' "create your own test" card opens it (UnAttemptedTestFragment).
        DynamicPopularTestActivity courses = (DynamicPopularTestActivity) JobHarness.launch(new Intent(app, DynamicPopularTestActivity.class));
        RecyclerView courseList = (RecyclerView) courses.binding.rvCourses;
        assertTrue(JobHarness.settleUntil(() -> courseList.getChildCount() > 0));
        courseList.getChildAt(0).performClick();
        Intent picked = shadowOf(courses).getNextStartedActivity();
        TestCourseActivity chapters = (TestCourseActivity) JobHarness.open(picked);
        RecyclerView chapterList = chapters.binding.chapterList;
        assertTrue(JobHarness.settleUntil(() -> chapterList.getChildCount() > 0));
        chapterList.getChildAt(0).performClick();
        chapters.binding.cvProceed.performClick();
        Intent practice = shadowOf(chapters).getNextStartedActivity();
        assertEquals(CustomPracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(picked.getStringExtra("courseId"), practice.getStringExtra("courseId"));
        assertEquals(chapters.chapters.get(0).getId(), chapters.selectedChapterIds);
        assertEquals(chapters.selectedChapterIds, practice.getStringExtra("chapterIds"));
    }

    @Test
    public void markingAQuestionForReviewIsKeptUntilTheMarkIsTakenBack() {
        TestActivity test = (TestActivity) JobHarness.openFreeTest();
        JobHarness.online();
        assertTrue(JobHarness.settleUntil(() -> test.questionAdapter != null && test.questionAdapter.getPageViews().get(0) != null));
        ItemQuizBinding first = ItemQuizBinding.bind(test.questionAdapter.getPageViews().get(0));
        first.ivReattempt.performClick();
        assertEquals("Marked", first.btnMark.getText().toString());
        assertTrue(JobHarness.settleUntil(() -> markedByAsha("601") == 1));
        first.ivReattempt.performClick();
        assertEquals("Mark for review", first.btnMark.getText().toString());
        assertTrue(JobHarness.settleUntil(() -> markedByAsha("601") == 0));
    }

    /** Discussing a question posts it to its course's forum and offers to open that discussion. */
    @Test
    public void discussingAQuestionOffersToOpenItsDiscussion() {
        TestActivity test = (TestActivity) JobHarness.openFreeTest();
        JobHarness.online();
        assertTrue(JobHarness.settleUntil(() -> test.questionAdapter != null && test.questionAdapter.getPageViews().get(0) != null));
        int before = JobHarness.server.getStore().where("forumPosts", "questionId", "601").size();
        ItemQuizBinding.bind(test.questionAdapter.getPageViews().get(0)).btnCalculator.performClick();
        try {
            assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "Question shared for discussion".equals(
                    String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()))));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent opened = JobHarness.next(test);
            assertEquals(QuestionActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(JobHarness.server.getStore().where("forumPosts", "questionId", "601").get(before).get("id").getAsString(),
                    opened.getStringExtra("forum_id"));
        } finally {
            List<JsonObject> posts = JobHarness.server.getStore().where("forumPosts", "questionId", "601");
            for (JsonObject post : posts.subList(before, posts.size())) JobHarness.server.getStore().table("forumPosts").remove(post.get("id").getAsLong());
        }
    }

    @Test
    public void reportingAQuestionSendsTheUsersExplanation() {
        TestActivity test = (TestActivity) JobHarness.openFreeTest();
        assertTrue(JobHarness.settleUntil(() -> test.questionAdapter != null && test.questionAdapter.getPageViews().get(0) != null));
        int before = JobHarness.server.getStore().where("questionReports", "questionId", "601").size();
        ItemQuizBinding.bind(test.questionAdapter.getPageViews().get(0)).tvReportQues.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(com.valmerix.R.id.etUserInput)).setText("Options two and four say the same");
        ((CheckBox) sheet.findViewById(com.valmerix.R.id.cbWrongQues)).setChecked(true);
        sheet.findViewById(com.valmerix.R.id.tvReport).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("questionReports", "questionId", "601").size() == before + 1));
        String message = JobHarness.server.getStore().where("questionReports", "questionId", "601").get(before).get("message").getAsString();
        assertTrue(message, message.startsWith(" Wrong Question ;  : Options two and four say the same"));
    }

    @Test
    public void leavingATestUnsubmittedRecordsNoAttempt() {
        TestActivity test = (TestActivity) JobHarness.openFreeTest();
        assertTrue(JobHarness.settleUntil(() -> test.questionAdapter != null));
        int before = JobHarness.server.getStore().where("attempts", "testId", "501").size();
        test.onBackPressed();
        androidx.appcompat.app.AlertDialog leave = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(JobHarness.shown(leave.getWindow().getDecorView(), "Leave the test without submitting?") != null);
        leave.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(JobHarness.settleUntil(test::isFinishing));
        assertTrue(test.quitWithoutSubmit);
        assertTrue(com.valmerix.util.UserCacheManager.getInstance(test).getIncompleteTests().containsKey("501"));
        assertEquals(before, JobHarness.server.getStore().where("attempts", "testId", "501").size());
    }

    /**
     * Take a test's attempted page lists each attempted test, newest first, with its name and score out of its marks.
     * A test's Attempt opens the mode sheet on the questions answered wrong ("2 Incorrect" after two wrong answers of
     * three); Cancel closes it, Practice leads to the plans (Asha holds none), and Start on Incorrect opens the test
     * again, whose new answers earn the result's new score.
     */
    @Test
    public void anAttemptedTestsAttemptStartsItAgainOnItsIncorrectQuestions() {
        com.valmerix.stubserver.Store store = JobHarness.server.getStore();
        // Test 501 gets a third question, and Asha took 502 long ago: this test's own rows, removed at the end.
        JsonObject third = JsonParser.parseString("{testId: 501, question: 'Capital is owed to the', options: ['Owner', 'Bank'], answer: 0}").getAsJsonObject();
        long thirdId = store.insert("questions", third).get("id").getAsLong(), oldId = 0;
        try {
            TestActivity test = (TestActivity) JobHarness.openFreeTest();
            assertTrue(JobHarness.settleUntil(() -> test.questionAdapter != null && test.questionAdapter.getPageViews().get(0) != null));
            answer(test, "Cash", "Original entry", "Owner");
            JobHarness.click(test, com.valmerix.R.id.submitButton);
            assertEquals(com.valmerix.activity.TestResultActivity.class.getName(), JobHarness.next(test).getComponent().getClassName());
            // Listed first by the server (its latest row), it is sorted below the newer attempt.
            oldId = store.insert("attempts", JsonParser.parseString("{userId: 101, testId: '502', score: 2, total: 2, date: '2020-01-06 09:30'}").getAsJsonObject()).get("id").getAsLong();
            JobHarness.online();
            Activity level = JobHarness.launch(new Intent(test, com.valmerix.activity.LevelActivity.class).putExtra("userId", "101"));
            JobHarness.click(level, com.valmerix.R.id.rlCorrectAnswer);
            com.valmerix.activity.RecommendedTestActivity tests = (com.valmerix.activity.RecommendedTestActivity) JobHarness.launch(shadowOf(level).getNextStartedActivity());
            assertTrue(JobHarness.settleUntil(() -> tests.attemptedFragment != null));
            ((TabLayout) tests.binding.tabs).getTabAt(2).view.performClick();
            assertTrue(JobHarness.settleUntil(() -> tests.attemptedFragment.getView() != null));
            RecyclerView rows = tests.attemptedFragment.getView().findViewById(com.valmerix.R.id.mRecyclerView);
            assertTrue(JobHarness.settleUntil(() -> rows.getAdapter().getItemCount() > 1));
            List<String> listed = listed(rows);
            assertEquals(listed.toString(), "Journal basics quiz 1/3", listed.get(0));
            assertTrue(listed.toString(), listed.contains("Demand quiz 2/2"));
            while (shadowOf(tests).getNextStartedActivity() != null) ;
            View attempt = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.valmerix.R.id.tvAttempt);
            attempt.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(JobHarness.settleUntil(() -> sheet.isShowing() && sheet.findViewById(com.valmerix.R.id.tvStart).hasOnClickListeners()));
            assertTrue(((android.widget.RadioButton) sheet.findViewById(com.valmerix.R.id.rbIncorrect)).isChecked());
            assertEquals("2 Incorrect", ((TextView) sheet.findViewById(com.valmerix.R.id.tvInCorrect)).getText().toString());
            sheet.findViewById(com.valmerix.R.id.tvCancel).performClick();
            assertFalse(sheet.isShowing());
            attempt.performClick();
            sheet.findViewById(com.valmerix.R.id.rbPractice).performClick();
            assertFalse(((android.widget.RadioButton) sheet.findViewById(com.valmerix.R.id.rbIncorrect)).isChecked());
            sheet.findViewById(com.valmerix.R.id.tvStart).performClick();
            assertEquals(PaymentBaseActivity.class.getName(), JobHarness.next(tests).getComponent().getClassName());
            attempt.performClick();
            sheet.findViewById(com.valmerix.R.id.tvStart).performClick();
            TestActivity again = (TestActivity) JobHarness.open(JobHarness.next(tests));
            assertTrue(JobHarness.settleUntil(() -> again.questionAdapter != null && again.questionAdapter.getPageViews().get(0) != null));
            answer(again, "Purchases", "Final entry", "Owner");
            JobHarness.click(again, com.valmerix.R.id.submitButton);
            Activity result = JobHarness.launch(JobHarness.next(again));
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() -> JobHarness.texts(result).contains("Total Score: 3/3")));
        } finally {
            store.table("questions").remove(thirdId);
            store.table("attempts").remove(oldId);
        }
    }

    /**
     * A test of one question of each answer type: an option, a text, a number and a range, typed in their pages' boxes,
     * are sent as typed and scored 4/4 by the server. Taken again, a text typed and then rubbed out is sent blank, and a
     * number and a range off the key are wrong.
     */
    @Test
    public void typedAnswersAreSentAsTypedAndScored() {
        com.valmerix.stubserver.Store store = JobHarness.server.getStore();
        JsonObject test = JobHarness.typedTest();
        String testId = test.get("id").getAsString();
        try {
            JobHarness.signIn("asha@example.com", "asha@123");
            ShadowChoreographer.setPaused(true);
            Activity result = JobHarness.takeTyped(test, "Rome", "paris", "12.50", "2.75");
            assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() -> JobHarness.texts(result).contains("Total Score: 4/4")));
            Activity again = JobHarness.takeTyped(test, "Rome", "Lyon|", "13", "3.5");
            assertTrue(JobHarness.texts(again).toString(), JobHarness.settleUntil(() -> JobHarness.texts(again).containsAll(
                    List.of("Total Score: 1/4", "Correct: 1", "Incorrect: 2", "Unattempted: 1"))));
            List<String> sent = new ArrayList<>();
            for (JsonObject attempt : store.where("attempts", "testId", testId)) {
                store.where("questions", "testId", testId).forEach(q -> sent.add(attempt.getAsJsonObject("answers").get(q.get("id").getAsString()).getAsString()));
            }
            assertEquals(List.of("B", "paris", "12.50", "2.75", "B", "", "13", "3.5"), sent);
        } finally {
            JobHarness.dropTest(test);
        }
    }

    /** Each attempted row's name and score out of its marks, scrolled to in turn; the list is left on its first row. */
    private static List<String> listed(RecyclerView rows) {
        List<String> listed = new java.util.ArrayList<>();
        for (int i = rows.getAdapter().getItemCount() - 1; i >= 0; i--) {
            int position = i;
            rows.scrollToPosition(position);
            assertTrue(JobHarness.settleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null));
            View row = rows.findViewHolderForAdapterPosition(position).itemView;
            listed.add(0, ((TextView) row.findViewById(com.valmerix.R.id.tvName)).getText() + " " + ((TextView) row.findViewById(com.valmerix.R.id.tvTotalScore)).getText());
        }
        return listed;
    }

    /** Taps the given option on each page in turn, moving on with Next. */
    private static void answer(TestActivity test, String... options) {
        for (int page = 0; page < options.length; page++) {
            if (page > 0) JobHarness.click(test, com.valmerix.R.id.nextButton);
            ((View) JobHarness.shown(test.questionAdapter.getPageViews().get(page), options[page]).getParent()).performClick();
        }
    }

    /** A result row's time taken, time on right answers and time on wrong ones. */
    private static List<String> sectionTimes(RecyclerView rows, int position) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return Stream.of(com.valmerix.R.id.tvTimeTaken, com.valmerix.R.id.tvCorrectTime, com.valmerix.R.id.tvIncorrTime)
                .map(id -> ((TextView) row.findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    private static long markedByAsha(String questionId) {
        return JobHarness.server.getStore().where("markedQuestions", "questionId", questionId).stream()
                .filter(row -> row.get("userId").getAsLong() == 101).count();
    }
}
