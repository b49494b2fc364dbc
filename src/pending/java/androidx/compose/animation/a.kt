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
 * The library-only branches (media3 listener events and source release, the Facebook SDK's feature flag) were dropped:
 * nothing in the tree constructs them.
 */
public class a(
  @JvmField public val a_4: Int,
) : CommonDialog.CommonDialogCallback, OnCompleteListener<Any?>, ComponentRegistrarProcessor {

  override fun onPositiveClick() {
    when (a_4) {
      11 -> {}
      else -> {
        val purpose = ScheduleCallBackActivity.NO_PURPOSE
      }
    }
  }

  override fun onComplete(task: Task<Any?>) {
    when (a_4) {
      17 -> {
        // The result is read only after isSuccessful, because Task.getResult throws on a failed
        // task.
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

    /**
     * Negative values give eight two's-complement digits, for example 255 gives "ff" and -1 gives
     * "ffffffff".
     */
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

    /**
     * True for any non-null value, including empty strings or zero.
     */
    @JvmStatic
    public fun l(value: Any?): Boolean = value != null
  }
}
