/*
 * Routes touch events by mode. Mode 0 passes them to the activity's gesture detector and returns
 * false, so the view still gets them. Any other mode makes a ZoomFunctionality view pinch-zoom and
 * pan. The scale detector runs first, then a one-finger drag moves the image matrix within limits,
 * a near-stationary tap becomes a click, and the updated matrix is applied and redrawn.
 */
package com.valmerix.ui

import android.graphics.Matrix
import android.graphics.PointF
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.valmerix.util.ZoomFunctionality
import kotlin.math.abs

class TouchDispatchListener(
    val target: KeyEvent.Callback,
    val mode: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> { val callback = target as FlashCardActivityNew; callback.gestureDetector?.onTouchEvent(event)
        return false }
            else -> { val callback = target as ZoomFunctionality; callback.scaleDetector!!.onTouchEvent(event)

        // Get the current matrix values
        callback.matrix.getValues(callback.matrixValues)
        // Translation is read before this event's pan, so the clamps below compare against the
        // matrix as the scale detector left it.
        var transX = callback.matrixValues[Matrix.MTRANS_X]
        var transY = callback.matrixValues[Matrix.MTRANS_Y]

        val touch = PointF(event.x, event.y)
        // touchState is 1 while a single finger drags, 0 otherwise
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                callback.lastTouch.set(event.x, event.y)
                callback.startTouch.set(callback.lastTouch)
                callback.touchState = 1
            }

            MotionEvent.ACTION_MOVE -> {
                if (callback.touchState == 1) {
                    var deltaX = touch.x - callback.lastTouch.x
                    var deltaY = touch.y - callback.lastTouch.y

                    val scaledWidth = Math.round(callback.imageWidth * callback.scale).toFloat()
                    val scaledHeight = Math.round(callback.imageHeight * callback.scale).toFloat()

                    // Boundary checks to prevent over-scrolling
                    if (scaledWidth < callback.viewWidth) {
                        // Clamping keeps translation between minus the limit and 0. With leftLimit
                        // 100, transX -90 and deltaX -20, the move is cut to -10; with transX -10
                        // and deltaX 25, it is cut to 10. In both cases the edge lands exactly on
                        // a bound. An image narrower than the view gets no horizontal pan;
                        // otherwise one shorter than the view gets no vertical pan.
                        deltaX = 0f
                        if (transY + deltaY > 0 || transY + deltaY < -callback.topLimit) {
                            deltaY = if (transY + deltaY > 0) -transY else -(callback.topLimit + transY)
                        }
                    } else if (scaledHeight < callback.viewHeight) {
                        deltaY = 0f
                        if (transX + deltaX > 0 || transX + deltaX < -callback.leftLimit) {
                            deltaX = if (transX + deltaX > 0) -transX else -(callback.leftLimit + transX)
                        }
                    } else {
                        if (transX + deltaX > 0 || transX + deltaX < -callback.leftLimit) {
                            deltaX = if (transX + deltaX > 0) -transX else -(callback.leftLimit + transX)
                        }
                        if (transY + deltaY > 0 || transY + deltaY < -callback.topLimit) {
                            deltaY = if (transY + deltaY > 0) -transY else -(callback.topLimit + transY)
                        }
                    }

                    // Translate based on constrained delta values
                    callback.matrix.postTranslate(deltaX, deltaY)
                    callback.lastTouch.set(touch.x, touch.y)
                }
            }

            MotionEvent.ACTION_UP -> {
                callback.touchState = 0

                // Check if it was a click (almost no movement)
                val stationaryMoveX = abs(touch.x - callback.startTouch.x).toInt()
                val stationaryMoveY = abs(touch.y - callback.startTouch.y).toInt()
                // Movement under 3 pixels on both axes from the down point counts as a tap.
                if (stationaryMoveX < 3 && stationaryMoveY < 3) {
                    callback.performClick()
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting one finger of a pinch ends the drag until the next ACTION_DOWN, so the
                // remaining finger does not pan.
                callback.touchState = 0
            }
        }

        // Apply the updated matrix to the ImageView
        callback.imageMatrix = callback.matrix
        callback.invalidate() // Redraw the view
        // Returning true consumes every event in this mode.
        return true }
        }
    }
}
