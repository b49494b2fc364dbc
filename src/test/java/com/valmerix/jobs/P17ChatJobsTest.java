package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertTrue;

/** P17: a class group, opened as the Discuss feed opens a tapped group, shows the class's posts from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P17ChatJobsTest {

    @Test
    public void aClassGroupShowsItsChatFromTheServer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The class screens' loading animations repeat forever: frames run only as the harness advances the clock.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderBoardGroupActivity.class)
                .putExtra("classId", 901).putExtra("classInviteLink", "BCOM901")
                .putExtra("ClassGroupName", "B.Com Study Circle");
        Activity group = JobHarness.launch(intent);
        assertTrue(JobHarness.texts(group).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(group).contains("Revision of journal entries on Friday at 6 pm")));
    }
}
