package com.valmerix.contentLearn

import android.view.View

/** The header's save button: removes a saved document from the user's list, or adds it. */
class DocViewerSaveClickListener(private val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.mContVModel.isSaved) activity.removeFromSavedList() else activity.addToUserSavedList(view)
    }
}
