/*
 * Click handler for the course screen's bottom floating ad that starts the Infinity purchase flow.
 * It checks connectivity first, logs an Infinity screen view, then packs the fragment's course id,
 * category id, bundle id and Infinity flag into a Bundle for openInfinityPurchase.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.View;

import com.valmerix.util.CommonUtil;

public final class CourseAdClickListener2 implements View.OnClickListener {
    public final CourseSubFragment fragment;

    public CourseAdClickListener2(CourseSubFragment courseSubFragment) {
        this.fragment = courseSubFragment;
    }

    @Override
    public final void onClick(View view) {
        CourseSubFragment courseSubFragment = this.fragment;
        boolean isNetworkAvailable = CommonUtil.Companion.isNetworkAvailable(courseSubFragment.requireActivity());
        // The course id is read before the network check but is used only once that check passes.
        String str = courseSubFragment.courseId;
        if (!isNetworkAvailable) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(courseSubFragment.requireActivity());
            return;
        }
        CommonUtil.Companion.logInfinityScreenView(courseSubFragment.requireActivity(), "Course Bottom Floating Ad");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", str);
        bundle.putString("source", "Course Ad");
        bundle.putString("catId", courseSubFragment.catId);
        bundle.putString("ad_text", "ValmeRix Infinity");
        // The id value prefixes the course id, so course "42" gives "cid=42".
        bundle.putString("id", "cid=" + str);
        bundle.putInt("bundleId", courseSubFragment.bundleId);
        bundle.putBoolean("isInfinity", courseSubFragment.isInfinity);
        courseSubFragment.openInfinityPurchase(bundle);
    }
}
