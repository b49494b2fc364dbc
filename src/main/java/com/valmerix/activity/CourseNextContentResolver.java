/*
 * Receives the list of next course content pages for a test result. When the list is non-empty, it
 * hides the placeholder, wires the view-course button and copies the list into the activity. It
 * then hands that list and the activity's position to the score fragment at pager index 0. An
 * empty list leaves the screen unchanged, and errors are ignored.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.fragment.QuizScoreFragment;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.NavigationUtil;

import java.util.ArrayList;

public final class CourseNextContentResolver extends ResponseResolver<ArrayList<ContentPageList>> {
    public final TestResultActivity activity;

    /**
     * The first argument is the activity whose views and fields get updated. The second goes to
     * the base resolver together with both flags false, the request name and the tag.
     */
    public CourseNextContentResolver(TestResultActivity target, TestResultActivity activity, String reqTag) {
        super(activity, false, false, "GetCourseNextContent", reqTag);
        this.activity = target;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(ArrayList<ContentPageList> arrayList) {
        arrayList.size();
        final TestResultActivity activity = this.activity;
        if (arrayList.size() > 0) {
            activity.binding.placeholderView.setVisibility(View.GONE);
            activity.binding.viewCourseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TestResultActivity testResultActivity = activity;
                    testResultActivity.analytics.logEvent("TestResultScr_view_course_btn_click", null);
                    NavigationUtil.openCourse(testResultActivity, testResultActivity.courseId);
                }
            });
            // Clearing before addAll replaces the pages instead of appending, so a repeated
            // response does not duplicate them.
            activity.contentPages.clear();
            activity.contentPages.addAll(arrayList);
            TabPagerAdapter testPagerAdapter = (TabPagerAdapter) activity.binding.viewPager.getAdapter();
            if (testPagerAdapter != null) {
                // Assumes the adapter's item 0 is a QuizScoreFragment. The fragment gets a
                // reference to the activity's own list, so later changes to contentPages are seen
                // there too.
                QuizScoreFragment quizScoreFragment = (QuizScoreFragment) testPagerAdapter.getItem(0);
                ArrayList<ContentPageList> nextContents = activity.contentPages;
                int position = activity.position;
                quizScoreFragment.nextContentList = nextContents;
                quizScoreFragment.currentPosition = position;
            }
        }
    }
}
