package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A quiz option row: selecting it also selects its children, so their selected colours show. */
public class TapAwareLinearLayout extends LinearLayout {

    public TapAwareLinearLayout(Context context) {
        super(context);
    }

    public TapAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected);
        }
    }
}
