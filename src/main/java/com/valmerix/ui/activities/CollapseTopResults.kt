/*
 * Collapses the top-results section: after a 200 ms pause it dismisses the loading dialog, shows a
 * short list and restores the view-more label.
 */
package com.valmerix.ui.activities

import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

internal suspend fun NewCompProfileActivity.collapseTopResults() {
    delay(200)
    LoadingDialog.dismiss()
    // Up to three results are kept, for example seven become three; a null topResults submits
    // null.
    testItemsAdapter.submitList(topResults?.take(3))
    binding!!.tvTopResultsViewMore.text = getString(StringRes.view_more)
    binding!!.tvTopResultsViewMore.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        DrawableIds.ic_arrow_down,
        0
    )
}
