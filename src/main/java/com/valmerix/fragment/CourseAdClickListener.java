/*
 * Opens the Infinity purchase flow from a course screen's floating ad. After a network check it
 * logs a screen view and passes the course id, category id, bundle id and Infinity flag in a
 * bundle to openInfinityPurchase. It then records an analytics event.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.util.CommonUtil;

public final class CourseAdClickListener implements View.OnClickListener {
    public final CourseSubFragment fragment;

    public CourseAdClickListener(CourseSubFragment courseSubFragment) {
        this.fragment = courseSubFragment;
    }

    @Override
    public final void onClick(View view) {
        CourseSubFragment courseSubFragment = this.fragment;
        FragmentActivity requireActivity = courseSubFragment.requireActivity();
        // Offline, only the no-internet dialog is shown, and nothing is opened or logged.
        if (!CommonUtil.Companion.isNetworkAvailable(requireActivity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(courseSubFragment.requireActivity());
            return;
        }
        CommonUtil.Companion.logInfinityScreenView(courseSubFragment.requireActivity(), "Course Bottom Floating Ad");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseSubFragment.courseId);
        bundle.putString("source", "Course Ad");
        bundle.putString("ad_text", "ValmeRix Infinity");
        // Prefixed form of the course id: a course id "42" gives "cid=42".
        bundle.putString("id", "cid=" + courseSubFragment.courseId);
        bundle.putString("catId", courseSubFragment.catId);
        bundle.putInt("bundleId", courseSubFragment.bundleId);
        bundle.putBoolean("isInfinity", courseSubFragment.isInfinity);
        courseSubFragment.openInfinityPurchase(bundle);
        // Logged only after the purchase flow has been started.
        courseSubFragment.firebaseAnalytics.logEvent("CourseScr_bottom_floating_act_ad_click", null);
    }
}
