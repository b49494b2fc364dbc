/*
 * Lists weak topics, and each row shows the topic title, how many questions to re-attempt, and
 * practice and learn buttons that pass the topic to the handlers given to the constructor.
 * updateTopics drops null entries, so [a, null, b] gives two rows, and a null list is submitted as
 * null, which clears the adapter. The ListAdapter then diffs the new list against the old one and
 * rebinds the rows that changed.
 */
package com.valmerix.adapterk

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.ItemViewWeakTopicNew2Binding
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.ui.LearnClickAdapter
import com.valmerix.ui.PracticeClickAdapter
import com.valmerix.util.CommonUtil
import com.valmerix.viewholderk.WeakTopicViewHolder

class WeakTopicAdapter(
    private val onPracticeClick:PracticeClickAdapter,
    private val onLearnClick:LearnClickAdapter
)
    : ListAdapter<TopicAnalysis.WeakTopic, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = WeakTopicDiffCallback()
    }

    /** Shows these topics in place of the current list. */
    fun updateTopics(topics: List<TopicAnalysis.WeakTopic?>?) = submitList(topics?.filterNotNull())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns WeakTopicViewHolder.
        val typedHolder = holder as WeakTopicViewHolder
        val item = getItem(position)
        val binding = typedHolder.binding

        // Incorrect and unattempted questions are the ones left to re-attempt
        val reattemptCount = item.incorrectCount + item.unattemptedCount
        // With 3 incorrect and 2 unattempted questions, the subtitle reads "Re-attempt 5
        // questions"; the text passes through fromHtml before it is displayed.
        val subTitle: Spanned = CommonUtil.fromHtml("Re-attempt $reattemptCount questions")

        binding.tvTitle.text = item.title
        binding.tvSubTitle.text = subTitle
        // Both listeners are set on every bind, so a recycled row reports its current topic rather
        // than an earlier one.
        binding.tvPractice.setOnClickListener { onPracticeClick(item) }
        binding.tvLearn.setOnClickListener { onLearnClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemViewWeakTopicNew2Binding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WeakTopicViewHolder(binding)
    }

    class WeakTopicDiffCallback : DiffUtil.ItemCallback<TopicAnalysis.WeakTopic>() {
        override fun areItemsTheSame(oldItem: TopicAnalysis.WeakTopic, newItem: TopicAnalysis.WeakTopic): Boolean {
            return newItem == oldItem
        }

        override fun areContentsTheSame(oldItem: TopicAnalysis.WeakTopic, newItem: TopicAnalysis.WeakTopic): Boolean {
            return oldItem.topicId == newItem.topicId
        }
    }

}
