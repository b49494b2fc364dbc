/*
 * Declares the backend endpoints as Retrofit methods: calling one only builds a Call, and nothing
 * is sent until execute or enqueue runs it, once per Call (clone it to send again). Almost every
 * method is a form-encoded POST whose fields come from the map argument, with the path resolved
 * against the Retrofit base URL and the reply decoded into the declared type by the registered
 * converter. fetchProfile is the only GET declared here, and updateProfile returns an RxJava 3
 * Observable, which Retrofit can build only when an RxJava 3 call adapter is registered.
 */
package com.valmerix.retrofit2;

import com.google.gson.JsonObject;
import com.valmerix.datamodels.AiResponse;
import com.valmerix.datamodels.ApiResponse2;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.datamodels.ChapterItem;
import com.valmerix.datamodels.ClassInfo;
import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.datamodels.CommonCounts;
import com.valmerix.datamodels.CommonTest;
import com.valmerix.datamodels.CommonTest2;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.ContentGroup;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseData;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.CourseList;
import com.valmerix.datamodels.CourseListItem;
import com.valmerix.datamodels.CreateClassResponse;
import com.valmerix.datamodels.FacebookFriendsResponse;
import com.valmerix.datamodels.FaqItem;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedItem2;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.FlashCardItem;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.InCorrectQuestionCountModel;
import com.valmerix.datamodels.LeaderboardEntry;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.datamodels.Notification2;
import com.valmerix.datamodels.OneTimeAttemptResponse;
import com.valmerix.datamodels.PerformanceReport;
import com.valmerix.datamodels.PerformanceStats;
import com.valmerix.datamodels.PracticeChaptersResponse;
import com.valmerix.datamodels.PracticeStats;
import com.valmerix.datamodels.ProfileCounts;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.RadioOption;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.datamodels.ScheduleCallList;
import com.valmerix.datamodels.ScheduleCallResponse;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.datamodels.StreakData;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.TestRanksResponse;
import com.valmerix.datamodels.TopScorersResponse;
import com.valmerix.datamodels.UserAnalyticsCounts;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.datamodels.userInfo.UserInfoItem;
import com.valmerix.model.GetLinkDataModel;
import com.valmerix.model.MyPurchaseBundle;
import com.valmerix.model.MyPurchaseNew;
import com.valmerix.model.SaveDoubtList;
import java.util.ArrayList;
import okhttp3.ResponseBody;
import java.util.Map;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The app's backend interface as RestClient hands it out under all its accessor names: the
 * Call-returning endpoints its callers enqueue, plus the RxJava and upload endpoints it inherits.
 * Every call is a form POST of the CommonParams map; paths are the endpoint names.
 */
public interface NewApiInterface extends ApiInterfaceWithRxJava, UploadApi {
    /** GetCategoriesCoursesList_Pagination as CategoryCourseActivity enqueues it (the Rx form is inherited). */
    @FormUrlEncoded
    @POST("GetCategoriesCoursesList_Pagination")
    Call<com.valmerix.model.ExploreCourseDataModel> getCategoriesCoursesListPage(@FieldMap HashMap<String, String> map);
    @FormUrlEncoded
    @POST("addAsAdmin")
    Call<FeedbackResponse> addAsAdmin(@FieldMap Map<String, String> data);

    /**
     * Answers with FeedbackResponse, while changePassword answers with a plain String, so the two
     * password calls need different result handling.
     */
    @FormUrlEncoded
    @POST("addPassword")
    Call<FeedbackResponse> addPassword(@FieldMap Map<String, String> data);

    /**
     * addToSavedList and removeFromSavedList both decode into FeedbackResponse, so one callback
     * type can serve both the add and the remove.
     */
    @FormUrlEncoded
    @POST("addToSavedList")
    Call<FeedbackResponse> addToSavedList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("applyForCourseCreation")
    Call<FeedbackResponse> applyForCourseCreation(@FieldMap Map<String, String> data);

    /**
     * Paths are matched exactly by the server, case included: this path starts lower-case, while
     * the related GetUserSpecificCouponCode starts with a capital G, and each string must keep its
     * spelling.
     */
    @FormUrlEncoded
    @POST("applyUserSpecificCouponCode")
    Call<FeedbackResponse> applyUserSpecificCouponCode(@FieldMap Map<String, String> data);

    /**
     * The reply decodes to String, so how a plain-text or JSON-string body is read depends on
     * which converter factory the Retrofit instance registers; followUnFollow and RemoveMyFollower
     * are read the same way.
     */
    @FormUrlEncoded
    @POST("changePassword")
    Call<String> changePassword(@FieldMap Map<String, String> data);

    /** Whether the signed-in user has a password: PasswordCheckResolver opens the change or the set password screen. */
    @FormUrlEncoded
    @POST("User_IsPasswordSet")
    Call<com.valmerix.model.PasswordSetResponseModel> isPasswordSet(@FieldMap Map<String, String> data);

    /**
     * Decodes into ForceUpdateResponse from the datamodels package, written out in full because
     * that type is not imported.
     */
    @FormUrlEncoded
    @POST("checkAppUpdates")
    Call<com.valmerix.datamodels.ForceUpdateResponse> checkAppUpdates(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("checkDeviceUseAllowed")
    Call<CourseList> checkDeviceUseAllowed(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("checkForOneTimeAttempt")
    Call<OneTimeAttemptResponse> checkForOneTimeAttempt(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("contactSupport")
    Call<FeedbackResponse> contactSupport(@FieldMap Map<String, String> data);

    /**
     * Unlike saveTimeSpentContent, whose reply stays a raw ResponseBody, this time-spent call
     * decodes its reply into FeedbackResponse; any batch has to be flattened into the map's string
     * values, since form fields carry only strings.
     */
    @FormUrlEncoded
    @POST("contentSaveTimeSpentBulk")
    Call<FeedbackResponse> contentSaveTimeSpentBulk(@FieldMap Map<String, String> data);

    /**
     * The only endpoint that decodes into CreateClassResponse; the other group changes (delete,
     * leave, join, remove users, rename, unblock) all answer with FeedbackResponse.
     */
    @FormUrlEncoded
    @POST("createClassGroup")
    Call<CreateClassResponse> createClassGroup(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("createWebUrl")
    Call<FeedbackResponse> createWebUrl(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("deleteClassGroup")
    Call<FeedbackResponse> deleteClassGroup(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("deleteForumPost")
    Call<FeedbackResponse> deleteForumPost(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("discussContent")
    Call<FeedbackResponse> discussContent(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("discussQuestion")
    Call<FeedbackResponse> discussQuestion(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("editForumDetails")
    Call<FeedbackResponse> editForumDetails(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("enrollCourse")
    Call<FeedbackResponse> enrollCourse(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("enrollMultipleCourses")
    Call<FeedbackResponse> enrollMultipleCourses(@FieldMap Map<String, String> data);

    /**
     * Sends no form body, only the Authorization header, whose value goes out exactly as passed,
     * so any scheme prefix must already be part of it. The reply stays an untyped Gson JsonObject,
     * so callers read its fields by key.
     */
    @GET("fetchProfile")
    Call<JsonObject> fetchProfile(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("FollowUnFollow")
    Call<String> followUnFollow(@FieldMap Map<String, String> data);

    /**
     * forumPostAi and getSolutionAI both decode into AiResponse, so one handler shape serves both.
     */
    @FormUrlEncoded
    @POST("forumPostAi")
    Call<AiResponse> forumPostAi(@FieldMap Map<String, String> data);

    /**
     * Shares CourseDetailsObject with getCourseDetailsLogout, so both replies are read through the
     * same fields.
     */
    @FormUrlEncoded
    @POST("getAllCourseDetails")
    Call<CourseDetailsObject> getAllCourseDetails(@FieldMap Map<String, String> data);

    /**
     * Decodes into InCorrectQuestionCountModel, while getAllIncorrectQuestions decodes the same
     * kind of request into MarkedForReviewResponse.
     */
    @FormUrlEncoded
    @POST("getAllIncorrectCountQuestions")
    Call<InCorrectQuestionCountModel> getAllIncorrectCountQuestions(@FieldMap Map<String, String> data);

    /**
     * Five endpoints decode into MarkedForReviewResponse: this one,
     * getAllMarkedForReviewQuestions, getTestDataWithTestId, getTestDynamicCourse and
     * getMarkedForReviewQuestionPerQuiz. A change to that model's fields reaches all five.
     */
    @FormUrlEncoded
    @POST("getAllIncorrectQuestions")
    Call<MarkedForReviewResponse> getAllIncorrectQuestions(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getAllMarkedForReviewQuestions")
    Call<MarkedForReviewResponse> getAllMarkedForReviewQuestions(@FieldMap Map<String, String> data);

    /**
     * The path GettestdatawithtestId differs in case from the method name; only the path string
     * reaches the server, so it must keep this exact spelling.
     */
    @FormUrlEncoded
    @POST("GettestdatawithtestId")
    Call<MarkedForReviewResponse> getTestDataWithTestId(@FieldMap Map<String, String> data);

    /** Practice by level: its path is the name TestDynamicCourseCallback reports the call under. */
    @FormUrlEncoded
    @POST("Test_Dynamic_Course")
    Call<MarkedForReviewResponse> getTestDynamicCourse(@FieldMap Map<String, String> data);

    /**
     * Test_Result decodes into PerformanceStats, a different model from the PerformanceReport that
     * getCourseStats (path Course_stats) returns.
     */
    @FormUrlEncoded
    @POST("Test_Result")
    Call<PerformanceStats> getTestResult(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getAllTestRanksList")
    Call<TestRanksResponse> getAllTestRanksList(@FieldMap Map<String, String> data);

    /**
     * Decodes a JSON array of UserInfoItem; a reply that is not an array fails conversion and
     * reaches the callback's onFailure rather than onResponse.
     */
    @FormUrlEncoded
    @POST("getAnalysis")
    Call<ArrayList<UserInfoItem>> getAnalysis(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getChatGroupList")
    Call<ArrayList<CategoryItem>> getChatGroupList(@FieldMap Map<String, String> data);

    /**
     * Returns CommonTest items, while getCommonTests returns CommonTest2 items, so the two lists
     * are not interchangeable.
     */
    @FormUrlEncoded
    @POST("getClassCommonTest")
    Call<ArrayList<CommonTest>> getClassCommonTest(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getClassDetail")
    Call<com.valmerix.datamodels.ClassDetails> getClassDetail(@FieldMap Map<String, String> data);

    /**
     * Class-group history decodes into FeedItem2 items, unlike the personal chat pages of
     * getChatMessages, which decode into ChatMessage.
     */
    @FormUrlEncoded
    @POST("getClassGroupChatHistory")
    Call<ArrayList<FeedItem2>> getClassGroupChatHistory(@FieldMap Map<String, String> data);

    /**
     * The only endpoint here that decodes into ApiResponse2.
     */
    @FormUrlEncoded
    @POST("getClassGroupInvitationLink")
    Call<ApiResponse2> getClassGroupInvitationLink(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getClassGroupUsers")
    Call<com.valmerix.datamodels.ClassMemberData> getClassGroupUsers(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("updateClassGroupName")
    Call<FeedbackResponse> updateClassGroupName(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getClassInfoByToken")
    Call<ClassInfo> getClassInfoByToken(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getClassQuestionsAnswered")
    Call<ArrayList<ForumPost>> getClassQuestionsAnswered(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getClassQuestionsAsked")
    Call<ArrayList<ForumPost>> getClassQuestionsAsked(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getClassTestDetails")
    Call<ClassTestDetails> getClassTestDetails(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getClassTestList")
    Call<ArrayList<RadioOption>> getClassTestList(@FieldMap Map<String, String> data);

    /**
     * Decodes a bare JSON array of strings straight into ArrayList<String>, with no wrapping
     * object.
     */
    @FormUrlEncoded
    @POST("getCommonCategoriesOfInterest")
    Call<ArrayList<String>> getCommonCategoriesOfInterest(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getCommonCounts")
    Call<CommonCounts> getCommonCounts(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getCommonTests")
    Call<ArrayList<CommonTest2>> getCommonTests(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getCourseDetailsLogout")
    Call<CourseDetailsObject> getCourseDetailsLogout(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getCourseNextPreviousContent")
    Call<ArrayList<ContentPageList>> getCourseNextPreviousContent(@FieldMap Map<String, String> data);

    /**
     * Course_stats uses an underscore and a lower-case s; the path must match the server exactly.
     */
    @FormUrlEncoded
    @POST("Course_stats")
    Call<PerformanceReport> getCourseStats(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getCoursesWithTests")
    Call<ArrayList<Course>> getCoursesWithTests(@FieldMap Map<String, String> data);

    /**
     * getDailyStreakData and getLastStreakData both decode into StreakData; saveStreakData posts
     * to SaveStreakData, capitalised, and answers only with FeedbackResponse.
     */
    @FormUrlEncoded
    @POST("getDailyStreakData")
    Call<StreakData> getDailyStreakData(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getDifficultQuestions")
    Call<ArrayList<FeedItem>> getDifficultQuestions(@FieldMap Map<String, String> data);

    /**
     * Decodes into CategoryGroup items, a type written out in full because it is not imported.
     */
    @FormUrlEncoded
    @POST("getDividedSubCategoriesList")
    Call<ArrayList<com.valmerix.datamodels.CategoryGroup>> getDividedSubCategoriesList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getDocAndVideoSavedContent")
    Call<ArrayList<FeedItem>> getDocAndVideoSavedContent(@FieldMap Map<String, String> data);

    /**
     * Decodes into CourseDictionary. enrollCourse, enrollMultipleCourses, removeEnrolledCourse and
     * removeEnrolledCategoryCourse answer only with FeedbackResponse, so they return no updated
     * list; a fresh one comes from this call.
     */
    @FormUrlEncoded
    @POST("getEnrolledCourses")
    Call<CourseDictionary> getEnrolledCourses(@FieldMap Map<String, String> data);

    /**
     * There are two exam searches with different models: BundleItem here, and ExamSearchModel from
     * the model package for GetExamWithText_search.
     */
    @FormUrlEncoded
    @POST("getExamSearch")
    Call<ArrayList<BundleItem>> getExamSearch(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("GetExamWithText_search")
    Call<ArrayList<com.valmerix.model.ExamSearchModel>> getExamWithTextSearch(@FieldMap Map<String, String> data);

    /**
     * getFaqCategories and getFaqData decode into the same FaqItem list type.
     */
    @FormUrlEncoded
    @POST("getFaqCategories")
    Call<ArrayList<FaqItem>> getFaqCategories(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getFaqData")
    Call<ArrayList<FaqItem>> getFaqData(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getFeedBackLink")
    Call<GetLinkDataModel> getFeedBackLink(@FieldMap Map<String, String> data);

    /**
     * Form fields carry only strings, so several chapter ids have to travel as string values in
     * the map.
     */
    @FormUrlEncoded
    @POST("getFlashCardsFromChapterIds")
    Call<ArrayList<FlashCardItem>> getFlashCardsFromChapterIds(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getForumReplies")
    Call<ArrayList<ForumPost>> getForumReplies(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getLastStreakData")
    Call<StreakData> getLastStreakData(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getMarkedForReviewQuestionPerQuiz")
    Call<MarkedForReviewResponse> getMarkedForReviewQuestionPerQuiz(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getMarkedForReviewTestList")
    Call<ArrayList<Test>> getMarkedForReviewTestList(@FieldMap Map<String, String> data);

    /**
     * Decodes into MyPurchaseBundle, while getPurchaseBundle decodes into MyPurchaseNew; both
     * models come from the model package, not datamodels.
     */
    @FormUrlEncoded
    @POST("getMyPurchasesCourses")
    Call<MyPurchaseBundle> getMyPurchasesCourses(@FieldMap Map<String, String> data);

    /**
     * The reply is a single Integer, so the body is decoded as one number rather than an object;
     * updateContentRating's reply is read the same way.
     */
    @FormUrlEncoded
    @POST("getNotificationCount")
    Call<Integer> getNotificationCount(@FieldMap Map<String, String> data);

    /**
     * Items are Notification2. markNotificationRead, saveNotificationClick and
     * saveNotificationSent_Offline answer with FeedbackResponse, and updateNotifications answers
     * with CommonResponse.
     */
    @FormUrlEncoded
    @POST("getNotifications")
    Call<ArrayList<Notification2>> getNotifications(@FieldMap Map<String, String> data);

    /**
     * Shares RecommendationsResponse with getRecommendations, so both replies carry the same
     * fields.
     */
    @FormUrlEncoded
    @POST("getOldRecommendations")
    Call<RecommendationsResponse> getOldRecommendations(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getPracticeChaptersWithCourseId")
    Call<PracticeChaptersResponse> getPracticeChaptersWithCourseId(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getPurchaseBundle")
    Call<MyPurchaseNew> getPurchaseBundle(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getQuestionTypeCount")
    Call<com.valmerix.datamodels.QuestionCounts> getQuestionTypeCount(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getRecentAnsweredQuestions")
    Call<ArrayList<FeedItem>> getRecentAnsweredQuestions(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getRecentQuestions")
    Call<ArrayList<FeedItem>> getRecentQuestions(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getRecommendations")
    Call<RecommendationsResponse> getRecommendations(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getScheduleCallData")
    Call<ScheduleCallList> getScheduleCallData(@FieldMap Map<String, String> data);

    /**
     * Returns ClientDataClass, whose fields stay null for any serverKey key missing from the
     * reply, so readers of the stored keys must allow for null.
     */
    @FormUrlEncoded
    @POST("getServerKeys")
    Call<ClientDataClass> getServerKeys(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getSolutionAI")
    Call<AiResponse> getSolutionAI(@FieldMap Map<String, String> data);

    /**
     * Returns a single Question object, not a list.
     */
    @FormUrlEncoded
    @POST("getSolutionPerQuestion")
    Call<Question> getSolutionPerQuestion(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getStreakLeaderBoard")
    Call<ArrayList<LeaderboardEntry>> getStreakLeaderBoard(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getSubCategoriesOrCoursesList")
    Call<ArrayList<CourseListItem>> getSubCategoriesOrCoursesList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getSubCoursesListWithCourseId")
    Call<ArrayList<ChapterItem>> getSubCoursesListWithCourseId(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getSubCoursesListWithCourseType")
    Call<ArrayList<ChapterItem>> getSubCoursesListWithCourseType(@FieldMap Map<String, String> data);

    /**
     * getSubscriptionDetails and getSubscriptionDetailsv3 decode into the same
     * SubscriptionPaymentData; any field that one path's body omits is left at its Java default
     * (null, 0 or false).
     */
    @FormUrlEncoded
    @POST("getSubscriptionDetails")
    Call<SubscriptionPaymentData> getSubscriptionDetails(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getSubscriptionDetailsv3")
    Call<SubscriptionPaymentData> getSubscriptionDetailsv3(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getTeacherCreatedCourse")
    Call<ContentGroup> getTeacherCreatedCourse(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getTeacherProfileBasicCounts")
    Call<ProfileCounts> getTeacherProfileBasicCounts(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getTestFromEnrolledCourses")
    Call<ArrayList<Test>> getTestFromEnrolledCourses(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getTestTopScorers")
    Call<TopScorersResponse> getTestTopScorers(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getTopDynamicTestAndCourseData")
    Call<CourseData> getTopDynamicTestAndCourseData(@FieldMap Map<String, String> data);

    /**
     * The path getuploadedcontent is all lower case, as is getratedcontent; both decode into the
     * same Content list type.
     */
    @FormUrlEncoded
    @POST("getuploadedcontent")
    Call<ArrayList<Content>> getUploadedContent(@FieldMap Map<String, String> data);

    /** The contents a user rated (a profile's rated tab), as the uploaded tab's list. */
    @FormUrlEncoded
    @POST("getratedcontent")
    Call<ArrayList<Content>> getRatedContentList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("GetUserAnalyticsCounts")
    Call<UserAnalyticsCounts> getUserAnalyticsCounts(@FieldMap Map<String, String> data);

    /** One page of the personal chat with a user (ContactChatActivity), newest first. */
    @FormUrlEncoded
    @POST("Chat_GetMessages")
    Call<ArrayList<com.valmerix.datamodels.ChatMessage>> getChatMessages(@FieldMap Map<String, String> data);

    /**
     * The chat calls name com.valmerix.datamodels.FeedbackResponse in full, but it is the same
     * class as the imported FeedbackResponse, so the same handler fits.
     */
    @FormUrlEncoded
    @POST("Chat_SaveMessage")
    Call<com.valmerix.datamodels.FeedbackResponse> saveChatMessage(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("Chat_RemoveOldMessage")
    Call<com.valmerix.datamodels.FeedbackResponse> removeChatMessages(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("Chat_AcceptIndividualUserForChat")
    Call<com.valmerix.datamodels.FeedbackResponse> acceptChatUser(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("Chat_BlockIndividualUserForChat")
    Call<com.valmerix.datamodels.FeedbackResponse> blockChatUser(@FieldMap Map<String, String> data);

    /**
     * Unblocking answers with BlockUserData, while blockChatUser and acceptChatUser answer with
     * FeedbackResponse, so block and unblock need different callback types.
     */
    @FormUrlEncoded
    @POST("Chat_UnBlockIndividualUserForChat")
    Call<com.valmerix.datamodels.BlockUserData> unblockChatUser(@FieldMap Map<String, String> data);

    /** A user's followers (type 1) or the people they follow (type 2): FollowActivity's list. */
    @FormUrlEncoded
    @POST("getFollowList")
    Call<ArrayList<com.valmerix.datamodels.UserProfile>> getFollowList(@FieldMap Map<String, String> data);

    /**
     * getUserCategoryList and getAllCategoriesHierarchy both decode into ArrayList<Category>.
     */
    @FormUrlEncoded
    @POST("getUserCategoryList")
    Call<ArrayList<Category>> getUserCategoryList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getUserDynamicTestCount")
    Call<PracticeStats> getUserDynamicTestCount(@FieldMap Map<String, String> data);

    /**
     * getUserInfo, signUp and tokenLogin all decode into UserData, so one handler can read the
     * user from any of them.
     */
    @FormUrlEncoded
    @POST("GetUserInfo")
    Call<UserData> getUserInfo(@FieldMap Map<String, String> data);

    /**
     * getUserProfileTimelineForum and getUserTimeline share FeedResponse as their reply type.
     */
    @FormUrlEncoded
    @POST("getUserProfileTimelineForum")
    Call<FeedResponse> getUserProfileTimelineForum(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("GetUserSpecificCouponCode")
    Call<FeedbackResponse> getUserSpecificCouponCode(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getUserTimeline")
    Call<FeedResponse> getUserTimeline(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getYouTubeVideoTitle")
    Call<FeedbackResponse> getYouTubeVideoTitle(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("joinClassGroup")
    Call<FeedbackResponse> joinClassGroup(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("leaveClassGroup")
    Call<FeedbackResponse> leaveClassGroup(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("markForReview")
    Call<FeedbackResponse> markForReview(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("markNotificationRead")
    Call<FeedbackResponse> markNotificationRead(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("removeEnrolledCategoryCourse")
    Call<FeedbackResponse> removeEnrolledCategoryCourse(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("removeEnrolledCourse")
    Call<FeedbackResponse> removeEnrolledCourse(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("removeFromSavedList")
    Call<FeedbackResponse> removeFromSavedList(@FieldMap Map<String, String> data);

    /**
     * Unlike the rest, the method name starts with a capital letter; the path RemoveMyFollower is
     * what the server sees, and the reply is a String, as in followUnFollow.
     */
    @FormUrlEncoded
    @POST("RemoveMyFollower")
    Call<String> RemoveMyFollower(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("removeUsersFromClassGroup")
    Call<FeedbackResponse> removeUsersFromClassGroup(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("reportForumPost")
    Call<FeedbackResponse> reportForumPost(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("reportQuestion")
    Call<FeedbackResponse> reportQuestion(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("reportUser")
    Call<FeedbackResponse> reportUser(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveClassMessage")
    Call<FeedbackResponse> saveClassMessage(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveCourseScreenVisit")
    Call<FeedbackResponse> saveCourseScreenVisit(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveDemand")
    Call<FeedbackResponse> saveDemand(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("savedListDoubt")
    Call<ArrayList<SaveDoubtList>> savedListDoubt(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveFacebookContacts")
    Call<FacebookFriendsResponse> saveFacebookContacts(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveForumPost")
    Call<FeedbackResponse> saveForumPost(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveForumPostReply")
    Call<FeedbackResponse> saveForumPostReply(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveNotificationClick")
    Call<FeedbackResponse> saveNotificationClick(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("saveNotificationSent_Offline")
    Call<FeedbackResponse> saveNotificationSent_Offline(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("SaveStreakData")
    Call<FeedbackResponse> saveStreakData(@FieldMap Map<String, String> data);

    /**
     * Returns the raw ResponseBody with no conversion; a caller that receives one must close it,
     * or read it fully, or its connection is not released.
     */
    @FormUrlEncoded
    @POST("saveTimeSpentContent")
    Call<ResponseBody> saveTimeSpentContent(@FieldMap Map<String, String> data);

    /**
     * Answers with ScheduleCallResponse, while getScheduleCallData lists scheduled calls as
     * ScheduleCallList.
     */
    @FormUrlEncoded
    @POST("scheduleCallApi")
    Call<ScheduleCallResponse> scheduleCallApi(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("sendFeedback")
    Call<FeedbackResponse> sendFeedback(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("signOut")
    Call<FeedbackResponse> signOut(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("signUp")
    Call<UserData> signUp(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("startQuiz")
    Call<StartQuiz> startQuiz(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("tokenLogin")
    Call<UserData> tokenLogin(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("unblockClassGroup")
    Call<FeedbackResponse> unblockClassGroup(@FieldMap Map<String, String> data);

    /**
     * Returns a bare Integer, while updateCourseRating and updateTestRating return
     * FeedbackResponse, so the three rating calls are handled differently.
     */
    @FormUrlEncoded
    @POST("updateContentRating")
    Call<Integer> updateContentRating(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("updateCourseRating")
    Call<FeedbackResponse> updateCourseRating(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("updateForumPost")
    Call<FeedbackResponse> updateForumPost(@FieldMap Map<String, String> data);

    /**
     * Decodes into CommonResponse, the same type that updateProfile's Observable emits; it is used
     * without an import.
     */
    @FormUrlEncoded
    @POST("updateNotifications")
    Call<CommonResponse> updateNotifications(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("updateTestRating")
    Call<FeedbackResponse> updateTestRating(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("updateUserPhone")
    Call<FeedbackResponse> updateUserPhone(@FieldMap Map<String, String> data);

    /** Edit profile's name and academic info (EditProfileActivityKot.updateProfile); ActivityResponseObserver shows the answer. */
    @FormUrlEncoded
    @POST("updateProfile")
    io.reactivex.rxjava3.core.Observable<CommonResponse> updateProfile(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("getAllCategoriesHierarchy")
    Call<ArrayList<Category>> getAllCategoriesHierarchy(@FieldMap Map<String, String> data);

    /**
     * This call and the next both decode into UploadTextResponse and send only form fields, so no
     * file content travels with them.
     */
    @FormUrlEncoded
    @POST("uploadTextDocument")
    Call<com.valmerix.datamodels.UploadTextResponse> uploadTextDocument(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("uploadYouTubeVideo")
    Call<com.valmerix.datamodels.UploadTextResponse> uploadYouTubeVideo(@FieldMap Map<String, String> data);

    /**
     * Returns a list of ForumPost even for one post's details, the same item type used by
     * getForumReplies and the class question lists.
     */
    @FormUrlEncoded
    @POST("getForumPostDetails")
    Call<ArrayList<ForumPost>> getForumPostDetails(@FieldMap Map<String, String> data);

    /**
     * Retrofit ignores annotation order, so this is a form-encoded POST like the others; its reply
     * decodes into the payment init model written out in full.
     */
    @POST("Subscription_PayTmSDK")
    @FormUrlEncoded
    Call<com.valmerix.datamodels.PayTmInitResponse> paytmSdkPayment(@FieldMap Map<String, String> map);
}
