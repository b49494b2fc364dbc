/*
 * Waits 200 ms and dismisses the loading dialog. It then shows at most five timeline items with a
 * "view more" label and a down arrow.
 */
package com.valmerix.ui.activities

import com.valmerix.R
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

class MoreLabelUpdater(private val activity: NewCompProfileActivity) {
    suspend fun update() {
        delay(200)
        LoadingDialog.dismiss()
        // take(5) on a shorter list returns all of it, and a null list stays null.
        val items = activity.disTimeLineItems?.take(5)
        activity.courseItemsAdapter.submitList(items)
        with(activity.binding) {
            val lbl = activity.getString(R.string.view_more)
            tvViewMoreItems.text = lbl
            tvViewMoreItems.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        }
    }
}
