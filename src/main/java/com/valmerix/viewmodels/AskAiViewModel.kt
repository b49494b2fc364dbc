/*
 * Runs AI study-tool requests for a screen and reports results through four SingleEventLiveData
 * fields. Most API methods build a parameter map with CommonParams, collect a response flow from
 * MainRepository, and follow one pattern: retryWhen retries I/O and 5xx failures, catch turns what
 * remains into a feedback report through sendError, and collect posts the body or raises
 * apiErrorState. getLoaderState receives true when a request ends, whatever the outcome.
 * userCacheManager and defaultPreferences are assigned from outside after construction and must be
 * set before the API and conId methods run. The conId methods keep a JSON list and an access
 * counter in defaultPreferences.
 */
package com.valmerix.viewmodels

import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.datamodels.UserAskQueryResponse
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.SingleEventLiveData
import com.valmerix.util.UserCacheManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

@Keep
class AskAiViewModel(val mainRepository: MainRepository) : ViewModel() {

    @JvmField
    val getFlashCardCreateLiveData = SingleEventLiveData<FlashcardAiResponse?>()
    @JvmField
    val userAskedDataLiveData = SingleEventLiveData<UserAskQueryResponse?>()
    /**
     * Set to true at the end of every request path below, on success or failure, and also on each
     * socket timeout before a retry.
     */
    @JvmField
    val getLoaderState = SingleEventLiveData<Boolean?>()
    /**
     * Set to true when a response comes back unsuccessful or a socket timeout happens; nothing in
     * this class ever posts false.
     */
    @JvmField
    val apiErrorState = SingleEventLiveData<Boolean?>()

    /**
     * Reading this lateinit property before it is assigned throws, so callers must assign it
     * before any conId method runs; sendError checks isInitialized and skips the report instead.
     */
    lateinit var defaultPreferences: SharedPreferences
    /**
     * Holds only the most recently launched job from flashCardCreatedApi, testExistingCreatedApi,
     * mindMapApi or quickSummaryApi; a new launch replaces the reference without cancelling the
     * older job.
     */
    private var apiCallJob: Job? = null
    /**
     * Nullable and set from outside; flashCardCreatedApi and sendError dereference it with !!, so
     * it must be set before they run.
     */
    var userCacheManager: UserCacheManager? = null


    /**
     * Fetches or creates flashcards for a course chapter and posts the response body to
     * getFlashCardCreateLiveData.
     */
    fun flashCardCreatedApi(
        query:String, courseID:String,chapterID:String,
        screenId:Int,courseName:String) {
      apiCallJob=  viewModelScope.launch {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager!!.getUserName(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(query, "query")
            builder.add(courseID, "courseId")
            builder.add(chapterID, "chapterId")
            builder.add("", "pageNumbers")
            builder.add("", "totalslides")
            builder.add(screenId, "ScreenId")
            builder.add(courseName, "courseName")
            val commonParams = CommonParams(builder)

            // attempt counts from 0, so an IOException or a 5xx HttpException is retried on
            // attempts 0 and 1 and given up on attempt 2, which makes three tries in all.
            // SocketTimeoutException is an IOException, so a timeout posts both flags and is still
            // retried. Returning false passes the exception on to catch. These operators run in
            // the viewModelScope collector on the main dispatcher, where setting LiveData.value is
            // allowed.
            mainRepository.getFlashcardExistingOrCreatedFlow(commonParams.map)
                .retryWhen { cause, attempt ->
                    if (cause is SocketTimeoutException){
                        getLoaderState.value = true
                        apiErrorState.value = true
                    }
                    if (cause is IOException || cause is HttpException && cause.code() >= 500) {
                        if (attempt < 2) {
                            cause.localizedMessage
                            return@retryWhen true
                        } else {
                            getLoaderState.value = true
                            return@retryWhen false
                        }
                    }
                    getLoaderState.value = true
                    return@retryWhen false
                }
                .catch { e ->
                    e.message?.let {
                        // Only errors with a non-null message are reported, and the report
                        // includes the whole parameter map, token included, as its params text.
                        val exception : String = commonParams.map.toString()
                        sendError(
                            it, "GetFlashcardExistingOrCreated",
                            exception
                        )
                    }
                    getLoaderState.value = true
                }
                .collect { flashcarCreated ->
                    if (flashcarCreated.isSuccessful) {
                        // A successful response with a null body posts nothing to the live data,
                        // but the loader flag below is still set.
                        flashcarCreated.body()?.let {
                            getFlashCardCreateLiveData.value = it
                        }
                    } else {
                        apiErrorState.value = true
                    }
                    getLoaderState.value = true
                }
        }
    }
    /**
     * Captures the start time when the method is called, before the coroutine starts, and hands
     * all the work to PractiseTestExistingJob; the job is kept in apiCallJob, so canceCall can
     * stop it.
     */
    fun testExistingCreatedApi(query:String, courseID:String,chapterID:String, screenId:Int,
                               courseName:String) {
        val startTime = System.currentTimeMillis()
        apiCallJob = viewModelScope.launch {
            PractiseTestExistingJob(this@AskAiViewModel, query, courseID, chapterID, screenId, courseName, startTime).run()
        }
    }
    /**
     * Sends the error as a report through RestClient's feedback endpoint rather than through
     * mainRepository. enqueue runs the call asynchronously, and both callbacks ignore the result.
     */
    fun sendError(apiError: String, apiname: String, apiParams: String) {
        // The report needs defaultPreferences for the advertiser id, so without it the report is
        // dropped silently.
        if(!this@AskAiViewModel::defaultPreferences.isInitialized){
            return
        }
        // Each field starts on its own line with a -- prefix; a missing AndroidAdvertiserId
        // preference falls back to the default passed here.
        val message = "\n--Name: ${userCacheManager!!.getUserIdentifier()}" +
            " \n--UserId: ${userCacheManager!!.getUserId()}" +
            " \n--ANDROID_ADVERTISER_ID: ${defaultPreferences.getString("AndroidAdvertiserId", "")}" +
            " \n--Error: $apiError" +
            " \n--ApiName: $apiname" +
            " \n--ApiParams: $apiParams"
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager?.getUserName(), "token")
        builder.add(message, "message")
        builder.add(6, "rating")
        builder.add("deviceInfo", "deviceInfo")
        val commonParams = CommonParams(builder)
        RestClient.getInstance().sendFeedback(commonParams.map)
            .enqueue(object : Callback<FeedbackResponse> {
                // the feedback result is not used
                override fun onResponse(call: Call<FeedbackResponse>, response: Response<FeedbackResponse>) {
                }

                override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {
                }
            })
    }
    /**
     * Uses the same request shape and retry handling as flashCardCreatedApi, against the mind map
     * endpoint. Its result also goes to getFlashCardCreateLiveData, so observers of that live data
     * receive flashcard, mind map and quick summary results alike and cannot tell which request
     * produced a value.
     */
    fun mindMapApi(
        query:String, courseID:String,chapterID:String, screenId:Int,
        courseName:String
    ) {
        apiCallJob = viewModelScope.launch {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager?.getUserName(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(query, "query")
            builder.add(courseID, "courseId")
            builder.add(chapterID, "chapterId")
            builder.add("", "pageNumbers")
            builder.add("", "totalslides")
            builder.add(screenId, "ScreenId")
            builder.add(courseName, "courseName")
            val params = CommonParams(builder)

            mainRepository.getMindMapExistingOrCreated(params.map)
                .retryWhen { cause, attempt ->
                    if (cause is SocketTimeoutException) {
                        getLoaderState.value = true
                        apiErrorState.value = true
                    }

                    if (cause is IOException || cause is HttpException && cause.code() >= 500) {
                        if (attempt < 2) {
                            cause.localizedMessage
                            return@retryWhen true
                        } else {
                            getLoaderState.value = true
                            return@retryWhen false
                        }
                    }

                    getLoaderState.value = true
                    return@retryWhen false
                }
                .catch { e ->
                    getLoaderState.value = true
                    e.message?.let {
                        sendError(
                            it, "GetPractiseTestExistingOrCreated"
                            , params.map.toString()
                        )
                    }
                }
                .collect { getFlashCardsCreate ->
                    if (getFlashCardsCreate.isSuccessful) {
                        getFlashCardsCreate.body()?.let {
                            getFlashCardCreateLiveData.value=it
                        }
                    } else {
                        apiErrorState.value = true
                    }
                    getLoaderState.value = true
                }
        }
    }
    /**
     * Cancels only the job held in apiCallJob. Requests started by videoDocApi,
     * studyPlannerQueryApi or queryHistoryApi, and earlier jobs whose reference was replaced, keep
     * running until they finish or viewModelScope is cancelled when the ViewModel is cleared.
     */
    fun canceCall(){
        apiCallJob?.cancel()
    }
    /**
     * The quick summary counterpart of mindMapApi: same parameters in a different insertion order,
     * same retry, error and posting steps, same target live data.
     */
    fun quickSummaryApi(
        query:String, courseID:String,chapterID:String, screenId:Int,
        courseName:String
    ) {
        apiCallJob =    viewModelScope.launch {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager?.getUserName(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(courseID, "courseId")
            builder.add(chapterID, "chapterId")
            builder.add(query, "query")
            builder.add("", "pageNumbers")
            builder.add("", "totalslides")
            builder.add(screenId, "ScreenId")
            builder.add(courseName, "courseName")
            val params = CommonParams(builder)


            mainRepository.getQuickSummaryOrCreated(params.map)
                .retryWhen { cause, attempt ->
                    if (cause is SocketTimeoutException) {
                        getLoaderState.value = true
                        apiErrorState.value = true
                    }

                    if (cause is IOException || cause is HttpException && cause.code() >= 500) {
                        if (attempt < 2) {//number of retry
                            cause.localizedMessage
                            return@retryWhen true
                        } else {
                            getLoaderState.value = true
                            return@retryWhen false
                        }
                    }

                    getLoaderState.value = true
                    return@retryWhen false
                }
                .catch { e ->
                    e.message?.let {
                        sendError(
                            it, "GetPractiseTestExistingOrCreated"
                            , params.map.toString()
                        )
                    }
                    getLoaderState.value = true
                }
                .collect { getFlashCardsCreate ->
                    if (getFlashCardsCreate.isSuccessful) {
                        getFlashCardsCreate.body()?.let {
                            getFlashCardCreateLiveData.value=it
                        }
                    } else {
                        apiErrorState.value = true
                    }
                    getLoaderState.value = true
                }
        }
    }
    /**
     * Runs VideoDocFetcher. The call is not held in apiCallJob.
     */
    fun videoDocApi(query:String,courseID:Int) {
        viewModelScope.launch { VideoDocFetcher(this@AskAiViewModel, query, courseID)() }
    }

    /**
     * Hands the work to StudyPlannerQueryJob; like videoDocApi, its coroutine is not stored in
     * apiCallJob.
     */
    fun studyPlannerQueryApi(query:String,courseID:String,chapterID:String, screenId:Int,courseName:String) {
        viewModelScope.launch {
            StudyPlannerQueryJob(this@AskAiViewModel, query, courseID, chapterID, screenId, courseName).run()
        }
    }


    /**
     * Asks for the user's earlier queries, page by page. Failures only post the loader flag.
     */
    fun queryHistoryApi(
        query: String, page: Int, perPage: Int) {

        // page and perPage are sent as pagenumber and perPage, and successful bodies go to
        // userAskedDataLiveData rather than to the flashcard live data; errors that reach catch
        // are not reported through sendError.
        viewModelScope.launch {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager?.getUserName(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(query, "query")
            builder.add(page, "pagenumber")
            builder.add(perPage, "perPage")
            mainRepository.getQueryAskedData(CommonParams(builder).map)
                .retryWhen { cause, attempt ->
                    if (cause is SocketTimeoutException){
                        getLoaderState.value = true
                        apiErrorState.value = true
                    }

                    if(cause is IOException || cause is HttpException && cause.code() >= 500){
                        if(attempt < 2){//number of retry
                            cause.localizedMessage
                            return@retryWhen true
                        }else{
                            getLoaderState.value = true
                            return@retryWhen false
                        }
                    }

                    getLoaderState.value = true
                    return@retryWhen false
                }
                .catch { _ ->
                    getLoaderState.value = true
                }
                .collect { flashcarCreated ->
                    if (flashcarCreated.isSuccessful) {
                        flashcarCreated.body()?.let {
                            userAskedDataLiveData.value = it
                        }
                    } else {
                        apiErrorState.value = true
                    }
                    getLoaderState.value = true
                }
        }
    }

    fun getGetFlashCardCreateLiveData(): SingleEventLiveData<FlashcardAiResponse?> {
        return getFlashCardCreateLiveData
    }

    fun getUserAskedDataLiveData(): SingleEventLiveData<UserAskQueryResponse?> {
        return userAskedDataLiveData
    }

    fun getGetLoaderState(): SingleEventLiveData<Boolean?> {
        return getLoaderState
    }

    fun getApiErrorState(): SingleEventLiveData<Boolean?> {
        return apiErrorState
    }

    /**
     * Reads the whole list from preferences, appends conId only if it is absent and writes the
     * list back, so this method never stores duplicates.
     */
    fun addConId(conId: String) {
        val existingList = getConIdList()
        if (!existingList.contains(conId)) {
            existingList.add(conId)
            saveConIdList(existingList)
        }
    }
    fun containsConId(conId: String): Boolean {
        val existingList = getConIdList()
        return existingList.contains(conId)
    }
    /**
     * Counts each conId once. With saved_conid ["a"] and ai_access_count 1, checkAndUpdate("b")
     * stores ["a","b"] and a count of 2, while a second checkAndUpdate("b") changes nothing.
     */
    fun checkAndUpdate(conid: String) {
        val contaiConId = containsConId(conid)  // get current value before update
        if (!contaiConId) {
            addConId(conid)
            // apply writes to disk asynchronously but updates the in-memory values at once, so the
            // getInt in the next call already sees the new count.
            defaultPreferences
                .edit()
                .putInt("ai_access_count", defaultPreferences.getInt("ai_access_count", 0) + 1)
                .apply()
        }
    }

    /**
     * A missing key falls back to the "[]" default. A stored JSON null or unparsable text gives a
     * fresh empty ArrayList, so callers always get a mutable list they can add to.
     */
    fun getConIdList(): MutableList<String> {
        val json: String? = defaultPreferences.getString("saved_conid", "[]")
        return try {
            // The TypeToken keeps the generic list type at runtime, so Gson builds a list of
            // strings instead of raw objects.
            val resultType = object : TypeToken<MutableList<String?>?>(){}.type
            val list: MutableList<String>? = Gson().fromJson(json, resultType)
            list ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * Overwrites the whole stored JSON array, which is why addConId reads the full list first and
     * writes it back complete.
     */
    private fun saveConIdList(list: MutableList<String>) {
        val json = Gson().toJson(list)
        defaultPreferences
            .edit()
            .putString("saved_conid", json)
            .apply()
    }
}
