/*
 * Handles the server reply to a question report: a reply with status 200 ends quietly, and any
 * other reply, a null one included, opens a one-button dialog built from the reply's title and
 * message.
 */
package com.valmerix.testModule.adapters

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class ReportQuestionCallback(
    val adapter: QuestionPagerAdapter,
    val view: View,
    val position: Int,
    activity: Activity,
    strQuestionId: String
) : ResponseResolver<FeedbackResponse>(activity, false, true, "Test_ReportQuestion", strQuestionId) {

    override fun success(response: FeedbackResponse?) {
        if (response != null && response.status == 200) {
            return
        }
        // An empty or null title falls back to the localised error string, while a null message is
        // passed on unchanged.
        val title = if (!TextUtils.isEmpty(response?.title)) response?.title else adapter.activity.getString(StringRes.error)
        CommonDialog(adapter.activity)
            .showDialog(title, response?.message, adapter.activity.getString(StringRes.okay), false, ItemActionListener(adapter, view, position))
    }

    override fun onError(error: APIError) {
    }
}
