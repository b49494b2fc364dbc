/*
 * Keeps a list of texts and a clamped selected index; a drag changes the index by whole rows
 * measured from where the finger went down, and onDraw places each row relative to the selected
 * one, handing each to the overridable drawRow. Subclasses change how rows look only through
 * drawRow and the two shared paints.
 */
package com.valmerix.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker wheel: its items come from android:entries in the layout; dragging moves the
 * selection one row per row height, and the selected row is drawn in the middle.
 */
public class WheelView extends View {

    private CharSequence[] entries = new CharSequence[0];
    private int currentIndex;
    private float downY;
    private int downIndex;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the layout sets no android:entries, getTextArray returns null and the wheel stays
        // with no items.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] values = a.getTextArray(0);
        a.recycle();
        if (values != null) {
            entries = values;
        }
        // 18sp in pixels; the selected paint is 1.2 times larger, which sets rowHeight, e.g. a
        // scaled density of 2 gives 36px text, 43.2px selected text and 77.76px rows.
        float size = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        selectedPaint.setTextSize(size * 1.2f);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.BLACK);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries == null ? new CharSequence[0] : entries;
        // Re-clamps the old selection against the new list, e.g. index 7 becomes 2 when three
        // items are set.
        setCurrentIndex(currentIndex);
    }

    /** The selected item's text ("" when the wheel has no items). */
    public CharSequence getCurrentItem() {
        return entries.length == 0 ? "" : entries[currentIndex];
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Selects the row; an index out of range (e.g. a failed binary search) is clamped. */
    public void setCurrentIndex(int index) {
        // An empty list keeps 0, which getCurrentItem's guard depends on; with five items, -1
        // becomes 0 and 9 becomes 4.
        currentIndex = entries.length == 0 ? 0 : Math.max(0, Math.min(index, entries.length - 1));
        invalidate();
    }

    protected float rowHeight() {
        return selectedPaint.getTextSize() * 1.8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = currentIndex;
                // Returning true on the down event is what makes the view receive the following
                // move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Measured from the down position and index, not the current one, so repeated move
                // events don't add up; dragging up 200px with 78px rows rounds 2.56 to 3 rows
                // forward.
                setCurrentIndex(downIndex + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < entries.length; i++) {
            float y = cy + (i - currentIndex) * rowHeight();
            // One extra row is kept beyond each edge so rows partly in view are still drawn.
            if (y < -rowHeight() || y > getHeight() + rowHeight()) {
                continue;
            }
            drawRow(canvas, entries[i].toString(), cx, y, i == currentIndex);
        }
    }

    protected void drawRow(Canvas canvas, String text, float cx, float y, boolean selected) {
        Paint paint = selected ? selectedPaint : textPaint;
        // Ascent is negative, so subtracting half of descent plus ascent centres the text
        // vertically on y.
        canvas.drawText(text, cx, y - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
