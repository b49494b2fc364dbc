package com.valmerix.rules;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.stubserver.Store;
import com.valmerix.IdRes;
import com.valmerix.activity.TestActivity;
import com.valmerix.activity.TestCourseActivity;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.activity.TestStartQuizCallback;
import com.valmerix.activity.TestSectionCountDownTimer;
import com.valmerix.databinding.ItemQuizBinding;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.jobs.JobHarness;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules a test rests on, as the first commit's own classes apply them. On a TestActivity holding a test of two
 * sections (Accounts: one single-answer question; Law: one multiple-answer question), bound the way TestDataCallback
 * binds a server's answer: the section clock (TestSectionCountDownTimer), what happens when a section's time runs out,
 * and how the option rows (Option*ClickListener) keep the answer. On the instructions screen: what the test's start
 * answer leads to (TestStartQuizCallback) and the start button's checks of the test's window. On the chapters of a
 * self-built test: the free self-built tests' limit.
 */
@RunWith(RobolectricTestRunner.class)
public class TestRulesTest {
    private static final String TEST = "{\"questions\":["
            + "{\"id\":\"1\",\"question\":\"Which account is debited?\",\"a\":\"Cash\",\"b\":\"Purchases\",\"c\":\"Sales\","
            + "\"answer\":\"B\",\"questionType\":1,\"section\":\"Accounts\"},"
            + "{\"id\":\"2\",\"question\":\"Which make a contract?\",\"a\":\"Offer\",\"b\":\"Gift\",\"c\":\"Acceptance\","
            + "\"answer\":\"AC\",\"questionType\":2,\"section\":\"Law\"}]}";

    private TestActivity test;

    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    private void openTestOfTwoSections() {
        // The screen asks the stub server on this machine for its (here unnamed) test; its questions are bound directly.
        System.setProperty("valmerix.baseUrl", JobHarness.server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        test = Robolectric.buildActivity(TestActivity.class, new Intent(app, TestActivity.class)).setup().get();
        TestActivity.bindTestData(test, new Gson().fromJson(TEST, MarkedForReviewResponse.class), false);
    }

    /**
     * An instructions screen opened with the course but without the test's id or guid: it asks nothing (it tells the user the test was
     * removed), and the test's start answer (StartQuiz) is handed to the first commit's TestStartQuizCallback as the
     * server's would be. No one is signed in: the unpaid user.
     */
    private static TestInstructionsActivity instructions() {
        Application app = RuntimeEnvironment.getApplication();
        // Its loading shimmer repeats forever: frames run only as the clock is advanced (as JobHarness has it).
        ShadowChoreographer.setPaused(true);
        TestInstructionsActivity screen = Robolectric.buildActivity(TestInstructionsActivity.class,
                new Intent(app, TestInstructionsActivity.class).putExtra("courseId", "204")).setup().get();
        assertEquals("Test removed", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        return screen;
    }

    private static void start(TestInstructionsActivity screen, String quiz) {
        new TestStartQuizCallback(screen, screen, "", "504", "504", "204").success(new Gson().fromJson(quiz, StartQuiz.class));
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theSectionClockShowsHoursOnlyFromAnHourAndTheLastSectionsButtonEndsTheTest() {
        openTestOfTwoSections();
        TestSectionCountDownTimer clock = new TestSectionCountDownTimer(test, 4_000_000L);
        clock.onTick(3_725_000L);
        assertEquals("01:02:05", test.binding.timerText.getText().toString());
        assertEquals("01:02:05", test.binding.bottomTimerText.getText().toString());
        assertEquals(3725, test.remainingSeconds);
        assertEquals("Submit Section", test.binding.submitButton.getText().toString());
        // Under an hour the clock drops the hours; seconds are whole (truncated).
        clock.onTick(3_599_999L);
        assertEquals("59:59", test.binding.timerText.getText().toString());
        test.binding.viewPager.setCurrentItem(1);
        clock.onTick(125_999L);
        assertEquals("02:05", test.binding.timerText.getText().toString());
        assertEquals(125, test.remainingSeconds);
        assertEquals("End Test", test.binding.submitButton.getText().toString());
    }

    @Test
    public void aSectionsTabOpensTheSectionsFirstQuestion() {
        openTestOfTwoSections();
        com.google.android.material.tabs.TabLayout tabs = test.binding.sectionTabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Law", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(1, test.binding.viewPager.getCurrentItem());
        assertEquals("2/2", test.binding.tvHeading.getText().toString());
        tabs.getTabAt(0).select();
        assertEquals(0, test.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aSectionsTimeOutMovesToTheNextSectionAndTheLastSectionsEndsTheTest() {
        openTestOfTwoSections();
        TestSectionCountDownTimer clock = new TestSectionCountDownTimer(test, 60_000L);
        test.sectionTimer = clock;
        clock.onFinish();
        assertEquals("This section's time is up! Next section starting now.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(0), test.skippedSections);
        assertEquals(1, test.binding.viewPager.getCurrentItem());
        // The last section's time-out ends the test where it stands: no section is skipped, no page turned.
        new TestSectionCountDownTimer(test, 60_000L).onFinish();
        assertEquals("Time’s up!", test.binding.timerText.getText().toString());
        assertEquals(List.of(0), test.skippedSections);
        assertEquals(1, test.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aSingleAnswerQuestionKeepsOneOptionAndAMultipleAnswerOneToggleEach() {
        openTestOfTwoSections();
        ItemQuizBinding single = ItemQuizBinding.bind(test.questionAdapter.getPageViews().get(0));
        single.llOptionALayout.performClick();
        single.llOptionBLayout.performClick();
        assertEquals(List.of("B"), test.questions.get(0).selectedOptions);
        assertFalse(single.llOptionALayout.isSelected());
        assertTrue(single.llOptionBLayout.isSelected());
        // Tapping the chosen option again takes the answer back.
        single.llOptionBLayout.performClick();
        assertEquals(List.of(), test.questions.get(0).selectedOptions);
        assertFalse(single.llOptionBLayout.isSelected());

        test.binding.viewPager.setCurrentItem(1);
        ItemQuizBinding multiple = ItemQuizBinding.bind(test.questionAdapter.getPageViews().get(1));
        multiple.llOptionALayout.performClick();
        multiple.llOptionCLayout.performClick();
        assertEquals(List.of("A", "C"), test.questions.get(1).selectedOptions);
        multiple.llOptionALayout.performClick();
        assertEquals(List.of("C"), test.questions.get(1).selectedOptions);
        assertTrue(multiple.llOptionCLayout.isSelected());
    }

    @Test
    public void anAttemptedPaidTestOffersItsResultAndAnotherAttemptOnlyThroughThePlans() {
        String attempted = "{isPaid:true,isPurchased:false,isAttempted:true,quizId:504,quizGuid:'504',"
                + "quizName:'Contract formation quiz',courseId:'204',duration:30}";
        TestInstructionsActivity screen = instructions();
        start(screen, attempted);
        assertEquals(View.GONE, screen.contentLayout.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(IdRes.cvViewResult).performClick();
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("504", result.getStringExtra("quizId"));
        assertEquals("Contract formation quiz", result.getStringExtra("quizName"));

        TestInstructionsActivity again = instructions();
        start(again, attempted);
        ShadowDialog.getLatestDialog().findViewById(IdRes.tvAttemptAgain).performClick();
        Intent plans = shadowOf(again).getNextStartedActivity();
        assertEquals(PaymentBaseActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("Attempt Again", plans.getStringExtra("source"));
        assertEquals("qid=504", plans.getStringExtra("id"));
        assertTrue(again.isFinishing());

        // A paid test the server lets start directly still takes the unpaid user to the plans first.
        TestInstructionsActivity direct = instructions();
        start(direct, "{canStart:true,isPaid:true,isPurchased:false,quizId:504,quizGuid:'504',courseId:'204'}");
        Intent paid = shadowOf(direct).getNextStartedActivity();
        assertEquals(PaymentBaseActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("Paid Test", paid.getStringExtra("source"));
        assertTrue(direct.isFinishing());
    }

    @Test
    public void startingAnUnlockedTestKeepsToItsWindowUnlessItIsAlwaysAvailable() {
        TestInstructionsActivity screen = instructions();
        // A free test shows its instructions unless the server's answer says it starts directly (canStart).
        start(screen, "{isPaid:false,isStarted:false,quizId:504,quizGuid:'504',courseId:'204',duration:90}");
        assertEquals(View.VISIBLE, screen.contentLayout.getVisibility());
        assertEquals("90 min", screen.timeView.getText().toString());
        screen.findViewById(IdRes.rlStartQuiz).performClick();
        assertEquals("This test has not started yet!", dialogMessage());
        start(screen, "{isPaid:true,isUnlocked:true,isStarted:true,isExpired:true,quizId:504,quizGuid:'504',courseId:'204',duration:1440}");
        assertEquals("No limit", screen.timeView.getText().toString());
        screen.findViewById(IdRes.rlStartQuiz).performClick();
        assertEquals("This test has expired!", dialogMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
        start(screen, "{isPaid:true,isUnlocked:true,isExpired:true,isAlwaysAvailable:true,quizId:504,quizGuid:'504',courseId:'204'}");
        screen.findViewById(IdRes.rlStartQuiz).performClick();
        Intent test = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("504", test.getStringExtra("quizGuid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pastFiveSelfBuiltTestsProceedingWithChaptersOffersTheUpgradeInstead() {
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.row("users", 101);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE).edit()
                .putString("prefs_user_data", store.userData(asha, store.issueToken(asha)).toString()).commit();
        List<Long> built = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            JsonObject test = new JsonObject();
            test.addProperty("userId", 101);
            built.add(store.insert("dynamicTests", test).get("id").getAsLong());
        }
        try {
            TestCourseActivity chapters = Robolectric.buildActivity(TestCourseActivity.class, new Intent(app, TestCourseActivity.class)
                    .putExtra("courseId", "201").putExtra("name", "Financial Accounting").putExtra("showHeader", true)).setup().get();
            assertTrue(JobHarness.settleUntil(() -> chapters.binding.chapterList.getChildCount() > 0
                    && com.valmerix.constant.AppConstants.selectedPosition == 5));
            chapters.binding.chapterList.getChildAt(0).performClick();
            chapters.binding.cvProceed.performClick();
            assertTrue(chapters.bottomSheet.isShowing());
            assertNull(shadowOf(chapters).getNextStartedActivity());
        } finally {
            built.forEach(id -> store.table("dynamicTests").remove(id));
        }
    }
}
