/*
 * Handles LiveData updates for three screens through one Observer, with kind choosing how value
 * and target are cast. Kind 0 reacts to an AI flashcard reply by opening a test or showing an
 * error, kind 1 refills the analysis feed, and any other kind replaces a search fragment's
 * enrolled courses. Kinds 0 and 1 remove the observers from their LiveData after handling one
 * value, so each of those acts once per registration. A wrong pairing of kind and value or target
 * throws ClassCastException.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.datamodels.FeedResponse
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.fragment.AnalysisFragment
import com.valmerix.fragment.SearchTestFragment

/**
 * value is typed Any?; each branch casts it to the type its LiveData emits.
 */
class LiveDataObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // FlashcardAiResponse
                val response = value as FlashcardAiResponse
                val activity = target as AiMoreFeatureActivity
                // Submission is re-enabled on every reply, found or not, so the user can ask
                // again.
                activity.submitEnabled = true
                // A found reply always opens TestActivity; it passes the quiz data itself when
                // that is non-empty, and the content id otherwise.
                if (response.foundContent) {
                    // Records that history was shown, so it is stored before the screen changes.
                    activity.preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
                    activity.binding.clErrorView.setVisibility(View.VISIBLE)
                    activity.applyCreateTypeUi()
                    activity.binding.etChat.text.clear()
                    // An empty or null testQuickResult falls through to the id path.
                    if (response.relevantData?.testQuickResult != null && response.relevantData!!
                            .testQuickResult!!.length > 0) {
                        val i: Intent = Intent(activity, TestActivity::class.java)
                        i.putExtra(
                            "relatedQuizData",
                            response.relevantData?.testQuickResult
                        )
                        i.putExtra("aiWithTestId", true)
                        i.putExtra("isFromAI", true)
                        activity.startActivity(i)
                        // The access count goes up only on the inline-data path; the id path hands
                        // the id to checkAndUpdate instead.
                        activity.preferences!!.edit().putInt(
                            "ai_access_count",
                            activity.preferences!!.getInt("ai_access_count", 0) + 1
                        ).apply()
                    } else {
                        val i: Intent = Intent(activity, TestActivity::class.java)
                        // A null relevantData or conId becomes the literal string "null" through
                        // toString.
                        i.putExtra("relatedQuizId", response.relevantData?.conId.toString())
                        i.putExtra("aiWithTestId", true)
                        i.putExtra("isFromAI", true)
                        activity.startActivity(i)
                        activity.askAiViewModel.checkAndUpdate(
                            response.relevantData
                                ?.conId.toString()
                        )
                    }
                    // Whether the activity closes after opening the test depends on its own
                    // finishOnExit flag.
                    if (activity.finishOnExit) {
                        activity.finish()
                    }
                } else {
                    activity.binding.clErrorView.setVisibility(View.VISIBLE)
                    val d = ContextCompat.getDrawable(activity, DrawableIds.ic_aierror)
                    activity.binding.ivError.setImageDrawable(d)
                    activity.binding.tvErrorTitle.setVisibility(View.VISIBLE)
                    val text: String = activity.getString(StringRes.please_ask_a_relevant_question)
                    activity.binding.tvErrorSubtitle.setText(text)
                    // The generic relevance message is replaced only when the topic is too broad
                    // and a heading is present; a null heading in that case throws at the !!.
                    if (response.topicTooBroad && response.messageHeading!!
                            .length > 0
                    ) {
                        activity.binding.tvErrorTitle.setText(response.messageHeading)
                        activity.binding.tvErrorSubtitle.setText(response.messageSubHeading)
                    }
                }
                // Removing every observer owned by the activity makes this reply a one-off; later
                // values go unhandled until an observer is registered again.
                activity.askAiViewModel.getGetFlashCardCreateLiveData().removeObservers(activity)
            }
            1 -> {
                // FeedResponse
                val response = value as FeedResponse
                // The feed list is cleared and refilled in place, so whatever already holds
                // analysisItems sees the new contents.
                val frag = target as AnalysisFragment
                frag.analysisItems.clear()
                frag.analysisItems.addAll(response.getFeedItems())
                if (response.getFeedItems().size > 0) {
                    // With items the layout is shown, whatever it was before. With no items it is
                    // always hidden.
                    frag.binding.contentLayout.setVisibility(View.VISIBLE)
                } else frag.binding.contentLayout.setVisibility(View.GONE)
                // Observers tied to the view lifecycle are removed, so only the first feed value
                // is applied.
                frag.analysisViewModel.liveData.removeObservers(frag.getViewLifecycleOwner())
            }
            else -> {
                // The list is cast without its element type and is only copied into
                // enrolledCourses.
                @Suppress("UNCHECKED_CAST")
                val response = value as ArrayList<Nothing>?
                val frag = target as SearchTestFragment
                // A null or empty result returns early, so the previous courses and adapter
                // contents stay as they were.
                if (response == null || response.size == 0) return
                // Replaces the list in place and then refreshes the whole adapter.
                frag.enrolledCourses!!.clear()
                frag.enrolledCourses!!.addAll(response)
                frag.courseAdapter!!.notifyDataSetChanged()
            }
        }
    }
}
