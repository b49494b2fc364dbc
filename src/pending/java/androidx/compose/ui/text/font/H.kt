package androidx.compose.ui.text.font

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.viewpager.widget.ViewPager
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.Notification2
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.NewApiInterface
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.facebook.GraphRequest
import com.facebook.internal.P
import com.facebook.internal.Q
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

// Shared callback; [a] selects which behaviour the callback methods run.
class H(@JvmField val a: Int) : androidx.media3.common.util.ListenerSet.Event<Any?>, MediaCodecUtil.e<Any?>, com.google.common.base.f<Any?, Any?>, io.reactivex.rxjava3.functions.n<Any?, Any?>, ViewPager.j, androidx.core.view.OnApplyWindowInsetsListener, com.facebook.internal.FeatureManager.Callback, Continuation<Any?, Any?> {

    /**
     * The event arguments are not stored; this constructor always selects kind 5.
     */
    constructor(index: Int, value: Long, eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) : this(5)

    /**
     * The event arguments are not stored; this constructor always selects kind 6.
     */
    constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, first: Int, second: Int) : this(6)

    /**
     * Only kind is kept as the selector; eventTime and payload are dropped.
     */
    constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, payload: Any?, kind: Int) : this(kind)

    /**
     * Kinds 9 and 10 read field b of the input. Kind 18 and every other kind handle a Throwable.
     */
    override fun apply(t: Any?): Any? {
        return when (a) {
            9 -> (t as androidx.media3.extractor.text.c).b
            // C.TIME_UNSET becomes 0, so this kind never returns the unset marker.
            10 -> (t as androidx.media3.extractor.text.c).b.takeIf { it != C.TIME_UNSET } ?: 0L
            18 -> {
                // A TimeoutException becomes a result carrying a fixed message. Any other error is
                // passed on through error().
                val error = t as Throwable
                if (error is TimeoutException) {
                    io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
                } else {
                    io.reactivex.rxjava3.core.Observable.error<Any>(error)
                }
            }
            else -> {
                val error = t as Throwable
                if (error is TimeoutException) {
                    io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
                } else {
                    io.reactivex.rxjava3.core.Observable.error<Any>(error)
                }
            }
        }
    }

    override fun b(codecInfo: Any?): Int {
        val decoder = codecInfo as androidx.media3.exoplayer.mediacodec.l
        // Scores 1 for names starting with "OMX.google" and 0 for every other decoder.
        return if (decoder.a.startsWith("OMX.google")) 1 else 0
    }

    /**
     * Runs only when z is true. Kind 23 takes the first branch, every other kind the second.
     */
    override fun onCompleted(z: Boolean) {
        when (a) {
            23 -> {
                if (z) {
                    // Skipped entirely while crash shield reports that class as disabled.
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.n::class.java)) {
                        try {
                            if (!com.facebook.appevents.internal.j.d()) {
                                com.facebook.appevents.iap.m.g()
                            } else {
                                com.facebook.appevents.iap.n.e.set(true)
                                com.facebook.appevents.iap.n.d()
                            }
                        } catch (th2: Throwable) {
                            // Failures are handed to crash shield instead of propagating to the
                            // caller.
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th2, com.facebook.appevents.iap.n::class.java)
                        }
                    }
                }
            }
            else -> {
                if (z) {
                    // Holding this lock means at most one handler is installed, even with
                    // concurrent calls.
                    synchronized(com.facebook.internal.instrument.crashreport.c.b) {
                        if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
                            com.facebook.internal.instrument.crashreport.c.a.a()
                        }
                        // A repeated enable only logs a warning and keeps the handler already
                        // installed.
                        if (com.facebook.internal.instrument.crashreport.c.c != null) {
                            Log.w("com.facebook.internal.instrument.crashreport.c", "Already enabled!")
                        } else {
                            // The new handler receives the previous default handler before it
                            // replaces it.
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val crashHandler = com.facebook.internal.instrument.crashreport.c(defaultHandler)
                            com.facebook.internal.instrument.crashreport.c.c = crashHandler
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                        }
                    }
                    if (com.facebook.internal.o.b(com.facebook.internal.o.b.CrashShield)) {
                        com.facebook.internal.instrument.b.a = true
                        if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled() && !P.x()) {
                            val directory = com.facebook.internal.instrument.g.b()
                            val listFiles: Array<File> = if (directory == null) {
                                arrayOf()
                            } else {
                                // listFiles returns null on an I/O error, and that case is treated
                                // as no files.
                                directory.listFiles(com.facebook.internal.instrument.f()) ?: arrayOf()
                            }
                            val arrayList = ArrayList<GraphRequest>()
                            for (file in listFiles) {
                                val instrumentData = com.facebook.internal.instrument.c.a.c(file)
                                // Only files whose data passes a() are uploaded.
                                if (instrumentData.a()) {
                                    val jSONObject = JSONObject()
                                    try {
                                        jSONObject.put("crash_shield", instrumentData.toString())
                                        val request = GraphRequest.c.h(null, String.format("%s/instruments", com.facebook.l.b()), jSONObject, com.facebook.internal.instrument.a(instrumentData))
                                        arrayList.add(request)
                                    } catch (e2: JSONException) {
                                    }
                                }
                            }
                            // No batch is built or executed when nothing qualified.
                            if (!arrayList.isEmpty()) {
                                val batch = com.facebook.p(arrayList)
                                Q.e(batch)
                                com.facebook.o(batch).executeOnExecutor(com.facebook.l.d())
                            }
                        }
                        com.facebook.internal.instrument.crashshield.a.b = true
                    }
                    if (com.facebook.internal.o.b(com.facebook.internal.o.b.ThreadCheck)) {
                        // Only the field access matters; its value is discarded.
                        com.facebook.internal.instrument.threadcheck.a.a
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val impl = windowInsets.a
        val systemInsets = impl.g(519)
        // The bottom padding is only applied while that inset type is visible.
        val bottom = if (impl.q(2)) systemInsets.d else 0
        // Left and right padding are always reset to 0, and the top always takes the inset.
        view.setPadding(0, systemInsets.b, 0, bottom)
        return windowInsets
    }

    override fun invoke(listener: Any?) {
        // Every kind only requires the listener to be an analytics listener.
        listener as androidx.media3.exoplayer.analytics.AnalyticsListener
    }

    override fun a(view: View, position: Float) {
        val minScale: Float = 0.5f
        // Scale runs from 1.0 at position 0 down to 0.5 at ±1, for example 0.75 at ±0.5. It rises
        // again past ±1 and is back to 1.0 at ±2.
        val scale: Float = Math.abs(Math.abs(position) - 1.0f) / 2.0f + minScale
        view.scaleX = scale
        view.scaleY = scale
    }

    override fun then(task: Task<Any?>): Any? {
        return FcmBroadcastProcessor.d(task)
    }

    companion object {
        @JvmStatic
        fun c(value: Long, density: androidx.compose.ui.unit.Density): Float {
            // The unit of value must be the 4294967296L tag, which the message calls Sp.
            if (!androidx.compose.ui.unit.o.a(androidx.compose.ui.unit.n.b(value), 4294967296L)) {
                androidx.compose.ui.unit.h.b("Only Sp can convert to Px")
            }
            val sp: Float
            val fontScale: Float
            // From font scale 1.03 upward a converter from fontscaling.b is used if one exists.
            // Otherwise the conversion is linear.
            if (density.l0() >= 1.03f) {
                val converter = androidx.compose.ui.unit.fontscaling.b.a(density.l0())
                sp = androidx.compose.ui.unit.n.c(value)
                if (converter != null) {
                    return converter.b(sp)
                }
                fontScale = density.l0()
            } else {
                sp = androidx.compose.ui.unit.n.c(value)
                fontScale = density.l0()
            }
            // Linear case: 14 at font scale 1.5 gives 21.
            return fontScale * sp
        }

        @JvmStatic
        fun d(value: Float, density: androidx.compose.ui.unit.Density): Long {
            // This is the inverse of c. In the linear case 21 at font scale 1.5 gives 14, tagged
            // with the same 4294967296L unit that c requires.
            if (!(density.l0() >= 1.03f)) {
                return androidx.compose.runtime.internal.m.q(4294967296L, value / density.l0())
            }
            val converter = androidx.compose.ui.unit.fontscaling.b.a(density.l0())
            return androidx.compose.runtime.internal.m.q(4294967296L, if (converter != null) converter.a(value) else value / density.l0())
        }

        @JvmStatic
        fun e(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun h(key: String?, otherKey: String?, value: Boolean, otherValue: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(key, value)
            bundle.putBoolean(otherKey, otherValue)
            return bundle
        }

        @JvmStatic
        fun i(manager: UserCacheManager, builder: CommonParams.Builder, value: String?, paramsBuilder: CommonParams.Builder): CommonParams {
            // The cached token is the key and value is the entry.
            builder.add(manager.getToken(), value)
            return CommonParams(paramsBuilder)
        }

        @JvmStatic
        fun j(params: CommonParams): NewApiInterface {
            params.params.toString()
            return RestClient.getApiClient()
        }

        @JvmStatic
        fun k(activity: DocViewerActivity): Any? {
            return activity.mContVModel.contentDetails.value
        }

        @JvmStatic
        fun l(preferences: SharedPreferences, key: String?, defaultValue: String?, builder: StringBuilder, suffix: String?): String {
            // Appends to builder, so any text already in it stays as a prefix. A missing key
            // yields defaultValue.
            builder.append(preferences.getString(key, defaultValue))
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun m(notification: Notification2, builder: StringBuilder, suffix: String?): String {
            // Appends to builder, so any text already in it stays as a prefix.
            builder.append(notification.title)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun n(first: String?, second: String?): String {
            // A null part is rendered as the text "null".
            return first + second
        }

        @JvmStatic
        fun o(view: TextView, typeface: Typeface?, color: Int, otherView: TextView, otherColor: Int) {
            view.typeface = typeface
            view.setTextColor(color)
            otherView.setTextColor(otherColor)
        }

        @JvmStatic
        fun p(set: HashSet<String?>, first: String?, second: String?, third: String?, fourth: String?) {
            // Duplicates collapse into a single entry, and null can be stored once.
            set.add(first)
            set.add(second)
            set.add(third)
            set.add(fourth)
        }

        @JvmStatic
        fun q(fragment: LearnFragmentNew, message: String?, companion: CommonUtil.Companion): Boolean {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            val activity: FragmentActivity = fragment.requireActivity()
            return companion.isNetworkAvailable(activity)
        }
    }
}
