/*
 * Footer button handler for JoinNewCourseActivity whose behaviour follows the activity's
 * footerAction. A value of 1 adds the footer's exam through addExam. A value of 2 requests
 * subscription details for the footer category and hands the reply to
 * SubscriptionDetailsResolver3, which opens the payment screen. Any other value does nothing, and
 * each acting branch first logs its own analytics event.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class JoinCourseClickListener implements View.OnClickListener {
    public final JoinNewCourseActivity.Footer wrapper;

    public JoinCourseClickListener(JoinNewCourseActivity.Footer wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        JoinNewCourseActivity activity = wrapper.activity;
        if (activity.footerAction == 1) {
            activity.firebaseAnalytics.logEvent("ExploreScr_ftr_addExam_click", null);
            activity.addExam(activity.footerCatId,activity.footerExamId,activity.footerCatName, activity.footerExamName);
        } else if (activity.footerAction == 2) {
            activity.firebaseAnalytics.logEvent("ExploreScr_ftr_viewPlan_click", null);
            String catName = activity.footerCatName;
            // The resolver is given planCatId, while the request's catid comes from footerCatId,
            // so the two ids can differ.
            String catId = activity.planCatId;
            // SubscriptionDetailsResolver3 hides this loader, on success and on error.
            LoadingDialog.showLoader(activity,"Loading");
            // Token, api key and catid are set with put, while catname and the empty bundleid and
            // course are set with add; the built params also go to the resolver in string form.
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(catName, "catname");
            builder.add("", "bundleid");
            builder.add("", "course");
            builder.put(activity.footerCatId, "catid");
            CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
            RestClient.getApiService().getSubscriptionDetails(commonParams.getMap())
                    .enqueue(new SubscriptionDetailsResolver3(activity, activity, commonParams.toString(), catId));
        }
    }
}
