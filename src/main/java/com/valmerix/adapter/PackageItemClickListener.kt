/*
 * On each tap it checks the network, finds the bundle at the tapped position in adapter.courses,
 * logs an analytics event, and opens PaymentBaseActivity with the bundle's category, its id and a
 * course id of "0".
 */
package com.valmerix.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

/** A bundle "also bought together" in the feed: opens its plans. */
class PackageItemClickListener(private val adapter: FeedAdapter) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        val activity = adapter.activity
        if (!CommonUtil.isNetworkAvailable(activity)) {
            CommonUtil.showNoInternetDialog(activity)
            return
        }
        // A position outside courses returns quietly, before anything is logged.
        val item = adapter.courses.getOrNull(position) ?: return
        adapter.analytics.logEvent("More_alsoPurc_click", null)
        val bundle = Bundle()
        bundle.putString("catId", item.getCatId())
        bundle.putString("catName", item.getCatName())
        // A null or non-numeric bundle id becomes 0; for example "12" gives 12 and "abc" gives 0.
        bundle.putInt("bundleId", item.getBundleId()?.toIntOrNull() ?: 0)
        bundle.putString("courseId", "0")
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}
