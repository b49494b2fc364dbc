package com.valmerix.viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.valmerix.base.BaseViewModel
import com.valmerix.datamodels.FeedResponse
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.model.UserProfileAnalysisV2Response
import com.valmerix.retrofit2.CommonResponse

/**
 * The "my activity" and profile screens: viewed and rated content, attempted tests and the user's
 * timeline, each posted by the observer or resolver of its call.
 */
class MyActivityViewModel : BaseViewModel() {
    val viewedLiveData = MutableLiveData<CommonResponse>()
    val ratedLiveData = MutableLiveData<CommonResponse>()
    val responseLiveData = MutableLiveData<CommonResponse>()
    val testAttemptV1Response = MutableLiveData<CommonResponse?>()
    val attemptedTestResponse = MutableLiveData<CommonResponse>()
    val attemptedTestError = MutableLiveData<Throwable>()
    val testAttemptResponse = MutableLiveData<CommonResponse>()
    val userProfileTimelineResponse = MutableLiveData<FeedResponse>()
    val analysisLiveData = MutableLiveData<UserProfileAnalysisV2Response>()
    val course = MutableLiveData<Any?>()

    /** The profile analysis (exams, enrolled courses, read and rated ids) that MyActivityFragment reads. */
    val loadData: MutableLiveData<UserProfileAnalysisV2Response> get() = analysisLiveData

    /** Recently viewed content: the same data as [viewedContent]. */
    val recentlyViewedData: MutableLiveData<CommonResponse> get() = viewedLiveData

    /** Weak topics and tests: what WeakTopicTestObserver posts. */
    val liveData = MutableLiveData<TopicAnalysis>()

    /** Viewed content: what ViewedContentObserver posts. */
    val viewedContent: MutableLiveData<CommonResponse> get() = viewedLiveData

    /** Rated content: what RatedContentObserver posts. */
    val rated: MutableLiveData<CommonResponse> get() = ratedLiveData

    /** Attempted tests: what TestAttemptObserver posts. */
    val testAttemptData: MutableLiveData<CommonResponse> get() = testAttemptResponse

    /** The user's practice activity: what the attempted-tests (v1) call answers. */
    val userActivity: MutableLiveData<CommonResponse?> get() = testAttemptV1Response

    fun fetchUserActivity(params: HashMap<String, String>, activity: FragmentActivity) {
        TestAttemptV1Coroutine(params, activity, this)()
    }

    fun loadAttemptedTests(params: HashMap<String, String>) {
        AttemptedTestCoroutine(params, this)()
    }

    /** The timeline pages that loadTimeline asks for. */
    val timelineData: MutableLiveData<FeedResponse> get() = userProfileTimelineResponse

    fun loadTimeline(params: HashMap<String, String>, activity: FragmentActivity) = loadProfile(activity, params)

    /** The user's timeline (their questions and answers), one page. */
    fun loadProfile(activity: FragmentActivity, params: HashMap<String, String>) {
        UserProfileTimelineCoroutine(params, activity, this)()
    }
}
