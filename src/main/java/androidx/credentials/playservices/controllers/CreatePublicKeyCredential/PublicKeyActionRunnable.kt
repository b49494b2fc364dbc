package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import com.valmerix.activity.ExploreCategoryObserver
import com.valmerix.activity.QuestionActivity
import com.valmerix.activity.QuestionImagesRunnable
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
                (instance as ExploreCategoryObserver).activity.run {
                    // The string from Gson().toJson is saved under "ExploreScreenCategories" through
                    // the enclosing activity.
                    CommonUtil.saveListData(this, "ExploreScreenCategories", Gson().toJson(task as CategoryResponse))
                }
            4 -> {
                val lines = task as Array<String>
                (instance as QuestionActivity).let { activity ->
                    try {
                        // The images are shown from the activity's UI thread. A failure while
                        // posting is only printed.
                        activity.runOnUiThread(QuestionImagesRunnable(activity, lines))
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
