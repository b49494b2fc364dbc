/*
 * Fills a course row's progress labels once the course details arrive. It counts the content
 * list's completed items, type 1 or 4 items, type 2 items and attempted items, and turns them into
 * a percentage. When that percentage is non-zero, it swaps the count views for progress text.
 * After the first delivery it removes the activity's observers from courseDetails, so it acts once
 * per registration.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.valmerix.ColorRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.viewmodels.CourseDetailsViewModel;

public final class CourseProgressObserver implements Observer {

    public final CourseAdapter3 host;

    public final CourseAdapter3.CourseViewHolder holder;

    public final CourseDetailsViewModel viewModel;

    public CourseProgressObserver(CourseAdapter3 courseAdapter2, CourseAdapter3.CourseViewHolder courseViewHolder, CourseDetailsViewModel courseDetailsViewModel) {
        this.host = courseAdapter2;
        this.holder = courseViewHolder;
        this.viewModel = courseDetailsViewModel;
    }

    @Override
    public final void onChanged(Object data) {
        CourseDetailsObject courseDetailsObject = (CourseDetailsObject) data;
        FragmentActivity fragmentActivity = this.host.activity;
        if (courseDetailsObject != null) {
            // i counts attempted items, i2 completed ones (status exactly "1"), i3 items of type 1
            // or 4, and i4 items of type 2.
            int i = 0;
            int i2 = 0;
            int i3 = 0;
            int i4 = 0;
            for (int i5 = 0; i5 < courseDetailsObject.getContentList().size(); i5++) {
                if (!TextUtils.isEmpty(courseDetailsObject.getContentList().get(i5).getCompletedStatus()) && courseDetailsObject.getContentList().get(i5).getCompletedStatus().equals("1")) {
                    i2++;
                }
                if (courseDetailsObject.getContentList().get(i5).getType() == 1 || courseDetailsObject.getContentList().get(i5).getType() == 4) {
                    i3++;
                }
                if (courseDetailsObject.getContentList().get(i5).getType() == 2) {
                    i4++;
                }
                if (courseDetailsObject.getContentList().get(i5).isAttempted()) {
                    i++;
                }
            }
            // Progress is (completed + attempted) × 100 over (i3 + i4), or 0 when there are none
            // of those types. Example: 3 type-1 items with 2 completed plus 1 attempted type-2
            // item gives 3 × 100 / 4 = 75, shown as 75 followed by percentage_done in blue.
            float f = (i3 + i4) == 0 ? 0.0f : (i2 + i) * 100.0f / (((float) i3) + i4);
            // At zero progress none of the views below are changed.
            if (f != 0.0f) {
                this.holder.llVideos.setVisibility(View.VISIBLE);
                this.holder.tvLabelVideos.setVisibility(View.VISIBLE);
                this.holder.tvVideoCount.setVisibility(View.GONE);
                this.holder.tvLabelVideos.setText(((int) f) + fragmentActivity.getString(StringRes.percentage_done));
                // Exactly 100 turns the label green; values strictly between 0 and 100 turn it
                // blue.
                if (f == 100.0f) {
                    this.holder.tvLabelVideos.setTextColor(ContextCompat.getColor(fragmentActivity, ColorRes.green));
                } else if (f < 100.0f && f > 0.0f) {
                    this.holder.tvLabelVideos.setTextColor(ContextCompat.getColor(fragmentActivity, ColorRes.percentage_blue));
                }
            }
            if (i3 != 0 && f != 0.0f) {
                this.holder.tvDocumentCount.setVisibility(View.GONE);
                // Shows completed over type 1 or 4 items, for example 2/3 followed by the content
                // string.
                this.holder.tvLabelDocuments.setText(String.format("%s/%s " + fragmentActivity.getString(StringRes.content), Integer.valueOf(i2), Integer.valueOf(i3)));
            }
            if (i4 != 0 && f != 0.0f) {
                this.holder.tvTestCount.setVisibility(View.GONE);
                this.holder.tvLabelTests.setText(String.format("%s/%s " + fragmentActivity.getString(StringRes.tests1), Integer.valueOf(i), Integer.valueOf(i4)));
            }
        }
        // removeObservers drops every observer this activity registered on courseDetails, this one
        // included.
        this.viewModel.courseDetails.removeObservers(fragmentActivity);
    }
}
