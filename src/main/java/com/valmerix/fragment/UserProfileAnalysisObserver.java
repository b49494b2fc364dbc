/*
 * Unpacks a profile analysis response into an AnalysisFragment and drives its display. Nothing
 * happens if the fragment is not added or the response is null. Otherwise the ID lists become
 * comma-separated strings and the exam category IDs are appended to categoryBuilder. The fragment
 * then shows the analysis and enrolled courses, the response is saved as JSON, and test results
 * are fetched.
 */
package com.valmerix.fragment;

import androidx.lifecycle.Observer;

import com.valmerix.model.UserProfileAnalysisV2Response;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import java.util.Objects;

public final class UserProfileAnalysisObserver implements Observer<UserProfileAnalysisV2Response> {

    public final AnalysisFragment fragment;

    public UserProfileAnalysisObserver(AnalysisFragment analysisFragment) {
        this.fragment = analysisFragment;
    }

    @Override
    public final void onChanged(UserProfileAnalysisV2Response response) {
        AnalysisFragment current = this.fragment;
        if (!current.isAdded())
            return;
        UserProfileAnalysisV2Response response2 = response;
        if (response2 != null) {
            // List.toString gives "[12, 7]"; removing the brackets leaves "12, 7". requireNonNull
            // throws if a list is missing.
            current.enrolledCourseIds =
                    Objects.requireNonNull(response2.getCourseenrolled()).toString()
                            .replace("[", "").replace("]", "");
            current.contentIds =
                    Objects.requireNonNull(response.getContread().getList()).toString()
                            .replace("[", "").replace("]", "");
            current.filterText =
                    Objects.requireNonNull(response.getContrated().getList()).toString()
                            .replace("[", "").replace("]", "");
            // Joins category IDs with bare commas (3 and 8 give "3,8") and appends them to
            // whatever categoryBuilder already holds.
            for (int i = 0; i < response2.getMyexams().size(); i++) {
                if (i < response.getMyexams().size() - 1) {
                    current.categoryBuilder.append(response2.getMyexams().get(i).getCategoryId()).append(",");
                } else {
                    current.categoryBuilder.append(response2.getMyexams().get(i).getCategoryId());
                }
            }
            AnalysisFragment.showProfileAnalysis(current, response);
            current.showEnrolledCourses(response2.getMyexams());

            // Cached under UserProfile_Analysis_v2 before the test results are fetched.
            CommonUtil.Companion.saveString(current.requireActivity(), "UserProfile_Analysis_v2",
                    new Gson().toJson(response));
            AnalysisFragment.fetchAllTestResults(current, response);
            return;
        }
    }
}
