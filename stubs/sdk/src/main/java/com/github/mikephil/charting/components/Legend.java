// Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart is not served): where and how the set labels are listed.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment alignment) { this.verticalAlignment = alignment; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { this.horizontalAlignment = alignment; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }
    public float getFormToTextSpace() { return formToTextSpace; }
    /**
     * These spacing setters store the value as given; the library converts each from dp to pixels
     * first.
     */
    public void setFormToTextSpace(float space) { this.formToTextSpace = space; }
    public float getXEntrySpace() { return xEntrySpace; }
    public void setXEntrySpace(float space) { this.xEntrySpace = space; }
    public float getYEntrySpace() { return yEntrySpace; }
    public void setYEntrySpace(float space) { this.yEntrySpace = space; }
}
