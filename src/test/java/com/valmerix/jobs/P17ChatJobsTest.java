package com.valmerix.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.valmerix.R;
import com.valmerix.adapter.ContentAdapter;
import com.valmerix.home.HomeActivity;
import com.valmerix.leaderboardgroupchat.AttachContentActivity;
import com.valmerix.leaderboardgroupchat.InviteLinkActivity;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.leaderboardgroupchat.SavedListFragment;
import com.valmerix.stubserver.Store;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P17: a class group, opened as the Discuss feed opens a tapped group, shows the class's posts from the server and posts a
 * saved doc shared from its chat, and its settings list the members and unblock a blocked user. The Discuss tab creates a
 * class and shows its invite link. An invite link's token, as home receives it, joins its class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P17ChatJobsTest {

    @Test
    public void aClassGroupShowsItsChatFromTheServerAndASharedDocIsPostedToIt() {
        Store store = JobHarness.server.getStore();
        // Asha saved the document 401 for this test only: the attach screen's Saved List offers it.
        JsonObject saved = new JsonObject();
        saved.addProperty("userId", 101);
        saved.addProperty("contentId", 401);
        saved.addProperty("type", "1");
        store.insert("savedItems", saved);
        String title = store.row("contents", 401).get("title").getAsString();
        try {
            Activity group = openStudyCircle();
            assertTrue(JobHarness.texts(group).toString(), JobHarness.settleUntil(() ->
                    JobHarness.texts(group).contains("Revision of journal entries on Friday at 6 pm")));
            // The chat's share panel: Doc/Video opens the attach screen; a saved doc's row posts it to the class.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            JobHarness.click(group, R.id.llShare);
            JobHarness.click(group, R.id.llContent);
            Intent toAttach = shadowOf(group).getNextStartedActivity();
            Activity attach = Robolectric.buildActivity(AttachContentActivity.class, toAttach).setup().get();
            RecyclerView[] list = new RecyclerView[1];
            assertTrue(JobHarness.settleUntil(() -> {
                list[0] = ((FragmentActivity) attach).getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof SavedListFragment).map(f -> (RecyclerView) f.requireView().findViewById(R.id.p17AttachList))
                        .findFirst().orElse(null);
                return list[0] != null && JobHarness.shown(list[0], title) != null;
            }));
            ((ContentAdapter.ContentViewHolder) list[0].getChildViewHolder(list[0].getChildAt(0))).binding.rvCourses.performClick();
            assertTrue(JobHarness.settleUntil(attach::isFinishing));
            assertTrue(store.where("classMessages", "contentId", "401").stream().anyMatch(m ->
                    "901".equals(m.get("classId").getAsString()) && m.get("userId").getAsLong() == 101));
            shadowOf(group).receiveResult(toAttach, shadowOf(attach).getResultCode(), null);
            // The chat reloads; the shared doc's card is its newest post, at the bottom.
            RecyclerView chat = group.findViewById(R.id.rvGroupChat);
            assertTrue(JobHarness.texts(group).toString(), JobHarness.settleUntil(() -> {
                chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
                return JobHarness.texts(group).contains(title);
            }));
        } finally {
            store.table("savedItems").remove(saved.get("id").getAsLong());
            store.where("classMessages", "contentId", "401").forEach(m -> store.table("classMessages").remove(m.get("id").getAsLong()));
        }
    }

    @Test
    public void aClassGroupIsCreatedFromTheDiscussTabAndItsInviteLinkShown() {
        Store store = JobHarness.server.getStore();
        String name = "Tax Revision Circle";
        try {
            ShadowChoreographer.setPaused(true);
            JobHarness.online();
            Intent toHome = JobHarness.signIn("asha@example.com", "asha@123");
            FragmentActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
            ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
            // The Discuss feed's classes row: its new-group button opens the sheet that names the class.
            assertTrue(JobHarness.settleUntil(() -> home.findViewById(R.id.llCreateGroup) != null));
            JobHarness.click(home, R.id.llCreateGroup);
            Dialog sheet = shownDialog(R.id.tvCreate);
            ((TextView) sheet.findViewById(R.id.etClassGroupName)).setText(name);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            sheet.findViewById(R.id.tvCreate).performClick();
            Intent toInvite = JobHarness.next(home);
            assertEquals(InviteLinkActivity.class.getName(), toInvite.getComponent().getClassName());
            JsonObject created = store.where("classes", "name", name).get(0);
            assertEquals(101, created.get("ownerId").getAsLong());
            assertEquals(List.of(101L), Store.ids(created, "members"));
            Activity invite = Robolectric.buildActivity(InviteLinkActivity.class, toInvite).setup().get();
            List<String> shown = JobHarness.texts(invite);
            assertTrue(shown.toString(), shown.contains(name + " Group") && shown.stream().anyMatch(text ->
                    text.endsWith("/" + created.get("inviteCode").getAsString())));
        } finally {
            store.where("classes", "name", name).forEach(row -> store.table("classes").remove(row.get("id").getAsLong()));
        }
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
