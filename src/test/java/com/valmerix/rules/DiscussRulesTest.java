package com.valmerix.rules;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.EditorActivity;
import com.valmerix.activity.ForumActivity1;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.adapter.AnswerListAdapter;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.jobs.JobHarness;
import com.valmerix.sqlite.ListStorage;
import com.valmerix.stubserver.Store;
import com.valmerix.viewmodels.DiscussTabViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of Discuss: a question goes on to the search results only when it holds 15 to 499 characters once runs of spaces
 * and dots are squeezed (shorter or longer ones are refused before any request); a test discussion's answer shows its
 * upvote label and icon by who wrote it and whether the user upvoted it, and one not yet upvoted takes the upvote; a video link's id is its v parameter (else its
 * last path segment), and a link the server knows no video for shows the server's message, whose OK asks for a link again.
 * Loading a list the phone kept nothing for leaves the other lists already loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussRulesTest {

    @Before
    public void signedInAsAsha() throws Exception {
        JobHarness.newProcess();
        RuntimeEnvironment.getApplication().getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE).edit()
                .putString("prefs_user_data", "{\"userId\":101}").commit();
    }



    @Test
    public void aQuestionGoesOnOnlyWith15To499CharactersOnceSpacesAndDotsAreSqueezed() {
        JobHarness.online();
        ForumActivity1 ask = Robolectric.buildActivity(ForumActivity1.class).setup().get();
        EditText question = ask.findViewById(R.id.etQuestion);
        // 16 characters as typed, 14 once the double space and the two dots become one each.
        question.setText("Why  is.. debit?");
        ask.submitQuestion(false);
        assertEquals("Your question must be atleast 15 characters long", shownMessage());
        question.setText("a".repeat(500));
        ask.submitQuestion(false);
        assertEquals("Your question is too long!", shownMessage());
        assertNull(shadowOf(ask).getNextStartedActivity());
        // 15 characters once squeezed: the search results get the squeezed question.
        question.setText("Is cash  a debt?");
        ask.submitQuestion(false);
        Intent search = shadowOf(ask).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Is cash a debt?", search.getStringExtra("query"));
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void aTestDiscussionAnswerShowsItsUpvoteByAuthorAndState() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnswerListAdapter.AnswerViewHolder own = row(host, "101", "3", false);
        assertEquals("Upvote (3)", own.binding.tvUpvote.getText().toString());
        assertFalse(own.binding.llUpvote.isClickable());
        assertEquals(R.drawable.ic_upvote_grey, shadowOf(own.binding.tvUpvote.getCompoundDrawables()[0]).getCreatedFromResId());
        AnswerListAdapter.AnswerViewHolder upvoted = row(host, "103", "3", true);
        assertEquals("Upvoted (3)", upvoted.binding.tvUpvote.getText().toString());
        assertTrue(upvoted.binding.llUpvote.isClickable());
        assertEquals(R.drawable.ic_upvote_blue, shadowOf(upvoted.binding.tvUpvote.getCompoundDrawables()[0]).getCreatedFromResId());
        AnswerListAdapter.AnswerViewHolder other = row(host, "103", "0", false);
        assertEquals("Upvote", other.binding.tvUpvote.getText().toString());
        assertTrue(other.binding.llUpvote.isClickable());
        assertEquals(R.drawable.ic_upvote_black, shadowOf(other.binding.tvUpvote.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void aTestDiscussionAnswerNotYetUpvotedTakesTheUpvote() {
        JobHarness.online();
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.row("users", 101);
        RuntimeEnvironment.getApplication().getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE).edit()
                .putString("prefs_user_data", store.userData(asha, store.issueToken(asha)).toString()).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Ben's answer 801, which Asha has not upvoted.
        FeedItem answer = new Gson().fromJson("{question:'Why is drawings debited?',answer:'It reduces capital.',userName:'Ben',"
                + "userImage:'',userId:'103',postId:'801',upvoteCount:'0',isUpvoted:false}", FeedItem.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        AnswerListAdapter adapter = new AnswerListAdapter(host, new ArrayList<>(List.of(answer)), list);
        AnswerListAdapter.AnswerViewHolder row = (AnswerListAdapter.AnswerViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        try {
            row.binding.llUpvote.performClick();
            assertTrue(JobHarness.settleUntil(() -> store.where("upvotes", "postId", "801").stream()
                    .anyMatch(vote -> vote.get("userId").getAsLong() == 101)));
            assertTrue(answer.isUpvoted());
            assertEquals("1", answer.getUpvoteCount());
        } finally {
            store.where("upvotes", "postId", "801").forEach(vote -> store.table("upvotes").remove(vote.get("id").getAsLong()));
            store.row("replies", 801).addProperty("upvotes", 0);
        }
    }

    private static AnswerListAdapter.AnswerViewHolder row(AppCompatActivity host, String answerUserId, String upvotes, boolean upvoted) {
        FeedItem answer = new Gson().fromJson("{question:'Why is drawings debited?',answer:'It reduces capital.',userName:'Chitra Nair',"
                + "userImage:'',userId:'" + answerUserId + "',upvoteCount:'" + upvotes + "',isUpvoted:" + upvoted + "}", FeedItem.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        AnswerListAdapter adapter = new AnswerListAdapter(host, new ArrayList<>(List.of(answer)), list);
        AnswerListAdapter.AnswerViewHolder row = (AnswerListAdapter.AnswerViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        return row;
    }

    @Test
    public void aVideoLinksIdIsItsVParameterAndAnUnknownVideoAsksForTheLinkAgain() {
        JobHarness.online();
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.row("users", 101);
        RuntimeEnvironment.getApplication().getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE).edit()
                .putString("prefs_user_data", store.userData(asha, store.issueToken(asha)).toString()).commit();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditorActivity.class).putExtra("type", "video")).setup().get();
        // The watch page's v parameter names the store's video 402, whatever the path says.
        typeLink(editor, "https://www.youtube.com/watch?v=402&t=5");
        assertEquals("402", editor.videoId);
        assertTrue(JobHarness.settleUntil(() -> editor.videoTitleEditText.getText().toString().equals("Posting to the ledger")));
        editor.findViewById(R.id.tvAddVideoLink).performClick();
        typeLink(editor, "https://youtu.be/no-such-video");
        // The request's loading dialog shows first; the error dialog follows it.
        assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() != editor.dialog
                && ShadowDialog.getLatestDialog().isShowing()
                && JobHarness.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No video was found at this link") != null));
        Dialog error = ShadowDialog.getLatestDialog();
        JobHarness.shown(error.getWindow().getDecorView(), "OK").performClick();
        assertTrue(JobHarness.settleUntil(() -> editor.dialog.isShowing() && ShadowDialog.getLatestDialog() == editor.dialog));
    }

    /** The feed offline: the featured people kept on the phone stay loaded when the class groups, kept for none, are asked for next. */
    @Test
    public void aListKeptForNoneLeavesTheListsAlreadyLoaded() {
        ListStorage.INSTANCE.upsertList(RuntimeEnvironment.getApplication(), "RecomendedFeaturedPeople", "[{UserName:'Chitra Nair'}]");
        DiscussTabViewModel model = new DiscussTabViewModel(RuntimeEnvironment.getApplication());
        model.loadFromCache("RecomendedFeaturedPeople");
        model.loadFromCache("Chat_UserGroupList");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chitra Nair", model.featuredPeople.getValue().get(0).getUserName());
    }

    /** Types a link into the editor's link dialog (its one empty text box) and taps OK. */
    private static void typeLink(EditorActivity editor, String link) {
        assertTrue(JobHarness.settleUntil(() -> editor.dialog != null && editor.dialog.isShowing()));
        ((EditText) JobHarness.shown(editor.dialog.getWindow().getDecorView(), "")).setText(link);
        editor.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
