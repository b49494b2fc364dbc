/*
 * Handles the document viewer's bottom-sheet options by mode: 0 selects background 2 and reapplies
 * the format, and any other value opens this app's system details settings and closes the sheet.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DocViewerOptionListener(private val docViewer: DocViewerActivity, private val bottomSheet: BottomSheetDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The sheet closes only when background 2 was already chosen; otherwise it stays
                // open while the new format is applied.
                if (docViewer.backgroundColor == 2)
                    bottomSheet.dismiss()
                docViewer.backgroundColor = 2
                docViewer.mContVModel.firebaseAnalytics.logEvent("DocScr_frmt_dark", null)
                docViewer.applyDocFormat()
            }
            else -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", docViewer.packageName, null)
                intent.data = uri
                // The settings page is opened through the activity's result launcher, so any
                // result goes back to the activity.
                docViewer.activityResultPermissionLauncher.launch(intent)
                bottomSheet.dismiss()
            }
        }
    }
}
