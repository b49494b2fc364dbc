/*
 * Holds a ConstraintLayout root and the TabLayout inside it; getRoot returns the root as stored,
 * with no variant switch.
 */
package com.valmerix.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;

    /**
     * Stores both views as given, with no lookup or null check.
     */
    public TabLayoutBinding(ConstraintLayout constraintLayout, TabLayout tabLayout) {
        this.rootView = constraintLayout;
        this.tabLayout = tabLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
