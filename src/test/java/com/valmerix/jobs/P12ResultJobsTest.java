package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P12: after a test is submitted, the result screen the test opens shows the score the server computed, and its
 * solutions page each question of the attempt, marked right or wrong, with the answer given and the right one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P12ResultJobsTest {

    @Test
    public void submittingATestOpensItsResultWithTheServersScore() {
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
    }

    @Test
    public void theResultsSolutionsShowEachQuestionMarkedRightOrWrong() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        NavigationUtil.openTest(app, "501", "Journal basics quiz", "201");
        Activity test = JobHarness.launch(shadowOf(app).getNextStartedActivity());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Cash")));
        // A wrong answer (A) to the first question, the right one (B) to the second.
        ((View) JobHarness.shown(test.getWindow().getDecorView(), "Cash").getParent()).performClick();
        ((View) JobHarness.shown(test.getWindow().getDecorView(), "Final entry").getParent()).performClick();
        JobHarness.click(test, R.id.submitButton);
        TestResultActivity result = (TestResultActivity) JobHarness.launch(JobHarness.next(test));
        // The solutions are the result's second page, a swipe away.
        result.binding.viewPager.setCurrentItem(1);
        RecyclerView solutions = (RecyclerView) result.pagerAdapter.getItem(1).getView();
        List<String> first = List.of("Q1", "Incorrect", "Your Answer: A", "Correct Answer: B");
        List<String> second = List.of("Q2", "Correct", "Your Answer: B");
        assertTrue(rows(solutions).toString(), JobHarness.settleUntil(() -> rows(solutions).stream().anyMatch(row -> row.containsAll(first))
                && rows(solutions).stream().anyMatch(row -> row.containsAll(second))));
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
