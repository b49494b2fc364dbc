package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.activity.TestActivity;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P11: a signed-in user opens a seed test as the app opens it, gets its questions from the server, moves through them
 * with Next and the question numbers and submits it; a
 * test of a paid course the user has not bought shows its instructions, and starting it opens the plans.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P11TestJobsTest {
    @Test
    public void openingAFreeTestShowsItsQuestionsAndSubmittingRecordsTheAttempt() {
        Activity shown = JobHarness.openFreeTest();
        assertEquals(TestActivity.class, shown.getClass());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(shown).contains("Which account is debited when goods are bought for cash?")));
        // The user moves through the questions with Next, and back with the question numbers, before submitting.
        ViewPager pager = shown.findViewById(com.valmerix.R.id.viewPager);
        TextView heading = shown.findViewById(com.valmerix.R.id.tvHeading);
        assertEquals("1/2", heading.getText().toString());
        JobHarness.click(shown, com.valmerix.R.id.nextButton);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown.findViewById(com.valmerix.R.id.previousButton).isShown());
        // The heading follows the question shown, and the last question has no Next.
        assertEquals("2/2", heading.getText().toString());
        assertFalse(shown.findViewById(com.valmerix.R.id.nextButton).isShown());
        RecyclerView numbers = shown.findViewById(com.valmerix.R.id.questionNumberRecycler);
        assertTrue(JobHarness.settleUntil(() -> numbers.getChildCount() == 2));
        numbers.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", heading.getText().toString());
        assertTrue(shown.findViewById(com.valmerix.R.id.nextButton).isShown());
        int before = JobHarness.server.getStore().where("attempts", "testId", "501").size();
        JobHarness.click(shown, com.valmerix.R.id.submitButton);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("attempts", "testId", "501").size() == before + 1));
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
        JobHarness.click(instructions, com.valmerix.IdRes.rlStartQuiz);
        assertEquals(PaymentBaseActivity.class.getName(), JobHarness.next(instructions).getComponent().getClassName());
        assertTrue(JobHarness.server.getStore().where("attempts", "testId", "504").isEmpty());
    }
}
