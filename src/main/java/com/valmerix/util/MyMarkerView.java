/*
 * Chart marker whose offset places it centred above the highlighted point: x shifts by minus half
 * its width, y by minus its full height.
 */
package com.valmerix.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public final class MyMarkerView extends MarkerView {

    protected MyMarkerView(Context context) {
        super(context, 0);
    }

    @Override
    public MPPointF getOffset() {
        // Integer division: a width of 81 and a height of 40 give the offset (-40, -40).
        return new MPPointF(-(getWidth() / 2), -(getHeight()));
    }
}
