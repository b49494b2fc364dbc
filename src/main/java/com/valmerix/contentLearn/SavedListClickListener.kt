/*
 * Routes clicks by type: 0 forwards the view to ContentDisplay_old.onEmptyClick and 2 opens the
 * saved list screen. Type 1 and any other value dismiss the rating feedback dialog.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.view.View
import com.valmerix.activity.MySavedListActivity
import com.valmerix.util.AppUiHelper
import com.valmerix.util.RatingHelper

class SavedListClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> ContentDisplay_old.onEmptyClick(v)
            1 -> RatingHelper.feedbackDialog!!.dismiss()
            2 -> {
                val intent = Intent(AppUiHelper.appContext, MySavedListActivity::class.java)
                // The activity is started from the application context, which requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppUiHelper.appContext.startActivity(intent)
            }
            else -> RatingHelper.feedbackDialog!!.dismiss()
        }
    }
}
