/*
 * Holds eight views under a NestedScrollView root. It has no inflate or bind, so the caller finds
 * each view and passes it in.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final LinearLayout headerLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Stores each argument as given, without null checks. emptyText, titleText, subtitleText and
     * footerText share a type, so the caller's argument order decides which view lands in which
     * field.
     */
    public ProgressListBinding(NestedScrollView scrollView, LinearLayout headerLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView emptyText, TextView titleText, TextView subtitleText, TextView footerText) {
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }
}
