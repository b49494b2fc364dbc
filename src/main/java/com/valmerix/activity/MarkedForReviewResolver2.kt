/*
 * Loads the "Test_MarkedForReview" questions into the saved-list activity and labels the count,
 * for example "1 Question" for one and "5 Questions" for five.
 */
package com.valmerix.activity

import com.valmerix.datamodels.MarkedForReviewResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class MarkedForReviewResolver2(private val activity: MySavedListActivity, key: String) :
    ResponseResolver<MarkedForReviewResponse>(activity, "Test_MarkedForReview", key) {


    override fun onError(error: APIError) {}


    override fun success(attemptQuiz: MarkedForReviewResponse) {

        // Reset first, so a null or empty question list leaves the activity with an empty list and
        // a "0 Question" label.
        activity.questionList = ArrayList()
        val questionList = attemptQuiz.questions
        if (questionList != null && questionList.size > 0) {
            val values = questionList.size

            activity.questionList = questionList
            if (values <= 1)
                activity.binding.tvTestCount.text = values.toString() + " Question"
            else activity.binding.tvTestCount.text = values.toString() + " Questions"
        } else {
            activity.binding.tvTestCount.text = "0 Question"
            activity.questionList?.clear()
        }
    }
}
