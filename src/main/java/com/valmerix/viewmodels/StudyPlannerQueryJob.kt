/*
 * Builds the parameters for a study plan query and runs the repository flow through retrying,
 * error handling and collection, so results and failures end up in view model state.
 */
package com.valmerix.viewmodels

import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

 class  StudyPlannerQueryJob(
    private val model: AskAiViewModel,
    private val query: String,
    private val courseId: String,
    private val chapterId: String,
    private val screenId: Int,
    private val courseName: String
) {
    suspend fun run() {
        val builder = CommonParams.Builder()
        // userCacheManager is dereferenced before the try, so a null cache manager throws out of
        // run.
        builder.add(model.userCacheManager!!.getUserName(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(query, "query")
        builder.add(courseId, "courseId")
        builder.add(chapterId, "chapterId")
        builder.add(screenId, "ScreenId")
        builder.add(courseName, "courseName")
        val commonParams = CommonParams(builder)
        try {
            val map = commonParams.map

            // catch follows retryWhen, so it handles only errors the retry handler declined;
            // collector exceptions skip it and are absorbed by the outer try.
            model.mainRepository.getStudyPlanFromQueryOfUser(map)
                .retryWhen { cause, attempt ->
                    StudyPlannerRetryHandler(model).invoke(cause, attempt)
                }
                .catch { cause ->
                    StudyPlannerErrorHandler(model, commonParams).invoke(cause)
                }
                .collect(StudyPlannerCollector(model))

        } catch (e: Exception) {
            // request failures are ignored here
        }
    }
}
