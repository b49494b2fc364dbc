/*
 * Drives the app's search screens under Robolectric against the stub server. Each test signs in
 * through JobHarness, then launches one screen with the extras its callers pass. Results load
 * asynchronously, so every check on loaded data waits through JobHarness.settleUntil with a
 * condition, and most assertion messages carry the screen's texts so a failure shows what was
 * there instead. Two tests empty the queue of started activities before a click, so the intent
 * read next is the one that click started. Tests that change shared state (the base URL property,
 * the stored user's viewed contents) put it back in a finally block.
 */
package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.activity.AiMoreFeatureActivity;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.activity.SearchActivity;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.activity.SearchStudyAcivity;
import com.valmerix.activity.StudyActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.fragment.SearchContentFragment;
import com.valmerix.fragment.SearchTestFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen, opened as home's search icon opens it, finds a seed course by its title. The search results
 * screen (opened with a query as the ask screen's "Search Answer" opens it) shows, under "View all" of its tests, the
 * tests whose titles match (Search_Test), and under "View all" of its docs and videos the matching contents
 * (Search_Content); a content's tap opens it; its Ask AI panel asks for flash cards of the query, and its category filter opens the sheet of categories. My study's search finds what the user opened (getUserViewedDetails_search).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobsTest {

    @Test
    public void searchingACourseTitleShowsTheCourse() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("default_selection", false).putExtra("show_all_courses", true)
                .putExtra("show_category_courses", true).putExtra("is_explore_api_call", false)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Activity search = JobHarness.launch(intent);
        // Checking that the title is absent before searching proves the later match comes from the
        // search and not from the list the screen opens with.
        assertFalse(JobHarness.texts(search).contains("Business Law"));
        TextView input = search.findViewById(R.id.searchInput);
        // setText alone starts no search; onEditorAction with IME_ACTION_SEARCH calls the screen's
        // editor-action listener as the keyboard's search key would.
        input.setText("Business Law");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settleUntil returns whether the condition came true before it gave up, so a false result
        // fails the assertion with every text on screen as the message.
        assertTrue(JobHarness.texts(search).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(search).contains("Business Law")));
    }

    @Test
    public void viewingAllTestsOfASearchListsTheMatchingTests() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        // As ForumSaveDemandResolver's "Search Answer" starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("query", "Journal");
        // setup() takes the activity through create, start and resume, so the initial search is
        // already under way when it returns.
        FragmentActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The view-all card is looked up only after the first results bind, so the click waits
        // until it can be found.
        assertTrue(JobHarness.settleUntil(() -> results.findViewById(R.id.cvViewAllTest) != null));
        JobHarness.click(results, R.id.cvViewAllTest);
        assertTrue(JobHarness.texts(results).toString(), JobHarness.settleUntil(() -> {
            // The click replaces the fragment in the container, so the condition re-reads it on
            // every poll and needs the tests fragment, its view and a shown row with the title.
            Fragment shown = results.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            return shown instanceof SearchTestFragment && shown.getView() != null
                    && JobHarness.shown(shown.getView(), "Journal basics quiz") != null;
        }));
    }

    /** The tests' search failing (the server gone) stops the shimmer and says why in the placeholder. */
    @Test
    public void aFailedSearchOfTestsShowsTheError() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("query", "Journal");
        FragmentActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertTrue(JobHarness.settleUntil(() -> results.findViewById(R.id.cvViewAllTest) != null));
        // The current base URL is saved so that the finally block can restore it for the tests
        // that run later in the same process.
        String serverUrl = System.getProperty("valmerix.baseUrl");
        // Port 0 takes a free port; stopping the server at once leaves a URL with nothing
        // listening, which becomes the base URL before the click sends the tests' search.
        com.valmerix.stubserver.StubServer stopped = com.valmerix.stubserver.StubServer.start(0);
        System.setProperty("valmerix.baseUrl", stopped.getBaseUrl());
        stopped.stop();
        try {
            JobHarness.click(results, R.id.cvViewAllTest);
            assertTrue(JobHarness.settleUntil(() -> {
                Fragment shown = results.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
                // getBinding() is checked for null first because it stays empty until the
                // fragment's view exists; the shimmer must be gone and the placeholder must hold
                // some message.
                return shown instanceof SearchTestFragment && ((SearchTestFragment) shown).getBinding() != null
                        && ((SearchTestFragment) shown).getBinding().shimmerFrameLayout.getVisibility() == View.GONE
                        && ((SearchTestFragment) shown).getBinding().placeholder.tvMessage.getText().length() > 0;
            }));
        } finally {
            // This runs whether or not the assertion failed, so the broken URL never reaches
            // another test.
            System.setProperty("valmerix.baseUrl", serverUrl);
        }
    }

    @Test
    public void viewingAllDocsAndVideosOfASearchListsTheMatchingVideoAndOpensIt() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("query", "ledger");
        FragmentActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertTrue(JobHarness.settleUntil(() -> results.findViewById(R.id.cvViewAllDocVid) != null));
        JobHarness.click(results, R.id.cvViewAllDocVid);
        // A one-element array lets the lambda hand back the row it found, since a lambda can only
        // capture locals that are effectively final.
        TextView[] row = new TextView[1];
        assertTrue(JobHarness.texts(results).toString(), JobHarness.settleUntil(() -> {
            Fragment shown = results.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            return shown instanceof SearchContentFragment && shown.getView() != null
                    && (row[0] = JobHarness.shown(shown.getView(), "Posting to the ledger")) != null;
        }));
        // The row is marked as a video.
        View item = row[0];
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The video icon is looked up inside the row that holds the found title, not across the
        // whole list.
        assertEquals(View.VISIBLE, item.findViewById(R.id.rlVidIcon).getVisibility());
        // Its tap opens the player with the video.
        while (shadowOf(results).getNextStartedActivity() != null) { }
        // Clicking the card inside the row goes straight to its listener, with no touch dispatch.
        item.findViewById(R.id.mCardView).performClick();
        // With the queue emptied just before, this is the intent started by the card's click.
        Intent player = shadowOf(results).getNextStartedActivity();
        assertEquals(ContentDisplayActivity.class.getName(), player.getComponent().getClassName());
        // The extra is read with a default of 0, so a missing conId fails the comparison instead
        // of throwing.
        assertEquals(402L, player.getLongExtra("conId", 0));
        assertEquals("v", player.getStringExtra("contentType"));
    }

    @Test
    public void searchingMyStudyFindsAnOpenedContentAndOpensIt() {
        JobHarness.online();
        JobHarness.signIn("asha@example.com", "asha@123");
        // The edits go straight into the stub server's stored user, so what the server answers
        // changes without a request.
        com.google.gson.JsonObject asha = JobHarness.server.getStore().userByEmail("asha@example.com");
        com.google.gson.JsonElement viewed = asha.get("viewedContents");
        // The copy takes the new id, and the untouched original stays available for the finally
        // block to put back.
        com.google.gson.JsonArray opened = viewed == null ? new com.google.gson.JsonArray() : viewed.getAsJsonArray().deepCopy();
        opened.add(401); // "Journal entries explained", as the viewer's content details record it
        asha.add("viewedContents", opened);
        try {
            // As the Learn tab's "View all" of the recently viewed opens it. Its day row animates forever: frames run
            // only as the harness advances the clock.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            StudyActivity study = (StudyActivity) JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), StudyActivity.class));
            // The search button only starts an intent; the test then builds the activity from that
            // intent itself.
            study.binding.toolbar.searchButton.performClick();
            Intent next = shadowOf(study).getNextStartedActivity();
            assertEquals(SearchStudyAcivity.class.getName(), next.getComponent().getClassName());
            // Building from the captured intent gives the search screen exactly the extras the
            // study screen set.
            SearchStudyAcivity search = Robolectric.buildActivity(SearchStudyAcivity.class, next).setup().get();
            search.binding.etSearch.setText("journal entries");
            search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            TextView[] row = new TextView[1];
            assertTrue(JobHarness.texts(search).toString(), JobHarness.settleUntil(() ->
                    (row[0] = JobHarness.shown(search.binding.rvSuggestions, "Journal entries explained")) != null));
            // Climbing from the matched title to the RecyclerView's direct child reaches the whole
            // row, which is what gets clicked.
            View card = row[0];
            while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
            card.performClick();
            Intent doc = shadowOf(search).getNextStartedActivity();
            assertEquals(DocViewerActivity.class.getName(), doc.getComponent().getClassName());
            // The id matches the one added to the viewed list above, so the opened document is the
            // seeded entry.
            assertEquals(401L, doc.getLongExtra("conId", 0));
        } finally {
            // If the key was missing before, it is removed; otherwise the original array goes
            // back, leaving the store as it was.
            if (viewed == null) asha.remove("viewedContents");
            else asha.add("viewedContents", viewed);
        }
    }

    @Test
    public void askingAiFromASearchOpensTheFlashCardsOfTheQuery() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("query", "Journal");
        FragmentActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The button must also be shown, since it can exist in the layout before the panel
        // appears.
        assertTrue(JobHarness.settleUntil(() -> results.findViewById(R.id.tvGetFlashcard) != null
                && results.findViewById(R.id.tvGetFlashcard).isShown()));
        // The empty loop discards any intent started while the screen loaded, so the next read is
        // the one from this click.
        while (shadowOf(results).getNextStartedActivity() != null) { }
        JobHarness.click(results, R.id.tvGetFlashcard);
        Intent ai = shadowOf(results).getNextStartedActivity();
        assertEquals(AiMoreFeatureActivity.class.getName(), ai.getComponent().getClassName());
        assertEquals(1, ai.getIntExtra("CREATE_TYPE", 0));
        assertEquals("Journal", ai.getStringExtra("QUERY"));
        // The category filter opens its sheet: the user's categories under "All", and the action to explore others.
        JobHarness.click(results, R.id.tvCategoryFilter);
        // getLatestDialog returns the dialog created most recently, which is the sheet the filter
        // click opened.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView categories = sheet.findViewById(R.id.rvCategories);
        // The sheet's rows bind after layout, so the check waits until the list has children.
        assertTrue(sheet.isShowing() && JobHarness.settleUntil(() -> categories.getChildCount() > 0));
        // The first child is the topmost laid-out row, which holds "All" above the user's
        // categories.
        assertEquals("All", ((RadioButton) categories.getChildAt(0).findViewById(R.id.rbCategory)).getText().toString());
        assertEquals("Explore other categories", ((TextView) sheet.findViewById(R.id.tvAction)).getText().toString());
    }
}
