/*
 * Appends weak tests and weak topics from a topic analysis to the caller's weakTopicList and skips
 * tests already saved in the practice-list preference. The filtered tests go first, tagged "TEST",
 * then every topic, tagged "TOPIC".
 */
package com.valmerix.viewmodels

import com.valmerix.datamodels.TopicAnalysis
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WeakTopicTestListCoroutine(
    private val topicAnalysis: TopicAnalysis?,
    private val viewModel: HomeViewModel,
    private val weakTopicList: ArrayList<TopicAnalysis.WeakTopic>
) {

    operator fun invoke() {
        // Nothing happens when topicAnalysis is null.
        topicAnalysis?.apply {
            val preferenceManager = viewModel.defaultPreferences
            val gson = Gson()
            val filteredList = ArrayList<TopicAnalysis.WeakTopic>()
            // The preference holds a JSON array of titles, and when it is absent no test is
            // excluded.
            val uniquePracticeSet = preferenceManager!!.getString("PRACTICE_UNIQUE_LIST", null)
            val uniquePracticeList: List<String> = if (uniquePracticeSet != null) {
                gson.fromJson<List<String>>(uniquePracticeSet, object : TypeToken<List<String>>() {}.type)!!
            } else {
                emptyList()
            }

            // Weak tests with a count of at least 4 that are not in the stored practice list
            for (test in this.weakTests) {
                // For example, a test with count 5 whose title is in the stored list is skipped,
                // and one with count 3 is always skipped.
                if (test.count>=4 && !uniquePracticeList.contains(test.title.toString())) {
                    filteredList.add(test)
                }
            }

            for (item in filteredList) {
                item.type = "TEST"
                weakTopicList.add(item)
            }

            for (topic in this.weakTopics) {
                topic.type = "TOPIC"
                weakTopicList.add(topic)
            }
            // The list is posted only when at least one test passed the filter, so topics alone
            // never trigger an update, although they are still appended to weakTopicList.
            if (filteredList.size > 0) {
                viewModel.weakTestList_.postValue(weakTopicList)
            }
        }
    }
}
