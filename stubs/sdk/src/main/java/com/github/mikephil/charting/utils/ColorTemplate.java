// Stand-in for MPAndroidChart's ColorTemplate (com.github.PhilJay:MPAndroidChart is not served): a ready palette.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** Five soft pastel colours. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 240, 170), Color.rgb(255, 245, 160), Color.rgb(255, 210, 150),
            Color.rgb(150, 215, 245), Color.rgb(250, 160, 170)
    };
}
