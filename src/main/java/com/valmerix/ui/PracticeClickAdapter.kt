package com.valmerix.ui

import com.valmerix.datamodels.TopicAnalysis

/**
 * Forwards the practice action for a weak topic to the fragment's onItemPracticeClicked handler.
 */
class PracticeClickAdapter(private val fragment: AnalysisFragNewKot) : (TopicAnalysis.WeakTopic) -> Unit {
    override fun invoke(topic: TopicAnalysis.WeakTopic) {
        fragment.onItemPracticeClicked(topic)
    }
}
