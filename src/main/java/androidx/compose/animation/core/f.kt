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
 * Dropped (library internals): nothing in the tree constructs it for its library-only branches (media3 caption bundling, codec ranking and listener
 * events, Room/WorkManager list mapping, the Facebook SDK's integrity-feature callback) or calls the Compose draw-scope
 * default helpers, so those were dropped.
 */
class f(@JvmField val a_4: Int) : androidx.core.view.OnApplyWindowInsetsListener {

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

    companion object {
        @JvmStatic
        fun a(animation: Animation<*, *>, playTimeNanos: Long): Boolean {
            return playTimeNanos >= animation.durationNanos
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
