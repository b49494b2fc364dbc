package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;
import com.valmerix.fragment.ProfileFragment;
import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.ui.activities.NewCompProfileActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P18: another user's profile, opened as a feed or answer row opens it (NavigationUtil.openUserProfile), shows that user
 * and their discussions (questions and answers, UserProfile_TimeLine) from the server; following or unfollowing them is
 * recorded. From the Profile tab's Edit profile, a new name shows in the profile's header.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P18ProfileJobsTest {

    @Test
    public void anotherUsersProfileShowsTheirNameAndDiscussions() {
        Activity profile = openChitrasProfile();
        List<String> discussions = new ArrayList<>();
        JobHarness.server.getStore().where("forumPosts", "userId", "103").forEach(post -> discussions.add(post.get("title").getAsString()));
        JobHarness.server.getStore().where("replies", "userId", "103").forEach(reply -> discussions.add(
                JobHarness.server.getStore().row("forumPosts", reply.get("postId").getAsLong()).get("title").getAsString()));
        assertTrue(JobHarness.texts(profile).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(profile).contains("Chitra Nair") && JobHarness.texts(profile).containsAll(discussions)));
    }

    @Test
    public void followingFromTheProfileIsRecorded() {
        Activity profile = openChitrasProfile();
        boolean followed = followsChitra();
        JobHarness.click(profile, R.id.ncp_r0);
        assertTrue(JobHarness.settleUntil(() -> followsChitra() != followed));
    }

    @Test
    public void editingTheProfileShowsTheNewNameOnTheProfile() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        Intent homeIntent = JobHarness.signIn("asha@example.com", "asha@123");
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(homeIntent.getComponent().getClassName()).asSubclass(Activity.class), homeIntent).setup().get();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        View[] profile = new View[1];
        assertTrue(JobHarness.settleUntil(() -> (profile[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).map(f -> f.getView()).findFirst().orElse(null)) != null));
        while (shadowOf(home).getNextStartedActivity() != null) { }
        profile[0].findViewById(R.id.tvEditProfile).performClick();
        Intent editIntent = shadowOf(home).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(EditProfileActivityKot.class, editIntent).setup().get();
        JobHarness.type(editor, R.id.etFirstName, "Asha");
        JobHarness.type(editor, R.id.etLastName, "Menon");
        JobHarness.click(editor, R.id.btnUpdate);
        shadowOf(home).receiveResult(editIntent, shadowOf(editor).getResultCode(), null);
        TextView header = profile[0].findViewById(R.id.tvUserName);
        assertTrue(header.getText().toString(), JobHarness.settleUntil(() -> header.getText().toString().equals("Asha Menon")));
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
