/*
 * Collapses the teaching-contents section: after a 200 ms pause it dismisses the loading dialog,
 * shows a short list and restores the view-more label.
 */
package com.valmerix.ui.activities

import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

internal suspend fun NewCompProfileActivity.collapseTeachContents() {
    delay(200)
    LoadingDialog.dismiss()
    // take(3) keeps up to three items, so ten contents show three; if uploadedTeachcontents is
    // null, null is submitted.
    teacherItemsAdapter.submitList(uploadedTeachcontents?.take(3))
    binding!!.tvTeachContentsViewMore.text = getString(StringRes.view_more)
    binding!!.tvTeachContentsViewMore.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        DrawableIds.ic_arrow_down,
        0
    )
}
