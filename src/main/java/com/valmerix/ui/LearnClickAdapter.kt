package com.valmerix.ui

import com.valmerix.datamodels.TopicAnalysis

/**
 * Forwards the learn action for a weak topic to the fragment's onItemLearnClicked handler.
 */
class LearnClickAdapter(private val fragment: AnalysisFragNewKot) : (TopicAnalysis.WeakTopic) -> Unit {
    override fun invoke(topic: TopicAnalysis.WeakTopic) {
        fragment.onItemLearnClicked(topic)
    }
}
