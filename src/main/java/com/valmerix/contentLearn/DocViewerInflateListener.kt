/*
 * When the viewer's ViewStub inflates, this hides the loading view and binds the three included
 * layouts, found by id, into contentBinding, contentBinding2 and bottomBarBinding. It then sets up
 * views and content.
 */
package com.valmerix.contentLearn

import android.util.Log
import android.view.View
import android.view.ViewStub
import com.valmerix.IdRes
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.databinding.DocViewerBinding
import com.valmerix.databinding.DocumentViewerBinding
import com.valmerix.databinding.TtsPlayerLeaveBinding

class DocViewerInflateListener(val activity: DocViewerActivity, val model: ContentDetails?) :
    ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        Log.e(activity.TAG, "stupsimple added")
        activity.binding.loadingLayout.loadingView.visibility = View.GONE
        activity.contentBinding = TtsPlayerLeaveBinding.bind((inflated.findViewById<View>(
            IdRes.contentScrollable)))
        activity.contentBinding2 = DocViewerBinding.bind((inflated.findViewById<View>(
            IdRes.otherOption)))
        activity.bottomBarBinding = DocumentViewerBinding.bind((inflated.findViewById<View>(
            IdRes.header)))
        // setupViews and setupContentOnResponse run only after all three bindings are set. Other
        // listeners dereference those bindings with !!. model must be non-null here.
        activity.setupViews()
        activity.setupContentOnResponse(model!!)
    }
}
