/*
 * Scales the touched view with a ScaleGestureDetector that is created on the first touch and fed
 * every event. Each scale step clamps the running factor, moves the pivot to the pinch focus and
 * adjusts translation so that moving the pivot does not make the content jump.
 */
package com.valmerix.customViews.pinchtozoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinch zoom for a view it is attached to as touch listener: two fingers scale the view between
 * 1x and maxZoom around the pinch centre; at 1x the view returns to its place.
 */
public class PinchZoomTouchListener implements View.OnTouchListener {
    public float maxZoom = 4f;
    private final Context context;
    private ScaleGestureDetector detector;
    private View target;
    private float scale = 1f;

    public PinchZoomTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Built lazily and rebuilt if the listener is attached to another view; scale starts from
        // that view's current scaleX.
        if (detector == null || target != view) {
            target = view;
            scale = view.getScaleX();
            detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    // Clamped to the range 1 to maxZoom: 3.5 times a factor of 1.5 gives 5.25,
                    // which is stored as 4.
                    scale = Math.max(1f, Math.min(maxZoom, scale * d.getScaleFactor()));
                    float current = target.getScaleX();
                    float shiftX = (target.getPivotX() - d.getFocusX()) * (1f - current);
                    float shiftY = (target.getPivotY() - d.getFocusY()) * (1f - current);
                    target.setTranslationX(scale == 1f ? 0f : target.getTranslationX() + shiftX);
                    target.setTranslationY(scale == 1f ? 0f : target.getTranslationY() + shiftY);
                    target.setPivotX(d.getFocusX());
                    target.setPivotY(d.getFocusY());
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    return true;
                }
            });
        }
        detector.onTouchEvent(event);
        // Every event is consumed, so the view's own touch handling does not see them.
        return true;
    }
}
