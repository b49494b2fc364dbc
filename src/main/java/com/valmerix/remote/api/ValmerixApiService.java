/*
 * Defines the remote HTTP contract that Retrofit turns into a runtime proxy. Each method maps to
 * one relative path, posted as a form-encoded body, and the reply is parsed into the type named in
 * its signature. Callers fill a HashMap with request fields, and Retrofit writes each entry as a
 * key=value form field, so the map's keys and values are exactly what the server receives. Apart
 * from the two search calls, every method is a Kotlin suspend function as seen from Java. The
 * trailing Continuation is supplied by the coroutine machinery, and the Object return carries
 * either the result or the suspension marker.
 */
package com.valmerix.remote.api;

import com.valmerix.contentLearn.model.ContentDetails;
import com.valmerix.contentLearn.model.ContentExtraDetails;
import com.valmerix.datamodels.PerformanceReport;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.PhonePeTransactionData;
import com.valmerix.datamodels.FlashcardAiResponse;
import com.valmerix.datamodels.StreakData;
import com.valmerix.datamodels.InCorrectQuestionCountModel;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.datamodels.CouponResponse;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.CourseScheduleItem;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.QuestionSearchResult;
import com.valmerix.datamodels.UserAskQueryResponse;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.datamodels.ApiResponse;
import com.valmerix.datamodels.BundlesBoughtTogether;
import com.valmerix.datamodels.BlockDataResponse;
import com.valmerix.datamodels.BlockUserData;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.datamodels.UserAnalyticsCounts;
import com.valmerix.datamodels.payment.PayUBizData;
import com.valmerix.datamodels.CourseListResponse;
import com.valmerix.datamodels.CommonCounts;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.CommonTest2;
import com.valmerix.datamodels.MultipleContentResponse;
import com.valmerix.datamodels.TopicAnalysis;
import com.valmerix.datamodels.StreakDay;
import com.valmerix.datamodels.OtherProfileBasicCounts;
import com.valmerix.datamodels.PaymentOrder;
import com.valmerix.model.CommonCountNew;
import com.valmerix.model.CourseCreatedTeacher;
import com.valmerix.model.LearnTabBannerDataModel;
import com.valmerix.model.OtherUserInfoNew;
import com.valmerix.model.OtherUsersTopResults;
import com.valmerix.model.ResponseCoursesListForStatsFilter;
import com.valmerix.model.ResponseNewAnalysis;
import com.valmerix.model.TeacherUploadedContent;
import com.valmerix.payment.datamodels.PackagesList;
import com.valmerix.payment.datamodels.StripeIntentState;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.util.OfflineNotificationObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Instances come from Retrofit.create, which resolves each path against the base URL set on that
 * Retrofit instance. Every path here is relative with no leading slash, so all of them follow that
 * base. Because fields go through FieldMap, Retrofit rejects a null map, a null key or a null
 * value with an exception before anything is sent. Wrapping bodies in Response keeps the HTTP
 * status visible: an unsuccessful status resumes the caller with a Response whose body() is null,
 * rather than throwing. Network and parse failures still arrive as exceptions.
 */
public interface ValmerixApiService {
    /**
     * The reply is parsed as TeacherUploadedContent. Callers should check isSuccessful before
     * reading body(), since an error status leaves the body null.
     */
    @FormUrlEncoded
    @POST("getuploadedcontent")
    Object getUploadedContent(@FieldMap HashMap<String, String> data, Continuation<? super Response<TeacherUploadedContent>> continuation);

    /**
     * This returns a PaymentOrder built by the server from the supplied fields. Its reply type
     * differs from the background payment calls further down, which parse ApiResponse instead.
     */
    @FormUrlEncoded
    @POST("Subscription_RazorPay")
    Object subscriptionRazorPay(@FieldMap HashMap<String, String> data, Continuation<? super Response<PaymentOrder>> continuation);

    /**
     * The mind map, practise test, flashcard, study planner, video/doc and quick summary calls all
     * parse into FlashcardAiResponse. A change to that class therefore changes how all of them are
     * read. They differ only by path and by the fields the caller supplies.
     */
    @FormUrlEncoded
    @POST("GetMindMapExistingOrCreated")
    Object getMindMapExistingOrCreated(@FieldMap HashMap<String, String> data, Continuation<? super Response<FlashcardAiResponse>> continuation);

    /**
     * This is the typed counterpart of userProfileAnalysis below: the same kind of request parsed
     * into ResponseNewAnalysis rather than an untyped body.
     */
    @FormUrlEncoded
    @POST("UserProfile_Analysis_New")
    Object userProfileAnalysisNew(@FieldMap HashMap<String, String> data, Continuation<? super Response<ResponseNewAnalysis>> continuation);

    /**
     * Content_Details, Content_v1_Details and Content_v2_Details all parse into ContentDetails.
     * Switching a caller between these paths changes which server handler runs, but not how the
     * reply is read on the client.
     */
    @FormUrlEncoded
    @POST("Content_Details")
    Object contentDetails(@FieldMap HashMap<String, String> data, Continuation<? super Response<ContentDetails>> continuation);

    /**
     * With Response<Object>, the converter builds a generic structure instead of a model. Callers
     * must inspect and cast that structure themselves, and a shape change on the server surfaces
     * as a cast failure at the use site, not during parsing.
     */
    @FormUrlEncoded
    @POST("UserProfile_Analysis")
    Object userProfileAnalysis(@FieldMap HashMap<String, String> data, Continuation<? super Response<Object>> continuation);

    /**
     * The body is a list of Test. When the status is unsuccessful, body() is null rather than an
     * empty list, so callers must handle both cases before iterating.
     */
    @FormUrlEncoded
    @POST("Test_AllResult")
    Object testAllResult(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<Test>>> continuation);

    /**
     * The v1 path parses into CommonCountNew, while the unversioned comparison call further down
     * parses into CommonCounts. The two cannot be swapped without changing the caller's model
     * type.
     */
    @FormUrlEncoded
    @POST("Comparison_UsersCountComparison_v1")
    Object comparisonUsersCountComparisonV1(@FieldMap HashMap<String, String> data, Continuation<? super Response<CommonCountNew>> continuation);

    @FormUrlEncoded
    @POST("OtherProfileBasicData")
    Object otherProfileBasicData(@FieldMap HashMap<String, String> data, Continuation<? super Response<OtherUserInfoNew>> continuation);

    @FormUrlEncoded
    @POST("viewmorepurchaseplans")
    Object viewMorePurchasePlans(@FieldMap HashMap<String, String> data, Continuation<? super Response<ViewMorePlansModel>> continuation);

    @FormUrlEncoded
    @POST("GetPractiseTestExistingOrCreated")
    Object getPractiseTestExistingOrCreated(@FieldMap HashMap<String, String> data, Continuation<? super Response<FlashcardAiResponse>> continuation);

    @FormUrlEncoded
    @POST("GetFlashcardExistingOrCreated")
    Object getFlashcardExistingOrCreated(@FieldMap HashMap<String, String> data, Continuation<? super Response<FlashcardAiResponse>> continuation);

    /**
     * Several write-style calls, including this one, share FeedbackResponse as their reply. Only
     * the path tells the server which action to perform, so the map fields must match the handler
     * behind that path.
     */
    @FormUrlEncoded
    @POST("updatechapterpercentage")
    Object updateChapterPercentage(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    @FormUrlEncoded
    @POST("BundlesBoughtTogether")
    Object bundlesBoughtTogether(@FieldMap HashMap<String, String> data, Continuation<? super Response<BundlesBoughtTogether>> continuation);

    @FormUrlEncoded
    @POST("Test_InCorrectQuesCount")
    Object testInCorrectQuesCount(@FieldMap HashMap<String, String> data, Continuation<? super Response<InCorrectQuestionCountModel>> continuation);

    /**
     * This call and the other background subscription call below both parse ApiResponse. Their
     * transaction-data lookups return different models: PhonePeTransactionData for this one and
     * PayUBizData for the other.
     */
    @FormUrlEncoded
    @POST("Subscription_PhonePe_background")
    Object subscriptionPhonePeBackground(@FieldMap HashMap<String, String> data, Continuation<? super Response<ApiResponse>> continuation);

    @FormUrlEncoded
    @POST("SaveUserFeedbackData")
    Object saveUserFeedbackData(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    @FormUrlEncoded
    @POST("Test_OtherUsersTopResults")
    Object testOtherUsersTopResults(@FieldMap HashMap<String, String> data, Continuation<? super Response<OtherUsersTopResults>> continuation);

    @FormUrlEncoded
    @POST("GetPhonePe_transactiondata")
    Object getPhonePeTransactionData(@FieldMap HashMap<String, String> data, Continuation<? super Response<PhonePeTransactionData>> continuation);

    /**
     * Four calls parse into SubscriptionPaymentData: this one, the WithBundleId variant, and the
     * v1 and v3 subscription detail calls. Fields missing from a given endpoint's reply are left
     * unset in the shared model.
     */
    @FormUrlEncoded
    @POST("GetBundleFAQForUser")
    Object getBundleFaqForUser(@FieldMap HashMap<String, String> data, Continuation<? super Response<SubscriptionPaymentData>> continuation);

    /**
     * Blocking replies with FeedbackResponse, while the unblock call below replies with
     * BlockUserData. Code that handles both must treat the two results as different types.
     */
    @FormUrlEncoded
    @POST("Chat_BlockIndividualUserForChat")
    Object chatBlockIndividualUser(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    /**
     * This returns a per-day list of StreakDay. dailyStreakData and lastStreakData instead return
     * a single StreakData, so the streak screens read two shapes of data.
     */
    @FormUrlEncoded
    @POST("GetStreakUserData")
    Object getStreakUserData(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<StreakDay>>> continuation);

    @FormUrlEncoded
    @POST("SaveSharedPreference")
    Object saveSharedPreference(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    @FormUrlEncoded
    @POST("GetSubscriptionDetails_v3")
    Object getSubscriptionDetailsV3(@FieldMap HashMap<String, String> data, Continuation<? super Response<SubscriptionPaymentData>> continuation);

    @FormUrlEncoded
    @POST("Course_Created_Teacher")
    Object courseCreatedTeacher(@FieldMap HashMap<String, String> data, Continuation<? super Response<CourseCreatedTeacher>> continuation);

    @FormUrlEncoded
    @POST("ApplyReferral_v1")
    Object applyReferralV1(@FieldMap HashMap<String, String> data, Continuation<? super Response<CouponResponse>> continuation);

    /**
     * The reply is untyped. Unless the caller inspects the generic body, only the HTTP status in
     * the Response shows whether the time was recorded.
     */
    @FormUrlEncoded
    @POST("Content_SaveTimeSpent")
    Object contentSaveTimeSpent(@FieldMap HashMap<String, String> data, Continuation<? super Response<Object>> continuation);

    /**
     * Extending, creating and fetching a schedule all return the resulting list of
     * CourseScheduleItem, so the client can redraw from the reply. Deleting returns only
     * FeedbackResponse, so a refreshed schedule needs a separate getScheduleCourseLearning call.
     */
    @FormUrlEncoded
    @POST("extendscheduleCourseLearning")
    Object extendScheduleCourseLearning(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<CourseScheduleItem>>> continuation);

    @FormUrlEncoded
    @POST("GetStudyPlannerExistingOrCreated")
    Object getStudyPlannerExistingOrCreated(@FieldMap HashMap<String, String> data, Continuation<? super Response<FlashcardAiResponse>> continuation);

    @FormUrlEncoded
    @POST("coursesListForStatsFilter")
    Object coursesListForStatsFilter(@FieldMap HashMap<String, String> data, Continuation<? super Response<ResponseCoursesListForStatsFilter>> continuation);

    /**
     * The reply carries no schedule data, unlike its sibling schedule calls. See the note on
     * extendScheduleCourseLearning.
     */
    @FormUrlEncoded
    @POST("deletescheduleCourseLearning")
    Object deleteScheduleCourseLearning(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    /**
     * The hash request and getPayUBizTransactionData both parse into PayUBizData, so one model
     * serves the request step and the status lookup.
     */
    @FormUrlEncoded
    @POST("PayUBizHashForPay")
    Object payUBizHashForPay(@FieldMap HashMap<String, String> data, Continuation<? super Response<PayUBizData>> continuation);

    @FormUrlEncoded
    @POST("LearntabBanner_data")
    Object learnTabBannerData(@FieldMap HashMap<String, String> data, Continuation<? super Response<LearnTabBannerDataModel>> continuation);

    /**
     * The list of blocked entries comes back as BlockDataResponse. This is a different model from
     * both the block and unblock replies.
     */
    @FormUrlEncoded
    @POST("startedBlockList")
    Object startedBlockList(@FieldMap HashMap<String, String> data, Continuation<? super Response<BlockDataResponse>> continuation);

    @FormUrlEncoded
    @POST("SubscriptionPage_v2_OtherData")
    Object subscriptionPageV2OtherData(@FieldMap HashMap<String, String> data, Continuation<? super Response<PackagesList>> continuation);

    @FormUrlEncoded
    @POST("scheduleCourseLearning")
    Object scheduleCourseLearning(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<CourseScheduleItem>>> continuation);

    /**
     * The reply is a list of ContentPageList, the same model family as the contentPage package. An
     * unsuccessful status leaves body() null, not an empty list.
     */
    @FormUrlEncoded
    @POST("GetCourseNextContent")
    Object getCourseNextContent(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<ContentPageList>>> continuation);

    @FormUrlEncoded
    @POST("Content_v2_Details")
    Object contentV2Details(@FieldMap HashMap<String, String> data, Continuation<? super Response<ContentDetails>> continuation);

    @FormUrlEncoded
    @POST("GetBundleFAQForUserWithBundleId")
    Object getBundleFaqForUserWithBundleId(@FieldMap HashMap<String, String> data, Continuation<? super Response<SubscriptionPaymentData>> continuation);

    @FormUrlEncoded
    @POST("GetOtherProfileBasicCounts")
    Object getOtherProfileBasicCounts(@FieldMap HashMap<String, String> data, Continuation<? super Response<OtherProfileBasicCounts>> continuation);

    @FormUrlEncoded
    @POST("Subscription_PayUBiz_background")
    Object subscriptionPayUBizBackground(@FieldMap HashMap<String, String> data, Continuation<? super Response<ApiResponse>> continuation);

    @FormUrlEncoded
    @POST("GetUserAnalyticsCounts")
    Object getUserAnalyticsCounts(@FieldMap HashMap<String, String> data, Continuation<? super Response<UserAnalyticsCounts>> continuation);

    @FormUrlEncoded
    @POST("GetUserSpecificCouponInstallLink")
    Object getUserSpecificCouponInstallLink(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    /**
     * This call, the certificate download, contentViewed and the final payment completion call all
     * parse into the generic CommonResponse rather than endpoint-specific models.
     */
    @FormUrlEncoded
    @POST("getUserViewedDetails")
    Object getUserViewedDetails(@FieldMap HashMap<String, String> data, Continuation<? super Response<CommonResponse>> continuation);

    @FormUrlEncoded
    @POST("getmultiplecontentdetails_v1")
    Object getMultipleContentDetailsV1(@FieldMap HashMap<String, String> data, Continuation<? super Response<MultipleContentResponse>> continuation);

    @FormUrlEncoded
    @POST("DownloadCertificate_Course")
    Object downloadCertificateCourse(@FieldMap HashMap<String, String> data, Continuation<? super Response<CommonResponse>> continuation);

    @FormUrlEncoded
    @POST("GetSubscriptionDetails_v1")
    Object getSubscriptionDetailsV1(@FieldMap HashMap<String, String> data, Continuation<? super Response<SubscriptionPaymentData>> continuation);

    @FormUrlEncoded
    @POST("Comparison_GetMyCommonTestWithUser")
    Object comparisonGetMyCommonTestWithUser(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<CommonTest2>>> continuation);

    @FormUrlEncoded
    @POST("AddFeedback")
    Object addFeedback(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    /**
     * This returns a plain list of Content, whereas the recommendations call near the end wraps
     * its data in RecommendationsResponse. The two endpoints are not interchangeable on the
     * client.
     */
    @FormUrlEncoded
    @POST("Recommendations_ContentOnly")
    Object recommendationsContentOnly(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<Content>>> continuation);

    @FormUrlEncoded
    @POST("getVideoDocOfAQuery")
    Object getVideoDocOfAQuery(@FieldMap HashMap<String, String> data, Continuation<? super Response<FlashcardAiResponse>> continuation);

    @FormUrlEncoded
    @POST("Chat_UnBlockIndividualUserForChat")
    Object chatUnBlockIndividualUser(@FieldMap HashMap<String, String> data, Continuation<? super Response<BlockUserData>> continuation);

    @FormUrlEncoded
    @POST("Content_v1_OthersData")
    Object contentV1OthersData(@FieldMap HashMap<String, String> data, Continuation<? super Response<ContentExtraDetails>> continuation);

    @FormUrlEncoded
    @POST("getQuickSummaryOfAQuery")
    Object getQuickSummaryOfAQuery(@FieldMap HashMap<String, String> data, Continuation<? super Response<FlashcardAiResponse>> continuation);

    /**
     * This is the only call typed with List rather than ArrayList. Callers get the interface type
     * and should not rely on a particular implementation.
     */
    @FormUrlEncoded
    @POST("GetCategoriesCoursesList")
    Object getCategoriesCoursesList(@FieldMap HashMap<String, String> data, Continuation<? super Response<List<Course>>> continuation);

    @FormUrlEncoded
    @POST("GetUserSpecificCouponCode")
    Object getUserSpecificCouponCode(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    @FormUrlEncoded
    @POST("ContentViewed")
    Object contentViewed(@FieldMap HashMap<String, String> data, Continuation<? super Response<CommonResponse>> continuation);

    @FormUrlEncoded
    @POST("GetPayUBiz_transactiondata")
    Object getPayUBizTransactionData(@FieldMap HashMap<String, String> data, Continuation<? super Response<PayUBizData>> continuation);

    /**
     * The reply is parsed into StripeIntentState. The related completion call further down shares
     * this path prefix but returns only CommonResponse.
     */
    @FormUrlEncoded
    @POST("Subscription_StripePay_Wb")
    Object subscriptionStripePayWb(@FieldMap HashMap<String, String> data, Continuation<? super Response<StripeIntentState>> continuation);

    @FormUrlEncoded
    @POST("DailyStreakdata")
    Object dailyStreakData(@FieldMap HashMap<String, String> data, Continuation<? super Response<StreakData>> continuation);

    /**
     * The reply is parsed into UserData. As with the other calls, a failed status resumes the
     * caller with a null body instead of an exception.
     */
    @FormUrlEncoded
    @POST("GetUserInfo")
    Object getUserInfo(@FieldMap HashMap<String, String> data, Continuation<? super Response<UserData>> continuation);

    @FormUrlEncoded
    @POST("Recent_ViewedContent")
    Object recentViewedContent(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<Content>>> continuation);

    /**
     * Enrolled courses come back as a CourseDictionary rather than a list. Callers look results up
     * through that model instead of iterating a List.
     */
    @FormUrlEncoded
    @POST("Course_Enrolled")
    Object courseEnrolled(@FieldMap HashMap<String, String> data, Continuation<? super Response<CourseDictionary>> continuation);

    @FormUrlEncoded
    @POST("SaveStreakData")
    Object saveStreakData(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    /**
     * Category_stats and both Course_stats calls parse into the same PerformanceReport model.
     */
    @FormUrlEncoded
    @POST("Category_stats")
    Object categoryStats(@FieldMap HashMap<String, String> data, Continuation<? super Response<PerformanceReport>> continuation);

    @FormUrlEncoded
    @POST("GetCatCoursesForUser")
    Object getCatCoursesForUser(@FieldMap HashMap<String, String> data, Continuation<? super Response<CourseListResponse>> continuation);

    /**
     * The offline notification payload is parsed into OfflineNotificationObject from the util
     * package, not a datamodels type.
     */
    @FormUrlEncoded
    @POST("GetNotification_offline_v2")
    Object getNotificationOfflineV2(@FieldMap HashMap<String, String> data, Continuation<? super Response<OfflineNotificationObject>> continuation);

    @FormUrlEncoded
    @POST("Course_AllDetails_Testing")
    Object courseAllDetailsTesting(@FieldMap HashMap<String, String> data, Continuation<? super Response<CourseDetailsObject>> continuation);

    /**
     * Unlike the rest, the two search calls take no Continuation and return Observable, so they are not
     * suspending. Retrofit can only build them if a call adapter for Observable is registered on the
     * instance. The v1 and v2 search endpoints parse into different body types, so one cannot
     * stand in for the other.
     */
    @FormUrlEncoded
    @POST("Search_All_updated_v1")
    Observable<QuestionSearchResult> searchAllV1(@FieldMap HashMap<String, String> data);

    /**
     * The Observable emits the body itself, not a Response wrapper. A non-success status therefore
     * reaches subscribers as an HttpException through onError. No request is sent until something
     * subscribes, and each new subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("Search_All_updated_v2")
    Observable<Object> searchAllV2(@FieldMap HashMap<String, String> data);

    /**
     * This uses the same StreakData model as dailyStreakData, so both replies can feed the same
     * display code.
     */
    @FormUrlEncoded
    @POST("LastStreakdata")
    Object lastStreakData(@FieldMap HashMap<String, String> data, Continuation<? super Response<StreakData>> continuation);

    @FormUrlEncoded
    @POST("Content_v1_Details")
    Object contentV1Details(@FieldMap HashMap<String, String> data, Continuation<? super Response<ContentDetails>> continuation);

    @FormUrlEncoded
    @POST("UserProfile_TimeLine")
    Object userProfileTimeLine(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedResponse>> continuation);

    /**
     * Only a generic CommonResponse comes back. Any intent details the caller needs must come from
     * the earlier subscriptionStripePayWb reply.
     */
    @FormUrlEncoded
    @POST("Subscription_StripePay_Complete_Wb")
    Object subscriptionStripePayCompleteWb(@FieldMap HashMap<String, String> data, Continuation<? super Response<CommonResponse>> continuation);

    /**
     * The body is left untyped like userProfileAnalysis, so callers must cast the generic
     * structure the converter produces.
     */
    @FormUrlEncoded
    @POST("GetForumQuestionWithCourseIds")
    Object getForumQuestionWithCourseIds(@FieldMap HashMap<String, String> data, Continuation<? super Response<Object>> continuation);

    @FormUrlEncoded
    @POST("GetUserAskQueryData")
    Object getUserAskQueryData(@FieldMap HashMap<String, String> data, Continuation<? super Response<UserAskQueryResponse>> continuation);

    @FormUrlEncoded
    @POST("Comparison_UsersCountComparison")
    Object comparisonUsersCountComparison(@FieldMap HashMap<String, String> data, Continuation<? super Response<CommonCounts>> continuation);

    /**
     * getCourseStats and getCourseStats2 post to the same path with the same parameter and reply
     * types. They send identical requests for the same map, so any difference comes only from the
     * fields the caller puts in.
     */
    @FormUrlEncoded
    @POST("Course_stats")
    Object getCourseStats(@FieldMap HashMap<String, String> data, Continuation<? super Response<PerformanceReport>> continuation);

    @FormUrlEncoded
    @POST("Course_stats")
    Object getCourseStats2(@FieldMap HashMap<String, String> data, Continuation<? super Response<PerformanceReport>> continuation);

    @FormUrlEncoded
    @POST("User_WeakTopicAndTests_Pagination_v1")
    Object userWeakTopicAndTestsPaginationV1(@FieldMap HashMap<String, String> data, Continuation<? super Response<TopicAnalysis>> continuation);

    /**
     * Recommendations arrive wrapped in RecommendationsResponse, unlike recommendationsContentOnly
     * above, which yields a bare list of Content.
     */
    @FormUrlEncoded
    @POST("Recommendations")
    Object recommendations(@FieldMap HashMap<String, String> data, Continuation<? super Response<RecommendationsResponse>> continuation);

    /**
     * This is the read-only member of the schedule calls. It returns the same ArrayList of
     * CourseScheduleItem as the create and extend calls, and is the way to refresh after
     * deleteScheduleCourseLearning.
     */
    @FormUrlEncoded
    @POST("getscheduleCourseLearning")
    Object getScheduleCourseLearning(@FieldMap HashMap<String, String> data, Continuation<? super Response<ArrayList<CourseScheduleItem>>> continuation);

    @FormUrlEncoded
    @POST("SaveChapterVisit")
    Object saveChapterVisit(@FieldMap HashMap<String, String> data, Continuation<? super Response<FeedbackResponse>> continuation);

    /**
     * The body is read as a String instead of a model, so the converter registered on the Retrofit
     * instance must be able to produce a String. Otherwise the call fails during parsing.
     */
    @FormUrlEncoded
    @POST("FollowUnFollow")
    Object followUnFollow(@FieldMap HashMap<String, String> data, Continuation<? super Response<String>> continuation);
}
