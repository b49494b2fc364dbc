/*
 * Bundles small helpers with a callback class whose integer kind picks its behaviour. The
 * companion turns a view's width and height into Coil dimensions: d calls c once per axis and
 * returns null as soon as either axis has no positive size. The other helpers are shortcuts for
 * arithmetic, string building, analytics logging and text formatting. An instance can act as an
 * RxJava or Guava mapping function, a datatransport transformer and schedule callback, a
 * ViewPager2 page transformer or a Media3 listener event. In apply, kind 7 passes its input
 * through, kind 13 turns a timeout into a fixed message, and any other kind serialises a
 * Crashlytics report to UTF-8 JSON.
 */
package androidx.compose.ui.graphics.colorspace

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import java.util.Arrays
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern

/**
 * One instance serves several unrelated callback interfaces. a_4 picks the branch in apply and
 * invoke, so each creator must pass the kind its call site expects.
 * Dropped (library internals with no public equivalent): the Facebook SDK's topics feature callback (its class is not
 * in the served SDK), a colour space's transfer function (internal to Compose), a RecyclerView debug label.
 */
class e(@JvmField val a_4: Int) : androidx.media3.common.util.ListenerSet.Event<Any>, com.google.common.base.Function<Any, Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>, ViewPager2.PageTransformer,
    com.google.android.datatransport.TransportScheduleCallback, com.google.android.datatransport.Transformer<Any, Any> {

    /**
     * The event time and payload are not kept; only kind becomes a_4, so this acts exactly like
     * e(kind).
     */
    constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime?, payload: Any?, kind: Int) : this(kind)

    companion object {

        // -2 means wrap content, which gives an undefined dimension.
        @JvmStatic
        fun c(layoutSize: Int, actualSize: Int, padding: Int): coil.size.Dimension? {
            if (layoutSize == -2) {
                return coil.size.Dimension.Undefined
            }
            // Padding comes off the layout size first: a 100 px layout with 16 px total padding
            // gives Pixels(84). A match-parent value (-1), or a size no larger than the padding,
            // falls through to the measured size.
            val insetLayoutSize = layoutSize - padding
            if (insetLayoutSize > 0) {
                return coil.size.Dimension.Pixels(insetLayoutSize)
            }
            val insetActualSize = actualSize - padding
            if (insetActualSize > 0) {
                return coil.size.Dimension.Pixels(insetActualSize)
            }
            // Null when neither size is larger than the padding, for example an unmeasured view of
            // size 0, so this axis can't be resolved yet.
            return null
        }

        @JvmStatic
        fun d(resolver: coil.size.ViewSizeResolver<*>): coil.size.Size? {
            val view = resolver.view
            val layoutParams = view.layoutParams
            // Missing layout params count as -1, so only the measured width can supply a size.
            val layoutWidth = if (layoutParams != null) layoutParams.width else -1
            val width = view.width
            val paddingLeft = view.paddingLeft
            val widthDimension = c(layoutWidth, width, view.paddingRight + paddingLeft)
            // Height is only worked out once width has resolved; a null on either axis makes the
            // whole size null.
            if (widthDimension != null) {
                val heightLayoutParams = view.layoutParams
                val layoutHeight = if (heightLayoutParams != null) heightLayoutParams.height else -1
                val height = view.height
                val paddingTop = view.paddingTop
                val heightDimension = c(layoutHeight, height, view.paddingBottom + paddingTop)
                if (heightDimension != null) {
                    return coil.size.Size(widthDimension, heightDimension)
                }
            }
            return null
        }

        @JvmStatic
        fun e(dividend: Int, divisor: Int, factor: Int, offset: Int): Int {
            // Integer division runs before the multiplication, so the remainder is lost: e(7, 2,
            // 10, 1) gives 3 * 10 + 1 = 31, not 36.
            return dividend / divisor * factor + offset
        }

        @JvmStatic
        fun g(seed: Int, list: List<*>, multiplier: Int): Int {
            // Int arithmetic wraps around on overflow instead of failing.
            return (list.hashCode() + seed) * multiplier
        }

        @JvmStatic
        fun h(analytics: FirebaseAnalytics, eventName: String, params: Bundle?): Bundle {
            analytics.logEvent(eventName, params)
            // The returned Bundle is new and empty, not the params that were logged, so the caller
            // gets a fresh parameter set.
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
            // The pattern is compiled again on every call, and replaceAll treats dollar signs and
            // backslashes in the replacement as group references and escapes.
            val pattern = Pattern.compile(regex)
            return pattern.matcher(input).replaceAll(replacement)
        }

        @JvmStatic
        fun m(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun n(args: Array<Any?>, count: Int, format: String, view: TextView) {
            // Only the first count arguments are formatted; if count is larger than args.size, the
            // copy is padded with nulls, which %s prints as "null".
            view.text = String.format(format, *Arrays.copyOf(args, count))
        }
    }

    // The page is left untransformed.
    override fun transformPage(page: View, position: Float) {
        Math.abs(position)
    }

    override fun apply(o1: Any): Any {
        // Any kind other than 7 or 13 needs o1 to be a CrashlyticsReport, or the cast throws.
        return when (a_4) {
            7 -> o1
            13 -> {
                val error = o1 as Throwable
                // A timeout becomes a one-item Observable that carries a message, so downstream
                // sees a value instead of an error; every other Throwable is emitted again as an
                // error.
                if (error is TimeoutException) io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
                else io.reactivex.rxjava3.core.Observable.error<Any>(error)
            }
            else -> CrashlyticsReportJsonTransform().reportToJson(o1 as CrashlyticsReport).toByteArray(Charsets.UTF_8)
        }
    }

    // The scheduling result is ignored.
    override fun onSchedule(error: Exception?) {
    }

    override fun invoke(listener: Any) {
        // The cast throws for any listener that is not an AnalyticsListener.
        val analyticsListener = listener as androidx.media3.exoplayer.analytics.AnalyticsListener
        when (a_4) {
            5 -> analyticsListener.javaClass
            else -> analyticsListener.javaClass
        }
    }
}
