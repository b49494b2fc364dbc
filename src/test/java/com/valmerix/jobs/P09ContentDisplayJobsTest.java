package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valmerix.R;
import com.valmerix.activity.ContentDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P09: a course's video, opened as the course screen opens it, shows its title and plays the server's video link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P09ContentDisplayJobsTest {

    @Test
    public void aSignedInUserOpensACourseVideoAndItPlays() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The extras the course screen's content list gives a video (CourseItemClickListener2).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContentDisplayActivity.class)
                .putExtra("conId", 402L).putExtra("contentType", "v")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
        Activity video = JobHarness.launch(open);
        WebView player = video.findViewById(R.id.webView);
        assertTrue(String.valueOf(JobHarness.texts(video)), JobHarness.settleUntil(() ->
                JobHarness.texts(video).contains("Posting to the ledger")
                        && "https://videos.app.example/402".equals(shadowOf(player).getLastLoadedUrl())));
    }
}
