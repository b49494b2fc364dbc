/*
 * Handles three clicks on the document screen, chosen by the action code: submitting rating
 * feedback, toggling the motion layout between its two states, and tapping the floating unlock ad.
 * Feedback is sent at most once while isFirstLaunchCall stays set, because the first submission
 * clears it. An empty box or a cleared flag shows a toast instead.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.IdRes
import com.valmerix.util.CommonUtil

class DocViewerFeedbackClickListener (val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> {
                    val rating = binding2?.ratingBinding!!
                    if (!TextUtils.isEmpty(rating.feedbackInput.text.toString()) && isFirstLaunchCall) {
                        rating.askQuestionLayout.visibility = View.GONE
                        isFirstLaunchCall = false
                        apiCallForRating(
                            rating.feedbackInput,
                            rating.feedbackInput.text.toString().trim { it <= ' ' },
                            false
                        )
                        rating.feedbackForm.visibility = View.GONE
                        CommonUtil.hideKeyboard(
                            this,
                            rating.askQuestionLayout
                        )
                    } else Toast.makeText(this,
                        getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show()
                }
                // Any state other than basecontent, including one reached mid-transition, is
                // treated as the end and moves back to start. Both branches reset the scroll to
                // the top.
                1 ->{
                    Log.e(mLogTag, "click_"+ (motionLayout?.currentState))
                    if(motionLayout?.currentState == IdRes.basecontent){
                        motionLayout?.transitionToEnd()
                        binding2?.scrollView?.scrollTo(0, 0);
                    }
                    else{
                        motionLayout?.transitionToStart()
                        binding2?.scrollView?.scrollTo(0, 0);
                    }

                }
                else -> {
                    binding!!.rvSecondary.adContainer.visibility = View.GONE
                    CommonUtil.logInfinityScreenView(this, "Content Page Unlock Ad")
                    // The infinity-screen log and the payment screen receive the same source
                    // label.
                    goToPaymentScreen("Content Page Unlock Ad")
                    mContVModel.firebaseAnalytics.logEvent(
                        "DocScr_unlock_all_floating_ad_click",
                        null
                    )
                }
            }
        }
    }
}
