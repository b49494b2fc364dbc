package com.valmerix.jobs;

import android.app.Activity;

import com.valmerix.R;
import com.valmerix.home.HomeActivity;
import com.valmerix.signin_signup.ui.LoginActivity;
import com.valmerix.signin_signup.ui.SliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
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
        Activity shown = JobHarness.signIn("asha@example.com", "asha@123");
        assertEquals(HomeActivity.class, shown.getClass());
    }

    @Test
    public void aWrongPasswordKeepsTheUserOnTheLoginScreen() {
        Activity shown = JobHarness.signIn("asha@example.com", "wrong-password");
        assertEquals(LoginActivity.class, shown.getClass());
    }
}
