package androidx.compose.animation.core

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import android.view.View

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams

import java.io.ByteArrayOutputStream

/**
 * One class serves many single-method interfaces, and a_4 picks the behaviour wherever a method
 * has more than one. The methods apply and invoke switch on it.
 */
class f(@JvmField val a_4: Int) : androidx.media3.common.util.ListenerSet.IterationFinishedEvent<Any?>, androidx.media3.common.util.ListenerSet.Event<Any?>,
    MediaCodecUtil.e<Any?>, com.google.common.base.f<Any?, Any?>, androidx.arch.core.util.a<Any?, Any?>,
    androidx.core.view.OnApplyWindowInsetsListener, com.facebook.internal.FeatureManager.Callback {

    // The first two arguments are accepted but not kept.
    constructor(eventSource: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, payload: Any?, kind: Int) : this(kind)

    /**
     * When a_4 is 8, this turns a captions object into a Bundle. Any other value maps a list
     * element by element, and a null list returns null.
     */
    override fun apply(dataSource: Any?): Any? {
        when (a_4) {
            8 -> {
                val captions = dataSource as androidx.media3.common.text.a
                val captionsAsBundle = Bundle()
                val text = captions.a
                if (text != null) {
                    captionsAsBundle.putCharSequence(androidx.media3.common.text.a.r, text)
                    // Span entries are written only for Spanned text. Plain text keeps just the
                    // character sequence under key r.
                    if (text is Spanned) {
                        val spanBundles = ArrayList<Bundle>()
                        for (span in text.getSpans(0, text.length, androidx.media3.common.text.f::class.java)) {
                            val spanBundle = Bundle()
                            spanBundle.putString(androidx.media3.common.text.f.c, span.a)
                            spanBundle.putInt(androidx.media3.common.text.f.d, span.b)
                            // The tags 1, 2 and 3 record which span class each bundle came from,
                            // so each span kind needs its own tag.
                            spanBundles.add(androidx.media3.common.text.c.a(text, span, 1, spanBundle))
                        }
                        for (span in text.getSpans(0, text.length, androidx.media3.common.text.g::class.java)) {
                            val spanBundle = Bundle()
                            spanBundle.putInt(androidx.media3.common.text.g.d, span.a)
                            spanBundle.putInt(androidx.media3.common.text.g.e, span.b)
                            spanBundle.putInt(androidx.media3.common.text.g.f, span.c)
                            spanBundles.add(androidx.media3.common.text.c.a(text, span, 2, spanBundle))
                        }
                        val spans = text.getSpans(0, text.length, androidx.media3.common.text.d::class.java)
                        for (span in spans) {
                            spanBundles.add(androidx.media3.common.text.c.a(text, span, 3, null))
                        }
                        // The list goes in only when it is non-empty, so a missing key s means
                        // there are no spans.
                        if (!spanBundles.isEmpty()) {
                            captionsAsBundle.putParcelableArrayList(androidx.media3.common.text.a.s, spanBundles)
                        }
                    }
                }
                captionsAsBundle.putSerializable(androidx.media3.common.text.a.t, captions.b)
                captionsAsBundle.putSerializable(androidx.media3.common.text.a.u, captions.c_3)
                captionsAsBundle.putFloat(androidx.media3.common.text.a.x, captions.e)
                captionsAsBundle.putInt(androidx.media3.common.text.a.y, captions.f_3)
                captionsAsBundle.putInt(androidx.media3.common.text.a.z, captions.g_2)
                captionsAsBundle.putFloat(androidx.media3.common.text.a.A, captions.h)
                captionsAsBundle.putInt(androidx.media3.common.text.a.B_2, captions.i)
                captionsAsBundle.putInt(androidx.media3.common.text.a.C, captions.n)
                captionsAsBundle.putFloat(androidx.media3.common.text.a.D, captions.o)
                captionsAsBundle.putFloat(androidx.media3.common.text.a.E, captions.j)
                captionsAsBundle.putFloat(androidx.media3.common.text.a.F, captions.k)
                captionsAsBundle.putBoolean(androidx.media3.common.text.a.H, captions.l)
                captionsAsBundle.putInt(androidx.media3.common.text.a.G, captions.m)
                captionsAsBundle.putInt(androidx.media3.common.text.a.I, captions.p)
                captionsAsBundle.putFloat(androidx.media3.common.text.a.J, captions.q)
                val bitmap = captions.d_3
                // The bitmap is written only when present. PNG is lossless, so Android ignores the
                // quality argument of 0.
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    androidx.collection.internal.d.k(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    captionsAsBundle.putByteArray(androidx.media3.common.text.a.w, stream.toByteArray())
                }
                return captionsAsBundle
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val pojos = dataSource as List<androidx.work.impl.model.z.c>?
                return pojos?.map { it.a() }
            }
        }
    }

    // Software codecs rank first; the raw MTK audio decoder ranks last before API 26.
    override fun b(format: Any?): Int {
        val name = (format as androidx.media3.exoplayer.mediacodec.l).a_4
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            // The name match is exact and case-sensitive. The -1 applies only while B.a_4 is below
            // 26; from 26 on, this name ranks 0 like any other.
            if (androidx.media3.common.util.B.a_4 < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1
            }
            return 0
        }
        return 1
    }

    override fun invoke(eventTime: Any?, exception: androidx.media3.common.FlagSet) {
    }

    /**
     * Only a true argument does anything. The load runs while integrity.a.b is false. That flag
     * becomes true only when the loaded set is non-empty, so an empty result leaves a later call
     * free to try again.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Each block is skipped when crashshield a.b returns true for its target. Throwables
            // from the block go to crashshield a.a with that same target.
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.a::class.java)) {
                try {
                    if (!com.facebook.appevents.integrity.a.b) {
                        val manager = com.facebook.appevents.integrity.a.a_4
                        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(manager)) {
                            try {
                                val settings = com.facebook.internal.s.k(com.facebook.l.b(), false)
                                // With no settings, integrity.a.c keeps its earlier value.
                                if (settings != null) {
                                    val standardParams = settings.v
                                    val crashing = com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(manager)
                                    var loaded: HashSet<String>? = null
                                    if (!crashing) {
                                        try {
                                            var converted: HashSet<String>?
                                            try {
                                                converted = com.facebook.internal.P.f(standardParams)
                                                if (converted == null) {
                                                    converted = HashSet()
                                                }
                                            } catch (e: Exception) {
                                                converted = HashSet()
                                            }
                                            loaded = converted
                                        } catch (t: Throwable) {
                                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, manager)
                                        }
                                    }
                                    com.facebook.appevents.integrity.a.c = loaded
                                }
                            } catch (t: Throwable) {
                                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, manager)
                            }
                        }
                        com.facebook.appevents.integrity.a.b = !com.facebook.appevents.integrity.a.c.isEmpty()
                    }
                } catch (t: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, com.facebook.appevents.integrity.a::class.java)
                }
            }
        }
    }

    /**
     * Only the top inset and, when impl.q(2) holds, the bottom inset become padding. Left and
     * right padding are always reset to 0, and the insets are returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, sysBarInset: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val impl = sysBarInset
        val insets = impl.getInsets(519)
        val bottom = if (impl.isVisible(2)) insets.bottom else 0
        v.setPadding(0, insets.top, 0, bottom)
        return sysBarInset
    }

    override fun invoke(eventTime: Any?) {
        // Both event kinds only require a non-null listener.
        val listener = eventTime as androidx.media3.exoplayer.analytics.AnalyticsListener
        // Both branches return with nothing done. The cast above still throws if eventTime is not
        // a b.
        when (a_4) {
            5 -> return
            else -> return
        }
    }

    companion object {
        @JvmStatic
        fun a(animation: g, playTimeNanos: Long): Boolean {
            return playTimeNanos >= animation.c()
        }

        // Subtracts two pairs of floats packed into longs.
        @JvmStatic
        fun d(first: Long, second: Long): Long {
            val x = Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())
            val y = Float.fromBits((first and 0xffffffffL).toInt()) - Float.fromBits((second and 0xffffffffL).toInt())
            // Masking y stops the sign extension of its bits from overwriting x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun e(radius: Float, color: Long, scope: androidx.compose.ui.graphics.drawscope.c) {
            scope.V(color, radius, scope.E0(), androidx.compose.ui.graphics.drawscope.g.a)
        }

        // Bits in the mask select the default for the matching argument.
        @JvmStatic
        fun h(
            scope: androidx.compose.ui.graphics.drawscope.e,
            image: androidx.compose.ui.graphics.N,
            srcSize: Long,
            dstSize: Long,
            alpha: Float,
            colorFilter: androidx.compose.ui.graphics.B?,
            filterQuality: Int,
            mask: Int
        ) {
            // Source and destination offsets are always 0. Mask 0x10 sets the destination size to
            // srcSize, 0x20 sets alpha to 1, 0x40 sets the style to g.a (otherwise null), 0x100
            // selects 3 over 0, and 0x200 sets filterQuality to 1.
            scope.A0(
                image, 0L, srcSize, 0L, if ((mask and 0x10) != 0) srcSize else dstSize,
                if ((mask and 0x20) != 0) 1.0f else alpha,
                if ((mask and 0x40) != 0) androidx.compose.ui.graphics.drawscope.g.a else null, colorFilter,
                if ((mask and 0x100) != 0) 3 else 0,
                if ((mask and 0x200) != 0) 1 else filterQuality
            )
        }

        @JvmStatic
        fun i(
            scope: androidx.compose.ui.graphics.drawscope.e,
            path: androidx.compose.ui.graphics.V,
            brush: com.payu.socketverification.util.a?,
            alpha: Float,
            style: androidx.compose.ui.graphics.drawscope.h?,
            mask: Int
        ) {
            // Mask 4 sets alpha to 1, 8 sets the style to g.a, and 0x20 selects 3 over 0.
            scope.M0(
                path, brush, if ((mask and 4) != 0) 1.0f else alpha,
                if ((mask and 8) != 0) androidx.compose.ui.graphics.drawscope.g.a else style,
                if ((mask and 0x20) != 0) 3 else 0
            )
        }

        @JvmStatic
        fun j(
            scope: androidx.compose.ui.graphics.drawscope.c,
            brush: com.payu.socketverification.util.a?,
            topLeft: Long,
            size: Long,
            alpha: Float,
            style: com.payu.custombrowser.util.c?,
            mask: Int
        ) {
            // The origin is settled before the size because the default size depends on it. For
            // example, with scope.n() = (100, 50) and origin (10, 5), the default size is (90,
            // 45).
            val origin = if ((mask and 2) != 0) 0L else topLeft
            scope.t(
                brush, origin, if ((mask and 4) != 0) d(scope.n(), origin) else size,
                if ((mask and 8) != 0) 1.0f else alpha,
                if ((mask and 0x10) != 0) androidx.compose.ui.graphics.drawscope.g.a else style
            )
        }

        @JvmStatic
        fun k(scope: androidx.compose.ui.graphics.drawscope.e, color: Long, size: Long, mask: Int) {
            // The offset is always 0, so the default size is scope.n() itself.
            scope.E(
                color, 0L, if ((mask and 4) != 0) d(scope.n(), 0L) else size,
                androidx.compose.ui.graphics.drawscope.g.a,
                if ((mask and 0x40) != 0) 3 else 0
            )
        }

        @JvmStatic
        fun l(
            scope: androidx.compose.ui.graphics.drawscope.c,
            brush: androidx.compose.ui.graphics.g0,
            topLeft: Long,
            size: Long,
            cornerRadius: Long,
            style: com.payu.custombrowser.util.c?,
            mask: Int
        ) {
            val origin = if ((mask and 2) != 0) 0L else topLeft
            // Alpha is fixed at 1.0f and cornerRadius has no default. Mask 2, 4 and 0x20 behave as
            // in j.
            scope.T(
                brush, origin, if ((mask and 4) != 0) d(scope.n(), origin) else size, cornerRadius, 1.0f,
                if ((mask and 0x20) != 0) androidx.compose.ui.graphics.drawscope.g.a else style
            )
        }

        @JvmStatic
        fun m(
            editor: SharedPreferences.Editor,
            key: String,
            value: String,
            fragment: PlansPurchaseFragment
        ): SharedPreferences.Editor {
            // apply() commits the given editor asynchronously. The returned editor is a new one
            // from the fragment's default preferences and shares no pending edits with it.
            editor.putString(key, value).apply()
            return fragment.getSubscriptionViewModel().getDefaultPreferences().edit()
        }

        @JvmStatic
        fun n(
            paramValue: String,
            paramName: String,
            secondValue: String,
            secondName: String
        ): CommonParams.Builder {
            val builder = CommonParams.Builder()
            // Parameters come value-first, but each pair is added name first.
            builder.a(paramName, paramValue)
            builder.a(secondName, secondValue)
            return builder
        }

        @JvmStatic
        fun o(
            key: Int,
            builder: CommonParams.Builder,
            value: String,
            params: CommonParams.Builder
        ): CommonParams {
            builder.a(key, value)
            val commonParams = CommonParams(params)
            return commonParams
        }

        @JvmStatic
        fun p(endTrim: Int, start: Int, str: String): String {
            // This keeps the characters from start up to endTrim characters before the end, so
            // "abcdef" with start 1 and endTrim 2 gives "bcd". It throws when start is negative or
            // past length minus endTrim.
            return str.substring(start, str.length - endTrim)
        }

        @JvmStatic
        fun q(
            learnFragmentNew: LearnFragmentNew,
            eventName: String,
            firebaseEventName: String,
            bundle: Bundle?
        ) {
            // The same occurrence goes to both loggers, under two separately supplied names.
            com.facebook.appevents.AppEventsLogger.newLogger(learnFragmentNew.requireContext()).logEvent(eventName)
            learnFragmentNew.getViewModel().getFirebaseAnalytics().logEvent(firebaseEventName, bundle)
        }

        @JvmStatic
        fun r(stringBuilder: StringBuilder, text: String?, bundle: Bundle, key: String?) {
            // A null text is appended as the four characters "null". The bundle gets the builder's
            // whole accumulated contents, not just text.
            stringBuilder.append(text)
            bundle.putString(key, stringBuilder.toString())
        }

        @JvmStatic
        fun s(map: HashMap<String, Any?>, firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String) {
            // A null firstValue is stored as a null mapping. If both keys are equal, secondValue
            // wins.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }
    }
}
