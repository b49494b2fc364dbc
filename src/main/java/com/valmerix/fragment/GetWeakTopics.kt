/*
 * Optionally requests fresh weak-topic data, then shows the copy cached as JSON in preferences.
 * The request fires only when CommonUtil.consumeFirstTestFlag returns true and the fragment is
 * attached. Its result reaches updateWeakTopics through the activity view model's liveData.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.viewmodels.WeakTopicTestObserver
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyActivityFragment.fetchWeakTopics() {
    if (CommonUtil.consumeFirstTestFlag(preferences!!) && isAdded) {
        val params = CommonParams(CommonParams.Builder().apply {
            add(userCacheManager.getToken(), "token")
            add("YOUR_API_KEY", "apiKey")
            add(0, "pageNumber")
            add(0, "days")
            add(0, "courseId")
        })
        // Records the request time in milliseconds.
        preferences!!.edit().putLong("weak_topic_test_api_hit_date", System.currentTimeMillis()).apply()
        val viewModel = getActivityViewModel()
        RestClient.getApiInterface().getWeakTopic_Test(params.map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeakTopicTestObserver(viewModel))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        getActivityViewModel().liveData.observe(viewLifecycleOwner, this::updateWeakTopics)
    }
    // The cache is read on every call, including right after a request.
    val strWeakTopics = preferences!!.getString("weak_topic_test_caching", null)
    val weakTopics : TopicAnalysis? = if (strWeakTopics == null) null else {
        withContext(Dispatchers.IO) {
            val gson = Gson()
            gson.fromJson(strWeakTopics, TopicAnalysisTypeToken().type)
        }
    }
    // With nothing cached the card is hidden.
    if (strWeakTopics == null) {
        binding.weakTopicsSection.weakTopicsCard.visibility = View.GONE
        return
    }

    if (isAdded) {
        updateWeakTopics(weakTopics!!)
    }
}
