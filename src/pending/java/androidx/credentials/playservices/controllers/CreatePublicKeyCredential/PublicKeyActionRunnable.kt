package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.content.Context
import androidx.credentials.exceptions.domerrors.k
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.room.v
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.QuestionActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.CategoryResponse
import com.valmerix.util.CommonUtil
import com.facebook.appevents.iap.p
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

internal class PublicKeyActionRunnable(private val key: Int, private val instance: Any?, private val task: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (key) {
            // Only the throwable's message reaches the DOM exception.
            0 ->
                (instance as CredentialProviderCreatePublicKeyCredentialController)
                    .f.b(CreatePublicKeyCredentialDomException(
                    k(), (task as Throwable).message))
            1 ->
                (instance as androidx.media3.exoplayer.drm.d.a).let {
                    (task as androidx.media3.exoplayer.drm.d).Z(it.a, it.b)
                }
            2 ->
                (instance as Runnable).let {
                    val executor = task as v
                    // The finally block makes executor.a() run whether it.run() returns or throws.
                    try {
                        it.run()
                    } finally {
                        executor.a()
                    }
                }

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
            6 -> {
                val str = instance as String
                val appEvent = task as com.facebook.appevents.c
                // The call runs only when crashshield.a.b returns false for this class. Any
                // throwable goes to crashshield.a.a instead of up the stack.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.gps.ara.a::class.java)) {
                    try {
                        com.facebook.appevents.gps.ara.a.a_4.c(str, appEvent)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.gps.ara.a::class.java)
                    }
                }
            }
            7 -> {
                val billingClientVersion = instance as p.a
                val context = task as Context
                // The same crashshield pattern applies here, keyed to
                // com.facebook.appevents.iap.e.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.e::class.java)) {
                    try {
                        com.facebook.appevents.iap.e.a_4.a(billingClientVersion, context.packageName)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.iap.e::class.java)
                    }
                }
            }
            8 -> {
                val context = instance as Context
                val str = task as String
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ondeviceprocessing.a::class.java)) {
                    try {
                        // Mode 0 is Context.MODE_PRIVATE.
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                        // The key is per str. For example, str "123" gives "123pingForOnDevice".
                        val prefKey = str.plus("pingForOnDevice")
                        // A missing key reads as 0, which means no ping has been recorded yet.
                        // After the first send, the stored time makes later runs skip it.
                        if (sharedPreferences.getLong(prefKey, 0L) == 0L) {
                            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ondeviceprocessing.c::class.java)) {
                                try {
                                    com.facebook.appevents.ondeviceprocessing.c.a_4.b(
                                        com.facebook.appevents.ondeviceprocessing.c.a.MOBILE_APP_INSTALL,
                                        str,
                                        emptyList()
                                    )
                                } catch (e: Throwable) {
                                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.ondeviceprocessing.c::class.java)
                                }
                            }
                            // The timestamp is written even if the send above threw, because that
                            // throwable is caught inside.
                            val editor = sharedPreferences.edit()
                            editor.putLong(prefKey, System.currentTimeMillis())
                            // apply() writes to disk asynchronously, but the new value is visible
                            // to this process at once.
                            editor.apply()
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.ondeviceprocessing.a::class.java)
                    }
                }
            }

            9 ->
                (instance as com.facebook.internal.V.b).let {
                    val workQueue = task as com.facebook.internal.V
                    try {
                        // The finally block hands it back to workQueue.a whether a_4 returns or
                        // throws.
                        it.a_4.run()
                    } finally {
                        workQueue.a(it)
                    }
                }
            else ->
                FirebaseMessaging.d(instance as FirebaseMessaging, task as TaskCompletionSource<*>)
        }
    }
}
