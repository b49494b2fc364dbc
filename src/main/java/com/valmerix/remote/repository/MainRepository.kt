/*
 * MainRepository forwards data requests to an ApiService supplied through its constructor, and
 * that reference is its only state. Most methods are suspend wrappers that pass the caller's
 * string map to one ApiService method and return that method's result unchanged. Two search
 * methods instead build their parameters from CommonParams.getMap() and return RxJava Observables.
 * The last group wraps a single ApiService call in a cold Flow, so the request runs only when the
 * Flow is collected. No method adds, checks or removes map entries, and no call depends on another
 * having run first.
 */
package com.valmerix.remote.repository

import androidx.annotation.Keep

import com.valmerix.datamodels.QuestionSearchResult
import com.valmerix.remote.api.ApiService
import com.valmerix.retrofit2.CommonParams

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import kotlinx.coroutines.flow.flow

@Keep
class MainRepository(private val apiInterface: ApiService) {

    /**
     * Each suspend wrapper must be called from a coroutine. Its return type is inferred from the
     * ApiService method it calls, so changing that signature silently changes the type seen by
     * every caller of the wrapper.
     */
    suspend fun getCommonCounts(map: java.util.HashMap<String, String>) = apiInterface.getCommonCounts(map)

    suspend fun getCommonCountsNew(map: java.util.HashMap<String, String>) = apiInterface.getCommonCountsNew(map)

    suspend fun getUserSpecificCouponCode(map: java.util.HashMap<String, String>) = apiInterface.getUserSpecificCouponCode(map)

    suspend fun getUserSpecificCouponInstallLink(map: java.util.HashMap<String, String>) = apiInterface.getUserSpecificCouponInstallLink(map)

    /**
     * Wrapper names do not always match the ApiService method they call. Here it is
     * getPackageForPartner, and the next one calls applyCoupon. When tracing an endpoint, search
     * by the called method.
     */
    suspend fun getPackageForPArtner(map: java.util.HashMap<String, String>) =
        apiInterface.getPackageForPartner(map)

    suspend fun applyCouponCOde(map: java.util.HashMap<String, String>) =
        apiInterface.applyCoupon(map)

    /**
     * The _old and plain versions call two separate ApiService methods, getSubscriptionDetailsOld
     * and getSubscriptionDetails, so their results can differ in type.
     */
    suspend fun getSusbscriptionDetails_old(map: java.util.HashMap<String, String>) =
        apiInterface.getSubscriptionDetailsOld(map)

    suspend fun getSusbscriptionDetails(map: java.util.HashMap<String, String>) =
        apiInterface.getSubscriptionDetails(map)

    suspend fun getBundlesBoughtTogether(map: java.util.HashMap<String, String>) =
        apiInterface.getBundlesBoughtTogether(map)

    suspend fun getFaqsForBundleId(map: java.util.HashMap<String, String>) =
        apiInterface.getFaqsForBundleId(map)

    suspend fun getBundleFAQForUser(map: java.util.HashMap<String, String>) =
        apiInterface.getBundleFaqForUser(map)

    suspend fun getSusbscriptionPlans(map: java.util.HashMap<String, String>) =
        apiInterface.getSubscriptionPlans(map)

    suspend fun subscriptionPayUBizBackground(map: java.util.HashMap<String, String>) =
        apiInterface.subscriptionPayUBizBackground(map)

    suspend fun paySubscriptionWithRazorPay(map: java.util.HashMap<String, String>) =
        apiInterface.paySubscriptionWithRazorPay(map)

    /**
     * The map is passed on as given, and an empty map is not rejected here. What a missing key
     * leads to is decided by ApiService and the server.
     */
    suspend fun getUserInfo(map: java.util.HashMap<String, String>) = apiInterface.getUserInfo(map)

    suspend fun getPayUBizTransactiondata(map: java.util.HashMap<String, String>) =
        apiInterface.getPayUBizTransactionData(map)

    suspend fun getPayUBizData(map: java.util.HashMap<String, String>) =
        apiInterface.getPayUBizData(map)

    suspend fun getPaymentIntentStripe(map: java.util.HashMap<String, String>) =apiInterface.getPaymentIntentStripe(map)

    suspend fun completeStripePayment(map: java.util.HashMap<String, String>) =apiInterface.completeStripePayment(map)

    suspend fun getTransactionDetailForPhonePe(map: java.util.HashMap<String, String>) =
        apiInterface.getTransactionDetailForPhonePe(map)

    suspend fun updateTransactionDetailForPhonePe(map: java.util.HashMap<String, String>) =
        apiInterface.updateTransactionDetailForPhonePe(map)

    suspend fun getUserTimelineRepo(map: java.util.HashMap<String, String>) =
        apiInterface.getUserTimelineRepo(map)

    suspend fun getViewedContentRepo(map: java.util.HashMap<String, String>) =
        apiInterface.getViewedContentRepo(map)

    suspend fun followUnFollowRepo(map: java.util.HashMap<String, String>) =
        apiInterface.followUnFollow(map)

    suspend fun getCourseStatsByCategoryRepo(map: java.util.HashMap<String, String>) =
        apiInterface.getCourseStatsByCategory(map)

    suspend fun getCatCoursesForUser(map: java.util.HashMap<String, String>) =
        apiInterface.getCatCourses(map)

    suspend fun getCourseCreatedByTeacher(map: java.util.HashMap<String, String>) =
        apiInterface.getCourseCreatedByTeacher(map)

    suspend fun getUserAnalyticCountRepo(map: java.util.HashMap<String, String>) =
        apiInterface.getUserAnalyticCounts(map)

    suspend fun getOtherUserInfo(map: java.util.HashMap<String, String>) =
        apiInterface.getOtherUserInfo(map)

    suspend fun getAllCourseDetails(map: java.util.HashMap<String, String>) =
        apiInterface.getAllCourseDetails(map)

    suspend fun getStudyContentRepo(map: java.util.HashMap<String, String>) =
        apiInterface.getStudyContentRepo(map)

    suspend fun getCourseEnrolledRepo(map: java.util.HashMap<String, String>) =
        apiInterface.getCourseEnrolled(map)

    /**
     * From here the parameter is written as the imported HashMap. That is the same
     * java.util.HashMap class as the fully qualified form above, so callers can pass the same map
     * to any wrapper.
     */
    suspend fun getCategoriesCoursesList(map: HashMap<String, String>) =
        apiInterface.getCategoriesCourses(map)

    suspend fun getBannerListRepo(map: HashMap<String, String>) = apiInterface.getBannerList(map)

    suspend fun getCourseStatsPRepo(map: HashMap<String, String>) = apiInterface.getCourseStatsPRepo(map)

    suspend fun getTestDiscussion(map: HashMap<String, String>) = apiInterface.getTestDiscussion(map)

    suspend fun saveUserRating(map: HashMap<String, String>) = apiInterface.saveUserRating(map)

    suspend fun getCourseListOfAttemptedTestPRepo(map: HashMap<String, String>) =
        apiInterface.getCourseListOfAttemptedTest(map)

    suspend fun getAttemptedTestsPRepo(map: HashMap<String, String>) =
        apiInterface.getAttemptedTests(map)

    suspend fun getCommonTests(map: HashMap<String, String>) = apiInterface.getCommonTests(map)

    suspend fun getAnalysisPRepoNew(map: HashMap<String, String>) =
        apiInterface.getAnalysisPRepoNew(map)

    suspend fun getAnalysisPRepo(map: HashMap<String, String>) = apiInterface.getAnalysisPRepo(map)

    suspend fun getCourseStats(map: HashMap<String, String>) = apiInterface.getCourseStats(map)

    suspend fun sendFeedback(map: HashMap<String, String>) = apiInterface.sendFeedback(map)

    suspend fun getWeakTopics(map: HashMap<String, String>) = apiInterface.getWeakTopics(map)

    /**
     * This wrapper calls the same ApiService method as getWeakTopics, so for the same map both
     * return the same type and make the same call.
     */
    suspend fun getWeakTopic_Test(map: HashMap<String, String>) = apiInterface.getWeakTopics(map)

    suspend fun getCourseScheduling(map: HashMap<String, String>) =
        apiInterface.getCourseScheduling(map)

    suspend fun fetchCourseScheduling(map: HashMap<String, String>) =
        apiInterface.fetchCourseScheduling(map)

    suspend fun getCourseExtending(map: HashMap<String, String>) =
        apiInterface.getCourseExtending(map)

    suspend fun getContentPage_old(map: HashMap<String, String>) =
        apiInterface.getContentPageOld(map)

    suspend fun getContentDetailDoc(map: java.util.HashMap<String, String>) =
        apiInterface.getContentDetailDoc(map)

    suspend fun getContentExtraDetail(map: java.util.HashMap<String, String>) =
        apiInterface.getContentExtraDetail(map)

    suspend fun otherUsersTopResults(map: HashMap<String, String>) =
        apiInterface.otherUsersTopResults(map)

    suspend fun saveChapterPercentages(map: HashMap<String, String>) =
        apiInterface.saveChapterPercentages(map)

    suspend fun getContentPage(map: java.util.HashMap<String, String>) =
        apiInterface.getContentPage(map)

    suspend fun getMultipleContentPage(map: java.util.HashMap<String, String>) =
        apiInterface.getMultipleContentPage(map)

    suspend fun getOfflineNotifications(map: java.util.HashMap<String, String>) =
        apiInterface.getOfflineNotifications(map)

    suspend fun getCourseIncorrectQuestions(map: java.util.HashMap<String, String>) =
        apiInterface.getCourseIncorrectQuestions(map)

    suspend fun saveTimeSpentRepo(map: java.util.HashMap<String, String>) =
        apiInterface.saveTimeSpent(map)

    suspend fun getDailyStreakData(map: java.util.HashMap<String, String>) =
        apiInterface.getDailyStreakData(map)

    suspend fun getStreakDataForDates(map: java.util.HashMap<String, String>) =
        apiInterface.getStreakDataForDates(map)

    suspend fun saveStreak(map: java.util.HashMap<String, String>) = apiInterface.saveStreak(map)

    suspend fun getRecommendations(map: java.util.HashMap<String, String>) =
        apiInterface.getRecommendations(map)

    suspend fun getRecommendedContent(map: java.util.HashMap<String, String>) =
        apiInterface.getRecommendedContent(map)

    suspend fun getRecentlyViewedContent(map: java.util.HashMap<String, String>) =
        apiInterface.getRecentlyViewedContent(map)

    suspend fun getCertificateDownloadLink(map: java.util.HashMap<String, String>) =
        apiInterface.getCertificateDownloadLink(map)

    suspend fun toggleAdaptiveInCourse(map: java.util.HashMap<String, String>) =
        apiInterface.toggleAdaptiveInCourse(map)

    suspend fun assignCourseContentToOfflineUser(map: java.util.HashMap<String, String>) =
        apiInterface.assignCourseContentToOfflineUser(map)

    suspend fun saveSubcourseVisit(map: java.util.HashMap<String, String>) =
        apiInterface.saveSubcourseVisit(map)

    suspend fun getLastStreakData(map: java.util.HashMap<String, String>) =
        apiInterface.getLastStreakData(map)

    suspend fun saveSharedPreferences(map: java.util.HashMap<String, String>) =
        apiInterface.saveSharedPreferences(map)

    suspend fun getUpNext(map: java.util.HashMap<String, String>) = apiInterface.getUpNext(map)

    /**
     * Despite the get prefix, this wrapper calls deleteCourse.
     */
    suspend fun getCourseDeleting(map: java.util.HashMap<String, String>) =
        apiInterface.deleteCourse(map)

    suspend fun getTeacherUploadContent(map: java.util.HashMap<String, String>) =
        apiInterface.getTeacherUploadContent(map)

    suspend fun getBlockUser(map: java.util.HashMap<String, String>) =
        apiInterface.getBlockUser(map)

    /**
     * blockUser and getBlockUser call two distinct ApiService methods.
     */
    suspend fun blockUser(map: java.util.HashMap<String, String>) =
        apiInterface.blockUser(map)

    suspend fun getOtherProfileBasicCountsKRepo(map: java.util.HashMap<String, String>) =
        apiInterface.getOtherProfileBasicCounts(map)

    suspend fun getStartedBlock(map: java.util.HashMap<String, String>) =
        apiInterface.getStartedBlock(map)

    /**
     * Unlike the suspend wrappers, this is a plain function that returns the Observable value from
     * apiInterface. mCommonParams.getMap() is read once, when this method is called.
     */
    fun getQuestionSearchResult(mCommonParams: CommonParams): Observable<QuestionSearchResult> {
        // No schedulers are applied here, so callers choose the threads with subscribeOn and
        // observeOn. Each call to this method reads the map again.
        return apiInterface.searchAllV1(mCommonParams.getMap())
    }

    /**
     * Same pattern as getQuestionSearchResult, but typed Observable<Any>, so callers must cast or inspect
     * the result themselves.
     */
    fun getQuestionSearchResult2(mCommonParams: CommonParams): Observable<Any> {
        // This differs from getQuestionSearchResult only in calling searchAllV2 instead of
        // searchAllV1. Both take their parameters from the same CommonParams.getMap().
        return apiInterface.searchAllV2(mCommonParams.getMap())
    }

    /**
     * flow builds a cold Flow, so the ApiService call runs inside the flow body each time collect
     * is called, not when this function returns. It emits exactly one value and completes. An
     * exception from the call reaches the collector, which can handle it with catch.
     */
    fun getQueryAskedData(map: java.util.HashMap<String, String>) = flow {
        emit(apiInterface.getQueryAskedData(map))
    }

    /**
     * This uses the same single-emission pattern. Collecting the returned Flow twice makes two
     * separate calls, each reading the map as it is at that moment.
     */
    fun getQuickSummaryOrCreated(map: java.util.HashMap<String, String>) = flow {
        emit(apiInterface.getQuickSummaryOrCreated(map))
    }

    /**
     * The wrapper name and the called ApiService method differ; this one calls
     * getStudyPlanFromQuery.
     */
    fun getStudyPlanFromQueryOfUser(map: HashMap<String, String>) = flow {
        emit(apiInterface.getStudyPlanFromQuery(map))
    }

    /**
     * The body runs in the collector's coroutine context. Moving the call to another dispatcher
     * needs flowOn at the call site, because nothing here changes context.
     */
    fun getVideoDocCreated(map: java.util.HashMap<String, String>) = flow {
        emit(apiInterface.getVideoDocCreated(map))
    }

    /**
     * Only getPractiseTestExisting is called here. This method has no branch of its own for
     * creating a test.
     */
    fun getPractiseTestExistingOrCreated(map: HashMap<String, String>) = flow {
        emit(apiInterface.getPractiseTestExisting(map))
    }

    /**
     * getMindMapExisting is called once per collection, and its result is emitted without any
     * mapping.
     */
    fun getMindMapExistingOrCreated(map: HashMap<String, String>) = flow {
        emit(apiInterface.getMindMapExisting(map))
    }

    /**
     * Despite the Flow suffix on its name, this method follows the same pattern as the ones above:
     * one getFlashcardExisting call per collection, one emitted value, then completion.
     */
    fun getFlashcardExistingOrCreatedFlow(map: java.util.HashMap<String, String>) = flow {
        emit(apiInterface.getFlashcardExisting(map))
    }
}
