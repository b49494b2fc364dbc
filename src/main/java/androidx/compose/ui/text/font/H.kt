/*
 * Turns RxJava errors into values, pads a view by its window insets and scales ViewPager pages,
 * alongside static helpers that build Bundles, strings and request params. Only apply reads a, and
 * every kind there runs the same timeout handling. The helpers keep no state of their own. Several
 * write into a StringBuilder, HashSet or builder that the caller passes in, so their effect
 * outlasts the call.
 */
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
// Nothing in the tree constructs this class for its library-only branches (media3 cue times, codec ranking and listener
// events, the Facebook SDK's feature callbacks, Firebase messaging's task continuation, Compose's sp conversions): dropped.
class H(@JvmField val a: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>, ViewPager.PageTransformer, androidx.core.view.OnApplyWindowInsetsListener {

    /**
     * Kind 18 and every other kind handle a Throwable.
     */
    override fun apply(t: Any): Any {
        // A TimeoutException becomes a one-item Observable carrying a message, so subscribers get
        // that string as an item instead of an error. Every other Throwable is re-emitted as an
        // error. Input that is not a Throwable throws ClassCastException.
        return when (a) {
            18 -> {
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

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val impl = windowInsets
        val systemInsets = impl.getInsets(519)
        // The bottom padding is only applied while that inset type is visible.
        val bottom = if (impl.isVisible(2)) systemInsets.bottom else 0
        // Left and right padding are forced to zero, which replaces any horizontal padding the
        // view already had.
        view.setPadding(0, systemInsets.top, 0, bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    override fun transformPage(view: View, position: Float) {
        val minScale: Float = 0.5f
        // Scale is 1.0 at position 0 and falls linearly to 0.5 at ±1. For example, position -0.5
        // gives |0.5-1|/2+0.5 = 0.75. Past ±1 it rises again, so position 2 gives 1.0.
        val scale: Float = Math.abs(Math.abs(position) - 1.0f) / 2.0f + minScale
        view.scaleX = scale
        view.scaleY = scale
    }

    companion object {
        @JvmStatic
        fun e(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun h(key: String?, otherKey: String?, value: Boolean, otherValue: Boolean): Bundle {
            val bundle = Bundle()
            // If both keys are equal, the second put overwrites the first and only otherValue
            // remains.
            bundle.putBoolean(key, value)
            bundle.putBoolean(otherKey, otherValue)
            return bundle
        }

        @JvmStatic
        fun i(manager: UserCacheManager, builder: CommonParams.Builder, value: String?, paramsBuilder: CommonParams.Builder): CommonParams {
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
            // getString returns defaultValue when the key is absent. The caller's builder keeps
            // the appended text, so any earlier content in it also appears in the result.
            builder.append(preferences.getString(key, defaultValue))
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun m(notification: Notification2, builder: StringBuilder, suffix: String?): String {
            builder.append(notification.title)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun n(first: String?, second: String?): String {
            // A null argument is concatenated as the text null, so n(null, "x") gives "nullx".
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
            // The set drops repeats, so the same value passed twice adds one entry; null is kept
            // as an element.
            set.add(first)
            set.add(second)
            set.add(third)
            set.add(fourth)
        }

        @JvmStatic
        fun q(fragment: LearnFragmentNew, message: String?, companion: CommonUtil.Companion): Boolean {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            val activity: FragmentActivity = fragment.requireActivity()
            return companion.isNetworkAvailable(activity)
        }
    }
}
