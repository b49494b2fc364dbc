/*
 * Dispatches several unrelated callbacks on the integer tag a_4, which is fixed at construction,
 * while the companion holds small static helpers for modifiers, strings, views, preferences and
 * analytics. The three EventTime constructors ignore their arguments and only pick tags 9, 8 and
 * 7. Later invoke, onPositiveClick and onComplete calls branch on that tag alone. An instance
 * keeps no state besides the tag, and the helpers share none.
 */
package androidx.compose.animation

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.TextView
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.valmerix.activity.ScheduleCallBackActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.home.HomeActivity
import com.valmerix.util.TapAwareLinearLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor

/**
 * Callback class for various SDK interactions. Type is determined by [a_4].
 * Dropped (library internals with no public equivalent): media3's media-source release consumer (a private holder
 * class) and the Facebook SDK's feature-flag callback (the flag it sets is not identifiable among FacebookSdk's).
 */
public class a(
  @JvmField public val a_4: Int,
) : androidx.media3.common.util.ListenerSet.Event<Any>, CommonDialog.CommonDialogCallback, OnCompleteListener<Any?>, ComponentRegistrarProcessor {

  /**
   * Both arguments are discarded, and tag 9 falls to the else branch of invoke, which casts the
   * listener to AnalyticsListener.
   */
  public constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, value: Int) : this(9)

  public constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, exception: Exception) : this(8)

  public constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, enabled: Boolean, value: Int) : this(7)

  override fun onPositiveClick() {
    when (a_4) {
      11 -> {}
      else -> {
        val purpose = ScheduleCallBackActivity.NO_PURPOSE
      }
    }
  }

  /**
   * Tag 6 expects a Player.Listener and reports the first rendered frame; every other tag casts to
   * AnalyticsListener, so a listener of the other type throws ClassCastException.
   */
  override fun invoke(listener: Any) {
    when (a_4) {
      6 -> (listener as androidx.media3.common.Player.Listener).onRenderedFirstFrame()
      7 -> (listener as androidx.media3.exoplayer.analytics.AnalyticsListener).javaClass
      8 -> (listener as androidx.media3.exoplayer.analytics.AnalyticsListener).javaClass
      else -> (listener as androidx.media3.exoplayer.analytics.AnalyticsListener).javaClass
    }
  }

  override fun onComplete(task: Task<Any?>) {
    when (a_4) {
      17 -> {
        // Only tag 17 inspects the task, and the result is read only after isSuccessful because
        // Task.getResult throws on a failed task.
        if (task.isSuccessful) {
          val result = task.result as ReviewInfo?
        }
      }
      else -> {}
    }
  }

  override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> = registrar.components

  private fun m() {}

  private fun n(task: Task<*>) {}

  public companion object {
    @JvmStatic
    public fun a(outer: Modifier, inner: Modifier): Modifier = if (inner === Modifier) {
      outer
    } else {
      CombinedModifier(outer, inner)
    }

    @JvmStatic
    public fun c(lfn: LearnFragmentNew): SharedPreferences.Editor =
      lfn.viewModel.defaultPreferences.edit()

    @JvmStatic
    public fun d(i: Int, prefix: String, suffix: String): String = StringBuilder(prefix).append(i).append(suffix).toString()

    @JvmStatic
    public fun e(value: Int, sb: StringBuilder): String = sb.append(java.lang.Integer.toHexString(value)).toString()

    @JvmStatic
    public fun g(sb: StringBuilder, value: Float, char: Char): String = sb.append(value).append(char).toString()

    @JvmStatic
    public fun h(left: String, right: String): StringBuilder = StringBuilder().append(left).append(right)

    @JvmStatic
    public fun i(activity: Activity, colorRes: Int, textView: TextView, layout: TapAwareLinearLayout, selected: Boolean) {
      textView.setTextColor(ContextCompat.getColor(activity, colorRes))
      layout.setSelected(selected)
    }

    @JvmStatic
    public fun j(activity: HomeActivity, name: String, bundle: Bundle?) {
      activity.analytics.logEvent(name, bundle)
    }

    @JvmStatic
    public fun k(left: String, right: String, textView: TextView) {
      textView.setText(left + right)
    }

    @JvmStatic
    public fun l(value: Any?): Boolean = value != null
  }
}
