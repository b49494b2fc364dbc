package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.QuestionActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.CategoryResponse
import com.valmerix.util.CommonUtil
import com.google.gson.Gson

/**
 * Runs one of several deferred actions, chosen by [key]. The keys that only ran the credentials,
 * media3, Room, Facebook and Firebase libraries' own internals (0-2, 6-9 and the last) are dropped:
 * nothing in the tree constructs them.
 */
internal class PublicKeyActionRunnable(private val key: Int, private val instance: Any?, private val task: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (key) {
            3 ->
                (instance as JoinNewCourseActivity.CategoriesObserver).`this$0`.run {
                    // The string from Gson().k is saved under "ExploreScreenCategories" through
                    // the enclosing activity.
                    CommonUtil.saveListData(this, "ExploreScreenCategories", Gson().toJson(task as CategoryResponse))
                }
            4 -> {
                val lines = task as Array<String>
                (instance as QuestionActivity.Worker.Task).let { worker ->
                    try {
                        // The update is posted to the activity's UI thread. A failure while
                        // posting is only printed.
                        worker.`this$1`.`this$0`.runOnUiThread(QuestionActivity.Worker.Task.UiUpdater(worker, lines))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            5 ->
                ContentDisplay_old.handleQuestion(instance as ContentDisplay_old, task as Question)
        }
    }
}
