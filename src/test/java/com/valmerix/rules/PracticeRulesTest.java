package com.valmerix.rules;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.valmerix.R;
import com.valmerix.activity.AskValmerixAi;
import com.valmerix.activity.CustomPracticeActivity;
import com.valmerix.activity.PracticeReviseActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.ItemQuizBinding;
import com.valmerix.databinding.LayoutPracticeChapterBinding;
import com.valmerix.jobs.JobHarness;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.util.Constants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The practice screen's card for the chapter last practised (PracticeReviseActivity: 15 questions a test, five
 * free opens before the plans), and the Ask AI screen's free credits (AskValmerixAi) of a user without a subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeRulesTest {

    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private PracticeReviseActivity openPractice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeReviseActivity.class)
                .putExtra("courseId", "201").putExtra("courseName", "Financial Accounting");
        return Robolectric.buildActivity(PracticeReviseActivity.class, intent).setup().get();
    }

    @Test
    public void lastChapterCardOffersFifteenQuestionsATestAndFiveFreeOpensThenThePlans() {
        prefs.edit().putString("latestViewedChapterId", "77").putString("latestViewedCourseId", "201")
                .putString("latestViewedChapterName", "Journal and Ledger").putInt("latestViewedChapterTests", 3)
                .putInt("practiceOpenCount", 4).commit();
        PracticeReviseActivity practice = openPractice();
        LayoutPracticeChapterBinding card = practice.getBinding().viewPracticed;
        assertEquals("Journal and Ledger", card.tvChapterName.getText().toString());
        assertEquals("45+ Practice Questions", card.tvQuesCount.getText().toString());
        assertEquals("Practice", card.tvPractice.getText().toString());

        // The fifth open starts the chapter's practice test, of the card's question count.
        card.tvPractice.performClick();
        Intent test = shadowOf(practice).getNextStartedActivity();
        assertEquals("77_PRACTICE", test.getStringExtra(Constants.KEY_TEST_ID));
        assertEquals(45, test.getIntExtra(Constants.TEST_NUM_QUESTIONS, 0));
        assertEquals("Journal and Ledger- Practice", test.getStringExtra(Constants.TEST_NAME));
        assertEquals(5, prefs.getInt("practiceOpenCount", 0));
        // The sixth, unpaid, goes to the plans and is not counted.
        card.tvPractice.performClick();
        assertEquals(PaymentBaseActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, prefs.getInt("practiceOpenCount", 0));

        // A chapter with saved answers (kept under its id) is continued.
        prefs.edit().putString("77", "[{}]").commit();
        assertEquals("Continue", openPractice().getBinding().viewPracticed.tvPractice.getText().toString());
    }

    /**
     * Practice by level, started as CustomPracticeActivity starts it: in test mode the test's clock gives two minutes a
     * question (the journal chapter has two of medium level), else a stopwatch runs; a level the chapter has no questions
     * of says so.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void practiceByLevelIsTimedOnlyInTestModeAndSaysWhenALevelHasNoQuestions() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent practice = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("courseId", "201")
                .putExtra("subCourseId", "301").putExtra("chapterId", "").putExtra("count", 5).putExtra("name", "Journal drill")
                .putExtra("contentId", 0L).putExtra("contentName", "").putExtra("isTestMode", true)
                .putExtra("questionTimeLimit", "0").putExtra("quesLevel", 2);
        TestActivity timed = (TestActivity) JobHarness.open(practice);
        assertTrue(JobHarness.settleUntil(() -> timed.binding.timerLayout.isShown()
                && timed.binding.timerText.getText().toString().matches("03:5\\d|04:00")));
        assertEquals(2, timed.questions.size());
        // A choice taken back leaves the count under the heading.
        assertTrue(JobHarness.settleUntil(() -> timed.questionAdapter.getPageViews().get(0) != null));
        ItemQuizBinding first = ItemQuizBinding.bind(timed.questionAdapter.getPageViews().get(0));
        first.llOptionALayout.performClick();
        assertEquals("1/2", timed.binding.tvSubHeading.getText().toString());
        first.llOptionALayout.performClick();
        assertEquals("0/2", timed.binding.tvSubHeading.getText().toString());
        practice.removeExtra("isTestMode"); // practice mode: a stopwatch, no test clock
        TestActivity untimed = (TestActivity) JobHarness.open(practice);
        assertTrue(JobHarness.settleUntil(() -> untimed.binding.stopwatchLayout.isShown() && untimed.questions.size() == 2));
        assertFalse(untimed.binding.timerLayout.isShown());
        TestActivity none = (TestActivity) JobHarness.open(practice.putExtra("quesLevel", 3));
        assertTrue(JobHarness.settleUntil(() -> none.binding.placeholderLayout.tvPlaceholder.isShown()));
        assertEquals("No questions found", none.binding.placeholderLayout.tvPlaceholder.getText().toString());
        JobHarness.server.getStore().table("dynamicTests").clear();
    }

    @Test
    public void askAiCountsDownFreeCreditsToAnUpgradeAndEndsATypedQuestionWithAQuestionMark() {
        prefs.edit().putInt("ai_access_count", 14).commit();
        Intent typed = new Intent(RuntimeEnvironment.getApplication(), AskValmerixAi.class).putExtra("question", "  What is a ledger ");
        ActivityController<AskValmerixAi> controller = Robolectric.buildActivity(AskValmerixAi.class, typed).setup();
        AskValmerixAi ask = controller.get();
        assertEquals("What is a ledger?", ask.getBinding().tvQuesText.getText().toString());
        assertEquals("1 free credits left", ask.getBinding().tvCreditLeft.getText().toString());

        // Past the free credits the label never goes below zero: it offers the upgrade.
        prefs.edit().putInt("ai_access_count", 20).commit();
        controller.pause().resume();
        assertEquals("Upgrade", ask.getBinding().tvCreditLeft.getText().toString());
    }

    /**
     * Practice by level (CustomPracticeActivity): with fewer than five easy questions the first level that has five is
     * the one chosen, and the practice starts at it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void practiceByLevelStartsAtTheFirstLevelWithFiveQuestions() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JsonObject drill = new JsonObject();
        drill.addProperty("chapterId", "304");
        drill.addProperty("courseId", "202");
        drill = JobHarness.server.getStore().insert("tests", drill);
        List<Long> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) { // three easy, five medium
            JsonObject question = new JsonObject();
            question.addProperty("testId", drill.get("id").getAsLong());
            question.addProperty("level", i < 3 ? 1 : 2);
            added.add(JobHarness.server.getStore().insert("questions", question).get("id").getAsLong());
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPracticeActivity.class)
                    .putExtra("contentId", 0L).putExtra("name", "").putExtra("subCourseId", "304")
                    .putExtra("isActiveSubscription", false).putExtra("courseId", "202").putExtra("contentName", "");
            Activity practice = JobHarness.open(intent);
            assertTrue(JobHarness.settleUntil(() -> practice.findViewById(R.id.tvEasy).getVisibility() == View.GONE));
            assertTrue(practice.findViewById(R.id.tvMedium).isSelected());
            JobHarness.click(practice, R.id.tvStart);
            assertEquals(5, AppConstants.practiceQuestionTotal); // the count chosen is what start records
            JobHarness.click(practice, R.id.optionsButton);
            assertEquals(2, shadowOf(practice).getNextStartedActivity().getIntExtra("quesLevel", 0));
        } finally {
            JobHarness.server.getStore().table("tests").remove(drill.get("id").getAsLong());
            added.forEach(JobHarness.server.getStore().table("questions")::remove);
        }
    }

    @Test
    public void leavingFlashCardsOnANewDayStartsTheStreakDayUnderTodaysDate() {
        JobHarness.online();
        // The loading circle repeats forever: frames run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashCardActivityNew.class)
                .putExtra("content_ID", "410").putExtra("courseId", "201");
        ActivityController<FlashCardActivityNew> cards = Robolectric.buildActivity(FlashCardActivityNew.class, intent).setup();
        // The time spent is kept when the user leaves, once the connection is known on coming back.
        cards.pause().stop().restart().start();
        JobHarness.settleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("pref_streak_cache", 0).contains("streak_date"));
        SharedPreferences streak = RuntimeEnvironment.getApplication().getSharedPreferences("pref_streak_cache", 0);
        assertEquals(AppConstants.dateFormatIso.format(new Date()), streak.getString("streak_date", null));
        long seconds = streak.getLong("streak_duration", -1);
        assertTrue(String.valueOf(seconds), seconds >= 0 && seconds < 60);
    }
}
