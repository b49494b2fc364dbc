/*
 * A text view that applies the Lato Regular typeface from every constructor. It first loads the
 * font file from the app's assets. If loading throws any exception, it falls back to the bundled
 * font resource, then sets whichever typeface results.
 */
package com.valmerix.util

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.valmerix.R

class LatoRegularText : AppCompatTextView {

    constructor(context: Context) : super(context) { applyTypeface(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){ applyTypeface(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ){ applyTypeface(context) }

    fun applyTypeface(context: Context) {

        // The result is nullable. Whatever the fallback yields, null included, is passed to
        // setTypeface as is.
        val typeface: Typeface? = try {

            Typeface.createFromAsset(context.assets, "fonts/lato_regular.ttf")

        } catch (ex: Exception) {
            // fallback
           ResourcesCompat.getFont(context, R.font.lato_regular)
        }
        setTypeface(typeface)

    }

}
