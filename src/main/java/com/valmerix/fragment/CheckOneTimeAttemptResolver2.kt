/*
 * Handles the result of the one-time-attempt check for a quiz and opens the next screen from it.
 * On success it sends the quiz, course and sub-course ids to TestActivity when the response
 * reports a first attempt, and to TestModeChooseActivity otherwise. Errors produce no action.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.datamodels.OneTimeAttemptResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class CheckOneTimeAttemptResolver2(tag: String, private val courseId: String, private val fragment: MyActivityFragment, private val quizGuid: String, private val subCourseId: String, activity: FragmentActivity, params: String)
	: ResponseResolver<OneTimeAttemptResponse>(activity, true, true, "CheckOneTimeAttempt",
	params) {

	override fun success(checkOneTimeAttempt: OneTimeAttemptResponse) {
		// Nothing is launched once the fragment has lost its activity, which also keeps the later
		// non-null assertions from throwing.
		if (fragment.activity != null) {
			if (checkOneTimeAttempt.isFirstAttempt()) {
				val bundle = Bundle()
				bundle.putString("quizGuid", quizGuid)
				bundle.putString("courseId", courseId)
				bundle.putString("subCourseId", subCourseId)
				// Always false in this branch, since it negates the condition that chose the
				// branch.
				bundle.putBoolean("secondAttempt", !checkOneTimeAttempt.isFirstAttempt())
				val intent = Intent(fragment.activity, TestActivity::class.java)
				intent.putExtras(bundle)
				fragment.activity!!.startActivity(intent)
			} else {
				val bundle = Bundle()
				bundle.putString("quizGuid", quizGuid)
				bundle.putString("courseId", courseId)
				bundle.putString("subCourseId", subCourseId)
				// Always true here, so the mode chooser is told this is a repeat attempt.
				bundle.putBoolean("secondAttempt", !checkOneTimeAttempt.isFirstAttempt())
				val intent = Intent(fragment.activity, TestModeChooseActivity::class.java)
				intent.putExtras(bundle)
				fragment.activity!!.startActivity(intent)
			}
		}
	}

	override fun onError(error: APIError) {

	}

}
