/*
 * Robolectric tests, run under a plain Application, of chapter and list rules that need no server.
 * They cover SubCourseActivity's up-next selection, CourseProgressAdapter's status lines and
 * SearchSubCourseAdapter's unlock labels. The up-next test gives the chapter a view model over an
 * ApiService proxy that throws on any call, so any request fails the test. The adapter tests bind
 * every row by laying out a RecyclerView with no height limit in show, then read bindings and view
 * holders by position. Small factories build content items, course rows and Gson-parsed contents.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.adapter.CourseProgressAdapter;
import com.valmerix.adapter.SearchSubCourseAdapter;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.ContentItem2;
import com.valmerix.datamodels.CoursePlannerHeaderModel;
import com.valmerix.databinding.ItemHeaderPlannerBinding;
import com.valmerix.remote.api.ApiService;
import com.valmerix.remote.repository.MainRepository;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the chapter screen and its course lists rest on: the "up next" contents a chapter hands the viewer,
 * a course row's counts and progress, and which content rows show the unlock label to a user who has not bought
 * their course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubCourseRulesTest {

    @Test
    public void upNextIsTheThreeContentsAfterTheOpenedOne() {
        // Only built, not set up. The test installs the view model itself instead of relying on
        // the activity's creation.
        SubCourseActivity chapter = Robolectric.buildActivity(SubCourseActivity.class).get();
        // A dynamic proxy implementing ApiService. Every method throws AssertionError, so working
        // out up-next must not make any request.
        ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    throw new AssertionError("no request expected: " + method.getName());
                });
        chapter.setViewModelSubCoures(new CourseViewModeln(new MainRepository(api)));
        List<ContentItem2> contents = contents(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        // The chapter's list is posted to the view model's flow, and getUpNextList results are
        // checked against it.
        chapter.getViewModelSubCoures().getSubCoursesFlow().setValue(contents);

        // The first argument is a position in the list. Position 2 holds content 3, so the next
        // three are 4, 5 and 6; position 6 holds content 7, giving 8, 9 and 10.
        assertEquals("[4, 5, 6]", ids(chapter.getUpNextList(2, contents)));
        assertEquals("[8, 9, 10]", ids(chapter.getUpNextList(6, contents)));
        // Near the end, what is left after the opened content.
        assertEquals("[9, 10]", ids(chapter.getUpNextList(7, contents)));
        assertEquals("[10]", ids(chapter.getUpNextList(8, contents)));
        assertEquals("[]", ids(chapter.getUpNextList(9, contents)));
        // A content that is not in the chapter's list has nothing up next.
        chapter.getViewModelSubCoures().getSubCoursesFlow().setValue(contents(1, 2, 3));
        // Position 0 of the passed list is content 42, which is not among the flow's 1, 2 and 3,
        // so the result is empty.
        assertEquals("[]", ids(chapter.getUpNextList(0, contents(42, 43))));
    }

    @Test
    public void aCourseRowSummarisesItsCountsAndProgress() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String longName = "Financial Accounting and Reporting Part 1";
        // Each row exercises one case of the status line: progress with a score, topics with read
        // progress, no progress at all, fully read, and marked as completed with a long category
        // name.
        ArrayList<CoursePlannerHeaderModel> courses = new ArrayList<>(Arrays.asList(
                course("Ledgers", 50f, 40f, 2, 1, 3, 0, false),
                course("Contracts", 25f, 0f, 1, 0, 1, 4, false),
                course("Journal", 0f, 0f, 0, 2, 5, 1, false),
                course("Banking", 100f, 0f, 1, 1, 1, 0, false),
                new CoursePlannerHeaderModel("305", "Audit", "", "", longName, 10f, 0f, 1, 0, 0, 0, "201", true, 0, 0)));
        // The click listener does nothing, since the test only reads the bound text.
        CourseProgressAdapter adapter = new CourseProgressAdapter(host, courses, (position, view) -> { },
                new ArrayList<>(Arrays.asList("201")), new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5)));
        RecyclerView list = show(host, adapter);

        // Ledgers has 2 docs, 1 video and 3 tests, which makes 6 items. 50% read marks 3 of the 6
        // as done, and a score of 40 adds the Scored part.
        assertEquals("3/6 Done | 50% Completed | 40% Scored", row(list, 0).textStatus.getText().toString());
        // Contracts has 4 topics, so topics come first. Single counts read as Doc and Test, its
        // zero videos are left out, and it has no Scored part.
        assertEquals("4 Topics | 1 Doc | 1 Test | 25% Completed", row(list, 1).textStatus.getText().toString());
        // One topic reads as one topic (not the tests' count as docs); no progress yet shows the counts alone.
        assertEquals("1 Topic | 2 Videos | 5 Tests", row(list, 2).textStatus.getText().toString());
        // Banking at 100% shows the completion in tvCompleted and hides the status line.
        assertEquals("100% Completed", row(list, 3).tvCompleted.getText().toString());
        assertEquals(View.GONE, row(list, 3).textStatus.getVisibility());
        // The marked row shows the completed label and the tick. Its 41-character category is cut
        // to its first 30 characters plus an ellipsis.
        ItemHeaderPlannerBinding done = row(list, 4);
        assertEquals("Marked as Completed", done.tvCompleted.getText().toString());
        assertEquals(View.VISIBLE, done.greenTick.getVisibility());
        assertEquals(longName.substring(0, 30) + "...", done.textCategory.getText().toString());
    }

    @Test
    public void theUnlockLabelShowsOnlyOnInfinityContentOfACourseNotBought() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The rows are an infinity row of course 204, an infinity video row of course 205 with a
        // rating, and a non-infinity row of course 205.
        List<Content> rows = Arrays.asList(
                content("{'title':'Offer and acceptance','catName':'Law','baseCourseId':'204','isInfinity':true,'type':'p'}"),
                content("{'title':'Consideration','baseCourseId':'205','isInfinity':true,'type':'v','avgRating':4.5}"),
                content("{'title':'Capacity','baseCourseId':'205','isInfinity':false,'type':'p'}"));
        // Before any user data is stored, every infinity row is locked.
        RecyclerView list = show(host, new SearchSubCourseAdapter(host, new ArrayList<>(rows)));
        assertEquals(View.VISIBLE, search(list, 0).getUnlockView().getVisibility());

        // Stores user data whose purchased courses list only 204. A new adapter is built
        // afterwards so the rows are bound after the change.
        host.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE).edit()
                .putString("prefs_user_data", "{\"purchasedCourses\":[{\"courseId\":204}]}").commit();
        list = show(host, new SearchSubCourseAdapter(host, new ArrayList<>(rows)));
        // Course 204 is bought, so it has no label. Course 205 is not bought and is infinity, so
        // it is labelled. The non-infinity row stays unlabelled.
        assertEquals(View.GONE, search(list, 0).getUnlockView().getVisibility());
        assertEquals(View.VISIBLE, search(list, 1).getUnlockView().getVisibility());
        assertEquals(View.GONE, search(list, 2).getUnlockView().getVisibility());
        // The title joins title and category with " | ". The row without avgRating hides its
        // rating, and the "v" row shows the video icon.
        assertEquals("Offer and acceptance | Law", search(list, 0).getTitleView().getText().toString());
        assertEquals("4.5", search(list, 1).getRatingView().getText().toString());
        assertEquals(View.GONE, search(list, 0).getRatingView().getVisibility());
        assertEquals(View.VISIBLE, search(list, 1).getVideoIconLayout().getVisibility());
    }

    /**
     * Each item gets only an id and type "p"; ids reads the ids back through getConId.
     */
    private static List<ContentItem2> contents(long... ids) {
        List<ContentItem2> list = new ArrayList<>();
        for (long id : ids) {
            ContentItem2 item = new ContentItem2();
            item.contentId = id;
            item.contentType = "p";
            list.add(item);
        }
        return list;
    }

    /**
     * Renders the ids with List.toString, for example "[4, 5, 6]", or "[]" when there are none.
     */
    private static String ids(List<ContentItem2> list) {
        List<Long> ids = new ArrayList<>();
        for (ContentItem2 item : list) ids.add(item.getConId());
        return ids.toString();
    }

    private static CoursePlannerHeaderModel course(String name, float read, float score, int docs, int videos, int tests,
                                                   int topics, boolean marked) {
        // The id is "30" followed by the doc count, so 2 docs gives "302". Every row gets category
        // "Accounts" and base course "201".
        return new CoursePlannerHeaderModel("30" + docs, name, "", "", "Accounts", read, score, docs, videos, tests, topics,
                "201", marked, 0, 0);
    }

    private static Content content(String json) {
        // Lets tests write JSON with single quotes, which are turned into double quotes before
        // Gson parses it.
        return new Gson().fromJson(json.replace('\'', '"'), Content.class);
    }

    /** The list laid out with no height limit, so that every row is bound. */
    private static RecyclerView show(FragmentActivity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // The width is exactly 1080 and the height is UNSPECIFIED, so the layout manager measures
        // every row. Layout then uses that measured height, and idling the main looper runs
        // whatever was posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static ItemHeaderPlannerBinding row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, which show
        // avoids by binding every row.
        return ((CourseProgressAdapter.CourseViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static SearchSubCourseAdapter.SubCourseViewHolder search(RecyclerView list, int position) {
        // The cast relies on the adapter creating SubCourseViewHolder for each row.
        return (SearchSubCourseAdapter.SubCourseViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
