/*
 * Robolectric tests that drive the profile, follow, activity, test, edit-profile, course
 * application, language and dark-mode screens against a stub server whose Store tables they read
 * and change directly. Every test first signs in as user 101 through JobHarness. It then launches
 * screens, clicks views and polls with JobHarness.settleUntil until the screen or the store shows
 * the expected change. Tests that add or alter store rows undo them in a finally block, so later
 * tests start from the seeded data; global locale and night-mode state are restored the same way.
 * Private helpers open the screens and work the profile's three-dot popup menu.
 */
package com.valmerix.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.LocaleList;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.CreateCourseActivity;
import com.valmerix.activity.FAQActivity;
import com.valmerix.activity.FollowActivity;
import com.valmerix.activity.SplashScreenActivity;
import com.valmerix.fragment.ProfileFragment;
import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.ui.activities.NewCompProfileActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's profile, opened as a feed or answer row opens it (NavigationUtil.openUserProfile), shows that user
 * and their discussions (questions and answers, UserProfile_TimeLine) from the server; its menu offers Follow back to a follower; following or unfollowing them is
 * recorded. From the Profile tab's Edit profile, a new name shows in the profile's header (and, with the about text, at the next
 * sign-in: updateProfile) and a picked photo is uploaded
 * (upload/addProfileImage): the server keeps it as the user's picture; choosing Hindi there keeps it and restarts the app
 * at the splash; choosing dark mode switches the app and keeps the choice. The profile's menu reports and blocks the user. The FAQ screen's "Create a Course" row takes an
 * application to create a course (applyForCourseCreation).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    /**
     * Builds the expected discussion titles from the store rather than hard-coding them, so the
     * check follows whatever the seed holds for user 103.
     */
    @Test
    public void anotherUsersProfileShowsTheirNameAndDiscussions() {
        Activity profile = openChitrasProfile();
        List<String> discussions = new ArrayList<>();
        // Questions by user 103 appear under their own title.
        JobHarness.server.getStore().where("forumPosts", "userId", "103").forEach(post -> discussions.add(post.get("title").getAsString()));
        // Answers appear under the title of the question they reply to, so each reply's postId is
        // looked up in forumPosts to get that title.
        JobHarness.server.getStore().where("replies", "userId", "103").forEach(reply -> discussions.add(
                JobHarness.server.getStore().row("forumPosts", reply.get("postId").getAsLong()).get("title").getAsString()));
        // The screen texts are the assertion message, so a failure prints what was actually shown.
        // The name and all titles must appear in the same poll. With no seeded posts the list is
        // empty and containsAll is true, so only the name would be checked.
        assertTrue(JobHarness.texts(profile).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(profile).contains("Chitra Nair") && JobHarness.texts(profile).containsAll(discussions)));
    }

    /** My activity, from the level screen's upvotes row: its three tabs list the posts I upvoted, answered and asked. */
    @Test
    public void myActivityListsMyUpvotesAnswersAndQuestions() {
        // Rows inserted below go into the shared store that every test sees; the finally block
        // removes them by id.
        com.valmerix.stubserver.Store store = JobHarness.server.getStore();
        // For this test only, Asha upvoted Ben's answer to Divya's question (kept as Forum_Upvote keeps it: the answer's id)
        // and answered it too, before Chitra's later answer; 701 is her own.
        JsonObject post = new JsonObject();
        post.addProperty("userId", 104);
        post.addProperty("title", "Is goodwill an asset?");
        post.addProperty("createdAt", "2026-03-06T09:00:00Z");
        // insert returns the stored row with its assigned id, which links the answers to this
        // question.
        long postId = store.insert("forumPosts", post).get("id").getAsLong();
        // The three answers are inserted in this order: user 102's, then user 101's own, then user
        // 103's later one. Each id is kept for cleanup.
        long bensId = answer(store, 102, postId, "Yes, an intangible one.");
        long replyId = answer(store, 101, postId, "Yes, when it is paid for.");
        long laterId = answer(store, 103, postId, "Yes, it is bought with the business.");
        JsonObject vote = new JsonObject();
        vote.addProperty("userId", 101);
        // The vote points at user 102's reply id, not at the question.
        vote.addProperty("postId", bensId);
        long voteId = store.insert("upvotes", vote).get("id").getAsLong();
        // The try starts only after seeding, so cleanup runs even when an assertion below fails.
        try {
            Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
            JobHarness.online();
            // Set before the level screen launches, so its tabs inflate while frames are paused.
            ShadowChoreographer.setPaused(true); // the tabs' loading spinners repeat forever
            Activity level = JobHarness.launch(new Intent(home, com.valmerix.activity.LevelActivity.class).putExtra("userId", "101"));
            JobHarness.click(level, R.id.rlUpvotes);
            // The upvotes row only records a started intent; the test launches that intent itself.
            Activity mine = JobHarness.launch(shadowOf(level).getNextStartedActivity());
            // Expected row text per tab class. The upvoted and answered tabs both show the seeded
            // question; the asked tab shows one of user 101's seeded questions.
            java.util.Map<Class<?>, String> rows = java.util.Map.of(com.valmerix.fragment.MyUpvotesFragment.class, "Is goodwill an asset?",
                    com.valmerix.fragment.MyAnswersFragment.class, "Is goodwill an asset?", com.valmerix.fragment.MyQuestionsFragment.class, "Why is drawings debited?");
            androidx.fragment.app.FragmentManager tabs = ((FragmentActivity) mine).getSupportFragmentManager();
            // The poll goes on until there are three fragments, each with a view that shows its
            // expected text. A tab whose view is not created yet fails getView() != null and keeps
            // the poll running.
            assertTrue(JobHarness.texts(mine).toString(), JobHarness.settleUntil(() -> tabs.getFragments().size() == 3 && tabs.getFragments()
                    .stream().allMatch(tab -> tab.getView() != null && JobHarness.shown(tab.getView(), rows.get(tab.getClass())) != null)));
            assertFalse(JobHarness.texts(mine).contains("Try again")); // no no-internet block: the server answered
            assertTrue(JobHarness.texts(mine).contains("Yes, an intangible one.")); // the upvoted answer, not the later one
            assertTrue(JobHarness.texts(mine).contains("Yes, when it is paid for.")); // my answer, not the later one
        } finally {
            // Removes every row this test inserted, leaving the seeded tables as they were.
            store.table("replies").remove(replyId);
            store.table("replies").remove(bensId);
            store.table("replies").remove(laterId);
            store.table("upvotes").remove(voteId);
            store.table("forumPosts").remove(postId);
        }
    }

    /**
     * The level screen's correct-answers row opens Take a test, whose unattempted tests page opens in its pager (without
     * the no-internet block while the server answers); a row of its recommended tests opens that test. Its Attempted tab
     * pages the user's attempted tests with View more.
     */
    @Test
    public void theLevelScreensTakeATestOpensItsTestPages() {
        // Same start as the activity test: signed in, online, frames paused before the level
        // screen exists.
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        ShadowChoreographer.setPaused(true); // the pages' loading spinners repeat forever
        Activity level = JobHarness.launch(new Intent(home, com.valmerix.activity.LevelActivity.class).putExtra("userId", "101"));
        JobHarness.click(level, R.id.rlCorrectAnswer);
        Activity tests = JobHarness.launch(shadowOf(level).getNextStartedActivity());
        assertTrue(tests instanceof com.valmerix.activity.RecommendedTestActivity);
        assertTrue(JobHarness.texts(tests).contains("Take a test"));
        androidx.fragment.app.FragmentManager pages = ((FragmentActivity) tests).getSupportFragmentManager();
        // One-element arrays let the lambdas store what they find, because captured locals must be
        // effectively final.
        androidx.fragment.app.Fragment[] unattempted = new androidx.fragment.app.Fragment[1];
        // The assignment inside the condition records the unattempted-tests page as soon as it has
        // a view.
        assertTrue(JobHarness.texts(tests).toString(), JobHarness.settleUntil(() -> (unattempted[0] = pages.getFragments().stream()
                .filter(page -> page instanceof com.valmerix.fragment.UnAttemptedTestFragment && page.getView() != null).findFirst().orElse(null)) != null));
        // shown yields null when that text is not visible, so this asserts the no-internet block
        // is absent.
        assertEquals(null, JobHarness.shown(unattempted[0].getView(), "No internet connection"));
        TextView[] title = new TextView[1]; // a row of the recommended tests page
        // shownById only returns a visible title with text, so the poll waits until a
        // recommended-test row is bound.
        assertTrue(JobHarness.texts(tests).toString(), JobHarness.settleUntil(() -> pages.getFragments().stream().anyMatch(page -> page
                instanceof com.valmerix.fragment.RecommendedTestFragment && (title[0] = shownById(page.getView(), R.id.tvQuizTitle)) != null)));
        while (shadowOf(tests).getNextStartedActivity() != null) ;
        View row = title[0];
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent test = JobHarness.next(tests);
        assertEquals(com.valmerix.activity.TestInstructionsActivity.class.getName(), test.getComponent().getClassName());
        // quizId is the tests row id as a string; the clicked title must equal that row's name.
        assertEquals(title[0].getText().toString(), JobHarness.server.getStore().row("tests", Long.parseLong(test.getStringExtra("quizId"))).get("name").getAsString());
        // With 25 attempted tests, the Attempted tab's View more draws the rows of each page at the tap that loads it (the
        // first tap asks for page 1, tests 11 to 20) and stays while the server has more.
        com.valmerix.stubserver.Store store = JobHarness.server.getStore();
        // Holds the ids of both inserted tests and inserted attempts; the finally block removes
        // this one list from both tables.
        List<Long> added = new ArrayList<>();
        // LinkedHashMap keeps each set-aside attempt with its original id, so it can be put back
        // unchanged.
        java.util.Map<Long, JsonObject> earlier = new java.util.LinkedHashMap<>(); // Asha's attempts of earlier tests are set aside meanwhile
        store.where("attempts", "userId", "101").forEach(attempt -> earlier.put(attempt.get("id").getAsLong(), attempt));
        // With user 101's earlier attempts gone, the attempted list holds exactly the 25 inserted
        // below.
        store.table("attempts").keySet().removeAll(earlier.keySet());
        try {
            // Each pass copies test 501 into a new tests row and adds an attempt of it by user
            // 101.
            for (int i = 0; i < 25; i++) {
                // deepCopy keeps the new row from sharing JSON objects with row 501.
                JsonObject attempted = store.insert("tests", store.row("tests", 501).deepCopy()), attempt = new JsonObject();
                attempt.addProperty("userId", 101);
                attempt.addProperty("testId", attempted.get("id").getAsLong());
                added.add(attempted.get("id").getAsLong());
                added.add(store.insert("attempts", attempt).get("id").getAsLong());
            }
            // The Attempted tab, its list and View more are all inside the unattempted page's
            // view.
            View page = unattempted[0].getView(), more = page.findViewById(R.id.tvVIewMore);
            androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.mRecyclerView);
            // Switches the page to its attempted list before the first View more tap.
            page.findViewById(R.id.tvAttempted).performClick();
            more.performClick();
            // After the first tap the adapter holds 10 items and rows are laid out. View more must
            // stay visible because tests remain.
            assertTrue(JobHarness.settleUntil(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0));
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            // The second tap adds the last 5 of the 25 (tests 21 to 25), giving 15. With nothing
            // left, View more must be GONE.
            assertTrue(JobHarness.settleUntil(() -> rows.getAdapter().getItemCount() == 15));
            assertEquals(View.GONE, more.getVisibility());
        } finally {
            // Removes the inserted tests and attempts, then restores the set-aside attempts.
            store.table("tests").keySet().removeAll(added);
            store.table("attempts").keySet().removeAll(added);
            store.table("attempts").putAll(earlier);
        }
    }

    /**
     * Records whether user 101 follows user 103, taps the Follow control and waits for that state
     * in the store to flip, so the test passes from either starting state.
     */
    @Test
    public void followingFromTheProfileIsRecorded() {
        Activity profile = openChitrasProfile();
        boolean followed = followsChitra();
        // The control is found by its visible label, not by id.
        JobHarness.shown(profile.getWindow().getDecorView(), profile.getString(R.string.follow)).performClick(); // the labelled control
        assertTrue(JobHarness.settleUntil(() -> followsChitra() != followed));
    }

    /** Chitra follows Asha, who does not follow her: the profile's menu offers Follow back, and Following once Asha follows. */
    @Test
    public void aFollowerIsOfferedFollowBackUntilFollowedBack() {
        // Adds a following list holding 101 to user 103's row, making 103 a follower of 101;
        // removed in finally.
        JsonObject chitra = JobHarness.server.getStore().row("users", 103);
        chitra.add("following", new com.google.gson.JsonArray());
        chitra.getAsJsonArray("following").add(101);
        // A copy of the follows table is taken, so the follow made by the tap can be undone by
        // clearing the table and refilling it.
        java.util.Map<Long, JsonObject> follows = new java.util.LinkedHashMap<>(JobHarness.server.getStore().table("follows"));
        try {
            Activity profile = openChitrasProfile();
            // menuTitle opens and dismisses the menu on every poll, reading the follow item's
            // current title.
            assertTrue(JobHarness.settleUntil(() -> profile.getString(R.string.follow_back).equals(menuTitle(profile, R.id.action_follow))));
            JobHarness.shown(profile.getWindow().getDecorView(), profile.getString(R.string.follow)).performClick();
            assertTrue(JobHarness.settleUntil(() -> profile.getString(R.string.following).equals(menuTitle(profile, R.id.action_follow))));
        } finally {
            chitra.remove("following");
            JobHarness.server.getStore().table("follows").clear();
            JobHarness.server.getStore().table("follows").putAll(follows);
        }
    }

    /**
     * The user's four followers show at once on the followers list, each row with only the lines it has (a city, say):
     * the empty optional lines start gone; one removed from it (her follow kept as FollowUnFollow keeps it) stays off it.
     */
    @Test
    public void aRemovedFollowerStaysOffTheFollowersList() {
        // Signs in without launching home; the followers screen is launched directly below.
        JobHarness.signIn("asha@example.com", "asha@123");
        JsonObject esha = new JsonObject(); // a fourth follower, with a city
        esha.addProperty("fullName", "Esha Iyer");
        esha.addProperty("city", "Pune");
        // The store assigns the new user's id; it is used for the follow row and again for
        // cleanup.
        long eshaId = JobHarness.server.getStore().insert("users", esha).get("id").getAsLong();
        List<Long> follows = new ArrayList<>(); // Ben, Chitra, Divya and Esha follow Asha: this test's own rows
        // Each follow row names the follower in userId and the followed user, as the string "101",
        // in peopleUserId.
        for (long user : List.of(102L, 103L, 104L, eshaId)) {
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", user);
            follow.addProperty("peopleUserId", "101");
            follows.add(JobHarness.server.getStore().insert("follows", follow).get("id").getAsLong());
        }
        // As the profile's followers count opens the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("api_type", 1).putExtra("userid", "101");
        try {
            Activity followers = JobHarness.launch(intent);
            assertTrue(JobHarness.texts(followers).toString(), JobHarness.settleUntil(() -> JobHarness.texts(followers)
                    .containsAll(List.of("Ben Carter", "Chitra Nair", "Divya Menon", "Esha Iyer", "Pune"))));
            // The list must fit all four rows: four laid-out children, and the fourth one's bottom
            // within the list's height.
            RecyclerView list = followers.findViewById(R.id.rvFollow);
            assertEquals(4, list.getChildCount()); // all four on screen at once, the last one whole
            assertTrue(list.getChildAt(3).getBottom() <= list.getHeight());
            // A row is taken as the parent of its name text, and its optional lines are looked up
            // under it.
            View ben = (View) JobHarness.shown(followers.getWindow().getDecorView(), "Ben Carter").getParent();
            // User 102's row has none of these lines, so each must be GONE, not just empty.
            for (int line : new int[] {R.id.tvCity, R.id.tvDesignation, R.id.tvInstitute, R.id.tvLevel}) {
                assertEquals(View.GONE, ben.findViewById(line).getVisibility());
            }
            ((View) JobHarness.shown(followers.getWindow().getDecorView(), "Chitra Nair").getParent()).findViewById(R.id.ivRemoveUser).performClick();
            assertTrue(JobHarness.texts(followers).toString(), JobHarness.settleUntil(() -> !JobHarness.texts(followers).contains("Chitra Nair")));
            // A fresh launch of the same intent must still list the others and leave out the
            // removed follower.
            Activity again = JobHarness.launch(intent);
            assertTrue(JobHarness.texts(again).toString(), JobHarness.settleUntil(() -> JobHarness.texts(again).contains("Ben Carter")));
            assertFalse(JobHarness.texts(again).contains("Chitra Nair"));
        } finally {
            // Removes only the four follow rows this test inserted, then the added user.
            follows.forEach(JobHarness.server.getStore().table("follows")::remove);
            JobHarness.server.getStore().table("users").remove(eshaId);
        }
    }

    /**
     * Runs the Profile tab's editor twice. First a new name must reach the home screen's header
     * through the editor's activity result. Then a picked photo's upload must change user 101's
     * profileImage in the store.
     */
    @Test
    public void editingTheProfileShowsTheNameAndUploadsThePhoto() throws Exception {
        // Frames are paused and the app set online before the home activity is built.
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        Intent homeIntent = JobHarness.signIn("asha@example.com", "asha@123");
        // The sign-in intent names the home activity's class. Building it with Robolectric gives
        // an instance the test can feed activity results to by hand.
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(homeIntent.getComponent().getClassName()).asSubclass(Activity.class), homeIntent).setup().get();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        View[] profile = new View[1];
        assertTrue(JobHarness.settleUntil(() -> (profile[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).map(f -> f.getView()).findFirst().orElse(null)) != null));
        // Drains earlier starts, so the next intent read is the editor's.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        profile[0].findViewById(R.id.tvEditProfile).performClick();
        Intent editIntent = shadowOf(home).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(EditProfileActivityKot.class, editIntent).setup().get();
        JobHarness.type(editor, R.id.etFirstName, "Asha");
        JobHarness.type(editor, R.id.etLastName, "Menon");
        JobHarness.click(editor, R.id.btnUpdate);
        // Passes the editor's result code back to home as the result of the edit intent; the
        // header is then expected to show the new name.
        shadowOf(home).receiveResult(editIntent, shadowOf(editor).getResultCode(), null);
        TextView header = profile[0].findViewById(R.id.tvUserName);
        assertTrue(header.getText().toString(), JobHarness.settleUntil(() -> header.getText().toString().equals("Asha Menon")));

        // A 64 by 64 single-colour PNG in the editor's cache directory is the file the picker
        // result points to.
        File photo = new File(editor.getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JsonObject asha = JobHarness.server.getStore().row("users", 101);
        // Kept both to detect the change and to restore the seeded value.
        String before = asha.get("profileImage").getAsString();
        JobHarness.click(editor, R.id.tvChangePhoto);
        // The change-photo tap starts a picker; its intent is answered with RESULT_OK and a file
        // Uri to the PNG.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        try {
            assertTrue(JobHarness.settleUntil(() -> !asha.get("profileImage").getAsString().equals(before)));
            String url = asha.get("profileImage").getAsString();
            // The new URL ends in the stored file's numeric id: a URL ending in /7 gives id 7.
            // That file's bytes must be non-empty.
            assertTrue(JobHarness.server.getStore().files.get(Long.parseLong(url.substring(url.lastIndexOf('/') + 1))).data.length > 0);
            // Waits until the latest dialog is the success AlertDialog, then confirms it with its
            // positive button.
            assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && JobHarness.shown(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Profile image updated successfully.") != null));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // After confirming, the cached user's profile image must equal the new URL.
            assertTrue(JobHarness.settleUntil(() -> url.equals(UserCacheManager.getInstance(editor).getUserData().getProfileImage())));
        } finally {
            // Restores the seeded image URL and full name whatever happened above.
            asha.addProperty("profileImage", before);
            asha.addProperty("fullName", "Asha Rao");
        }
    }

    /**
     * Saves a new name and about text, clears the cached user, then signs in again. The values
     * must come back with the sign-in, not from the cache.
     */
    @Test
    public void aSavedNameAndAboutShowAtTheNextSignIn() {
        Activity editor = openEditProfile();
        JsonObject asha = JobHarness.server.getStore().row("users", 101);
        try {
            JobHarness.type(editor, R.id.etFirstName, "Asha");
            JobHarness.type(editor, R.id.etLastName, "Iyer");
            JobHarness.type(editor, R.id.etAcademicInfo, "Final-year commerce student");
            JobHarness.click(editor, R.id.btnUpdate);
            TextView result = editor.findViewById(R.id.resultText);
            assertTrue(JobHarness.settleUntil(() -> result.getText().toString().equals("Your profile is updated")));
            // Asha signs in on another phone (one that holds no user).
            UserCacheManager.getInstance(editor).getPreferences().edit().clear().commit();
            JobHarness.signIn("asha@example.com", "asha@123");
            com.valmerix.datamodels.UserData user = UserCacheManager.getInstance(editor).getUserData();
            assertEquals("Asha Iyer", user.getFullName());
            assertEquals("Final-year commerce student", user.getAbout());
        } finally {
            // Restores the seeded name and about text.
            asha.addProperty("fullName", "Asha Rao");
            asha.addProperty("about", "Second-year commerce student");
        }
    }

    /**
     * Works the menu in order: Block is offered, then a report with a reason, a block and an
     * unblock. The same action_block item toggles between the two.
     */
    @Test
    public void theProfileMenuReportsAndBlocksTheUser() {
        Activity profile = openChitrasProfile();
        JsonObject asha = JobHarness.server.getStore().row("users", 101);
        try {
            assertEquals(profile.getString(R.string.block), menuTitle(profile, R.id.action_block)); // neither blocked nor followed
            menuItem(profile, R.id.action_report);
            // The report dialog opened by the menu item is the latest dialog; the reason is typed
            // into it.
            EditText reason = ShadowDialog.getLatestDialog().findViewById(R.id.etUserInput);
            reason.setText("Posts other people's notes as his own");
            ShadowDialog.getLatestDialog().findViewById(R.id.tvReport).performClick();
            // A report row is matched on reporter 101, reported user "103" and the exact reason.
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("userReports", "reporterId", "101").stream()
                    .anyMatch(report -> report.get("userId").getAsString().equals("103")
                            && report.get("comment").getAsString().equals("Posts other people's notes as his own"))));
            menuItem(profile, R.id.action_block);
            // Blocking adds 103 to user 101's blocked array, matched on the array's JSON text.
            assertTrue(JobHarness.settleUntil(() -> asha.has("blocked") && asha.getAsJsonArray("blocked").toString().contains("103")));
            assertTrue(JobHarness.settleUntil(() -> profile.findViewById(R.id.blockedLayout).getVisibility() == View.VISIBLE));
            // Unblock, offered now, lifts the block; the menu offers Block again.
            menuItem(profile, R.id.action_block);
            assertTrue(JobHarness.settleUntil(() -> !asha.getAsJsonArray("blocked").toString().contains("103")));
            assertTrue(JobHarness.settleUntil(() -> profile.getString(R.string.block).equals(menuTitle(profile, R.id.action_block))));
        } finally {
            // Drops the blocked array whatever state the test ended in.
            asha.remove("blocked");
        }
    }

    @Test
    public void anApplicationToCreateACourseReachesTheServer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity faq = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class));
        ListView rows = faq.findViewById(R.id.lvCategories);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(faq).contains("Create a Course")));
        // The create-a-course row is taken as the adapter's last row; its index serves as both
        // position and id.
        int last = rows.getAdapter().getCount() - 1;
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, last);
        Activity form = JobHarness.open(JobHarness.next(faq));
        assertEquals(CreateCourseActivity.class, form.getClass());
        JobHarness.click(form, R.id.rbTeacher);
        JobHarness.type(form, R.id.etName, "Asha Rao");
        JobHarness.type(form, R.id.etPhone, "9876543210");
        JobHarness.type(form, R.id.etEmail, "asha@example.com");
        JobHarness.type(form, R.id.etTitle, "Cost Accounting");
        JobHarness.type(form, R.id.etQualification, "M.Com");
        JobHarness.type(form, R.id.etMessage, "Ten years of teaching");
        JobHarness.click(form, R.id.btnSubmit);
        try {
            assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore().where("courseApplications", "userId", "101").isEmpty()));
            // The stored message joins the fields: "Title: " and the title, the message, a space
            // and the role label, then the qualification, each on its own line.
            assertEquals("Title: Cost Accounting\nTen years of teaching\n Teacher\nM.Com", JobHarness.server.getStore()
                    .where("courseApplications", "userId", "101").get(0).get("message").getAsString());
        } finally {
            // Removes every application by user 101.
            JobHarness.server.getStore().where("courseApplications", "userId", "101")
                    .forEach(row -> JobHarness.server.getStore().table("courseApplications").remove(row.get("id").getAsLong()));
        }
    }

    @Test
    public void choosingHindiKeepsItAndRestartsTheAppAtTheSplash() {
        Activity editor = openEditProfile();
        // The default locale is global to the JVM; it is saved so it and the default LocaleList
        // can be restored.
        Locale before = Locale.getDefault();
        try {
            JobHarness.click(editor, R.id.tvLanguage);
            // The language choice opens as a bottom sheet, read as the latest dialog.
            BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.tvHindi).performClick();
            sheet.findViewById(R.id.tvApply).performClick();
            // Apply starts the splash screen and finishes the editor.
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            assertTrue(editor.isFinishing());
            // The choice is kept as "hi" under that key in the default shared preferences; the
            // empty default means nothing was kept.
            assertTrue(JobHarness.settleUntil(() -> "hi".equals(PreferenceManager.getDefaultSharedPreferences(editor)
                    .getString("Locale.Helper.Selected.Language", ""))));
        } finally {
            Locale.setDefault(before);
            LocaleList.setDefault(new LocaleList(before));
        }
    }

    @Test
    public void choosingDarkModeSwitchesTheAppAndKeepsTheChoiceForTheNextStart() {
        Activity editor = openEditProfile();
        // The default night mode is static; it is saved so later tests start in the mode they
        // expect.
        int before = AppCompatDelegate.getDefaultNightMode();
        try {
            JobHarness.click(editor, R.id.tvDarkMode);
            View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(JobHarness.shown(choices, "Dark mode"));
            assertNotNull(JobHarness.shown(choices, "Follow system"));
            assertNotNull(JobHarness.shown(choices, "Off"));
            // Tapping On must switch night mode to yes at once and close the dialog.
            JobHarness.shown(choices, "On").performClick();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // MyApplication reads the kept choice as the app starts.
            assertEquals("dark_mode_yes", CommonUtil.getDarkMode(editor));
        } finally {
            AppCompatDelegate.setDefaultNightMode(before);
        }
    }

    /** An answer (a reply row) by the user to the question, kept by the stub server; its id. */
    private static long answer(com.valmerix.stubserver.Store store, long userId, long postId, String body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", userId);
        reply.addProperty("postId", postId);
        reply.addProperty("body", body);
        // Returns the store-assigned id, so callers can point votes at the reply and remove it
        // later.
        return store.insert("replies", reply).get("id").getAsLong();
    }

    /** Asha opens Edit profile from the Profile tab (its tvEditProfile). */
    private static Activity openEditProfile() {
        // Frames are paused and the app set online before sign-in opens the home activity.
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        // Cast because the Profile tab's fragment is read from the support fragment manager.
        FragmentActivity home = (FragmentActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        View[] profile = new View[1];
        assertTrue(JobHarness.settleUntil(() -> (profile[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).map(f -> f.getView()).findFirst().orElse(null)) != null));
        // Drains earlier starts, so the intent read after the click is the editor's.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        profile[0].findViewById(R.id.tvEditProfile).performClick();
        return JobHarness.open(shadowOf(home).getNextStartedActivity());
    }

    /** The first shown view under view with that id, or null. */
    private static TextView shownById(View view, int id) {
        // A view that is not shown is skipped with its whole subtree.
        if (view == null || !view.isShown()) return null;
        // A match must be a TextView with text; an empty one with that id is passed over.
        if (view.getId() == id && view instanceof TextView && ((TextView) view).length() > 0) return (TextView) view;
        // Searches depth-first in child order; for a view that is not a ViewGroup the loop never
        // runs.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = shownById(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the profile's three-dot button and the menu's item with that id. */
    private static void menuItem(Activity profile, int id) {
        // ncp_k is the three-dot button; the menu appears as the application's latest popup
        // window.
        JobHarness.click(profile, R.id.ncp_k);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The first item with a matching id is clicked; if none matches, nothing is clicked.
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == id) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                break;
            }
        }
        // A condition that is true at once lets the click's work settle before returning.
        JobHarness.settleUntil(() -> true);
    }

    /** The title of the item with that id in the profile's menu (its three-dot button); the menu is closed again. */
    private static String menuTitle(Activity profile, int id) {
        // Opens the menu the same way as menuItem, but only reads titles.
        JobHarness.click(profile, R.id.ncp_k);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        String title = null;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            android.view.MenuItem item = (android.view.MenuItem) items.getAdapter().getItem(i);
            // No break, so the last item with that id wins; the result stays null if none matches.
            if (item.getItemId() == id) title = item.getTitle().toString();
        }
        // Dismissed so the next call opens a fresh popup.
        popup.dismiss();
        return title;
    }

    /**
     * True when a follows row has follower 101 and followed user "103"; peopleUserId is compared
     * as a string.
     */
    private static boolean followsChitra() {
        return JobHarness.server.getStore().where("follows", "userId", "101").stream()
                .anyMatch(follow -> follow.get("peopleUserId").getAsString().equals("103"));
    }

    private static Activity openChitrasProfile() {
        // Signs in as user 101, then opens user 103's profile with that id passed as a string
        // extra.
        JobHarness.signIn("asha@example.com", "asha@123");
        return JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), NewCompProfileActivity.class)
                .putExtra("user_id", "103"));
    }
}
