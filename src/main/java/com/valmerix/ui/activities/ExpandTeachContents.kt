/*
 * Expands the teaching-contents section: after a 200 ms pause it dismisses the loading dialog,
 * submits the whole content list and switches the toggle to view-less with an up arrow.
 */
package com.valmerix.ui.activities

import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

internal suspend fun NewCompProfileActivity.expandTeachContents() {
    delay(200)
    LoadingDialog.dismiss()
    teacherItemsAdapter.submitList(uploadedTeachcontents)
    binding!!.tvTeachContentsViewMore.text = getString(StringRes.view_less2)
    binding!!.tvTeachContentsViewMore.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        DrawableIds.ic_arrow_up_blue,
        0
    )
}
