/*
 * Handles an AI lookup response for AskAiFragment. It clears mindMapPending, then opens the
 * payment screen or the document viewer, or shows a toast when nothing was found. Instead of an
 * early return, the shouldReturn flag lets both routes fall through to the shared cleanup. That
 * cleanup dismisses the progress dialog, hides the bottom sheet and removes the fragment's
 * observers from getFlashCardCreateLiveData.
 */
package com.valmerix.Course.fragments

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.payment.ui.PaymentBaseActivity

class AiResponseObserver(
    val fragment: AskAiFragment,
    val catNames: ArrayList<String>,
) : Observer<FlashcardAiResponse> {

    override fun onChanged(response: FlashcardAiResponse) {
        val fragment = fragment
        fragment.mindMapPending = false
        var shouldReturn = false

        if (response.foundContent) {
            // A null relevantData or isPaid throws here. A null catIdList skips the entitlement
            // check, while an empty one counts as no match.
            if (response.relevantData?.isPaid!!) {
                val catIdList = response.relevantData?.catIdList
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
                        // Outside a course, the sub-course id travels under the catId key and
                        // courseId is sent as 0.
                        if (fragment.viewModel.isCourse) {
                            bundle.putString("courseId", fragment.viewModel.getPurchaseCourseId())
                        } else {
                            bundle.putString("catId", fragment.viewModel.subCourseId)
                            bundle.putString("courseId", "0")
                        }
                        bundle.putString("loader", "Locked Document \nPart of Studora Infinity Package")
                        val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                        intent.putExtras(bundle)
                        fragment.startActivity(intent)
                        shouldReturn = true
                    }
                }
            }

            if (!shouldReturn) {
                val bundle = Bundle()
                // A null conId throws before the viewer opens.
                val conId = response.relevantData?.conId!!.toLong()
                bundle.putLong("conId", conId)
                bundle.putString("contentType", response.relevantData?.type)
                bundle.putString("FORM_SCREEN", "ai")
                val intent = Intent(fragment.requireActivity(), DocViewerActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                // The key passed to checkAndUpdate is the first entry of catNames, not the content
                // id. An empty list skips the update.
                val lastId = catNames.firstOrNull()
                if (lastId != null) {
                    fragment.askAiViewModel.checkAndUpdate(lastId)
                }
            }
        } else {
            Toast.makeText(fragment.requireActivity(), "No Data found", Toast.LENGTH_SHORT).show()
        }

        // Cleanup runs after any activity has been started, and on the not-found path too.
        fragment.dismissProgressDialog()
        fragment.bottomSheetDialog?.hide()
        fragment.askAiViewModel.getFlashCardCreateLiveData.removeObservers(fragment)
    }
}
