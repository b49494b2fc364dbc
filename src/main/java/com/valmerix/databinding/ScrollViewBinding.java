/*
 * Pairs a ScrollView root with the CourseCategoryBinding of its included content. getRoot returns
 * the ScrollView, and views inside the include are reached through contentInclude.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollViewBinding implements ViewBinding {
    public final ScrollView scrollView;
    public final CourseCategoryBinding contentInclude;

    public ScrollViewBinding(ScrollView scrollView, CourseCategoryBinding contentInclude) {
        this.scrollView = scrollView;
        this.contentInclude = contentInclude;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
