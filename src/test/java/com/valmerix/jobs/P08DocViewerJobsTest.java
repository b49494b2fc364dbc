package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.contentLearn.DocViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P08: a signed-in user opens a course's document in the viewer and sees its title from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P08DocViewerJobsTest {

    @Test
    public void aSignedInUserOpensADocumentAndSeesItsTitle() {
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
    }
}
