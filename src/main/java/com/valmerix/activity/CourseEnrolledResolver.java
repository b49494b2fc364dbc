/*
 * Handles the enrolled-courses response for LeaveCategoryActivity by appending the response's
 * categories to the activity's userCategories list and refreshing its category adapter; errors are
 * ignored.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class CourseEnrolledResolver extends ResponseResolver<CourseDictionary> {
    public final LeaveCategoryActivity activity;

    public CourseEnrolledResolver(LeaveCategoryActivity activity, LeaveCategoryActivity context, String requestHash) {
        super(context, true, true, "Course_Enrolled", requestHash);
        this.activity = activity;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public void success(CourseDictionary response) {
        // A null response, a null course list or an empty course list leaves the screen unchanged,
        // so categories are copied only when at least one course exists.
        if (response == null || response.getCourses() == null || response.getCourses().size() == 0)
            return;
        final ArrayList tmpCategories = new ArrayList<>(response.getCategories());
        final LeaveCategoryActivity act = activity;
        // Items are appended without clearing, so a second successful response adds the same
        // categories again.
        act.userCategories.addAll(tmpCategories);
        act.categoryAdapter.notifyDataSetChanged();
    }
}
