/*
 * Reacts to a LiveData emission by choosing both the target's class and the data's class from the
 * type number, then acting on that screen. For kind 1 it handles an AI flashcard lookup: it clears
 * the activity's busy flag and then opens the document viewer or the payment screen, or shows a
 * toast. Every other kind appends the fragment's viewed documents, saves them as JSON on an IO
 * coroutine, and may open a "view more" sheet. Both branches end by removing the observers tied to
 * the same owner, so each observe call handles one emission.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valmerix.activity.AskAIChapterSelectionActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.fragment.AnalysisFragment
import com.valmerix.fragment.DocVideoViewMoreFragment
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.datamodels.ViewedContent
import com.valmerix.util.viewedDocInsertCoroutine
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 1: AskAIChapterSelectionActivity's answer; any other kind (4): AnalysisFragment's viewed
 * docs (the kinds its callers construct).
 * Both the target's class and the data's class are chosen by type. A mismatch between them throws
 * ClassCastException at the cast.
 */
class LiveDataObserverCallback(private val target: Any, private val type: Int) : Observer<Any?> {

    /**
     * A null emission fails at the first cast, because both casts are to non-null types.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            1 -> {
                val response = data as FlashcardAiResponse
                val target = target as AskAIChapterSelectionActivity
                // The flag is cleared before branching, so it is reset on the found path and the
                // not-found path alike.
                target.isRequestProcessing = false

                // The history preference is written only when the response reports found content.
                if (response.foundContent) {
                    target.preferences!!.edit().putBoolean("SHOWN_HISTORY", true)
                        .apply()
                    // content found
                    if (response.relevantData?.isPaid!!) {
                        // Paid content opens only when the activity's catId, as an Int, is among
                        // the selected chapter ids; otherwise the payment screen is opened
                        // instead.
                        if (target.selectedChapterIds.contains(target.catId.toInt())) {
                            val bundle = Bundle()
                            // The !! makes a missing relevantData or conId throw here instead of
                            // opening the viewer with no id.
                            bundle.putLong("conId", response.relevantData?.conId!!.toLong())
                            bundle.putString(
                                "contentType",
                                response.relevantData.type
                            )

                            bundle.putString(
                                "contentType",
                                response.relevantData.type
                            )
                            val fcIntent = Intent(
                                target,
                                DocViewerActivity::class.java
                            )
                            fcIntent.putExtras(bundle)
                            target.startActivity(fcIntent)
                            // The view model receives the content id as text only after the viewer
                            // has been started.
                            target.askAiViewModel.checkAndUpdate(
                                response.relevantData.conId.toString()
                            )
                        } else {
                            // launch payment screen
                            target.openPaymentScreen()
                        }
                    } else {
                        // Free content opens directly, whatever chapters are selected.
                        val bundle = Bundle()
                        bundle.putLong("conId", response.relevantData?.conId!!.toLong())
                        bundle.putString("contentType", response.relevantData.type)
                        bundle.putString(
                            "contentType",
                            response.relevantData.type
                        )
                        val fcIntent = Intent(
                            target,
                            DocViewerActivity::class.java
                        )
                        fcIntent.putExtras(bundle)
                        target.startActivity(fcIntent)
                        target.askAiViewModel.checkAndUpdate(
                            response.relevantData.conId.toString()
                        )
                    }
                } else {
                    // When nothing is found, only a toast is shown and nothing is navigated to.
                    Toast.makeText(
                        target,
                        "No Data found",
                        Toast.LENGTH_SHORT
                    ).show()

                }
                // This removes every observer tied to the activity on that LiveData, this callback
                // included, so a new request has to observe again.
                target.askAiViewModel.getGetFlashCardCreateLiveData()
                    .removeObservers(target)
            }

            else -> {
                val response = data as CommonResponse
                val target = target as AnalysisFragment
                // Content is appended, not replaced, so docsList grows with each non-empty
                // emission.
                if (response.getContent() != null && response.getContent()!!.size > 0) {
                    target.docsList.addAll(response.getContent()!!)
                    // The whole accumulated list is serialized, not only the items that just
                    // arrived.
                    val json = Gson().toJson(target.docsList)
                    // The activity is fetched before the launch; requireActivity throws if the
                    // fragment is not attached.
                    val context = target.requireActivity()
                    try {
                        CoroutineScope(Dispatchers.IO).launch { viewedDocInsertCoroutine(json, context) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Both flags must be set; isExpanded is cleared first, so a later emission
                    // does not open a second sheet unless it is set again.
                    if (target.isDocsExpanded && target.isExpanded) {
                        target.isExpanded = false
                        DocVideoViewMoreFragment.newInstance(
                            target.docsList as ArrayList<ViewedContent>,
                            -1,
                            false,
                            target.filterText,
                            target.categoryBuilder,
                            target.enrolledCourseIds
                        ).show(
                            target.childFragmentManager, "DocVideo"
                        )
                    }
                } else if (target.docsList.size == 0) {
                    // The docs section is hidden only when this emission is empty and no documents
                    // were gathered earlier.
                    target.binding.docsHeaderView.visibility = View.GONE
                    target.binding.docsListView.visibility = View.GONE
                    target.binding.docsFooterView.visibility = View.GONE
                }
                // Reset on every path, whether or not content arrived.
                target.isDocsExpanded = false
                // Observers are removed by the fragment's view lifecycle owner, which must be the
                // owner they were registered with.
                target.analysisViewModel.viewedContent.removeObservers(target.viewLifecycleOwner)
            }
        }

    }
}
