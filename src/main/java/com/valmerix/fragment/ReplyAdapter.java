package com.valmerix.fragment;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Handles the TopClasses reply of the partner-course screen: shows the list and saves it under the
 * key that the screen's view model reads as its cached copy ("top_classes").
 */
public final class ReplyAdapter extends ResponseResolver<ArrayList<Course>> {
    public final PartnerCourseFragment fragment;

    public ReplyAdapter(PartnerCourseFragment fragment, FragmentActivity activity, String params) {
        super(activity, "TopClasses", params);
        this.fragment = fragment;
    }

    @Override
    public void onError(APIError apiError) {
        if (fragment.isAdded()) PartnerCourseFragment.showTopCourses(fragment, new ArrayList<>());
    }

    @Override
    public void success(ArrayList<Course> courses) {
        if (!fragment.isAdded()) return;
        CommonUtil.Companion.saveListData(fragment.requireContext(), "top_classes", new Gson().toJson(courses));
        PartnerCourseFragment.showTopCourses(fragment, courses);
    }
}
