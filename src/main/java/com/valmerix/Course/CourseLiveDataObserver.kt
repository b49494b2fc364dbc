/*
 * Reacts to LiveData emissions for either SubCourseActivity or AskAiFragment, with `kind` choosing
 * the branch. Kind 0 limits an improve-score dialog with a per-sub-course counter kept in
 * courseSchedulerPreferences, so the dialog is offered on every third eligible emission. Kind 1
 * turns an AI lookup response into navigation. It opens the payment screen when the matched
 * content is paid and none of its categories is among the fragment's added courses, and the
 * document viewer otherwise. Every kind 1 path ends by removing the fragment's observers from
 * getFlashCardCreateLiveData.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valmerix.Course.fragments.AskAiFragment
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.google.gson.Gson

/**
 * Shared observer for several LiveData streams (kind 0: SubCourseActivity's improve-score list, 1:
 * AskAiFragment's quick summary, the kinds its callers construct). `kind` decides what `target` and `newData` are
 * cast to, so a mismatched pair throws ClassCastException.
 */
class CourseLiveDataObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(newData: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects the list of recommended tests (ContentItem2).
                newData as List<ContentItem2>
                Gson().toJson(newData)
                // An empty list changes nothing, not even the open counter.
                if (newData.size > 0) {
                    val activity = target as SubCourseActivity
                    // While the activity reports the dialog as shown, neither the check nor the
                    // counter update runs. This method never sets that flag itself.
                    if (!activity.isImproveScoreShown) {
                        val openCount = activity.viewModel.courseSchedulerPreferences.getInt("ImproveScoreOpenCount" + activity.viewModel.subCourseId, 0)
                        openCount.toString()
                        // Stored counts 0, 3, 6 and so on pass. With 1 or 2 stored, the dialog is
                        // skipped but the counter still advances.
                        if (openCount % 3 == 0) {
                            val performance = activity.viewModel.averageScore.value
                            // A null averageScore skips the dialog. Only a score strictly above 60
                            // shows it, so exactly 60 does not.
                            if (performance != null) {
                                if (performance.toFloat() > 60.0f) {
                                    // At most three items reach the dialog: a list of five is cut
                                    // to its first three with subList.
                                    if (newData.size <= 3) {
                                        activity.showImproveScoreDialog(newData)
                                    } else {
                                        activity.showImproveScoreDialog(newData.subList(0, 3))
                                    }
                                }
                            }
                        }
                        // Runs whether or not the dialog was shown, so the counter counts eligible
                        // emissions, not displays. For a subCourseId of 12, the key written here
                        // is ImproveScoreOpenCount12, the same key read above.
                        activity.viewModel.courseSchedulerPreferences.edit().putInt("ImproveScoreOpenCount${activity.viewModel.subCourseId}", openCount + 1).apply()
                    }
                }
            }
            1 -> {
                newData as FlashcardAiResponse
                val fragment = target as AskAiFragment
                fragment.dismissProgressDialog()
                fragment.quickSummaryPending = false
                if (newData.foundContent) {
                    // Throws NullPointerException when relevantData or its isPaid is null, even
                    // though foundContent is true.
                    if (newData.relevantData?.isPaid!!) {
                        val catIdList = newData.relevantData?.catIdList
                        // A null category list skips the entitlement check and opens the document.
                        // An empty list finds no match and goes to payment.
                        if (catIdList != null) {
                            var matchFound = false
                            for (id in catIdList) {
                                if (fragment.addedCourseIds.contains(id)) {
                                    matchFound = true
                                    break
                                }
                            }
                            if (!matchFound) {
                                val bundle = Bundle()
                                // With an empty list, the category falls back to the view model's
                                // catId.
                                if (catIdList.isNotEmpty()) {
                                    bundle.putString("catId", catIdList.first().toString())
                                } else {
                                    bundle.putString("catId", fragment.viewModel.catId)
                                }
                                if (fragment.viewModel.isCourse) {
                                    bundle.putString("courseId", fragment.viewModel.getPurchaseCourseId())
                                } else {
                                    bundle.putString("courseId", fragment.viewModel.subCourseId)
                                }
                                bundle.putString("loader", "Locked Document \nPart of Studora Infinity Package")
                                val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                                intent.putExtras(bundle)
                                fragment.startActivity(intent)
                                // Observers are removed before returning, because the early return
                                // skips the removal at the end of this branch.
                                fragment.askAiViewModel.getFlashCardCreateLiveData.removeObservers(fragment)
                                return
                            }
                        }
                    }
                    val bundle = Bundle()
                    // A null conId throws before the viewer is started.
                    val conId = newData.relevantData?.conId!!.toLong()
                    bundle.putLong("conId", conId)
                    bundle.putString("contentType", newData.relevantData?.type)
                    bundle.putString("FORM_SCREEN", "ai")
                    val intent = Intent(fragment.requireActivity(), DocViewerActivity::class.java)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                    val conIdStr = newData.relevantData?.conId?.toString()
                    if (conIdStr != null) {
                        fragment.askAiViewModel.checkAndUpdate(conIdStr)
                    }
                } else {
                    Toast.makeText(fragment.requireActivity(), "No Data found", Toast.LENGTH_SHORT).show()
                }
                fragment.askAiViewModel.getFlashCardCreateLiveData.removeObservers(fragment)
            }
        }
    }
}
