package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valmerix.R;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.activity.AllDocsOfCourses;
import com.valmerix.activity.HeaderSingleViewActivity;
import com.valmerix.activity.ImageViewerActivity;
import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.activity.WebViewActivity;
import com.valmerix.stubserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import com.valmerix.ui.activities.NewCompProfileActivity;

import androidx.viewpager.widget.ViewPager;
import android.widget.LinearLayout;

import java.util.ArrayList;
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
 * A course's video, opened as the course screen opens it, shows its title and plays the server's video link; another
 * user's profile photo opens full screen in the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentDisplayJobsTest {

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

    /**
     * The document screen's Learn page lists the user's courses of the exam that hold ten or more documents and
     * videos (AllDocsOfCourses); a course opens its documents and videos. Financial Accounting gets the exam in its
     * category list and documents of this test's own to reach ten (the seed's courses hold fewer), removed at the end.
     */
    @Test
    public void theLearnPageListsTheExamsCoursesWithTenDocsAndVideosAndOpensOne() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Store store = JobHarness.server.getStore();
        JsonObject course = store.row("courses", 201);
        JsonArray categories = new JsonArray();
        JsonObject exam = new JsonObject();
        exam.addProperty("id", "11");
        exam.addProperty("name", Store.str(store.row("categories", 11), "catName"));
        categories.add(exam);
        course.add("CategoryIdList", categories);
        store.row("courses", 202).add("CategoryIdList", categories);
        List<Long> added = new ArrayList<>();
        try {
            for (int i = store.where("contents", "courseId", "201").size(); i < 10; i++) {
                JsonObject doc = store.row("contents", 401).deepCopy();
                doc.addProperty("title", "Ledger exercise " + i);
                added.add(store.insert("contents", doc).get("id").getAsLong());
            }
            // The pages' loading shimmers repeat forever: frames run only as the harness advances the clock.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            RecommendedDocActivity docs = (RecommendedDocActivity) JobHarness.launch(
                    new Intent(RuntimeEnvironment.getApplication(), RecommendedDocActivity.class));
            assertTrue(JobHarness.settleUntil(() -> docs.binding.tabs.getTabCount() == 4));
            TabLayout.Tab learn = docs.binding.tabs.getTabAt(1);
            assertEquals("Learn", learn.getText().toString());
            learn.view.performClick();
            // Business Economics (202), of the same exam, holds three: it is not listed.
            AllDocsOfCourses page = (AllDocsOfCourses) docs.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AllDocsOfCourses).findFirst().get();
            RecyclerView list = page.binding.recyclerView;
            assertTrue(JobHarness.texts(docs).toString(), JobHarness.settleUntil(() -> list.getChildCount() == 1
                    && JobHarness.shown(list.getChildAt(0), "Financial Accounting") != null));
            JobHarness.online();
            list.getChildAt(0).performClick();
            Intent open = JobHarness.next(docs);
            assertEquals(HeaderSingleViewActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("201", open.getStringExtra("courseID"));
            assertEquals("DOCVIDEO", open.getStringExtra("TYPE"));
            Activity contents = JobHarness.open(open);
            assertTrue(JobHarness.texts(contents).toString(),
                    JobHarness.settleUntil(() -> JobHarness.texts(contents).contains("Ledger exercise 6")));
        } finally {
            for (long id : added) store.table("contents").remove(id);
            course.remove("CategoryIdList");
            store.row("courses", 202).remove("CategoryIdList");
        }
    }

    /**
     * A plan holder's Learn tab tip "Enable notification now" opens the notification settings page in the in-app web
     * view (Asha holds her exam's plan: the store records one, the test's own row; the tip shown is the second).
     */
    @Test
    public void theLearnTabsNotificationTipOpensItsPageInTheAppsWebView() {
        JobHarness.holdPlan("bundleId", 501, java.time.LocalDate.now().plusMonths(12).toString());
        try {
            Intent home = JobHarness.signIn("asha@example.com", "asha@123");
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("valmerix_tips", 2).commit();
            Activity learn = JobHarness.launch(home);
            assertTrue(JobHarness.texts(learn).toString(), JobHarness.settleUntil(() ->
                    JobHarness.shown(learn.getWindow().getDecorView(), "Enable notification now") != null));
            JobHarness.shown(learn.getWindow().getDecorView(), "Enable notification now").performClick();
            Activity page = JobHarness.open(shadowOf(learn).getNextStartedActivity());
            assertEquals(WebViewActivity.class, page.getClass());
            assertEquals("https://web.example/app/notification_preference",
                    shadowOf(((WebViewActivity) page).webView).getLastLoadedUrl());
        } finally {
            JobHarness.dropPlan();
        }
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
