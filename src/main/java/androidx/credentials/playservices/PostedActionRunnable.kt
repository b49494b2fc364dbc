package androidx.credentials.playservices

import android.app.NotificationManager
import android.os.Build
import android.widget.RemoteViews

import com.valmerix.IdRes
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.CategoryResponse
import com.valmerix.fragment.ExploreCategoriesObserver
import com.valmerix.util.CommonUtil
import com.google.gson.Gson

import java.io.File

/**
 * Runnable that performs one of several posted actions, chosen by [kind]. The kinds that only ran the
 * credentials, fragment and Facebook libraries' own internals (0-2, 7, 8 and the last) are dropped:
 * the tree constructs only 3 and 4 (and 9 from a library copy that stays out).
 */
class PostedActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    /**
     * Each kind expects its own target and payload types, so a mismatched pair throws
     * ClassCastException when run() executes, not when the runnable is built.
     */
    override fun run() {
        when (kind) {
            3 -> {
                val callback = target as com.valmerix.activity.TransactionDetailsResolver
                val state = payload as com.valmerix.datamodels.TransactionDetails
                val isActive = state.isSubscription()
                val isAutoRenew = state.getSubscriptionData()
                callback.activity.updateSubscriptionState(isActive, isAutoRenew)
            }
            4 -> {
                // A null file or one that no longer exists is skipped, so the viewer is only ever
                // asked to open a file present on disk.
                val outputImageFile = target as File?
                if (outputImageFile != null && outputImageFile.exists()) {
                    val viewer = payload as DocViewerActivity
                    viewer.showOfflinePdf(outputImageFile)
                }
            }
            5 -> {
                val callback = target as ExploreCategoriesObserver
                val activity = callback.fragment.requireActivity()
                val exploreScreenCategories = Gson().toJson(payload as CategoryResponse)
                // Stored under the key ExploreScreenCategories; code that reads it back must use
                // the same key.
                CommonUtil.Companion.savePreference(activity, "ExploreScreenCategories", exploreScreenCategories)
            }
            6 -> {
                // The remote views call runs only on API 24 and later, but the notification is
                // cancelled on every version.
                if (Build.VERSION.SDK_INT >= 24) {
                    (target as RemoteViews).setChronometerCountDown(IdRes.timerTV, true)
                }
                (payload as NotificationManager).cancel(6432)
            }
        }
    }
}
