package androidx.credentials.playservices.controllers.GetSignInIntent

import android.app.Activity
import android.util.Log
import androidx.credentials.H
import androidx.fragment.app.P
import androidx.media3.common.o
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.work.impl.I
import androidx.work.impl.WorkDatabase
import com.valmerix.datamodels.TokenInfo
import com.valmerix.util.CommonUtil
import com.facebook.AccessToken
import com.facebook.appevents.codeless.f
import com.microsoft.clarity.f.q
import com.payu.custombrowser.util.g
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Same contract as TaskRunnable: the kind fixes the types of target and argument, and any kind
 * above 8 takes the analytics-write branch.
 */
class ActionRunnable(val kind:Int, val target:Any?, val argument:Any?): Runnable {
    override fun run() {
        when (this.kind) {
            0 -> (this.target as CredentialProviderGetSignInIntentController).i().onResult(argument as H)
            1 -> {
                val controller = target as P
                val operation = argument as P.b
                // The operation is removed from both collections; one present in only one of them
                // is still dropped there.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            2 -> {
                val audioListener = target as androidx.media3.exoplayer.audio.l
                val componentListener = audioListener.b
                val config = argument as AudioSink.a
                componentListener.`this$0`.r.k(config)
            }
            3 -> {
                val reference = target as DefaultDrmSessionManager.c
                val manager = reference.`this$0`
                // Nothing is created when p is zero or the reference's c flag is set; otherwise t
                // must be non-null, or !! throws.
                if (manager.p != 0 && !reference.c) {
                    val looper = manager.t!!
                    reference.b = manager.f(looper, reference.a, argument as o, false)
                    manager.n.add(reference)
                }
            }
            4 -> {
                for (id in (target as WorkDatabase).v().c() as List<String>) {
                    androidx.work.impl.utils.c.a(argument as I, id)
                }
            }
            5 -> {
                val data = argument as TokenInfo
                val token = data.token
                val activity = target as Activity
                CommonUtil.updateToken(activity, token)
                // Type 1 tokens take their own path; every other type is both handled and saved,
                // after the shared update above.
                if (data.type == 1) {
                    CommonUtil.handleTypeOneToken(activity, data)
                } else {
                    CommonUtil.handleToken(activity, data.token, data, true)
                    CommonUtil.saveToken(activity, data.token)
                }
            }
            6 -> {
                val text = target as String
                val indexer = argument as f
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(f::class.java)) {
                    // Any throwable from this block goes to the crash-shield handler instead of
                    // propagating.
                    try {
                        val bytes = text.toByteArray(Charsets.UTF_8)
                        val hash = com.facebook.internal.P.t("MD5", bytes)
                        val token = AccessToken.b.b()
                        // Rebuilds only when no hash was produced or the MD5 of the text differs
                        // from the stored one.
                        if (hash == null || hash != indexer.d) {
                            indexer.b(f.a.a(text, token, com.facebook.l.b()), hash)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, f::class.java)
                    }
                }
            }
            7 -> q.a(target as q, argument as Function1<*, *>)
            8 -> {
                val task = target as g
                val browserTask = task as com.payu.custombrowser.util.b
                val result = argument as String
                browserTask.a = g.b.FINISHED
                com.payu.custombrowser.util.c.e("Class Name: "
                        + com.payu.custombrowser.util.b::class.java.canonicalName + "Res " + result)
                browserTask.h!!
            }
            else -> {
                val manager = target as com.payu.payuanalytics.analytics.manager.b
                val event = argument as String
                // Wait until no other write is in progress
                while (manager.f) { }
                manager.e()
                try {
                    val eventObject = JSONObject(event)
                    val stored = com.payu.payuanalytics.analytics.manager.b.a(manager.c, manager.d)
                    // An empty stored string, compared ignoring case, starts a fresh array instead
                    // of failing to parse.
                    val array = if (stored.equals("", true)) {
                        JSONArray()
                    } else {
                        JSONArray(stored)
                    }
                    val context = manager.c
                    val stream: FileOutputStream? = if (context == null) {
                        null
                    } else {
                        context.openFileOutput(manager.d, 0)
                    }
                    // Appends at the current length: a stored array of 3 events gets the new one
                    // at index 3.
                    array.put(array.length(), eventObject)
                    if (stream != null) {
                        stream.write(array.toString().toByteArray(Charsets.UTF_8))
                    }
                    stream?.close()
                } catch (e: IOException) {
                    Log.d(com.payu.payuanalytics.analytics.manager.b::class.java.simpleName,
                            e.localizedMessage + "log:IOException")
                    // On an I/O failure the same manager and event are handed to a new thread.
                    Thread(androidx.credentials.playservices.controllers.BeginSignIn.f(14, manager, event)).start()
                } catch (e: JSONException) {
                    Log.d(com.payu.payuanalytics.analytics.manager.b::class.java.simpleName,
                            e.localizedMessage + "log:JSONException")
                } catch (e: Exception) {
                    Log.d(com.payu.payuanalytics.analytics.manager.b::class.java.simpleName,
                            e.localizedMessage + "log:Exception")
                } finally {
                    // Runs after every outcome, so the flag is cleared and waiting writers can
                    // proceed.
                    manager.f = false
                    manager.d()
                }
            }
        }
    }
}
