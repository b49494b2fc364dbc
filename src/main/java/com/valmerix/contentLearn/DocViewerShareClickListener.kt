/*
 * On action 0, forwards the click to the screen's share button; on any other code, hides the
 * rating card's share section, requests an app rating and generates a share link.
 */
package com.valmerix.contentLearn

import android.view.View
import com.valmerix.util.CommonUtil

class DocViewerShareClickListener (val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when(action) {
                0 -> binding2?.shareButton?.performClick()
                else -> {
                    binding2?.ratingBinding!!.shareSection.shareContainer.visibility =
                        View.GONE
                    CommonUtil.requestAppRating(this, mContVModel.defaultPreferences)
                    generateShareLink(0, 49)
                }

            }
        }
    }
}
