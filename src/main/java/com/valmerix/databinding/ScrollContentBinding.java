/*
 * Holds a root ViewGroup, a header View, a body ViewGroup and four TextViews for one of two
 * layouts. The caller-chosen variant decides how getRoot casts the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    public final ViewGroup rootLayout;
    public final View headerView;
    public final ViewGroup bodyLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final TextView footerText;

    // Which layout this binding wraps; decides the root's type.
    public final int variant;

    /**
     * Parameters map in order: textView to headerView and mainContent to bodyLayout. Then
     * webviewTitle, categoryTitle, orderId and quantityCount go to the title, subtitle, body and
     * footer texts.
     */
    public ScrollContentBinding(ViewGroup rootLayout, View textView, ViewGroup mainContent,
            TextView webviewTitle, TextView categoryTitle, TextView orderId,
            TextView quantityCount, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.headerView = textView;
        this.bodyLayout = mainContent;
        this.titleText = webviewTitle;
        this.subtitleText = categoryTitle;
        this.bodyText = orderId;
        this.footerText = quantityCount;
    }

    @Override
    public final View getRoot() {
        // Variant 0 needs a NestedScrollView root, and 1 or any other value needs a LinearLayout.
        // Otherwise getRoot throws ClassCastException.
        switch (variant) {
            case 0:
                return (NestedScrollView) rootLayout;
            case 1:
            default:
                return (LinearLayout) rootLayout;
        }
    }
}
