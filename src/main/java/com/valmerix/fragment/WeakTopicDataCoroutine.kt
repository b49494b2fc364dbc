/*
 * Creates the weak-topics adapter from weakTopics, then switches to the main thread to attach it
 * to the list.
 */
package com.valmerix.fragment

import com.valmerix.adapter.WeakTopicAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyActivityFragment.loadWeakTopics() {
    weakTopicAdapter = WeakTopicAdapter(activity, weakTopics, 1)
    withContext(Dispatchers.Main) {
        topicListSetup()
    }
}
