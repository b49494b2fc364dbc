/*
 * Fills the purchases screen's enrolledCategories list from the User_EnrolledCategory response and
 * shows that section. When more than two categories exist, the section starts collapsed to at most
 * two rows, with a view-more toggle. An empty list or an API error hides the section instead.
 */
package com.valmerix.ui.activities

import android.view.View
import com.valmerix.datamodels.BundleItem
import com.valmerix.model.UserEnrolledData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class EnrolledCategoryResolver(
    val activity: MyPurchasesActivityK,
    params: String
) : ResponseResolver<List<UserEnrolledData>?>(
    activity,
    "User_EnrolledCategory", params
) {
    override fun success(response: List<UserEnrolledData>?){
        if(response!!.isNotEmpty()){
            activity.binding.enrolledCategoryLayout.visibility = View.VISIBLE
            // Cleared first so a repeated response replaces the list rather than appending
            // duplicates.
            activity.enrolledCategories.clear()
            response.forEachIndexed { index, item ->
                println("index = $index, item = $item ")
                // bundleId is turned into text by string concatenation before it goes into the
                // BundleItem.
                activity.enrolledCategories.add(
                    BundleItem(
                        item.id,
                        "" + item.bundleId,
                        item.name,
                        item.iconPath
                    )
                )
            }
            // For example, five categories set the limit to two and show view more, while two
            // categories set the limit to two and hide it.
            if (activity.enrolledCategories.size > 2) {
                activity.enrolledCategoryAdapter!!.setItemLimit(2)
                activity.binding.tvViewMore.visibility = View.VISIBLE
            } else {
                activity.binding.tvViewMore.visibility = View.GONE
                activity.enrolledCategoryAdapter!!.setItemLimit(activity.enrolledCategories.size)
            }
            activity.binding.tvViewMore.setOnClickListener {
                activity.enrolledCategoryAdapter!!.isExpanded = !activity.enrolledCategoryAdapter!!.isExpanded
                activity.enrolledCategoryAdapter!!.notifyDataSetChanged()
            }
            // Each new response starts collapsed and redraws the list.
            activity.enrolledCategoryAdapter!!.isExpanded = false
            activity.enrolledCategoryAdapter!!.notifyDataSetChanged()
        } else {
            activity.binding.enrolledCategoryLayout.visibility = View.GONE
        }
    }

    override fun onError(error: APIError) {
        activity.binding.enrolledCategoryLayout.visibility = View.GONE
    }
}
