/*
 * Draws its text with a two-colour linear gradient. On every draw it measures the current text
 * with the view's paint. It then builds a shader running from the origin to (text width, text
 * size) and installs it on that paint before the normal text drawing.
 */
package com.valmerix.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        val paint = this.paint
        val width = paint.measureText(this.text.toString()).toFloat()
        // CLAMP keeps the end colours beyond the gradient's endpoints, so anything past the
        // measured width keeps the last colour.
        val textShader: Shader = LinearGradient(
            0f, 0f, width, this.textSize, intArrayOf(
                Color.parseColor("#113251"), Color.parseColor("#6F84ED"),
            ), null, Shader.TileMode.CLAMP
        )
        this.paint.shader = textShader
        super.onDraw(canvas)
    }
}
