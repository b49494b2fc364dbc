/*
 * Serves two roles, partly chosen by type. As an RxJava error consumer it logs an Er_atmptTest
 * event, through ExploreCourseFragment's analytics when type is 0 and through the learn-fragment
 * helper otherwise. As an item click callback it opens PaymentBaseActivity for a bundle taken from
 * RecommendedDocFragment's buyTogetherItems.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.BundleItem
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.functions.Consumer

class PurchaseClickHandler constructor(private val fragment: Fragment, private val type: Int) :
    Consumer<Throwable>, ItemClickCallback {

    override fun accept(t: Throwable) {
        when (type) {
            0 -> (fragment as ExploreCourseFragment).analytics.logEvent("Er_atmptTest", null)
            else -> androidx.activity.SharedCallbacks.logLearnEvent(fragment as LearnFragmentNew, "Er_atmptTest", null)
        }
    }

    override fun onItemClick(position: Int, itemView: View) {
        // The click path casts to RecommendedDocFragment whatever the type is. With no network it
        // shows the dialog and returns before reading any data.
        if (!CommonUtil.isNetworkAvailable((fragment as RecommendedDocFragment).requireActivity())) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
            return
        }
        val catId = fragment.sharedPreferences.getString(
            "catId",
            "0"
        )
        val catName = fragment.sharedPreferences.getString(
            "catName",
            ""
        )
        // position indexes buyTogetherItems directly, so it must be in range and point at a
        // BundleItem.
        val bundleId = Integer.valueOf(
            (fragment.buyTogetherItems[position] as BundleItem).bundleId.toInt()
        )
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        bundle.putInt("bundleId", bundleId)
        // courseId is always "0" here, and catId falls back to "0" when it is missing from
        // preferences.
        bundle.putString("courseId", "0")
        val intent = Intent(fragment.activity, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}
