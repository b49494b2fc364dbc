package com.valmerix.viewmodels

import android.app.NotificationManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.BannerData
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.StreakData
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.datamodels.UserData
import com.valmerix.remote.repository.MainRepository
import com.valmerix.sqlite.StreakContract
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The home (learn) tab's state: the signed-in user, the enrolled exam, banners, the streak, and the
 * answers of the calls the tab makes. The host sets the preferences, analytics, cache and
 * notification manager before the tab reads them.
 */
class HomeViewModel(val mainRepository: MainRepository) : ViewModel() {
    lateinit var defaultPreferences: SharedPreferences
    lateinit var streakPreferences: SharedPreferences
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var nm: NotificationManager
    var userCacheManager: UserCacheManager? = null
    var userData: UserData? = null

    var catNameEnrolled: String = ""
    var includedCourseSize = 0
    var catIdEnrolled: String = ""
    /** The exam the user removed, that the learn tab asks about keeping (LearnFragmentCallback). */
    var catIdRemoved: String = ""
    var catNameRemoved: String = ""
    var apiPassDateValue: java.util.Date? = null
    var bindInfyAd_1: com.valmerix.databinding.InfinityBannerBinding? = null
    var bindInfyAd_2: com.valmerix.databinding.InfinityBannerBinding? = null

    val lastStreakData = MutableLiveData<StreakData?>()
    val bannerAdList_ = MutableLiveData<ArrayList<BannerData>?>()
    val includedCourses_ = MutableLiveData<List<Course>?>()
    val upNextCourseIdLists = MutableLiveData<ArrayList<String>>()
    val weakTestList_ = MutableLiveData<ArrayList<TopicAnalysis.WeakTopic>>()
    val enrolledCourses = MutableLiveData<Any?>()
    val offlineNotifications = MutableLiveData<Any?>()
    val streakDataForDates = MutableLiveData<Any?>()
    var saveRatingResponse: MutableLiveData<FeedbackResponse?>? = MutableLiveData()
    var couponInstallLinkResponse: MutableLiveData<FeedbackResponse?>? = MutableLiveData()

    /** The user's enrolled courses and exams, read from the server. */
    suspend fun getEnrolledCourses() {
        val map = HashMap<String, String>()
        userData?.token?.let { map["token"] = it }
        map["apiKey"] = "YOUR_API_KEY"
        val response = mainRepository.getCourseEnrolledRepo(map)
        if (response.isSuccessful) enrolledCourses.postValue(response.body())
    }

    fun getOfflineNotifications(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val response = mainRepository.getOfflineNotifications(map)
                if (response.isSuccessful) offlineNotifications.postValue(response.body())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveUserRating(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val response = mainRepository.saveUserRating(map)
                saveRatingResponse?.postValue(if (response.isSuccessful) response.body() else null)
            } catch (e: Exception) {
                saveRatingResponse?.postValue(null)
            }
        }
    }

    fun getStreakDataForDates(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val response = mainRepository.getStreakDataForDates(map)
                if (response.isSuccessful) streakDataForDates.postValue(response.body())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getUserSpecificCouponInstallLink(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val response = mainRepository.getUserSpecificCouponInstallLink(map)
                couponInstallLinkResponse?.postValue(if (response.isSuccessful) response.body() else null)
            } catch (e: Exception) {
                couponInstallLinkResponse?.postValue(null)
            }
        }
    }

    /** The last streak day from the server, saved to the local streak table. */
    fun getLastStreakData(contentResolver: ContentResolver, params: HashMap<String, String>) {
        viewModelScope.launch { lastStreakFetchAction(this@HomeViewModel, params, contentResolver) }
    }

    /** Today's streak from the local table, else from the server. */
    fun fetchDailyData(contentResolver: ContentResolver) = fetchDailyDataAction(contentResolver, this)

    fun loadFromDB(contentResolver: ContentResolver, cacheKey: String) = loadFromDB(cacheKey, contentResolver, this)

    fun saveStreak(params: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                mainRepository.saveStreak(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes one streak day (the server's yyyy-MM-dd date) into the local table as the app's writers key a day's row:
     * its dd_MM_yyyy date, the day of the year as _id; the row of that date, added or replaced.
     */
    fun saveStreakDataDb(data: StreakData, date: String, contentResolver: ContentResolver) {
        val day = Calendar.getInstance().apply { time = AppConstants.dateFormatIso.parse(date) }
        val rowDate = AppConstants.dateFormatUnderscore.format(day.time)
        val values = ContentValues()
        values.put("_id", day.get(Calendar.DAY_OF_YEAR))
        values.put(StreakContract.DailyStreaks.COLUMN_DATE, rowDate)
        values.put("duration", data.timeSpentSeconds()?.toLongOrNull() ?: 0L)
        values.put("duration_web", data.bonusSeconds()?.toLongOrNull() ?: 0L)
        values.put(StreakContract.DailyStreaks.COLUMN_STREAK_COUNT, data.streakCount()?.toIntOrNull() ?: 0)
        values.put("total_learning_days", data.totalDays?.toIntOrNull() ?: 0)
        val dayUri: Uri = Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, rowDate)
        if (contentResolver.update(dayUri, values, null, null) <= 0) {
            values.put(StreakContract.DailyStreaks.COLUMN_LONGEST_STREAK, data.streakCount()?.toIntOrNull() ?: 0)
            contentResolver.insert(StreakContract.DailyStreaks.contentUri, values)
        }
    }

    // The Learn tab's (LearnFragmentNew's) view state and answers.
    var bindInfinityOption: com.valmerix.databinding.CourseDetailBinding? = null
    var bindEmoney: com.valmerix.databinding.WalletBalanceBinding? = null
    var bindOtherOption: com.valmerix.databinding.LayoutOtherOptionsBinding? = null
    val bindInfyAd1 get() = bindInfyAd_1
    var launchCount: Long = 0
    var lastClickedCourse: Int = -1
    val gridCourseList = ArrayList<com.valmerix.datamodels.GridViewCourse>()
    val keys = ArrayList<String>()
    val courseHAshList = LinkedHashMap<String, Course>()
    val enrolledFilterCourse = MutableLiveData<ArrayList<Course>>()
    val seggregateCategories = MutableLiveData<ArrayList<com.valmerix.datamodels.CourseDictionary.UserCategoriesOfInterest>>()
    val isCatEnrolledPurchased = MutableLiveData<Boolean>()
    @JvmName("catEnrolledPurchased") fun isCatEnrolledPurchased() = isCatEnrolledPurchased
    val userDataO = MutableLiveData<UserData?>()
    val paymentDataResponse = MutableLiveData<Any?>()
    val startedBlockResponse = MutableLiveData<retrofit2.Response<com.valmerix.datamodels.BlockDataResponse>?>()
    val chainException = MutableLiveData<Throwable?>()
    /** The enrolled courses (a CourseDictionary), from the server or the local copy. */
    val courseEnrolled get() = enrolledCourses
    val showRemCat = MutableLiveData<Boolean>()
    val categoriesCoursesList = MutableLiveData<List<Course>?>()
    val catName_ = MutableLiveData<String>()
    val recentlyViewedList = MutableLiveData<Any?>()
    val weakTopics = MutableLiveData<ArrayList<TopicAnalysis.WeakTopic>>()
    val offlineNotificationResponse get() = offlineNotifications
    val includedCourses get() = includedCourses_
    val streakDataForDatesResponse get() = streakDataForDates
    val bannerList get() = bannerAdList_
    val weakTestList get() = weakTestList_

    // Kotlin callers that read these through their Java getter names.
    @JvmName("defaultPreferencesOf") fun getDefaultPreferences() = defaultPreferences
    @JvmName("firebaseAnalyticsOf") fun getFirebaseAnalytics() = firebaseAnalytics
    @JvmName("userDataOf") fun getUserData() = userData
    @JvmName("catNameEnrolledOf") fun getCatNameEnrolled() = catNameEnrolled
    @JvmName("catIdEnrolledOf") fun getCatIdEnrolled() = catIdEnrolled
    @JvmName("apiPassDateValueOf") fun getApiPassDateValue() = apiPassDateValue
    @JvmName("userCacheManagerOf") fun getUserCacheManager() = userCacheManager

    /** The enrolled exam's short title shown in the home header. */
    val sHortCatNAmeTitle: String
        get() = catNameEnrolled

    /** The user the server sent: kept here and in the cache (as HomeActivity's user observer does). */
    fun handleUserData(activity: android.app.Activity, data: UserData) { userData = data; userCacheManager?.saveUser(data) }

    fun getUserInfo(map: HashMap<String, String>) {
        viewModelScope.launch { try { mainRepository.getUserInfo(map).let { if (it.isSuccessful) userDataO.postValue(it.body()) } } catch (e: Exception) { chainException.postValue(e) } }
    }

    fun getPayUBizData(map: HashMap<String, String>) {
        viewModelScope.launch { try { mainRepository.getPayUBizData(map).let { if (it.isSuccessful) paymentDataResponse.postValue(it.body()) } } catch (e: Exception) { chainException.postValue(e) } }
    }

    fun getWeakTopicTest(map: HashMap<String, String>) {
        viewModelScope.launch { try { mainRepository.getWeakTopic_Test(map).body()?.let { weakTestList_.postValue(it.weakTests); weakTopics.postValue(it.weakTopics) } } catch (e: Exception) { chainException.postValue(e) } }
    }

    fun fetchDailyDataFromDB(contentResolver: ContentResolver) = fetchDailyData(contentResolver)

    fun loadRecentlyViewed(contentResolver: ContentResolver, cacheKey: String) = loadFromDB(contentResolver, cacheKey)

    /** The user's own coupon code, shown on the referral banner. */
    var couponCode: String? = null

    /** Set by the host when the Learn tab is opened to show the referral banner. */
    var scrollToReferrals = false

    /** The courses included with the enrolled category (GetCatCoursesForUser). */
    fun getCatCoursesForUser(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val response = mainRepository.getCatCoursesForUser(map)
                if (response.isSuccessful) {
                    includedCourses_.postValue(response.body()?.courses)
                    defaultPreferences.edit().putLong("GETCATCOURSE_API_TIME", System.currentTimeMillis()).apply()
                }
            } catch (e: Exception) {
                chainException.postValue(e)
            }
        }
    }

    /** The partner categories' courses (GetCategoriesCoursesList), kept as "PARTNER_COURSE". */
    fun getCategoriesCoursesList(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val response = mainRepository.getCategoriesCoursesList(map)
                if (response.isSuccessful) {
                    categoriesCoursesList.postValue(response.body())
                    defaultPreferences.edit().putString("PARTNER_COURSE", com.google.gson.Gson().toJson(response.body()))
                        .putLong("CATEGORY_COURSE_API_CALL_T", System.currentTimeMillis()).apply()
                }
            } catch (e: Exception) {
                chainException.postValue(e)
            }
        }
    }

    fun loadPArtnerCourseCache() {
        val json = defaultPreferences.getString("PARTNER_COURSE", "")
        if (!json.isNullOrEmpty()) {
            categoriesCoursesList.value = com.google.gson.Gson().fromJson<List<Course>>(json, object : com.google.gson.reflect.TypeToken<List<Course>>() {}.type)
        }
    }

    /** The Learn tab's banners from the server, cached under "learn_banner_cache" for loadFromDB. */
    fun showLearnTabBannerAdsList(contentResolver: ContentResolver, map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val data = mainRepository.getBannerListRepo(map).body() ?: return@launch
                bannerAdList_.postValue(data.bannerList)
                val values = ContentValues()
                values.put("list_name", "learn_banner_cache")
                values.put("list_data", com.google.gson.Gson().toJson(data))
                val uri = Uri.withAppendedPath(com.valmerix.sqlite.ContentPageContract.CachedLists.CONTENT_URI, "learn_banner_cache")
                if (contentResolver.update(uri, values, null, null) <= 0) {
                    contentResolver.insert(com.valmerix.sqlite.ContentPageContract.CachedLists.CONTENT_URI, values)
                }
            } catch (e: Exception) {
                chainException.postValue(e)
            }
        }
    }

    /** The course-scheduler cache ("course_scheduler_cache"), set by the host with the others. */
    lateinit var courseSchedulerPreferences: SharedPreferences

    /** The Learn tab's banner pager; ExamBannerCallback builds it on each banner delivery. */
    var newBannersPagerAdapter: com.valmerix.viewPagerLooping.BannerPagerAdapter? = null

    /** Enrolled courses for the given parameters, posted to courseEnrolled. */
    fun getCourseEnrolled(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                val response = mainRepository.getCourseEnrolledRepo(map)
                if (response.isSuccessful) enrolledCourses.postValue(response.body())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The user's coupon code from the server, stored as "user_coupon_code" when there is one. */
    suspend fun getUserSpecificCouponCode(map: HashMap<String, String>): String? {
        val code = try { mainRepository.getUserSpecificCouponCode(map).body()?.getCouponCode() } catch (e: Exception) { null }
        if (!code.isNullOrEmpty()) defaultPreferences.edit().putString("user_coupon_code", code).apply()
        return code
    }

    /** Sends the streak day to the server (SaveStreakData). */
    fun updateStreakDataToBackend(date: java.util.Date?, data: StreakData) {
        if (date != null) StreakUpdateCoroutine(this, date, data)()
    }

    fun getUserFirstName(): String? = userData?.getFirstName()

    fun getCurrentDate(): String = com.valmerix.constant.AppConstants.dateFormatIso.format(java.util.Date())

    /** Today as the streak rows write it ("yyyy-MM-dd"). */
    fun currentDataWithFormat(): String = getCurrentDate()

    /** Today in the day-first form ("dd-MM-yyyy"). */
    fun currentDateOfMonthWithFormat(): String = java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.getDefault()).format(java.util.Date())

    /** Keeps the server's offline notifications for OfflineNotificationCoroutine and marks today's fetch. */
    fun handleOfflineNotifications(context: android.content.Context, response: retrofit2.Response<*>, prefs: SharedPreferences) {
        val list = (response.body() as? com.valmerix.util.OfflineNotificationObject)?.getNotifications() ?: return
        prefs.edit().putString("offline_data", com.google.gson.Gson().toJson(list)).apply()
        defaultPreferences.edit().putInt("next_notification_index", 0)
            .putString("OFFLINE_NOTIFIACTION_API_CALL_DATE", getCurrentDate()).apply()
    }

    /** Opens the plans of the category advertised to the user. */
    fun callApiForGetBundleID(catName: String?, catId: String, activity: android.app.Activity) {
        val intent = android.content.Intent(activity, com.valmerix.payment.ui.PaymentBaseActivity::class.java)
        intent.putExtra("catId", catId)
        intent.putExtra("catName", catName)
        intent.putExtra("source", "Learn Tab Future Category")
        activity.startActivity(intent)
    }

    /** Keeps the exam date picked in the exam-date sheet (a timestamp in milliseconds). */
    fun updateExamDate(timeStamp: String) {
        val date = java.util.Date(timeStamp.toLong())
        defaultPreferences.edit().putString("EXAMDATE", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date)).apply()
    }

    /** Reminds the user, tomorrow morning, how many days are left to the exam (EXAMDATE). */
    fun scheduleExamLeftNotification(activity: android.app.Activity) {
        val examDate = defaultPreferences.getString("EXAMDATE", "") ?: return
        val exam = try { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).parse(examDate) } catch (e: Exception) { null } ?: return
        val daysLeft = java.util.concurrent.TimeUnit.MILLISECONDS.toDays(exam.time - System.currentTimeMillis())
        val alarmIntent = android.content.Intent(activity, com.valmerix.service.MyNotificationPublisher::class.java)
        alarmIntent.putExtra("intent", android.content.Intent(activity, com.valmerix.home.HomeActivity::class.java))
        alarmIntent.putExtra("title", "$daysLeft days left for ${defaultPreferences.getString("EXAMNAME", "")}")
        alarmIntent.putExtra("text", "Keep up your preparation today.")
        val pendingIntent = android.app.PendingIntent.getBroadcast(activity, 3540, alarmIntent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        val calendar = java.util.Calendar.getInstance()
        calendar.add(java.util.Calendar.DAY_OF_YEAR, 1)
        calendar[java.util.Calendar.HOUR_OF_DAY] = 9
        calendar[java.util.Calendar.MINUTE] = 0
        (activity.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager)
            .set(android.app.AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    }
}
