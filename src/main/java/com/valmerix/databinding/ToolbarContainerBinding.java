package com.valmerix.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout root and the no-data views (NoDataOptionsBinding) passed in by the caller
 * (MyAnswersFragment's "toolbar"). It looks up no views itself.
 */
public final class ToolbarContainerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final NoDataOptionsBinding toolbar;

    public ToolbarContainerBinding(RelativeLayout rootView, NoDataOptionsBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
