package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.R;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P17: a class group, opened as the Discuss feed opens a tapped group, shows the class's posts from the server, and its settings count the members. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P17ChatJobsTest {

    @Test
    public void aClassGroupShowsItsChatFromTheServer() {
        Activity group = openStudyCircle();
        assertTrue(JobHarness.texts(group).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(group).contains("Revision of journal entries on Friday at 6 pm")));
    }

    @Test
    public void theGroupSettingsCountTheClassMembers() {
        Activity group = openStudyCircle();
        JobHarness.settleUntil(() -> ((LeaderBoardGroupActivity) group).classDetails != null);
        JobHarness.click(group, R.id.ivSettings);
        Activity details = JobHarness.launch(shadowOf(group).getNextStartedActivity());
        String members = JobHarness.server.getStore().row("classes", 901).getAsJsonArray("members").size() + " participants";
        assertTrue(JobHarness.texts(details).toString(), JobHarness.settleUntil(() -> JobHarness.texts(details).contains(members)));
    }

    private static Activity openStudyCircle() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The class screens' loading animations repeat forever: frames run only as the harness advances the clock.
        ShadowChoreographer.setPaused(true);
        return JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), LeaderBoardGroupActivity.class)
                .putExtra("classId", 901).putExtra("classInviteLink", "BCOM901")
                .putExtra("ClassGroupName", "B.Com Study Circle"));
    }
}
