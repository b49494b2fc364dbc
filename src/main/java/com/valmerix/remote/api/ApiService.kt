/*
 * Declares the backend's form POST endpoints as a Retrofit interface, and Retrofit builds its
 * implementation at runtime. Each call turns the given map into a form-encoded body and posts it
 * to the relative path in @POST, resolved against the base URL of the Retrofit instance that
 * creates the service. Every suspend method returns a retrofit2.Response, so a non-2xx reply
 * arrives with isSuccessful false and a null body() instead of as an exception. Connection and
 * body-decoding failures are thrown from the suspend call itself. searchAllV1 and searchAllV2 are
 * the only exceptions: they return RxJava Observables and do nothing until subscribed.
 */
package com.valmerix.remote.api

import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.datamodels.PerformanceReport
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.PhonePeTransactionData
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.datamodels.StreakData
import com.valmerix.datamodels.InCorrectQuestionCountModel
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.datamodels.CouponResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.CourseScheduleItem
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.QuestionSearchResult
import com.valmerix.datamodels.UserAskQueryResponse
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.BundlesBoughtTogether
import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.datamodels.BlockUserData
import com.valmerix.datamodels.FeedResponse
import com.valmerix.datamodels.UserAnalyticsCounts
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.datamodels.CourseListResponse
import com.valmerix.datamodels.CommonCounts
import com.valmerix.datamodels.UserData
import com.valmerix.datamodels.CommonTest2
import com.valmerix.datamodels.MultipleContentResponse
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.datamodels.StreakDay
import com.valmerix.datamodels.OtherProfileBasicCounts
import com.valmerix.datamodels.PaymentOrder
import com.valmerix.model.CommonCountNew
import com.valmerix.model.CourseCreatedTeacher
import com.valmerix.model.LearnTabBannerDataModel
import com.valmerix.model.OtherUserInfoNew
import com.valmerix.model.OtherUsersTopResults
import com.valmerix.model.ResponseCoursesListForStatsFilter
import com.valmerix.model.ResponseNewAnalysis
import com.valmerix.model.TeacherUploadedContent
import com.valmerix.payment.datamodels.PackagesList
import com.valmerix.payment.datamodels.StripeIntentState
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.util.OfflineNotificationObject
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend's endpoints as MainRepository calls them: ValmerixApiService's endpoints under the
 * names the repository uses, declared as Kotlin suspend functions (ValmerixApiService is their Java
 * form, which Kotlin can't call as suspending). Form POSTs of the CommonParams map.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("ApplyReferral_v1")
    suspend fun applyCoupon(@FieldMap data: HashMap<String, String>): Response<CouponResponse>

    /**
     * blockUser and getBlockUser both work on chat blocking but are read differently. This one
     * posts to Chat_BlockIndividualUserForChat and decodes a FeedbackResponse. getBlockUser posts
     * to the UnBlock path and decodes BlockUserData.
     */
    @FormUrlEncoded
    @POST("Chat_BlockIndividualUserForChat")
    suspend fun blockUser(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    /**
     * Pairs with getPaymentIntentStripe. That method decodes a StripeIntentState from
     * Subscription_StripePay_Wb, while this one posts to the _Complete_Wb path and yields only a
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("Subscription_StripePay_Complete_Wb")
    suspend fun completeStripePayment(@FieldMap data: HashMap<String, String>): Response<CommonResponse>

    /**
     * One of four scheduleCourseLearning paths. fetchCourseScheduling, getCourseExtending and
     * getCourseScheduling each decode the schedule as ArrayList<CourseScheduleItem>, while this
     * method yields only a FeedbackResponse.
     */
    @FormUrlEncoded
    @POST("deletescheduleCourseLearning")
    suspend fun deleteCourse(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    @FormUrlEncoded
    @POST("getscheduleCourseLearning")
    suspend fun fetchCourseScheduling(@FieldMap data: HashMap<String, String>): Response<ArrayList<CourseScheduleItem>>

    /**
     * The body type is String, so the Retrofit instance needs a converter that produces a String
     * for this reply. Converter factories are tried in the order they were added, so the first one
     * that accepts String decides how the raw reply is read.
     */
    @FormUrlEncoded
    @POST("FollowUnFollow")
    suspend fun followUnFollow(@FieldMap data: HashMap<String, String>): Response<String>

    @FormUrlEncoded
    @POST("Course_AllDetails_Testing")
    suspend fun getAllCourseDetails(@FieldMap data: HashMap<String, String>): Response<CourseDetailsObject>

    /**
     * The body is declared Any, so its runtime type is whatever the registered converter builds
     * for Object, and callers must inspect or cast it. getAnalysisPRepoNew posts to the _New path
     * and decodes a typed ResponseNewAnalysis instead.
     */
    @FormUrlEncoded
    @POST("UserProfile_Analysis")
    suspend fun getAnalysisPRepo(@FieldMap data: HashMap<String, String>): Response<Any>

    @FormUrlEncoded
    @POST("UserProfile_Analysis_New")
    suspend fun getAnalysisPRepoNew(@FieldMap data: HashMap<String, String>): Response<ResponseNewAnalysis>

    @FormUrlEncoded
    @POST("Test_AllResult")
    suspend fun getAttemptedTests(@FieldMap data: HashMap<String, String>): Response<ArrayList<Test>>

    @FormUrlEncoded
    @POST("LearntabBanner_data")
    suspend fun getBannerList(@FieldMap data: HashMap<String, String>): Response<LearnTabBannerDataModel>

    @FormUrlEncoded
    @POST("Chat_UnBlockIndividualUserForChat")
    suspend fun getBlockUser(@FieldMap data: HashMap<String, String>): Response<BlockUserData>

    @FormUrlEncoded
    @POST("GetBundleFAQForUser")
    suspend fun getBundleFaqForUser(@FieldMap data: HashMap<String, String>): Response<SubscriptionPaymentData>

    @FormUrlEncoded
    @POST("BundlesBoughtTogether")
    suspend fun getBundlesBoughtTogether(@FieldMap data: HashMap<String, String>): Response<BundlesBoughtTogether>

    @FormUrlEncoded
    @POST("GetCatCoursesForUser")
    suspend fun getCatCourses(@FieldMap data: HashMap<String, String>): Response<CourseListResponse>

    @FormUrlEncoded
    @POST("GetCategoriesCoursesList")
    suspend fun getCategoriesCourses(@FieldMap data: HashMap<String, String>): Response<List<Course>>

    @FormUrlEncoded
    @POST("DownloadCertificate_Course")
    suspend fun getCertificateDownloadLink(@FieldMap data: HashMap<String, String>): Response<CommonResponse>

    /**
     * getCommonCounts and getCommonCountsNew post to the same path, without and with the _v1
     * suffix, and decode into different models (CommonCounts and CommonCountNew). Moving a caller
     * from one to the other therefore also changes the fields it reads.
     */
    @FormUrlEncoded
    @POST("Comparison_UsersCountComparison")
    suspend fun getCommonCounts(@FieldMap data: HashMap<String, String>): Response<CommonCounts>

    @FormUrlEncoded
    @POST("Comparison_UsersCountComparison_v1")
    suspend fun getCommonCountsNew(@FieldMap data: HashMap<String, String>): Response<CommonCountNew>

    @FormUrlEncoded
    @POST("Comparison_GetMyCommonTestWithUser")
    suspend fun getCommonTests(@FieldMap data: HashMap<String, String>): Response<ArrayList<CommonTest2>>

    /**
     * Three methods decode ContentDetails: this one from Content_v2_Details, getContentPage from
     * Content_v1_Details and getContentPageOld from Content_Details. Only the path differs, so a
     * caller can switch among them without changing how it reads the result. getContentExtraDetail
     * fetches ContentExtraDetails as a separate call.
     */
    @FormUrlEncoded
    @POST("Content_v2_Details")
    suspend fun getContentDetailDoc(@FieldMap data: HashMap<String, String>): Response<ContentDetails>

    @FormUrlEncoded
    @POST("Content_v1_OthersData")
    suspend fun getContentExtraDetail(@FieldMap data: HashMap<String, String>): Response<ContentExtraDetails>

    @FormUrlEncoded
    @POST("Content_v1_Details")
    suspend fun getContentPage(@FieldMap data: HashMap<String, String>): Response<ContentDetails>

    @FormUrlEncoded
    @POST("Content_Details")
    suspend fun getContentPageOld(@FieldMap data: HashMap<String, String>): Response<ContentDetails>

    @FormUrlEncoded
    @POST("Course_Created_Teacher")
    suspend fun getCourseCreatedByTeacher(@FieldMap data: HashMap<String, String>): Response<CourseCreatedTeacher>

    @FormUrlEncoded
    @POST("Course_Enrolled")
    suspend fun getCourseEnrolled(@FieldMap data: HashMap<String, String>): Response<CourseDictionary>

    @FormUrlEncoded
    @POST("extendscheduleCourseLearning")
    suspend fun getCourseExtending(@FieldMap data: HashMap<String, String>): Response<ArrayList<CourseScheduleItem>>

    @FormUrlEncoded
    @POST("Test_InCorrectQuesCount")
    suspend fun getCourseIncorrectQuestions(@FieldMap data: HashMap<String, String>): Response<InCorrectQuestionCountModel>

    @FormUrlEncoded
    @POST("coursesListForStatsFilter")
    suspend fun getCourseListOfAttemptedTest(@FieldMap data: HashMap<String, String>): Response<ResponseCoursesListForStatsFilter>

    @FormUrlEncoded
    @POST("scheduleCourseLearning")
    suspend fun getCourseScheduling(@FieldMap data: HashMap<String, String>): Response<ArrayList<CourseScheduleItem>>

    /**
     * getCourseStats and getCourseStatsPRepo post to the identical path Course_stats and decode
     * the same PerformanceReport, so they differ only in name. getCourseStatsByCategory uses the
     * same model for Category_stats.
     */
    @FormUrlEncoded
    @POST("Course_stats")
    suspend fun getCourseStats(@FieldMap data: HashMap<String, String>): Response<PerformanceReport>

    @FormUrlEncoded
    @POST("Category_stats")
    suspend fun getCourseStatsByCategory(@FieldMap data: HashMap<String, String>): Response<PerformanceReport>

    @FormUrlEncoded
    @POST("Course_stats")
    suspend fun getCourseStatsPRepo(@FieldMap data: HashMap<String, String>): Response<PerformanceReport>

    @FormUrlEncoded
    @POST("DailyStreakdata")
    suspend fun getDailyStreakData(@FieldMap data: HashMap<String, String>): Response<StreakData>

    /**
     * Four methods decode SubscriptionPaymentData: getBundleFaqForUser, this one,
     * getSubscriptionDetails on the _v3 path and getSubscriptionDetailsOld on the _v1 path. It is
     * the same type that SubscriptionUiTask and SubscriptionIoTask hold as data.
     */
    @FormUrlEncoded
    @POST("GetBundleFAQForUserWithBundleId")
    suspend fun getFaqsForBundleId(@FieldMap data: HashMap<String, String>): Response<SubscriptionPaymentData>

    /**
     * Six methods share FlashcardAiResponse as their result: getFlashcardExisting,
     * getMindMapExisting, getPractiseTestExisting, getStudyPlanFromQuery, getQuickSummaryOrCreated
     * and getVideoDocCreated. Only the path tells them apart, so a caller must know which call it
     * made in order to interpret the shared model.
     */
    @FormUrlEncoded
    @POST("GetFlashcardExistingOrCreated")
    suspend fun getFlashcardExisting(@FieldMap data: HashMap<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("LastStreakdata")
    suspend fun getLastStreakData(@FieldMap data: HashMap<String, String>): Response<StreakData>

    @FormUrlEncoded
    @POST("GetMindMapExistingOrCreated")
    suspend fun getMindMapExisting(@FieldMap data: HashMap<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("getmultiplecontentdetails_v1")
    suspend fun getMultipleContentPage(@FieldMap data: HashMap<String, String>): Response<MultipleContentResponse>

    @FormUrlEncoded
    @POST("GetNotification_offline_v2")
    suspend fun getOfflineNotifications(@FieldMap data: HashMap<String, String>): Response<OfflineNotificationObject>

    @FormUrlEncoded
    @POST("GetOtherProfileBasicCounts")
    suspend fun getOtherProfileBasicCounts(@FieldMap data: HashMap<String, String>): Response<OtherProfileBasicCounts>

    @FormUrlEncoded
    @POST("OtherProfileBasicData")
    suspend fun getOtherUserInfo(@FieldMap data: HashMap<String, String>): Response<OtherUserInfoNew>

    @FormUrlEncoded
    @POST("SubscriptionPage_v2_OtherData")
    suspend fun getPackageForPartner(@FieldMap data: HashMap<String, String>): Response<PackagesList>

    /**
     * getPayUBizData and getPayUBizTransactionData decode the same PayUBizData, from
     * PayUBizHashForPay and GetPayUBiz_transactiondata respectively. subscriptionPayUBizBackground
     * posts to a third path of that group and decodes an ApiResponse instead.
     */
    @FormUrlEncoded
    @POST("PayUBizHashForPay")
    suspend fun getPayUBizData(@FieldMap data: HashMap<String, String>): Response<PayUBizData>

    @FormUrlEncoded
    @POST("GetPayUBiz_transactiondata")
    suspend fun getPayUBizTransactionData(@FieldMap data: HashMap<String, String>): Response<PayUBizData>

    @FormUrlEncoded
    @POST("Subscription_StripePay_Wb")
    suspend fun getPaymentIntentStripe(@FieldMap data: HashMap<String, String>): Response<StripeIntentState>

    @FormUrlEncoded
    @POST("GetPractiseTestExistingOrCreated")
    suspend fun getPractiseTestExisting(@FieldMap data: HashMap<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("GetUserAskQueryData")
    suspend fun getQueryAskedData(@FieldMap data: HashMap<String, String>): Response<UserAskQueryResponse>

    @FormUrlEncoded
    @POST("getQuickSummaryOfAQuery")
    suspend fun getQuickSummaryOrCreated(@FieldMap data: HashMap<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("Recent_ViewedContent")
    suspend fun getRecentlyViewedContent(@FieldMap data: HashMap<String, String>): Response<ArrayList<Content>>

    @FormUrlEncoded
    @POST("Recommendations")
    suspend fun getRecommendations(@FieldMap data: HashMap<String, String>): Response<RecommendationsResponse>

    /**
     * getRecentlyViewedContent and this method decode straight to ArrayList<Content>.
     * getRecommendations, by contrast, decodes into the RecommendationsResponse model.
     */
    @FormUrlEncoded
    @POST("Recommendations_ContentOnly")
    suspend fun getRecommendedContent(@FieldMap data: HashMap<String, String>): Response<ArrayList<Content>>

    @FormUrlEncoded
    @POST("startedBlockList")
    suspend fun getStartedBlock(@FieldMap data: HashMap<String, String>): Response<BlockDataResponse>

    @FormUrlEncoded
    @POST("GetStreakUserData")
    suspend fun getStreakDataForDates(@FieldMap data: HashMap<String, String>): Response<ArrayList<StreakDay>>

    /**
     * Both this method and getViewedContentRepo decode a CommonResponse, but they post to
     * different paths: this one to ContentViewed, the other to getUserViewedDetails.
     */
    @FormUrlEncoded
    @POST("ContentViewed")
    suspend fun getStudyContentRepo(@FieldMap data: HashMap<String, String>): Response<CommonResponse>

    @FormUrlEncoded
    @POST("GetStudyPlannerExistingOrCreated")
    suspend fun getStudyPlanFromQuery(@FieldMap data: HashMap<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("GetSubscriptionDetails_v3")
    suspend fun getSubscriptionDetails(@FieldMap data: HashMap<String, String>): Response<SubscriptionPaymentData>

    @FormUrlEncoded
    @POST("GetSubscriptionDetails_v1")
    suspend fun getSubscriptionDetailsOld(@FieldMap data: HashMap<String, String>): Response<SubscriptionPaymentData>

    @FormUrlEncoded
    @POST("viewmorepurchaseplans")
    suspend fun getSubscriptionPlans(@FieldMap data: HashMap<String, String>): Response<ViewMorePlansModel>

    @FormUrlEncoded
    @POST("getuploadedcontent")
    suspend fun getTeacherUploadContent(@FieldMap data: HashMap<String, String>): Response<TeacherUploadedContent>

    /**
     * Like getAnalysisPRepo and saveTimeSpent, this method declares its body as Any. Whatever the
     * converter builds for Object reaches the caller untyped.
     */
    @FormUrlEncoded
    @POST("GetForumQuestionWithCourseIds")
    suspend fun getTestDiscussion(@FieldMap data: HashMap<String, String>): Response<Any>

    /**
     * Pairs with updateTransactionDetailForPhonePe. This method reads a PhonePeTransactionData,
     * while that one posts to the _background path and decodes an ApiResponse.
     */
    @FormUrlEncoded
    @POST("GetPhonePe_transactiondata")
    suspend fun getTransactionDetailForPhonePe(@FieldMap data: HashMap<String, String>): Response<PhonePeTransactionData>

    @FormUrlEncoded
    @POST("GetCourseNextContent")
    suspend fun getUpNext(@FieldMap data: HashMap<String, String>): Response<ArrayList<ContentPageList>>

    @FormUrlEncoded
    @POST("GetUserAnalyticsCounts")
    suspend fun getUserAnalyticCounts(@FieldMap data: HashMap<String, String>): Response<UserAnalyticsCounts>

    @FormUrlEncoded
    @POST("GetUserInfo")
    suspend fun getUserInfo(@FieldMap data: HashMap<String, String>): Response<UserData>

    @FormUrlEncoded
    @POST("GetUserSpecificCouponCode")
    suspend fun getUserSpecificCouponCode(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    @FormUrlEncoded
    @POST("GetUserSpecificCouponInstallLink")
    suspend fun getUserSpecificCouponInstallLink(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    @FormUrlEncoded
    @POST("UserProfile_TimeLine")
    suspend fun getUserTimelineRepo(@FieldMap data: HashMap<String, String>): Response<FeedResponse>

    @FormUrlEncoded
    @POST("getVideoDocOfAQuery")
    suspend fun getVideoDocCreated(@FieldMap data: HashMap<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("getUserViewedDetails")
    suspend fun getViewedContentRepo(@FieldMap data: HashMap<String, String>): Response<CommonResponse>

    @FormUrlEncoded
    @POST("User_WeakTopicAndTests_Pagination_v1")
    suspend fun getWeakTopics(@FieldMap data: HashMap<String, String>): Response<TopicAnalysis>

    @FormUrlEncoded
    @POST("Test_OtherUsersTopResults")
    suspend fun otherUsersTopResults(@FieldMap data: HashMap<String, String>): Response<OtherUsersTopResults>

    /**
     * The only method here that decodes a PaymentOrder. Each payment route in this interface has
     * its own result type (StripeIntentState, PayUBizData, PhonePeTransactionData or
     * PaymentOrder).
     */
    @FormUrlEncoded
    @POST("Subscription_RazorPay")
    suspend fun paySubscriptionWithRazorPay(@FieldMap data: HashMap<String, String>): Response<PaymentOrder>

    @FormUrlEncoded
    @POST("updatechapterpercentage")
    suspend fun saveChapterPercentages(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    @FormUrlEncoded
    @POST("SaveSharedPreference")
    suspend fun saveSharedPreferences(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    @FormUrlEncoded
    @POST("SaveStreakData")
    suspend fun saveStreak(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    @FormUrlEncoded
    @POST("toggleAdaptiveInCourse")
    suspend fun toggleAdaptiveInCourse(@FieldMap data: HashMap<String, String>): Response<CommonResponse>

    @FormUrlEncoded
    @POST("assignCourseContentToOfflineUser")
    suspend fun assignCourseContentToOfflineUser(@FieldMap data: HashMap<String, String>): Response<CommonResponse>

    @FormUrlEncoded
    @POST("SaveChapterVisit")
    suspend fun saveSubcourseVisit(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    /**
     * The body is untyped Any, so a caller that only needs to know whether the save worked should
     * check isSuccessful rather than the body's contents.
     */
    @FormUrlEncoded
    @POST("Content_SaveTimeSpent")
    suspend fun saveTimeSpent(@FieldMap data: HashMap<String, String>): Response<Any>

    @FormUrlEncoded
    @POST("SaveUserFeedbackData")
    suspend fun saveUserRating(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    /**
     * This method is not suspending; it returns an RxJava3 Observable. The request runs only when
     * something subscribes, and runs again on each new subscription. The Retrofit instance must
     * have an RxJava3 call adapter factory registered, or Retrofit rejects this method. A non-2xx
     * reply reaches onError as an HttpException rather than arriving as a Response.
     */
    @FormUrlEncoded
    @POST("Search_All_updated_v1")
    fun searchAllV1(@FieldMap data: HashMap<String, String>): Observable<QuestionSearchResult>

    /**
     * Works the same way as searchAllV1 but posts to the _v2 path and emits an untyped Any, so
     * subscribers must inspect the runtime type of each emitted value.
     */
    @FormUrlEncoded
    @POST("Search_All_updated_v2")
    fun searchAllV2(@FieldMap data: HashMap<String, String>): Observable<Any>

    @FormUrlEncoded
    @POST("AddFeedback")
    suspend fun sendFeedback(@FieldMap data: HashMap<String, String>): Response<FeedbackResponse>

    /**
     * This method and updateTransactionDetailForPhonePe post to the two _background paths, and
     * they are the only methods here that decode ApiResponse.
     */
    @FormUrlEncoded
    @POST("Subscription_PayUBiz_background")
    suspend fun subscriptionPayUBizBackground(@FieldMap data: HashMap<String, String>): Response<ApiResponse>

    /**
     * Shares ApiResponse with subscriptionPayUBizBackground. A caller handling both background
     * updates can therefore read them with the same code, even though they follow different
     * transaction lookups.
     */
    @FormUrlEncoded
    @POST("Subscription_PhonePe_background")
    suspend fun updateTransactionDetailForPhonePe(@FieldMap data: HashMap<String, String>): Response<ApiResponse>
}
