/*
 * Handles a tap on a bundle row in a FeedAdapter by opening PaymentBaseActivity for that bundle.
 * It reads the host activity, analytics handle, preferences and item list from the adapter. When
 * the device is offline it shows a no-internet dialog and stops. Otherwise it fills a Bundle of
 * extras with category and bundle ids and starts the activity.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class BundlePurchaseListener implements ItemClickCallback {
    public final FeedAdapter adapter;

    public BundlePurchaseListener(FeedAdapter feedAdapter) {
        this.adapter = feedAdapter;
    }

    @Override
    public final void onItemClick(int position, View view) {
        FeedAdapter feedAdapter = this.adapter;
        FragmentActivity fragmentActivity = feedAdapter.activity;
        CommonUtil.companion.getClass();
        // The connectivity check comes first, so nothing below runs while offline.
        boolean isOnline = CommonUtil.Companion.isNetworkAvailable(fragmentActivity);
        Activity activity = feedAdapter.activity;
        if (!isOnline) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            return;
        }
        Bundle bundle = androidx.compose.ui.graphics.colorspace.e.h(feedAdapter.analytics, "Discuss_also_purchased_click", null);
        SharedPreferences sharedPreferences = feedAdapter.prefs;
        // Category values come from shared preferences and fall back to the string "0" when they
        // are unset.
        bundle.putString("catId", sharedPreferences.getString("catId", "0"));
        bundle.putString("catName", sharedPreferences.getString("catName", "0"));
        // The item at the tapped position must be a BundleItem whose id parses as an int; a
        // non-numeric id throws NumberFormatException before the screen opens.
        bundle.putInt("bundleId", Integer.parseInt(((BundleItem) feedAdapter.courses.get(position)).getBundleId()));
        bundle.putString("courseId", "0");
        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
