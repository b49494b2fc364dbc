/*
 * Restores cached lists and objects from an offline content provider and publishes each one
 * through its own LiveData holder. loadData is the single entry point. It queries the row whose
 * key is appended to the provider URI, picks a Gson target type by that key, parses the stored
 * JSON and posts the result to the matching holder. When no row comes back, it posts null to that
 * key's holder instead. loadBlockStatus, loadFromCache and loadCachedData call loadData, and
 * several alias fields are the same objects as other holders, so observers of an alias see exactly
 * what its target receives.
 */
package com.valmerix.viewmodels;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.BundlesBoughtTogether;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.datamodels.CategoryItem2;
import com.valmerix.datamodels.CategoryResponse;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.ChatRequest;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseSummary;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.datamodels.BlockDataResponse;
import com.valmerix.datamodels.Notification2;
import com.valmerix.datamodels.OtherProfileBasicCounts;
import com.valmerix.datamodels.PackageItem;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserAnalyticsCounts;
import com.valmerix.datamodels.ViewedContent;
import com.valmerix.datamodels.userInfo.AnalysisNewWithStreakData;
import com.valmerix.model.LearnTabBannerDataModel;
import com.valmerix.model.UserEnrolledData;
import com.valmerix.model.UserProfileAnalysisV2Response;
import com.valmerix.sqlite.ContentPageContract;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one public MutableLiveData per cache key, which screens observe directly; each holder
 * starts with no value until loadData posts to it.
 */
public class DiscussTabViewModel extends AndroidViewModel {

    /**
     * Filled from the courseId_list key as a list of strings; loadData posts null here when that
     * key has no row.
     */
    public final MutableLiveData<ArrayList<String>> courseIdList = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<CategoryItem>> groupList = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ChatRequest>> contactList = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ChatList>> recommendedPeople = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Course>> enrolledCourses = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Content>> recentlyViewed = new MutableLiveData<>();
    /**
     * Declared as List, though loadData fills it with the ArrayList that Gson builds for the
     * recently_viewed_course_wise key.
     */
    public final MutableLiveData<List<CourseSummary>> recentlyViewedCourseWise = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Content>> recommendedContent = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Test>> recommendedTests = new MutableLiveData<>();
    /**
     * infinityData and partnerInfinityData share one type but are fed by two separate keys,
     * infinity_data and partner_infinity_data.
     */
    public final MutableLiveData<SubscriptionPaymentData> infinityData = new MutableLiveData<>();
    public final MutableLiveData<SubscriptionPaymentData> partnerInfinityData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Notification2>> notifications = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Course>> unAttemptedCourses = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FeedItem>> askedQuestions = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FeedItem>> answeredQuestions = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FeedItem>> upvotedQuestions = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ViewedContent>> viewedDocVideos = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FeedItem>> savedDocVideos = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ChatList>> featuredPeople = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<CategoryItem>> chatUserGroups = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<CategoryItem2>> myClasses = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<UserEnrolledData>> enrolledCategories = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Test>> testResults = new MutableLiveData<>();

    public final MutableLiveData<FeedResponse> userStaticContent = new MutableLiveData<>();
    /**
     * Holds a raw Gson JsonObject tree rather than a model class, so readers pick fields out of it
     * themselves.
     */
    public final MutableLiveData<JsonObject > flashcardLastAccess = new MutableLiveData<>();
    public final MutableLiveData<CategoryResponse> exploreCategories = new MutableLiveData<>();
    public final MutableLiveData<UserAnalyticsCounts> userAnalyticsCounts = new MutableLiveData<>();
    public final MutableLiveData<AnalysisNewWithStreakData> userProfileAnalysisV1 = new MutableLiveData<>();
    public final MutableLiveData<UserProfileAnalysisV2Response> userProfileAnalysisV2 = new MutableLiveData<>();
    public final MutableLiveData<OtherProfileBasicCounts> otherProfileBasicCounts = new MutableLiveData<>();
    /**
     * Filled from saved_banner_ad_click, a JSON object that maps string keys to whole numbers.
     */
    public final MutableLiveData<HashMap<String, Integer>> savedBannerAdClicks = new MutableLiveData<>();
    public final MutableLiveData<LearnTabBannerDataModel> learnBannerCache = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Course>> topClasses = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<PackageItem>> studyPackages = new MutableLiveData<>();
    /**
     * Target of the get_started_block key; activationStatusData, activationItemsData and
     * getStartedItems are this same object.
     */
    public final MutableLiveData<ArrayList<com.valmerix.datamodels.BlockDataResponse.GetStartedItem>> getStartedBlock = new MutableLiveData<>();
    /** The names the Learn tab reads the get-started block under. */
    public final MutableLiveData<ArrayList<com.valmerix.datamodels.BlockDataResponse.GetStartedItem>> activationStatusData = getStartedBlock, activationItemsData = getStartedBlock;
    /**
     * Fed by recommended_content_response as one object, separate from recommendedContent, which
     * holds a plain list of Content.
     */
    public final MutableLiveData<RecommendationsResponse> recommendedContentResponse = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Course>> includedCategoryCourses = new MutableLiveData<>();
    /**
     * Also reachable as bundlesBoughtTogetherData, which is the same instance.
     */
    public final MutableLiveData<BundlesBoughtTogether> bundlesBoughtTogether = new MutableLiveData<>();

    /**
     * The Application is needed because loadData reaches the ContentResolver through
     * getApplication().
     */
    public DiscussTabViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    /**
     * Returns the holder filled from the RecomendedFeaturedPeople key.
     */
    public final MutableLiveData<ArrayList<ChatList>> getFeaturedPeople() {
        return featuredPeople;
    }

    /**
     * Same as loadData: the argument is the cache key and picks which holder receives the result.
     */
    public final void loadBlockStatus(String str) { loadData(str); }
    /** The feed's names for the same cache and lists (FeedAdapter, its observers). */
    public final void loadFromCache(String str) { loadData(str); }
    /**
     * Another entry point that only calls loadData with the same key.
     */
    public final void loadCachedData(String str) { loadData(str); }
    /**
     * Returns featuredPeople, which the RecomendedFeaturedPeople key fills, not the
     * recommendedPeople field; that field is a different holder, filled by the recommended_people
     * key.
     */
    public final MutableLiveData<ArrayList<ChatList>> recommendedPeople() { return featuredPeople; }
    /**
     * Alias of chatUserGroups, like the three fields after it. Each must stay below its target so
     * the initializer copies a non-null reference, and a post made under either name reaches
     * observers of both.
     */
    public final MutableLiveData<ArrayList<CategoryItem>> chatGroups = chatUserGroups;
    public final MutableLiveData<BundlesBoughtTogether> bundlesBoughtTogetherData = bundlesBoughtTogether;
    public final MutableLiveData<ArrayList<PackageItem>> studyPackagesData = studyPackages;
    public final MutableLiveData<ArrayList<com.valmerix.datamodels.BlockDataResponse.GetStartedItem>> getStartedItems = getStartedBlock;

    /**
     * Reads the cached JSON stored under key str and posts it, parsed, to that key's holder.
     * Example: loadData("group_list") with list_data holding a two-element JSON array posts a
     * two-item ArrayList<CategoryItem> to groupList, while a missing row posts null there. A key
     * that matches no case posts nothing when a row exists, and when no row exists it only logs.
     */
    public final void loadData(final String str) {
        // Declared outside the try so that the finally block can close it on every exit path,
        // including the caught exception.
        Cursor cursor = null;
        try {
            // The key becomes the last path segment of the provider URI (withAppendedPath encodes
            // it), so the provider picks the row by key. Of the two projected columns, only
            // list_data is ever read. The query may return null, which falls into the no-data
            // branch.
            cursor = getApplication().getApplicationContext().getContentResolver().query(Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, str), new String[]{"list_name", "list_data"}, null, null, null);
            // A null cursor or a zero row count is treated as "nothing cached"; when rows exist,
            // only the first one is read.
            if (cursor != null && cursor.getCount() >= 1) {
                // If moveToFirst fails despite a positive count, no holder is posted at all.
                if (cursor.moveToFirst()) {
                    // If the column holds SQL NULL, getString gives null and Gson's fromJson
                    // returns null, so the holder receives null just as in the no-row case. A
                    // stored empty array such as [] instead posts an empty list.
                    String string = cursor.getString(cursor.getColumnIndex("list_data"));
                    // A fresh Gson is built on each call, so no parser state carries over between
                    // keys.
                    Gson gson = new Gson();
                    Type type;
                    // The key picks both the Gson target type and the holder. Keys must match
                    // exactly, including case, because a switch on String compares with equals.
                    switch (str) {
                        case "courseId_list":
                            // The anonymous TypeToken subclass keeps the generic argument at
                            // runtime. With a plain ArrayList.class it would be erased, and Gson
                            // would fill the list with LinkedTreeMap objects instead of Strings;
                            // every case below relies on the same trick.
                            type = new TypeToken<ArrayList<String>>() {
                            }.getType();
                            // postValue hands the value to the main thread, so loadData may run on
                            // a background thread; if several posts reach one holder before
                            // delivery, observers see only the last.
                            courseIdList.postValue(gson.fromJson(string, type));
                            break;
                        case "group_list":
                            type = new TypeToken<ArrayList<CategoryItem>>() {
                            }.getType();
                            groupList.postValue(gson.fromJson(string, type));
                            break;
                        case "contact_list":
                            type = new TypeToken<ArrayList<ChatRequest>>() {
                            }.getType();
                            contactList.postValue(gson.fromJson(string, type));
                            break;
                        case "recommended_people":
                            type = new TypeToken<ArrayList<ChatList>>() {
                            }.getType();
                            // Goes to recommendedPeople, not to featuredPeople, which is what the
                            // recommendedPeople() method returns.
                            recommendedPeople.postValue(gson.fromJson(string, type));
                            break;
                        case "enrolled_courses":
                            type = new TypeToken<ArrayList<Course>>() {
                            }.getType();
                            enrolledCourses.postValue(gson.fromJson(string, type));
                            break;
                        case "recently_viewed":
                            type = new TypeToken<ArrayList<Content>>() {
                            }.getType();
                            recentlyViewed.postValue(gson.fromJson(string, type));
                            break;
                        case "recently_viewed_course_wise":
                            type = new TypeToken<ArrayList<CourseSummary>>() {
                            }.getType();
                            // Parsed as an ArrayList and then held through the List-typed
                            // recentlyViewedCourseWise holder.
                            List<CourseSummary> list = gson.fromJson(string, type);
                                Log.d("VIewMODEL", "loadData: ----recentlyViewedCourseWise" + recentlyViewedCourseWise);
                            recentlyViewedCourseWise.postValue(list);
                            break;
                        case "recommended_content":
                            type = new TypeToken<ArrayList<Content>>() {
                            }.getType();
                            recommendedContent.postValue(gson.fromJson(string, type));
                            break;
                        case "recommended_test":
                            type = new TypeToken<ArrayList<Test>>() {
                            }.getType();
                            recommendedTests.postValue(gson.fromJson(string, type));
                            break;
                        // infinity_data and partner_infinity_data parse to the same type but post
                        // to separate holders.
                        case "infinity_data":
                            type = new TypeToken<SubscriptionPaymentData>() {
                            }.getType();
                            infinityData.postValue(gson.fromJson(string, type));
                            break;
                        case "partner_infinity_data":
                            type = new TypeToken<SubscriptionPaymentData>() {
                            }.getType();
                            partnerInfinityData.postValue(gson.fromJson(string, type));
                            break;
                        case "notification_list":
                            type = new TypeToken<ArrayList<Notification2>>() {
                            }.getType();
                            notifications.postValue(gson.fromJson(string, type));
                            break;
                        case "unAttempted_course_list":
                            type = new TypeToken<ArrayList<Course>>() {
                            }.getType();
                            unAttemptedCourses.postValue(gson.fromJson(string, type));
                            break;
                        case "asked_question_data":
                            type = new TypeToken<ArrayList<FeedItem>>() {
                            }.getType();
                            askedQuestions.postValue(gson.fromJson(string, type));
                            break;
                        case "answered_question_data":
                            type = new TypeToken<ArrayList<FeedItem>>() {
                            }.getType();
                            answeredQuestions.postValue(gson.fromJson(string, type));
                            break;
                        case "upvoted_question_data":
                            type = new TypeToken<ArrayList<FeedItem>>() {
                            }.getType();
                            upvotedQuestions.postValue(gson.fromJson(string, type));
                            break;
                        case "viewed_doc_video_data_list":
                            type = new TypeToken<ArrayList<ViewedContent>>() {
                            }.getType();
                            viewedDocVideos.postValue(gson.fromJson(string, type));
                            break;
                        case "saved_doc_video_data_list":
                            type = new TypeToken<ArrayList<FeedItem>>() {
                            }.getType();
                            savedDocVideos.postValue(gson.fromJson(string, type));
                            break;
                        // This key is spelled RecomendedFeaturedPeople both here and in the
                        // no-data branch, so both must change together.
                        case "RecomendedFeaturedPeople":
                            type = new TypeToken<ArrayList<ChatList>>() {
                            }.getType();
                            featuredPeople.postValue(gson.fromJson(string, type));
                            break;
                        case "Chat_UserGroupList":
                            type = new TypeToken<ArrayList<CategoryItem>>() {
                            }.getType();
                            chatUserGroups.postValue(gson.fromJson(string, type));
                            break;
                        case "Class_GetAllMyClasses":
                            type = new TypeToken<ArrayList<CategoryItem2>>() {
                            }.getType();
                            myClasses.postValue(gson.fromJson(string, type));
                            break;
                        // Parsed as a single FeedResponse object, not as a list.
                        case "Get_UserStaticContent_CatId":
                            type = new TypeToken<FeedResponse>() {
                            }.getType();
                            userStaticContent.postValue(gson.fromJson(string, type));
                            break;
                        case "User_EnrolledCategory":
                            type = new TypeToken<ArrayList<UserEnrolledData>>() {
                            }.getType();
                            enrolledCategories.postValue(gson.fromJson(string, type));
                            break;
                        case "GetUserAnalyticsCounts":
                            type = new TypeToken<UserAnalyticsCounts>() {
                            }.getType();
                            userAnalyticsCounts.postValue(gson.fromJson(string, type));
                            break;
                        // The v1 and v2 profile analysis keys parse to different model types and
                        // post to different holders.
                        case "UserProfile_Analysis_v1":
                            type = new TypeToken<AnalysisNewWithStreakData>() {
                            }.getType();
                            userProfileAnalysisV1.postValue(gson.fromJson(string, type));
                            break;
                        case "UserProfile_Analysis_v2":
                            type = new TypeToken<UserProfileAnalysisV2Response>() {
                            }.getType();
                            userProfileAnalysisV2.postValue(gson.fromJson(string, type));
                            break;
                        case "GetOtherProfileBasicCounts":
                            type = new TypeToken<OtherProfileBasicCounts>() {
                            }.getType();
                            otherProfileBasicCounts.postValue(gson.fromJson(string, type));
                            break;
                        case "Test_AllResult":
                            type = new TypeToken<ArrayList<Test>>() {
                            }.getType();
                            testResults.postValue(gson.fromJson(string, type));
                            break;
                        case "ExploreScreenCategories":
                            type = new TypeToken<CategoryResponse>() {
                            }.getType();
                            exploreCategories.postValue(gson.fromJson(string, type));
                            break;
                        case "flashcard_last_access":
                            // Kept as a raw JsonObject tree, with no model mapping.
                            type = new TypeToken<JsonObject>() {
                            }.getType();
                            flashcardLastAccess.postValue(gson.fromJson(string, type));
                            break;

                        case "saved_banner_ad_click":
                            // Expects a JSON object whose values are whole numbers, since the
                            // TypeToken asks Gson for Integer values.
                            type = new TypeToken<HashMap<String, Integer>>() {
                            }.getType();
                            savedBannerAdClicks.postValue(gson.fromJson(string, type));
                            break;
                        case "get_started_block":
                            type = new TypeToken<ArrayList<com.valmerix.datamodels.BlockDataResponse.GetStartedItem>>() {
                            }.getType();
                            // Posting here also updates activationStatusData, activationItemsData
                            // and getStartedItems, because they are the same object.
                            getStartedBlock.postValue(gson.fromJson(string, type));
                            break;
                        case "learn_banner_cache":
                            type = new TypeToken<LearnTabBannerDataModel>() {
                            }.getType();
                            learnBannerCache.postValue(gson.fromJson(string, type));
                            break;

                        // top_classes, enrolled_courses and unAttempted_course_list all parse to
                        // ArrayList<Course> but post to three separate holders.
                        case "top_classes":
                            type = new TypeToken<ArrayList<Course>>() {
                            }.getType();
                            ArrayList<Course> temp = gson.fromJson(string, type);
                            Objects.toString(temp);
                            topClasses.postValue(temp);
                            break;
                        case "StudyPackages":
                            type = new TypeToken<ArrayList<PackageItem>>() {
                            }.getType();
                            studyPackages.postValue(gson.fromJson(string, type));
                            break;

                        case "BundlesBoughtTogether":
                            type = new TypeToken<BundlesBoughtTogether>() {
                            }.getType();
                            bundlesBoughtTogether.postValue(gson.fromJson(string, type));
                            break;

                        // Unlike recommended_content, which gives a list of Content, this key
                        // gives one RecommendationsResponse for its own holder.
                        case "recommended_content_response":
                            type = new TypeToken<RecommendationsResponse>() {
                            }.getType();
                            RecommendationsResponse recommendationsResponse = gson.fromJson(string, type);
                            recommendedContentResponse.postValue(recommendationsResponse);
                            break;

                        // Parsed as ArrayList<Course> into includedCategoryCourses, a holder that
                        // no other key touches.
                        case "included_category_course_learn":
                            type = new TypeToken<ArrayList<Course>>() {
                            }.getType();
                            ArrayList<Course> included_category_course_learn= gson.fromJson(string, type);
                            includedCategoryCourses.postValue(included_category_course_learn);
                            break;
                    }
                }
            } else {
                // Nothing cached: clear the list asked for
                Log.e("partn", "cache -null");
                // Only the keys checked below are cleared. enrolled_courses, recommended_content,
                // recommended_test, GetOtherProfileBasicCounts, recommended_content_response and
                // included_category_course_learn have no check here, so their holders keep
                // whatever they last held. Keys are compared one by one, and at most one of them
                // can match.
                if (str.equals("BundlesBoughtTogether"))
                    bundlesBoughtTogether.postValue(null);
                if (str.equals("courseId_list"))
                    courseIdList.postValue(null);
                if (str.equals("group_list"))
                    groupList.postValue(null);
                if (str.equals("contact_list"))
                    contactList.postValue(null);
                if (str.equals("StudyPackages"))
                    studyPackages.postValue(null);
                if (str.equals("recommended_people"))
                    recommendedPeople.postValue(null);
                if (str.equals("learn_banner_cache"))
                    learnBannerCache.postValue(null);
                if (str.equals("infinity_data"))
                    infinityData.postValue(null);
                if (str.equals("top_classes"))
                    topClasses.postValue(null);
                if (str.equals("partner_infinity_data"))
                    partnerInfinityData.postValue(null);
                if (str.equals("notification_list"))
                    notifications.postValue(null);
                if (str.equals("unAttempted_course_list"))
                    unAttemptedCourses.postValue(null);
                if (str.equals("UserProfile_Analysis_v2"))
                    userProfileAnalysisV2.postValue(null);
                if (str.equals("asked_question_data"))
                    askedQuestions.postValue(null);
                if (str.equals("answered_question_data"))
                    answeredQuestions.postValue(null);
                if (str.equals("upvoted_question_data"))
                    upvotedQuestions.postValue(null);
                if (str.equals("viewed_doc_video_data_list"))
                    viewedDocVideos.postValue(null);
                if (str.equals("saved_doc_video_data_list"))
                    savedDocVideos.postValue(null);
                if (str.equals("saved_banner_ad_click"))
                    savedBannerAdClicks.postValue(null);
                if (str.equals("recently_viewed"))
                    recentlyViewed.postValue(null);
                if (str.equals("recently_viewed_course_wise"))
                    recentlyViewedCourseWise.postValue(null);
                // Observers that reached this holder through getFeaturedPeople or
                // recommendedPeople() also receive the null.
                if (str.equals("RecomendedFeaturedPeople"))
                    featuredPeople.postValue(null);
                // Also clears the chatGroups alias.
                if (str.equals("Chat_UserGroupList"))
                    chatUserGroups.postValue(null);
                if (str.equals("Class_GetAllMyClasses"))
                    myClasses.postValue(null);
                if (str.equals("Get_UserStaticContent_CatId"))
                    userStaticContent.postValue(null);
                if (str.equals("User_EnrolledCategory"))
                    enrolledCategories.postValue(null);
                if (str.equals("GetUserAnalyticsCounts"))
                    userAnalyticsCounts.postValue(null);
                if (str.equals("flashcard_last_access"))
                    flashcardLastAccess.postValue(null);
                if (str.equals("UserProfile_Analysis_v1"))
                    userProfileAnalysisV1.postValue(null);
                if (str.equals("Test_AllResult"))
                    testResults.postValue(null);
                if (str.equals("ExploreScreenCategories"))
                    exploreCategories.postValue(null);
                // Also clears activationStatusData, activationItemsData and getStartedItems.
                if (str.equals("get_started_block"))
                    getStartedBlock.postValue(null);
            }
            // Closed here on the normal path. The finally block repeats the check, and the
            // isClosed guard keeps it from closing the cursor a second time.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (SQLiteBlobTooBigException ignored) {
            if (str.equals("flashcard_last_access")) {
                flashcardLastAccess.postValue(null);
            }
        } finally {
            // Runs on every exit, including uncaught parse errors, so the cursor is closed even
            // when the method throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
