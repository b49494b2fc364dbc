package androidx.credentials.playservices

import android.app.NotificationManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.l
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.P

import com.valmerix.IdRes
import com.valmerix.activity.SubscriptionCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.ExploreCategories
import com.valmerix.datamodels.SubscriptionState
import com.valmerix.fragment.ExploreCategoriesCallback
import com.valmerix.util.CommonUtil
import com.facebook.internal.q
import com.facebook.login.widget.LoginButton
import com.facebook.p
import com.google.gson.Gson

import java.io.File

import kotlin.jvm.internal.y

/** Runnable that performs one of several posted actions, chosen by [kind]. */
class a(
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
            0 -> (target as l).b((payload as y).a)
            1 ->
                (target as CredentialProviderBeginSignInController)
                    .h()
                    .b(payload as GetCredentialException)
            2 -> {
                val operation = target as P.c
                val effect = payload as androidx.fragment.app.c.g
                if (FragmentManager.M(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                operation.c(effect)
            }
            3 -> {
                val callback = target as com.valmerix.activity.TransactionDetailsResolver
                val state = payload as com.valmerix.datamodels.TransactionDetails
                val isActive = state.isActive
                val isAutoRenew = state.isAutoRenew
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
                val callback = target as ExploreCategoriesCallback
                val activity = callback.fragment.requireActivity()
                val exploreScreenCategories = Gson().toJson(payload as ExploreCategories)
                // Stored under the key ExploreScreenCategories; code that reads it back must use
                // the same key.
                CommonUtil.Companion.savePreference(activity, "ExploreScreenCategories", exploreScreenCategories)
            }
            6 -> {
                // The remote views call runs only on API 24 and later, but the notification is
                // cancelled on every version.
                if (Build.VERSION.SDK_INT >= 24) {
                    androidx.core.view.accessibility.d.d(target as RemoteViews, IdRes.timerTV)
                }
                (payload as NotificationManager).cancel(6432)
            }
            7 -> {
                val callback = target as p.b
                callback.a()
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<String>?
                val cloudBridge = com.facebook.appevents.cloudbridge.f.a_4
                val customAudienceId = target as Int?
                if (customAudienceId !in cloudBridge && customAudienceId in com.facebook.appevents.cloudbridge.f.b_4) {
                    // e counts the batches added since the last clear. Once it reaches 5, the next
                    // call empties the list and resets e to 0 instead of adding.
                    if (com.facebook.appevents.cloudbridge.f.e >= 5) {
                        val emailHash = com.facebook.appevents.cloudbridge.f.b()
                        emailHash.clear()
                        com.facebook.appevents.cloudbridge.f.e = 0
                    } else {
                        // The list must be non-null here. Each batch goes in ahead of the older
                        // entries.
                        com.facebook.appevents.cloudbridge.f.b().addAll(0, list!!)
                        com.facebook.appevents.cloudbridge.f.e = com.facebook.appevents.cloudbridge.f.e + 1
                    }
                }
            }
            else -> {
                val button = target as LoginButton
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(button)) {
                    val listenerRegistration = payload as q?
                    if (listenerRegistration != null) {
                        try {
                            if (listenerRegistration.c && button.visibility == View.VISIBLE) {
                                button.h(listenerRegistration.b)
                            }
                        } catch (th: Throwable) {
                            // Anything thrown is handed over with the button instead of escaping
                            // run().
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, button)
                        }
                    }
                }
            }
        }
    }
}
