/*
 * Click handler where action 0 closes the coupon dialog. Any other action toggles the bundle list
 * between a capped view and the full list, using linkText's current label as the state.
 */
package com.valmerix.payment.ui

import android.view.View
import com.valmerix.R

class ViewLessClickListener (
    val fragment: PlansPurchaseFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.couponDialog!!.dismiss()
            }

            else -> {
                // The label is compared to view_less ignoring case. A match means the list is
                // expanded and now gets collapsed.
                val strViewLess = fragment.binding.linkText.text.toString()
                    .equals(fragment.resources.getString(R.string.view_less), ignoreCase = true)
                val list = fragment.bundleList
                if (strViewLess) {
                    fragment.binding.linkText.text = fragment.resources.getString(R.string.view_all)
                    fragment.binding.linkText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_blue,
                        0
                    )
                    // Collapsing caps the adapter at nine and shows firstCard only when more
                    // bundles exist. For example, 12 bundles show 9 with firstCard visible, and 5
                    // show all 5 with it hidden.
                    if (list!!.size <= 9) {
                        fragment.binding.firstCard.visibility = View.GONE
                        fragment.bundleAdapter?.itemCount = list.size
                    } else {
                        fragment.bundleAdapter?.itemCount = 9
                        fragment.binding.firstCard.visibility = View.VISIBLE
                    }
                    fragment.bundleAdapter?.notifyDataSetChanged()
                } else {
                    fragment.binding.linkText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_up_blue,
                        0
                    )
                    // Expanding shows every bundle. bundleList must be non-null here, as in the
                    // collapse branch.
                    fragment.bundleAdapter?.itemCount = list!!.size
                    fragment.bundleAdapter?.notifyDataSetChanged()
                    fragment.binding.linkText.text = fragment.resources.getString(R.string.view_less)
                }
            }
        }
    }
}
