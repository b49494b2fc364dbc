/*
 * Robolectric tests that bind content rows and video parts in real RecyclerViews and check what
 * each row shows and which screen a tap starts. Two more tests launch the video screen through the
 * job harness against its stub server. The list tests build a themed FragmentActivity host and
 * hand fake ViewedContent rows to the adapter. They set the adapter's itemCount by hand and lay
 * the list out with unbounded height, so each asserted position has a bound view holder. The tap
 * test starts offline, since Robolectric's default network has no internet capability, and only
 * online() adds it. Both video tests sign in and open content 402; the link test edits that stored
 * row and restores it in finally.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.MyApplication;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.jobs.JobHarness;

import androidx.preference.PreferenceManager;
import com.valmerix.adapter.VideoTimelineAdapter;
import com.valmerix.adapter.ViewedContentAdapter;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.contentLearn.model.VideoParts;
import com.valmerix.datamodels.ViewedContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the "all docs and videos" list and the video viewer rest on: each content row's kind and count by
 * its one-letter type, which screen a tap opens for that type (nothing while offline), and the video's parts
 * listed by start time as mm:ss with the part at the start marked; past the day's free views, no video plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentDisplayRulesTest {

    @Test
    public void aViewedRowShowsItsKindAndCountByContentType() {
        FragmentActivity host = host();
        // Rows cover types p, f, v and c. The second "f" row has an empty count, and the second
        // "v" row has no link, so the empty-count and no-overlay cases are each checked once.
        List<ViewedContent> items = Arrays.asList(
                viewed(1, "p", "12", null), viewed(2, "f", "24", null), viewed(3, "f", "", null),
                viewed(4, "v", "5:30", "https://videos.app.example/4"), viewed(5, "v", "5:30", null), viewed(6, "c", "3", null));
        ViewedContentAdapter adapter = new ViewedContentAdapter(host, items);
        // The adapter's count is a field kept apart from the list it was given. It is set to the
        // list size so that positions 0 to 5 are all laid out before the asserts.
        adapter.itemCount = items.size();
        RecyclerView list = show(host, adapter);

        assertRow(list, 0, "Doc", "12 Pages");
        assertRow(list, 1, "Flash Card", "24 cards");
        assertRow(list, 2, "Flash Card", null);
        assertRow(list, 3, "Video", "5:30");
        // Row 3 carries a video link, so both its blurred overlay and its arrow are shown.
        assertEquals(View.VISIBLE, row(list, 3).blurView.getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).arrowImage.getVisibility());
        // A video with neither a video nor an image link gets no play overlay.
        assertEquals(View.GONE, row(list, 4).blurView.getVisibility());
        // Type "c" reads as Audio, and its count is shown exactly as given, with no unit added as
        // Doc and Flash Card rows get.
        assertRow(list, 5, "Audio", "3");
    }

    @Test
    public void aTapOpensTheScreenTheContentTypeNamesAndNothingWhileOffline() {
        FragmentActivity host = host();
        // Types "t", upper-case "P", "v" with a link and an empty type. Each count is a string
        // passed on unchanged.
        List<ViewedContent> items = Arrays.asList(viewed(11, "t", "4", null), viewed(12, "P", "4", null),
                viewed(13, "v", "2:00", "https://videos.app.example/13"), viewed(14, "", "1", null));
        ViewedContentAdapter adapter = new ViewedContentAdapter(host, items);
        adapter.itemCount = items.size();
        RecyclerView list = show(host, adapter);

        // This tap comes before online(), so the adapter's connectivity check stops it and no
        // activity is recorded.
        row(list, 0).card.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        online();
        row(list, 0).card.performClick();
        Intent doc = shadowOf(host).getNextStartedActivity();
        assertEquals(DocViewerActivity.class.getName(), doc.getComponent().getClassName());
        // The doc viewer receives the content id as a long "conId" and the row's count string as
        // "pageNo".
        assertEquals(11L, doc.getLongExtra("conId", 0));
        assertEquals("4", doc.getStringExtra("pageNo"));
        // The tap's match ignores case, unlike the row's kind.
        row(list, 1).card.performClick();
        assertEquals(DocViewerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row(list, 2).card.performClick();
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(ContentDisplayActivity.class.getName(), video.getComponent().getClassName());
        // The video screen receives the raw type letter and the row's link as extras.
        assertEquals("v", video.getStringExtra("contentType"));
        assertEquals("https://videos.app.example/13", video.getStringExtra("videoUrl"));
        // An empty type matches no screen, so even online the tap starts nothing.
        row(list, 3).card.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void videoPartsAreListedAsMinutesAndSecondsWithTheStartingPartMarked() {
        // The activity is only built, not created; it serves as the adapter's context and owner.
        ContentDisplayActivity video = Robolectric.buildActivity(ContentDisplayActivity.class).get();
        ArrayList<VideoParts> parts = new ArrayList<>(Arrays.asList(
                new VideoParts(0, "Introduction"), new VideoParts(125, "Journal"), new VideoParts(6000, "Summary")));
        VideoTimelineAdapter adapter = new VideoTimelineAdapter(video, parts, null);
        adapter.itemCount = parts.size();
        FragmentActivity host = host();
        RecyclerView list = show(host, adapter);
        VideoTimelineAdapter.VideoTimelineViewHolder third =
                (VideoTimelineAdapter.VideoTimelineViewHolder) list.findViewHolderForAdapterPosition(2);
        VideoTimelineAdapter.VideoTimelineViewHolder second =
                (VideoTimelineAdapter.VideoTimelineViewHolder) list.findViewHolderForAdapterPosition(1);
        // 125 seconds is 2 minutes 5 seconds, and both fields are zero-padded to two digits.
        assertEquals("02:05", second.binding.titleText.getText().toString());
        assertEquals("Journal", second.binding.subtitleText.getText().toString());
        // 6000 seconds is 100 minutes; minutes are not folded into hours, so the field simply
        // widens.
        assertEquals("100:00", third.binding.titleText.getText().toString());
        // The part starting at 0 is marked once; the others are not.
        assertTrue(adapter.highlighted);
        assertTrue(parts.get(0).isBold());
        assertFalse(parts.get(1).isBold());
        // The second row's firstView is INVISIBLE rather than GONE, so it still takes its space in
        // the row.
        assertEquals(View.INVISIBLE, second.binding.firstView.getVisibility());
    }

    /** An unsubscribed user who has opened twenty documents and videos today gets the limit panel, not the video. */
    @Test
    @Config(application = MyApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pastTwentyViewsADayAnUnsubscribedUserSeesTheLimitInsteadOfTheVideo() {
        // Signs the harness user in, so the screen can fetch content 402 from the stub server.
        JobHarness.signIn("asha@example.com", "asha@123");
        Application app = RuntimeEnvironment.getApplication();
        // No view date kept: the count stands for today, whatever the date.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("doc_video_viewed", 20).commit();
        ContentDisplayActivity video = openVideo402();
        // Waits until the web view has loaded the blank page, which is the step after playback is
        // refused.
        assertTrue(JobHarness.settleUntil(() -> "about:blank".equals(shadowOf(video.binding.webView).getLastLoadedUrl())));
        assertEquals(View.VISIBLE, video.binding.limitReachedLayout.getRoot().getVisibility());
        assertEquals(View.VISIBLE, video.binding.limitReachedLayout.lockedView.getVisibility());
        // The refused opening still counts, taking the stored value from 20 to 21.
        assertEquals(21, PreferenceManager.getDefaultSharedPreferences(app).getInt("doc_video_viewed", 0));
    }

    /** The server's link picks the player: a bare YouTube id plays in the app's web player page, an .mp4 file in the video view. */
    @Test
    @Config(application = MyApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideosLinkPicksItsPlayer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The stub store's row is edited in place. Its link is saved first so that finally can put
        // it back for the tests sharing the store.
        com.google.gson.JsonObject content = JobHarness.server.getStore().row("contents", 402);
        String link = content.get("link").getAsString();
        try {
            // A value with no scheme or file suffix is taken as a bare YouTube id.
            content.addProperty("link", "dQw4w9WgXcQ");
            ContentDisplayActivity youtube = openVideo402();
            // The expected page URL carries the id as its ytid parameter.
            assertTrue(JobHarness.settleUntil(() -> "https://learnly.example/YTPlayer_New.html?ytid=dQw4w9WgXcQ"
                    .equals(shadowOf(youtube.binding.webView).getLastLoadedUrl())));
            youtube.playVideoInAlternatePlayer(); // the retry's other player takes the same page
            assertEquals("https://learnly.example/YTPlayer_New.html?ytid=dQw4w9WgXcQ", shadowOf(youtube.binding.alternateWebView).getLastLoadedUrl());
            content.addProperty("link", "https://videos.app.example/402.mp4");
            ContentDisplayActivity file = openVideo402();
            // An .mp4 link shows the video view, while the web view stays hidden and never loads a
            // page.
            assertTrue(JobHarness.settleUntil(() -> file.binding.videoView.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, file.binding.webView.getVisibility());
            assertNull(shadowOf(file.binding.webView).getLastLoadedUrl());
        } finally {
            content.addProperty("link", link);
        }
    }

    private static ContentDisplayActivity openVideo402() {
        // Goes through the harness's launch, with the id as a long extra and type "v", as a list
        // tap passes them.
        return (ContentDisplayActivity) JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), ContentDisplayActivity.class)
                .putExtra("conId", 402L).putExtra("contentType", "v"));
    }

    /** A screen with the app's AppCompat theme, as the list's hosts have (the no-internet dialog needs one). */
    private static FragmentActivity host() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() so that onCreate and any dialog inflate with AppCompat
        // attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    /**
     * The title is derived from the id, and every row belongs to course "201".
     */
    private static ViewedContent viewed(long conId, String type, String count, String videoUrl) {
        ViewedContent content = new ViewedContent();
        content.conId = conId;
        content.title = "Content " + conId;
        content.contentType = type;
        content.pageCount = count;
        content.videoUrl = videoUrl;
        content.courseId = "201";
        return content;
    }

    /** The list laid out with no height limit, so that every row is bound. */
    private static RecyclerView show(FragmentActivity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Width is exactly 1080; an UNSPECIFIED height lets the measured height cover all rows.
        // Layout at that height then binds them, and idling the main looper runs any posted work.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static ViewedContentAdapter.FeedViewHolder row(RecyclerView list, int position) {
        // The cast assumes a ViewedContentAdapter list. It returns null for a position that was
        // not laid out.
        return (ViewedContentAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void assertRow(RecyclerView list, int position, String kind, String count) {
        ViewedContentAdapter.FeedViewHolder row = row(list, position);
        assertEquals(kind, row.contentTypeText.getText().toString());
        TextView countText = row.pageCountText;
        // A null expected count means the count view must be GONE, not empty text.
        if (count == null) {
            assertEquals(View.GONE, countText.getVisibility());
        } else {
            assertEquals(View.VISIBLE, countText.getVisibility());
            assertEquals(count, countText.getText().toString());
        }
    }

    /** A connection with internet, which Robolectric's default network lacks. */
    private static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaches the internet capability to whichever network is currently active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
