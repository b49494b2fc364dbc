package com.valmerix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc: a loading indicator laid out in XML. spin()/startSpinning()/start() start it,
 * stopSpinning()/stopSpinner()/hide() stop it; it also stops while it isn't visible.
 */
public class ProgressWheel extends View {

    private static final float DEGREES_PER_SECOND = 270f;
    private static final float ARC_LENGTH = 90f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private boolean indeterminate = true;
    private float angle;
    private long lastFrame;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * context.getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.argb(0x30, 0x3F, 0x51, 0xB5));
        spinning = true;
    }

    public void spin() {
        spinning = true;
        lastFrame = 0;
        invalidate();
    }

    public void startSpinning() {
        spin();
    }

    public void start() {
        spin();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    public void stopSpinner() {
        stopSpinning();
    }

    public void hide() {
        stopSpinning();
    }

    public boolean isSpinning() {
        return spinning;
    }

    /** An indeterminate wheel keeps turning; a determinate one stands still. */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminate) {
            spin();
        } else {
            stopSpinning();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth() / 2 + getPaddingLeft();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (spinning && indeterminate && getVisibility() == VISIBLE) {
            long now = SystemClock.uptimeMillis();
            if (lastFrame != 0) {
                angle = (angle + DEGREES_PER_SECOND * (now - lastFrame) / 1000f) % 360f;
            }
            lastFrame = now;
            postInvalidateOnAnimation();
        }
        canvas.drawArc(bounds, angle - 90, ARC_LENGTH, false, barPaint);
    }
}
