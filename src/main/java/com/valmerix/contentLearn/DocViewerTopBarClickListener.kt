package com.valmerix.contentLearn

import android.view.View

/**
 * action 0 is the error layout's retry button: it hides the error and asks for the content again.
 * Any other value is the subscriber's floating action, which saves the document to the user's list.
 */
class DocViewerTopBarClickListener(private val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.binding.errorContainer?.visibility = View.GONE
                activity.getContentDetails()
            }
            else -> activity.addToUserSavedList(view)
        }
    }
}
