package androidx.credentials.playservices.controllers.BeginSignIn

import android.graphics.Bitmap
import com.valmerix.activity.GetTransactionDetailsResolver
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.datamodels.CourseResponse
import com.valmerix.datamodels.TransactionDetails
import com.valmerix.fragment.RecommendedCourseFragment
import com.google.gson.Gson
import java.io.File

/**
 * Runnable that performs one of several deferred actions, selected by [kind]. The kinds that only
 * ran the credentials, media3, Facebook, PayU and YouTube player libraries' own internals (0-5, 9-11
 * and the last) are dropped: nothing in the tree constructs them.
 */
class ResultDispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // As in the other dispatchers, kind fixes the types of target and argument; a wrong pair
        // fails with ClassCastException only when run.
        when (kind) {
            6 -> {
                val resolver = target as GetTransactionDetailsResolver
                val details = argument as TransactionDetails
                val enabled = details.isSubscription()
                val visible = details.getSubscriptionData()
                RecommendedDocActivity.fetchUserInfo(resolver.activity, enabled, visible)
            }
            7 -> ContentDisplay_old.writeBitmapToFile(target as File, argument as Bitmap)
            8 -> {
                val fragment = target as RecommendedCourseFragment
                // Only the first page is cached
                if (fragment.pageNumber == 0) {
                    // apply() writes in the background, so this does not block on disk; the key
                    // holds one page, and each save replaces it.
                    fragment.prefs.edit()
                        .putString(
                            "GetCategoriesCoursesList_Pagination",
                            Gson().toJson(argument as CourseResponse)
                        )
                        .apply()
                }
            }
        }
    }
}
