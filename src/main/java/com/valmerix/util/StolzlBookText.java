/*
 * A text view that, once built from XML attributes, swaps its typeface for a font file read from
 * the app's assets.
 */
package com.valmerix.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StolzlBookText extends AppCompatTextView {
    public StolzlBookText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so this font replaces any typeface the inherited constructor set from
        // attrs.
        applyBookTypeface(context);
    }

    private void applyBookTypeface(Context context) {
        // Every view instance loads the font file again, without sharing one Typeface.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Stolzl-Book.ttf"));
    }
}
