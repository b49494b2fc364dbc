/*
 * Click handler for bottom sheet views whose action is chosen by kind: 0 delegates to
 * ContentDisplayActivity.showReminderDialogClick, 1 only dismisses, and any other value dismisses
 * and opens MySavedListActivity.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.valmerix.util.AppUiHelper
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    val dialog: BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ContentDisplayActivity.showReminderDialogClick(dialog, v)
            1 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                // Both the intent and startActivity use AppUiHelper.appContext, not the clicked
                // view's context.
                val activity: Activity = AppUiHelper.appContext
                val intent =
                    Intent(activity, MySavedListActivity::class.java)
                val appContext: Activity = AppUiHelper.appContext
                appContext.startActivity(intent)
            }
        }
    }
}
