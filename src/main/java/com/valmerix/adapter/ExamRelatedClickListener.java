/*
 * Handles a tap on a category entry shown by PackageAdapter. With no network it shows the
 * no-internet dialog. Otherwise it logs an analytics event chosen by the adapter's searchText and
 * builds a bundle holding the category id and name. Entries that came from search open
 * JoinNewCourseActivity with search flags. All others open CategoryCourseActivity with the
 * category image.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.CategoryCourseActivity;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ExamRelatedClickListener implements View.OnClickListener {
	public final PackageAdapter owner;
	public final BundleItem categoryData;

	public ExamRelatedClickListener(PackageAdapter paramPackageAdapter, BundleItem paramBundleItem) {
		owner = paramPackageAdapter;
		categoryData = paramBundleItem;
	}

	@Override
	public final void onClick(View paramView) {
		Context context = owner.context;
		if (!CommonUtil.Companion.isNetworkAvailable(context)) {
			// The cast requires the adapter's context to be an Activity.
			com.valmerix.util.CommonUtil.showNoInternetDialog((android.app.Activity) owner.context);
		} else {
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(owner.context);
			// The match ignores case: "myprofile" logs the profile event, "OTHER_PROFILE" the
			// other-profile event, and any other text the More event.
			if (owner.searchText.equalsIgnoreCase("MyProfile")) {
				firebaseAnalytics.logEvent("MyProfile_myExams_Explore", null);
			} else if (owner.searchText.equalsIgnoreCase("OTHER_PROFILE")) {
				firebaseAnalytics.logEvent("other_profile_myExams_Explore", null);
			} else {
				firebaseAnalytics.logEvent("More_myExams_Explore", null);
			}
			Bundle bundle = new Bundle();
			BundleItem categoryData = this.categoryData;
			bundle.putString("catId", categoryData.getCatId());
			bundle.putString("catName", categoryData.getCatName());
			// isFromSearch is a boxed Boolean, so a null value is handled like false and takes the
			// category-screen path.
			if (categoryData.isFromSearch() != null && categoryData.isFromSearch()) {
				bundle.putBoolean("default_selection", false);
				bundle.putBoolean("show_all_courses", true);
				bundle.putBoolean("show_category_courses", true);
				bundle.putBoolean("isOpenedFromExplore", true);
				bundle.putBoolean("ISFROM_SEARCH", true);
				owner.context.startActivity(new Intent(owner.context, JoinNewCourseActivity.class).putExtras(bundle));
			} else {
				// Only on this path is a second event logged, so one tap records both an explore
				// event and this one.
				firebaseAnalytics.logEvent("SearchScr_relatedExams_Click", null);
				bundle.putString("CAT_IMAGE", categoryData.getCatImage());
				owner.context.startActivity(new Intent(owner.context, CategoryCourseActivity.class).putExtras(bundle));
			}
		}
	}
}
