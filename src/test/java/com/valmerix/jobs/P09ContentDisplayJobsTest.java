package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valmerix.R;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.activity.ImageViewerActivity;
import com.valmerix.ui.activities.NewCompProfileActivity;

import androidx.viewpager.widget.ViewPager;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P09: a course's video, opened as the course screen opens it, shows its title and plays the server's video link; another
 * user's profile photo opens full screen in the image viewer.
 */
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

    @Test
    public void anotherUsersProfilePhotoOpensFullScreen() {
        JobHarness.signIn("asha@example.com", "asha@123");
        NewCompProfileActivity profile = (NewCompProfileActivity) JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(),
                NewCompProfileActivity.class).putExtra("user_id", "103"));
        assertTrue(JobHarness.settleUntil(() -> profile.getProfileImageUrl() != null));
        JobHarness.click(profile, R.id.ncp_d);
        Intent photo = shadowOf(profile).getNextStartedActivity();
        assertEquals(List.of("https://files.app.example/users/103.jpg"), photo.getStringArrayListExtra("image_list"));
        Activity viewer = JobHarness.open(photo);
        assertEquals(ImageViewerActivity.class, viewer.getClass());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(1, ((LinearLayout) viewer.findViewById(R.id.layoutDots)).getChildCount());
        JobHarness.click(viewer, R.id.ivClose);
        assertTrue(viewer.isFinishing());
    }
}
