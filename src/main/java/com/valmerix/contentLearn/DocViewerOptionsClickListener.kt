package com.valmerix.contentLearn

import android.view.View

/**
 * action 0 is the feedback card's secondary action, which closes the card; any other value (the
 * header's options button) opens the other-options panel.
 */
class DocViewerOptionsClickListener(private val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.contentBinding2?.feedbackCard?.container?.visibility = View.GONE
            else -> DocViewerActivity.showOtherOptions(activity)
        }
    }
}
