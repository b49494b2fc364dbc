package androidx.credentials.playservices.controllers.BeginSignIn

import android.graphics.Bitmap
import android.util.Log
import androidx.credentials.H
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.h
import androidx.credentials.l
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.media3.common.E
import androidx.media3.exoplayer.video.q
import com.valmerix.activity.GetTransactionDetailsResolver
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.datamodels.CategoriesCoursesList
import com.valmerix.datamodels.TransactionDetails
import com.valmerix.fragment.RecommendedCourseFragment
import com.facebook.appevents.codeless.f
import com.facebook.appevents.g
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.j
import com.facebook.appevents.m
import com.google.gson.Gson
import com.payu.custombrowser.Bank
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/** Runnable that performs one of several deferred actions, selected by [kind]. */
class ResultDispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // As in the other dispatchers, kind fixes the types of target and argument; a wrong pair
        // fails with ClassCastException only when run.
        when (kind) {
            0 -> (target as CredentialProviderBeginSignInController).h().b(argument as GetCredentialException)
            1 -> (target as CredentialProviderCreatePublicKeyCredentialController).f
                .b(argument as CreateCredentialException)
            2 -> (target as l<h, *>).onResult(argument as h)
            3 -> (target as CredentialProviderGetDigitalCredentialController).g().onResult(argument as H)
            4 -> {
                val listener = target as androidx.media3.exoplayer.audio.l
                val player = listener.b.`this$0`
                player.r_2.B(argument as androidx.media3.exoplayer.f)
            }
            5 -> {
                val listener = target as q
                val player = listener.b.`this$0`
                val videoSize = argument as E
                player.d0 = videoSize
                // The size is stored on the player before l.e is called, so reads made during that
                // call see the new size.
                player.l.e(25, androidx.credentials.playservices.b(videoSize, 1))
            }
            6 -> {
                val resolver = target as GetTransactionDetailsResolver
                val details = argument as TransactionDetails
                val enabled = details.isEnabled()
                val visible = details.isVisible()
                RecommendedDocActivity.applyTransactionFlags(resolver.activity, enabled, visible)
            }
            7 -> ContentDisplay_old.writeBitmapToFile(target as File, argument as Bitmap)
            8 -> {
                val fragment = (target as RecommendedCourseFragment.CoursesListCallback).`this$0`
                // Only the first page is cached
                if (fragment.currentPage == 0) {
                    // apply() writes in the background, so this does not block on disk; the key
                    // holds one page, and each save replaces it.
                    fragment.preferences.edit()
                        .putString(
                            "GetCategoriesCoursesList_Pagination",
                            Gson().toJson(argument as CategoriesCoursesList)
                        )
                        .apply()
                }
            }
            9 -> {
                val accessTokenAppId = target as com.facebook.appevents.a
                val event = argument as com.facebook.appevents.c
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(g::class.java)) {
                    try {
                        val store = g.c_3
                        // The store is locked only for the add; if the lookup returns null, the
                        // event is dropped.
                        synchronized(store) {
                            store.d(accessTokenAppId)?.a(event)
                        }
                        // Outside EXPLICIT_ONLY, going past g.b events flushes at once; otherwise
                        // one 15-second flush is scheduled, and no other is added while g.e_3 is
                        // set.
                        if (j.a.d() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY && g.c_3.c() > g.b) {
                            g.d(m.EVENT_THRESHOLD)
                        } else if (g.e_3 == null) {
                            g.e_3 = g.d_3.schedule(g.f_3, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, g::class.java)
                    }
                }
            }
            10 -> {
                val manager = target as f
                val task: TimerTask = argument as f.c
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(f::class.java)) {
                    try {
                        // Scheduling errors are logged here; the outer catch hands any other
                        // Throwable to the crash shield.
                        try {
                            // The previous timer is cancelled before a new one is made, so
                            // repeated calls do not stack timers; the task runs at once and then
                            // every 1000 ms.
                            manager.c_3?.cancel()
                            manager.d = null
                            val timer = Timer()
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            manager.c_3 = timer
                        } catch (e: Exception) {
                            Log.e(f.e_3, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, f::class.java)
                    }
                }
            }
            11 -> Bank.L(target as Bank, argument as String)
            else -> {
                val player = target as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.j
                val value = argument as String
                val bridge = player.a
                // Every listener gets the same bridge instance and value, in the order
                // getListeners returns them.
                for (listener in bridge.getListeners()) {
                    listener.d(bridge.getInstance(), value)
                }
            }
        }
    }
}
