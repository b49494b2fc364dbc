package com.valmerix.contentLearn

import android.view.View

/** The offline PDF's floating action button: shows or hides the download and subscriber buttons. */
class DocViewerReminderClickListener(private val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.toggleDownloadButton()
    }
}
