package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.activity.FAQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** P01: from the start, the support screens a signed-in user opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P01StartJobsTest {

    @Test
    public void theFaqScreenListsTheServersCategories() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity faq = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class));
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(faq).contains("Plans and payments")));
        assertTrue(JobHarness.texts(faq).contains("Account and sign-in"));
    }
}
