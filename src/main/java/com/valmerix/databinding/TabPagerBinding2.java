/*
 * Holds a LinearLayout screen with a search field, a search icon, a custom tab strip, a ViewPager
 * and a nested ToolbarBinding for an included layout. getRoot returns the LinearLayout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.util.CustomTabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    /**
     * A binding of its own for the included toolbar layout, so its views are reached through this
     * object rather than as fields here.
     */
    public final ToolbarBinding includedBinding;
    public final LinearLayout rootView;
    public final ImageView searchIcon;
    /** searchIcon under the name the attach-content screen reads. */
    public final ImageView iconView;
    public final EditText searchInput;
    public final CustomTabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * The parameter order differs from the field order: the EditText comes before the ImageView,
     * and the toolbar binding sits between the tab layout and the pager.
     */
    public TabPagerBinding2(LinearLayout linearLayout, EditText editText, ImageView imageView, CustomTabLayout customTabLayout, ToolbarBinding toolbarBinding, ViewPager viewPager) {
        this.rootView = linearLayout;
        this.searchInput = editText;
        this.searchIcon = imageView;
        this.iconView = imageView;
        this.tabLayout = customTabLayout;
        this.includedBinding = toolbarBinding;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
