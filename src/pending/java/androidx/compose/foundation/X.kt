package androidx.compose.foundation

import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.media3.common.Metadata
import androidx.transition.Transition
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.gtm.zzzi
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.lang.reflect.Constructor
import java.util.Calendar
import java.util.concurrent.TimeoutException

// a_4 selects which callback an instance stands for where one method serves several cases.
class X(@JvmField val a_4: Int) :
    androidx.media3.common.util.ListenerSet.Event<Any?>,
    androidx.media3.extractor.j.a.a_2,
    androidx.media3.extractor.metadata.id3.a.a_2,
    Transition.g,
    ViewPager2.PageTransformer,
    io.reactivex.rxjava3.functions.n<Any?, Any?>,
    androidx.core.view.OnApplyWindowInsetsListener,
    com.facebook.internal.FeatureManager.Callback,
    com.google.android.material.internal.h.a,
    LibraryVersionComponent.VersionExtractor<Any?> {

    /**
     * Only the case number 4 is kept; builder, index and both times are discarded.
     */
    constructor(
        builder: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime,
        index: Int,
        startMs: Long,
        endMs: Long,
    ) : this(4)

    /**
     * Only the case number 3 is kept; builder and metadata are discarded.
     */
    constructor(builder: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, metadata: Metadata?) : this(3)

    /**
     * Only the case number 5 is kept; builder and enabled are discarded.
     */
    constructor(builder: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, enabled: Boolean) : this(5)

    companion object {
        @JvmStatic
        fun i(a: Int, b: Int, c: Int): Int = zzzi.zzC(a) + b + c

        @JvmStatic
        fun k(parcel: Parcel): IObjectWrapper {
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            // The parcel is recycled here, so callers must not touch it after this returns.
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun j(
            editor: SharedPreferences.Editor,
            key: String,
            value: Boolean,
            preferences: SharedPreferences,
        ): SharedPreferences.Editor {
            // apply() writes in the background, and the returned editor is a fresh one without
            // this change.
            editor.putBoolean(key, value).apply()
            return preferences.edit()
        }

        @JvmStatic
        fun m(
            key: Int,
            composer: androidx.compose.runtime.j,
            groupKey: Int,
            content: androidx.compose.ui.node.g.a.a,
        ) {
            composer.C(key)
            composer.a(groupKey, content)
        }

        @JvmStatic
        fun l(first: String, second: String, third: String): String =
            first + second + third

        @JvmStatic
        fun n(prefix: Int, text: String, view: TextView) {
            // The number comes before the text, e.g. 3 and "km" show "3km".
            view.text = "$prefix$text"
        }

        @JvmStatic
        fun o(
            manager: AlarmManager,
            intent: PendingIntent,
            calendar: Calendar,
            type: Int,
            intent1: PendingIntent,
        ) {
            // The old alarm is cancelled before the new one is set, so only intent1 remains
            // scheduled.
            manager.cancel(intent)
            manager.set(type, calendar.timeInMillis, intent1)
        }

        // Bit 4 of mask replaces layer with null, bit 8 replaces z with false.
        @JvmStatic
        fun h(
            node: androidx.compose.ui.node.m0,
            content: kotlin.jvm.functions.Function2,
            constraints: _h,
            layer: androidx.compose.ui.graphics.layer.c?,
            z: Boolean,
            mask: Int,
        ): androidx.compose.ui.node.l0 = node.b(
            content,
            constraints,
            if ((mask and 4) != 0) null else layer,
            if ((mask and 8) != 0) false else z,
        )
    }

    override fun transformPage(view: View, f: Float) {
        // Always resets the offset to zero, whatever f is.
        view.translationY = 0.0f
    }

    override fun apply(o: Any?): Any? {
        // Timeouts become a normal value; every other error is passed on as an error.
        val e = o as Throwable
        if (e is TimeoutException) {
            return io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
        }
        return io.reactivex.rxjava3.core.Observable.error<Any>(e)
    }

    override fun b(): Constructor<out androidx.media3.extractor.m>? {
        // Throws if the class cannot be found; nothing here catches it.
        val flacLibrary = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
        // A null or non-Boolean result counts as unavailable.
        if (true == flacLibrary.getMethod("isAvailable").invoke(null)) {
            val flacExtractor = Class.forName("androidx.media3.decoder.flac.FlacExtractor")
            return flacExtractor.asSubclass(androidx.media3.extractor.m::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        }
        return null
    }

    override fun c(f: Transition.f, transition: Transition, z: Boolean) {


        f.k()
    }

    override fun d(animator: ValueAnimator, view: View) {
        // animatedValue must be a Float, or the cast throws.
        val value = animator.animatedValue as Float
        view.scaleX = value
        view.scaleY = value
    }

    override fun e(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {


        return false
    }

    override fun extract(o: Any?): String = FirebaseCommonRegistrar.b(o as Context)

    override fun onCompleted(z: Boolean) {
        // Does nothing when z is false.
        if (z) {
            val instance = com.facebook.appevents.integrity.f.a_4
            // Skipped when the class is flagged; errors are reported through a.a instead of
            // thrown.
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.f::class.java)) {
                try {
                    instance.a()
                    // b becomes true only if c is non-empty after a() runs.
                    if (!com.facebook.appevents.integrity.f.c.isEmpty()) {
                        com.facebook.appevents.integrity.f.b = true
                    }
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.integrity.f::class.java)
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        // The insets are returned unchanged, so children still receive them.
        val insets = windowInsets.getInsets(519)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsets
    }

    override fun invoke(obj: Any?) {
        // Every case only casts, so any obj that is not a b throws.
        when (a_4) {
            3 -> {
                val listener = obj as androidx.media3.exoplayer.analytics.AnalyticsListener
                listener.javaClass

            }
            4 -> {
                val listener = obj as androidx.media3.exoplayer.analytics.AnalyticsListener
                listener.javaClass


            }
            else -> {
                val listener = obj as androidx.media3.exoplayer.analytics.AnalyticsListener
                listener.javaClass

            }
        }
    }
}
