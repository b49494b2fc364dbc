/*
 * Handles the result of the available-coupons request. On success it hides the progress wheel,
 * then either hides the coupon label and list when the list is empty or shows them with the
 * coupons. Either way it caches the list as JSON under "coupon_list" in the subscription view
 * model's preferences. On error it hides the wheel, label and list. Each coupon row is wired to a
 * CouponOrCourseClickListener in coupon mode, which applies the tapped coupon through the fragment
 * and dismisses the bottom sheet.
 */
package com.valmerix.payment.ui

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.CouponAdapter
import com.valmerix.datamodels.Coupon
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.ProgressWheel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.util.ArrayList

class CouponListResponseResolver(
    private val fragment: PlansPurchaseFragment,
    private val progressWheel: ProgressWheel,
    private val couponTextView: TextView,
    private val couponRecyclerView: RecyclerView,
    private val bottomSheetDialog: BottomSheetDialog,
    activity: FragmentActivity,
    orderId: String
) : ResponseResolver<ArrayList<Coupon>>(
    activity, true, "getAvailableCouponsDetails", orderId
) {

    override fun success(p0: ArrayList<Coupon>?) {
        // Returns before touching any view when the fragment is detached, because requireActivity
        // below would throw then; the preference write is skipped too.
        if (!fragment.isAdded) return
        Log.e("bbresponse b", "-api" + p0?.size)
        progressWheel.hide()
        progressWheel.visibility = View.GONE
        // A null list is not equal to 0, so it takes the visible branch and is handed on as null.
        if (p0?.size == 0) {
            couponTextView.visibility = View.GONE
            couponRecyclerView.visibility = View.GONE
        } else {
            couponTextView.visibility = View.VISIBLE
            couponRecyclerView.visibility = View.VISIBLE
            // The trailing 0 puts the click listener in coupon mode.
            couponRecyclerView.adapter = CouponAdapter(
                fragment.requireActivity(),
                p0,
                CouponOrCourseClickListener(p0, fragment, bottomSheetDialog, 0)
            )
        }
        fragment.subscriptionViewModel.defaultPreferences.edit()
            .putString("coupon_list", Gson().toJson(p0)).apply()
    }

    override fun onError(error: APIError) {
        progressWheel.hide()
        progressWheel.visibility = View.GONE
        couponTextView.visibility = View.GONE
        couponRecyclerView.visibility = View.GONE
    }

}
