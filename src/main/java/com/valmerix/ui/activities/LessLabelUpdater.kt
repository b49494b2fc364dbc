/*
 * Waits 200 ms and dismisses the loading dialog. It then shows the full timeline list with a "view
 * less" label and an up arrow.
 */
package com.valmerix.ui.activities

import com.valmerix.R
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

/**
 * Handles "View Less" = all items.
 */
class LessLabelUpdater(private val activity: NewCompProfileActivity) {
    suspend fun update() {
        delay(200)
        LoadingDialog.dismiss()
        // The list is submitted unfiltered, and a null value is passed to submitList as it is.
        val items = activity.disTimeLineItems
        activity.courseItemsAdapter.submitList(items)
        with(activity.binding) {
            val lbl = activity.getString(R.string.view_less2)
            tvViewMoreItems.text = lbl
            tvViewMoreItems.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue, 0)
        }
    }
}
