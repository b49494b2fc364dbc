/*
 * Turns the marked-for-review response into the start of a review test: the questions are
 * serialised to JSON and passed to TestActivity with a flag set. The loading dialog is hidden on
 * both the empty and the non-empty path, and an empty or null response opens nothing.
 */
package com.valmerix.activity

import android.content.Intent
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.MarkedForReviewResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.gson.Gson

/**
 * The fixed tag and the type are passed to ResponseResolver together with the activity.
 */
class MarkedQuesResolver(
    val activity: MySavedListActivity,
    type: String?
) :
    ResponseResolver<MarkedForReviewResponse?>(activity, "Test_InCorrectQues", type) {
    override fun success(response: MarkedForReviewResponse?) {
        val testQuestions = ArrayList<Any?>()
        // A null response or no questions only hides the loader and returns, so no empty test
        // opens.
        if ((response == null) || (response.questionList.size == 0)) {
            LoadingDialog.hide()
            return
        }
        testQuestions.clear()
        testQuestions.addAll(response.questionList)
        LoadingDialog.hide()
        // The flag tells TestActivity that the list in markedQuesList holds marked questions.
        val intent: Intent = Intent(activity, TestActivity::class.java)
        intent.putExtra("isForMarkedQuestions", true)
        // The questions travel as one Gson JSON string, so the receiving screen must parse them
        // back from text.
        intent.putExtra("markedQuesList", Gson().toJson(testQuestions))
        activity.startActivity(intent)
    }

    override fun onError(error: APIError) {
    }
}
