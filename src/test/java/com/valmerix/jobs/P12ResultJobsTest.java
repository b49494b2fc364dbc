package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P12: after a test is submitted, the result screen the test opens shows the score the server computed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P12ResultJobsTest {

    @Test
    public void submittingATestOpensItsResultWithTheServersScore() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        NavigationUtil.openTest(app, "501", "Journal basics quiz", "201");
        Activity test = JobHarness.launch(shadowOf(app).getNextStartedActivity());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Final entry")));
        // The right answer to the second question, tapped on its option row.
        ((View) shown(test.getWindow().getDecorView(), "Final entry").getParent()).performClick();
        JobHarness.click(test, R.id.submitButton);
        Activity result = JobHarness.launch(JobHarness.next(test));
        assertEquals(TestResultActivity.class, result.getClass());
        assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(
                () -> JobHarness.texts(result).contains("You have attempted 1/2 questions")));
        assertTrue(JobHarness.texts(result).contains("Result: Journal basics quiz"));
    }

    private static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
