package com.valmerix.Course.fragments

import androidx.lifecycle.Observer
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.datamodels.CouponResponse
import com.valmerix.ui.gifting.ui.SelectPlanFragment

/**
 * `kind` fixes the target and data types: 0 is AskAiFragment with a Boolean, 1 is
 * ContentDisplay_old with a list, and anything else is SelectPlanFragment with a CouponResponse.
 */
class FragmentLiveDataObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(newData: Any?) {
        when (kind) {
            0 -> {
                // A null value throws on this cast; false does nothing.
                if (newData as Boolean) {
                    (target as AskAiFragment).apply {
                        quickSummaryPending = false
                        this.dismissProgressDialog()
                    }
                }
            }
            1 -> {
                val list = newData as List<Nothing>?
                ContentDisplay_old.onRecentlyViewedChanged(target as ContentDisplay_old, list)
            }
            else -> {
                val response = newData as CouponResponse?
                if (response != null) {
                    val dialog = target as SelectPlanFragment
                    // A null couponsBinding makes the `!!` throw, so it takes the same catch path
                    // as a failed dismiss.
                    try {
                        dialog.couponsBinding!!
                        dialog.alertDialogCoupons.dismiss()
                    } catch (e: Exception) {
                        // Refresh the plan list when the coupons dialog cannot be dismissed
                        dialog.getViewModel().subsPaymentPlans.value = response.subsPaymentPlans
                        val adapter = dialog.plansAdapter
                        if (adapter != null) {
                            adapter.notifyDataSetChanged()
                        }
                        // Reselected after the plan list is replaced, so the selection is applied
                        // against the new plans.
                        dialog.selectPlan(dialog.getViewModel().selectedPlan)
                    }
                }
            }
        }
    }
}
