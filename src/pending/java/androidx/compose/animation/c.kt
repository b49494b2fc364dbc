package androidx.compose.animation

import android.database.Cursor
import android.util.Base64
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.media3.common.util.m
import androidx.media3.common.y
import com.valmerix.activity.PhoneInputActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.CourseDetailBinding
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.testModule.adapters.AdapterRunnable
import com.facebook.internal.P
import com.facebook.internal.o
import com.google.android.material.textfield.TextInputLayout
import com.payu.custombrowser.bean.CustomBrowserConfig
import org.xml.sax.Attributes
import java.util.HashMap

/** Callback class for various SDK interactions. Type is determined by [a_4]. */
public class c(
  @JvmField public val a_4: Int,
) : androidx.media3.common.util.ListenerSet.Event<Any?>, com.google.common.base.f<Any?, Any?>, CommonDialog.CommonDialogCallback, com.facebook.internal.FeatureManager.Callback,
  com.google.android.datatransport.runtime.scheduling.persistence.m.a<Any?, Any?>, TextInputLayout.e {

  /**
   * Secondary constructors ignore their arguments and fix the type to 9 or 8.
   */
  public constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, exception: Exception) : this(9)

  public constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, isEnabled: Boolean) : this(8)

  override fun apply(value: Any?): Any? {
    return when (a_4) {
      10 -> (value as y).c
      else -> {
        // Reads columns 1 to 3 of each row from the cursor's current position onward. An empty
        // cursor gives an empty list, and the cursor is left open.
        val cursor = value as Cursor
        val backends = ArrayList<Any?>()
        while (cursor.moveToNext()) {
          val builder: com.google.android.datatransport.runtime.d.a = com.google.android.datatransport.runtime.l.a()
          builder.b(cursor.getString(1))
          builder.c = com.google.android.datatransport.runtime.util.a.b(cursor.getInt(2))
          val extra = cursor.getString(3)
          // A null column stays null rather than becoming an empty array. Flag 0 is
          // Base64.DEFAULT.
          builder.b = if (extra == null) null else Base64.decode(extra, 0)
          backends.add(builder.a())
        }
        backends
      }
    }
  }

  override fun onClick() {
    val mode = PhoneInputActivity.mode
  }

  override fun onCompleted(isEnabled: Boolean) {
    when (a_4) {
      16 -> {
        if (isEnabled) {
          // Only a true value changes the flag.
          com.facebook.l.q = true
        }
      }
      else -> {
        if (isEnabled) {
          val instance = com.facebook.appevents.aam.a.a
          // Skipped while the crash shield has flagged this class. Any Throwable escaping below is
          // handed to the shield instead of propagating.
          if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.aam.a::class.java)) {
            try {
              try {
                // An Exception from submitting the task is caught, and only the two instances are
                // read.
                com.facebook.l.d().execute(AdapterRunnable(2))
              } catch (e: Exception) {
                val internalInstance = P.a_4
                val sdkInstance = com.facebook.l.a_4
              }
            } catch (throwable: Throwable) {
              com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(throwable, com.facebook.appevents.aam.a::class.java)
            }
          }
        }
      }
    }
  }

  override fun invoke(listener: Any?) {
    when (a_4) {
      8 -> (listener as androidx.media3.exoplayer.analytics.AnalyticsListener).javaClass
      else -> (listener as androidx.media3.exoplayer.analytics.AnalyticsListener).javaClass
    }
  }

  public companion object {
    @JvmStatic
    public fun a(element: Modifier.Element, predicate: Function1<Modifier.Element, Boolean>): Boolean = predicate(element)

    @JvmStatic
    public fun c(sp: Float, density: Density): Int {
      val px = density.p0(sp)
      // Both infinities map to Int.MAX_VALUE. Finite values round half up, so 2.5 gives 3 and -2.5
      // gives -2.
      return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
    }

    @JvmStatic
    public fun d(value: Long, density: Density): Float {
      // The unit type must equal 1 shl 32, which the message names as Sp.
      if (!androidx.compose.ui.unit.o.a(androidx.compose.ui.unit.n.b(value), 4294967296L)) {
        androidx.compose.ui.unit.h.b("Only Sp can convert to Px")
      }
      return density.p0(density.K(value))
    }

    @JvmStatic
    public fun e(packedSize: Long, density: Density): Long {
      // Width sits in the high 32 bits and height in the low 32 bits, both as float bits. The
      // value with 0x7FC00000, a float NaN, in both halves is passed through unconverted.
      if (packedSize != 0x7FC000007FC00000L) {
        val widthPx = density.p0(java.lang.Float.intBitsToFloat((0xFFFFFFFF and (packedSize shr 32)).toInt()))
        val heightPx = density.p0(java.lang.Float.intBitsToFloat((0xFFFFFFFF and packedSize).toInt()))
        // Masking the height bits keeps a negative height's sign extension from overwriting the
        // width.
        return (java.lang.Float.floatToRawIntBits(widthPx).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(heightPx).toLong() and 0xFFFFFFFFL)
      }
      return 0x7FC000007FC00000L
    }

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
    public fun i(atts: Attributes, i: Int): Int = com.caverock.androidsvg.j.g.fromString(atts.getLocalName(i)).ordinal

    @JvmStatic
    public fun j(lfn: LearnFragmentNew): CourseDetailBinding = lfn.viewModel.bindInfinityOption!!

    @JvmStatic
    public fun k(config: CustomBrowserConfig, encoder: com.payu.custombrowser.util.a, postData: String): String =
      com.payu.custombrowser.util.a.h(config.getPayuPostData(), postData)

    @JvmStatic
    public fun l(sb: StringBuilder, a: String, b: String, c: String): String = sb.append(a).append(b).append(c).toString()

    @JvmStatic
    public fun <T> m(message: String, list: ArrayList<T>): Iterator<T> = requireNotNull(list.iterator()) { message }

    @JvmStatic
    public fun n(
      a: Int,
      b: Int,
      c: Int,
      d: Int,
      e: Int,
    ) {
      androidx.appcompat.content.res.a.d(a)
      androidx.appcompat.content.res.a.d(b)
      androidx.appcompat.content.res.a.d(c)
      androidx.appcompat.content.res.a.d(d)
      androidx.appcompat.content.res.a.d(e)
    }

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
