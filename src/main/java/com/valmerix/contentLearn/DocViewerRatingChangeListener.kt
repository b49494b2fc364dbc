/*
 * Reacts to the content-rating radio group by storing a score in the view model and switching the
 * rating card's sections. Poor and Average store 1 and 3 and open the feedback form, leaving the
 * upload to the feedback submit handler. Excellent stores 5, hides the form and sends the rating
 * at once with empty text. It then shows either an app-store rating prompt or a share section,
 * depending on the saved rating_count, and wires those buttons to the other DocViewer listeners.
 * Ids that match no branch are ignored.
 */
package com.valmerix.contentLearn

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.valmerix.IdRes
import com.valmerix.StringRes

class DocViewerRatingChangeListener (val activity: DocViewerActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, i: Int) {

        with(activity) {
            if (i == IdRes.rbPoor) {

                mContVModel.contentRating = 1
                val rating = binding2?.ratingBinding!!
                rating.ratingInfoText.visibility = View.GONE
                rating.feedbackForm.visibility = View.VISIBLE
                // Focus moves to the feedback box so the user can type a reason straight away.
                rating.feedbackInput.requestFocus()
            } else if (i == IdRes.rbAverage) {

                mContVModel.contentRating = 3
                val rating = binding2?.ratingBinding!!
                rating.ratingInfoText.visibility = View.GONE
                rating.feedbackForm.visibility = View.VISIBLE
                rating.feedbackInput.requestFocus()
            } else if (i == IdRes.rbExcellent) {
                try {
                    val rating = binding2?.ratingBinding!!
                    rating.feedbackForm.visibility = View.GONE
                    mContVModel.contentRating = 5
                    // With no saved count the default 0 applies. Counts 0, 1 and 2 show the rate
                    // prompt, and 3 or more lead to the share section.
                    if(mContVModel.defaultPreferences.getInt("rating_count", 0) < 3){
                        rating.ratingSkipButton.visibility = View.GONE
                        rating.ratingSection.rateContainer.visibility = View.VISIBLE
                        // The Tts listener's code 2 hides this container and requests an app
                        // rating. The AskQuestion listener's code 2 only hides it.
                        rating.ratingSection.rateButton.setOnClickListener(
                            DocViewerTtsClickListener(this, 2))
                        rating.ratingSection.laterButton.setOnClickListener(
                            DocViewerAskQuestionClickListener(this, 2))
                        val bundle= Bundle()
                        bundle.putString("Screen_Name", "Document Screen")
                        mContVModel.firebaseAnalytics.logEvent("PlayStore_Rating_Shown", bundle)
                    }else {
                        rating.ratingSkipButton.visibility = View.GONE

                        mContVModel.firebaseAnalytics.logEvent("DocScr_share_after_rating", null)
                        // Share code 1 hides the share container, requests an app rating and
                        // builds a share link. Report code 1 only hides the container.
                        rating.shareSection.shareButton.setOnClickListener(
                            DocViewerShareClickListener(this, 1)
                        )
                        rating.shareSection.reportButton.setOnClickListener(
                            DocViewerReportClickListener(this,1)
                        )
                        rating.shareSection.shareContainer.visibility = View.VISIBLE
                        rating.shareSection.shareButton.text =
                            getString(StringRes.share)
                        rating.shareSection.shareTitle.text =
                            getString(StringRes.thank_you_for_valuable_feedback)
                        rating.shareSection.shareBadge.visibility = View.VISIBLE
                    }

                    // Sent after either branch with empty feedback text. Any exception in the
                    // Excellent branch is printed, and whatever sections were already switched
                    // stay as they are.
                    apiCallForRating(rating.feedbackInput, "", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
