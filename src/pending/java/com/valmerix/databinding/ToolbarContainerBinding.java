package com.valmerix.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout root and a ToolbarBinding passed in by the caller. It looks up no views
 * itself.
 */
public final class ToolbarContainerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ToolbarBinding toolbarBinding;

    public ToolbarContainerBinding(RelativeLayout rootView, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
