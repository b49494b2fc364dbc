package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.contentLearn.DocViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * P08: a signed-in user opens a course's document in the viewer and sees its title from the server; the header menu's
 * save row puts it on the user's saved list, and once saved the same row takes it off.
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
