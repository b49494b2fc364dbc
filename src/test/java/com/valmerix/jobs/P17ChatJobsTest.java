package com.valmerix.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.valmerix.R;
import com.valmerix.home.HomeActivity;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.stubserver.Store;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P17: a class group, opened as the Discuss feed opens a tapped group, shows the class's posts from the server, and its
 * settings list the members and unblock a blocked user. An invite link's token, as home receives it, joins its class.
 */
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
    public void theGroupSettingsListTheMembersAndUnblockABlockedUser() {
        Store store = JobHarness.server.getStore();
        JsonObject circle = store.row("classes", 901);
        // Ben (102) is blocked from the class for this test only.
        JsonArray blocked = new JsonArray();
        blocked.add(102);
        circle.add("blocked", blocked);
        try {
            Activity group = openStudyCircle();
            JobHarness.settleUntil(() -> ((LeaderBoardGroupActivity) group).classDetails != null);
            JobHarness.click(group, R.id.ivSettings);
            Activity details = JobHarness.launch(shadowOf(group).getNextStartedActivity());
            JsonArray members = circle.getAsJsonArray("members");
            assertTrue(JobHarness.texts(details).toString(), JobHarness.settleUntil(() ->
                    JobHarness.texts(details).contains(members.size() + " participants")));
            for (JsonElement member : members) {
                assertTrue(JobHarness.texts(details).toString(),
                        JobHarness.texts(details).contains(store.row("users", member.getAsLong()).get("fullName").getAsString()));
            }
            // The blocked user's name opens the blocked list's menu; Unblock goes to the server.
            String ben = store.row("users", 102).get("fullName").getAsString();
            RecyclerView blockedList = details.findViewById(R.id.rvBlocked);
            JobHarness.shown(blockedList, ben).performClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            int unblock = 0;
            while (((MenuItem) menu.getListView().getAdapter().getItem(unblock)).getItemId() != R.id.unblockUser) unblock++;
            shadowOf(menu).clickOnItem(unblock);
            assertTrue(JobHarness.settleUntil(() -> circle.getAsJsonArray("blocked").isEmpty()));
        } finally {
            circle.remove("blocked");
        }
    }

    @Test
    public void anInviteTokenJoinsItsClassAndTheGroupOpens() {
        Store store = JobHarness.server.getStore();
        // A class of Chitra's (103) that Asha is invited to: this test's own row.
        JsonObject invited = new JsonObject();
        invited.addProperty("name", "Cost Accounts Circle");
        invited.addProperty("ownerId", 103);
        JsonArray members = new JsonArray();
        members.add(103);
        invited.add("members", members);
        invited.addProperty("inviteCode", "COST902");
        store.insert("classes", invited);
        long classId = invited.get("id").getAsLong();
        try {
            JobHarness.online();
            Intent toHome = JobHarness.signIn("asha@example.com", "asha@123");
            Activity home = JobHarness.launch(toHome.putExtra("token", "COST902"));
            assertTrue(home.getClass().getName(), home instanceof HomeActivity);
            assertTrue(JobHarness.settleUntil(() -> shownDialog(R.id.tvAccept) != null));
            shownDialog(R.id.tvAccept).findViewById(R.id.tvAccept).performClick();
            assertTrue(JobHarness.settleUntil(() -> Store.ids(invited, "members").contains(101L)));
            assertTrue(JobHarness.settleUntil(() -> shownDialog(R.id.tvGotoGroup) != null));
            Dialog joined = shownDialog(R.id.tvGotoGroup);
            assertTrue("Cost Accounts Circle".contentEquals(((TextView) joined.findViewById(R.id.tvClassName)).getText()));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            ShadowChoreographer.setPaused(true);
            joined.findViewById(R.id.tvGotoGroup).performClick();
            Activity group = JobHarness.launch(shadowOf(home).getNextStartedActivity());
            assertTrue(JobHarness.settleUntil(() -> ((LeaderBoardGroupActivity) group).classDetails != null));
            assertTrue(JobHarness.texts(group).toString(), JobHarness.texts(group).contains("Cost Accounts Circle"));
        } finally {
            store.table("classes").remove(classId);
        }
    }

    private static Dialog shownDialog(int viewId) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(viewId) != null).findFirst().orElse(null);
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
