/*
 * Declares the app's backend endpoints for Retrofit, which turns each method into an HTTP POST to
 * the path in its annotation, resolved against the Retrofit instance's base URL. Every method
 * except the last sends a HashMap as form-encoded fields and decodes the reply into the named
 * model. Observable methods need an RxJava 3 call adapter and run their request when subscribed.
 * Call methods run on execute() or enqueue(). The interface holds no state, and @Keep stops code
 * shrinking from removing or renaming the methods that Retrofit reads by reflection.
 */
package com.valmerix.retrofit2;

import androidx.annotation.Keep;

import com.valmerix.datamodels.UserProfile;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.PhonePePaymentResponse;
import com.valmerix.datamodels.CurrencyData;
import com.valmerix.datamodels.DemoEventResponse;
import com.valmerix.datamodels.QuestionPageContentDataResponse;
import com.valmerix.datamodels.DiscussResponse;
import com.valmerix.datamodels.PaymentResponse2;
import com.valmerix.datamodels.EducatorItem;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.QuestionSearchResult;
import com.valmerix.datamodels.CategoryResponse;
import com.valmerix.datamodels.DynamicTestData;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.datamodels.Course2;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.SearchResponse;
import com.valmerix.datamodels.AttemptedTestQuestions;
import com.valmerix.datamodels.LevelData;
import com.valmerix.datamodels.SearchResultsResponse;
import com.valmerix.datamodels.ChapterItem;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.datamodels.ApiResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.BundlesBoughtTogether;
import com.valmerix.datamodels.ForumListResponse;
import com.valmerix.datamodels.CourseCompletion;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.datamodels.InfinityBlanketCourseData;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.PracticeChaptersResponse;
import com.valmerix.datamodels.QuizStatsModel;
import com.valmerix.datamodels.UserAnalyticsCounts;
import com.valmerix.datamodels.payment.PayUBizData;
import com.valmerix.datamodels.CourseListResponse;
import com.valmerix.datamodels.CurrencyDetails;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.CategoryItem2;
import com.valmerix.datamodels.TopicAnalysis;
import com.valmerix.datamodels.userInfo.AnalysisNewWithStreakData;
import com.valmerix.datamodels.Country;
import com.valmerix.datamodels.PayTmInitResponse;
import com.valmerix.datamodels.StreakDay;
import com.valmerix.datamodels.OtherProfileBasicCounts;
import com.valmerix.datamodels.PackageItem;
import com.valmerix.datamodels.CourseResponse;
import com.valmerix.datamodels.PaymentOrder;
import com.valmerix.model.UserEnrolledData;
import com.valmerix.model.UserProfileAnalysisV2Response;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * <p>
 *     Retrofit API definitions for backend calls, returning RxJava types or calls
 */

@Keep
public interface ApiInterfaceWithRxJava {

    /**
     * Retrofit rejects a null map, a null key or a null value with IllegalArgumentException when
     * it builds the request, so every entry must be set; CommonParams.Builder.put drops null
     * values before they reach the map. Fields enter the body in the map's iteration order, which
     * is not insertion order for a plain HashMap but is key order for the LinkedHashMap that
     * CommonParams.sortedParams() returns.
     */
    @POST("SignIn")
    @FormUrlEncoded
    Observable<UserData> signIn(@FieldMap HashMap<String, String> map);

    @POST("UpdateAndroidAdvertiserId")
    @FormUrlEncoded
    Observable<com.valmerix.datamodels.FeedbackResponse> updateAdvertiserId(@FieldMap HashMap<String, String> map);

    /**
     * signIn, loginWithPhone, socialLogin and getLastLoginFromAndroidId all decode into UserData,
     * so a change to that model affects all four replies.
     */
    @POST("LoginWithPhone_OTP")
    @FormUrlEncoded
    Observable<UserData> loginWithPhone(@FieldMap HashMap<String, String> map);

    @POST("GenerateOTP_Login")
    @FormUrlEncoded
    Observable<com.valmerix.datamodels.FeedbackResponse> generateOTPForLogin(@FieldMap HashMap<String, String> map);

    @POST("ValidateOTP")
    @FormUrlEncoded
    Observable<com.valmerix.datamodels.FeedbackResponse> validateOTP(@FieldMap HashMap<String, String> map);

    /**
     * Both ContentViewed paths decode into CommonResponse, where Gson leaves any field missing
     * from the reply at its Java default; a reply without statusCode therefore makes isSuccess()
     * return false.
     */
    @POST("ContentViewed")
    @FormUrlEncoded
    Observable<CommonResponse> getViewedContent(@FieldMap HashMap<String, String> map);

    @POST("ContentViewed_v1")
    @FormUrlEncoded
    Observable<CommonResponse> getViewedContentV1(@FieldMap HashMap<String, String> map);

    /**
     * Object leaves the body untyped, so the subscriber must inspect and cast whatever the
     * converter produced; the same holds for searchAllV2, searchSubCourseAndContent,
     * getDiscussChapter and getAppContentHighlightData_Content.
     */
    @POST("ContentViewed_Pagination")
    @FormUrlEncoded
    Observable<Object> getViewedContent_Pagination(@FieldMap HashMap<String, String> map);

    @POST("ContentRated_v1")
    @FormUrlEncoded
    Observable<CommonResponse> getRatedContentV1(@FieldMap HashMap<String, String> map);

    /**
     * A Call sends its request once, on execute() or enqueue(); running the same Call twice throws
     * IllegalStateException, so a retry needs clone(). On Android, enqueue() delivers its callback
     * on the main thread.
     */
    @POST("Subscription_RazorPay")
    @FormUrlEncoded
    Call<PaymentOrder> paySubscriptionWithRazorPay(@FieldMap HashMap<String, String> map);

    @POST("Subscription_RazorPay_Complete")
    @FormUrlEncoded
    Call<PaymentResponse2> razorPayCompletePaymentApi(@FieldMap HashMap<String, String> map);

    /**
     * The reply must be a bare JSON array to decode into the list; a JSON object instead fails
     * decoding and arrives through onError.
     */
    @POST("updatechapterpercentage")
    @FormUrlEncoded
    Observable<ArrayList<CourseCompletion>> getChapterPercentage(@FieldMap HashMap<String, String> map);

    @POST("SaveAppContentHighlightData")
    @FormUrlEncoded
    Observable<CommonResponse> saveAppContentHighlightData(@FieldMap HashMap<String, String> map);

    @POST("related_ContentData_QuestionPage")
    @FormUrlEncoded
    Observable<QuestionPageContentDataResponse> relatedContentDataQuestionPage(@FieldMap HashMap<String, String> map);

    @POST("ExploreCourseSubCategories")
    @FormUrlEncoded
    Observable<SearchResponse> getExploreCourseSubcategoryCourseList(@FieldMap HashMap<String, String> map);

    /**
     * This paged variant posts to its own path but decodes into the same SearchResponse as the one
     * above, so both replies must fit one model; the page to fetch can only travel as a field in
     * the map.
     */
    @POST("ExploreCourseSubCategories_Pagination")
    @FormUrlEncoded
    Observable<SearchResponse> getExploreCourseSubcategoryCourseList_Pagination(@FieldMap HashMap<String, String> map);

    @POST("ExploreScreenCategories")
    @FormUrlEncoded
    Observable<CategoryResponse> getExploreScreenCategories(@FieldMap HashMap<String, String> map);

    /**
     * The Observable emits the decoded list once and then completes; disposing it before the reply
     * arrives cancels the HTTP call.
     */
    @POST("TopEducators")
    @FormUrlEncoded
    Observable<List<EducatorItem>> getTopEducators(@FieldMap HashMap<String, String> map);
    @POST("TopClasses")
    @FormUrlEncoded
    Observable<List<Course>> getTopClasses(@FieldMap HashMap<String, String> map);

    @POST("getUserViewedDetails")
    @FormUrlEncoded
    Observable<CommonResponse> getStudyContent(@FieldMap HashMap<String, String> map);

    @POST("getUserViewedDetails_search")
    @FormUrlEncoded
    Observable<SearchResultsResponse> getStudySearhResult(@FieldMap HashMap<String, String> map);

    @POST("UserProfile_Analysis_v1")
    @FormUrlEncoded
    Call<AnalysisNewWithStreakData> getAnalysisWithStreakTime(@FieldMap HashMap<String, String> map);

    @POST("User_WeakTopicAndTests_Pagination_v1")
    @FormUrlEncoded
    Observable<TopicAnalysis> getWeakTopic_Test(@FieldMap HashMap<String, String> map);

    @POST("GetCategoriesCoursesList")
    @FormUrlEncoded
    Observable<ArrayList<Course2>> getCategoriesCoursesListPertner(@FieldMap HashMap<String, String> map);

    @POST("GetCategoriesCoursesList_Pagination")
    @FormUrlEncoded
    Observable<CourseResponse> getCategoriesCoursesList_Pagination(@FieldMap HashMap<String, String> map);

    /**
     * This is the same path as getCategoriesCoursesList_Pagination but decodes as SearchResponse
     * instead of CourseResponse, so that endpoint's JSON has to keep fitting both models.
     */
    @POST("GetCategoriesCoursesList_Pagination")
    @FormUrlEncoded
    Observable<SearchResponse> getCategoriesCoursesListInfinity_Pagination(@FieldMap HashMap<String, String> map);

    @POST("StudyPackages")
    @FormUrlEncoded
    Call<ArrayList<PackageItem>> getStudyPackages(@FieldMap HashMap<String, String> map);

    @POST("Search_All_updated_v2")
    @FormUrlEncoded
    Observable<Object> searchAllV2(@FieldMap HashMap<String, String> map);

    @POST("Search_Course_MainSearch")
    @FormUrlEncoded
    Observable<ArrayList<Course>> searchCourse(@FieldMap HashMap<String, String> map);

    @POST("Search_SubCourse")
    @FormUrlEncoded
    Observable<ArrayList<ChapterItem>> searchSubCourse(@FieldMap HashMap<String, String> map);

    @POST("Search_Content")
    @FormUrlEncoded
    Call<ArrayList<Content>> searchContent(@FieldMap HashMap<String, String> map);

    @POST("Search_SubCourse_And_Content")
    @FormUrlEncoded
    Observable<Object> searchSubCourseAndContent(@FieldMap HashMap<String, String> map);

    @POST("Search_Test")
    @FormUrlEncoded
    Observable<ArrayList<Test>> searchTest(@FieldMap HashMap<String, String> map);

    @POST("Search_People")
    @FormUrlEncoded
    Observable<ArrayList<UserProfile>> searchPeople(@FieldMap HashMap<String, String> map);

    @POST("Search_All_updated_v1")
    @FormUrlEncoded
    Observable<QuestionSearchResult> searchAllV1(@FieldMap HashMap<String, String> map);

    /**
     * This uses the non-v1 path and expects a bare array. The v1 path below is bound to two
     * wrapper models, SearchResponse and CourseResponse, which must both fit its JSON.
     */
    @POST("GetCategoriesPartnerCoursesList_Pagination")
    @FormUrlEncoded
    Observable<ArrayList<Course>> getPartnerCoursesList(@FieldMap HashMap<String, String> map);

    @POST("GetCategoriesPartnerCoursesList_Pagination_v1")
    @FormUrlEncoded
    Observable<SearchResponse> getPartnerCoursesList2(@FieldMap HashMap<String, String> map);

    @POST("GetCategoriesPartnerCoursesList_Pagination_v1")
    @FormUrlEncoded
    Observable<CourseResponse> getRecommendedPartnerCoursesList(@FieldMap HashMap<String, String> map);

    @POST("SocialLogin_v2")
    @FormUrlEncoded
    Observable<UserData> socialLogin(@FieldMap HashMap<String, String> map);

    @POST("TestAttempted")
    @FormUrlEncoded
    Observable<CommonResponse> getAttemptedTest(@FieldMap HashMap<String, String> map);

    /**
     * This versioned path is exposed only as a Call, while the unversioned TestAttempted above is
     * an Observable; both decode into CommonResponse.
     */
    @POST("TestAttempted_v1")
    @FormUrlEncoded
    Call<CommonResponse> getAttemptedTestV1(@FieldMap HashMap<String, String> map);

    @POST("ResetUserTestWithOutSaving")
    @FormUrlEncoded
    Observable<CommonResponse> apiToSubmitTestWithoutSaving(@FieldMap HashMap<String, String> map);

    @POST("BundlesBoughtTogether")
    @FormUrlEncoded
    Observable<BundlesBoughtTogether> getBuyTogethrContent(@FieldMap HashMap<String, String> map);

    /**
     * This is bound to the same path and model as getBuyTogethrContent, so the two methods send
     * identical requests and differ only in the name callers use.
     */
    @POST("BundlesBoughtTogether")
    @FormUrlEncoded
    Observable<BundlesBoughtTogether> getDataBuyTogethrContent(@FieldMap HashMap<String, String> map);

    @POST("Tests_Question_Easy_Medium_Hard")
    @FormUrlEncoded
    Observable<CommonResponse> geQuestionCountForTestId(@FieldMap HashMap<String, String> map);

    @POST("Course_Chapters_Question_Easy_Medium_Hard")
    @FormUrlEncoded
    Observable<CommonResponse> geQuestionCountForChapter(@FieldMap HashMap<String, String> map);

    @POST("GetUserAnalyticsCounts_v1")
    @FormUrlEncoded
    Call<UserAnalyticsCounts> getUserAnalyticCount(@FieldMap HashMap<String, String> map);

    @POST("User_EnrolledCategory")
    @FormUrlEncoded
    Call<List<UserEnrolledData>> getUserEnrolledCategory(@FieldMap HashMap<String, String> map);

    @POST("Enroll_CategoryCourses")
    @FormUrlEncoded
    Call<FeedbackResponse> enrollCategoryCourses(@FieldMap HashMap<String, String> map);

    @POST("GetCatCoursesForUser")
    @FormUrlEncoded
    Observable<CourseListResponse> getCatCoursesForUser(@FieldMap HashMap<String, String> map);

    @POST("Search_Content_QuestionPage")
    @FormUrlEncoded
    Observable<ArrayList<Content>> searchContentQuestion(@FieldMap HashMap<String, String> map);

    @POST("Get_UserStaticContent_CatId")
    @FormUrlEncoded
    Call<FeedResponse> getUserStaticContent(@FieldMap HashMap<String, String> map);

    @POST("Chat_UserGroupList")
    @FormUrlEncoded
    Call<ArrayList<CategoryItem>> getDataChatGroupList(@FieldMap HashMap<String, String> map);

    @POST("CancelledPaymentByUser")
    @FormUrlEncoded
    Observable<FeedbackResponse> paymentCancelledByUser(@FieldMap HashMap<String, String> map);

    @POST("SaveCourseScreenVisit")
    @FormUrlEncoded
    Observable<FeedbackResponse> SaveCourseScreenVisit(@FieldMap HashMap<String, String> map);

    /**
     * TopClasses is also bound at getTopClasses as an Observable of List<Course>; both forms
     * decode the same JSON array into Course items.
     */
    @POST("TopClasses")
    @FormUrlEncoded
    Call<ArrayList<Course>> getDataTopClasses(@FieldMap HashMap<String, String> map);

    @POST("RecomendedFeaturedPeople")
    @FormUrlEncoded
    Call<ArrayList<ChatList>> getDataRecommendedPeople(@FieldMap HashMap<String, String> map);

    @POST("GetOtherProfileBasicCounts")
    @FormUrlEncoded
    Call<OtherProfileBasicCounts> getOtherProfileBasicCounts(@FieldMap HashMap<String, String> map);

    /**
     * Both top-answer paths decode into CommonResponse, and paging continues only while hasMore()
     * reports the isLoadMore flag as true; if the key is missing, it reads false and paging stops.
     */
    @POST("Get_TopAnswersListWith_CatId_page")
    @FormUrlEncoded
    Observable<CommonResponse> getTopAnswersWithPagination(@FieldMap HashMap<String, String> map);

    @POST("Get_TopAnswersListWith_CatSpecific_page")
    @FormUrlEncoded
    Observable<CommonResponse> getTopAnswersWithPaginationCatId(@FieldMap HashMap<String, String> map);

    @POST("GetForumQuestionWithCourseIds")
    @FormUrlEncoded
    Observable<DiscussResponse> getDiscuss(@FieldMap HashMap<String, String> map);

    @POST("ForumListWithCourseId")
    @FormUrlEncoded
    Observable<Object> getDiscussChapter(@FieldMap HashMap<String, String> map);

    @POST("UserDeviceDetailsByAndroidId")
    @FormUrlEncoded
    Observable<UserData> getLastLoginFromAndroidId(@FieldMap HashMap<String, String> map);

    @POST("GetSharedPreference")
    @FormUrlEncoded
    Observable<DemoEventResponse> getSharedPreferences(@FieldMap HashMap<String, String> map);

    @POST("GetStreakUserData_LeaderboardWithBadges")
    @FormUrlEncoded
    Observable<LevelData> getLearningStatsNew(@FieldMap HashMap<String, String> map);

    /**
     * The reply lands in CommonResponse, which exposes only cityName through getCityName() for
     * this purpose; its other fields stay at their defaults unless the server sends them.
     */
    @POST("get_location_from_IP")
    @FormUrlEncoded
    Observable<CommonResponse> getLocationFromIp(@FieldMap HashMap<String, String> map);

    @POST("GetInternationalCountries")
    @FormUrlEncoded
    Observable<ArrayList<Country>> getInternationalCountries(@FieldMap HashMap<String, String> map);

    @POST("SimilarQuestions")
    @FormUrlEncoded
    Call<ArrayList<ForumPost>> getSimilarQuestions(@FieldMap HashMap<String, String> map);

    @POST("GetStreakUserData")
    @FormUrlEncoded
    Call<ArrayList<StreakDay>> getStreakDataForDates(@FieldMap HashMap<String, String> map);

    @POST("Testing_UnAttemptedTestWithCourseIdWithObject")
    @FormUrlEncoded
    Observable<PracticeChaptersResponse> getUnAttemptedTestWithCourseId(@FieldMap HashMap<String, String> dataToSend);

    /**
     * These three course-content paths decode into CommonResponse, where chapterCount and
     * totalCount read 0 when the reply omits them, which a pager cannot tell apart from an empty
     * course.
     */
    @POST("Testing_UnreadVideoWithCourseId")
    @FormUrlEncoded
    Observable<CommonResponse> getCourseAllVideos(@FieldMap HashMap<String, String> dataToSend);

    @POST("Testing_UnreadContentWithCourseId")
    @FormUrlEncoded
    Observable<CommonResponse> getCourseAllDoc(@FieldMap HashMap<String, String> dataToSend);

    @POST("Course_ListofAllUnreadContent")
    @FormUrlEncoded
    Observable<CommonResponse> getCourseAllContent(@FieldMap HashMap<String, String> dataToSend);

    @POST("GetCourseNextContent")
    @FormUrlEncoded
    Call<ArrayList<ContentPageList>> getUpNextContent(@FieldMap HashMap<String, String> dataToSend);

    @POST("GenerateCode")
    @FormUrlEncoded
    Observable<FeedbackResponse> generateCode(@FieldMap HashMap<String, String> dataToSend);

    @POST("CourseListWithBundleId")
    @FormUrlEncoded
    Observable<InfinityBlanketCourseData> getCourseListWithBundleId(@FieldMap HashMap<String, String> dataToSend);

    @POST("GetBundleFAQForUser")
    @FormUrlEncoded
    Observable<SubscriptionPaymentData> getBundleFAQForUser(@FieldMap HashMap<String, String> dataToSend);

    @POST("GetTransactionDetailsAfterPayment")
    @FormUrlEncoded
    Call<TransactionDetails> getTransactionDetailsAfterPayment(@FieldMap HashMap<String, String> dataToSend);

    @POST("GetCurrencyTypeAndSymbol")
    @FormUrlEncoded
    Observable<CurrencyDetails> getUserCurrencyTypeAndSymbol(@FieldMap HashMap<String, String> dataToSend);

    @POST("GetConvertionAmount")
    @FormUrlEncoded
    Call<CurrencyData> getConvertionAmount(@FieldMap HashMap<String, String> dataToSend);

    @POST("ContentRated")
    @FormUrlEncoded
    Observable<CommonResponse> getRatedContent(@FieldMap HashMap<String, String> datatosend);

    /**
     * The PayPal and PayUBiz subscription calls here and getPayUBizData and
     * getPayUBizTransactionID below all decode into PayUBizData, so that model must fit all four
     * replies.
     */
    @POST("Subscription_PayPal")
    @FormUrlEncoded
    Call<PayUBizData> paySubscriptionWithPayPal(@FieldMap HashMap<String, String> datatosend);

    @POST("Subscription_PayUBiz")
    @FormUrlEncoded
    Call<PayUBizData> paySubscriptionWithPayUBiz(@FieldMap HashMap<String, String> map);

    @POST("PayUBizHashForPay")
    @FormUrlEncoded
    Observable<PayUBizData> getPayUBizData(@FieldMap HashMap<String, String> map);

    @POST("GetPayUBiz_transactiondata")
    @FormUrlEncoded
    Observable<PayUBizData> getPayUBizTransactionID(@FieldMap HashMap<String, String> map);

    /**
     * Wrapping the model in Response makes the Observable emit even for non-2xx statuses, so the
     * subscriber must check isSuccessful(): body() is null on an error status and errorBody()
     * holds the reply. Only network or decoding failures reach onError.
     */
    @POST("Subscription_PayUBiz_background")
    @FormUrlEncoded
    Observable<Response<ApiResponse>> updateBackendForPaymentDetails(@FieldMap HashMap<String, String> map);

    @POST("Subscription_PayTmSDK")
    @FormUrlEncoded
    Observable<PayTmInitResponse> paytmSdkPayment(@FieldMap HashMap<String, String> map);

    @POST("ApplyReferral_v1")
    @FormUrlEncoded
    Call<com.valmerix.datamodels.CouponResponse> applyReferral(@FieldMap HashMap<String, String> map);

    @POST("SubscriptionResponseFromPayTmSDK")
    @FormUrlEncoded
    Call<FeedbackResponse> subscriptionResponseFromPayTmSDK(@FieldMap HashMap<String, String> map);

    @POST("UserProfile_Analysis_v2")
    @FormUrlEncoded
    Call<UserProfileAnalysisV2Response> getUserProfileAnalysis(@FieldMap HashMap<String, String> map);

    @POST("Class_GetAllMyClasses")
    @FormUrlEncoded
    Observable<ArrayList<CategoryItem2>> getDataAllMyClasses(@FieldMap HashMap<String, String> map);

    @POST("DynamicTest_Show")
    @FormUrlEncoded
    Observable<DynamicTestData> showDynamicTest(@FieldMap HashMap<String, String> map);

    @POST("UserLevelDetails_V2")
    @FormUrlEncoded
    Observable<QuizStatsModel> getUserLevelDetails(@FieldMap HashMap<String, String> map);

    @POST("Test_AllResult")
    @FormUrlEncoded
    Call<ArrayList<Test>> getAttemptedTests(@FieldMap HashMap<String, String> map);

    @POST("viewmorepurchaseplans")
    @FormUrlEncoded
    Observable<ViewMorePlansModel> getViewMorePurchasePlans(@FieldMap HashMap<String, String> map);

    @POST("GetAppContentHighlightData_Content")
    @FormUrlEncoded
    Observable<Object> getAppContentHighlightData_Content(@FieldMap HashMap<String, String> map);

    @POST("ChangeExamWithCatId_v1")
    @FormUrlEncoded
    Call<CourseDictionary> changeAddRemoveCategory(@FieldMap HashMap<String, String>map);

    @POST("Test_GetAttemptedQuizListId")
    @FormUrlEncoded
    Observable<ForumListResponse> getAttemptedTestFilters(@FieldMap HashMap<String, String> map);

    @POST("Test_GetAllQuestionsList")
    @FormUrlEncoded
    Observable<AttemptedTestQuestions> getAttemptedTestFiltersQuestions(@FieldMap HashMap<String, String> map);

    @POST("coursesListForStatsFilter")
    @FormUrlEncoded
    Observable<com.valmerix.model.ResponseCoursesListForStatsFilter> getCourseListOfAttemptedTest(@FieldMap HashMap<String, String> map);

    /**
     * Unlike every other method here, this sends a JSON body instead of form fields: the converter
     * serializes the JsonObject, and both headers are set on each call. Retrofit omits a header
     * whose value is null, and it parses the Content-Type value as the body's media type, so a
     * malformed value fails when the request is built.
     */
    @POST("pay")
    Observable<PhonePePaymentResponse> initiatePhonePePayment(@Header("Content-Type") String contentType,
                                                     @Header("X-VERIFY") String xverify,
                                                     @Body JsonObject request);

}
