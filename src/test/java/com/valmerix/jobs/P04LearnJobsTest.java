package com.valmerix.jobs;

import android.app.Activity;

import com.valmerix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P04: after sign-in, the home screen's Learn tab shows the courses the user is enrolled in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P04LearnJobsTest {

    @Test
    public void theLearnTabShowsTheEnrolledCourses() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(JobHarness.texts(home).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(home).contains("Financial Accounting")
                        && JobHarness.texts(home).contains("Business Economics")));
    }
}
