/*
 * Checks CommonUtil.isCourseActive with the adapter's cache manager and the exam's category id,
 * then logs an analytics event. The event name depends on the adapter's searchText, compared
 * case-insensitively with "MyProfile" and "OTHER_PROFILE", and otherwise uses the "More" names.
 * The adapter, exam and holder are captured when the listener is made; the row position is read
 * only when tapped.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.CategoryCourseActivity;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.BundleItem;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * A tap on an exam row of the packages list (PackageAdapter, the exams a profile shows): a purchased exam opens
 * its courses, any other reports the tap to the list's callback.
 */
public final class ExamClickListener implements View.OnClickListener {
    public final PackageAdapter owner;
    public final BundleItem exam;
    /**
     * Kept so the position is taken at tap time rather than bind time, which stays right if rows
     * move after binding.
     */
    public final PackageAdapter.PackageViewHolder holder;

    public ExamClickListener(PackageAdapter instance, BundleItem arg1, PackageAdapter.PackageViewHolder arg2) {
        this.owner = instance;
        this.exam = arg1;
        this.holder = arg2;
    }

    @Override
    public final void onClick(View arg) {
        PackageAdapter adapter = this.owner;
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(adapter.context);

        BundleItem exam = this.exam;
        boolean isPurchased = com.valmerix.util.CommonUtil.isCourseActive(adapter.cacheManager, exam.getCatId());
        String searchText = adapter.searchText;

        if (!isPurchased) {
            // The callback runs before the event is logged, and this path never starts an activity
            // itself.
            adapter.itemCallback.onItemClick(this.holder.getLayoutPosition(), arg);
            if (searchText.equalsIgnoreCase("MyProfile")) {
                fa.logEvent("MyProfile_myExams_ViewPlans", null);
                return;
            }

            if (searchText.equalsIgnoreCase("OTHER_PROFILE")) {
                fa.logEvent("other_profile_myExams_ViewPlans", null);
                return;
            }

            fa.logEvent("More_myExams_ViewPlans", null);
            return;
        }

        if (searchText.equalsIgnoreCase("MyProfile")) {
            fa.logEvent("MyProfile_myExams_Purchased", null);
        } else if (searchText.equalsIgnoreCase("OTHER_PROFILE")) {
            fa.logEvent("other_profile_myExams_Purchased", null);
        } else {
            fa.logEvent("More_myExams_Purchased", null);
        }
        Bundle bundle = new Bundle();
        bundle.putString("catId", exam.getCatId());
        bundle.putString("catName", exam.getCatName());
        // A null showAllCourses counts as false. That case opens the category courses screen with
        // the image and buy-now flag and also logs the related-exams event, while true opens the
        // join-course screen with its show-all and search flags.
        if (exam.getShowAllCourses() == null || !exam.getShowAllCourses()) {
            fa.logEvent("SearchScr_relatedExams_Click", null);
            bundle.putString("CAT_IMAGE", exam.getCatImage());
            bundle.putBoolean("isFromBuyNow", true);
            adapter.context.startActivity(new Intent(adapter.context, CategoryCourseActivity.class).putExtras(bundle));
        } else {
            bundle.putBoolean("default_selection", false);
            bundle.putBoolean("show_all_courses", true);
            bundle.putBoolean("show_category_courses", true);
            bundle.putBoolean("isOpenedFromExplore", true);
            bundle.putBoolean("ISFROM_SEARCH", true);
            adapter.context.startActivity(new Intent(adapter.context, JoinNewCourseActivity.class).putExtras(bundle));
        }
    }
}
