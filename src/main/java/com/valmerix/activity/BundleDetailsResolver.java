/*
 * Handles the bundle-details response for the subscription payment screen by writing its values
 * into that activity's bundle layout views and shared fields. The included-courses line is set
 * first, even when the response is null, and falls back to the activity's own course count. Every
 * other update needs a non-null response. A non-empty video id is stored on the activity, where
 * YouTubeInitListener reads it. A non-empty course list replaces the activity's course list in
 * place and refreshes its adapter if one exists. Errors are ignored.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.adapter.CreatedByAdapter;
import com.valmerix.datamodels.BundleDetails;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class BundleDetailsResolver extends ResponseResolver<BundleDetails> {
    public final com.valmerix.activity.SubscriptionPaymentActivity_Depricated paymentActivity;

    /**
     * context goes to the base resolver along with the call name and tag. paymentActivity is the
     * screen whose views and fields success updates.
     */
    public BundleDetailsResolver(com.valmerix.activity.SubscriptionPaymentActivity_Depricated paymentActivity, com.valmerix.activity.SubscriptionPaymentActivity_Depricated context, String tag) {
        super(context, "GetBundleDetails", tag);

        this.paymentActivity = paymentActivity;
    }

    @Override
    public void success(BundleDetails bundleDetails) {
        // The response's count is used only when it lists more than one course. With zero or one
        // course, or no response at all, the count comes from the activity's courseInfo. For 3
        // courses the text reads: the include string, 3, then the courses string.
        if (bundleDetails != null && bundleDetails.getCourses() != null && bundleDetails.getCourses().size() > 1) {
            paymentActivity.binding.bundleLayout.tvIncludeCourses.setText(
                    String.format(paymentActivity.getString(com.valmerix.StringRes.include) + " %s " + paymentActivity.getString(com.valmerix.StringRes.courses1),
                            bundleDetails.getCourses().size()));
        } else {
            paymentActivity.binding.bundleLayout.tvIncludeCourses.setText(
                    String.format(paymentActivity.getString(com.valmerix.StringRes.include) + " %s " + paymentActivity.getString(com.valmerix.StringRes.courses1),
                            paymentActivity.courseInfo.getCourseCount()));
        }

        // Every later step reads the response, so a null one stops here, with only the
        // course-count line set.
        if (bundleDetails == null)
            return;

        // The creators row is set up only when the list has entries. Otherwise the row keeps
        // whatever adapter and layout it already had.
        if (bundleDetails.getCreators() != null && !bundleDetails.getCreators().isEmpty()) {
            List<BundleDetails.Creator> creatorList = bundleDetails.getCreators();
            CreatedByAdapter createdByAdapter = new CreatedByAdapter();
            createdByAdapter.context = paymentActivity;
            createdByAdapter.creators = creatorList;
            FirebaseAnalytics.getInstance(paymentActivity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager((paymentActivity.binding.bundleLayout.rvCreators).getContext(), 1, false);
            // This horizontal orientation replaces the one passed to the constructor, so creators
            // scroll in a single row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            (paymentActivity.binding.bundleLayout.rvCreators).setLayoutManager(linearLayoutManager);
            (paymentActivity.binding.bundleLayout.rvCreators).setAdapter(createdByAdapter);
        }
        // A zero student count hides the line rather than showing 0.
        if (bundleDetails.getStudentCount() != 0)
            paymentActivity.binding.bundleLayout.tvStudentCount.setText(String.format("%s " + paymentActivity.getString(com.valmerix.StringRes.student_learn), bundleDetails.getStudentCount()));
        else
            paymentActivity.binding.bundleLayout.tvStudentCount.setVisibility(View.GONE);

        paymentActivity.binding.bundleLayout.tvDescription.setText(bundleDetails.getDescription());
        if (!paymentActivity.isFinishing() && !paymentActivity.isDestroyed()) {
            TextUtils.isEmpty(bundleDetails.getImageUrl());
        }
        // An empty or null video id hides the video view and leaves the activity's videoId as it
        // was.
        if (!TextUtils.isEmpty(bundleDetails.getVideoId())) {
            (paymentActivity.binding.bundleLayout.ivVideo).setVisibility(View.VISIBLE);
            paymentActivity.videoId = bundleDetails.getVideoId();
        } else {
            (paymentActivity.binding.bundleLayout.ivVideo).setVisibility(View.GONE);
        }

        //bundle list display
        if (bundleDetails.getCourses() != null && bundleDetails.getCourses().size() != 0) {
            // The contents are replaced in place rather than by assigning a new list, and the
            // adapter, if one has been created, is told to redraw.
            paymentActivity.courseList.clear();
            paymentActivity.courseList.addAll(bundleDetails.getCourses());

            if (paymentActivity.courseAdapter != null)
                paymentActivity.courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(APIError aPIError) {

    }
}
