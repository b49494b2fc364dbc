package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.contentLearn.DocViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import androidx.preference.PreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P08: a signed-in user opens a course's document in the viewer and sees its title from the server; the header menu's
 * save row puts it on the user's saved list, and once saved the same row takes it off. A text content's reader makes
 * its text larger from the menu's display settings, and the next text's page and settings start at that size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P08DocViewerJobsTest {

    @Test
    public void aSignedInUserOpensADocumentSeesItsTitleAndSavesItToTheirList() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        // The extras the course screen's content list gives the viewer (CourseItemClickListener2).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 401L).putExtra("contentType", "p")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
        Activity viewer = JobHarness.launch(open);
        assertTrue(String.valueOf(JobHarness.texts(viewer)),
                JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        saveRow(viewer).performClick();
        assertTrue(JobHarness.settleUntil(() -> savedByAsha(401)));
        View unsave = saveRow(viewer);
        assertEquals("Saved to revision list", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSave)).getText().toString());
        unsave.performClick();
        assertTrue(JobHarness.settleUntil(() -> !savedByAsha(401)));
    }

    @Test
    public void aReaderMakesATextContentsTextLargerAndTheViewerKeepsThatSize() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("doctextsize").commit();
        Activity viewer = JobHarness.launch(textIntent());
        assertTrue(String.valueOf(JobHarness.texts(viewer)),
                JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("The accrual concept in brief")));
        WebView page = viewer.findViewById(R.id.wvDoc);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Income and expenses are recorded"));
        // The header menu's display settings: the larger-text control moves the size up one step.
        View display = displaySettings(viewer);
        assertEquals("(Default)", ((TextView) display.findViewById(R.id.tvPercentage)).getText().toString());
        display.findViewById(R.id.largeText).performClick();
        assertEquals(115, page.getSettings().getTextZoom());
        assertEquals(2, ((SeekBar) display.findViewById(R.id.seekBar)).getProgress());

        // The next text's display settings start at the size chosen.
        Activity next = JobHarness.launch(textIntent());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(next).contains("The accrual concept in brief")));
        // Its page is shown at the kept size: the saved 125 less 10 (setupWebView's text zoom rule).
        assertEquals(115, ((WebView) next.findViewById(R.id.wvDoc)).getSettings().getTextZoom());
        View nextDisplay = displaySettings(next);
        assertEquals("(Medium)", ((TextView) nextDisplay.findViewById(R.id.tvPercentage)).getText().toString());
        assertEquals(2, ((SeekBar) nextDisplay.findViewById(R.id.seekBar)).getProgress());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("doctextsize").commit();
    }

    /** The display-settings sheet, opened from the header menu's sheet. */
    private static View displaySettings(Activity viewer) {
        JobHarness.click(viewer, R.id.clickView);
        ShadowDialog.getLatestDialog().findViewById(R.id.llDisplaySetting).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.largeText).getRootView();
    }

    /** The extras the course screen's content list gives the viewer for a text (CourseItemClickListener2). */
    private static Intent textIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 413L).putExtra("contentType", "t")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
    }

    /** The save row of the sheet the header's menu opens. */
    private static View saveRow(Activity viewer) {
        JobHarness.click(viewer, R.id.clickView);
        return ShadowDialog.getLatestDialog().findViewById(R.id.llSave);
    }

    private static boolean savedByAsha(long contentId) {
        return JobHarness.server.getStore().where("savedItems", "userId", "101").stream()
                .anyMatch(row -> row.get("contentId").getAsLong() == contentId);
    }
}
