/*
 * Binds either a card or frame layout, or a constraint layout holding a line chart; getRoot uses
 * variant to pick both the root field and its cast.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

public final class LineChartLayoutBinding implements ViewBinding {
    // Which of the layouts sharing this class is bound; selects the root view
    public final int variant;

    public final ViewGroup container;

    public final Object secondary;

    public final View contentView;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                // CardView extends FrameLayout, so the first constructor can take a CardView with
                // variant 0.
                return (CardView) this.container;
            case 1:
                return (ConstraintLayout) this.secondary;
            default:
                return (FrameLayout) this.container;
        }
    }

    /**
     * The caller supplies the variant; passing 1 here requires obj to be a ConstraintLayout for
     * getRoot to succeed.
     */
    public LineChartLayoutBinding(FrameLayout frameLayout, Object obj, View view, int i) {
        this.variant = i;
        this.container = frameLayout;
        this.secondary = obj;
        this.contentView = view;
    }

    /**
     * Variant 1: the root sits in secondary, and the LineChart, itself a ViewGroup, fills
     * container.
     */
    public LineChartLayoutBinding(ConstraintLayout constraintLayout, LineChart lineChart, View view) {
        this.variant = 1;
        this.secondary = constraintLayout;
        this.container = lineChart;
        this.contentView = view;
    }
}
