/*
 * Robolectric tests that sign in through JobHarness, open a support screen and act on it as a user
 * would, then check either the screen or the rows the shared stub server keeps in its store.
 * Server answers arrive asynchronously, so most checks go through settleUntil with a condition and
 * assert its boolean result. Rows a test inserts or causes (FAQ entries, a release, a rating) are
 * removed in a finally block or before the assertions, because the same server store serves the
 * other job tests. One test swaps the valmerix.baseUrl system property to make requests fail, then
 * restores it.
 */
package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.DownloadApkActivity;
import com.valmerix.activity.ErrorActivity;
import com.valmerix.activity.FAQActivity;
import com.valmerix.activity.ScheduleCallBackActivity;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.signin_signup.ui.LoginActivity;
import com.valmerix.stubserver.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the start, the support screens a user opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {

    @Test
    public void theFaqScreenListsTheServersCategories() {
        // Signs in first so the FAQ screen opens for a signed-in account.
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity faq = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class));
        // The categories are fetched from the server, so the check waits through settleUntil
        // instead of reading the screen's texts once at launch.
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(faq).contains("Plans and payments")));
        assertTrue(JobHarness.texts(faq).contains("Account and sign-in"));
    }

    /** A link in an answer, once the answers are opened, opens its page when tapped. */
    @Test
    public void theLinkInEachOpenedAnswerOpensItsPage() {
        // Keeps the rows as insert returns them, each with the id the store gave it, so the
        // finally block can remove exactly these two.
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (String page : new String[] {"terms", "privacy"}) {
            JsonObject row = new JsonObject();
            row.addProperty("category", "account");
            row.addProperty("key", page);
            row.addProperty("question", "Where is the " + page + " page?");
            // The answer is HTML; on screen the anchor markup is gone, which is why the later
            // lookups search for the plain sentence "Read it on our terms page.".
            row.addProperty("answer", "Read it on <a href=\"https://app.example/" + page + "\">our " + page + " page</a>.");
            rows.add(JobHarness.server.getStore().insert("faqs", row));
        }
        try {
            JobHarness.signIn("asha@example.com", "asha@123");
            Activity faq = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class));
            ListView categories = faq.findViewById(R.id.lvCategories);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(faq).contains("Account and sign-in")));
            // Opens the first category, expected to be the one holding the inserted "account"
            // rows; the next wait for the privacy question confirms it.
            categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(faq).contains("Where is the privacy page?")));
            ExpandableListView answers = faq.findViewById(R.id.elvFaqs);
            // Only groups whose question ends in " page?" are expanded, which among the rows shown
            // are the two inserted here.
            for (int question = 0; question < answers.getExpandableListAdapter().getGroupCount(); question++) {
                if (String.valueOf(answers.getExpandableListAdapter().getGroup(question)).endsWith(" page?")) answers.expandGroup(question);
            }
            for (String page : new String[] {"terms", "privacy"}) {
                // The answer's TextView exists only once the expanded group is laid out, so its
                // lookup is waited for.
                assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(answers, "Read it on our " + page + " page.") != null));
                TextView answer = JobHarness.shown(answers, "Read it on our " + page + " page.");
                // For "terms", "Read it on our " is 15 characters, so at is 15, the start of the
                // link text.
                int at = answer.getText().toString().indexOf(page + " page");
                float x = answer.getTotalPaddingLeft() + answer.getLayout().getPrimaryHorizontal(at);
                // The point is one pixel below the top of the link's line, past the text view's
                // padding, so it falls inside the line rather than on its edge.
                float y = answer.getTotalPaddingTop() + answer.getLayout().getLineTop(answer.getLayout().getLineForOffset(at)) + 1;
                // A down and an up at the same point form a tap on the link, which is expected to
                // start a view of its href.
                answer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                answer.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
                // The shadow records the started intent instead of opening a browser, so the URL
                // can be compared with the inserted href.
                Intent opened = shadowOf(faq).getNextStartedActivity();
                assertTrue(page, opened != null && Intent.ACTION_VIEW.equals(opened.getAction()));
                assertEquals("https://app.example/" + page, opened.getDataString());
            }
        } finally {
            // Removes the inserted FAQs by id so the other job tests see only the seeded rows.
            rows.forEach(row -> JobHarness.server.getStore().table("faqs").remove(row.get("id").getAsLong()));
        }
    }

    /**
     * The server stops while the FAQ screen is open: a category's FAQs fail (three tries), and the error screen takes the
     * FAQ screen's place with the failure's message; once the server is back, Retry returns to the FAQ screen.
     */
    @Test
    public void aFailedRequestShowsTheErrorScreenWhoseRetryReturnsToTheScreen() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity faq = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class));
        ListView categories = faq.findViewById(R.id.lvCategories);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(faq).contains("Plans and payments")));
        // The current base URL is kept to be restored once the failing request has been made.
        String serverUrl = System.getProperty("valmerix.baseUrl");
        // A second stub server is started and stopped at once, so valmerix.baseUrl points at an
        // address where nothing listens and the next request fails.
        StubServer stopped = StubServer.start(0);
        System.setProperty("valmerix.baseUrl", stopped.getBaseUrl());
        stopped.stop();
        Activity error;
        try {
            // This category click is the request that fails; the FAQ screen is expected to start
            // the error screen after its tries.
            categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
            Intent toError = JobHarness.next(faq);
            assertEquals(ErrorActivity.class.getName(), toError.getComponent().getClassName());
            error = JobHarness.open(toError);
        } finally {
            // Restored in finally so a failed assertion still leaves the shared base URL in place,
            // and so Retry later reaches the working server.
            System.setProperty("valmerix.baseUrl", serverUrl);
        }
        // The error screen replaces the FAQ screen rather than stacking on it, so the FAQ screen
        // is finishing.
        assertTrue(faq.isFinishing());
        assertTrue(JobHarness.texts(error).contains("No Internet Connection"));
        // Retry starts a fresh FAQ screen and finishes the error screen; opening that intent
        // repeats the categories request against the restored server.
        JobHarness.click(error, R.id.btnRetry);
        Intent back = JobHarness.next(error);
        assertEquals(FAQActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(error.isFinishing());
        Activity again = JobHarness.open(back);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(again).contains("Plans and payments")));
    }

    /** The login screen's "trouble signing in" sheet offers contact support; the form's message reaches the server. */
    @Test
    public void contactSupportSendsTheMessageToTheServer() {
        JobHarness.online();
        Activity slider = JobHarness.start();
        JobHarness.click(slider, R.id.tvLoginEmail);
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(slider).getNextStartedActivity()).setup().get();
        JobHarness.click(login, R.id.tvTroubleSignIn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvContactSupport).performClick();
        // The result is ignored and the condition holds at once; the call comes before looking up
        // the ContactSupport fragment, whose view must exist by then.
        JobHarness.settleUntil(() -> true);
        // requireView throws if the fragment's view has not been created, so a missing form fails
        // here.
        View form = ((DialogFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentByTag("ContactSupport")).requireView();
        ((TextView) form.findViewById(R.id.etName)).setText("Ravi Kumar");
        ((TextView) form.findViewById(R.id.etEmail)).setText("ravi@example.com");
        ((TextView) form.findViewById(R.id.etPhone)).setText("9876501234");
        ((TextView) form.findViewById(R.id.etUserInput)).setText("I cannot sign in on my new phone");
        form.findViewById(R.id.tvFeedbackSubmit).performClick();
        // Submitting sends the form asynchronously; the wait ends once a supportRequests row with
        // this email is stored.
        assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore()
                .where("supportRequests", "email", "ravi@example.com").isEmpty()));
        JsonObject request = JobHarness.server.getStore().where("supportRequests", "email", "ravi@example.com").get(0);
        assertEquals("Ravi Kumar", request.get("name").getAsString());
        // Spaces are dropped before comparing, so a number stored with grouping spaces still
        // matches.
        assertEquals("9876501234", request.get("phone").getAsString().replace(" ", ""));
    }

    /** The contact form's submit turns blue once name, email, a number valid for the country and a message are in; a short number greys it. */
    @Test
    public void contactSupportsSubmitTurnsBlueForAFilledForm() {
        JobHarness.online();
        Activity slider = JobHarness.start();
        JobHarness.click(slider, R.id.tvLoginEmail);
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(slider).getNextStartedActivity()).setup().get();
        JobHarness.click(login, R.id.tvTroubleSignIn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvContactSupport).performClick();
        JobHarness.settleUntil(() -> true);
        View form = ((DialogFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentByTag("ContactSupport")).requireView();
        ((TextView) form.findViewById(R.id.etName)).setText("Ravi Kumar");
        ((TextView) form.findViewById(R.id.etEmail)).setText("ravi@example.com");
        ((TextView) form.findViewById(R.id.etPhone)).setText("9876501234");
        ((TextView) form.findViewById(R.id.etUserInput)).setText("I cannot sign in on my new phone");
        View submit = form.findViewById(R.id.tvFeedbackSubmit);
        // getCreatedFromResId names the drawable the background was inflated from; no wait comes
        // after the setText calls, so the colour must change as the text changes.
        assertEquals(R.drawable.btn_common_rounded_corner_blue_4, shadowOf(submit.getBackground()).getCreatedFromResId());
        ((TextView) form.findViewById(R.id.etPhone)).setText("98765");
        // Five digits are too few for an Indian number, so the form no longer counts as filled and
        // the button turns grey.
        assertEquals(R.drawable.btn_common_rounded_corner_grey_4, shadowOf(submit.getBackground()).getCreatedFromResId());
    }

    /** A signed-in user picks a purpose from the server's list, writes a message and asks for a call-back. */
    @Test
    public void aCallBackRequestIsRecorded() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Application app = RuntimeEnvironment.getApplication();
        Activity call = Robolectric.buildActivity(ScheduleCallBackActivity.class,
                new Intent(app, ScheduleCallBackActivity.class)).setup().get();
        ListView purposes = call.findViewById(R.id.lvPurpose);
        // The purposes come from the server; the wait ends once the adapter holds at least one.
        assertTrue(JobHarness.settleUntil(() -> purposes.getAdapter() != null && purposes.getAdapter().getCount() > 0));
        // Tapping the purpose row opens the list; item 0's text is kept to check that the chosen
        // purpose is the one shown afterwards.
        JobHarness.click(call, R.id.rlPurpose);
        String purpose = String.valueOf(purposes.getAdapter().getItem(0));
        purposes.performItemClick(purposes.getAdapter().getView(0, null, purposes), 0, 0);
        JobHarness.type(call, R.id.etMessage, "Please call me about the yearly plan");
        JobHarness.click(call, R.id.btnCallBack);
        // The request counts as recorded once a callRequests row carries the typed message as its
        // details.
        assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore()
                .where("callRequests", "details", "Please call me about the yearly plan").isEmpty()));
        assertEquals(purpose, ((TextView) call.findViewById(R.id.tvPurpose)).getText().toString());
    }

    /**
     * A newer release on the server: the version check at the start has home offer it; Update opens its APK's download,
     * which (storage allowed) fetches the server's file, reports it completed and offers to install it.
     */
    @Test
    public void homeOffersANewerVersionForDownload() throws Exception {
        JobHarness.online();
        // A fixed seed gives the same 5000 bytes on each run; they are served from the release row
        // and compared byte for byte with the installed file.
        byte[] apk = new byte[5000];
        new java.util.Random(558).nextBytes(apk);
        String apkUrl = JobHarness.server.getBaseUrl() + "apk/558";
        JsonObject release = new JsonObject();
        release.addProperty("version", 558);
        release.addProperty("playStoreUrl", "https://files.app.example/app/store");
        release.addProperty("apkUrl", apkUrl);
        release.addProperty("apk", java.util.Base64.getEncoder().encodeToString(apk));
        JobHarness.server.getStore().insert("appReleases", release);
        try {
            // signIn returns the intent for home; launching it runs the version check that shows
            // the update prompt.
            Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
            android.app.Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            ((androidx.appcompat.app.AlertDialog) prompt).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Intent download = shadowOf(home).getNextStartedActivity();
            assertEquals(DownloadApkActivity.class.getName(), download.getComponent().getClassName());
            // The download screen receives the release's apkUrl in the "url" extra.
            assertEquals(apkUrl, download.getStringExtra("url"));
            Activity screen = Robolectric.buildActivity(DownloadApkActivity.class, download).setup().get();
            // The download screen asks for storage access during setup; the request it made is
            // read back to answer it.
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            // Granting in the shadow application keeps later permission checks in line with the
            // result passed next.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // The user allows storage: each result PERMISSION_GRANTED (0).
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // contentEquals compares the TextView's CharSequence with the completed-download
            // string without converting it first.
            String done = screen.getString(R.string.download_completed);
            assertTrue(JobHarness.settleUntil(() -> done.contentEquals(((TextView) screen.findViewById(R.id.tvProgress)).getText())));
            Intent install = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            // A content Uri of the app's FileProvider, readable by the installer (a file:// Uri throws from Android 7).
            assertEquals("content", install.getData().getScheme());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Reading through the content resolver shows the Uri resolves to the very bytes the
            // server served.
            assertArrayEquals(apk, RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData()).readAllBytes());
        } finally {
            // Removes the release so the other job tests are not offered an update.
            JobHarness.server.getStore().table("appReleases").remove(release.get("id").getAsLong());
        }
    }

    /**
     * Leaving a test's result asks once whether the user liked the test; "yes" sends the rating (RatingHelper), which
     * the server keeps for the user and the test.
     */
    @Test
    public void likingATestOnLeavingItsResultRecordsTheRating() {
        // openFreeTest opens a test whose questions load from the server; "Final entry" appearing
        // means the test is ready to submit.
        Activity test = JobHarness.openFreeTest();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Final entry")));
        JobHarness.click(test, R.id.submitButton);
        Intent toResult = JobHarness.next(test);
        assertEquals(TestResultActivity.class.getName(), toResult.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(TestResultActivity.class, toResult).setup().get();
        // Leaving the result screen with back is what brings up the question whether the user
        // liked the test.
        result.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // The table map reflects the store, so each poll of settleUntil sees rows the server has
        // added since.
        java.util.Map<Long, JsonObject> ratings = JobHarness.server.getStore().table("testRatings");
        java.util.function.Predicate<JsonObject> ashas = row -> row.get("userId").getAsLong() == 101
                && "501".equals(row.get("testId").getAsString());
        // The row is read and then removed before any assertion, so a failed assertion does not
        // leave the rating in the shared store; removing from values() removes the entry from the
        // map.
        boolean recorded = JobHarness.settleUntil(() -> ratings.values().stream().anyMatch(ashas));
        JsonObject rating = recorded ? ratings.values().stream().filter(ashas).findFirst().get() : null;
        ratings.values().removeIf(ashas); // the server is shared by the other job tests
        assertTrue(recorded);
        // A "yes" is recorded as rating 5 with isLike true.
        assertEquals(5, rating.get("rating").getAsInt());
        assertTrue(rating.get("isLike").getAsBoolean());
        // After the answer the result screen finishes.
        assertTrue(result.isFinishing());
    }
}
