package androidx.compose.ui.graphics.colorspace

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Arrays
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern

/**
 * One instance serves several unrelated callback interfaces. a_4 picks the branch in apply and
 * invoke, so each creator must pass the kind its call site expects.
 * Its library-only kinds and helpers (media3 listener events and mp4 boxes, Crashlytics' report transform, the
 * datatransport callbacks, the Facebook SDK's topics feature flag, Compose's transfer function, coil's view sizing,
 * a RecyclerView debug string) were dropped: nothing in the tree constructs or calls them.
 */
class e(@JvmField val a_4: Int) : io.reactivex.rxjava3.functions.Function<Any?, Any?>, ViewPager2.PageTransformer {

    companion object {

        @JvmStatic
        fun e(dividend: Int, divisor: Int, factor: Int, offset: Int): Int {
            // Integer division happens first and truncates toward zero: e(7, 2, 3, 1) = 3 * 3 + 1
            // = 10. A divisor of 0 throws ArithmeticException.
            return dividend / divisor * factor + offset
        }

        @JvmStatic
        fun g(seed: Int, list: List<*>, multiplier: Int): Int {
            // The multiplication wraps silently on Int overflow.
            return (list.hashCode() + seed) * multiplier
        }

        @JvmStatic
        fun h(analytics: FirebaseAnalytics, eventName: String, params: Bundle?): Bundle {
            analytics.logEvent(eventName, params)
            // A new empty Bundle is returned, not the one that was logged.
            return Bundle()
        }

        @JvmStatic
        fun k(first: String, second: String?): String {
            // A null second argument is appended as the text "null".
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun l(
            regex: String,
            patternCheckMessage: String?,
            input: String,
            replacement: String,
            resultCheckMessage: String?
        ): String {
            val pattern = Pattern.compile(regex)
            // In replacement, '$' and '\' are read as group references and escapes.
            return pattern.matcher(input).replaceAll(replacement)
        }

        @JvmStatic
        fun m(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun n(args: Array<Any?>, count: Int, format: String, view: TextView) {
            // Only the first count args are formatted. A count above args.size pads with nulls,
            // which print as "null", and a negative count throws.
            view.text = String.format(format, *Arrays.copyOf(args, count))
        }
    }

    // The page is left untransformed.
    override fun transformPage(page: View, position: Float) {
        Math.abs(position)
    }

    override fun apply(o1: Any?): Any? {
        val error = o1 as Throwable
        // A timeout becomes a value built from a fixed message instead of an error. Every
        // other throwable continues as an error.
        return if (error is TimeoutException) io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
        else io.reactivex.rxjava3.core.Observable.error<Any>(error)
    }
}
