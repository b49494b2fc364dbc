/*
 * Handles a dialog button by actionId: id 0 dismisses the dialog and finishes the AIAActivity, and
 * any other id passes the write-storage permission string to B.a on the PdfViewerActivity. A
 * mismatched activity type makes the cast throw.
 */
package com.android.wonderslate.appinapp.views

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.rajat.pdfviewer.PdfViewerActivity

class ActivityDialogClickListener(@JvmField val activity: AppCompatActivity, @JvmField val actionId: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionId) {
            0  -> {
                val aiaActivity = activity as AIAActivity
                dialog.dismiss()
                aiaActivity.finish()
            }

            else -> {
                // asks for the storage permission again
                (activity as PdfViewerActivity).B.a("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }
    }
}
