package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.R;
import com.valmerix.home.HomeActivity;
import com.valmerix.signin_signup.ui.SliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** P02: from the start, the sign-in options; signing in by email and password reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P02SignInJobsTest {

    @Test
    public void theStartOffersSignInToANewUser() {
        Activity shown = JobHarness.start();
        assertEquals(SliderActivity.class, shown.getClass());
        assertTrue(JobHarness.texts(shown).contains(shown.getString(R.string.login_email)));
    }

    @Test
    public void emailSignInOpensHome() {
        Intent next = JobHarness.signIn("asha@example.com", "asha@123");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsTheUserOnTheLoginScreen() {
        assertNull(JobHarness.signIn("asha@example.com", "wrong-password"));
    }
}
