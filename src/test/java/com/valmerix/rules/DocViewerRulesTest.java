/*
 * Checks the doc viewer's content view model under Robolectric with a plain Application: duration
 * text read as seconds, locally held up-next items turned into page-list entries, the web-viewer
 * address, and the recently-viewed list saved on leaving. The view model sits on a repository
 * whose API proxy throws on any call, so each test passes only without a request. The
 * recently-viewed cases build a model with viewed(), run the save with leave(), then read the
 * stored JSON back through the content resolver with stored() and compare ids in order.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.contentLearn.model.ContentDetails;
import com.valmerix.contentLearn.model.UpnextModelNew;
import com.valmerix.contentLearn.viewmodel.ContentViewModel;
import com.valmerix.contentLearn.viewmodel.SaveRecentViewCoroutine;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.remote.api.ApiService;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.sqlite.ContentPageContract;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;

/**
 * The rules the doc viewer's jobs rest on: a content's duration text read as seconds, the up-next list the
 * viewer is handed, the document's web-viewer address, and the recently-viewed list the viewer writes on leaving
 * (progress as a percentage, finished items left out, at most five kept).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocViewerRulesTest {

    /**
     * leave() writes and stored() reads through this one resolver, so a read sees what the last
     * save wrote.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** The view model as the viewer builds it; its repository is never called here. */
    private static ContentViewModel model() {
        // The dynamic proxy answers every ApiService method with the same handler, so any request
        // fails the test with an AssertionError naming the method.
        ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    throw new AssertionError("no request expected: " + method.getName());
                });
        return new ContentViewModel(new MainRepository(api));
    }

    @Test
    public void aDurationIsReadAsMinutesAndSeconds() {
        ContentViewModel model = model();
        // Worked cases: "12:34 min" gives 12 * 60 + 34 = 754; a bare "5" counts as minutes, 5 * 60
        // = 300; "1:05" gives 65; null gives 0 rather than an exception.
        assertEquals(754, model.getTimeFromDuratio("12:34 min"));
        assertEquals(300, model.getTimeFromDuratio("5"));
        assertEquals(65, model.getTimeFromDuratio("1:05"));
        assertEquals(0, model.getTimeFromDuratio(null));
    }

    @Test
    public void upNextKeepsTheContentTypeOfCategoryOneAndTagsOthersAsQuizzes() {
        ContentViewModel model = model();
        model.setDirectCourseId("301");
        UpnextModelNew doc = new UpnextModelNew();
        doc.setConId(11);
        doc.setContentCategory(1);
        doc.setContentType("t");
        UpnextModelNew quiz = new UpnextModelNew();
        quiz.setConId(12);
        quiz.setContentCategory(2);
        quiz.setContentType("p");
        model.feedUpNextFromLocal(Arrays.asList(doc, quiz));
        // Feeding null after a real list must leave the two entries already held, as the size
        // check below shows.
        model.feedUpNextFromLocal(null);
        ArrayList<ContentPageList> upNext = model.getUpNextList();
        assertEquals(2, upNext.size());
        assertEquals(11, upNext.get(0).getConId());
        assertEquals("t", upNext.get(0).getContentType());
        // A category 1 item keeps its type "t"; the category 2 item's "p" becomes "q" and takes
        // the course id set above, "301".
        assertEquals("q", upNext.get(1).getContentType());
        assertEquals("301", upNext.get(1).getCourseId());
    }

    @Test
    public void aDocumentOpensInTheWebViewerAtPageOneFittedToWidth() {
        assertEquals("https://cn.docs-viewer.example/cdn_assets/viewer/v1/web_viewer/viewer_v1.html?file="
                        + "https://files.app.example/401.pdf&disablePageLabels=true#zoom=page-width;page=1",
                DocViewerActivity.buildViewerUrl("https://files.app.example/401.pdf"));
    }

    @Test
    public void recentlyViewedHoldsUnfinishedItemsFirstWithTheirProgress() throws Exception {
        // Page 10 of 50: 20 %, put first; the earlier entry of the same content goes, and four earlier entries stay.
        ContentViewModel model = viewed("p", 7, "50", 10, history(7, 1, 2, 3, 4, 5));
        leave(model);
        Content[] list = stored();
        // The list reads back in this order: the new entry for 7 first, then earlier entries with
        // the old 7 gone.
        assertEquals("[7, 1, 2, 3]", ids(list));
        assertEquals(20, list[0].completionPercentage);

        // Page 45 of 50 is 90 %: finished, so it leaves the list.
        leave(viewed("p", 7, "50", 45, history(7, 1, 2, 3, 4, 5)));
        assertEquals("[1, 2, 3]", ids(stored()));

        // A page count that is not a number is read as a duration: 50 of "3:20 min" (200) is 25 %.
        leave(viewed("t", 8, "3:20 min", 50, history(1)));
        list = stored();
        assertEquals("[8, 1]", ids(list));
        assertEquals(25, list[0].completionPercentage);

        // A video's progress is the player's time over its duration: 30 s of "2:00" is 25 %.
        ContentViewModel video = viewed("v", 9, "0", 1, history(1));
        // The duration is set on the live details after viewed(), because a video's progress comes
        // from this duration and the player time, not from the page count "0".
        video.getContentDetails().getValue().setDuration("2:00");
        video.getPlayerCurrentTime().setValue(30L);
        leave(video);
        list = stored();
        assertEquals("[9, 1]", ids(list));
        assertEquals(25, list[0].completionPercentage);
        // After the save, the final current page holds the player time of 30, not the page 1 given
        // to viewed().
        assertEquals(30, video.getFinalCurrentPage());
    }

    /**
     * Sets up the state the viewer holds when it is left: type, id, page count as text, current
     * page, details with id and title, and the earlier list.
     */
    private static ContentViewModel viewed(String type, long conId, String pages, int page, ArrayList<Content> history) {
        ContentViewModel model = model();
        model.setContentType(type);
        model.setConId(conId);
        model.setNumberOfPages(pages);
        model.setFinalCurrentPage(page);
        ContentDetails details = new ContentDetails();
        details.setConId(String.valueOf(conId));
        details.setTitle("Content " + conId);
        model.getContentDetails().setValue(details);
        model.setRecentlyViewedList(history);
        return model;
    }

    private static ArrayList<Content> history(long... ids) {
        ArrayList<Content> list = new ArrayList<>();
        // Each earlier entry is built with "201", the same string leave() hands to the save.
        for (long id : ids) list.add(new Content("Content " + id, "201", "p", id, "", "", ""));
        return list;
    }

    private void leave(ContentViewModel model) throws InterruptedException {
        SaveRecentViewCoroutine save = new SaveRecentViewCoroutine(resolver, model, "201");
        // runBlocking runs the suspending execute on the test thread and returns only when it
        // finishes, so the next read sees the saved list.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> save.execute(continuation));
    }

    private Content[] stored() {
        Uri uri = Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, "recently_viewed");
        // Only the list_data column of the recently_viewed row under the DiscussOffline URI is
        // asked for.
        try (Cursor cursor = resolver.query(uri, new String[]{"list_data"}, null, null, null)) {
            cursor.moveToFirst();
            // The row holds the whole list as one JSON array, decoded here into Content objects.
            return new Gson().fromJson(cursor.getString(0), Content[].class);
        }
    }

    private static String ids(Content[] list) {
        ArrayList<Long> ids = new ArrayList<>();
        // The ids are collected into an ArrayList so its toString gives the "[7, 1, 2, 3]" form
        // the assertions compare, order included.
        for (Content content : list) ids.add(content.getConId());
        return ids.toString();
    }
}
