/*
 * Receives the unattempted practice tests for a course and opens TestActivity on the first test's
 * chapter. A null or empty list does nothing, and an error shows a dialog whose okay button
 * retries through RetryDialogCallback. Both paths stop when the fragment is detached.
 */
package com.valmerix.fragment

import android.content.Intent
import com.valmerix.StringRes
import com.valmerix.activity.TestActivity
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.datamodels.PracticeChaptersResponse
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class UnattemptedTestObserver(
    val fragment: LearnFragmentNew,
    val courseId: String
) : Observer<PracticeChaptersResponse> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: PracticeChaptersResponse) {
        if (!fragment.isAdded) return

        // Only tests[0] is used; its chapterId is kept in pendingOption before being read back
        // into the extras.
        response.tests?.takeIf { it.isNotEmpty() }?.let { tests ->
            fragment.pendingOption = tests[0].chapterId

            val intent = Intent(fragment.requireContext(), TestActivity::class.java).apply {
                putExtra("bundleId", response.currentBundleId.toInt())
                putExtra(
                    "isActiveSubscriptionOfCourseID",
                    CommonUtil.hasCourseByName(fragment.viewModel.userCacheManager!!, courseId)
                )
                putExtra("ChapterIdPracticeTest", fragment.pendingOption)
                putExtra("ChapterNamePracticeTest", tests[0].chapterName)
                putExtra("isFromPracticeTest", true)
                putExtra("isFromGetStarted", true)
            }

            fragment.startActivity(intent)
        }
    }

    override fun onError(t: Throwable) {
        if (!fragment.isAdded) return

        // Each error opens a new dialog; okay calls fetchUnattemptedTests again with the same
        // courseId.
        CommonDialog2(fragment.requireActivity()).show(
            fragment.getString(StringRes.error),
            "Something went wrong!\n Try again.",
            fragment.getString(StringRes.okay),
            fragment.getString(StringRes.cancel),
            true,
            RetryDialogCallback(fragment, courseId)
        )
    }

    override fun onComplete() {}
}
