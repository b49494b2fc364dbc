package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.R;
import com.valmerix.ui.activities.NewCompProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** P18: another user's profile, opened as a feed or answer row opens it (NavigationUtil.openUserProfile), shows that user from the server; following or unfollowing them is recorded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P18ProfileJobsTest {

    @Test
    public void anotherUsersProfileShowsTheirName() {
        Activity profile = openChitrasProfile();
        assertTrue(JobHarness.texts(profile).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(profile).contains("Chitra Nair")));
    }

    @Test
    public void followingFromTheProfileIsRecorded() {
        Activity profile = openChitrasProfile();
        boolean followed = followsChitra();
        JobHarness.click(profile, R.id.ncp_r0);
        assertTrue(JobHarness.settleUntil(() -> followsChitra() != followed));
    }

    private static boolean followsChitra() {
        return JobHarness.server.getStore().where("follows", "userId", "101").stream()
                .anyMatch(follow -> follow.get("peopleUserId").getAsString().equals("103"));
    }

    private static Activity openChitrasProfile() {
        JobHarness.signIn("asha@example.com", "asha@123");
        return JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), NewCompProfileActivity.class)
                .putExtra("user_id", "103"));
    }
}
