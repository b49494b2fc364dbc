package androidx.compose.animation

import android.database.Cursor
import android.util.Base64
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.valmerix.activity.PhoneInputActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.CourseDetailBinding
import com.valmerix.fragment.LearnFragmentNew
import com.google.android.material.textfield.TextInputLayout
import com.payu.custombrowser.bean.CustomBrowserConfig
import org.xml.sax.Attributes
import java.util.HashMap

/** Callback class for various SDK interactions. Type is determined by [a_4]. */
// Dropped (library internals): its library-only branches (media3 listener events and cue times, datatransport's backend rows, Facebook feature
// callbacks, Compose density conversions, SVG and appcompat helpers, PayU's custom-browser post-data helper) were dropped: nothing in the tree constructs or calls them.
public class c(
  @JvmField public val a_4: Int,
) : CommonDialog.CommonDialogCallback {

  override fun onPositiveClick() {
    val mode = PhoneInputActivity.mode
  }

  public companion object {
    @JvmStatic
    public fun a(element: Modifier.Element, predicate: Function1<Modifier.Element, Boolean>): Boolean = predicate(element)

    /**
     * Bit 0x80 is always set, whatever the inputs.
     */
    @JvmStatic
    public fun g(a: Int, b: Int, c: Int, d: Int): Int = a or b or c or 0x80 or d

    /**
     * An overflowing sum or product wraps silently.
     */
    @JvmStatic
    public fun h(value: Float, accumulator: Int, multiplier: Int): Int = (java.lang.Float.floatToIntBits(value) + accumulator) * multiplier

    @JvmStatic
    public fun j(lfn: LearnFragmentNew): CourseDetailBinding = lfn.viewModel.bindInfinityOption!!

    @JvmStatic
    public fun l(sb: StringBuilder, a: String, b: String, c: String): String = sb.append(a).append(b).append(c).toString()

    @JvmStatic
    public fun <T> m(message: String, list: ArrayList<T>): Iterator<T> = requireNotNull(list.iterator()) { message }

    @JvmStatic
    public fun o(value: Int, map: HashMap<String?, Int>, key1: String?, value2: Int, key2: String?) {
      map[key1] = value
      // When key1 equals key2, value2 overwrites value.
      map[key2] = value2
    }

    @JvmStatic
    public fun p(left: String, middle: String, right: String, textView: TextView) {
      textView.setText(StringBuilder(left).append(middle).append(right).toString())
    }

    @JvmStatic
    public fun q(value: String): Boolean {
      var index = 0
      val length = value.length
      // Steps by code point, so a surrogate pair counts as one character. An empty string returns
      // true.
      while (index < length) {
        val codePoint = value.codePointAt(index)
        if (!Character.isWhitespace(codePoint)) {
          return false
        }
        index += Character.charCount(codePoint)
      }
      return true
    }
  }
}
