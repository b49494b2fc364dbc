/*
 * Opens the payment screen for the package in the tapped row. First it logs an analytics event
 * named after the adapter's category. Then it passes the category id, the package's bundle id and
 * fixed package flags.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.PackageItem;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Click listener on package.
 */

public final class PackageExploreClickListener2 implements View.OnClickListener {
	public final PackageAdapter2 owner;
	public final PackageAdapter2.PackageViewHolder option;
	public final String catId;

	public PackageExploreClickListener2(PackageAdapter2 paramPackageAdapter, PackageAdapter2.PackageViewHolder paramPackageViewHolder, String curosCat) {
		owner = paramPackageAdapter;
		option = paramPackageViewHolder;
		catId = curosCat;
	}

	@Override
	public final void onClick(View paramView) {
		Activity activity = owner.activity;
		// For categoryName "Math" the event is "Math_Packages_explore_click".
		FirebaseAnalytics.getInstance(activity).logEvent(owner.categoryName+"_Packages_explore_click", null);
		// holder's position in the adapter
		int position = option.getAdapterPosition();
		// The position is read at click time, so a row that moved since binding still resolves to
		// its current item. The holder must still be bound, or the index is -1.
		PackageItem packageItem = owner.packages.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("catId", catId);
		bundle.putBoolean("isPackage", true);
		bundle.putBoolean("showCourses", true);
		bundle.putInt("bundleId", packageItem.getBundleId());
		// Always "0" here, because the target is a whole package rather than one course.
		bundle.putString("courseId", "0");
		Intent intent = new Intent(activity, PaymentBaseActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
