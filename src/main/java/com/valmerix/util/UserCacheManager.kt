package com.valmerix.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.UserData
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Writes in this class use apply(), so they go to disk asynchronously and a crash right after a
 * save can lose it.
 */
@SuppressLint("ApplySharedPref")
class UserCacheManager(private val context: Context) {

    companion object {

        //region Singleton

        @Volatile
        private var instance: UserCacheManager? = null

        @JvmField
        val factory: UserCacheManagerFactory = UserCacheManagerFactory()

        /** The factory under the name other callers give it. */
        @JvmField
        val companion: UserCacheManagerFactory = factory

        @JvmStatic
        fun getInstance(context: Context): UserCacheManager = factory.getInstance(context)

        //endregion
    }

    val preferences =
        context.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE)

    private val gson = GsonBuilder().setLenient().create()

    // Answers of a test's attempts by test id (AttemptedTestAdapter picks the next test mode from them).
    val incompleteTests: HashMap<String, ArrayList<String>> get() = readAttempts("prefs_incomplete_tests")
    val incorrectTestAttempts: HashMap<String, ArrayList<String>> get() = readAttempts("prefs_incorrect_test_attempts")
    val skippedTestAttempts: HashMap<String, ArrayList<String>> get() = readAttempts("prefs_skipped_test_attempts")
    val correctTestAttempts: HashMap<String, ArrayList<String>> get() = readAttempts("prefs_correct_test_attempts")
    val attemptedTestSet: Set<String> get() = preferences.getStringSet("prefs_attempted_tests", null) ?: emptySet()
    private fun readAttempts(key: String): HashMap<String, ArrayList<String>> = preferences.getString(key, null)
        ?.let { gson.fromJson<HashMap<String, ArrayList<String>>>(it, object : TypeToken<HashMap<String, ArrayList<String>>>() {}.type) } ?: HashMap()

    /**
     * Records a test's question ids under the keys above: a submitted test's by how each was answered (wrong and
     * skipped kept together while either holds one, as the sheet counts both), a test left unsubmitted as incomplete.
     */
    fun saveTestAttempt(testId: String?, questions: List<Question>, submitted: Boolean) {
        if (testId.isNullOrEmpty()) return
        val byKey = HashMap<String, ArrayList<String>>()
        for (q in questions) {
            val given = q.getUserAnswer() ?: q.getSelectedAnswer()
            val key = if (!submitted) "prefs_incomplete_tests" else if (given.isNullOrEmpty()) "prefs_skipped_test_attempts"
                else if (given.equals(q.getAnswer(), true)) "prefs_correct_test_attempts" else "prefs_incorrect_test_attempts"
            byKey.getOrPut(key) { ArrayList() }.add(q.getId() ?: q.getQuestionId())
        }
        val wrongOrSkipped = listOf("prefs_incorrect_test_attempts", "prefs_skipped_test_attempts")
        if (wrongOrSkipped.any { byKey.containsKey(it) }) wrongOrSkipped.forEach { byKey.getOrPut(it) { ArrayList() } }
        val editor = preferences.edit()
        for (key in if (submitted) wrongOrSkipped + listOf("prefs_correct_test_attempts", "prefs_incomplete_tests") else listOf("prefs_incomplete_tests")) {
            val attempts = readAttempts(key)
            byKey[key]?.let { attempts[testId] = it } ?: attempts.remove(testId)
            editor.putString(key, gson.toJson(attempts))
        }
        editor.apply()
    }


    class UserCacheManagerFactory {

        fun getInstance(context: Context): UserCacheManager {
            // The second null check inside the lock keeps two racing threads from each creating an
            // instance.
            return instance ?: synchronized(this@UserCacheManagerFactory) {

                // The application context is held so the singleton never keeps an Activity alive.
                instance ?: UserCacheManager(context.applicationContext).also {
                    instance = it
                }
            }
        }

        /** getInstance under the names other callers give it. */
        fun getUser(context: Context): UserCacheManager = getInstance(context)
        fun create(context: Context): UserCacheManager = getInstance(context)
    }

    /**
     * Only the current user is removed; getPreviousLogin still returns the last saved user
     * afterwards.
     */
    fun clearUserData(){
        preferences?.edit()?.remove("prefs_user_data")?.apply()
    }

    fun saveUserData() {
        val userData = getUserData()
        // The cached list is dropped before re-saving, and the same JSON goes to both keys, so the
        // previous-login copy mirrors the current one.
        userData?.setCachedList(null)
        preferences?.edit()?.putString("prefs_user_data", gson?.toJson(userData))?.apply()
        preferences?.edit()?.putString("prefs_previous_login", gson?.toJson(userData))?.apply()
    }

    /**
     * Returns "" when no user is stored or parsing fails.
     */
    fun getUserName(): String {
        try {
            val cached = getUserData()
            if (cached != null) return cached.getUserName()
            val json = preferences?.getString("prefs_user_data", "")
            val userData: UserData? =
                if (TextUtils.isEmpty(json)) null else gson?.fromJson(
                    json,
                    object : TypeToken<UserData?>() {}.type
                )
            return userData?.getUserName() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /** The signed-in user's session token, "" when no user is stored. */
    fun getToken(): String = getUserData()?.getToken() ?: ""

    /** The profile details the purchases screen caches, as JSON. */
    fun setUserDetails(json: String) = preferences?.edit()?.putString("prefs_user_details", json)?.apply()

    /** A user is stored on this device (signed in or not yet signed out). */
    fun hasCachedUser(): Boolean = getUserData() != null

    /** Signed in: a cached user with a session token. */
    fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    fun getPreviousLogin(): UserData? {
        val json = preferences?.getString("prefs_previous_login", "")
        return if (TextUtils.isEmpty(json)) null else gson?.fromJson(
            json,
            object : TypeToken<UserData?>() {}.type
        )
    }

    /**
     * Null when the key is missing or empty; malformed JSON makes Gson throw, which getUserName
     * and getUserIdentifier catch but getUserId does not.
     */
    fun getUserData(): UserData? {
        val json = preferences?.getString("prefs_user_data", "")
        return if (TextUtils.isEmpty(json)) null else gson?.fromJson(
            json,
            object : TypeToken<UserData?>() {}.type
        )
    }

    /** The names other callers give getUserData(). */
    fun getUser(): UserData? = getUserData()
    fun getCachedUser(): UserData? = getUserData()

    /** The signed-in user; an empty one (no courses, no plan) when none is stored. */
    fun currentUser(): UserData = getUserData() ?: UserData()

    /** Whether the stored user has a plan; false with no user. */
    fun isSubscribed(): Boolean = getUserData()?.isSubscribed() ?: false

    fun hasActiveSubscription(): Boolean = getUserData()?.hasActivePlan() ?: false

    /** Whether the stored user holds any subscription row; false with no user. */
    fun hasSubscriptions(): Boolean = !getUserData()?.getSubscriptions().isNullOrEmpty()

    /**
     * 0 when no user is stored.
     */
    fun getUserId(): Long {
        return getUserData()?.getUserId() ?: 0L
    }

    /** The signed-in user's id, under the name the chat screen reads. */
    fun getId(): Long = getUserId()

    fun getUserIdentifier(): String {
        try {
            return getUserData()?.getName() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun hasItems(): Boolean {
        val userData = getUserData()
        // False for no user, a null item list or an empty one.
        return (userData != null) && (userData.getItems() != null) && (userData.getItems().size != 0)
    }

    fun saveUser(data: UserData?) {
        try {
            val cachedData = getUserData()
            // An incoming user without a cached list inherits the stored one, so a refresh that
            // omits it keeps the cache.
            if ((data?.getCachedList() == null || data.getCachedList()?.size == 0) && cachedData != null && data != null) {
                data.setCachedList(cachedData.getCachedList())
            }
            // The demo account is always saved with empty status text and marked inactive.
            if (data != null && data.getEmail().equals("demo.account@example.com", true))
            {
                data.setStatusText("")
                data.setActive(false)
            }
        }
        catch (e:NullPointerException){
            Log.e("pp", "error")
            return
        }

        try {
            preferences?.edit()?.putString("prefs_user_data", gson?.toJson(data))?.apply()
            preferences?.edit()?.putString("prefs_previous_login", gson?.toJson(data))?.apply()

            val reg_token_time = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
            val tc = System.currentTimeMillis()
            val diff = tc.minus(reg_token_time.getLong("update_device_token_hit", 0))

        }
        catch (e:NullPointerException){
            Log.e("pp", "error")
            return
        }


        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener{
                try {
                    // The token result is only checked for failure or emptiness; nothing is
                    // stored.
                    if (!it.isSuccessful || it.result.isNullOrEmpty()) {
                        println("Fetching FCM registration token failed " + it.exception)
                    }
                }
                catch (e:NullPointerException){
                    Log.e("pp", "error")
                }
            }
        }catch (e:Exception){ }
    }
}
