package com.valmerix.rules;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.valmerix.activity.AskValmerixAi;
import com.valmerix.activity.PracticeReviseActivity;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.LayoutPracticeChapterBinding;
import com.valmerix.jobs.JobHarness;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P13: the practice screen's card for the chapter last practised (PracticeReviseActivity: 15 questions a test, five
 * free opens before the plans), and the Ask AI screen's free credits (AskValmerixAi) of a user without a subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class P13PracticeRulesTest {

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
