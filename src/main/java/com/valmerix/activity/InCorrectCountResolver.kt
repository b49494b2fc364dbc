/*
 * Shows the practise-incorrect card only when the "Test_InCorrectQuesCount" response reports
 * questions, and hides it when the flag is false or the model is null.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.datamodels.InCorrectQuestionCountModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class InCorrectCountResolver(private val activity: MySavedListActivity, key: String) : ResponseResolver<InCorrectQuestionCountModel?>(activity, "Test_InCorrectQuesCount", key) {
    /**
     * Errors change nothing, so the card keeps whatever visibility it already had.
     */
    override fun onError(error: APIError) {
    }

    override fun success(model: InCorrectQuestionCountModel?) {
        if (model != null) {
            if (model.hasQues) activity.binding.cvPracticeIncorrect.visibility = View.VISIBLE
            else activity.binding.cvPracticeIncorrect.visibility = View.GONE
        } else activity.binding.cvPracticeIncorrect.visibility = View.GONE
    }
}
