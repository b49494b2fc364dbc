package com.valmerix.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.valmerix.adapter.TestListAdapter;
import com.valmerix.home.HomeActivity;
import com.valmerix.leaderboardgroupchat.AttachContentActivity;
import com.valmerix.leaderboardgroupchat.ClassGroupChatFragment;
import com.valmerix.leaderboardgroupchat.GroupChatLeaderboardFragment;
import com.valmerix.leaderboardgroupchat.LeaderboardResultFragment;
import com.valmerix.leaderboardgroupchat.InviteLinkActivity;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.leaderboardgroupchat.SavedListFragment;
import com.valmerix.stubserver.Store;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A class group, opened as the Discuss feed opens a tapped group, shows the class's posts from the server and posts a
 * saved doc shared from its chat (a chat left before its reload asks for nothing more), and its settings list the members and unblock a blocked user. The Discuss tab creates a
 * class and shows its invite link. An invite link's token, as home receives it, joins its class. The leaderboard tab
 * ranks the members on a test they took; a test of the user's courses and a question found by the attach search are
 * shared to the class chat, and a tap on a row of my questions shares that question. A personal chat shows several
 * messages to a screen and pages back to the first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {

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
            // The chat's share panel opens on Share: Doc/Video opens the attach screen; a saved doc's row posts it to the class.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            assertFalse(group.findViewById(R.id.llContent).isShown());
            JobHarness.click(group, R.id.llShare);
            assertTrue(group.findViewById(R.id.llContent).isShown());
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

    /** Back from a share with OK, the user leaves the class chat before its reload is due: the closed chat asks for nothing more. */
    @Test
    public void aClassChatLeftBeforeItsReloadAsksForNothingMore() {
        JobHarness.signIn("asha@example.com", "asha@123");
        ShadowChoreographer.setPaused(true);
        ActivityController<LeaderBoardGroupActivity> screen = Robolectric.buildActivity(LeaderBoardGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaderBoardGroupActivity.class).putExtra("classId", 901)
                        .putExtra("classInviteLink", "BCOM901").putExtra("ClassGroupName", "B.Com Study Circle")).setup();
        Activity group = screen.get();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(group).contains("Revision of journal entries on Friday at 6 pm")));
        ClassGroupChatFragment chat = (ClassGroupChatFragment) ((FragmentActivity) group).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ClassGroupChatFragment).findFirst().get();
        JobHarness.click(group, R.id.llShare);
        JobHarness.click(group, R.id.llContent);
        shadowOf(group).receiveResult(shadowOf(group).getNextStartedActivity(), Activity.RESULT_OK, null);
        screen.pause().stop().destroy();
        JobHarness.settleUntil(JobHarness.quietFor(20));
        assertTrue(chat.messages.isEmpty());
    }

    /**
     * The course's study group, opened with the extras GroupChatClickListener puts (its exam), shows the exam's top answers,
     * each row naming who answered (Chitra answered Asha's question), and its Recent Discussions list the questions asked
     * from this group only, also when the screen is made anew from its saved state.
     */
    @Test
    public void theStudyGroupOfAnExamShowsItsTopAnswers() {
        Store store = JobHarness.server.getStore();
        // For this test only, Divya asked a question from this group and one from CA Foundation's, neither answered yet.
        List<Long> asked = new java.util.ArrayList<>();
        for (String[] question : new String[][] {{"11", "Is capital a liability?"}, {"12", "Is going concern assumed?"}}) {
            JsonObject post = new JsonObject();
            post.addProperty("userId", 104);
            post.addProperty("catId", question[0]);
            post.addProperty("title", question[1]);
            post.addProperty("createdAt", "2026-03-07T09:00:00Z");
            asked.add(store.insert("forumPosts", post).get("id").getAsLong());
        }
        try {
            JobHarness.signIn("asha@example.com", "asha@123");
            JobHarness.online();
            ShadowChoreographer.setPaused(true); // the tabs' loading spinner repeats forever
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valmerix.activity.GroupChatActivity.class)
                    .putExtra("chat_group_id", "11").putExtra("chat_group_name", "B.Com Semester 1");
            ActivityController<com.valmerix.activity.GroupChatActivity> screen =
                    Robolectric.buildActivity(com.valmerix.activity.GroupChatActivity.class, intent).setup();
            Activity group = screen.get();
            assertTrue(JobHarness.texts(group).toString(), JobHarness.settleUntil(() -> JobHarness.texts(group).contains("Why is drawings debited?")
                    && JobHarness.texts(group).contains("Is capital a liability?")));
            assertTrue(JobHarness.texts(group).toString(), JobHarness.texts(group).contains("Chitra Nair answered"));
            assertFalse(JobHarness.texts(group).toString(), JobHarness.texts(group).contains("Is going concern assumed?"));
            // Made anew from its saved state (turned, or its process ended), it still lists this group's questions only.
            Bundle saved = new Bundle();
            screen.pause().stop().saveInstanceState(saved).destroy();
            Activity again = Robolectric.buildActivity(com.valmerix.activity.GroupChatActivity.class, intent).setup(saved).get();
            assertTrue(JobHarness.texts(again).toString(), JobHarness.settleUntil(() -> JobHarness.texts(again).contains("Why is drawings debited?")
                    && JobHarness.texts(again).contains("Is capital a liability?")));
            assertFalse(JobHarness.texts(again).toString(), JobHarness.texts(again).contains("Is going concern assumed?"));
        } finally {
            asked.forEach(store.table("forumPosts")::remove);
        }
    }

    /** A group with no answered questions drops its Top Doubts tab, and does so again when made anew. */
    @Test
    public void aStudyGroupWithoutTopAnswersDropsThatTabWhenMadeAnew() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valmerix.activity.GroupChatActivity.class)
                .putExtra("chat_group_id", "99").putExtra("chat_group_name", "Cost Audit");
        ActivityController<com.valmerix.activity.GroupChatActivity> screen =
                Robolectric.buildActivity(com.valmerix.activity.GroupChatActivity.class, intent).setup();
        assertTrue(JobHarness.settleUntil(() -> !screen.get().getBinding().tabs.isShown()));
        Bundle saved = new Bundle();
        screen.pause().stop().saveInstanceState(saved).destroy();
        com.valmerix.activity.GroupChatActivity group =
                Robolectric.buildActivity(com.valmerix.activity.GroupChatActivity.class, intent).setup(saved).get();
        assertTrue(JobHarness.settleUntil(() -> !group.getBinding().tabs.isShown()));
        assertTrue(JobHarness.settleUntil(JobHarness.quietFor(10)));
        assertEquals(1, group.getBinding().viewPager.getAdapter().getCount());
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
            // Blocked members opens its list; the blocked user's name opens its menu; Unblock goes to the server.
            JobHarness.click(details, R.id.ll_blocked);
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

    /**
     * In the group settings the admin blocks the last member listed, Chitra; the blocked list's menu then opens her
     * profile. A rename there reaches the group screen's title on back.
     */
    @Test
    public void aBlockedLastMembersProfileOpensAndARenameReachesTheGroupScreen() {
        Store store = JobHarness.server.getStore();
        JsonObject circle = store.row("classes", 901);
        JsonArray members = circle.getAsJsonArray("members").deepCopy();
        try {
            Activity group = openStudyCircle();
            JobHarness.settleUntil(() -> ((LeaderBoardGroupActivity) group).classDetails != null);
            JobHarness.click(group, R.id.ivSettings);
            Intent toDetails = shadowOf(group).getNextStartedActivity();
            Activity details = JobHarness.launch(toDetails);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(details.findViewById(R.id.rvContacts), "Chitra Nair") != null));
            JobHarness.shown(details.findViewById(R.id.rvContacts), "Chitra Nair").performClick();
            choose(R.id.blockUser);
            assertTrue(JobHarness.settleUntil(() -> Store.ids(circle, "blocked").contains(103L)));
            JobHarness.click(details, R.id.ll_blocked);
            JobHarness.shown(details.findViewById(R.id.rvBlocked), "Chitra Nair").performClick();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            choose(R.id.viewProfile);
            assertEquals("103", JobHarness.next(details).getStringExtra("user_id"));
            JobHarness.click(details, R.id.ivMore);
            Dialog rename = ShadowDialog.getLatestDialog();
            ((TextView) rename.findViewById(R.id.etClassGroupName)).setText("Ledger Circle");
            rename.findViewById(R.id.btn_create).performClick();
            assertTrue(JobHarness.settleUntil(() -> !rename.isShowing()));
            details.onBackPressed();
            shadowOf(group).receiveResult(toDetails, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
            assertTrue(JobHarness.texts(group).toString(), JobHarness.texts(group).contains("Ledger Circle Group"));
        } finally {
            circle.add("members", members);
            circle.remove("blocked");
            circle.addProperty("name", "B.Com Study Circle");
        }
    }

    /** Picks the item of the given id in the context menu shown. */
    private static void choose(int itemId) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        int item = 0;
        while (((MenuItem) menu.getListView().getAdapter().getItem(item)).getItemId() != itemId) item++;
        shadowOf(menu).clickOnItem(item);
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

    @Test
    public void theLeaderboardTabRanksTheMembersOnATestTheyTook() {
        Store store = JobHarness.server.getStore();
        JsonArray members = store.row("classes", 901).getAsJsonArray("members");
        // For this test only: Divya (104) joins the circle, and its three members took the test 501 (2 questions).
        members.add(104);
        List<JsonObject> attempts = List.of(attempt(store, 101, 1, 0, 200), attempt(store, 103, 2, 0, 240), attempt(store, 104, 0, 2, 460));
        try {
            Activity group = openStudyCircle();
            assertTrue(JobHarness.settleUntil(() -> ((LeaderBoardGroupActivity) group).classDetails != null));
            ((TabLayout) ((LeaderBoardGroupActivity) group).binding.tabs).getTabAt(1).select();
            GroupChatLeaderboardFragment board = (GroupChatLeaderboardFragment) ((FragmentActivity) group).getSupportFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof GroupChatLeaderboardFragment).findFirst().get();
            // The tests two or more members took, to compete on.
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(board.requireView(), "Journal basics quiz") != null));
            // Filter by test: the tests the members took; picking one opens its table.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            board.requireView().findViewById(R.id.cvFilterTest).performClick();
            assertTrue(JobHarness.settleUntil(() -> board.testListDialog != null && board.testListDialog.isShowing()));
            RecyclerView options = board.testListDialog.findViewById(R.id.lvOptions);
            assertTrue(JobHarness.settleUntil(() -> options.getChildCount() == 1));
            options.getChildAt(0).performClick();
            Activity table = JobHarness.launch(JobHarness.next(group));
            assertTrue(JobHarness.settleUntil(() -> "3".contentEquals(((TextView) table.findViewById(R.id.tvStudent)).getText())));
            assertEquals("67%", ((TextView) table.findViewById(R.id.tvAvgAccuracy)).getText().toString());
            assertEquals("5m 0s", ((TextView) table.findViewById(R.id.tvAvgTime)).getText().toString());
            // Top scorers by marks; top accuracy ties broken by the faster member.
            assertEquals("Chitra Nair", firstRow(table, "Marks"));
            assertEquals("Asha Rao", firstRow(table, "Accuracy"));
        } finally {
            members.remove(members.size() - 1);
            attempts.forEach(a -> store.table("attempts").remove(a.get("id").getAsLong()));
        }
    }

    @Test
    public void aTestOfMyCoursesIsSharedToTheClassChat() {
        Store store = JobHarness.server.getStore();
        try {
            Activity group = openStudyCircle();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(group).contains("Revision of journal entries on Friday at 6 pm")));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            JobHarness.click(group, R.id.llShare);
            JobHarness.click(group, R.id.llTest);
            Intent toAttach = shadowOf(group).getNextStartedActivity();
            Activity attach = JobHarness.open(toAttach);
            // From My Courses: the tests of Asha's courses (201, 202); Demand quiz is shared.
            ((TabLayout) attach.findViewById(R.id.tabs)).getTabAt(1).select();
            assertTrue(JobHarness.settleUntil(() -> attach.findViewById(R.id.rvEnrolledTest) != null));
            RecyclerView list = attach.findViewById(R.id.rvEnrolledTest);
            // The list scrolls to its last row, Demand quiz.
            assertTrue(JobHarness.texts(attach).toString(), JobHarness.settleUntil(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return JobHarness.shown(list, "Demand quiz") != null;
            }));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (JobHarness.shown(list.getChildAt(i), "Demand quiz") != null) {
                    ((TestListAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding.bodyLayout.performClick();
                }
            }
            assertTrue(JobHarness.settleUntil(attach::isFinishing));
            assertTrue(store.where("classMessages", "contentId", "502").stream().anyMatch(m ->
                    "901".equals(m.get("classId").getAsString()) && "3".equals(m.get("postType").getAsString())));
            shadowOf(group).receiveResult(toAttach, shadowOf(attach).getResultCode(), null);
            RecyclerView chat = group.findViewById(R.id.rvGroupChat);
            assertTrue(JobHarness.texts(group).toString(), JobHarness.settleUntil(() -> {
                chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
                return JobHarness.texts(group).contains("Demand quiz");
            }));
        } finally {
            store.where("classMessages", "contentId", "502").forEach(m -> store.table("classMessages").remove(m.get("id").getAsLong()));
        }
    }

    @Test
    public void myQuestionsAndAnswersAreListedAndAQuestionFoundBySearchIsSharedToTheClassChat() {
        Store store = JobHarness.server.getStore();
        // Asha answered Chitra's question 702 for this test only.
        JsonObject reply = new JsonObject();
        reply.addProperty("postId", 702);
        reply.addProperty("userId", 101);
        reply.addProperty("body", "The accrual basis, as the standards require.");
        reply.addProperty("createdAt", "2026-03-06T09:00:00Z");
        store.insert("replies", reply);
        try {
            Activity group = openStudyCircle();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(group).contains("Revision of journal entries on Friday at 6 pm")));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            JobHarness.click(group, R.id.llShare);
            JobHarness.click(group, R.id.llQuestion);
            Intent toAttach = shadowOf(group).getNextStartedActivity();
            Activity attach = JobHarness.open(toAttach);
            // Asked by Me and Answered by Me: her question 701, her answer under 702.
            assertTrue(JobHarness.texts(attach).toString(), JobHarness.settleUntil(() -> JobHarness.texts(attach).contains("Why is drawings debited?")
                    && JobHarness.texts(attach).contains("The accrual basis, as the standards require.")));
            // The search finds 702 by its words; its class-chat button shares it.
            JobHarness.type(attach, R.id.etSearch, "cash basis");
            JobHarness.click(attach, R.id.ivSearch2);
            Intent toSearch = shadowOf(attach).getNextStartedActivity();
            Activity search = JobHarness.open(toSearch);
            RecyclerView results = search.findViewById(R.id.rvSearchResults);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(results, "Accrual vs cash basis") != null));
            assertEquals(1, results.getAdapter().getItemCount());
            results.getChildAt(0).findViewById(R.id.llGroupChat).performClick();
            assertTrue(JobHarness.settleUntil(search::isFinishing));
            assertTrue(store.where("classMessages", "contentId", "702").stream().anyMatch(m ->
                    "901".equals(m.get("classId").getAsString()) && "5".equals(m.get("postType").getAsString())));
            shadowOf(attach).receiveResult(toSearch, shadowOf(search).getResultCode(), null);
            assertTrue(attach.isFinishing());
            shadowOf(group).receiveResult(toAttach, shadowOf(attach).getResultCode(), null);
            RecyclerView chat = group.findViewById(R.id.rvGroupChat);
            assertTrue(JobHarness.texts(group).toString(), JobHarness.settleUntil(() -> {
                chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
                return JobHarness.texts(group).contains("Accrual vs cash basis");
            }));
        } finally {
            store.table("replies").remove(reply.get("id").getAsLong());
            store.where("classMessages", "contentId", "702").forEach(m -> store.table("classMessages").remove(m.get("id").getAsLong()));
        }
    }

    @Test
    public void aTapOnARowOfMyQuestionsSharesItToTheClassChat() {
        Store store = JobHarness.server.getStore();
        try {
            Activity group = openStudyCircle();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(group).contains("Revision of journal entries on Friday at 6 pm")));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            JobHarness.click(group, R.id.llShare);
            JobHarness.click(group, R.id.llQuestion);
            Activity attach = JobHarness.open(shadowOf(group).getNextStartedActivity());
            // Asked by Me: a tap on her question's text shares it, as the row's class-chat button does.
            TextView[] question = new TextView[1];
            assertTrue(JobHarness.texts(attach).toString(), JobHarness.settleUntil(() ->
                    (question[0] = JobHarness.shown(attach.findViewById(R.id.rvQuestions), "Why is drawings debited?")) != null));
            question[0].performClick();
            assertTrue(JobHarness.settleUntil(attach::isFinishing));
            assertTrue(store.where("classMessages", "contentId", "701").stream().anyMatch(m ->
                    "901".equals(m.get("classId").getAsString()) && "5".equals(m.get("postType").getAsString())));
        } finally {
            store.where("classMessages", "contentId", "701").forEach(m -> store.table("classMessages").remove(m.get("id").getAsLong()));
        }
    }

    /** A user's kept attempt at the test 501 (2 questions), as TestEndpoints keeps it. */
    private static JsonObject attempt(Store store, long userId, int correct, int wrong, long seconds) {
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userId", userId);
        attempt.addProperty("testId", "501");
        attempt.addProperty("score", correct);
        attempt.addProperty("correct", correct);
        attempt.addProperty("wrong", wrong);
        attempt.addProperty("unattempted", 2 - correct - wrong);
        attempt.addProperty("total", 2);
        attempt.addProperty("timeTaken", seconds * 1000); // kept in ms
        return store.insert("attempts", attempt);
    }

    /** The name on the first row of the test table's top tab ranked by the given result type. */
    private static String firstRow(Activity table, String resultType) {
        LeaderboardResultFragment tab = (LeaderboardResultFragment) ((FragmentActivity) table).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof LeaderboardResultFragment && ((LeaderboardResultFragment) f).isTopList
                        && resultType.equals(((LeaderboardResultFragment) f).resultType)).findFirst().get();
        RecyclerView rows = tab.requireView().findViewById(R.id.rvLeaderBoard);
        JobHarness.settleUntil(() -> rows.getChildCount() > 0);
        return ((TextView) ((com.valmerix.adapter.ClassTestAdapter2.ClassTestViewHolder) rows.getChildViewHolder(rows.getChildAt(0)))
                .binding.tvTitle).getText().toString();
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

    /**
     * A personal chat with 25 messages, opened as its push notification opens it for a user who has studied 8 items,
     * shows several messages to a screen; scrolled up, it pages back to the first.
     */
    @Test
    public void aPersonalChatShowsSeveralMessagesAndPagesBackToTheFirst() {
        JobHarness.signIn("asha@example.com", "asha@123");
        ShadowChoreographer.setPaused(true); // the loading row's spinner repeats forever
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.userByEmail("asha@example.com");
        JsonElement viewed = asha.remove("viewedContents");
        JsonArray eight = new JsonArray();
        for (long content = 401; content <= 408; content++) eight.add(content);
        asha.add("viewedContents", eight);
        List<Long> added = new java.util.ArrayList<>();
        try {
            for (int i = 1; i <= 25; i++) { // Chitra and Asha in turn, oldest first
                JsonObject message = new JsonObject();
                message.addProperty("senderId", i % 2 == 0 ? 101 : 103);
                message.addProperty("receiverId", i % 2 == 0 ? 103 : 101);
                message.addProperty("message", String.format("Message %02d", i));
                message.addProperty("createdAt", String.format("03/02/2026 10:%02d:00 AM", i));
                added.add(store.insert("chatMessages", message).get("id").getAsLong());
            }
            Activity chat = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), com.valmerix.activity.ContactChatActivity.class)
                    .putExtra("chat_user_id", "103").putExtra("chat_user_name", "Chitra Nair"));
            RecyclerView messages = chat.findViewById(R.id.rvChatMessages);
            assertTrue(JobHarness.texts(chat).toString(), JobHarness.settleUntil(() -> messages.getChildCount() > 2));
            assertTrue(JobHarness.texts(chat).toString(), JobHarness.settleUntil(() -> {
                messages.scrollToPosition(messages.getAdapter().getItemCount() - 1); // up to the oldest loaded
                return JobHarness.texts(chat).stream().anyMatch(text -> text.startsWith("Message 01"));
            }));
        } finally {
            added.forEach(store.table("chatMessages")::remove);
            asha.remove("viewedContents");
            if (viewed != null) asha.add("viewedContents", viewed);
        }
    }
}
