/*
 * Closes the document viewer's bottom sheet on cancel after logging an analytics event.
 */
package com.valmerix.contentLearn

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class DocViewerCancelListener(private val docViewer: DocViewerActivity, private val eventHolder: Ref.ObjectRef<String>,
                              private val bottomSheet: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // The holder is read at click time, so its latest value names the event.
        docViewer.mContVModel.firebaseAnalytics.logEvent("DocScr_${eventHolder.element}_cancel_click", null)
        bottomSheet.dismiss()
    }
}
