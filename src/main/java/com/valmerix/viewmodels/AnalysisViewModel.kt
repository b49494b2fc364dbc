package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonResponse
import kotlinx.coroutines.launch
import retrofit2.Response

/** The analysis tab: viewed and rated content, weak topics and tests, tests attempted. */
class AnalysisViewModel(val mainRepository: MainRepository) : ViewModel() {
    val viewedContent = MutableLiveData<CommonResponse>()
    val ratedContent = MutableLiveData<CommonResponse>()
    val weakTopics = MutableLiveData<TopicAnalysis>()
    val testAttempted = MutableLiveData<Int?>()
    /** The analysis feed that LiveDataObserver (kind 1) shows. */
    val liveData = MutableLiveData<com.valmerix.datamodels.FeedResponse>()
    /** liveData under the name the timeline-list observer reads. */
    @JvmField val fetchResult = liveData

    /** One page of the user's profile timeline, posted to liveData; a failed call posts nothing. */
    fun fetchData(map: HashMap<String, String>, activity: androidx.fragment.app.FragmentActivity) {
        com.valmerix.retrofit2.RestClient.getApiInterface().getUserProfileTimelineForum(map).enqueue(object :
            com.valmerix.retrofit2.ResponseResolver<com.valmerix.datamodels.FeedResponse>(activity, "UserProfile_TimeLine_Pagination", map.toString()) {
            override fun success(t: com.valmerix.datamodels.FeedResponse) { liveData.value = t }
            override fun onError(apiError: com.valmerix.retrofit2.APIError) {}
        })
    }

    /** Page of weak topics the analysis screen asks for next; 0 starts the list over. */
    var page = 0

    // The analysis screen's answers, each the server's Response as received.
    val getAnalysisLiveData = MutableLiveData<Response<*>>()
    val getAnalysisNewLiveData = MutableLiveData<Response<*>>()
    val getAnalyticCountLiveData = MutableLiveData<Response<*>>()
    val getAttemptesTestLiveData = MutableLiveData<Response<*>>()
    val getBannersListLiveData = MutableLiveData<Response<*>>()
    val getCourseListOfAttemptedTestLiveData = MutableLiveData<Response<*>>()
    val getCourseStatsByCategoryLiveData = MutableLiveData<Response<*>>()
    val getCourseStatsLiveData = MutableLiveData<Response<*>>()
    val getEnrolledCourseLiveData = MutableLiveData<Response<*>>()
    val getOtherProfileBasicCountsLiveData = MutableLiveData<Response<*>>()
    val getRecentStudyActLiveData = MutableLiveData<Response<*>>()
    val getRecentlyViewedContentLiveData = MutableLiveData<Response<*>>()
    val getStudyContentLiveData = MutableLiveData<Response<*>>()
    val getViewContetLiveData = MutableLiveData<Response<*>>()
    val getWeakTopicsLiveData = MutableLiveData<Response<*>>()

    /** Runs the request off the caller and posts its response; a failed call posts nothing. */
    private fun load(target: MutableLiveData<Response<*>>, request: suspend () -> Response<*>) {
        viewModelScope.launch {
            try {
                target.postValue(request())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCourseStatsViewModel(map: HashMap<String, String>) = load(getCourseStatsLiveData) { mainRepository.getCourseStats(map) }
    fun getCourseStatsByCategoryViewModel(map: HashMap<String, String>) = load(getCourseStatsByCategoryLiveData) { mainRepository.getCourseStatsByCategoryRepo(map) }
    fun getCourseListOfAttemptedTestViewModel(map: HashMap<String, String>) = load(getCourseListOfAttemptedTestLiveData) { mainRepository.getCourseListOfAttemptedTestPRepo(map) }
    fun getAnalticCountViewModel(map: HashMap<String, String>) = load(getAnalyticCountLiveData) { mainRepository.getUserAnalyticCountRepo(map) }
    fun getAttemptTestVm(map: HashMap<String, String>) = load(getAttemptesTestLiveData) { mainRepository.getAttemptedTestsPRepo(map) }
    fun getWeakTopicsPViewModel(map: HashMap<String, String>) = load(getWeakTopicsLiveData) { mainRepository.getWeakTopics(map) }
    fun getAnalysisViewModelNew(map: HashMap<String, String>) = load(getAnalysisNewLiveData) { mainRepository.getAnalysisPRepoNew(map) }
    /** All of the user's test results, posted where the attempted tests are observed. */
    suspend fun fetchAllTestResults(map: HashMap<String, String>, context: android.content.Context) {
        try {
            getAttemptesTestLiveData.postValue(mainRepository.getAttemptedTestsPRepo(map))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getEnrolledCourse(map: HashMap<String, String>) = load(getEnrolledCourseLiveData) { mainRepository.getCourseEnrolledRepo(map) }
}
