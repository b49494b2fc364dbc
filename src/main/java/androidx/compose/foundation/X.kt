/*
 * X gathers unrelated callbacks behind three interfaces, plus static helpers; instances keep only
 * a_4, which no method shown here reads. As a page transformer it holds pages at zero vertical
 * offset. As an RxJava function it turns a timeout error into a fallback message and passes other
 * errors on. As an insets listener it moves one inset set into view padding. The helpers save a
 * preference flag, join strings, label a TextView and reschedule an alarm.
 */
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
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.lang.reflect.Constructor
import java.util.Calendar
import java.util.concurrent.TimeoutException

// a_4 selects which callback an instance stands for where one method serves several cases.
// Its library-only branches (media3 events and extractors, transition and Material animator internals, Firebase's
// version extractor, Facebook's integrity callback, Play services and Compose helpers) were dropped: nothing in the
// tree constructs or calls them.
class X(@JvmField val a_4: Int) :
    ViewPager2.PageTransformer,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    androidx.core.view.OnApplyWindowInsetsListener {

    companion object {
        @JvmStatic
        fun j(
            editor: SharedPreferences.Editor,
            key: String,
            value: Boolean,
            preferences: SharedPreferences,
        ): SharedPreferences.Editor {
            // The flag is written asynchronously through the caller's editor; later edits belong
            // on the fresh editor returned next.
            editor.putBoolean(key, value).apply()
            return preferences.edit()
        }

        @JvmStatic
        fun l(first: String, second: String, third: String): String =
            first + second + third

        @JvmStatic
        fun n(prefix: Int, text: String, view: TextView) {
            // With prefix 3 and text "kg", the view shows "3kg".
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
            // Cancelling first stops the old alarm from firing alongside the new one, which is set
            // at the calendar's epoch millis.
            manager.cancel(intent)
            manager.set(type, calendar.timeInMillis, intent1)
        }

    }

    override fun transformPage(view: View, f: Float) {
        // The position f is ignored, so every page gets the same zero vertical offset.
        view.translationY = 0.0f
    }

    override fun apply(o: Any): Any {
        val e = o as Throwable
        if (e is TimeoutException) {
            // A timeout becomes a normal emission, so downstream sees the message instead of an
            // error.
            return io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
        }
        return io.reactivex.rxjava3.core.Observable.error<Any>(e)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val insets = windowInsets.getInsets(519)
        // Any padding already on the view is replaced, and the insets are returned unchanged
        // rather than consumed.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsets
    }

}
