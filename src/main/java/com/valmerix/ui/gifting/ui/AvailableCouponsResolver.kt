/*
 * Reacts to the coupon-list response by updating a bottom sheet's views. On success it stops and
 * hides the spinner. A non-null empty list hides the heading text and the list. Otherwise both are
 * shown, and a CouponAdapter is bound whose item taps apply the chosen coupon to the fragment and
 * close the sheet. On error the spinner, text and list are all hidden.
 */
package com.valmerix.ui.gifting.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.CouponAdapter
import com.valmerix.datamodels.Coupon
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.ProgressWheel

class AvailableCouponsResolver(
    private val progressWheel: ProgressWheel,
    private val contentView: TextView,
    private val couponsList: RecyclerView,
    private val fragment: SelectPlanFragment,
    private val bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
    activity: FragmentActivity?,
    token: String?
) : ResponseResolver<ArrayList<Coupon>>(activity, true, "getAvailableCouponsDetails", token) {
    public override fun success(coupons: ArrayList<Coupon>?) {
        if (coupons != null) {
            coupons.size
        }
        progressWheel.stopSpinning()
        progressWheel.visibility = View.GONE
        // Only a non-null list of size zero takes this early return; a null list falls through to
        // the visible branch.
        if (coupons != null && coupons.size == 0) {
            contentView.visibility = View.GONE
            couponsList.visibility = View.GONE
            return
        }
        contentView.visibility = View.VISIBLE
        couponsList.visibility = View.VISIBLE
        couponsList.adapter = CouponAdapter(
            fragment.requireContext(), coupons
        ) { position, _ ->
            val coupon = coupons!![position]
            // The tapped position indexes the same list handed to the adapter, and the coupon is
            // applied before the sheet is dismissed.
            fragment.applyCoupon(coupon)
            bottomSheet.dismiss()
        }
    }

    /**
     * Any error leaves none of the three views showing, the same end state as an empty list plus a
     * hidden spinner.
     */
    public override fun onError(error: APIError) {
        progressWheel.stopSpinning()
        progressWheel.visibility = View.GONE
        contentView.visibility = View.GONE
        couponsList.visibility = View.GONE
    }
}
