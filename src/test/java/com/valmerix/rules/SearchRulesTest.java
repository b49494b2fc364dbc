/*
 * Exercises three search screens against the JobHarness server, calling JobHarness.online before
 * each test. SearchStudyAcivity is driven through its edit text and search icon, and the test
 * checks its lastQuery field and the visibility of its list, progress and no-data views.
 * SearchActivity and SearchResultActivity need a signed-in user, so those tests wrap their body in
 * signedIn and signedOut. signedIn saves a token-bearing user into UserCacheManager; signedOut
 * drops the token and restores user 101's loginCount in the store. The content-results test feeds
 * lists straight into SearchContentFragment through SearchResultsObserver.onNext instead of
 * waiting for server answers.
 */
package com.valmerix.rules;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.valmerix.IdRes;
import com.valmerix.activity.SearchActivity;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.activity.SearchStudyAcivity;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.SearchContentFragment;
import com.valmerix.fragment.SearchCourseFragment;
import com.valmerix.fragment.SearchResultsObserver;
import com.valmerix.fragment.SearchTestFragment;
import com.valmerix.jobs.JobHarness;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study search's query rules (four letters, or a word completed with a space; the same query is not sent
 * twice; no answer shows "no data"), the results screen's category pages (page 2 contents, page 3 tests, back returns
 * to the results), and how a content search's answer splits into documents and videos, or says nothing matched.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void newProcess() {
        JobHarness.newProcess();
        JobHarness.online();
    }

    @Test
    public void theStudySearchNeedsFourLettersOrACompletedWordAndSendsAQueryOnce() {
        SearchStudyAcivity search = Robolectric.buildActivity(SearchStudyAcivity.class).setup().get();
        search.binding.etSearch.setText("");
        assertEquals(View.GONE, search.binding.rlLayout.getVisibility());
        // Three letters fail both ways of searching. The keyboard action and the icon show
        // differently worded toasts ("characters" against "character"), and lastQuery stays empty
        // because nothing is sent.
        search.binding.etSearch.setText("abc");
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter atleast four characters.", ShadowToast.getTextOfLatestToast());
        search.binding.ivSearch.performClick();
        assertEquals("Please enter atleast four character.", ShadowToast.getTextOfLatestToast());
        assertEquals("", search.lastQuery);
        assertEquals(View.GONE, search.binding.rlLayout.getVisibility());

        // Four letters pass: lastQuery is set at once and the progress wheel shows while the
        // answer is pending.
        search.binding.etSearch.setText("zqxw");
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("zqxw", search.lastQuery);
        assertEquals(View.VISIBLE, search.binding.progressWheel.getVisibility());
        // Nothing found (or no answer): the list goes and "no data" shows.
        assertTrue(JobHarness.settleUntil(() -> search.binding.llNoData.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, search.binding.rlLayout.getVisibility());
        assertEquals(View.GONE, search.binding.progressWheel.getVisibility());
        // The same query searched again is not sent.
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.binding.ivSearch.performClick();
        assertEquals(View.GONE, search.binding.rlLayout.getVisibility());
        assertEquals(View.VISIBLE, search.binding.llNoData.getVisibility());

        // Typing a space after three letters searches the word at once; typing otherwise hides "no data".
        search.binding.etSearch.setText("ab");
        assertEquals(View.GONE, search.binding.llNoData.getVisibility());
        // After the edit lastQuery is back to empty, so the earlier query would no longer count as
        // already sent.
        assertEquals("", search.lastQuery);
        // "abc " is three letters plus a space, a completed word, so it searches at once;
        // lastQuery holds abc without the trailing space.
        search.binding.etSearch.setText("abc ");
        assertEquals("abc", search.lastQuery);
        assertEquals(View.VISIBLE, search.binding.rlLayout.getVisibility());
        assertTrue(JobHarness.settleUntil(() -> search.binding.progressWheel.getVisibility() == View.GONE));
    }

    /** A course picked from a category's results loses its check mark there when the picks are cleared. */
    @Test
    public void clearingThePicksUnmarksTheCategorysCourses() {
        // The try/finally restores the session and the login counter even when an assertion fails,
        // since the store outlives this test.
        String session = signedIn();
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            // Each step waits for the next list to load before clicking in it.
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(search.recyclerView, "B.Com Semester 1") != null));
            JobHarness.shown(search.recyclerView, "B.Com Semester 1").performClick();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(search.binding.resultsView, "Financial Accounting") != null));
            JobHarness.shown(search.binding.resultsView, "Financial Accounting").performClick();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(search.binding.resultsView, "\u2713 Financial Accounting") != null));
            search.clearLayout.performClick();
            // After clearLayout is clicked, the test expects the plain, unmarked title again.
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(search.binding.resultsView, "Financial Accounting") != null));
        } finally {
            signedOut(session);
        }
    }

    /**
     * Holds user 101's loginCount as it was before signedIn, or null if the row had none, so
     * signedOut can put it back; being a single static field, it supports one session at a time.
     */
    private static com.google.gson.JsonElement logins;

    /** Asha's session, as her sign-in leaves it in the app's user cache (signedOut ends it). */
    private static String signedIn() {
        logins = JobHarness.server.getStore().row("users", 101).get("loginCount");
        UserData user = new UserData();
        // The issued token serves as both userName and token, and it is returned as the session
        // handle that signedOut drops.
        user.userName = user.token = JobHarness.server.getStore().issueToken(JobHarness.server.getStore().row("users", 101));
        user.userId = 101;
        user.email = "asha@example.com";
        UserCacheManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user.userName;
    }

    private static void signedOut(String session) {
        JobHarness.server.getStore().dropToken(session);
        // When there was no loginCount before, the property is removed rather than set, leaving
        // the row as it started.
        if (logins == null) JobHarness.server.getStore().row("users", 101).remove("loginCount");
        else JobHarness.server.getStore().row("users", 101).add("loginCount", logins);
    }

    /**
     * Opens the results screen for the query Journal and waits until the course fragment is shown,
     * the state every category test starts from.
     */
    private static SearchResultActivity results() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("query", "Journal");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertTrue(JobHarness.settleUntil(() -> shown(results) instanceof SearchCourseFragment));
        return results;
    }

    /**
     * Looks up whichever fragment currently sits in the container, so callers check its type to
     * know which page is showing.
     */
    private static Fragment shown(SearchResultActivity results) {
        return results.getSupportFragmentManager().findFragmentById(IdRes.fragment_container_view);
    }

    @Test
    public void categoryPagesReplaceTheResultsAndBackReturnsToThem() {
        String session = signedIn();
        try {
            categoryPages();
        } finally {
            signedOut(session);
        }
    }

    private static void categoryPages() {
        SearchResultActivity results = results();
        // Tab 1 is the course results themselves, so after the looper is idled nothing has
        // changed: category mode stays off and the button stays visible.
        results.updateTabs(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(results) instanceof SearchCourseFragment);
        assertFalse(results.categoryTabsActive);
        assertEquals(View.VISIBLE, results.binding.button.getVisibility());

        // Tab 2 swaps in the contents page, turns category mode on, hides the button and passes
        // the query on as the fragment's argument.
        results.updateTabs(2);
        assertTrue(JobHarness.settleUntil(() -> shown(results) instanceof SearchContentFragment));
        assertTrue(results.categoryTabsActive);
        assertEquals(View.GONE, results.binding.button.getVisibility());
        assertEquals("Journal", shown(results).getArguments().getString("query"));
        // The toolbar's back leaves the category page for the results, and only then the screen.
        ((ToolbarBinding) results.binding.textView).backButton.performClick();
        // The toolbar binding's back button is reached by casting the binding's textView field.
        assertTrue(JobHarness.settleUntil(() -> shown(results) instanceof SearchCourseFragment));
        assertFalse(results.categoryTabsActive);
        assertEquals(View.VISIBLE, results.binding.button.getVisibility());
        assertFalse(results.isFinishing());
        // No category page is left behind the results for the system back to bring over them.
        assertEquals(0, results.getSupportFragmentManager().getBackStackEntryCount());

        // Tab 3 opens the tests page. The first back press returns to the results without
        // finishing, and the second finishes the screen with RESULT_OK.
        results.updateTabs(3);
        assertTrue(JobHarness.settleUntil(() -> shown(results) instanceof SearchTestFragment));
        assertEquals(View.GONE, results.binding.button.getVisibility());
        ((ToolbarBinding) results.binding.textView).backButton.performClick();
        assertFalse(results.isFinishing());
        ((ToolbarBinding) results.binding.textView).backButton.performClick();
        assertTrue(results.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(results).getResultCode());
    }

    @Test
    public void contentResultsSplitIntoDocumentsAndVideosOrSayNothingMatched() {
        String session = signedIn();
        try {
            contentResults();
        } finally {
            signedOut(session);
        }
    }

    private static void contentResults() {
        SearchResultActivity results = results();
        results.updateTabs(2);
        // Waits until the contents page is in place and its loading shimmer has gone, so the
        // fragment's own load is over before the test feeds lists in.
        assertTrue(JobHarness.settleUntil(() -> shown(results) instanceof SearchContentFragment
                && ((SearchContentFragment) shown(results)).getBinding().shimmerFrameLayout.getVisibility() == View.GONE));
        SearchContentFragment contents = (SearchContentFragment) shown(results);

        // "t" and "p" are documents, "v" and "c" videos (either case); other kinds are only listed.
        new SearchResultsObserver(contents, "ledger").onNext(new ArrayList<>(Arrays.asList(content("t"), content("P"),
                content("v"), content("c"), content("q"))));
        // Of the five items, t and P are documents (P shows case does not matter), v and c are
        // videos, and q is neither but still displayed: 5 shown, split 2 and 2.
        assertEquals(5, contents.getDisplayedContent().size());
        assertEquals(2, contents.getAllDocsContent().size());
        assertEquals(2, contents.getAllVideosContent().size());
        // Both kinds are present, so the filter row is visible.
        assertEquals(View.VISIBLE, contents.getBinding().llCheckBox.getVisibility());
        // Sorting by relevance keeps the checked filter: the videos alone.
        contents.getBinding().rbVideo.setChecked(true);
        // The sort menu opens as a popup, whose list is found through Robolectric's latest popup
        // window; the relevance entry is picked by item id rather than by position.
        contents.getBinding().rvSort.performClick();
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < sorts.getAdapter().getCount(); i++) {
            if (((MenuItem) sorts.getAdapter().getItem(i)).getItemId() == IdRes.action_relevance) sorts.performItemClick(null, i, i);
        }
        // After sorting, the displayed list equals the video list, so the checked video filter
        // still applies.
        assertEquals(contents.getAllVideosContent(), contents.getDisplayedContent());
        // Filters show only when both kinds are there; a hidden filter is unchecked.
        contents.getBinding().rbVideo.setChecked(true);
        // Videos are checked beforehand. The new answer holds one document and no video, so the
        // video filter hides and unchecks, and the whole row hides because only one kind remains.
        new SearchResultsObserver(contents, "ledger").onNext(new ArrayList<>(Arrays.asList(content("t"), content("q"))));
        assertEquals(1, contents.getAllDocsContent().size());
        assertEquals(View.VISIBLE, contents.getBinding().rbDocs.getVisibility());
        assertEquals(View.GONE, contents.getBinding().rbVideo.getVisibility());
        assertFalse(contents.getBinding().rbVideo.isChecked());
        assertEquals(View.GONE, contents.getBinding().llCheckBox.getVisibility());

        // Nothing for the query (no category chosen): the placeholder names it.
        contents.setCategoryName("");
        new SearchResultsObserver(contents, "ledger").onNext(new ArrayList<>());
        assertEquals(0, contents.getDisplayedContent().size());
        assertEquals(View.VISIBLE, contents.getBinding().placeholder.rlNoResult.getVisibility());
        assertEquals("No results found for 'ledger'\n You can try again with another word",
                contents.getBinding().placeholder.tvMessage.getText().toString());
        // Nothing within a category: the category is dropped and all results are searched again.
        contents.setCategoryName("Commerce");
        // With Commerce set, an empty answer shows a toast and clears the category back to empty
        // with the label All. The shimmer shows again as the search runs over all results.
        new SearchResultsObserver(contents, "ledger").onNext(new ArrayList<>());
        assertEquals("No Doc & Video found for Commerce\nShowing all results ", ShadowToast.getTextOfLatestToast());
        assertEquals("", contents.getCategoryName());
        assertEquals("All", contents.getBinding().tvCategoryFilter.getText().toString());
        assertEquals(View.VISIBLE, contents.getBinding().shimmerFrameLayout.getVisibility());
    }

    /**
     * The title and kind come from the type letter; the other arguments are fixed, so only the
     * type decides whether the result counts as a document, a video or neither.
     */
    private static Content content(String type) {
        return new Content("Ledger " + type, type, 900L, "Ledger", "3 pages", "");
    }
}
