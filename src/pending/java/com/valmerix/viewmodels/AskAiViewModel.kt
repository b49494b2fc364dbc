package com.valmerix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.datamodels.UserAskQueryResponse
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class AskAiViewModel(application: Application) : AndroidViewModel(application) {
    private val mainRepository: MainRepository = MainRepository()
    var userCacheManager: UserCacheManager? = null


    /**
     * Set from retryWhen, catch and collect; these all run in the viewModelScope context on the
     * main thread, so .value is assigned directly.
     */
    val getLoaderState = MutableLiveData<Boolean>()
    val apiErrorState = MutableLiveData<Boolean>()
    val userAskedDataLiveData = MutableLiveData<UserAskQueryResponse>()
    /**
     * Written by both mindMapApi and quickSummaryApi, so observers cannot tell which call produced
     * a value.
     */
    val getFlashCardCreateLiveData = MutableLiveData<FlashcardAiResponse>()



    /**
     * Ignores both outcomes, for FeedbackResponse calls whose result is not needed.
     */
    class EmptyResponseCallback : Callback<FeedbackResponse> {
        override fun onResponse(call: Call<FeedbackResponse>, response: Response<FeedbackResponse>) {}
        override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {}
    }

    fun sendError(msg: String, API_NAME: String?, params: String?) {}




    fun mindMapApi(
        query: String,
        courseID: String,
        chapterId: String,
        screenId: Int,
        courseName: String
    ) {
        viewModelScope.launch {
            val commonParams = CommonParams.Builder()
            // userCacheManager must be set before any API call; the !! throws inside the launched
            // coroutine otherwise.
            commonParams.a(userCacheManager!!.getUserName(), "token")
            commonParams.a("YOUR_API_KEY", "apiKey")
            commonParams.a(query, "query")
            commonParams.a(courseID, "courseId")
            commonParams.a(chapterId, "chapterId")
            commonParams.a(screenId, "ScreenId")
            commonParams.a(courseName, "courseName")

            val params = CommonParams(commonParams)

            try {
                // Upstream failures pass through retryWhen first. attempt counts from 0, so
                // attempt < 2 allows two retries, three requests in all, and only for IOException
                // or HTTP 5xx. Other causes, such as a 4xx HttpException, stop at once.
                mainRepository.getMindMapExistingOrCreated(params.a())
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            // SocketTimeoutException is an IOException, so a timeout raises both
                            // flags here and is still retried below.
                            getLoaderState.value = true
                            apiErrorState.value = true
                        }
                        // Retry up to twice on network errors and server errors
                        if ((cause is IOException || (cause is HttpException
                                    && (cause as HttpException).code() >= 500))
                            && attempt < 2
                        ) {
                            cause.localizedMessage
                            return@retryWhen true
                        }
                        // Reached only when no retry follows; the exception then goes on to catch.
                        getLoaderState.value = true
                        false
                    }
                    .catch { e ->
                        getLoaderState.value = true
                        // catch sees only the final upstream failure, not errors thrown inside
                        // collect; those fall to the outer try. A failure with a null message is
                        // not reported.
                        if (e.message != null) {
                            sendError(
                                e.message!!, "GetPractiseTestExistingOrCreated",
                                params.a().toString()
                            )
                        }
                    }.collect { response: Response<FlashcardAiResponse> ->
                        if (response.isSuccessful) {
                            // A successful response with a null body leaves the LiveData unchanged
                            // and sets no error flag.
                            response.body()?.let {
                                getFlashCardCreateLiveData.value = it
                            }
                        } else {
                            apiErrorState.value = true
                        }
                        // Runs for every emitted response, successful or not.
                        getLoaderState.value = true

                    }
            } catch (e: Exception) {
            }
        }

    }

    fun queryHistoryApi(
        ask_ai_history_api_type: Int,
        page_number: Int
    ) {
        viewModelScope.launch {
            val commonParams = CommonParams.Builder()
            commonParams.a(userCacheManager!!.getUserName(), "token")
            commonParams.a("YOUR_API_KEY", "apiKey")
            commonParams.a(ask_ai_history_api_type, "type")
            commonParams.a(page_number, "pagenumber")


            val params = CommonParams(commonParams)

            try {
                // Same retry and error handling as mindMapApi; results go to
                // userAskedDataLiveData.
                mainRepository.getQueryAskedData(params.a())
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            getLoaderState.value = true
                            apiErrorState.value = true
                        }
                        // Retry up to twice on network errors and server errors
                        if ((cause is IOException || (cause is HttpException
                                    && (cause as HttpException).code() >= 500))
                            && attempt < 2
                        ) {
                            cause.localizedMessage
                            return@retryWhen true
                        }
                        getLoaderState.value = true
                        false
                    }
                    .catch { e ->
                        getLoaderState.value = true
                        if (e.message != null) {
                            sendError(
                                e.message!!, "GetPractiseTestExistingOrCreated",
                                params.a().toString()
                            )
                        }
                    }.collect { response: Response<UserAskQueryResponse> ->
                        if (response.isSuccessful) {
                            response.body()?.let {
                                userAskedDataLiveData.value = it
                            }
                        } else {
                            apiErrorState.value = true
                        }
                        getLoaderState.value = true

                    }
            } catch (e: Exception) {
            }
        }

    }

    fun quickSummaryApi(
        courseID: String,
        chapterId: String,
        query: String,
        screenId: Int,
        courseName: String
    ) {
        viewModelScope.launch {
            val commonParams = CommonParams.Builder()
            commonParams.a(userCacheManager!!.getUserName(), "token")
            commonParams.a("YOUR_API_KEY", "apiKey")
            commonParams.a(courseID, "courseId")
            commonParams.a(chapterId, "chapterId")
            commonParams.a(query, "query")
            commonParams.a(screenId, "ScreenId")
            commonParams.a(courseName, "courseName")

            val params = CommonParams(commonParams)

            try {
                // Same retry and error handling as mindMapApi; results go to
                // getFlashCardCreateLiveData, which mindMapApi also writes.
                mainRepository.getQuickSummaryOrCreated(params.a())
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            getLoaderState.value = true
                            apiErrorState.value = true
                        }
                        // Retry up to twice on network errors and server errors
                        if ((cause is IOException || (cause is HttpException
                                    && (cause as HttpException).code() >= 500))
                            && attempt < 2
                        ) {
                            cause.localizedMessage
                            return@retryWhen true
                        }
                        getLoaderState.value = true
                        false
                    }
                    .catch { e ->
                        getLoaderState.value = true
                        if (e.message != null) {
                            sendError(
                                e.message!!, "GetPractiseTestExistingOrCreated",
                                params.a().toString()
                            )
                        }
                    }.collect { response: Response<FlashcardAiResponse> ->
                        if (response.isSuccessful) {
                            response.body()?.let {
                                getFlashCardCreateLiveData.value = it
                            }
                        } else {
                            apiErrorState.value = true
                        }
                        getLoaderState.value = true

                    }
            } catch (e: Exception) {
            }
        }

    }


}
