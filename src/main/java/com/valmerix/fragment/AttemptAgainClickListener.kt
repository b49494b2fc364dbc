/*
 * Handles the "attempt again" tap on an attempted test's bottom sheet, closing the sheet before
 * anything else. For a logged-in user it posts a one-time-attempt check for the quiz, and
 * CheckOneTimeAttemptResolver handles the reply with the quiz's guid and course ids. For a user
 * who is not logged in it opens PaymentBaseActivity with the test's course, category and bundle
 * details. Login state, token and activity are read from the parent fragment at click time, not
 * when the listener is built.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.datamodels.Test

class AttemptAgainClickListener(
    private val dialog: BottomSheetDialog,
    private val test: Test,
    private val parentFragment: AttemptedTestsFragment,
    private val catId: String,
    private val catName: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Dismissing first means the sheet closes in every branch, including the one that then
        // does nothing.
        dialog.dismiss()

        val t = test
        val c = parentFragment
        if (c.isLoggedIn) {
            val quizId: String = t.id
            val quizGuid: String = t.quizGuid
            val courseId: String = t.courseId
            val subCourseId: String = t.subCourseId
            // The token comes from userCacheManager through !!, so a null cache manager throws
            // NullPointerException here before any request is sent.
            val params = CommonParams.Builder()
                .add(c.userCacheManager!!.getToken(), "token")
                .add("<API_KEY>", "apiKey")
                .add(quizId, "quizId")
                .build()
            // The call runs asynchronously, so the next screen opens only once
            // CheckOneTimeAttemptResolver receives the response.
            RestClient.getApiInterface().checkForOneTimeAttempt(params.map)
                .enqueue(
                    CheckOneTimeAttemptResolver(
                        quizId,
                        courseId,
                        c,
                        quizGuid,
                        subCourseId,
                        c.activity,
                        params.toString()
                    )
                );
        } else {
            // A detached fragment has no activity, so the tap then only closes the sheet.
            if (c.activity != null) {
                CommonUtil.logInfinityScreenView(
                    c.activity,
                    "Attempted Tests attempt again"
                )
                val b = Bundle()
                b.putString("courseId", t.courseId)
                b.putString("catId", catId)
                b.putString("catName", catName)
                b.putString("source", "Attempted Tests")
                // The quiz id is sent with a prefix, so id 42 is passed as "qid=42".
                b.putString("id", "qid=${t.id}")
                b.putInt("bundleId", t.bundleId)
                b.putString(
                    "loader",
                    "Attempt Again \nFeature of Studyverse Infinity Package"
                )
                b.putBoolean("loader_icon_Invisible", true)
                val intent =
                    Intent(c.activity, PaymentBaseActivity::class.java)
                intent.putExtras(b)
                // Starting from the hosting activity delivers result code 200 to that activity's
                // onActivityResult rather than to the fragment.
                c.requireActivity()
                    .startActivityForResult(intent, 200)
            }
        }
    }
}
