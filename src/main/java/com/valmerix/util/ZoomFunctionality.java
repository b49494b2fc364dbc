/*
 * Shows an image that opens fitted and centred in the view and can be pinch-zoomed between that
 * fitted size and maxZoom times it. Both setImageBitmap and onSizeChanged call fitImage, which
 * rebuilds the one shared matrix and resets the zoom. The scale gesture post-multiplies the same
 * matrix. Each change recomputes leftLimit and topLimit and reapplies the matrix, so the touch
 * listener attached in the constructor always reads current values.
 */
package com.valmerix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.valmerix.ui.TouchDispatchListener;

/**
 * An image that pinch-zooms (up to maxZoom) and drags within its bounds. The pinch is handled
 * here; the drag and the click by TouchDispatchListener, which reads the fields below.
 */
public class ZoomFunctionality extends AppCompatImageView {

    /**
     * The single matrix the view draws with; changes show only after setImageMatrix is called
     * again.
     */
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final PointF lastTouch = new PointF();
    public final PointF startTouch = new PointF();
    public ScaleGestureDetector scaleDetector;
    public int touchState;
    /**
     * Zoom relative to the fitted size, where 1 means fitted, kept within 1 to maxZoom.
     */
    public float scale = 1f;
    public float maxZoom = 3f;
    public float imageWidth;
    public float imageHeight;
    public float viewWidth;
    public float viewHeight;
    /**
     * How far, in view pixels, the zoomed image is wider or taller than the view; 0 when it fits.
     */
    public float leftLimit;
    public float topLimit;

    /** Inflated from a layout (activity_image_view); the attributes hold only its layout params. */
    public ZoomFunctionality(Context context, android.util.AttributeSet attrs) {
        this(context);
    }

    public ZoomFunctionality(Context context) {
        super(context);
        // Without MATRIX the view would apply its own scaling and ignore the matrix.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                touchState = 2;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Example: with scale 2.5, maxZoom 3 and a gesture factor of 1.5, the target 3.75
                // is clamped to 3 and factor becomes 1.2, so the matrix grows only up to the
                // limit.
                float target = Math.max(1f, Math.min(scale * factor, maxZoom));
                factor = target / scale;
                scale = target;
                // Scaling about the focus point keeps the content under the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                updateLimits();
                setImageMatrix(matrix);
                return true;
            }
        });
        setOnTouchListener(new TouchDispatchListener(this, 1));
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap may differ in size, so the fit and zoom are rebuilt.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImage();
    }

    /** Scales the image to fit the view, centred, and resets the zoom. */
    private void fitImage() {
        Drawable d = getDrawable();
        // Before layout the view size is 0, so this returns early; onSizeChanged calls it again
        // once the size is known.
        if (d == null || viewWidth == 0 || viewHeight == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 1000x500 image in a 500x500 view gives fit = min(0.5, 1) = 0.5, so it draws
        // at 500x250 and is moved down by 125.
        float fit = Math.min(viewWidth / d.getIntrinsicWidth(), viewHeight / d.getIntrinsicHeight());
        imageWidth = d.getIntrinsicWidth() * fit;
        imageHeight = d.getIntrinsicHeight() * fit;
        scale = 1f;
        matrix.setScale(fit, fit);
        matrix.postTranslate((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);
        updateLimits();
        setImageMatrix(matrix);
    }

    private void updateLimits() {
        // Example: imageWidth 500 at scale 2 in a 500-wide view gives leftLimit 500.
        leftLimit = Math.max(0f, imageWidth * scale - viewWidth);
        topLimit = Math.max(0f, imageHeight * scale - viewHeight);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
