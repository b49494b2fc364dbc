/*
 * Draws a gray full ring with a colored arc over it, starting at the top and running clockwise,
 * plus a centered percent label. Progress is held only as sweepAngle in degrees. setProgress
 * animates that angle, and each frame invalidates the view so onDraw repaints the arc and
 * recomputes the label from the current angle. The color and width setters store a value and
 * invalidate.
 */
package com.valmerix.util

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.valmerix.R
import kotlin.math.min

class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Arc length in degrees, 0 to 360 for progress 0 to 100; the label is derived back from it.
     */
    internal var sweepAngle = DEFAULT_STATE.toFloat()
    private val startAngle = -90f
    private val maxAngle = 360f
    private var progressWidth = 20
    private val animationDuration = 400
    private val maxProgress = 100
    private val showText = true
    private val roundCap = true
    private var progressColor = -16777216
    private var textColor = -16777216
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint()
    private val arcBounds: RectF

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        arcBounds = RectF()
        backgroundPaint.setAntiAlias(true)
        backgroundPaint.setStyle(Paint.Style.STROKE)
        backgroundPaint.setStrokeWidth(progressWidth.toFloat())
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.gray))
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = width
        viewHeight = height
        // The ring fits the square of side min(width, height) anchored at the top-left corner,
        // inset by progressWidth so half the stroke never leaves the view.
        val diameter = min(viewWidth, viewHeight)
        val padding = progressWidth
        arcBounds.set(
            padding.toFloat(), padding.toFloat(), (diameter - padding).toFloat(),
            (diameter - padding).toFloat()
        )
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)
        // With diameter 200 and progressWidth 20, the oval spans 20 to 180 on both axes.
        val outerOval = RectF(
            progressWidth.toFloat(), progressWidth.toFloat(), (diameter - padding).toFloat(),
            (diameter - padding).toFloat()
        )
        // These are reapplied on every pass because the text branch below reuses this Paint and
        // leaves it with zero stroke width and the text color.
        progressPaint.setColor(progressColor)
        progressPaint.setStrokeWidth(progressWidth.toFloat())
        progressPaint.isAntiAlias = true
        progressPaint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        progressPaint.style = Paint.Style.STROKE
        canvas.drawArc(outerOval, startAngle, sweepAngle, false, progressPaint)
        if (showText) {
            progressPaint.textSize = min(viewWidth, viewHeight) / 5f
            progressPaint.textAlign = Paint.Align.CENTER
            progressPaint.strokeWidth = 0f
            progressPaint.color = textColor
            val xPos = (canvas.width / 2).toFloat()
            // ascent is negative and descent positive, so subtracting their half-sum lowers the
            // baseline until the glyphs are centered vertically.
            val yPos =
                (canvas.height / 2 - (progressPaint.descent() + progressPaint.ascent()) / 2).toInt()
            // Example: sweepAngle 180 gives 180 * 100 / 360 = 50, shown as "50%"; fractional
            // mid-animation values are truncated.
            val percent = (sweepAngle * maxProgress / maxAngle).toInt()
            canvas.drawText(("$percent%"), xPos, yPos.toFloat(), progressPaint)
        }
    }

    fun setProgress(progress: Int) {
        // The target is 3.6 degrees per unit, so progress 50 animates to 180. The start is the
        // current angle, so a new call continues from what is drawn. progress is not clamped, and
        // values above 100 give more than a full turn.
        val valueAnimator = ValueAnimator.ofFloat(sweepAngle, maxAngle / maxProgress * progress)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = animationDuration.toLong()
        valueAnimator.addUpdateListener { updatedAnimation ->
            sweepAngle = updatedAnimation.animatedValue as Float
            invalidate()
        }
        valueAnimator.start()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    fun setProgressWidth(width: Int) {
        progressWidth = width
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }
}
