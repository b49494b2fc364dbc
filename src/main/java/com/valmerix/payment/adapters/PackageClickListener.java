/*
 * Handles a tap on a package card. It first checks for a network connection, then logs an
 * analytics event chosen by the hosting activity. It then stores the tapped package's image URL in
 * a static field and opens PaymentBaseActivity with the package's bundle id and category id. It
 * reads the adapter's activity and package list directly, so the list must still hold an item at
 * the holder's current position.
 */
package com.valmerix.payment.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.PackageItem;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.apache.http.util.TextUtils;

public final class PackageClickListener implements View.OnClickListener {

    public final PackagesAdapter adapter;
    public final PackagesAdapter.ViewHolder holder;
    public final String catId;

    public PackageClickListener(PackagesAdapter adapter, PackagesAdapter.ViewHolder holder, String catId) {
        this.adapter = adapter;
        this.holder = holder;
        this.catId = catId;
    }

    @Override
    public void onClick(View view) {
        // With no network it shows the no-internet dialog and returns before any event is logged
        // or any screen is opened.
        if (!CommonUtil.Companion.isNetworkAvailable(adapter.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(adapter.activity);
            return;
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(adapter.activity);
        // Inside PaymentBaseActivity one event is logged. From any other activity two events are
        // logged.
        if (adapter.activity instanceof PaymentBaseActivity) {
            mFirebaseAnalytics.logEvent("Sub_StudyPackage_click", null);
        } else {
            mFirebaseAnalytics.logEvent("More_Packages_click", null);
            mFirebaseAnalytics.logEvent("Store_Packages_click", null);
        }

        // The position is read when the card is clicked rather than when it was bound, so it
        // follows any moves made since binding.
        int position = holder.getAdapterPosition();
        PackageItem item = adapter.packages.get(position);
        // pendingCourseId takes the alternate image URL when that URL is non-empty, and the main
        // image URL otherwise. The field is static, so the value stays there after this listener
        // is gone.
        if (TextUtils.isEmpty(item.getAltImageUrl()))
            AppConstants.pendingCourseId = item.getImageUrl();
        else
            AppConstants.pendingCourseId = item.getAltImageUrl();
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putBoolean("isPackage", true);
        bundle.putInt("bundleId", item.getBundleId());
        // The extras always mark this as a package purchase: courseId is "0", isPackage is true,
        // and bundleId identifies the package.
        bundle.putString("courseId", "0");
        Intent intent = new Intent(adapter.activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
