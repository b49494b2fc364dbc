package com.valmerix.contentLearn

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.datamodels.Test
import com.valmerix.fragment.CheckOneTimeAttemptResolver2
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil

/**
 * "Attempt again" of the My Activity attempted-test sheet (kind 1, the only kind its callers build):
 * the sheet closes; a premium user's attempt is checked with the server (CheckOneTimeAttemptResolver2
 * opens the test or the mode choice), anyone else is sent to the plans screen.
 */
class TimeSlotOrAttemptClickListener(
    private val dialog: BottomSheetDialog,
    private val test: Test,
    private val fragment: MyActivityFragment,
    private val catId: String?,
    private val catName: String?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        val activity = fragment.activity ?: return
        if (fragment.isPremium) {
            val params = CommonParams.Builder()
                .add(fragment.userCacheManager.getToken(), "token")
                .add("<API_KEY>", "apiKey")
                .add(test.id, "quizId")
                .build()
            RestClient.getApiInterface().checkForOneTimeAttempt(params.map).enqueue(
                CheckOneTimeAttemptResolver2(test.id, test.courseId, fragment, test.quizGuid, test.subCourseId, activity, params.toString())
            )
        } else {
            CommonUtil.logInfinityScreenView(activity, "Attempted Tests attempt again")
            val b = Bundle()
            b.putString("courseId", test.courseId)
            b.putString("catId", catId)
            b.putString("catName", catName)
            b.putString("source", "Attempted Tests")
            b.putString("id", "qid=${test.id}")
            b.putInt("bundleId", test.bundleId)
            activity.startActivityForResult(Intent(activity, PaymentBaseActivity::class.java).putExtras(b), 200)
        }
    }
}
