/*
 * Robolectric tests for the class and chat screens. The first three bind single adapters
 * (ClassTestAdapter2, ChatMessageAdapter, ClassChatAdapter) against hand-made data and read the
 * bound views, steering the class test adapter through its public fields. The last launches
 * LeaderBoardGroupActivity against the stub server's store, edits that store in place to change
 * which leaderboard message appears, and puts the edits back in a finally block. Asynchronous work
 * is waited out with JobHarness.settleUntil rather than fixed delays.
 */
package com.valmerix.rules;

import com.valmerix.jobs.JobHarness;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.ContactChatActivity;
import com.valmerix.adapter.ChatMessageAdapter;
import com.valmerix.adapter.ClassChatAdapter;
import com.valmerix.adapter.ClassTestAdapter2;
import com.valmerix.datamodels.ChatMessage;
import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.datamodels.FeedItem2;
import com.valmerix.leaderboardgroupchat.GroupChatLeaderboardFragment;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.stubserver.Store;
import com.valmerix.util.UserCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat and class rules: a class test's leaderboard tabs list the chosen ranking (top by marks, top by accuracy, lowest by marks);
 * a personal chat puts the user's messages at the end and heads a message with its date when a day or more lies before
 * it; a class chat's answered question shows its upvote label and icon by who wrote the answer and whether it is upvoted.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * Every test begins after JobHarness.newProcess.
     */
    @Before
    public void newApp() throws Exception {
        JobHarness.newProcess();
    }

    @Test
    public void aTestLeaderboardTabListsItsOwnRankingInTheServersOrder() {
        // A fully set-up activity supplies the context the adapter inflates its rows with.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gson's fromJson accepts the unquoted names and single-quoted strings; the three arrays
        // feed the three tabs.
        ClassTestDetails details = new Gson().fromJson("{topScorers:[{name:'Asha',primaryValue:'18',secondaryValue:'90%'},"
                + "{name:'Chitra',primaryValue:'15',secondaryValue:'75%'},{name:'Ben',primaryValue:'12',secondaryValue:'60%'}],"
                + "mostAccurate:[{name:'Chitra',primaryValue:'15',secondaryValue:'94%'}],"
                + "lowPerforming:[{name:'Ben',primaryValue:'12',secondaryValue:'60%'},{name:'Dev',primaryValue:'4',secondaryValue:'20%'}]}",
                ClassTestDetails.class);
        // The three tabs as TestDetailsObserver makes them: top by marks, top by accuracy, lowest by marks.
        assertEquals(List.of("Asha 18 90%", "Chitra 15 75%", "Ben 12 60%"), rows(activity, details, "Marks", true));
        // The accuracy tab reads mostAccurate and swaps the columns: the row's middle text is the
        // 94% secondary value, the last the 15 marks.
        assertEquals(List.of("Chitra 94% 15"), rows(activity, details, "Accuracy", true));
        // With showTopScorers false the marks tab reads lowPerforming, kept in the server's order,
        // Ben before Dev.
        assertEquals(List.of("Ben 12 60%", "Dev 4 20%"), rows(activity, details, "Marks", false));
    }

    /**
     * Sets the adapter's public fields directly, so getItemCount and every bind follow the chosen
     * list and sort type; each row is title, middle and subtitle texts joined by single spaces.
     */
    private static List<String> rows(AppCompatActivity activity, ClassTestDetails details, String sortType, boolean top) {
        ClassTestAdapter2 adapter = new ClassTestAdapter2();
        adapter.activity = activity;
        adapter.details = details;
        adapter.sortType = sortType;
        adapter.showTopScorers = top;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder per index keeps one bind's text from leaking into the next.
            ClassTestAdapter2.ClassTestViewHolder holder =
                    (ClassTestAdapter2.ClassTestViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            rows.add(((TextView) holder.binding.tvTitle).getText() + " " + holder.binding.tvDone.getText() + " "
                    + ((TextView) holder.binding.tvSubtitle).getText());
        }
        return rows;
    }

    @Test
    public void ownMessagesSitAtTheEndAndADayOrMoreBeforeAMessageShowsItsDate() {
        // Built but not set up: the activity only serves as context and to reach the user cache.
        ContactChatActivity activity = Robolectric.buildActivity(ContactChatActivity.class).get();
        // The signed-in user's id as text, compared against each message's sender id.
        String me = String.valueOf(UserCacheManager.Companion.getInstance(activity).getUserId());
        // Newest first, as the chat lists them: 1 pm today, 11 am yesterday (26 hours before), 9 am yesterday.
        ArrayList<ChatMessage> messages = new ArrayList<>(List.of(message(me, "03/03/2026 01:00:00 PM"),
                message("103", "03/02/2026 11:00:00 AM"), message(me, "03/02/2026 09:00:00 AM")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reads the same list it is given, so the binds below see these three messages
        // in this order.
        ChatMessageAdapter adapter = new ChatMessageAdapter(activity, messages, list);
        List<ChatMessageAdapter.MessageViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            // View type 1 is passed for each row.
            ChatMessageAdapter.MessageViewHolder row = (ChatMessageAdapter.MessageViewHolder) adapter.onCreateViewHolder(list, 1);
            adapter.onBindViewHolder(row, i);
            rows.add(row);
        }
        // The mask keeps only the relative horizontal bits, so vertical gravity on the layout
        // doesn't affect the comparison.
        assertEquals(Gravity.END, rows.get(0).chatItemLayout.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.START, rows.get(1).chatItemLayout.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals("01:00 PM", rows.get(0).timeText.getText().toString());
        // The next-older message is 26 hours earlier, which is at least a day, so row 0 shows its
        // date.
        assertEquals(View.VISIBLE, rows.get(0).dateText.getVisibility());
        assertEquals("Mar 03, 2026", rows.get(0).dateText.getText().toString());
        // Row 1's next-older message, 9 am the same day, is only two hours before, so no date is
        // shown.
        assertEquals(View.GONE, rows.get(1).dateText.getVisibility());
        // The oldest message loaded always carries its date.
        assertEquals(View.VISIBLE, rows.get(2).dateText.getVisibility());
        assertEquals("Mar 02, 2026", rows.get(2).dateText.getText().toString());
    }

    /**
     * Every message carries the same text; only the sender and time differ.
     */
    private static ChatMessage message(String sender, String time) {
        ChatMessage message = new ChatMessage();
        message.setUserId(sender);
        message.setMessage("Notes for Friday");
        message.setTime(time);
        return message;
    }

    @Test
    public void aClassChatAnswerShowsItsUpvoteByAuthorAndState() {
        // Set up here because answered() replaces the content view with its list.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String me = String.valueOf(UserCacheManager.Companion.getInstance(activity).getUserId());
        // A question shared to the class (type 5) with its answer: the user's own, another's upvoted, another's not.
        ClassChatAdapter.ChatViewHolder own = answered(activity, me, "3", false);
        assertEquals("Upvote (3)", own.binding.tvUpvote.getText().toString());
        assertFalse(own.binding.llUpvote.isClickable());
        assertEquals(R.drawable.ic_upvote_grey, icon(own));
        // Someone else's answer the user already upvoted: "Upvoted" with the count and the blue
        // icon.
        ClassChatAdapter.ChatViewHolder upvoted = answered(activity, "103", "3", true);
        assertEquals("Upvoted (3)", upvoted.binding.tvUpvote.getText().toString());
        assertTrue(upvoted.binding.llUpvote.isClickable());
        assertEquals(R.drawable.ic_upvote_blue, icon(upvoted));
        // A count of zero drops the bracketed number, and the icon is black while not upvoted.
        ClassChatAdapter.ChatViewHolder other = answered(activity, "103", "0", false);
        assertEquals("Upvote", other.binding.tvUpvote.getText().toString());
        assertTrue(other.binding.llUpvote.isClickable());
        assertEquals(R.drawable.ic_upvote_black, icon(other));
    }

    /**
     * Builds a type 5 feed item with the given answer author, upvote count and upvoted flag; the
     * flag goes into the JSON unquoted as a boolean.
     */
    private static ClassChatAdapter.ChatViewHolder answered(AppCompatActivity activity, String answerUserId, String upvotes,
                                                           boolean upvoted) {
        FeedItem2 item = new Gson().fromJson("{type:5,userName:'Chitra Nair',details:{question:'Why is drawings debited?',"
                + "questionId:'701',answer:'It reduces capital.',answerId:'801',answerUserId:'" + answerUserId
                + "',upvoteCount:'" + upvotes + "',isUpvoted:" + upvoted + "}}", FeedItem2.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ClassChatAdapter adapter = new ClassChatAdapter(activity, new ArrayList<>(List.of(item)), list, "B.Com Study Circle");
        list.setAdapter(adapter);
        // Attaching the list to the activity's window gives it a parent to measure and lay out
        // under.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The layout pass makes the RecyclerView create and bind position 0 itself; without it
        // findViewHolderForAdapterPosition would find no holder.
        list.layout(0, 0, 1080, 1920);
        return (ClassChatAdapter.ChatViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable; the shadow reports which resource id
     * it was loaded from.
     */
    private static int icon(ClassChatAdapter.ChatViewHolder row) {
        Drawable icon = row.binding.tvUpvote.getCompoundDrawables()[0];
        return shadowOf(icon).getCreatedFromResId();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLeaderboardTabAsksForClassmatesUntilTwoMembersTookATest() {
        // The stub server's live store: rows changed here are what the screen will load.
        Store store = JobHarness.server.getStore();
        JobHarness.signIn("asha@example.com", "asha@123");
        // Pauses the shadow choreographer so frame callbacks wait for the looper clock instead of
        // running at once.
        ShadowChoreographer.setPaused(true);
        // The circle's two members are fewer than the three a class needs.
        assertNotNull(JobHarness.shown(circleLeaderboard(), "Add friends or classmates to activate leaderboard"));
        // Divya (104) joins, but only Asha took a test: none to compete on yet.
        JsonArray members = store.row("classes", 901).getAsJsonArray("members");
        members.add(104);
        JsonObject attempt = new JsonObject();
        // Asha (101) scores 1 of 2 on test 501: one member with an attempt.
        attempt.addProperty("userId", 101);
        attempt.addProperty("testId", "501");
        attempt.addProperty("score", 1);
        attempt.addProperty("total", 2);
        store.insert("attempts", attempt);
        try {
            // Launched again so the screen reads the changed store.
            View board = circleLeaderboard();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(board, "Add more friends or classmates to compete with them") != null));
        } finally {
            // Drops the member 104 just appended, even if the wait above failed.
            members.remove(members.size() - 1);
            // Relies on insert having written the new row's id into attempt.
            store.table("attempts").remove(attempt.get("id").getAsLong());
        }
    }

    /** The B.Com Study Circle opened as a tapped group opens it: its leaderboard tab's view. */
    private static View circleLeaderboard() {
        // The extras name class 901, its invite link and group name.
        Activity group = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), LeaderBoardGroupActivity.class)
                .putExtra("classId", 901).putExtra("classInviteLink", "BCOM901").putExtra("ClassGroupName", "B.Com Study Circle"));
        // A one-element array lets the polling lambda hand out the fragment it finds.
        Fragment[] board = new Fragment[1];
        // Polls until a GroupChatLeaderboardFragment exists and has created its view.
        assertTrue(JobHarness.settleUntil(() -> (board[0] = ((FragmentActivity) group).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatLeaderboardFragment && f.getView() != null).findFirst().orElse(null)) != null));
        return board[0].requireView();
    }
}
