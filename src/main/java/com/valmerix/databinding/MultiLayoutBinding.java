/*
 * Holds the views of several layouts in one shape, with layoutType deciding how getRoot casts the
 * stored root. The general constructor takes layoutType from the caller, while the ScrollView
 * constructor fixes it to 1. Both constructors keep or as a second name for the same view as
 * tvRefer.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds; decides the root view.
    public final int layoutType;
    public final ViewGroup allTests;
    public final View rlContent;
    public final View testList;
    public final View totalTestCount;
    /**
     * Object so it can hold a ToolbarBinding or whatever other object the general constructor
     * receives.
     */
    public final Object toolBarView;
    public final View tvRefer;
    // ForumActivity2 reads the category header (tvCategoryHeader) under this name.
    public final View or;

    /**
     * The caller's layoutType must match the class of the root it passes. For 0, allTests must be
     * a LinearLayout, and for any value other than 0 or 1 it must be a RelativeLayout; otherwise
     * getRoot throws ClassCastException.
     */
    public MultiLayoutBinding(ViewGroup allTests, TextView rlContent, View testList, View totalTestCount, Object toolBarView, View tvRefer, int layoutType) {
        this.layoutType = layoutType;
        this.allTests = allTests;
        this.rlContent = rlContent;
        this.testList = testList;
        this.totalTestCount = totalTestCount;
        this.toolBarView = toolBarView;
        this.tvRefer = tvRefer;
        this.or = tvRefer;
    }

    /**
     * Example: layoutType 2 falls to the default branch and returns allTests cast to
     * RelativeLayout.
     */
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return (LinearLayout) allTests;
            case 1:
                return (ScrollView) rlContent;
            default:
                return (RelativeLayout) allTests;
        }
    }

    /**
     * Fixes layoutType to 1, so getRoot returns the ScrollView passed as rlContent.
     */
    public MultiLayoutBinding(ScrollView rlContent, LinearLayout allTests, ListView testList, ToolbarBinding toolBarView, TextView totalTestCount, TextView tvRefer) {
        this.layoutType = 1;
        this.rlContent = rlContent;
        this.allTests = allTests;
        this.testList = testList;
        this.toolBarView = toolBarView;
        this.totalTestCount = totalTestCount;
        this.tvRefer = tvRefer;
        this.or = tvRefer;
    }
}
