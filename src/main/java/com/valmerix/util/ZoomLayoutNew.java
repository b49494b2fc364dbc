/*
 * FrameLayout that scales itself with pinch gestures. The ScaleGestureDetector's factor multiplies
 * the current scale, which is clamped to the range 1 to 4 and applied to scaleX and scaleY. Both
 * constructors create the detector.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZoomLayoutNew extends FrameLayout {

    public final ScaleGestureDetector detector;
    public float scale = 1.0f;
    public final float minScale = 1.0f;
    public final float maxScale = 4.0f;

    public ZoomLayoutNew(@NonNull Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleListener());
        setWillNotDraw(false);
    }

    public ZoomLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleListener());
        setWillNotDraw(false);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        detector.onTouchEvent(event);
        // It intercepts once two or more pointers are down or a scale is in progress, taking the
        // gesture from children, while single-finger touches still pass through.
        return event.getPointerCount() > 1 || detector.isInProgress() || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(@NonNull ScaleGestureDetector scaleGestureDetector) {
            scale *= scaleGestureDetector.getScaleFactor();
            // A scale of 3.5 with factor 1.2 gives 4.2, clamped to 4.0; 1.0 with factor 0.8 gives
            // 0.8, clamped back to 1.0.
            scale = Math.max(minScale, Math.min(scale, maxScale));
            setScaleX(scale);
            setScaleY(scale);
            return true;
        }
    }
}
