package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

/** The tab strip of the class test details screen (the app's CustomTabLayout, as its layout names it). */
public class CustomTabLayout_Stolzl extends CustomTabLayout {

    public CustomTabLayout_Stolzl(Context context) {
        super(context);
    }

    public CustomTabLayout_Stolzl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout_Stolzl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
