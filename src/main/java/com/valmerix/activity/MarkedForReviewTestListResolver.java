/*
 * Fills MarkedForReviewActivity's test list and test names from a fetched list of tests, resets
 * the selection and opens the activity's test picker.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class MarkedForReviewTestListResolver extends ResponseResolver<ArrayList<Test>> {

    public final MarkedForReviewActivity activity;

    public MarkedForReviewTestListResolver(MarkedForReviewActivity activity, MarkedForReviewActivity context, String tag) {
        super(context, true, true, "Test_MarkedForReview_TestList", tag);
        this.activity = activity;
    }

    @Override
    public void onError(APIError e) {
        // On failure only tests is cleared; testNames keeps its old entries.
        activity.tests.clear();
    }

    @Override
    public void success(ArrayList<Test> res) {
        // An empty reply clears tests but leaves testNames and the selection as they were, and
        // opens no picker.
        if (res.size() == 0) {
            activity.tests.clear();
        } else {
            activity.tests.clear();
            activity.tests.addAll(res);

            activity.testNames.clear();
            // A combined entry heads the names only when there are several tests. Three tests give
            // four names with All Tests first, while one test gives just its own title.
            if (activity.tests.size() != 1) {
                activity.testNames.add(0, "All Tests");
            }
            for (int i = 0; i < res.size(); i++) {
                Test test = res.get(i);
                activity.testNames.add(test.getTitle());
            }

            // Index 0 selects All Tests when there are several tests, or the only test otherwise.
            activity.selectedIndex = 0;
            activity.testAdapter.selectedPosition = activity.selectedIndex;
            MarkedForReviewActivity.showTestPicker(activity);
        }
    }
}
