/*
 * Holds the shared state of the course and chapter screens and the work that fills it: LiveData
 * and StateFlow fields (many exposed again under other names through getters), course loading,
 * completion bookkeeping and planner reminders. A course is read from the content-provider cache
 * (loadCourseFromDb, getCourseFromDb) or fetched through MainRepository. It is stored back with
 * saveCourseToDb and passed through processCourseDetails, which merges planner dates into its sub
 * courses before posting it to courseDetailsLiveData. Completion entries and planner headers are
 * kept as Gson JSON in courseSchedulerPreferences, and updateCoursePercentage pushes a finished
 * sub course's share up to its parent rows. The lateinit preferences must be assigned before the
 * methods that read them run, and reminder scheduling also needs baseActivity and baseCouresId.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.R
import com.valmerix.activity.BaseActivity
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseCompletion
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CourseDetailsState
import com.valmerix.datamodels.UserData
import com.valmerix.datamodels.CourseSummary
import com.valmerix.datamodels.CourseScheduleItem
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.remote.repository.MainRepository
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.sqlite.CourseContract
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.net.SocketException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.apache.http.util.TextUtils
import retrofit2.Response

/**
 * One instance is shared by CourseActivity and SubCourseActivity, which register themselves
 * through courseActivity and subCourseActivity; getCallback and the filter handlers route clicks
 * back to whichever one is set.
 */
class CourseViewModeln constructor(val mainRepository: MainRepository) : ViewModel() {
    /**
     * Read directly by saveTodayNextData and the reminder methods, which throw
     * UninitializedPropertyAccessException until it is assigned; getCourseKey checks it first and
     * falls back to selectedTab.
     */
    lateinit var baseCouresId: String
    /**
     * Store for the completion map ("all_course_completion_perc"), the per-course planner caches
     * ("courseSchedule" plus the id), the planner header map and the
     * "<courseId>PercentagesChecked" flags.
     */
    lateinit var courseSchedulerPreferences: SharedPreferences
    /**
     * Read only by processCourseDetails, for the "course_completion_perc" JSON that it hands to
     * checkForCachedPercentage.
     */
    lateinit var defaultPreferences: SharedPreferences
    /**
     * Used by saveCourseToDb, so null fields are written into course_string as explicit nulls; the
     * other methods build a plain Gson, which leaves them out.
     */
    val gson: Gson? = GsonBuilder().serializeNulls().create()

    /**
     * Holds a short key of letters: processCourseData makes sure it contains "a", and
     * prepareCourseList returns it with "t" added when there are tests and "l" when there is other
     * content.
     */
    val pageTitle = MutableLiveData<String?>()
    val loadingState = MutableStateFlow(false)
    var courseCount = 0

    var isActive = false


    /**
     * Counts the calls to fetchSubscriptionDetail, retries included; a failed call retries only
     * while this count is below 3.
     */
    var subscriptionRetryCount = 0
    var pageIndex = 0

    var baseActivity: BaseActivity? = null
    var cachedCourseId: String? = null

    var isCourseLoaded = false

    var isSubscribed = false
    /** The sub-course screen sets itself as subCourseActivity. */
    val clickCallbackSub: SubCourseActivity get() = subCourseActivity!!
    var isPaymentPending = false
    val dataLoadedLiveData = MutableLiveData<Boolean>(false)
    val showProgressLiveData = MutableLiveData<Boolean>(false)
    val showErrorLiveData = MutableLiveData<Boolean>(false)
    var courseUri: Uri? = null
    var loadState = 0
    val isRefreshing = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")
    val isEmptyLiveData = MutableLiveData<Boolean>()
    var subscriptionDetails: UserData? = null
    val progressLiveData = MutableLiveData<Float>()
    val percentageLiveData = MutableLiveData<Float>(0f)
    val completedCountLiveData = MutableLiveData<Int>(0)
    val scoreLiveData = MutableLiveData<Float>(0f)
    val tabFlow = MutableStateFlow(0)
    val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)

    /**
     * Exposed to Java as a plain field, with no getter or setter.
     */
    @JvmField
    var courseId: String? = null
    var eventsLogger: com.facebook.appevents.AppEventsLogger? = null
    var courseName: String? = null
    var totalCount = 0
    var isFirstLoad = false
    var sortOrder = ""

    val courseDetailsLiveData = MutableLiveData<CourseDetailsObject?>()

    val courseDetailsFlow =
        MutableStateFlow(CourseDetailsState())

    var selectedPosition = 0
    val isPlannerVisible = MutableStateFlow(false)
    var progressCount = 0
    val subCoursesFlow = MutableStateFlow(listOf<ContentItem2>())

    /**
     * Starts with subCoursesFlow's value at construction, an empty list, and is not tied to it
     * afterwards; the two flows are updated separately.
     */
    val filteredCoursesFlow =
        MutableStateFlow(subCoursesFlow.value)
    val selectedTabLiveData = MutableLiveData<Int>(0)
    val subscriptionResponseLiveData = MutableLiveData<Response<SubscriptionPaymentData>?>()
    lateinit var firebaseAnalytics: FirebaseAnalytics
    val subCourseListLiveData = MutableLiveData<List<ContentItem2>>(
        emptyList()
    )
    /**
     * The initial value is copied once here; later, prepareCourseList posts the same list object
     * to both LiveData.
     */
    val subCourseListFilteredLiveData = MutableLiveData<List<ContentItem2>?>(
        subCourseListLiveData.value
    )

    val subCoursesLiveData = MutableLiveData<List<ContentItem2>>(
        emptyList()
    )

    val courseListLiveData = MutableLiveData<List<ContentItem2>>(
        ArrayList()
    )

    val filteredCourseListLiveData = MutableLiveData<List<ContentItem2>?>(
        subCoursesLiveData.value
    )

    val plannerDataLiveData = MutableLiveData<ArrayList<CourseScheduleItem>>()


    val timeFlow = MutableStateFlow(0L)
    val maxRetryFlow = MutableStateFlow(3)
    val refreshFlow = MutableStateFlow(0)
    /**
     * Filled by SubCourseQuestionsCountResolver, keyed by an Int, and read back through
     * levelContents.
     */
    val subCourseCountMap = HashMap<Int, ContentItem2>()


    val selectedTabFlow = MutableStateFlow("0")


    var paymentSource: String? = ""
    var selectedTab = "0"
    var userId: String? = ""
    var sortType = "0"
    var lastDate: String? = ""
    var lastSubCourseId: String? = ""
    var currentIndex = -1
    /**
     * The same object as selectedTabFlow, not a copy: a value set through either name is seen
     * through both.
     */
    val selectedTabFlowCopy = selectedTabFlow

    val messageLiveData = MutableLiveData<String?>()
    val isVisibleLiveData = MutableLiveData<Boolean>(true)
    var parentCoursIdToStore = ""
    val paymentErrorLiveData = MutableLiveData<Boolean>()
    val paymentStatusLiveData = MutableLiveData<Boolean?>()
    /**
     * Gates the progress checks in prepareCourseList; isActiveSubscriptionLiveData and
     * isActiveSubscription both return this same LiveData.
     */
    val isActiveSubscriptionOfCourseID =
        MutableLiveData<Boolean>()

    val subscriptionLiveData = MutableLiveData<Boolean>()

    val planListLiveData = MutableLiveData<List<CourseSummary>>()

    // What CourseActivity keeps here: its intent's extras, the planner and expiry state, and the
    // counts the Compose screen draws.
    var courseActivity: CourseActivity? = null
    var facebookLogger: com.facebook.appevents.AppEventsLogger? = null
    var courseTitle: String = ""
    var originalTitle: String = ""
    var initialCourseId: String = "0"
    var courseImage: String? = null
    var catName: String? = null
    var catId: String? = null
    var learnPosition = -1
    var includedText: String? = null
    var daysLeft = 0
    val isActiveSubscriptionLiveData get() = isActiveSubscriptionOfCourseID
    val isValmeRixCourseLiveData = MutableLiveData<Boolean>()
    val plannerApiHitRecently = MutableLiveData<Boolean>()
    val recentlyViewedLiveData = MutableLiveData<List<com.valmerix.datamodels.Content>>()
    val studentsLearningThisWeek = MutableLiveData<Any?>()
    val expiryState = MutableLiveData<Int>(0)
    val ratingPopupState = MutableLiveData<Int>(0)
    val courseScheduleLiveData get() = plannerDataLiveData
    val plansLiveData = MutableLiveData<com.valmerix.datamodels.ViewMorePlansModel?>()
    val eventFlow = kotlinx.coroutines.flow.MutableSharedFlow<String>()

    // Names the course and sub-course screens read: each points at the state above that holds it.
    val courseDetails get() = courseDetailsLiveData
    /**
     * Returns courseDetailsLiveData, the same object as courseDetails, not courseDetailsFlow.
     */
    val courseDetailsState get() = courseDetailsLiveData
    val infinityFlag = MutableLiveData<Boolean>()
    /**
     * infinityState, isInfinity and infinityLiveData all return infinityFlag, so a screen can
     * observe it under any of these names.
     */
    val infinityState get() = infinityFlag
    val isInfinity get() = infinityFlag
    val infinityLiveData get() = infinityFlag
    val purchasedFlag = MutableLiveData<Boolean>()
    /**
     * isPlanPurchasedLiveData and isPurchased both return purchasedFlag.
     */
    val isPlanPurchasedLiveData get() = purchasedFlag
    val isPurchased get() = purchasedFlag
    val isCompleteCoursePurchasedLiveData = MutableLiveData<Boolean>()
    val hasAiAccess = MutableLiveData<Boolean>()
    val isActiveSubscription get() = isActiveSubscriptionOfCourseID
    val isEnrolled = MutableLiveData<Boolean>()
    /**
     * Both category properties read and write catName and catId, so the two names for each value
     * always agree.
     */
    var categoryName: String?
        get() = catName
        set(value) { catName = value }
    var categoryId: String?
        get() = catId
        set(value) { catId = value }
    var parentCategoryId: String? = null
    var parentCourseId: String? = null
    var examId: String? = null
    var subCourseId: String? = null
    var subCourseName: String? = null
    /**
     * Reads and writes selectedTab, the id that the cached course row and the planner cache are
     * looked up by; assigning null stores "0".
     */
    var currentCourseId: String?
        get() = selectedTab
        set(value) { selectedTab = value ?: "0" }
    /**
     * Reading returns getCourseKey's result, so it yields selectedTab until a base id is set;
     * writing sets baseCouresId.
     */
    var baseCourseId: String
        get() = getCourseKey()
        set(value) { baseCouresId = value }
    val mainBaseCourseId get() = baseCourseId
    var isCourse = false
    var bundleId = 0
    var isShowFlashCard = false
    var selectedContent = ""
    var positionSelectPlan = 0
    var retryCount = 0
    var lastUpdatedTime: String? = null
    var shouldFetchScheduling = false
    var isLoaded = false
    var learnCount = 0
    var subCourseActivity: SubCourseActivity? = null
    var courseIconUrl: String? = null
    /**
     * Throws NullPointerException when facebookLogger has not been set.
     */
    val logger get() = facebookLogger!!
    val ratingState get() = ratingPopupState
    val showMoreOptions = MutableLiveData<Boolean>(false)
    val isOptionsExpandedLiveData get() = showMoreOptions
    val isCourseCompleted = MutableStateFlow(false)
    val courseStatsFlow = MutableStateFlow(com.valmerix.datamodels.PerformanceReport())
    val performanceReport get() = courseStatsFlow
    val averageScore get() = percentageLiveData
    /**
     * The same state as chapterCompleted further down; markItemComplete sets loadingState to true.
     */
    val loadingLiveData get() = loadingState
    val _subCoursesFlow get() = subCoursesFlow
    val _filteredCoursesFlow get() = filteredCoursesFlow
    val courseContents get() = subCoursesLiveData
    val secondTabContents get() = subCourseListFilteredLiveData
    val thirdTabContents get() = filteredCourseListLiveData
    val courseErrorFlow = MutableStateFlow<String?>(null)
    val courseLoadFailed = MutableStateFlow(false)
    val isLearnViewedLiveData = MutableLiveData<Boolean>()
    val isTestAttemptedLiveData = MutableLiveData<Boolean>()
    /** 1 shows the already-studied view, 2 hides the completion controls, 3 is marked studied. */
    val chapterStatus = MutableStateFlow(0)
    val studyStatus get() = chapterStatus
    val studiedStatusFlow get() = chapterStatus
    val lockStatus = MutableLiveData<Boolean>()
    /** The level tests SubCourseQuestionsCountResolver builds: the cache fetchQuestionTypeCounts reads. */
    val levelContents get() = subCourseCountMap
    /** Set by SubCourseQuestionsCountResolver off the main thread (a LiveData's value would throw there). */
    val questionCount = MutableStateFlow(0)
    val testCount = MutableLiveData<Int>(0)
    val testsCountLiveData get() = testCount
    val tabLiveData = MutableLiveData<Any?>()
    val responseLiveData get() = planListLiveData
    val courseLiveData = MutableLiveData<Any?>()
    val isLoadingLiveData get() = showProgressLiveData
    /** The chapter's name (updatePageTitle); pageTitle holds the chapter-type code that picks the tabs. */
    val chapterNameLiveData = MutableLiveData<String?>()
    /**
     * Points at courseStatusLiveData, which is declared further down; a getter can name a later
     * property because it is evaluated only when read.
     */
    val contentStatusLiveData get() = courseStatusLiveData
    val contentOpenedLiveData = MutableLiveData<Boolean>()
    val testOpenedLiveData = MutableLiveData<Boolean>()
    val testResumedLiveData = MutableLiveData<Boolean>()

    // What the chapter tabs (CourseScreenKt) draw: rows, filters, counts and the revision features.
    val chapterContents get() = subCoursesFlow
    val filteredContents get() = filteredCourseListLiveData
    val testList get() = subCourseListFilteredLiveData
    val contentUnlocked = MutableLiveData<Boolean>(false)
    val chapterCompleted get() = loadingState
    val chapterUpdates = MutableStateFlow(0)
    val summaries = MutableLiveData<List<Any?>>()
    val percentComplete get() = progressLiveData
    val testScore get() = percentageLiveData
    val chapterTitle get() = chapterNameLiveData
    val progressInfo = MutableLiveData<String?>()
    val scheduleList get() = plannerDataLiveData
    val freeCredits = MutableStateFlow("0")
    val studyCredits = MutableStateFlow(0)
    val totalContent = MutableLiveData<Int>(0)
    val totalTests = MutableLiveData<Int>(0)
    var viewedCount = 0
    var attemptedTests = 0
    var hasFlashcards = false
    var hasPracticeTests = false
    var personalizedSubtitle: String? = null
    val dynamicTestEnabled = MutableLiveData<Boolean>()
    var easyMediumHardCount = 0
    var hasMindmaps = false
    var darkMode = ""
    val coursesLoaded = MutableStateFlow(false)
    val showViewedFilter = MutableLiveData<Boolean>(false)
    val resetFilters = MutableLiveData<Boolean>(false)
    val showAttemptFilter = MutableLiveData<Boolean>(false)
    val attemptedSelected = MutableLiveData<Boolean>(false)
    val unattemptedSelected = MutableLiveData<Boolean>(false)

    /** The screen's click handler: the sub-course activity when it owns this model, else the course screen's. */
    fun getCallback(): com.valmerix.Course.callbacks.SubCourseCallback =
        subCourseActivity ?: CourseEventHandler(courseActivity!!)

    /**
     * The chapter id is the same value as selectedTab.
     */
    fun getChapterId(): String = selectedTab
    /**
     * Sends position 0, item -1 and the "markComplete" action to the screen's callback.
     */
    fun onMarkCompletedClick() = getCallback().onStatusChanged(0, -1, "markComplete")
    fun onPracticeClick() = getCallback().onStatusChanged(0, 0, "Practice_Attempt")

    // Filter chips: position 0 applies the filter, any other restores the full list.
    fun onViewedFilterClick(viewed: androidx.compose.runtime.MutableState<Boolean>, notViewed: androidx.compose.runtime.MutableState<Boolean>) {
        // Turning one chip on clears the other, so at most one of viewed and not viewed is on.
        // Example: the first tap turns viewed on and sends 0 with "Viewed"; a second tap turns it
        // off and sends 1.
        viewed.value = !viewed.value
        notViewed.value = false
        resetFilters.value = false
        getCallback().onStatusChanged(if (viewed.value) 0 else 1, 0, "Viewed")
    }

    fun onNotViewedFilterClick(viewed: androidx.compose.runtime.MutableState<Boolean>, notViewed: androidx.compose.runtime.MutableState<Boolean>) {
        notViewed.value = !notViewed.value
        viewed.value = false
        resetFilters.value = false
        getCallback().onStatusChanged(if (notViewed.value) 0 else 1, 0, "Not_Viewed")
    }

    fun onAttemptedFilterClick(state: androidx.compose.runtime.State<Boolean?>) {
        // A null state counts as not selected, so null or false becomes true and true becomes
        // false; selecting attempted clears unattempted, and the handler below does the reverse.
        val selected = state.value != true
        attemptedSelected.value = selected
        unattemptedSelected.value = false
        getCallback().onStatusChanged(if (selected) 0 else 1, 0, "Attempted")
    }

    fun onUnattemptedFilterClick(state: androidx.compose.runtime.State<Boolean?>) {
        val selected = state.value != true
        unattemptedSelected.value = selected
        attemptedSelected.value = false
        getCallback().onStatusChanged(if (selected) 0 else 1, 0, "UnAttempted")
    }

    /**
     * The view comes from StudiedTopicLayoutFactory, which is given this view model to bind
     * against.
     */
    fun createAlreadyStudiedView(inflater: android.view.LayoutInflater): android.view.View =
        com.valmerix.Course.ui.StudiedTopicLayoutFactory(inflater, this).invoke(inflater.context)

    /**
     * A plain TextView built in code, with the count written into its text.
     */
    fun createCreditsView(inflater: android.view.LayoutInflater, credits: Int): android.view.View =
        android.widget.TextView(inflater.context).apply { text = "$credits free credits left" }

    /**
     * The mark-done sheet's "done" (fromStudiedPrompt: opened from the already-studied prompt, not the chapter's row):
     * marks a chapter studied, kept with the stored completions and sent as the user's chapter data.
     */
    fun markItemComplete(title: String, courseId: String, parentCourseId: String, baseCourseId: String, fromStudiedPrompt: Boolean) {
        // This value is always true here, so the stored entry reads completed "1" and percentage
        // "100".
        val completed = true
        loadingState.value = true // the row's next tap unmarks
        isMarkedCompletedLiveData.value = completed
        // A missing entry or an empty string starts a new map, and so does Gson returning null for
        // the stored text.
        val json = courseSchedulerPreferences.getString("all_course_completion_perc", "") ?: ""
        val map: HashMap<String, CourseCompletion> =
            if (json.isEmpty()) HashMap() else Gson().fromJson(json, CourseCompletionTypeToken().type) ?: HashMap()
        // Keyed by the chapter's id, so marking the same chapter again replaces its entry instead
        // of adding a second one; the count and score fields are stored as "0".
        map[courseId] = CourseCompletion(baseCourseId, courseId, if (completed) "1" else "0", "0", if (completed) "100" else "0", "0", "0")
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        courseSchedulerPreferences.edit().putString("all_course_completion_perc", Gson().toJson(map)).apply()
        val builder = com.valmerix.retrofit2.CommonParams.Builder()
        builder.add(subscriptionDetails?.getToken(), "token")
        // Every stored completion entry is sent, not only the one just changed.
        builder.add(Gson().toJson(map.values), "chapterdata")
        // Runs on the IO dispatcher; a failed request is only printed, and the local map keeps the
        // new entry.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mainRepository.saveChapterPercentages(com.valmerix.retrofit2.CommonParams(builder).getMap())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Turns adaptive practice on or off for this course; onResult(message, courseId, token, isSuccess). */
    fun toggleAdaptiveInCourse(isActive: Boolean, onResult: (String?, String?, String?, Boolean) -> Unit) {
        // The course sent to the server is selectedTab, and the same id is handed back to
        // onResult.
        val builder = com.valmerix.retrofit2.CommonParams.Builder()
        builder.add(subscriptionDetails?.getToken(), "token")
        builder.add(selectedTab, "courseId")
        builder.add(isActive, "isActive")
        // Launched on viewModelScope's main dispatcher, so onResult runs there. An exception
        // reports its own message with isSuccess false; an unsuccessful HTTP status has no body,
        // so the message passed on is null.
        viewModelScope.launch {
            try {
                val response = mainRepository.toggleAdaptiveInCourse(com.valmerix.retrofit2.CommonParams(builder).getMap())
                onResult(response.body()?.getMessage(), selectedTab, subscriptionDetails?.getToken(), response.isSuccessful)
            } catch (e: Exception) {
                onResult(e.message, selectedTab, subscriptionDetails?.getToken(), false)
            }
        }
    }

    fun triggerAdaptiveContent() = getCallback().onStatusChanged(0, 0, "Practice_Attempt")

    fun getCatNameEnrolled(): String? = catName
    fun getCatIdEnrolled(): String? = catId
    /**
     * A course purchase uses the base course id, which falls back to selectedTab; a sub-course
     * purchase uses subCourseId.
     */
    fun getPurchaseCourseId(): String? = if (isCourse) baseCourseId else subCourseId
    fun getUserData(): UserData? = subscriptionDetails
    /**
     * Null until fetchSubscriptionDetail has stored a response, and also when that response has no
     * body.
     */
    fun getSubscriptionData(): SubscriptionPaymentData? = subscriptionResponseLiveData.value?.body()
    fun getCourseErrorMessage(): String = "Unable to load this course. Please try again."
    /**
     * Changes both the observed flag and the loaded course object in place, without posting the
     * details again.
     */
    fun setCourseEnrolled(enrolled: Boolean) {
        isEnrolled.value = enrolled
        updateEnrollment(enrolled)
    }
    /**
     * Uses postValue, so it can be called off the main thread; with no details or no chapter name,
     * the course title is shown instead.
     */
    fun updatePageTitle() = chapterNameLiveData.postValue(courseDetailsLiveData.value?.chapterName ?: courseTitle)

    /** The user's progress in this course (Course_stats) into courseStatsFlow. */
    fun getCourseStats(params: HashMap<String, String>) {
        // Runs CourseStatsSuspendLambda on the IO dispatcher, and any exception it throws is
        // printed.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                CourseStatsSuspendLambda(this@CourseViewModeln, params).invoke(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCoursesServer(activity: Activity, params: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) { CoursesServerSuspendLambda(this@CourseViewModeln, params, activity).invoke(this) }
    }

    fun getCourseScheduling(params: HashMap<String, String>, context: Context?) {
        // Calls a three-argument getCourseScheduling that takes this model, the request and a
        // fresh empty list; it does not call this method again.
        viewModelScope.launch(Dispatchers.IO) { getCourseScheduling(this@CourseViewModeln, params, ArrayList()) }
    }

    fun fetchCourseScheduling() {
        // The flag is cleared before the request is built, whatever the request's outcome.
        shouldFetchScheduling = false
        val builder = com.valmerix.retrofit2.CommonParams.Builder()
        builder.add(subscriptionDetails?.getToken(), "token")
        // baseCourseId falls back to selectedTab when no base id has been set.
        builder.add(baseCourseId, "courseId")
        viewModelScope.launch(Dispatchers.IO) {
            fetchCourseScheduling(this@CourseViewModeln, com.valmerix.retrofit2.CommonParams(builder), kotlin.jvm.internal.Ref.BooleanRef(), ArrayList())
        }
    }

    suspend fun downloadCertificate(map: HashMap<String, String>, onCertificateUrl: (Any?) -> Any?) {
        try {
            val link = mainRepository.getCertificateDownloadLink(map).body()?.getDownloadLink()
            // The callback runs on the main dispatcher and only for a non-empty link; a failed or
            // empty reply calls nothing.
            if (!link.isNullOrEmpty()) kotlinx.coroutines.withContext(Dispatchers.Main) { onCertificateUrl(link) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun assignCourseContentToOfflineUser(map: HashMap<String, String>) {
        try {
            // Failures are printed and not passed back to the caller.
            mainRepository.assignCourseContentToOfflineUser(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendSubCourseVisit(params: HashMap<String, String>) = SaveSubcourseVisitSuspend(this, params).saveSubcourseVisit()

    /** Marks this chapter studied (or not) in the stored course and carries the change up to the parents. */
    suspend fun markComplete(resolver: ContentResolver, completed: Boolean) = markCompleteCoroutine(resolver, completed)

    /** Marks or unmarks this chapter completed in the stored copy, off the main thread. */
    fun saveCourseCompletion(resolver: ContentResolver, completed: Boolean) {
        // The overload further down that takes a Course and a parent id writes the preferences map
        // instead; this one goes through markComplete.
        viewModelScope.launch(Dispatchers.IO) { markComplete(resolver, completed) }
    }

    /**
     * Returns the value held now; it does not wait for a post that is still pending.
     */
    suspend fun getPractice_LearnListFiltered(): List<ContentItem2>? = filteredCourseListLiveData.value

    /** The cached copy of the course is shown first; the activity asks the server for the current one. */
    fun loadCourseData(activity: CourseActivity) = loadCourseFromDb(activity)

    fun getAllCourseDetails(activity: Activity, map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getAllCourseDetails(map)
                val details = response.body()
                // A "Use Cache" reply keeps the stored details (as CoursesServerSuspendLambda does): the chapter screen
                // fetches again after each update of its details.
                if (response.isSuccessful && details != null && !"Use Cache".equals(details.getMessage(), ignoreCase = true)) {
                    // The details are stored before processCourseDetails moves dateless sub
                    // courses into subCoursesAppended, so the database keeps the list as the
                    // server sent it.
                    saveCourseToDb(details, activity.contentResolver)
                    processCourseDetails(details)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveCourseDetails(details: CourseDetailsObject?) {
        // The shown details (changed in place) are only stored: posting them again would call the screen's observer again.
        if (details !== courseDetailsLiveData.value) courseDetailsLiveData.postValue(details)
        // Only the course screen's resolver is used; with no courseActivity set, the details are
        // posted but not stored.
        courseActivity?.let { saveCourseToDb(details, it.contentResolver) }
    }

    fun updateEnrollment(enrolled: Boolean) {
        // Does nothing when no details are loaded.
        courseDetailsLiveData.value?.getCourse()?.setEnrolled(enrolled)
    }

    fun loadPlans(map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getSusbscriptionPlans(map)
                // An unsuccessful status leaves plansLiveData unchanged.
                if (response.isSuccessful) plansLiveData.postValue(response.body())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The planner saved for this course ("courseSchedule" + course id), until the server answers. */
    fun getCourseSchedulingFromCache() {
        val json = courseSchedulerPreferences.getString("courseSchedule$selectedTab", "") ?: ""
        if (json.isNotEmpty()) {
            // Uses setValue, so this must run on the main thread; an empty cache leaves the
            // current planner as it is.
            plannerDataLiveData.value = Gson().fromJson(json, CourseScheduleItemListType().type)
        }
    }

    /**
     * Returns the base id once it has been assigned, and the selected course id before that.
     */
    fun getCourseKey(): String = if (::baseCouresId.isInitialized) baseCouresId else selectedTab

    /** Removes this course's entries from the planner header ("HEADER_COURSE_PLANNER_DATA"). */
    fun deleteCoursesForHeader(key: String) {
        val json = courseSchedulerPreferences.getString("HEADER_COURSE_PLANNER_DATA", "") ?: ""
        if (json.isEmpty()) return
        val type = object : TypeToken<LinkedHashMap<String, Any?>>() {}.type
        // Returns without writing when the stored text parses to null; removing a key that is
        // absent still rewrites the same map.
        val map: LinkedHashMap<String, Any?> = Gson().fromJson(json, type) ?: return
        map.remove(key)
        courseSchedulerPreferences.edit().putString("HEADER_COURSE_PLANNER_DATA", Gson().toJson(map)).apply()
    }

    fun clearPlannerData() {
        // With the planner cleared, processCourseDetails skips the date merge and puts back any
        // sub courses that were set aside.
        plannerDataLiveData.value = null
        plannerApiHitRecently.value = false
    }

    suspend fun deleteStudyPlanner(map: HashMap<String, String>) {
        try {
            mainRepository.getCourseDeleting(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val isSyncingLiveData = MutableLiveData(false)
    /**
     * Set by markItemComplete and setMarkedCompleted, and null until one of them runs.
     */
    val isMarkedCompletedLiveData =
        MutableLiveData<Boolean?>()
    val courseStatusLiveData = MutableLiveData<String>()


    val isDownloadingFlow = MutableStateFlow(false)


    val retryCountFlow =
        MutableStateFlow(0)


    val isOfflineLiveData =
        MutableLiveData<Boolean>()


    val progressFlow = MutableStateFlow(0)


    companion object {
        @JvmStatic
        fun formatCourseDate(date: String): String {
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat: DateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
            val parsedDate: Date? = inputFormat.parse(date)
            return outputFormat.format(parsedDate!!)
        }

        @JvmStatic
        fun getCourseFromDb(contentResolver: ContentResolver?, courseId: String): CourseDetailsObject? {
            val courseItemUri = Uri.withAppendedPath(
                CourseContract.Courses.contentUri,
                courseId
            )
            val projection = arrayOf(
                "_id",
                "course_id",
                "course_date",
                "course_string",
                "course_visit_count"
            )
            var courseItem: CourseDetailsObject? = null
            val courseCursor = contentResolver?.query(
                courseItemUri,
                projection,
                null,
                null,
                null
            )
            if (courseCursor != null && courseCursor.count >= 1 && courseCursor.moveToFirst()) {
                val courseString =
                    courseCursor.getString(courseCursor.getColumnIndex("course_string"))
                val parsedCourse = Gson().fromJson<CourseDetailsObject>(
                    courseString,
                    object : TypeToken<CourseDetailsObject?>() {}.type
                )
                // Column 4 is course_visit_count in the projection above, and any positive value
                // marks the course visited.
                parsedCourse.setVisited(courseCursor.getInt(4) > 0)
                courseItem = parsedCourse
            }
            // The cursor is closed whether or not a row matched.
            courseCursor?.close()
            return courseItem
        }

        @JvmStatic
        fun formatDate(date: String): String = formatCourseDate(date)
    }

    fun setMarkedCompleted(value: Boolean) {
        // Updates the LiveData and the loaded course object in place; the details are not posted
        // again.
        isMarkedCompletedLiveData.value = value
        courseDetailsLiveData.value?.course?.let {
            it.setMarkedCompleted(value)
        }
    }

    fun saveCourseInBackground(
        courseDetailsObject: CourseDetailsObject,
        contentResolver: ContentResolver
    ) {

        // Not awaited: updateCoursePercentage moves on to the next parent while this save may
        // still be running.
        viewModelScope.launch(Dispatchers.IO) {
            saveCourseToDb(
                courseDetailsObject,
                contentResolver
            )
        }
    }

    // Adds the progress of a finished sub course to each parent course up the hierarchy.
    suspend fun updateCoursePercentage(
        courseDetails: CourseDetailsObject?,
        contentResolver: ContentResolver,
        ended: Float,
        recursiveCall: Int
    ) {
        if (courseDetails == null) return

        // A call started at 0 climbs at most five levels of parents.
        if (recursiveCall == 5) return
        // A course with no direct parent ends the climb.
        if (courseDetails.course?.courseIdDirectParent.isNullOrEmpty())
            return
        val parentCourseId = courseDetails.course.courseIdDirectParent

        // The climb also stops here when the parent has no stored row.
        val parentCourse = getCourseFromDb(
            contentResolver,
            parentCourseId
        )

        if (parentCourse != null) {
            val allSubCourses = parentCourse.subCourses
            var percentage = ended

            for (j in 0 until allSubCourses.size) {
                val allSubCourse = allSubCourses[j]
                if (allSubCourse.courseId == courseDetails.course.courseId) {
                    // The gain is divided by the parent's subCourseCount for this child. Example:
                    // ended 50 with a count of 4 adds 12.5 to the child's percentage in the
                    // parent, and 12.5 is what the next level divides again. A count of 0 makes
                    // the share infinite, which the cap turns into 100; when no sub course
                    // matches, ended is passed up unchanged.
                    percentage /= allSubCourse.subCourseCount.toFloat()
                    allSubCourse.percentage =
                        allSubCourse
                            .percentage + percentage

                    if (allSubCourse
                            .percentage > 100f
                    )
                        allSubCourse.percentage = 100f
                    allSubCourses[j] = allSubCourse
                    break
                }
            }

            parentCourse.subCourses = allSubCourses

            saveCourseInBackground(parentCourse, contentResolver)

            updateCoursePercentage(
                parentCourse,
                contentResolver,
                percentage,
                recursiveCall + 1
            )
        }
    }

    /**
     * Reinserts the set-aside sub courses at their recorded positions, in list order, so ascending
     * positions rebuild the original order. Example: from A,B,C,D with B (1) and D (3) set aside,
     * A,C becomes A,B,C and then A,B,C,D. Throws NullPointerException when no details are loaded.
     */
    fun appendSubCourses() {
        val data = courseDetailsLiveData.value
        for (subCourse in data!!.subCoursesAppended) {
            data.subCourses.add(subCourse.position, subCourse)
        }
        // Emptied so that a later call does not insert the same courses twice.
        data.subCoursesAppended = ArrayList()

        courseDetailsLiveData.postValue(data)
    }

    fun processCourseDetails(
        data: CourseDetailsObject,
    ) {

        // Planner dates are applied only when the planner holds at least one entry.
        val hasPlannerData = (plannerDataLiveData.value?.size ?: 0) > 0

        if (hasPlannerData) {
            val updatedCourses = data.subCourses?.mapIndexedNotNull { index, course ->
                for (planned in plannerDataLiveData.value!!) {
                    // The planner id is turned into text before the comparison, so a planner id of
                    // 12 matches the course id "12".
                    if (course.courseId == planned.courseId.toString()) {
                        course.setStartDateText(formatCourseDate(planned.startDate))
                        course.setEndDateText(formatCourseDate(planned.endDate))
                        course.startDate = planned.startDate
                        course.endDate = planned.endDate
                        break
                    }
                }
                // The original index is kept so that appendSubCourses, or the branch below, can
                // put the course back in the same place.
                course.position = index

                // Courses without a start date are kept aside and appended later.
                if (course.startDate == "") {
                    data.subCoursesAppended?.add(course)
                    null
                } else {
                    course
                }
            }?.toCollection(ArrayList())

            // A null sub-course list becomes an empty one.
            data.subCourses = updatedCourses ?: ArrayList()
            courseDetailsLiveData.postValue(data)
        } else if (data.subCoursesAppended != null && data.subCoursesAppended.isNotEmpty()) {
            for (subCourse in data.subCoursesAppended) {
                data.subCourses.add(subCourse.position, subCourse)
            }
            data.subCoursesAppended = ArrayList()

        }

        // Read with a "" default, so an absent entry skips the cached-percentage step.
        val courseCompletionJson = defaultPreferences.getString("course_completion_perc", "")

        // A true flag for this course id also skips the cached-percentage step.
        val storedCompletionData =
            courseSchedulerPreferences.getBoolean("${data.course?.courseId}PercentagesChecked", false)

        // Set-aside courses count too, since a planner pass may have moved every sub course out of
        // subCourses.
        val hasSubCourses = data.subCourses?.isNotEmpty() == true || data.subCoursesAppended.isNotEmpty()

        if (courseCompletionJson != "" && !storedCompletionData && hasSubCourses) {
            // Uses a fresh IO scope rather than viewModelScope, so the check is not cancelled when
            // the view model is cleared; this branch does not post the details itself.
            CoroutineScope(Dispatchers.IO).launch {
                checkForCachedPercentage(
                    courseCompletionJson,
                    data,
                    this@CourseViewModeln
                )
            }
        } else {
            courseDetailsLiveData.postValue(data)
        }
    }

    suspend fun processCourseData() {
        val newDates = CoroutineScope(Dispatchers.Default).async {
            CheckForNewDates(this@CourseViewModeln)
        }
        // A null key becomes "a", and an empty key or one without "a" gets "a" appended. Example:
        // "t" becomes "ta".
        var loadedKey: String = newDates.await() ?: "a"
        if (loadedKey == "" || !loadedKey.contains("a", false)) {
            loadedKey += "a"
        }
        if (!TextUtils.isEmpty(loadedKey) && loadedKey != pageTitle.value) {
            // The key is posted only while the current title has at most one character and differs
            // from the key, so a longer title that is already set is never replaced here.
            if ((pageTitle.value?.length ?: 0) <= 1) {
                pageTitle.postValue(loadedKey)
            }
        }
    }

    fun startSubscriptionPayment(
        activity: Activity,
        rq: HashMap<String, String>
    ) {
        viewModelScope.launch {
            // Only constructs SubscriptionDetailTask with this model, the request and the
            // activity, inside viewModelScope.
            SubscriptionDetailTask(this@CourseViewModeln, rq, activity)
        }
    }

    suspend fun prepareCourseList(): String {
        var searchKey = pageTitle.value ?: ""

        val subCourseList: ArrayList<ContentItem2> = ArrayList()
        val courseList: ArrayList<ContentItem2> = ArrayList()
        // Type 2 items go to the test list and all others to the content list; with no details,
        // both lists are empty.
        for (subCourseItem in (courseDetailsLiveData.value?.contentList ?: ArrayList())) {
            if (subCourseItem.type == 2)
                subCourseList.add(subCourseItem)
            else
                courseList.add(subCourseItem)
        }
        // The same list objects are posted as both the full and the filtered lists, so the filters
        // start from everything.
        subCoursesLiveData.postValue(courseList)
        subCourseListLiveData.postValue(subCourseList)
        filteredCourseListLiveData.postValue(courseList)
        subCourseListFilteredLiveData.postValue(subCourseList)
        if (subCourseList.size > 0) {
            // Example: a title of "a" with three tests and twelve content items returns "atl";
            // with no content items, the method returns "at" before the second pause.
            if (!searchKey.contains('t')) {
                searchKey += "t"
            }
            // Each non-empty group adds a 500 ms pause before its progress check.
            delay(500)
            // Partial progress is checked only for an active subscription, and only with at least
            // 5 type 2 items (attempted tests), or at least 10 other items below (viewed content).
            if (isActiveSubscriptionOfCourseID.value == true && subCourseList.size >= 5) {
                viewModelScope.launch(Dispatchers.Default) {
                    IsTestAttemptedSuspend(subCourseList, this@CourseViewModeln).invoke()
                }
            }
        }

        if (courseList.size <= 0) {
            return searchKey
        }
        if (!searchKey.contains('l')) {
            searchKey += "l"
        }
        delay(500)
        if (isActiveSubscriptionOfCourseID.value == true) {
            if (courseList.size >= 10) {
                viewModelScope.launch(Dispatchers.Default) {
                    IsLearnViewedSuspend(courseList, this@CourseViewModeln).invoke()
                }
            }
        }
        return searchKey
    }

    fun fetchSubscriptionDetail(
        rq: HashMap<String, String>
    ) {
        // Logged at error level on every call, retries included.
        Log.e("eeeeeeeeee", "_____-getSubscriptionDetail___launched")
        subscriptionRetryCount++
        viewModelScope.launch {
            try {
                val response = mainRepository.getSusbscriptionDetails(rq)
                subscriptionResponseLiveData.value = response
            } catch (e: SocketException) {
                e.printStackTrace()
                if (subscriptionRetryCount < 3) {
                    fetchSubscriptionDetail(rq)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (subscriptionRetryCount < 3) {
                    fetchSubscriptionDetail(rq)
                }
            }
        }
    }

    fun loadCourseFromDb(context: Context?) {
        // Uses a fresh IO scope rather than viewModelScope, so the read is not cancelled with the
        // view model.
        CoroutineScope(Dispatchers.IO).launch {
            val courseItemUri = Uri.withAppendedPath(
                CourseContract.Courses.contentUri,
                selectedTab
            )

            val projection = arrayOf(
                "_id",
                "course_id",
                "course_date",
                "course_string",
                "course_visit_count"
            )
            val courseCursor = context?.contentResolver?.query(
                courseItemUri,
                projection,
                null,
                null,
                null
            )
            if (courseCursor != null) {
                if (courseCursor.count >= 1) {
                    var isLoaded = false
                    // The loop reads only the first row and then breaks, so its body runs at most
                    // once.
                    while (courseCursor.moveToFirst()) {
                        val courseString =
                            courseCursor.getString(courseCursor.getColumnIndex("course_string"))

                        val courseItem = Gson().fromJson<CourseDetailsObject>(
                            courseString,
                            object : TypeToken<CourseDetailsObject?>() {}.type
                        )

                        courseItem.setVisited(courseCursor.getInt(4) > 0)
                        // processCourseDetails runs on this IO thread, which works because it
                        // posts its results rather than setting them.
                        processCourseDetails(
                            courseItem
                        )
                        isLoaded = true
                        break
                    }
                    if (isLoaded) {
                        courseCursor.close()
                    }
                } else {
                    courseCursor.close()
                    // With no cached row, or no cursor at all, null is posted to the details.
                    courseDetailsLiveData.postValue(null)
                }

            } else {
                courseDetailsLiveData.postValue(null)
            }
        }
    }

    /**
     * The existence check and the update both target the saved course's own row, while a missing
     * row is inserted through the collection URI.
     */
    fun saveCourseToDb(object1: CourseDetailsObject?, contentResolver: ContentResolver) {
        if (object1 == null) return
        // Saving marks the course visited, so course_visit_count is always written as true.
        if (!object1.isVisited()) object1.setVisited(true)
        val visitCount: Boolean = object1.isVisited()
        // Two saves of the same details object run this block one at a time.
        synchronized(object1) {
            val json = gson?.toJson(object1)
            val values = ContentValues()
            values.put("course_id", object1.course.courseId)
            values.put("course_string", json)
            values.put("course_date", object1.courseDate)
            values.put("course_visit_count", visitCount)

            // The row URI is the collection URI with the course id appended.
            val courseUri = Uri.withAppendedPath(CourseContract.Courses.contentUri, object1.course.courseId)
            val projection = arrayOf("_id", "course_id")
            val courseCursor = contentResolver
                .query(courseUri!!, projection, null, null, null)
            // A matching row is updated in place; otherwise the cursor, if there is one, is closed
            // and a new row is inserted.
            if (courseCursor != null && courseCursor.count >= 1) {
                contentResolver.update(
                    courseUri!!, values,
                    null,
                    null
                )
                courseCursor.close()
            } else {
                courseCursor?.close()
                contentResolver.insert(CourseContract.Courses.contentUri, values)
            }
        }
    }

    fun saveCourseCompletion(course: Course, courseId: String?) {
        // Skipped when the whole-number part of percentage is 0 and the course is not marked
        // completed; for example, 0.6 truncates to 0 and stores nothing.
        if (course.percentage.toInt() > 0 || course.isMarkedCompleted) {
            val courseCompletionPerc: String? =
                courseSchedulerPreferences.getString("all_course_completion_perc", "")
            val gson: Gson = Gson()

            val courseCompletionMap: HashMap<String?, Any?> = HashMap()

            val type: Type =
                object : TypeToken<HashMap<String?, Any?>?>() {}.type

            try {
                // An empty stored string parses to null, which leaves the map empty before the new
                // entry is added.
                val courseCompletionData: HashMap<String?, Any?>? =
                    gson.fromJson(courseCompletionPerc, type)

                if (courseCompletionData != null) {
                    courseCompletionMap.putAll(courseCompletionData)
                }
                val courseCompletedStr =
                    if (course.isMarkedCompleted) "1" else "0"
                // The first field is the caller's courseId and the second is the course's own id,
                // which is also the map key; the remaining fields are stored as text.
                val courseCompletionItem = CourseCompletion(
                    courseId,
                    course.id,
                    courseCompletedStr,
                    course.completedCount.toString(),
                    course.percentage.toString(),
                    course.attemptedScore.toString(),
                    course.totalScore.toString()
                )
                courseCompletionMap[course.id.toString()] = courseCompletionItem

                courseSchedulerPreferences.edit()
                    .putString("all_course_completion_perc", gson.toJson(courseCompletionMap))
                    .apply()

                gson.toJson(courseCompletionMap)
            } catch (e: java.lang.Exception) {
                // A parse or write failure is printed, and the stored map stays as it was.
                e.printStackTrace()
            }
        }
    }

    /**
     * Records a leaf chapter of the planner in the header map, which keeps one list per base
     * course, keyed by baseCouresId.
     */
    fun saveTodayNextData(course: Course) {


        if (plannerDataLiveData.value != null && plannerDataLiveData.value!!.size != 0) {
            // Only chapters that have a start date and no sub courses are recorded.
            if (course.startDate != "" && course.subCourseCount <= 0) {
                val todayNextPref: String? = courseSchedulerPreferences.getString(
                    "HEADER_COURSE_PLANNER_DATA",
                    ""
                )
                val gson: Gson = Gson()
                val type: Type =
                    object :
                        TypeToken<LinkedHashMap<String?, Any?>?>() {}.type
                try {
                    val todayNextMap: MutableMap<String?, Any> =
                        gson.fromJson<LinkedHashMap<String?, Any?>>(
                            todayNextPref,
                            type
                        ) as MutableMap<String?, Any>? ?: LinkedHashMap()
                    val todayNextItem = CoursePlannerHeaderModel(
                        course.courseId,
                        course.title,
                        course.startDate,
                        course.endDate,
                        userId.toString(),
                        course.percentage,
                        course.attemptedScore,
                        course.docCount,
                        course.videoCount,
                        course.testCount,
                        course.subCourseCount,
                        baseCouresId,
                        course.isMarkedCompleted,
                        course.completedCount,
                        course.totalTime
                    )
                    // The map's values come back from Gson as generic maps and lists, so the entry
                    // is turned back into a tree and parsed again as planner header models.
                    var courseList: ArrayList<CoursePlannerHeaderModel>? =
                        gson.fromJson<ArrayList<CoursePlannerHeaderModel>?>(
                            gson.toJsonTree(todayNextMap[baseCouresId]),
                            object : TypeToken<ArrayList<CoursePlannerHeaderModel>?>() {}.type
                        )

                    if (courseList == null) {
                        courseList = ArrayList()
                    }
                    // The map holds this same list object, so the edits below reach the saved JSON
                    // without putting the list again.
                    todayNextMap[baseCouresId] = courseList
                    var isUpdated = false
                    for (i in courseList.indices) {
                        val cour: CoursePlannerHeaderModel = courseList[i]
                        // An entry with the same course id is replaced; otherwise the new entry is
                        // appended.
                        if (cour.courseId == course.courseId) {
                            isUpdated = true
                            courseList[i] = todayNextItem
                            break
                        }
                    }
                    if (!isUpdated) {
                        courseList.add(todayNextItem)
                    }
                    courseSchedulerPreferences.edit().putString(
                        "HEADER_COURSE_PLANNER_DATA",
                        gson.toJson(todayNextMap)
                    ).apply()

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Leaf chapters with a start date get reminders only while a planner is loaded; baseActivity
     * must be set, since every call below uses it with !!.
     */
    fun scheduleCourseNotifications(course: Course) {
        if (course.subCourseCount <= 0) {
            if (plannerDataLiveData.value != null && plannerDataLiveData.value!!.size != 0) {
                if (course.startDate != "") {
                    val sdf: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val futureDate: Date? = sdf.parse(course.startDate)
                    val currentDate: Date? = sdf.parse(course.endDate)
                    val calendar: Calendar = Calendar.getInstance()
                    val cal1: Calendar = Calendar.getInstance()
                    // cal1 holds the start date and cal2 holds the end date.
                    cal1.time = futureDate!!
                    val cal2: Calendar = Calendar.getInstance()
                    cal2.time = currentDate!!
                    // Today at midnight, so the day counts below are whole days from today.
                    val todayCal: Calendar = Calendar.getInstance()
                    todayCal[Calendar.HOUR_OF_DAY] = 0
                    todayCal[Calendar.MINUTE] = 0
                    todayCal[Calendar.SECOND] = 0
                    todayCal[Calendar.MILLISECOND] = 0
                    // True when the current hour is below 19.
                    val isBefore7PM: Boolean =
                        calendar[Calendar.HOUR_OF_DAY] < 19

                    // 24 × 60 × 60 × 1000 milliseconds.
                    val millisPerDay: Long = 86400000
                    // Days from today to the start date. Example: a start two days ahead gives 2,
                    // which is inside the 0–7 window; a start that has already passed gives a
                    // negative count and no daily reminders.
                    val seventhDaysBeforeDueDate: Int =
                        ((cal1.timeInMillis - todayCal.timeInMillis) / millisPerDay).toInt()
                    seventhDaysBeforeDueDate.toString()
                    if (seventhDaysBeforeDueDate >= 0 && seventhDaysBeforeDueDate < 8) {
                        val calTemp: Calendar = Calendar.getInstance()
                        calTemp.time = cal1.time
                        // One planner notification for every day from start to end date.
                        while (!calTemp.after(cal2)) {
                            val temp = sdf.format(calTemp.time)

                            // A reminder for today is set only before 19:00, while every other day
                            // in the range always gets one. Example: a start two days ahead and an
                            // end four days ahead give reminders for those three days.
                            val isDueDate: Boolean =
                                calTemp[Calendar.YEAR] == todayCal[Calendar.YEAR] && calTemp[Calendar.DAY_OF_YEAR] == todayCal[Calendar.DAY_OF_YEAR]
                            if (isDueDate && isBefore7PM) {

                                CommonUtil.SetPlannerNotification(
                                    baseActivity!!,
                                    course,
                                    temp!!,
                                    baseCouresId
                                )
                            } else if (!isDueDate) {

                                CommonUtil.SetPlannerNotification(
                                    baseActivity!!,
                                    course,
                                    temp!!,
                                    baseCouresId
                                )
                            }
                            calTemp.add(Calendar.DAY_OF_YEAR, 1)
                        }
                    }

                    // Days from today to the end date, checked against the same 0–7 window.
                    val threeDaysBeforeEndDate: Int =
                        ((cal2.timeInMillis - todayCal.timeInMillis) / millisPerDay).toInt()
                    if (threeDaysBeforeEndDate >= 0 && threeDaysBeforeEndDate < 8) {
                        val cal: Calendar = Calendar.getInstance()
                        cal.time = cal2.time
                        val isEndDate: Boolean =
                            cal[Calendar.YEAR] == todayCal[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == todayCal[Calendar.DAY_OF_YEAR]
                        val isBefore7PME: Boolean =
                            Calendar.getInstance()[Calendar.HOUR_OF_DAY] < 19
                        // On the end day itself, the end reminder is set only before 19:00; on
                        // earlier days it is always set.
                        if (isEndDate && isBefore7PME) {

                            CommonUtil.SetThreeDaysBeforeEndNotification(
                                baseActivity!!,
                                course,
                                baseCouresId
                            )
                        } else if (!isEndDate) {

                            CommonUtil.SetThreeDaysBeforeEndNotification(
                                baseActivity!!,
                                course,
                                baseCouresId
                            )
                        }
                    }
                    // On the end day, a completed chapter gets the delight reminder and an
                    // unfinished one gets the pending reminder; each is skipped when its flag for
                    // this course id is already true.
                    if (DateUtil.isToday(course.endDate) && course.percentage == 100f && !courseSchedulerPreferences.getBoolean(
                            "DelightNotiTriggered" + course.courseId,
                            false
                        )
                    ) {

                        SetPlannerDelightNotification(
                            course,
                            baseActivity!!,
                            baseCouresId
                        )
                    }
                    if (DateUtil.isToday(course.endDate) && course.percentage != 100f && !courseSchedulerPreferences.getBoolean(
                            "PedningNotiTriggered" + course.courseId,
                            false
                        )
                    ) {
                        SetPlannerPendingNotification(
                            course,
                            baseActivity!!,
                            baseCouresId
                        )
                    }
                }
            }
        }
    }

    private fun SetPlannerDelightNotification(course: Course, activity: BaseActivity, courseId: String) {
        val sharedPreferences = activity.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE)
        // The request code is the course id with "3" appended, read as an Int: id 57 gives 573,
        // while the pending reminder uses 574, so the two alarms stay separate. An id that is not
        // numeric, or too long for an Int, throws NumberFormatException.
        val requestCode = Integer.parseInt(course.courseId + "3")
        var notificationIndex = sharedPreferences.getInt("DelightPlannerNotificationIndex", 0)
        val titles = activity.resources.getStringArray(R.array.DelightNotiTitles)
        val descriptions = activity.resources.getStringArray(R.array.DelightNotiDescr)
        // The stored index cycles through the titles and wraps to 0 at the end of the array.
        // Example: with four titles, a stored 4 shows title 0 and stores 1.
        if (notificationIndex == titles.size) {
            notificationIndex = 0
        }
        // Both [ChapterName] and [username] are filled in the title, but only [ChapterName] in the
        // text.
        val title = titles[notificationIndex]
            .replace("[ChapterName]", course.title, false)
            .replace("[username]", CommonUtil.getUserName(activity), false)
        val text = descriptions[notificationIndex].replace("[ChapterName]", course.title, false)
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putString("subCourseId", course.courseId)
        // The notification opens SubCourseActivity for this chapter, with the base id as
        // "courseId" and the chapter's own id as "subCourseId".
        val intent = Intent(activity, SubCourseActivity::class.java)
        intent.putExtras(bundle)
        val publisherIntent = Intent(activity, MyNotificationPublisher::class.java)
        publisherIntent.putExtra("intent", intent)
        publisherIntent.putExtra("title", title)
        publisherIntent.putExtra("text", text)
        // FLAG_UPDATE_CURRENT makes a later call with the same request code replace this alarm's
        // extras instead of adding a second pending intent.
        val broadcast = PendingIntent.getBroadcast(
            activity,
            requestCode,
            publisherIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmTime = Calendar.getInstance()
        alarmTime.timeInMillis = System.currentTimeMillis()
        // The reminder fires three hours from now.
        alarmTime.add(Calendar.HOUR_OF_DAY, 3)
        val manager = activity.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (manager != null && broadcast != null) {
            // The index advances only when an alarm is actually set.
            sharedPreferences.edit().putInt("DelightPlannerNotificationIndex", notificationIndex + 1).apply()
            // From Android 12, exact alarms need the user's permission; without it, the inexact
            // setAndAllowWhileIdle is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (manager.canScheduleExactAlarms()) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, broadcast)
                } else {
                    manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, broadcast)
                }
            } else {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, broadcast)
            }
        }
    }

    private fun SetPlannerPendingNotification(course: Course, activity: BaseActivity, courseId: String) {
        val sharedPreferences = activity.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE)
        // Same scheme as the delight reminder, with "4" appended and its own rotating index stored
        // under "PendingPlannerNotificationIndex".
        val requestCode = Integer.parseInt(course.courseId + "4")
        var notificationIndex = sharedPreferences.getInt("PendingPlannerNotificationIndex", 0)
        val titles = activity.resources.getStringArray(R.array.PendingNotiTitles)
        val descriptions = activity.resources.getStringArray(R.array.PendingNotiDescr)
        if (notificationIndex == titles.size) {
            notificationIndex = 0
        }
        val title = titles[notificationIndex]
            .replace("[ChapterName]", course.title, false)
            .replace("[username]", CommonUtil.getUserName(activity), false)
        val text = descriptions[notificationIndex].replace("[ChapterName]", course.title, false)
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putString("subCourseId", course.courseId)
        val intent = Intent(activity, SubCourseActivity::class.java)
        intent.putExtras(bundle)
        val publisherIntent = Intent(activity, MyNotificationPublisher::class.java)
        publisherIntent.putExtra("intent", intent)
        publisherIntent.putExtra("title", title)
        publisherIntent.putExtra("text", text)
        val broadcast = PendingIntent.getBroadcast(
            activity,
            requestCode,
            publisherIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmTime = Calendar.getInstance()
        alarmTime.timeInMillis = System.currentTimeMillis()
        alarmTime.add(Calendar.HOUR_OF_DAY, 3)
        val manager = activity.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (manager != null && broadcast != null) {
            sharedPreferences.edit().putInt("PendingPlannerNotificationIndex", notificationIndex + 1).apply()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (manager.canScheduleExactAlarms()) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, broadcast)
                    return
                }
                manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, broadcast)
                return
            }
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, broadcast)
        }
    }
}
