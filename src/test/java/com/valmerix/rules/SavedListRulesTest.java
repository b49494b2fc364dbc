/*
 * Drives three screens under Robolectric and checks what they show: the Downloads list, the
 * saved-doubt list, and the weekly download counter. The Downloads list is built from rows
 * inserted through the offline-page content provider plus a file placed in the app's external
 * Downloads folder. The saved-doubt list is handed over in an Intent. The weekly counter is what
 * DocDownloadActivity reads and writes in default SharedPreferences. Each test builds its activity
 * with Robolectric.buildActivity(...).setup() and waits with JobHarness.settleUntil where the
 * screen fills in later. It then reads views, preferences or the latest toast. The counter tests
 * seed download_count and last_reset_time before building the activity, so those edits must come
 * first.
 */
package com.valmerix.rules;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.valmerix.R;
import com.valmerix.activity.DocDownloadActivity;
import com.valmerix.activity.OfflineContentActivity;
import com.valmerix.jobs.JobHarness;
import com.valmerix.sqlite.ContentPageContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the Downloads screen counts as downloaded (OfflineContentActivity over the offline page store), and the
 * weekly limit of 15 document downloads (DocDownloadActivity: its counter label and its Download button).
 */
@RunWith(RobolectricTestRunner.class)
public class SavedListRulesTest {

    /**
     * Runs before every test method under JUnit, so each test starts from what
     * JobHarness.newProcess sets up rather than from the previous test's screens.
     */
    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    /**
     * The whole JSON text goes into content_page_data, and content_id is derived from the text's
     * hashCode. Inserting the same text twice therefore gives the same id.
     */
    private static void keep(String pageJson) {
        ContentValues row = new ContentValues();
        row.put("content_id", String.valueOf(pageJson.hashCode()));
        row.put("content_page_data", pageJson);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContentPageContract.ContentPageOffline.contentUri, row);
    }

    @Test
    public void downloadsListTextPagesAndPdfsWhoseFileIsKeptAndNothingElse() throws Exception {
        // Five rows cover the cases the list decides on: a text page (type t), two PDFs (type p)
        // of which only one gets its file written below, a video (type v), and a row whose JSON is
        // a plain string rather than an object.
        keep("{\"title\":\"Ledger notes\",\"type\":\"t\",\"conId\":\"7001\",\"duration\":\"12\"}");
        // The link ends in 7002.pdf?v=3 while the file written below is named 7002.pdf, so the
        // test expects the query part to play no role in the file name the screen looks for.
        keep("{\"title\":\"Kept ledger PDF\",\"type\":\"p\",\"conId\":\"7002\",\"content\":\"https://files.example/docs/7002.pdf?v=3\"}");
        keep("{\"title\":\"Deleted ledger PDF\",\"type\":\"p\",\"conId\":\"7003\",\"content\":\"https://files.example/docs/7003.pdf\"}");
        keep("{\"title\":\"Ledger video\",\"type\":\"v\",\"conId\":\"7004\"}");
        keep("\"a page saved before pages were objects\"");
        // A PDF counts only while its file is in the app's Downloads/ValmeRix folder, under the link's last segment.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ValmeRix");
        // Files.write throws if the folder is missing, so the folder is created first; mkdirs does
        // nothing harmful when it already exists.
        folder.mkdirs();
        // The test relies only on a file of that name being present; its four bytes are just a PDF
        // header.
        Files.write(new File(folder, "7002.pdf").toPath(), new byte[]{'%', 'P', 'D', 'F'});

        Activity downloads = Robolectric.buildActivity(OfflineContentActivity.class).setup().get();
        // The list fills in after setup returns, so the test waits until the kept PDF's title
        // appears before reading all texts at once.
        JobHarness.settleUntil(() -> JobHarness.texts(downloads).contains("Kept ledger PDF"));
        List<String> shown = JobHarness.texts(downloads);
        // "12 Pages" is the text page's duration value shown with a suffix; the assertion message
        // prints everything shown, so a failure reveals the whole list.
        assertTrue(shown.toString(), shown.contains("Ledger notes") && shown.contains("12 Pages") && shown.contains("Kept ledger PDF"));
        assertFalse(shown.toString(), shown.contains("Deleted ledger PDF") || shown.contains("Ledger video"));
        assertEquals(View.GONE, downloads.findViewById(R.id.rlPlaceholder).getVisibility());

        // With nothing kept, the placeholder tells the user how pages get here.
        RuntimeEnvironment.getApplication().getContentResolver().delete(ContentPageContract.ContentPageOffline.contentUri, null, null);
        // A new activity is built so it reads the now empty store from the start.
        Activity none = Robolectric.buildActivity(OfflineContentActivity.class).setup().get();
        JobHarness.settleUntil(() -> none.findViewById(R.id.rlPlaceholder).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.rlPlaceholder).getVisibility());
        assertEquals("Documents you save for offline reading appear here.", ((TextView) none.findViewById(R.id.tvPlaceholder)).getText().toString());
    }

    /**
     * Seeds the default preferences with a small HTML body and title under htmlContent and
     * htmlTitle before DocDownloadActivity is built; commit writes synchronously, so the values
     * are in place when the activity reads them.
     */
    private static SharedPreferences prefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("htmlContent", "<div class='contenttextdiv'>Ledger</div>").putString("htmlTitle", "Ledger").commit();
        return prefs;
    }

    /** A saved doubt of a course whose name holds a percent sign shows that name beside its date. */
    @Test
    public void aSavedDoubtOfACourseNamedWithAPercentSignShowsItsName() {
        // Fields are set directly on the model; subjectNames holds the percent sign that must
        // appear literally in the shown text.
        com.valmerix.model.SaveDoubtList doubt = new com.valmerix.model.SaveDoubtList();
        doubt.doubtId = 701;
        doubt.question = "Is goodwill an asset?";
        doubt.subjectNames = "100% Accounts";
        doubt.createdDate = "03/06/2026 09:00:00 AM";
        // The one doubt travels in the Intent under LIST, with TYPE set to DOUBT.
        java.util.ArrayList<com.valmerix.model.SaveDoubtList> list = new java.util.ArrayList<>(List.of(doubt));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valmerix.activity.SavedDocVideoActivity.class)
                .putExtra("TYPE", "DOUBT").putExtra("LIST", list);
        Activity screen = Robolectric.buildActivity(com.valmerix.activity.SavedDocVideoActivity.class, intent).setup().get();
        // Only the start is checked: the course name followed by a middle dot separator; the date
        // after it is not compared.
        assertTrue(String.valueOf(JobHarness.texts(screen)), JobHarness.settleUntil(() ->
                JobHarness.texts(screen).stream().anyMatch(t -> t.startsWith("100% Accounts · "))));
    }

    @Test
    public void underTheWeeklyLimitTheLabelCountsDownAndEachDownloadCounts() {
        // With last_reset_time at 0 the stored week is long over, so on start the activity resets
        // the count from 9 to 0, hides the label and stores a reset time greater than 0.
        SharedPreferences prefs = prefs();
        // Downloads of an earlier week are forgotten: the count starts again at 0 and the label hides.
        prefs.edit().putInt("download_count", 9).putLong("last_reset_time", 0).commit();
        Activity fresh = Robolectric.buildActivity(DocDownloadActivity.class, new Intent()).setup().get();
        assertEquals(View.GONE, fresh.findViewById(R.id.tvWeeklyLeft).getVisibility());
        assertEquals(0, prefs.getInt("download_count", -1));
        assertTrue(prefs.getLong("last_reset_time", 0) > 0);
        fresh.finish();

        // From the fifth download of the week on, the label shows what is left of 15.
        prefs.edit().putInt("download_count", 7).commit();
        DocDownloadActivity doc = Robolectric.buildActivity(DocDownloadActivity.class, new Intent()).setup().get();
        TextView left = doc.findViewById(R.id.tvWeeklyLeft);
        assertEquals(View.VISIBLE, left.getVisibility());
        // Seven downloads used leaves 15 - 7 = 8; the label text ends in a space.
        assertEquals("8/15 weekly downloads left ", left.getText().toString());
        JobHarness.click(doc, R.id.tvDownload);
        // The click counts as a download and moves the stored count from 7 to 8.
        assertEquals(8, prefs.getInt("download_count", -1));
    }

    @Test
    public void atTheWeeklyLimitTheDocumentIsNotPreparedAndDownloadIsRefused() {
        SharedPreferences prefs = prefs();
        // A reset time of now keeps the week current, so the count of 15 stands and the label
        // shows 15 - 15 = 0.
        prefs.edit().putInt("download_count", 15).putLong("last_reset_time", System.currentTimeMillis()).commit();
        DocDownloadActivity doc = Robolectric.buildActivity(DocDownloadActivity.class, new Intent()).setup().get();
        assertEquals("0/15 weekly downloads left ", ((TextView) doc.findViewById(R.id.tvWeeklyLeft)).getText().toString());
        // No progress dialog exists after setup, which the test takes as the document not being
        // prepared at the limit.
        assertEquals(null, doc.getProgressDialog());
        JobHarness.click(doc, R.id.tvDownload);
        assertEquals("Weekly limit reached. Please try again next week.", ShadowToast.getTextOfLatestToast());
        // The refused click leaves the stored count at 15.
        assertEquals(15, prefs.getInt("download_count", -1));
    }
}
