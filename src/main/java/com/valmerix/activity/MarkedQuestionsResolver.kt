/*
 * Handles the response to a request for questions marked for review. On a non-empty result it
 * replaces the caller's questions list with the returned questions and logs an analytics event. It
 * then dismisses LoadingDialog and opens TestActivity with the list as JSON.
 */
package com.valmerix.activity

import android.content.Intent
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.MarkedForReviewResponse
import com.valmerix.datamodels.Question
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.gson.Gson

class MarkedQuestionsResolver(val activity: HeaderSingleViewActivity, val questions: ArrayList<Question>, url: String) :
    ResponseResolver<MarkedForReviewResponse>(activity, "Test_InCorrectQues", url) {

    override fun success(data: MarkedForReviewResponse?) {
        // A null or empty response dismisses LoadingDialog and returns early.
        if(data==null || data.questions.size==0){
            LoadingDialog.dismiss()
            return
        }
        // The list belongs to the caller and is refilled in place, so the caller sees the new
        // contents.
        questions.clear()
        questions.addAll(data.questions)
        activity.analytics!!.logEvent("LearnScr_header_practice_incorrect", null)
        LoadingDialog.dismiss()
        val bundle = Intent(activity, TestActivity::class.java)
        bundle.putExtra("isForMarkedQuestions", true)
        // TestActivity gets the questions as a Gson JSON string, along with the
        // isForMarkedQuestions flag.
        bundle.putExtra("markedQuesList", Gson().toJson(questions))
        activity.startActivity(bundle)
    }
    /**
     * Errors change nothing here and leave LoadingDialog as it is.
     */
    override fun onError(error: APIError) {
    }
}
