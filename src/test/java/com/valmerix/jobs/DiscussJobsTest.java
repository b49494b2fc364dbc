package com.valmerix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.activity.EditorActivity;
import com.valmerix.activity.ForumActivity1;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.activity.UploadActivity;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.adapter.QuestionAnswerAdapter;
import com.valmerix.datamodels.CategoryItem2;
import com.valmerix.fragment.DiscussFeedFragment;
import com.valmerix.stubserver.Store;
import com.valmerix.util.NavigationUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A question asked on the ask screen (as the feed's post sheet opens it) goes through the search results and the
 * category pick to the server, which records it, and the new question opens. A question opened from the Discuss feed (NavigationUtil.openQuestion) is answered, and the server records the answer. The Feed tab lists the
 * server's questions, an answered one naming its latest answerer, and a tap on one opens it; back from a class group with OK, it loads anew. A reply to an answer (the answer row's Reply) is recorded under that answer
 * and listed on the reply screen, whose Follow follows the answer's author. The asker deletes their question from its menu.
 * An answer shows how long ago it was given; its upvote is recorded and counted on the row, and a second tap withdraws it.
 * The ask screen lists the questions of the tests the user attempted, and one is posted for discussion. A question page
 * shows the top courses of the user's exam. The Answer tap on a question the user already answered opens their answer
 * for editing, and the server keeps the edit. A video link in the upload editor gets its title from the server's videos,
 * and the video is uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscussJobsTest {

    @Test
    public void answeringAQuestionRecordsTheAnswer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity question = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("forum_id", "702").putExtra("OpenAnswerDialog", false).putExtra("source", "Feed"));
        assertTrue(JobHarness.texts(question).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(question).contains("Chitra Nair's Discuss")));
        assertTrue(question.findViewById(R.id.btnSubmitAnswer).getHeight() > 0); // the Answer control has room on the screen
        JobHarness.click(question, R.id.btnSubmitAnswer);
        Dialog sheet = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.etAnswers) != null).findFirst().orElseThrow();
        ((EditText) sheet.findViewById(R.id.etAnswers)).setText("CA Foundation follows the accrual basis.");
        sheet.findViewById(R.id.tvSubmitAnswer).performClick();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("replies", "postId", "702").stream()
                .anyMatch(reply -> reply.get("body").getAsString().equals("CA Foundation follows the accrual basis."))));
        // The invite row's share: no code is kept yet, so the server's code for Asha is fetched and shared.
        ((QuestionActivity) question).questionAnswerAdapter.shareCouponCode();
        Intent[] chooser = new Intent[1];
        assertTrue(JobHarness.settleUntil(() -> {
            Intent started = shadowOf(question).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        }));
        assertTrue(chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("&referrer=ASHA120"));
    }

    @Test
    public void anAskedQuestionIsPostedAndOpens() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        // As the feed's post sheet starts it (FeedAdapter, "Ask a question").
        Activity ask = JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), ForumActivity1.class));
        String question = "Is goodwill an intangible asset in accounts?";
        JobHarness.type(ask, R.id.etQuestion, question);
        JobHarness.click(ask, R.id.tvAsk);
        Activity search = JobHarness.open(JobHarness.next(ask));
        JobHarness.click(search, R.id.ivAddTab);
        Activity pick = JobHarness.open(shadowOf(search).getNextStartedActivity());
        ListView categories = pick.findViewById(R.id.lvCategory);
        assertTrue(JobHarness.settleUntil(() -> categories.getCount() > 0));
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        try {
            Intent opened = JobHarness.next(pick);
            JsonObject post = JobHarness.server.getStore().where("forumPosts", "title", question).stream()
                    .filter(row -> row.get("userId").getAsLong() == 101).findFirst().orElseThrow();
            assertEquals(QuestionActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(post.get("id").getAsString(), opened.getStringExtra("forum_id"));
            // The new question opens: its asker shows, and the loading quote goes.
            Activity shown = JobHarness.open(opened);
            assertTrue(JobHarness.texts(shown).toString(), JobHarness.settleUntil(() ->
                    JobHarness.texts(shown).contains("Asha Rao's Discuss") && !shown.findViewById(R.id.tvPlaceholder).isShown()));
        } finally {
            JobHarness.server.getStore().where("forumPosts", "title", question)
                    .forEach(post -> JobHarness.server.getStore().table("forumPosts").remove(post.get("id").getAsLong()));
        }
    }

    @Test
    public void theFeedTabListsTheServersQuestionsAndATapOpensOne() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        FragmentActivity home = (FragmentActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // The feed's rows come after its course, rewards and groups blocks: the user scrolls down to them.
        Map<String, String> rows = new HashMap<>();
        RecyclerView[] feed = new RecyclerView[1];
        boolean listed = JobHarness.settleUntil(() -> {
            feed[0] = home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DiscussFeedFragment).map(f -> ((DiscussFeedFragment) f).feedRecyclerView)
                    .findFirst().orElse(null);
            feedRows(feed[0]).forEach((title, row) -> rows.put(title, row.tvNameAndAction.getText().toString()));
            boolean all = JobHarness.server.getStore().table("forumPosts").values().stream()
                    .allMatch(post -> rows.containsKey(post.get("title").getAsString()));
            if (!all && feed[0] != null) {
                feed[0].scrollBy(0, feed[0].getHeight() / 2);
            }
            return all;
        });
        assertTrue(rows.keySet().toString(), listed);
        // Asha's 701, answered by Chitra, names its answerer.
        assertEquals("Chitra Nair answered", rows.get("Why is drawings debited?").trim());
        JsonObject post = JobHarness.server.getStore().row("forumPosts", 701);
        while (shadowOf(home).getNextStartedActivity() != null) { }
        String title = post.get("title").getAsString();
        while (!feedRows(feed[0]).containsKey(title) && feed[0].canScrollVertically(-1)) {
            feed[0].scrollBy(0, -feed[0].getHeight() / 2);
        }
        feedRows(feed[0]).get(title).tvQuestion.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("701", opened.getStringExtra("forum_id"));
        // Try again loads the first page anew, and the groups block, header and footer rows come back with it.
        DiscussFeedFragment discuss = (DiscussFeedFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscussFeedFragment).findFirst().orElseThrow();
        // A page the server does not answer stops the spinner and offers Try again.
        String serverUrl = System.getProperty("valmerix.baseUrl");
        System.setProperty("valmerix.baseUrl", serverUrl + "gone/");
        try {
            discuss.getView().findViewById(R.id.tvTryAgain).performClick();
            assertTrue(JobHarness.settleUntil(() -> discuss.getView().findViewById(R.id.tvTryAgain).getVisibility() == View.VISIBLE));
        } finally {
            System.setProperty("valmerix.baseUrl", serverUrl);
        }
        while (shadowOf(home).getNextStartedActivity() != null) { }
        discuss.getView().findViewById(R.id.tvTryAgain).performClick();
        assertTrue(JobHarness.settleUntil(() -> discuss.pageNumber > 0));
        assertTrue(discuss.feedList.stream().map(f -> f.getType()).collect(java.util.stream.Collectors.toList()).containsAll(List.of(1002, 1007, 1008)));
        // Back from a class group with OK, the feed loads anew from its first page: a question asked meanwhile is listed.
        JsonObject asked = new JsonObject();
        asked.addProperty("userId", 104);
        asked.addProperty("title", "Is a provision a liability?");
        asked.addProperty("createdAt", "2026-03-08T09:00:00Z");
        JobHarness.server.getStore().insert("forumPosts", asked);
        try {
            discuss.onGroupSelected(new CategoryItem2());
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertTrue(JobHarness.settleUntil(() -> discuss.feedList.stream().anyMatch(f -> "Is a provision a liability?".equals(f.getTitle()))));
        } finally {
            JobHarness.server.getStore().table("forumPosts").remove(asked.get("id").getAsLong());
        }
    }

    @Test
    public void aReplyToAnAnswerIsRecordedAndListedAndItsAuthorFollowed() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        // Asha's question 701 as the feed opens it; its answer 801 is Chitra's (user 103).
        Activity question = openQuestion("701");
        RecyclerView answers = question.findViewById(R.id.rvQuestions);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        assertTrue(JobHarness.texts(question).toString(), JobHarness.settleUntil(() ->
                (row[0] = answers.findViewHolderForAdapterPosition(1)) instanceof QuestionAnswerAdapter.AnswerViewHolder
                        && row[0].itemView.isShown()));
        while (shadowOf(question).getNextStartedActivity() != null) { }
        ((QuestionAnswerAdapter.AnswerViewHolder) row[0]).replyLayout.performClick();
        Activity reply = JobHarness.open(shadowOf(question).getNextStartedActivity());
        String text = "Thanks so drawings is a debit to capital";
        try {
            JobHarness.type(reply, R.id.etReply, text);
            JobHarness.click(reply, R.id.ivSubmit);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("replies", "parentId", "801").stream()
                    .anyMatch(saved -> saved.get("body").getAsString().equals(text))));
            assertTrue(JobHarness.texts(reply).toString(), JobHarness.settleUntil(() -> JobHarness.texts(reply).contains(text)));
            JobHarness.click(reply, R.id.tvFollow);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("follows", "userId", "101").stream()
                    .anyMatch(follow -> follow.get("peopleUserId").getAsString().equals("103"))
                    && ((TextView) reply.findViewById(R.id.tvFollow)).getText().toString().equals(reply.getString(R.string.following))));
        } finally {
            JobHarness.server.getStore().where("replies", "parentId", "801")
                    .forEach(saved -> JobHarness.server.getStore().table("replies").remove(saved.get("id").getAsLong()));
            JobHarness.server.getStore().where("follows", "userId", "101")
                    .forEach(follow -> JobHarness.server.getStore().table("follows").remove(follow.get("id").getAsLong()));
        }
    }

    @Test
    public void theQuestionMenuReportsAnotherUsersQuestionAndDeletesTheAskersOwn() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity others = openQuestion("702");
        assertTrue(JobHarness.texts(others).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(others).contains("Chitra Nair's Discuss")));
        // Delete is offered on the asker's own question only.
        assertFalse(pickFromMenu(others, "Report").contains("Delete"));
        androidx.appcompat.app.AlertDialog reasons = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = reasons.getListView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
        reasons.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("reports", "forumId", "702").stream()
                    .anyMatch(r -> r.get("userId").getAsLong() == 101 && "Spam/Incorrect".equals(r.get("reason").getAsString()))));
        } finally {
            JobHarness.server.getStore().where("reports", "forumId", "702")
                    .forEach(r -> JobHarness.server.getStore().table("reports").remove(r.get("id").getAsLong()));
        }
        long id = insertedForThisTest("forumPosts", 0, Map.of("userId", 101, "courseId", 201, "catId", 11,
                "title", "Is a bank overdraft a current liability?")).get("id").getAsLong();
        try {
            Activity question = openQuestion(String.valueOf(id));
            assertTrue(JobHarness.texts(question).toString(),
                    JobHarness.settleUntil(() -> JobHarness.texts(question).contains("Asha Rao's Discuss")));
            pickFromMenu(question, "Delete");
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().row("forumPosts", id) == null && question.isFinishing()));
        } finally {
            JobHarness.server.getStore().table("forumPosts").remove(id);
        }
    }

    @Test
    public void anAnswerIsUpvotedAndTheUpvoteWithdrawn() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        // Chitra's answer to Asha's question 701, given three hours ago (this test's own row, after the seed's answer).
        Store store = JobHarness.server.getStore();
        JsonObject answer = insertedForThisTest("replies", 3, Map.of("postId", 701, "userId", 103,
                "body", "It is a debit because the owner's capital falls."));
        long id = answer.get("id").getAsLong();
        try {
            Activity question = openQuestion("701");
            RecyclerView answers = question.findViewById(R.id.rvQuestions);
            Supplier<QuestionAnswerAdapter.AnswerViewHolder> row = () -> answers.findViewHolderForAdapterPosition(2)
                    instanceof QuestionAnswerAdapter.AnswerViewHolder shown && shown.itemView.isShown() ? shown : null;
            assertTrue(JobHarness.texts(question).toString(), JobHarness.settleUntil(() -> {
                answers.scrollToPosition(2);
                return row.get() != null;
            }));
            assertEquals("3 hours ago", row.get().dateView.getText().toString());
            assertEquals("Upvote", row.get().upvoteView.getText().toString());
            row.get().upvoteLayout.performClick();
            assertTrue(JobHarness.settleUntil(() -> store.where("upvotes", "postId", String.valueOf(id)).stream()
                    .anyMatch(vote -> vote.get("userId").getAsLong() == 101) && Store.num(answer, "upvotes") == 1));
            // The row shows the count and the upvoted icon; a second tap withdraws the upvote.
            assertTrue(JobHarness.settleUntil(() -> row.get() != null && row.get().upvoteView.getText().toString().equals("1 Upvote ")
                    && colour(row.get().upvoteView.getCompoundDrawables()[0]) == colour(question.getDrawable(R.drawable.ic_upvote_selected))));
            row.get().upvoteLayout.performClick();
            assertTrue(JobHarness.settleUntil(() -> store.where("upvotes", "postId", String.valueOf(id)).isEmpty()
                    && Store.num(answer, "upvotes") == 0 && row.get() != null && row.get().upvoteView.getText().toString().equals("Upvote")
                    && colour(row.get().upvoteView.getCompoundDrawables()[0]) == colour(question.getDrawable(R.drawable.ic_upvote))));
        } finally {
            store.where("upvotes", "postId", String.valueOf(id)).forEach(vote -> store.table("upvotes").remove(vote.get("id").getAsLong()));
            store.table("replies").remove(id);
        }
    }

    @Test
    public void aQuestionOfAnAttemptedTestIsPostedForDiscussion() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        Store store = JobHarness.server.getStore();
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userId", 101);
        attempt.addProperty("testId", "501");
        long attemptId = store.insert("attempts", attempt).get("id").getAsLong();
        try {
            // As the feed's post sheet starts it; the first attempted test's questions list at once.
            Activity ask = JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), ForumActivity1.class));
            RecyclerView questions = ask.findViewById(R.id.rvQuestions);
            assertTrue(JobHarness.settleUntil(() -> questions.getAdapter().getItemCount() == 2
                    && questions.findViewHolderForAdapterPosition(0) != null));
            assertTrue(ask.findViewById(R.id.tvAsk).getHeight() > 0); // the listed questions leave Ask on screen
            questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDiscussQuestion).performClick();
            assertTrue(JobHarness.settleUntil(() -> store.where("forumPosts", "questionId", "601").stream()
                    .anyMatch(post -> post.get("userId").getAsLong() == 101)));
        } finally {
            store.table("attempts").remove(attemptId);
            store.where("forumPosts", "questionId", "601").forEach(post -> store.table("forumPosts").remove(post.get("id").getAsLong()));
        }
    }

    @Test
    public void aQuestionPageShowsTheTopCoursesOfTheUsersExam() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        // Signed in, the user comes through home, which keeps the exam's name for the question page.
        JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        Activity question = openQuestion("701");
        RecyclerView courses = question.findViewById(R.id.rvTopDocVideo);
        // B.Com's courses, the one more users joined first.
        assertTrue(JobHarness.settleUntil(() -> courses.getAdapter().getItemCount() == 2
                && courses.findViewHolderForAdapterPosition(0) != null && courses.findViewHolderForAdapterPosition(0).itemView.isShown()));
        assertEquals("Financial Accounting", ((TextView) courses.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(question.getString(R.string.top_courses_of) + " B.Com Semester 1", ((TextView) question.findViewById(R.id.tvTopDoc)).getText().toString());
    }

    @Test
    public void theAnswerTapOnAnAnsweredQuestionEditsTheUsersAnswer() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        // Ben's number is not verified, so the Answer tap opens no answer sheet and his own answer is looked for.
        JobHarness.signIn("ben@example.com", "ben-pass-7");
        Store store = JobHarness.server.getStore();
        JsonObject answer = insertedForThisTest("replies", 1, Map.of("postId", 702, "userId", 102,
                "body", "Accrual means recording when earned."));
        long id = answer.get("id").getAsLong();
        try {
            // As a feed row's Answer opens the question.
            NavigationUtil.openQuestion(RuntimeEnvironment.getApplication(), "702", true, "topAnswered");
            Activity question = JobHarness.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            Dialog[] edit = new Dialog[1];
            assertTrue(JobHarness.settleUntil(() -> (edit[0] = ShadowDialog.getShownDialogs().stream()
                    .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.etUserInput) != null).findFirst().orElse(null)) != null));
            EditText input = edit[0].findViewById(R.id.etUserInput);
            assertEquals("Accrual means recording when earned.", input.getText().toString());
            input.setText("Accrual means recording income when earned, not when paid.");
            ((androidx.appcompat.app.AlertDialog) edit[0]).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The server reads the text as the app encodes it, and keeps it as written.
            assertTrue(JobHarness.settleUntil(() -> "Accrual means recording income when earned, not when paid."
                    .equals(answer.get("body").getAsString())));
            // The user is thanked and the answers load again.
            assertTrue(JobHarness.settleUntil(() -> "Thank you for your answer!".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(JobHarness.settleUntil(() -> !question.findViewById(R.id.tvPlaceholder).isShown()));
            assertFalse(JobHarness.texts(question).contains("Try again")); // the no-internet block stays gone
        } finally {
            store.table("replies").remove(id);
        }
    }

    @Test
    public void aVideoLinkGetsItsTitleFromTheServerAndTheVideoIsUploaded() throws Exception {
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        // As the feed's post sheet starts the upload screen; its Video opens the editor, which asks for the link.
        Activity upload = JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class));
        JobHarness.click(upload, R.id.llVideo);
        EditorActivity editor = (EditorActivity) JobHarness.open(shadowOf(upload).getNextStartedActivity());
        assertTrue(JobHarness.settleUntil(() -> editor.dialog != null && editor.dialog.isShowing()));
        // The link field is the dialog's one empty text box.
        ((EditText) JobHarness.shown(editor.dialog.getWindow().getDecorView(), "")).setText("https://videos.app.example/402");
        editor.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(JobHarness.settleUntil(() -> editor.videoTitleEditText.getText().toString().equals("Posting to the ledger")));
        Store store = JobHarness.server.getStore();
        try {
            JobHarness.click(editor, R.id.tvSubmit);
            assertTrue(JobHarness.settleUntil(() -> store.where("contents", "videoId", "402").stream()
                    .anyMatch(video -> video.get("uploadedBy").getAsLong() == 101
                            && video.get("title").getAsString().equals("Posting to the ledger"))));
        } finally {
            store.where("contents", "videoId", "402").forEach(video -> store.table("contents").remove(video.get("id").getAsLong()));
        }
    }

    /** A row put in the server's store for this test only (the test takes it out again): these fields, created that many hours ago. */
    private static JsonObject insertedForThisTest(String table, long hoursAgo, Map<String, Object> fields) {
        JsonObject row = new Gson().toJsonTree(fields).getAsJsonObject();
        row.addProperty("createdAt", Instant.now().minus(Duration.ofHours(hoursAgo)).toString());
        return JobHarness.server.getStore().insert(table, row);
    }

    /** The colour an icon shows at its middle. */
    private static int colour(Drawable icon) {
        Rect bounds = icon.getBounds().isEmpty() ? new Rect(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight()) : icon.getBounds();
        icon.setBounds(bounds);
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(bounds.width() / 2, bounds.height() / 2);
    }

    /** Opens the question's top-right menu (ivReport) and picks the item with that title; returns the titles shown. */
    private static List<String> pickFromMenu(Activity question, String title) {
        JobHarness.click(question, R.id.ivReport);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        List<String> titles = IntStream.range(0, items.getCount())
                .mapToObj(i -> ((MenuItem) items.getAdapter().getItem(i)).getTitle().toString()).toList();
        int item = titles.indexOf(title);
        items.performItemClick(items.getAdapter().getView(item, null, items), item, items.getAdapter().getItemId(item));
        return titles;
    }

    /** Opens a question as the feed's rows open it (QuestionActivity with its forum id). */
    private static Activity openQuestion(String forumId) throws Exception {
        return JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("forum_id", forumId).putExtra("OpenAnswerDialog", false).putExtra("source", "Feed"));
    }

    /** The question rows the feed shows now, by title. */
    private static Map<String, FeedAdapter.FeedItemViewHolder> feedRows(RecyclerView feed) {
        Map<String, FeedAdapter.FeedItemViewHolder> rows = new HashMap<>();
        for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
            RecyclerView.ViewHolder row = feed.getChildViewHolder(feed.getChildAt(i));
            if (row instanceof FeedAdapter.FeedItemViewHolder && row.itemView.isShown()) {
                FeedAdapter.FeedItemViewHolder question = (FeedAdapter.FeedItemViewHolder) row;
                rows.put(question.tvQuestion.getText().toString(), question);
            }
        }
        return rows;
    }
}
