// Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart is not served): one labelled slice.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() { return getY(); }
    public String getLabel() { return label; }
}
