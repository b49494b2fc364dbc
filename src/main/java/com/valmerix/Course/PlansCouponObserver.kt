/*
 * Observes a plans response and fills the locked-course bottom sheet with subscription plans. It
 * reads the plan list from the response body and stops early if there are none. Plans flagged as
 * default are marked selected. The coupon row is then labelled according to whether a coupon is
 * applied, the shimmer placeholder is swapped for the list, and the plans go to an adapter.
 */
package com.valmerix.Course

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.UnlockPlanAdapter
import com.valmerix.databinding.LockedCourseBottomBinding
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.ViewMorePlansModel
import com.facebook.shimmer.ShimmerFrameLayout
import retrofit2.Response

class PlansCouponObserver(
    private val isCouponApplied: Boolean,
    private val binding: LockedCourseBottomBinding,
    private val courseActivity: CourseActivity,
    private val activity: Activity
) : Observer<Any> {
    override fun onChanged(t: Any) {
        // The emitted value must be a Retrofit Response whose body is SubscriptionPaymentData.
        val response = t as Response<*>
        val defaultCode = CourseActivity.defaultCode
        val data = response.body() as SubscriptionPaymentData
        Log.d("plasss", data.getPlans()?.size.toString())
        val planList: ArrayList<ViewMorePlansModel.PlanItem>? = data.getPlans()
        // A null or empty list leaves the shimmer running and the plan list hidden.
        if (planList == null || planList.isEmpty()) {
            return
        }
        // Walks every index, setting selected on each default plan. Existing selection flags are
        // only set, never cleared.
        if (0 <= planList.size - 1) {
            var i = 0
            while (true) {
                if (planList.get(i).isDefaultSelected()) {
                    planList.get(i).setSelected(true)
                }
                if (i == planList.size - 1) {
                    break
                }
                ++i
            }
        }
        val tvDiscount = binding.tvSavedExtra as TextView
        val tvRemove = binding.tvRemove as TextView
        val tvCouponCode: TextView = binding.tvCouponCode
        // Both labels use the stored converted_coupon_amount, falling back to "200". Only the
        // wording and the button text switch between the applied and not-applied states.
        if (isCouponApplied) {
            tvCouponCode.setText("Coupon applied")
            tvRemove.setText("Remove")
            tvDiscount.setText(
                "You saved extra " + courseActivity.viewModel.defaultPreferences.getString(
                    "converted_coupon_amount",
                    "200"
                )
            )
        } else {
            tvCouponCode.setText("VALMERIX200")
            tvRemove.setText("Apply")
            tvDiscount.setText(
                "Save upto " + courseActivity.viewModel.defaultPreferences.getString(
                    "converted_coupon_amount",
                    "200"
                )
            )
        }
        val rvPlans: RecyclerView = binding.rvPlans
        rvPlans.setVisibility(View.VISIBLE)
        val tvViewMorePlan = binding.tvViewMorePlan as TextView
        tvViewMorePlan.setVisibility(View.VISIBLE)
        val popupLayout = binding.shimmerContainer as ShimmerFrameLayout
        // The shimmer is hidden and stopped only once plans exist to show in its place.
        popupLayout.setVisibility(View.GONE)
        popupLayout.stopShimmer()
        // Uses the stored failed_currency_symbol or the built-in fallback, and passes it to the
        // adapter for plan prices.
        val currencySymbol = courseActivity.viewModel.defaultPreferences.getString("failed_currency_symbol", "\u20b9")!!
        val adapter = UnlockPlanAdapter(activity, planList, currencySymbol)
        // Orientation 1 is vertical. Nested scrolling is turned off so the list scrolls with its
        // parent sheet.
        rvPlans.setLayoutManager(LinearLayoutManager(rvPlans.context, 1, false))
        rvPlans.setAdapter(adapter)
        rvPlans.setNestedScrollingEnabled(false)
    }
}
